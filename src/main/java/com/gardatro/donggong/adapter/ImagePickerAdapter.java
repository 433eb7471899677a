/*
 * Backs a RecyclerView of picked images for the comment composer. setImages copies the list and
 * appends a blank ImageItem as the add cell when there is room, and getImages strips that cell off
 * again, so callers only ever see real pictures. onBindViewHolder treats the last position as the
 * add cell while isAdded holds, and sends its tap to the listener as -1.
 */
package com.gardatro.donggong.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gardatro.donggong.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The composer's pictures, followed by a "+" cell while fewer than max are picked. A tap on the
 * "+" cell reports position -1.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ViewHolder> {

    private final Context mContext;
    private final int maxImgCount;
    private List<ImageItem> mData;
    /**
     * True while mData ends with the blank add cell; getImages and onBindViewHolder both rely on
     * it.
     */
    private boolean isAdded;
    private OnRecyclerViewItemClickListener listener;

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        setImages(data);
    }

    public void setImages(List<ImageItem> data) {
        mData = new ArrayList<>(data);
        // getItemCount counts only the copied pictures here, since the cell is not yet added: with
        // a maximum of 9, 8 pictures give 9 cells and 9 pictures give 9 cells with no add cell.
        isAdded = getItemCount() < maxImgCount;
        if (isAdded) {
            mData.add(new ImageItem());
        }
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        // Returns a copy, so the caller's edits never reach mData; with isAdded and 3 cells it
        // returns the first 2.
        return new ArrayList<>(isAdded ? mData.subList(0, mData.size() - 1) : mData);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Only the last cell can be the add cell, and only while isAdded; a list already holding
        // the maximum has none.
        final boolean add = isAdded && position == getItemCount() - 1;
        holder.itemView.findViewById(R.id.tv_add).setVisibility(add ? View.VISIBLE : View.GONE);
        if (add) {
            holder.iv.setImageResource(R.drawable.selector_image_add);
        } else if (ImagePicker.getInstance().getImageLoader() != null) {
            // A picture stays blank when ImagePicker has no loader set, and the cast needs
            // mContext to be an Activity.
            ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, mData.get(position).path, holder.iv, 0, 0);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position is captured when the cell is bound; -1 lets listeners tell the add
                    // cell from a picture index.
                    listener.onItemClick(v, add ? -1 : position);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView iv;

        ViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
