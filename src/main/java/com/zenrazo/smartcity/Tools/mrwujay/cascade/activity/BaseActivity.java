package com.zenrazo.smartcity.Tools.mrwujay.cascade.activity;

import android.app.Activity;

/**
 * Parent of CertifiedActivity, which needs only a plain Activity from it.
 */
public class BaseActivity extends Activity {
}
