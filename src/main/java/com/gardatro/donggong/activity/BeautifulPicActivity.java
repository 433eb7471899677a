/*
 * Shows a titled grid of 48 pictures and opens a full-screen preview when one is tapped. onCreate
 * runs three steps in order: initData fills the bean list from the parallel Pic arrays, initGrid
 * hands that list to the adapter, and initListen attaches the tap handler. On a tap, the handler
 * builds an ImageInfo for each entry in Pic.resId, gives each the on-screen bounds of the tapped
 * cell's image, and starts MImagePreviewActivity at the tapped position with no transition
 * animation.
 */
package com.gardatro.donggong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.gardatro.donggong.R;
import com.gardatro.donggong.adapter.BeautifulPicAdater;
import com.gardatro.donggong.app.MImagePreviewActivity;
import com.gardatro.donggong.base.BaseActivity;
import com.gardatro.donggong.bean.BeautifulPicBean;
import com.gardatro.donggong.data.Pic;
import com.gardatro.donggong.util.UtilScreen;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeautifulPicActivity extends BaseActivity {


    @Bind(R.id.tv_pic)
    TextView tvPic;
    private List<BeautifulPicBean> data;
    private BeautifulPicAdater adapter;

    @Bind(R.id.gridview)
    GridView gridview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beautifulpic);
        tvPic.setText("美图欣赏");
        initData();
        initGrid();
        initListen();
    }


    private void initListen() {
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The preview list covers all of Pic.resId, which can be longer than the 48 grid
                // items; the tapped position still indexes it because grid items come from the
                // same array in the same order.
                List<ImageInfo> imageInfo = new ArrayList<ImageInfo>();
                for (int i = 0; i < Pic.resId.length; i++) {
                    ImageInfo img = new ImageInfo();
                    img.setResId(Pic.resId[i]);
                    imageInfo.add(img);
                }

                for (int i = 0; i < imageInfo.size(); i++) {
                    ImageInfo info = imageInfo.get(i);
                    // getChildAt takes an index among attached children, not an adapter position,
                    // so the first visible position is subtracted; for example, tapping position
                    // 10 while 6 is first visible reads child 4.
                    ImageView imageView = (ImageView) adapterView.getChildAt(position - adapterView.getFirstVisiblePosition()).findViewById(R.id.iv_pic);
                    info.imageViewWidth = imageView.getWidth();
                    info.imageViewHeight = imageView.getHeight();
                    int[] points = new int[2];
                    imageView.getLocationInWindow(points);
                    info.imageViewX = points[0];
                    // Window coordinates include the status bar, so its height is subtracted to
                    // make Y start below it.
                    info.imageViewY = points[1] - UtilScreen.getStatusHeight(mContext);
                }

                Intent intent = new Intent(mContext, MImagePreviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(ImagePreviewActivity.IMAGE_INFO, (Serializable) imageInfo);
                bundle.putInt(ImagePreviewActivity.CURRENT_ITEM, position);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(0, 0);

            }
        });
    }

    private void initGrid() {
        adapter = new BeautifulPicAdater(this, data);
        gridview.setAdapter(adapter);
        gridview.setFocusable(false);
    }

    private void initData() {
        data = new ArrayList<>();
        // Pic.resId and Pic.name must each hold at least 48 entries; index i pairs a picture with
        // its name.
        for (int i = 0; i < 48; i++) {
            data.add(new BeautifulPicBean(Pic.resId[i], Pic.name[i]));
        }
    }


}
