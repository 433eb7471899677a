/*
 * Shows the first-floor map as a zoomable image with three tappable points. onCreate builds the
 * BottomView around the bound views and then runs initData, which fills the point list, zooms to
 * the first numbered point, configures ImageLayout and registers a PointListener. Tapping a point
 * zooms to it and updates the title and the bottom panel. Tapping the last point opens
 * TwoSecondfloorActivity and closes this screen.
 */
package com.gardatro.donggong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.gardatro.donggong.R;
import com.gardatro.donggong.base.BasePhotoActivity;
import com.gardatro.donggong.bean.PointSimple;
import com.gardatro.donggong.data.XianLu;
import com.gardatro.donggong.listener.PointListener;
import com.gardatro.donggong.util.UtilScreen;
import com.gardatro.donggong.view.BottomView;
import com.gardatro.donggong.widget.ImageLayout;
import com.gardatro.donggong.widget.ZoomView;

import java.util.ArrayList;

public class TwoFirstfloorActivity extends BasePhotoActivity {

    private BottomView bottomView;
    @Bind(R.id.imagelayout)
    ImageLayout mImageLayout;
    @Bind(R.id.zoomview)
    ZoomView mZoomView;
    @Bind(R.id.rl_two)
    RelativeLayout rlTwo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_play_first);

        // initData shows bottomView and hands it to the point listener, so it has to be created
        // first.
        bottomView = new BottomView(this);
        bottomView.addLocation(rlTwo);
        bottomView.setImageLayout(mImageLayout);
        initData();
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.color_trip_state;
    }

    @OnClick(R.id.iv_scenic)
    void onScenic() {
        startActivity(new Intent(this, JdActivity.class));
    }

    private void initData() {
        // Point coordinates are given in a 720×1280 reference frame. The start point is built with
        // setters and is given coordinates and an icon but no position.
        ArrayList<PointSimple> data = new ArrayList<>();
        PointSimple simple1 = new PointSimple();
        simple1.setWidth(189);
        simple1.setHeight(910);
        simple1.setPointResId(R.drawable.icon_start);
        data.add(simple1);
        data.add(new PointSimple(R.drawable.icon_1, 165, 871, 0));
        data.add(new PointSimple(R.drawable.icon_2, 162, 751, 1));

        // Scales the icon_1 point (165, 871) from the 720×1280 frame to the screen. On a 1080×1920
        // screen this zooms to twice the size around (247, 1306), because integer division
        // truncates 247.5 and 1306.5.
        mZoomView.smoothZoomTo(2f,
                UtilScreen.getScreenWidth(mContext) * 165 / 720,
                UtilScreen.getScreenHeight(mContext) * 871 / 1280);

        mImageLayout.setTag(2);
        mImageLayout.setStartTag(1);
        setName(XianLu.xl1[0]);
        bottomView.show();
        mImageLayout.setMusicType(2);
        mImageLayout.setPoints(data);
        mImageLayout.setImgBg(UtilScreen.getScreenWidth(this), UtilScreen.getScreenHeight(this), R.drawable.t2);
        mImageLayout.setPointListener(new PointListener() {
            @Override
            public void setOnClickPosition(int position) {

                // The last point leads up to the second floor
                if (position == data.size() - 1) {
                    startActivity(new Intent(TwoFirstfloorActivity.this, TwoSecondfloorActivity.class));
                    finish();
                } else {
                    // The position received is used directly as an index into data, so it must lie
                    // within 0 to 2.
                    setName(mImageLayout.getTitle());
                    mZoomView.smoothZoomTo(2f,
                            data.get(position).getWidth() * UtilScreen.getScreenWidth(mContext) / 720,
                            data.get(position).getHeight() * UtilScreen.getScreenHeight(mContext) / 1280);
                    bottomView.setPosition(data.get(position).getPosition());
                    bottomView.show();
                }

            }

            @Override
            public void dismiss() {
                bottomView.dismiss();

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the bottom panel each time the screen comes back to the foreground, for example
        // after the scenic screen closes.
        bottomView.reset();
    }
}
