/*
 * Changes how the preview draws each picture, so bundled pictures show without a URL.
 */
package com.gardatro.donggong.app;

import android.widget.ImageView;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.squareup.picasso.Picasso;

/**
 * The full-screen picture preview, for pictures from the server and for the bundled ones
 * (ImageInfo.resId).
 */
public class MImagePreviewActivity extends ImagePreviewActivity {

    @Override
    protected void showImage(ImageView iv, ImageInfo info) {
        // A nonzero resId wins; otherwise Picasso loads getBigImageUrl, so a bundled picture needs
        // no URL.
        if (info.getResId() != 0) {
            iv.setImageResource(info.getResId());
        } else {
            Picasso.with(this).load(info.getBigImageUrl()).into(iv);
        }
    }
}
