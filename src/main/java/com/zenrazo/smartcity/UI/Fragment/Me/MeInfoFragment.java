/*
 * Shows the signed-in user's page: avatar, nickname and area, plus buttons that open related
 * screens. Each time the page is created or started, it asks the server for the user's data using
 * the app customer's mobile number and the stored token. The reply is saved through UserShared,
 * and init then redraws from that store, so init also runs on errors to show whatever was saved
 * last. While online, nickname and area are copied into SharedPreferencesHelper, and they are read
 * back from there when offline.
 */
package com.zenrazo.smartcity.UI.Fragment.Me;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrazo.smartcity.Application.SmartcityApplication;
import com.zenrazo.smartcity.Model.User;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.Base.BaseFragment;
import com.zenrazo.smartcity.UI.ToolActivity.AboutUsActivity;
import com.zenrazo.smartcity.UI.ToolActivity.AuthenticationActivity;
import com.zenrazo.smartcity.UI.ToolActivity.CarInfoActivity;
import com.zenrazo.smartcity.UI.ToolActivity.ParkRecordActivity;
import com.zenrazo.smartcity.UI.View.CustomAlertDialog;
import com.zenrazo.smartcity.UI.ViewFragmentImp.HandlerParseFace;
import com.zenrazo.smartcity.Util.AppConfigShared;
import com.zenrazo.smartcity.Util.GsonUtils;
import com.zenrazo.smartcity.Util.Logger;
import com.zenrazo.smartcity.Util.ServiceHandler;
import com.zenrazo.smartcity.Util.Share;
import com.zenrazo.smartcity.Util.ToastUtils;
import com.zenrazo.smartcity.Util.UserShared;
import com.zenrazo.smartcity.Util.share.SharedPreferencesHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class MeInfoFragment extends BaseFragment {
    /**
     * Request codes for startActivityForResult. onActivityResult never checks them, so they only
     * label the launches.
     */
    private final int ME_PERSON_DATE = 1;
    private final int ME_EDIAT_PWD = 2;
    private final int ME_NEW_MANGER = 3;
    private final int ME_SETTING = 4;
    private final int ME_CAR_MANGER = 5;
    private final int ABOUT_US = 6;
    private final int STOP_RECORD = 7;
    /**
     * Auth value of the stored user, written on each car-info click. Because it is public and
     * static, it keeps the last value read across all instances.
     */
    public static int AUTH_SATE;
    /**
     * One Intent reused by most buttons. Each case resets only its target class, so extras added
     * by the password case stay on it for later launches.
     */
    Intent intent;

    @BindView(R.id.me_person)
    RelativeLayout mePerson;
    @BindView(R.id.btn_me_car_info)
    Button btnMeCarInfo;
    @BindView(R.id.me_btn_stop_car_log)
    Button meBtnStopCarLog;
    @BindView(R.id.me_setting)
    Button meSetting;
    @BindView(R.id.me_btn_alter_pwd)
    Button meBtnAlterPwd;
    @BindView(R.id.me_btn_news_manger)
    Button meBtnNewsManger;
    @BindView(R.id.me_btn_share)
    Button meBtnShare;
    @BindView(R.id.btn_about_us)
    Button btnAboutUs;
    @BindView(R.id.btn_me_heard)
    ImageView btnMeHeard;
    @BindView(R.id.text_nick_name)
    TextView textNickName;
    @BindView(R.id.text_area_name)
    TextView textAreaName;

    @Override
    protected int setRootViewId() {
        return R.layout.fragment_me_info;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Made before any click can happen, because the click handler reuses this one object for
        // its launches.
        intent = new Intent();
        getUserInfo();
    }



    /*
    请求数据
     */
    public void getUserInfo() {
        // The mobile number comes from the application's customer object, not from the UserShared
        // copy that init reads.
        SmartcityApplication app = SmartcityApplication.getInstance();
        String mobile = app.getAppCustomer().getMoblie();
        Logger.d("PERSON_DATE", "请求用户信息");
        // All three outcomes end in init. Success first saves the new user, while error and failed
        // redraw from whatever UserShared already holds.
        ServiceHandler.requestUserInfo(getActivity(), mobile, AppConfigShared.getToken(), new HandlerParseFace() {
            @Override
            public void success(Object object) {
                if (object != null) {
                    User user = (User) object;
                    // The reply must be stored before init, because init reads the user back from
                    // UserShared rather than from this callback. The application context stays
                    // when the page has been left.
                    UserShared.putCustomer(SmartcityApplication.getContext(), user);
                    Logger.d("PERSON_DATE", GsonUtils.toJson(user));
                    init();
                }
            }

            @Override
            public void error() {
                init();
            }

            @Override
            public void failed(int what) {
                init();
            }
        });
    }



    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including returns from screens this page launched, so data edited
        // elsewhere is fetched again. On first display initView has already sent one request, so
        // two replies may each redraw the page.
        getUserInfo();
    }

    @OnClick({R.id.me_person, R.id.btn_me_car_info, R.id.me_btn_stop_car_log, R.id.me_btn_news_manger,
            R.id.me_btn_share, R.id.btn_about_us, R.id.me_setting, R.id.me_btn_alter_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            // 个人数据
            case R.id.me_person:
                // The target is named by a string, so a renamed activity is caught only at run
                // time, when the launch throws ActivityNotFoundException.
                intent.setClassName(getActivity(), "com.zenrazo.smartcity.UI.PersonData.PersonDataActivity");
                startActivityForResult(intent, ME_PERSON_DATE);
                break;
            // 车辆信息
            case R.id.btn_me_car_info:

                // The auth state is read from the stored user at click time, so it reflects the
                // last saved fetch.
                User user = UserShared.getCustomer();
                AUTH_SATE = user.getAuth();
                // Auth values 0 and 3 show a prompt to authenticate instead of opening car info.
                // Every other value goes straight to CarInfoActivity.
                if (AUTH_SATE == 0 || AUTH_SATE == 3) {
                    new CustomAlertDialog.Builder(getContext()).setMessage("您还没有认证，是否去认证？")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }
                            ).setPositiveButton("去认证", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // A fresh local Intent started without a request code, so returning
                            // from authentication brings no onActivityResult redraw. onStart still
                            // fetches again on return.
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), AuthenticationActivity.class);
                            startActivity(intent);
                        }
                    }).create().show();

                } else {
                    intent.setClass(getActivity(), CarInfoActivity.class);
                    startActivityForResult(intent, ME_CAR_MANGER);
                }
                break;
            // 停车记录
            case R.id.me_btn_stop_car_log:
                intent.setClass(getActivity(), ParkRecordActivity.class);
                startActivityForResult(intent, STOP_RECORD);
                break;
            // 我的消息
            case R.id.me_btn_news_manger:
                intent.setClassName(getActivity(), "com.zenrazo.smartcity.UI.ToolActivity.NewsMangerActivity");
                startActivityForResult(intent, ME_NEW_MANGER);
                break;
            // 推荐给朋友
            case R.id.me_btn_share:
                Share.showShare(getActivity());
                break;
            // 关于我们
            case R.id.btn_about_us:
                intent.setClass(getActivity(), AboutUsActivity.class);
                startActivityForResult(intent, ABOUT_US);
                break;
            // 设置
            case R.id.me_setting:
                intent.setClassName(getActivity(), "com.zenrazo.smartcity.UI.ToolActivity.SettingsActivity");
                startActivityForResult(intent, ME_SETTING);
                break;
            case R.id.me_btn_alter_pwd:
                // The flag is sent as a Bundle under one extra key, with the int inside it under a
                // second key, so the receiver must read both keys in that nesting.
                Bundle bundle = new Bundle();
                bundle.putInt("LOST_PWD_POST_TAG", 1);
                intent.putExtra("LOST_PWD_TAG", bundle);
                intent.setClassName(getActivity(), "com.zenrazo.smartcity.UI.ToolActivity.LostPasswordFragmentActivity");
                startActivityForResult(intent, ME_EDIAT_PWD);
                break;
            default:
                break;
        }
    }

    /**
     * Always draws from the stored user, never from a reply directly, so it behaves the same after
     * a fetch, an error or a return from another screen.
     */
    private void init() {
        //1、获取用户信息
        User user = UserShared.getCustomer();
        //2、检查用户是否为空
        // A reply that arrives after the page has been left draws nothing.
        if (user != null && isAdded()) {
            Logger.d("PERSON_DATE", "用户信息初始化" + GsonUtils.toJson(user));
            // The same placeholder covers loading, an empty URI and failure. The avatar corners
            // are rounded with a 360-pixel radius.
            DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.reproduction) // 设置图片在下载期间显示的图片
                    .showImageForEmptyUri(R.mipmap.reproduction)// 设置图片Uri为空或是错误的时候显示的图片
                    .showImageOnFail(R.mipmap.reproduction) // 设置图片加载或解码过程中发生错误显示的图片
                    .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                    .cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
                    .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)// 设置图片以如何的编码方式显示
                    .bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
                    .displayer(new RoundedBitmapDisplayer(360))// 是否设置为圆角，弧度为多少
                    .build();// 构建完成
            ImageLoader imageLoader = ImageLoader.getInstance();
            //3、加载图片
            imageLoader.displayImage(user.getHeadImage(), btnMeHeard, options);
            // isNetWork uses the context, which the attached fragment still has here.
            if (!isNetWork(getContext())) {
                // Offline, the last nickname and area saved while online are shown instead of the
                // stored user's fields.
                textNickName.setText((SharedPreferencesHelper.getInstance(getContext()).getNickName()));
                textAreaName.setText(SharedPreferencesHelper.getInstance(getContext()).getAreaName());
                // The toast shows the digit 0, then the cached area, then the cached nickname.
                ToastUtils.msg("0"+SharedPreferencesHelper.getInstance(getContext()).getAreaName() + SharedPreferencesHelper.getInstance(getContext()).getNickName());
            } else {

                // At each '|' the area label is set to everything before it, so the last '|' wins.
                // For "A|B|C" the label first reads "A", then ends as "A|B". With no '|', neither
                // the label nor the saved area changes.
                for (int i = 0; i < user.getArea().length(); i++) {
                    if (user.getArea().substring(i, i + 1).equals("|")) {
                        String name = user.getArea().substring(0, i).trim();
                        textAreaName.setText(name);
                        SharedPreferencesHelper.getInstance(getContext()).setAreaName(name);
                    }

                }
                // Nickname is shown and saved on each online redraw, for the offline branch to use
                // later.
                textNickName.setText(user.getNickName());
                SharedPreferencesHelper.getInstance(getContext()).setNickName(user.getNickName().toString());

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Redraws from the stored user for every request and result code, including cancelled
        // launches.
        init();

    }

    /**
     * @param context
     * @return boolean
     * @功能描述 : 判断网络是否连接
     */
    public static boolean isNetWork(Context context) {
        // Returns true only when the connectivity service exists, an active network is present, it
        // reports connected and its state is CONNECTED. Any missing piece gives false. The context
        // is used first, so it must not be null.
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (NetworkInfo.State.CONNECTED == info.getState()) {
                    return true;
                }
            }
        }
        return false;
    }
}
