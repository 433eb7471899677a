/*
 * Configures the shared ImagePicker for album picking, then hands the picked images and the sight
 * name on to CommentActivity and closes itself.
 */
package com.gardatro.donggong.app;

import android.content.Intent;
import android.os.Bundle;

import com.gardatro.donggong.loader.PicassoImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;

/**
 * The album picker: up to nine pictures, then the comment composer with them under the sight
 * given as "name".
 */
public class GridImageActivity extends ImageGridActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The picker is a singleton, so these settings must be in place before super.onCreate
        // reads them, and they stay for every later user of it.
        ImagePicker picker = ImagePicker.getInstance();
        picker.setImageLoader(new PicassoImageLoader());
        picker.setShowCamera(false);
        picker.setCrop(false);
        picker.setSelectLimit(9);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPicked(ArrayList<ImageItem> picks) {
        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picks);
        intent.putExtra("name", getIntent().getStringExtra("name"));
        startActivity(intent);
        // finish takes the picker off the back stack, so leaving the composer skips it.
        finish();
    }
}
