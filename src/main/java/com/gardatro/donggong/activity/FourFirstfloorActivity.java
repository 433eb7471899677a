/*
 * Shows the first floor of a four-hour route as a zoomable map with three tappable markers and a
 * bottom panel. onCreate sets the layout, builds the BottomView and links it to the map layout,
 * then initData places the markers, zooms in and installs the tap listener. Tapping the last
 * marker opens FourSecondfloorActivity and closes this screen. Any other tap zooms to that marker
 * and updates the name and the panel. onResume resets the panel whenever the screen comes back.
 */
package com.gardatro.donggong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class FourFirstfloorActivity extends BasePhotoActivity {
    @Bind(R.id.imagelayout)
    ImageLayout mImageLayout;
    @Bind(R.id.zoomview)
    ZoomView mZoomView;
    @Bind(R.id.rl_two)
    RelativeLayout rlTwo;
    @Bind(R.id.tv_head)
    TextView tvHead;

    /**
     * Created in onCreate before initData runs, because initData, the tap listener and onResume
     * all use it.
     */
    private BottomView bottomView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_play_first);
        // tvHead is used right after setContentView, so the bound views must already be set when
        // it returns.
        tvHead.setText("4小时行程");
        bottomView = new BottomView(this);
        bottomView.addLocation(rlTwo);
        bottomView.setImageLayout(mImageLayout);
        initData();
    }

    @OnClick(R.id.iv_scenic)
    void onScenic() {
        startActivity(new Intent(this, JdFourActivity.class));
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.color_trip_state;
    }

    private void initData() {
        // This is final so the listener can read it later. The list index is the tap position the
        // listener receives, which is not the same as a marker's own position value.
        final ArrayList<PointSimple> data = new ArrayList<>();
        PointSimple simple = new PointSimple();
        simple.setWidth(189);
        simple.setHeight(910);
        simple.setPointResId(R.drawable.icon_start);
        data.add(simple);
        data.add(new PointSimple(R.drawable.icon_1, 165, 871, 0));
        data.add(new PointSimple(R.drawable.icon_2, 162, 751, 1));

        // Marker coordinates sit in a 720 by 1280 reference space and are scaled to the screen.
        // For example, x 165 on a 1080-pixel-wide screen gives 165 × 1080 / 720 = 247.5, which is
        // 247 with int arithmetic. This is the spot of the first numbered marker.
        mZoomView.smoothZoomTo(2f, UtilScreen.getScreenWidth(mContext)
                * 165 / 720, UtilScreen.getScreenHeight(mContext)
                * 871 / 1280);
        mImageLayout.setContentCls(JdFourContentActivity.class);
        bottomView.setContentCls(JdFourContentActivity.class);
        mImageLayout.setTag(2);
        mImageLayout.setStartTag(1);
        setName(XianLu.xl2[0]);
        bottomView.show();
        mImageLayout.setPoints(data);
        mImageLayout.setImgBg(UtilScreen.getScreenWidth(this),
                UtilScreen.getScreenHeight(this), R.drawable.t2);
        mImageLayout.setPointListener(new PointListener() {
            @Override
            public void setOnClickPosition(int position) {
                // the last point leads on to the next floor
                if (position == data.size() - 1) {
                    startActivity(new Intent(FourFirstfloorActivity.this, FourSecondfloorActivity.class));
                    finish();
                } else {
                    // With three markers, only indices 0 and 1 reach this branch. Each zooms to
                    // its own reference coordinates, scaled the same way as the first zoom.
                    mZoomView.smoothZoomTo(2f, data.get(position).getWidth()
                                    * UtilScreen.getScreenWidth(mContext)
                                    / 720,
                            data.get(position).getHeight()
                                    * UtilScreen.getScreenHeight(mContext) / 1280);
                    setName(mImageLayout.getTitle());
                    // The panel is keyed by the marker's own position value, not by the list
                    // index.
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
        // Runs on every return to this screen; onCreate has always created bottomView before this
        // point.
        bottomView.reset();
    }

}
