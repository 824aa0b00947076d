/*
 * Measures a Bitmap's pixel memory in bytes, using getByteCount on API 12 and later and row bytes
 * times height before that, and converts the result to megabytes.
 */
package com.zenrazo.smartcity.Util;

import android.graphics.Bitmap;
import android.os.Build;

public class ImageUtils {
    public static long GetBitmapsize(Bitmap bitmap){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * 获取图片大小 单位 兆
     * @param bitmap 图片对象
     * @return 图片大小 单位 兆
     */
    public static double GetBitmapMBSize(Bitmap bitmap){
        long byteSize= GetBitmapsize(bitmap);
        // Divides by 1024 twice: a 1080x1920 ARGB_8888 bitmap has 8,294,400 bytes, which gives
        // about 7.91.
        return (byteSize/1024.0)/1024.0;
    }
}
