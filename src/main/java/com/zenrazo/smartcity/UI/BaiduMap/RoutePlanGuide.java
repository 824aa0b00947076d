/*
 * Bare activity: onCreate only calls the superclass and sets no layout.
 */
package com.zenrazo.smartcity.UI.BaiduMap;

import android.app.Activity;
import android.os.Bundle;

public class RoutePlanGuide extends Activity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
