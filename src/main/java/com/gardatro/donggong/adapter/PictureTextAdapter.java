/*
 * Base of the picture-and-caption adapters. A subclass supplies a layout and the ids of its
 * ImageView and TextView; getView inflates that layout only when no recycled cell is offered, then
 * passes the item and both views to bind. data is shared with subclasses, which may replace it and
 * notify. A null list counts as empty.
 */
package com.gardatro.donggong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * A list or grid whose cells each show a picture and a caption, in list order.
 */
public abstract class PictureTextAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    protected List<T> data;
    private final int layout;
    private final int imageId;
    private final int textId;

    protected PictureTextAdapter(Context context, List<T> data, int layout, int imageId, int textId) {
        this.mContext = context;
        this.data = data;
        this.layout = layout;
        this.imageId = imageId;
        this.textId = textId;
    }

    /** Shows one item in its cell's picture and caption. */
    protected abstract void bind(T item, ImageView image, TextView text);

    @Override
    public int getCount() {
        // A null list shows as empty; getItem and getView still read data directly, and the view
        // only asks them for positions below this count.
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layout, parent, false);
        }
        // The views are looked up on every call, and a layout lacking either id hands bind a null
        // view.
        bind(data.get(position), (ImageView) convertView.findViewById(imageId), (TextView) convertView.findViewById(textId));
        return convertView;
    }
}
