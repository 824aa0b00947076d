package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for ShareSDK, which can't be had here. There is no sharing service to set up, so
 * initSDK does nothing; sharing goes through the system chooser (see OnekeyShare).
 */
public class ShareSDK {
    public static void initSDK(Context context) {
        // Nothing to initialise.
    }
}
