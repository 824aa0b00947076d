/*
 * Each call makes one carousel page: a full-size ImageView that Universal Image Loader fills from
 * a URL, with a click listener that carries the link to Html5Activity.
 */
package com.zenrazo.smartcity.Tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenrazo.smartcity.UI.ToolActivity.Html5Activity;

/**
 * Builds the carousel's pictures.
 */
public class ViewFactory {

    /**
     * An ImageView filling its page, loading imageUrl; a tap opens Html5Activity with hypeLink as
     * the "path" of its "url" bundle.
     */
    public static ImageView getImageView(final Context context, String imageUrl, final String hypeLink) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Fills the page without stretching the picture, cutting off its edges when the picture's
        // shape differs from the page's.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Returns at once; the picture is set on the view later, once it has been loaded.
        ImageLoader.getInstance().displayImage(imageUrl, imageView);
        // The listener captures context and hypeLink, which is why both parameters are final.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Html5Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("path", hypeLink);
                // The link is nested in a Bundle under "url", so the receiver must read
                // getBundleExtra("url") and then "path", not a plain string extra.
                intent.putExtra("url", bundle);
                context.startActivity(intent);
            }
        });
        return imageView;
    }
}
