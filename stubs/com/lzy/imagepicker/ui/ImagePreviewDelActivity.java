/*
 * Stand-in for ImagePicker's ImagePreviewDelActivity: shows the picked pictures one at a time from
 * EXTRA_SELECTED_IMAGE_POSITION; "删除" drops the shown one; leaving hands back what remains with
 * RESULT_CODE_BACK.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ImagePreviewDelActivity extends Activity {

    private ArrayList<ImageItem> items;
    private int current;
    private ImageView image;
    private TextView title;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        if (items == null) {
            items = new ArrayList<>();
        }
        current = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(this);
        root.addView(title);
        Button del = new Button(this);
        del.setText("删除");
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picture is removed at once here, while the library's preview asks in a
                // dialog before deleting.
                if (!items.isEmpty()) {
                    items.remove(current);
                }
                if (items.isEmpty()) {
                    onBackPressed();
                } else {
                    current = Math.min(current, items.size() - 1);
                    show();
                }
            }
        });
        root.addView(del);
        image = new ImageView(this);
        // A tap moves to the next picture and wraps to the first here, while the library's preview
        // pages by swiping.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!items.isEmpty()) {
                    current = (current + 1) % items.size();
                    show();
                }
            }
        });
        root.addView(image);
        setContentView(root);
        show();
    }

    private void show() {
        if (items.isEmpty()) {
            return;
        }
        title.setText((current + 1) + "/" + items.size());
        if (ImagePicker.getInstance().getImageLoader() != null) {
            ImagePicker.getInstance().getImageLoader().displayImage(this, items.get(current).path, image, 0, 0);
        }
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_BACK, data);
        finish();
    }
}
