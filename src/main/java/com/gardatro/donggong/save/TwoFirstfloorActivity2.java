/*
 * Shows a floor map with tappable points over a zoomable background, plus a bottom panel. initData
 * gives three points to ImageLayout and registers a listener. Tapping the last point opens
 * TwoSecondfloorActivity, tapping any other point zooms in on it and shows the panel, and the
 * layout's dismiss callback hides the panel. The scenic button opens JdActivity, and onResume
 * resets the panel each time the screen comes back.
 */
package com.gardatro.donggong.save;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.gardatro.donggong.R;
import com.gardatro.donggong.activity.JdActivity;
import com.gardatro.donggong.activity.TwoSecondfloorActivity;
import com.gardatro.donggong.base.BaseActivity;
import com.gardatro.donggong.bean.PointSimple;
import com.gardatro.donggong.listener.PointListener;
import com.gardatro.donggong.util.UtilScreen;
import com.gardatro.donggong.view.BottomView;
import com.gardatro.donggong.widget.ImageLayout;
import com.gardatro.donggong.widget.ZoomView;

import java.util.ArrayList;

public class TwoFirstfloorActivity2 extends BaseActivity {

    @Bind(R.id.imagelayout)
    ImageLayout mImageLayout;
    @Bind(R.id.zoomview)
    ZoomView mZoomView;
    private Animation animation;
    private boolean isAnim = true;
    @Bind(R.id.rl_two)
    RelativeLayout rlTwo;
    private BottomView bottomView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_play_first);
        initData();
        // Created after initData. This works because the listener reads bottomView only when a
        // point is tapped, which happens after onCreate has finished; onResume also needs it to be
        // non-null.
        bottomView = new BottomView(this);
        bottomView.addLocation(rlTwo);
    }

    @OnClick(R.id.iv_scenic)
    void onScenic() {
        startActivity(new Intent(this, JdActivity.class));
    }

    private void initData() {
        final ArrayList<PointSimple> data = new ArrayList<PointSimple>();
        // The start point gets no position argument and is set up through setters, unlike the
        // numbered points.
        PointSimple s0 = new PointSimple();
        s0.setWidth(189);
        s0.setHeight(910);
        s0.setPointResId(R.drawable.icon_start);
        data.add(s0);

        data.add(new PointSimple(R.drawable.icon_1, 165, 871, 0));
        data.add(new PointSimple(R.drawable.icon_2, 162, 751, 1));

        mImageLayout.setTag(2);
        mImageLayout.setPoints(data);
        mImageLayout.setImgBg(UtilScreen.getScreenWidth(this), UtilScreen.getScreenHeight(this), R.drawable.t2);

        mImageLayout.setPointListener(new PointListener() {

            @Override
            public void setOnClickPosition(int position) {
                // The last point leads to the next floor; the others zoom in on the point (coordinates are for 720x1280)
                if (position == data.size() - 1) {
                    startActivity(new Intent(TwoFirstfloorActivity2.this, TwoSecondfloorActivity.class));
                } else {
                    // Scales the 720x1280 design coordinates to the screen, multiplying before
                    // dividing so integer division loses little. On a 1080x1920 screen, s0 (189,
                    // 910) maps to 1080*189/720 = 283 and 1920*910/1280 = 1365, and the view zooms
                    // to factor 2 there.
                    mZoomView.smoothZoomTo(2, UtilScreen.getScreenWidth(mContext) * data.get(position).getWidth() / 720,
                            UtilScreen.getScreenHeight(mContext) * data.get(position).getHeight() / 1280);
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
        // Runs on every return to the screen, including the first start right after onCreate, so
        // bottomView must already exist.
        bottomView.reset();
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.color_trip_state;
    }
}
