/* Stand-in for ninegrid's NineGridViewAdapter: the pictures of a grid and what a tap does. */
package com.lzy.ninegrid;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

public abstract class NineGridViewAdapter {

    protected Context context;
    private final List<ImageInfo> imageInfo;

    public NineGridViewAdapter(Context context, List<ImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
    }

    /**
     * Gives a plain ImageView, where ninegrid's adapter gives its own NineGridViewWrapper.
     */
    protected ImageView generateImageView(Context context) {
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return iv;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }
}
