/*
 * Turns a camera result into a one-item image list and opens CommentActivity with it. The camera
 * must be started with REQUEST_TAKE_PHOTO, and setName called with the sight's name beforehand.
 */
package com.gardatro.donggong.base;

import android.app.Activity;
import android.content.Intent;

import com.gardatro.donggong.app.CommentActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * A screen that takes photos for comments: the camera's shot (request 1001) opens the comment
 * composer with it, under the sight named by setName.
 */
public class BasePhotoActivity extends BaseActivity {

    public static final int REQUEST_TAKE_PHOTO = 1001;
    private String name;

    protected void setName(String name) {
        this.name = name;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ImagePicker picker = ImagePicker.getInstance();
        // Other request codes, a cancelled shot, or no file recorded by ImagePicker leave the
        // screen as it is.
        if (requestCode != REQUEST_TAKE_PHOTO || resultCode != Activity.RESULT_OK || picker.getTakeImageFile() == null) {
            return;
        }
        ImageItem item = new ImageItem();
        item.path = picker.getTakeImageFile().getAbsolutePath();
        item.name = picker.getTakeImageFile().getName();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        // A title held by ImagePicker wins over setName's value; with neither, the extra is null.
        intent.putExtra("name", picker.getTakeImageTitle() != null ? picker.getTakeImageTitle() : name);
        // Unlike GridImageActivity, this screen stays open under the composer.
        startActivity(intent);
    }
}
