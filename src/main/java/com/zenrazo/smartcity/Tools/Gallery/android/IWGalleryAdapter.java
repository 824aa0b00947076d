/*
 * Lets a gallery ask its adapter for the id of the view whose alpha fades.
 */
package com.zenrazo.smartcity.Tools.Gallery.android;

public interface IWGalleryAdapter {

    /**
     * 要实现透明度渐变效果，必须调用的方法，获取变化的Item东西
     */
    public int getChangeAlphaViewId();
}
