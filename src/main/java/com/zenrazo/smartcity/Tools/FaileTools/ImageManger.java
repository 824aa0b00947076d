package com.zenrazo.smartcity.Tools.FaileTools;

import android.content.Context;

import com.zenrazo.smartcity.Util.https.AuthImageDownloader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 图片加载配置
 */
public class ImageManger {

    /**
     * Makes ImageLoader ready for use; once it is configured (the application does it at start)
     * further calls change nothing, so screens may call it before every load.
     */
    public static void configImageLoader(Context context) {
        if (ImageLoader.getInstance().isInited()) {
            return;
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .imageDownloader(new AuthImageDownloader(context.getApplicationContext()))
                .defaultDisplayImageOptions(options)
                .build();
        ImageLoader.getInstance().init(config);
    }
}
