/*
 * Adapter holding a list of offline-map MKOLUpdateElement entries, reporting the list's size as
 * its row count, and keeping the context, fragment and MapDownMangerImp given to its constructor.
 */
package com.zenrazo.smartcity.UI.Fragment.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.zenrazo.smartcity.UI.ViewFragmentImp.MapDownMangerImp;

import java.util.ArrayList;

public class MapDownedAdapter extends BaseAdapter {

    private ArrayList<MKOLUpdateElement> mkolUpdateElements;
    private Context context;
    private Fragment fragment;
    private MapDownMangerImp mapDownMangerImp;

    /**
     * Unlike MapDownedMangerAdapter, this adapter takes the MapDownMangerImp as its own argument
     * instead of casting the fragment, so the fragment need not implement it.
     */
    public MapDownedAdapter(Context context, ArrayList<MKOLUpdateElement> mkolUpdateElements, Fragment fragment, MapDownMangerImp mapDownMangerImp) {
        this.context = context;
        this.mkolUpdateElements = mkolUpdateElements;
        this.fragment = fragment;
        this.mapDownMangerImp = mapDownMangerImp;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public int getCount() {
        return mkolUpdateElements.size();
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return null;
    }
}
