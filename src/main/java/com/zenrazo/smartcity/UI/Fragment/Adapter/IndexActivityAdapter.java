/*
 * List adapter that shows each HotActivity as an image row and opens the activity's hyperlink in
 * Html5Activity when the row is tapped. getView inflates view_list_activity only for a new row and
 * caches its ImageView in a ViewHolder tag. It then loads the activity's image URL through the
 * Universal Image Loader singleton and attaches a fresh click listener that holds that item's
 * link. The listener puts the link in a Bundle under "path", stores the Bundle as the intent extra
 * "url", and starts Html5Activity from the adapter's context.
 */
package com.zenrazo.smartcity.UI.Fragment.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrazo.smartcity.GsonBean.HotActivity;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.ToolActivity.Html5Activity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页活动适配器
 */
public class IndexActivityAdapter extends BaseAdapter {

    private List<HotActivity> hotActivities = new ArrayList<HotActivity>();
    private Context context;

    /**
     * getCount reads the list's size directly, so the list passed in must not be null.
     */
    public IndexActivityAdapter(Context context, List<HotActivity> hotActivities) {
        this.hotActivities = hotActivities;
        this.context = context;
    }

    @Override
    public int getCount() {
        return hotActivities.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Passing the parent with attachToRoot false lets the row's layout params apply
            // without the row being added to the parent here.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_list_activity, parent, false);

            viewHolder.parkImage = (ImageView) convertView.findViewById(R.id.image_index_activities);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (hotActivities.size() > 0) {
            HotActivity hotActivity = hotActivities.get(position);
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.displayImage(hotActivity.getActiveImageUrl(), viewHolder.parkImage);
            // A new listener on every bind keeps a recycled row from opening the link of the item
            // it showed before.
            H5OnclickListener h5OnclickListener = new H5OnclickListener();
            h5OnclickListener.setUrl(hotActivity.getHypeLink());
            convertView.setOnClickListener(h5OnclickListener);
        }
        return convertView;
    }

    private class ViewHolder {
        public ImageView parkImage;
        public TextView activityName;
        public TextView activityInfo;
    }


    private class H5OnclickListener implements View.OnClickListener {
        String url;

        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("path", url);
            intent.putExtra("url", bundle);
            intent.setClass(context, Html5Activity.class);
            context.startActivity(intent);
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
