/*
 * WheelView asks it for the item count, a view for each index and blank rows for the edges. Each
 * view request reuses a passed TextView or builds one styled the same way, so blank and filled
 * rows have the same height. Registering or removing an observer does nothing.
 */
package com.zenrazo.smartcity.Tools.kankan.wheel.widget.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrazo.smartcity.R;

/**
 * Feeds a WheelView the texts of an array, one centred TextView per item. The array does not
 * change, so observers are never told anything.
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
    private final Context context;
    /**
     * Held as given, not copied.
     */
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView text = textView(convertView);
        // String.valueOf shows a null element as "null". The index must lie within 0..length-1,
        // which WheelView checks before calling.
        text.setText(String.valueOf(items[index]));
        return text;
    }

    /** A row as high as an item's, with no text. */
    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView text = textView(convertView);
        // Empty text keeps the same padding and single-line height as a filled row, so the rows
        // stay aligned.
        text.setText("");
        return text;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }

    private TextView textView(View convertView) {
        // WheelView passes null here, so in practice a new TextView is built on every call.
        if (convertView instanceof TextView) {
            return (TextView) convertView;
        }
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setSingleLine(true);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text.setTextColor(context.getResources().getColor(R.color.text_dark));
        // 8dp in pixels: at density 2.0 this gives 16px of padding above and below.
        int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
        text.setPadding(0, pad, 0, pad);
        return text;
    }
}
