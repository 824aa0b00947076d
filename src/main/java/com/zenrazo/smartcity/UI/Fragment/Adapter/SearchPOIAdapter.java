/*
 * Feeds a list of SearchPOI entries to a list widget, one row per entry showing its name and
 * address. Rows are recycled: each new row stores its ViewHolder as the default tag and its own
 * click listener as a keyed tag, so a reused row only gets new text and a new item for that
 * listener. Tapping a row wraps its SearchPOI in a Bundle under "data" and passes it to the
 * SearchPOIImp given through setSearchPOIImp, which has to be set before the first tap.
 */
package com.zenrazo.smartcity.UI.Fragment.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrazo.smartcity.Model.SearchPOI;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.ViewFragmentImp.SearchPOIImp;

import java.util.ArrayList;

public class SearchPOIAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<SearchPOI> searchPOIs;
    private SearchPOIImp searchPOIImp;
  public SearchPOIAdapter(ArrayList<SearchPOI> searchPOIs,Context context){
      this.searchPOIs = searchPOIs;
      this.context = context;
  }
    @Override
    public int getCount() {
        // The count always follows the list currently held, so a list swapped in by serData is
        // used at the next layout pass.
        return searchPOIs.size();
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
    public View getView(int position, View convertView,  ViewGroup parent) {
        ViewHolder viewHolder;
        ItemlOnclick itemlOnclick ;
        if (convertView == null){
            viewHolder = new ViewHolder();
            itemlOnclick = new ItemlOnclick();
            convertView = LayoutInflater.from(context).inflate(R.layout.view_search_poi,null);
            viewHolder.POIName = (TextView)convertView.findViewById(R.id.text_search_poi_name);
            viewHolder.addressName = (TextView)convertView.findViewById(R.id.text_search_poi_address);
            viewHolder.itemlLayout = (RelativeLayout)convertView.findViewById(R.id.layout_search_poi);
            convertView.setTag(viewHolder);
            // The keyed tag uses the row layout's id, a resource id, so it cannot clash with the
            // default tag that holds the holder; the recycled branch reads the listener back with
            // the same key.
            convertView.setTag(viewHolder.itemlLayout.getId(),itemlOnclick);
            viewHolder.itemlLayout.setOnClickListener(itemlOnclick);
        }else {
            viewHolder = (ViewHolder)convertView.getTag();
            itemlOnclick = (ItemlOnclick) convertView.getTag(viewHolder.itemlLayout.getId());

        }
        viewHolder.POIName.setText(searchPOIs.get(position).getPOIName());
        viewHolder.addressName.setText(searchPOIs.get(position).getAddress());
        // The listener is rebound on every call, so a recycled row reports the entry now at this
        // position and not the one it was first built for.
        itemlOnclick.setSearchPOI(searchPOIs.get(position));
        return convertView;
    }

    /**
     * Only the reference is replaced; callers refresh the widget themselves, for example with
     * notifyDataSetChanged.
     */
    public void serData(ArrayList<SearchPOI> searchPOIs) {
        this.searchPOIs = searchPOIs;
    }
    private class ItemlOnclick implements View.OnClickListener {
        private SearchPOI searchPOI;
        @Override
        public void onClick(View v) {
           Bundle bundle = new Bundle();
            bundle.putSerializable("data",searchPOI);
            searchPOIImp.sendBundle(bundle);
        }
        public void setSearchPOI(SearchPOI searchPOI){
            this.searchPOI =searchPOI;
        }
    }
  private class ViewHolder {
        public TextView POIName,addressName;
        public RelativeLayout itemlLayout;
    }
    public void setSearchPOIImp(SearchPOIImp searchPOIImp) {
        this.searchPOIImp = searchPOIImp;
    }
}
