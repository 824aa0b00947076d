package com.zenrazo.smartcity.Tools;

import android.content.Context;
import android.content.Intent;

/**
 * Opens a screen by its class.
 */
public class IntentUtils {

    public static void openActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }
}
