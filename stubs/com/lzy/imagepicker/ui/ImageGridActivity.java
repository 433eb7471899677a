/*
 * Stand-in for ImagePicker's ImageGridActivity: the device's pictures (MediaStore) in a grid; taps
 * select up to the limit and "完成" hands back the picks with RESULT_CODE_ITEMS.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ImageGridActivity extends Activity {

    protected final ArrayList<ImageItem> images = new ArrayList<>();
    protected final ArrayList<ImageItem> selected = new ArrayList<>();
    protected GridView gridView;
    protected Button btnOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        btnOk = new Button(this);
        btnOk.setText("完成");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPicked(new ArrayList<>(selected));
            }
        });
        root.addView(btnOk);
        gridView = new GridView(this);
        gridView.setNumColumns(3);
        root.addView(gridView);
        setContentView(root);
        // Pictures are read straight from MediaStore here, with no folder list and no camera tile
        // even after setShowCamera(true), while the library's grid groups pictures by folder and
        // puts a camera tile first.
        loadImages();
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView iv = convertView == null ? new ImageView(ImageGridActivity.this) : (ImageView) convertView;
                int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 200;
                iv.setLayoutParams(new GridView.LayoutParams(size, size));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageItem item = images.get(position);
                iv.setBackgroundColor(selected.contains(item) ? Color.rgb(0x1E, 0x88, 0xE5) : Color.TRANSPARENT);
                iv.setPadding(6, 6, 6, 6);
                if (ImagePicker.getInstance().getImageLoader() != null) {
                    ImagePicker.getInstance().getImageLoader().displayImage(ImageGridActivity.this, item.path, iv, size, size);
                }
                return iv;
            }
        };
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageItem item = images.get(position);
                if (selected.contains(item)) {
                    selected.remove(item);
                } else if (selected.size() < ImagePicker.getInstance().getSelectLimit()) {
                    selected.add(item);
                } else {
                    Toast.makeText(ImageGridActivity.this, "最多选择" + ImagePicker.getInstance().getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
                }
                btnOk.setText("完成(" + selected.size() + "/" + ImagePicker.getInstance().getSelectLimit() + ")");
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void loadImages() {
        String[] columns = {MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_ADDED};
        Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (c == null) {
            return;
        }
        while (c.moveToNext()) {
            ImageItem item = new ImageItem();
            item.name = c.getString(0);
            item.path = c.getString(1);
            item.size = c.getLong(2);
            item.mimeType = c.getString(3);
            item.addTime = c.getLong(4);
            images.add(item);
        }
        c.close();
    }

    /** Hands the picks back to the caller. */
    protected void onPicked(ArrayList<ImageItem> picks) {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picks);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }
}
