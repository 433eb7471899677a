/*
 * Shows the third floor of the four-hour route: twenty-six markers on a zoomable map with a title,
 * a bottom panel and music. initData builds the markers, shifts each one by its position band,
 * opens on position 16 and installs a tap listener. Tapping list index 0, the marker with position
 * 41, opens FourEndfloorActivity and finishes this screen. Any other tap zooms to that marker and
 * updates the title and panel from its position value.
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

public class FourThirdfloorActivity extends BasePhotoActivity {
    @Bind(R.id.imagelayout)
    ImageLayout mImageLayout;
    @Bind(R.id.zoomview)
    ZoomView mZoomView;
    @Bind(R.id.rl_two)
    RelativeLayout rlTwo;
    @Bind(R.id.tv_head)
    TextView tvHead;

    private BottomView bottomView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_play_first);
        tvHead.setText("4小时行程");
        // Created before initData, which configures the panel, shows it and refers to it from the
        // tap listener.
        bottomView = new BottomView(this);
        bottomView.addLocation(rlTwo);
        bottomView.setImageLayout(mImageLayout);
        initData();
    }

    @OnClick(R.id.iv_scenic)
    void onScenic() {
        startActivity(new Intent(this, JdFourActivity.class));
    }

    private void initData() {
        final ArrayList<PointSimple> data = new ArrayList<>();
        // Indices 0 to 16 hold positions 41 down to 25. Indices 17 to 20 hold 22, 20, 18 and 16,
        // and indices 21 to 25 hold 24, 23, 21, 19 and 17.
        data.add(new PointSimple(R.drawable.icon_42, 470, 700, 41));
        data.add(new PointSimple(R.drawable.icon_41, 505, 695, 40));
        data.add(new PointSimple(R.drawable.icon_40, 542, 710, 39));
        data.add(new PointSimple(R.drawable.icon_39, 523, 735, 38));
        data.add(new PointSimple(R.drawable.icon_38, 545, 760, 37));
        data.add(new PointSimple(R.drawable.icon_37, 525, 786, 36));
        data.add(new PointSimple(R.drawable.icon_36, 550, 813, 35));
        data.add(new PointSimple(R.drawable.icon_four_35, 556, 857, 34));
        data.add(new PointSimple(R.drawable.icon_34, 525, 879, 33));
        data.add(new PointSimple(R.drawable.icon_33, 560, 902, 32));
        data.add(new PointSimple(R.drawable.icon_32, 525, 924, 31));
        data.add(new PointSimple(R.drawable.icon_31, 561, 943, 30));
        data.add(new PointSimple(R.drawable.icon_30, 558, 978, 29));
        data.add(new PointSimple(R.drawable.icon_29, 523, 1000, 28));
        data.add(new PointSimple(R.drawable.icon_28, 505, 1024, 27));
        data.add(new PointSimple(R.drawable.icon_27, 474, 1026, 26));
        data.add(new PointSimple(R.drawable.icon_26, 435, 1028, 25));
        data.add(new PointSimple(R.drawable.icon_23, 399, 1078, 22));
        data.add(new PointSimple(R.drawable.icon_21, 359, 1078, 20));
        data.add(new PointSimple(R.drawable.icon_19, 326, 1072, 18));
        data.add(new PointSimple(R.drawable.icon_17, 277, 1082, 16));
        data.add(new PointSimple(R.drawable.icon_25, 447, 1088, 24));
        data.add(new PointSimple(R.drawable.icon_24, 422, 1102, 23));
        data.add(new PointSimple(R.drawable.icon_22, 376, 1105, 21));
        data.add(new PointSimple(R.drawable.icon_20, 341, 1105, 19));
        data.add(new PointSimple(R.drawable.icon_18, 304, 1093, 17));

        // offset the point coordinates depending on their position
        for (int i = 0; i < data.size(); i++) {
            PointSimple simple=data.get(i);
            // x gets +20 below position 25 and +38 from 25 up; y gets +15 below 29 and +10 from 29
            // up. Example: index 0 (470, 700, position 41) becomes (508, 710), and index 20 (277,
            // 1082, position 16) becomes (297, 1097).
            if (simple.getPosition()<25) {
                simple.setWidth(simple.getWidth()+20);
            } else {
                simple.setWidth(simple.getWidth()+38);
            }
            if (simple.getPosition()<29) {
                simple.setHeight(simple.getHeight()+15);
            } else {
                simple.setHeight(simple.getHeight()+10);
            }
        }

        // The first zoom centres on reference point (287, 1071) in the 720 by 1280 space, scaled
        // to the screen.
        mZoomView.smoothZoomTo(2f, UtilScreen.getScreenWidth(mContext)
                * 287 / 720, UtilScreen.getScreenHeight(mContext)
                * 1071 / 1280);
        mImageLayout.setContentCls(JdFourContentActivity.class);
        bottomView.setContentCls(JdFourContentActivity.class);
        mImageLayout.setTag(0);
        // data.size() - 6 is 26 - 6 = 20, the index of the marker with position 16. That is the
        // position the following lines open on, and the position the second floor's exit marker
        // carries.
        mImageLayout.setStartTag(data.size() - 6);
        mImageLayout.setStartMusic(16);
        setName(XianLu.xl2[16]);
        bottomView.setPosition(16);
        bottomView.show();
        mImageLayout.setPoints(data);
        mImageLayout.setImgBg(UtilScreen.getScreenWidth(this),
                UtilScreen.getScreenHeight(this), R.drawable.four_three);
        mImageLayout.setPointListener(new PointListener() {
            @Override
            public void setOnClickPosition(int position) {
                // Index 0 is the marker with position 41. All other indices fall to the zoom
                // branch.
                if (position == 0) {
                    startActivity(new Intent(FourThirdfloorActivity.this, FourEndfloorActivity.class));
                    finish();
                } else {
                    // The zoom factor is 2.2 here, against 2 on the other two floors. Coordinates
                    // are scaled from 720 by 1280 as before.
                    mZoomView.smoothZoomTo(2.2f, data.get(position).getWidth()
                                    * UtilScreen.getScreenWidth(mContext)
                                    / 720,
                            data.get(position).getHeight()
                                    * UtilScreen.getScreenHeight(mContext) / 1280);
                    // Position values go up to 41, so xl2 needs at least 42 entries for every tap
                    // to find a title.
                    mImageLayout.setTvTitle(XianLu.xl2[data.get(position)
                            .getPosition()]);
                    setName(mImageLayout.getTitle());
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
        // Resets the panel each time the screen returns; onCreate has already created bottomView.
        bottomView.reset();
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.color_trip_state;
    }
}
