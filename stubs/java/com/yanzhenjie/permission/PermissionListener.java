package com.yanzhenjie.permission;

import java.util.List;

/**
 * Stand-in for AndPermission's listener, which can't be had here: told by
 * {@link AndPermission#onRequestPermissionsResult} whether a request was granted.
 */
public interface PermissionListener {
    void onSucceed(int requestCode, List<String> grantPermissions);

    void onFailed(int requestCode, List<String> deniedPermissions);
}
