/*
 * Sets up the process-wide libraries when the app starts and holds shared state that other code
 * reaches through static access. onCreate initialises xUtils, the Baidu map SDK, Tencent push
 * registration and Universal Image Loader, and stores the application context and this object in
 * static fields. getAppCustomer builds the current customer from the stored login name on first
 * use, and setAppAppCustomer notifies UserShared each time the customer is replaced.
 */
package com.zenrazo.smartcity.Application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.mapapi.SDKInitializer;
import com.zenrazo.smartcity.Model.AppCustomer;
import com.zenrazo.smartcity.Util.AppConfigShared;
import com.zenrazo.smartcity.Util.UserShared;
import com.zenrazo.smartcity.Util.https.AuthImageDownloader;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.android.tpush.XGPushManager;

import org.xutils.x;

public class SmartcityApplication extends Application {

    private SharedPreferences sharedPreferences;
    /**
     * Static copy of the application context. It is null until onCreate runs, so getContext
     * returns null to any code that runs earlier.
     */
    private static Context context;
    private static SmartcityApplication instance = null;
    private AppCustomer appCustomer;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        // Must be assigned before registerPush, which reads it back through getContext; moving it
        // later would pass null to the push SDK.
        context = getApplicationContext();
        SDKInitializer.initialize(getApplicationContext());
        XGPushManager.registerPush(getContext());
        instance = this;
        initImageLoader();

    }

    /**
     * Built once from the stored login's phone and then cached; later changes to the stored
     * login are not seen until setAppAppCustomer replaces it.
     */
    public AppCustomer getAppCustomer() {
        // The first call goes through setAppAppCustomer, so UserShared.changeCustomer also fires
        // on this lazy build.
        if (appCustomer == null) {
            AppCustomer mAppCustomer = new AppCustomer();
            mAppCustomer.setMoblie(AppConfigShared.getAppConfig().getUserName());
            setAppAppCustomer(mAppCustomer);
        }
        return appCustomer;

    }

    public void setAppAppCustomer(AppCustomer appCustomer) {
        this.appCustomer = appCustomer;
        UserShared.changeCustomer();
    }

    /**
     * Stays null until setSharedPreferences is called, because onCreate never assigns it.
     */
    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public void setSharedPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }


    /**
     * 单例模式
     */
    public static SmartcityApplication getInstance() {
        if (null == instance) {
            instance = new SmartcityApplication();
        }

        return instance;
    }

    private void initImageLoader() {
        // Thread priority is 5 - 2 = 3, which keeps image work below normal threads. LIFO loads
        // the most recently requested image first, and disk cache files are named by the MD5 of
        // their URI. init must run before any image is displayed.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext())
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .imageDownloader(new AuthImageDownloader(this))
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);
    }

}
