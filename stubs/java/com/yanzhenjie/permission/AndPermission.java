package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AndPermission library, which can't be had here: a small replacement over
 * Android's own permission calls. Requests go through Fragment.requestPermissions; the
 * host forwards its onRequestPermissionsResult here, and the listener hears onSucceed when all
 * were granted, else onFailed with the denied ones. The setting dialog opens the app's details
 * page in the system settings.
 */
public class AndPermission {

    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static Request with(Fragment fragment) {
        return new Request(fragment);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  PermissionListener listener) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // An empty answer means the request was interrupted: nothing was granted.
        if (denied.isEmpty() && !granted.isEmpty()) {
            listener.onSucceed(requestCode, granted);
        } else {
            listener.onFailed(requestCode, denied);
        }
    }

    /** True when one of the denied permissions may no longer be asked for ("don't ask again"). */
    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> deniedPermissions) {
        for (String permission : deniedPermissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) return true;
        }
        return false;
    }

    public static boolean hasAlwaysDeniedPermission(Fragment fragment, List<String> deniedPermissions) {
        for (String permission : deniedPermissions) {
            if (!fragment.shouldShowRequestPermissionRationale(permission)) return true;
        }
        return false;
    }

    public static SettingDialog defaultSettingDialog(Activity activity, int requestCode) {
        return new SettingDialog(activity, null, requestCode);
    }

    public static SettingDialog defaultSettingDialog(Fragment fragment, int requestCode) {
        return new SettingDialog(null, fragment, requestCode);
    }

    /** A permission request on its way: requestCode(..).permission(..).send(). */
    public static class Request {
        private final Fragment fragment;
        private int requestCode;
        private String[] permissions = new String[0];

        Request(Fragment fragment) {
            this.fragment = fragment;
        }

        public Request requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Request permission(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public void send() {
            fragment.requestPermissions(permissions, requestCode);
        }
    }

    /** Asks the user to allow the permissions in the app's system settings page. */
    public static class SettingDialog {
        private final Activity activity;
        private final Fragment fragment;
        private final int requestCode;

        SettingDialog(Activity activity, Fragment fragment, int requestCode) {
            this.activity = activity;
            this.fragment = fragment;
            this.requestCode = requestCode;
        }

        public void show() {
            final Activity host = activity != null ? activity : fragment.getActivity();
            new AlertDialog.Builder(host)
                    .setTitle("需要权限")
                    .setMessage("所需的权限已被拒绝，请到设置中允许后再试。")
                    .setCancelable(false)
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", host.getPackageName(), null));
                            if (fragment != null) {
                                fragment.startActivityForResult(intent, requestCode);
                            } else {
                                host.startActivityForResult(intent, requestCode);
                            }
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }
}
