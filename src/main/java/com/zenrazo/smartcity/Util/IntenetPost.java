/*
 * Creates an empty short Toast from the given context and keeps it in a static field.
 */
package com.zenrazo.smartcity.Util;

import android.content.Context;
import android.widget.Toast;

public class IntenetPost {
    private static Toast toast;


    public void instant(Context context) {
        toast= Toast.makeText(context, "",Toast.LENGTH_SHORT);
    }

}
