/*
 * Backs a ListView with MessageListBean rows. item_message_list is inflated only when the list
 * offers no recycled row; otherwise the TextViews kept in the row's tag are reused. A null list
 * counts as empty.
 */
package com.zenrazo.smartcity.UI.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenrazo.smartcity.GsonBean.MessageListBean;
import com.zenrazo.smartcity.R;

import java.util.List;

/**
 * 消息列表：每行显示标题、内容和时间
 */
public class MessageListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference. Changes made by the caller appear after notifyDataSetChanged is called on
     * this adapter.
     */
    private List<MessageListBean> list;

    public MessageListAdapter(Context context, List<MessageListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the ListView never asks for a row and list.get is never
        // reached.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // With attachToRoot false the row keeps the layout params from its XML, and the
            // ListView adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message_list, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_message_title);
            holder.content = (TextView) convertView.findViewById(R.id.tv_message_content);
            holder.time = (TextView) convertView.findViewById(R.id.tv_message_time);
            // The holder goes in the tag so recycled rows skip the three findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MessageListBean bean = list.get(position);
        holder.title.setText(bean.getTitle());
        holder.content.setText(bean.getContent());
        holder.time.setText(bean.getCreateTime());
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView content;
        TextView time;
    }
}
