/*
 * Downloads an updated APK while showing its progress in a notification, then opens the system
 * installer for it. showNotification posts a notification with a progress layout, records it in
 * map by id and calls doUpdate with versionResult's download address. doUpdate checks external
 * storage and free space, creates the target file and hands the transfer to SmartcityAPI.downFile.
 * The download callbacks update and cancel notification id 100, and a finished file must pass a
 * signature check before the install intent is sent.
 */
package com.zenrazo.smartcity.Util;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.zenrazo.smartcity.API.SmartcityAPI;
import com.zenrazo.smartcity.GsonBean.VersionResult;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.Tools.FaileTools.FileManger;
import com.zenrazo.smartcity.UI.Main.MainTableActivity;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class NotificationUtil {
    /**
     * Assigned in showNotification; cancel and updateProgress use it, so showNotification must run
     * first.
     */
    NotificationManager manager;

    Notification notification;
    private Context mContext;
    VersionResult versionResult;
    /**
     * Notifications already posted, keyed by id; an id present here blocks a second post and a
     * second download until cancel removes it.
     */
    private Map<Integer, Notification> map = null;

    public NotificationUtil( Context context, VersionResult versionResult) {
        mContext = context;
        this.versionResult=versionResult;
        map = new HashMap<>();
    }

    public void showNotification(int notificationId) {
        manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(mContext)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle("开始下载文件");
        notification = mBuilder.build();

        // Repeat calls with an id still in map do nothing, so one id never starts two downloads at
        // once.
        if (!map.containsKey(notificationId)) {
            //通知不能被用户清除
            notification.when = System.currentTimeMillis();
            notification.flags = Notification.FLAG_NO_CLEAR;
            //点击通知打开主界面
            Intent in = new Intent(mContext, MainTableActivity.class);
            // Tapping the notification opens MainTableActivity through this PendingIntent, with
            // request code 0 and no flags.
            PendingIntent pIntent = PendingIntent.getActivity(mContext, 0, in, 0);
            notification.contentIntent = pIntent;

            RemoteViews remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.notification_contentview);
            PendingIntent.getActivity(mContext, 0, in, 0);

            PendingIntent.getActivity(mContext, 0, in, 0);
            notification.contentView = remoteViews;
            manager.notify(notificationId, notification);
            map.put(notificationId, notification);
            // The download starts only after the notification is posted and recorded, so progress
            // callbacks can find it in map.
            doUpdate(versionResult.getDownloadAddress());
        }
    }

    /**
     * Removes both the shown notification and its map entry, letting showNotification start again
     * with the same id.
     */
    public void cancel(int notificationId) {
        manager.cancel(notificationId);
        map.remove(notificationId);
    }

    /**
     * Ids not in map are ignored; progress is read against a maximum of 100 with a determinate
     * bar.
     */
    public void updateProgress(int notificationId, int progress) {
        Notification notify = map.get(notificationId);
        if (notify != null) {
            notify.contentView.setProgressBar(R.id.pBar, 100, progress, false);
            manager.notify(notificationId, notify);
        }
    }

    private File downLoadFile;

    /**
     * Marked API 18 because getAvailableBlocksLong and getBlockSizeLong exist only from that
     * level.
     */
    @TargetApi(18)
    public void doUpdate(String path) {
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File sdcardDir = Environment.getExternalStorageDirectory();//SDCARD目录
                StatFs statFs = new StatFs(sdcardDir.getPath());
                long availableBlocks = statFs.getAvailableBlocksLong();
                long blockSize = statFs.getBlockSizeLong();
                // Needs 100 MB, i.e. 104,857,600 bytes, free: 25,000 free blocks of 4,096 bytes is
                // 102,400,000, so the toast shows and no download starts.
                if (availableBlocks * blockSize < 1024 * 1024 * 100 * 1) {
                    ToastUtils.msg("存储空间不足");
                } else {
                    String fileDir = FileManger.getFileDir().getPath();
                    String fileName = "Smartcity.apk";
                    // Uses a fixed name in FileManger's directory; createNewFile returns false
                    // without throwing when the file already exists, so the same path is reused.
                    downLoadFile = new File(fileDir + "/" + fileName);
                    downLoadFile.createNewFile();

                    Logger.d("DOWN","准备下载"+path);

                    SmartcityAPI.downFile(path, downLoadFile.getPath(), new Callback.ProgressCallback<File>() {
                        @Override
                        public void onWaiting() {
                            Logger.d("DOWN","等待");
                        }

                        @Override
                        public void onStarted() {
                            Logger.d("DOWN","开始");

                        }

                        @Override
                        public void onLoading(long total, long current, boolean isDownloading) {
                            if(isDownloading){
                                // Long arithmetic keeps 100*current from overflowing; 3,000,000 of
                                // 12,000,000 bytes gives 25, sent to notification 100.
                                updateProgress(100,(int)(100*current/total));
                                Logger.d("DOWN","下载中,会不断的进行回调:"+Thread.currentThread().getName());
                            }
                        }

                        @Override
                        public void onSuccess(File result) {
                            // The downloaded file goes through the signature check in
                            // installLoadedApkFile before any install is offered.
                            installLoadedApkFile(result);
                            Logger.d("DOWN","成功");
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            Logger.d("DOWN","错误"+ex.getMessage());
                            // On failure notification 100 is removed, which also clears its map
                            // entry so a later showNotification(100) can retry.
                            cancel(100);
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {

                        }
                    });
                }
            } else {

                ToastUtils.msg("没有SD卡");
            }
        } catch (Exception e) {
            // Failures such as createNewFile throwing are only printed, with no message to the user;
            // the notification is removed so a later update can start again.
            e.printStackTrace();
            cancel(100);
        }

    }
    /**
     * Returns true only when the APK parses, names this app's package, and carries a non-empty
     * signature set equal, element by element, to the installed app's signatures. An unparseable
     * archive, another package name or a missing installed package all give false.
     */
    private boolean matchesInstalledPackage(File file) {
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !mContext.getPackageName().equals(archive.packageName)) return false;
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void installLoadedApkFile(File file) {
        if (file != null) {
            // A mismatched APK is deleted and its notification cancelled, so no install prompt
            // appears for it.
            if (!matchesInstalledPackage(file)) {
                Logger.d("DOWN","安装包签名不一致");
                file.delete();
                cancel(100);
                return;
            }
            Intent installIntent = new Intent();
            // FLAG_ACTIVITY_NEW_TASK lets the installer start from mContext even when it is not an
            // Activity.
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.setAction(Intent.ACTION_VIEW);
            installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            mContext.startActivity(installIntent);
            // The notification is removed once the installer has been asked to open; a null file
            // skips all of this and leaves it shown.
            cancel(100);
        }
    }




}
