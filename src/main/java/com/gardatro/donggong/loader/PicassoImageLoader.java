/*
 * Serves two image-loading interfaces with Picasso, both using mrp1 as placeholder and error
 * image. displayImage shows the image picker's local files, and onDisplayImage shows grid URLs.
 * Neither cache hook does anything.
 */
package com.gardatro.donggong.loader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.gardatro.donggong.R;
import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.ninegrid.NineGridView;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Loads pictures with Picasso: the picker's files and the comment grids' URLs.
 */
public class PicassoImageLoader implements ImageLoader, NineGridView.ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The picker passes a file path, so it becomes a file URI. Width and height are ignored,
        // and fit() scales to the ImageView's own size once it has been laid out.
        Picasso.with(activity).load(Uri.fromFile(new File(path)))
                .placeholder(R.drawable.mrp1).error(R.drawable.mrp1)
                .fit().centerInside().into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }

    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        Picasso.with(context).load(url).placeholder(R.drawable.mrp1).error(R.drawable.mrp1).into(imageView);
    }

    @Override
    public Bitmap getCacheImage(String url) {
        // Always null, so callers never get a cached bitmap from here.
        return null;
    }
}
