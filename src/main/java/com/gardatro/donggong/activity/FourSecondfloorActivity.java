/*
 * Shows the second floor of the four-hour route: seventeen markers on a zoomable map, tied to a
 * title, a bottom panel and music. initData builds the markers, shifts those whose position is
 * above 6, opens on position 1 and installs a tap listener. The tapped list index picks a marker,
 * and that marker's position value then chooses the title, the panel entry and the music. Index 9
 * carries position 16; tapping it opens FourThirdfloorActivity, which itself opens on position 16,
 * and finishes this screen.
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

public class FourSecondfloorActivity extends BasePhotoActivity {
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
        // The panel must exist before initData, which configures and shows it, and before onResume
        // resets it.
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
        // The fifth argument 1 comes back through getSamePosition(). The click handler then treats
        // this point as position 1 for title, bottom view and music.
        data.add(new PointSimple(R.drawable.icon_2, 123, 737, 0, 1));
        // List order is not position order. Indices 7 and 8 hold positions 8 and 7, and indices 9
        // to 16 hold positions 16 down to 9.
        data.add(new PointSimple(R.drawable.icon_2, 201, 737, 1));
        data.add(new PointSimple(R.drawable.icon_3, 163, 767, 2));
        data.add(new PointSimple(R.drawable.icon_4, 228, 760, 3));
        data.add(new PointSimple(R.drawable.icon_5, 204, 858, 4));
        data.add(new PointSimple(R.drawable.icon_6, 205, 972, 5));
        data.add(new PointSimple(R.drawable.icon_7, 218, 1045, 6));
        data.add(new PointSimple(R.drawable.icon_9, 465, 1025, 8));
        data.add(new PointSimple(R.drawable.icon_8, 338, 1050, 7));
        data.add(new PointSimple(R.drawable.icon_four_17, 282, 1082, 16));
        data.add(new PointSimple(R.drawable.icon_16, 308, 1080, 15));
        data.add(new PointSimple(R.drawable.icon_15, 331, 1090, 14));
        data.add(new PointSimple(R.drawable.icon_14, 356, 1090, 13));
        data.add(new PointSimple(R.drawable.icon_13, 382, 1090, 12));
        data.add(new PointSimple(R.drawable.icon_12, 410, 1090, 11));
        data.add(new PointSimple(R.drawable.icon_11, 438, 1090, 10));
        data.add(new PointSimple(R.drawable.icon_10, 467, 1076, 9));


        // offset the coordinates of the points after position 6
        for (int i = 0; i < data.size(); i++) {
            PointSimple point=data.get(i);
            // Example: index 9 (282, 1082, position 16) becomes (300, 1100). Indices 0 to 6 have
            // positions 0 to 6 and are left unchanged.
            if (point.getPosition()>6){
                point.setWidth(point.getWidth()+18);
                point.setHeight(point.getHeight()+18);
            }
        }


        // The first zoom centres on reference point (168, 747), scaled from 720 by 1280 to the
        // screen.
        mZoomView.smoothZoomTo(2f, UtilScreen.getScreenWidth(mContext)
                * 168 / 720, UtilScreen.getScreenHeight(mContext)
                * 747 / 1280);
        mImageLayout.setContentCls(JdFourContentActivity.class);
        bottomView.setContentCls(JdFourContentActivity.class);
        mImageLayout.setTag(9);
        mImageLayout.setStartTag(0);
        // The screen opens as position 1 for music, name and panel. This matches how the listener
        // treats index 0.
        mImageLayout.setStartMusic(1);
        setName(XianLu.xl2[1]);
        bottomView.setPosition(1);
        bottomView.show();
        mImageLayout.setPoints(data);
        mImageLayout.setImgBg(UtilScreen.getScreenWidth(this),
                UtilScreen.getScreenHeight(this), R.drawable.four_two);
        mImageLayout.setPointListener(new PointListener() {
            @Override
            public void setOnClickPosition(int position) {
                // Index 9 is the marker with position 16. Every other index falls to the zoom
                // branch.
                if (position == 9) {
                    startActivity(new Intent(FourSecondfloorActivity.this, FourThirdfloorActivity.class));
                    finish();
                } else {
                    mZoomView.smoothZoomTo(2f, data.get(position).getWidth()
                                    * UtilScreen.getScreenWidth(mContext)
                                    / 720,
                            data.get(position).getHeight()
                                    * UtilScreen.getScreenHeight(mContext) / 1280);
                    // Index 0 has position value 0 but stands for position 1, so it gets title
                    // xl2[1]. Other indices use their own position, so xl2 needs entries up to
                    // index 16.
                    if (position!=0){
                        mImageLayout.setTvTitle(XianLu.xl2[data.get(position).getPosition()]);
                    }else {
                        mImageLayout.setTvTitle(XianLu.xl2[1]);
                    }
                    setName(mImageLayout.getTitle());
                    // This is set from the position value first, then overwritten with 1 for the
                    // point whose samePosition is 1.
                    bottomView.setPosition(data.get(position).getPosition());
                    if (data.get(position).getSamePosition() == 1) {
                        bottomView.setPosition(1);
                        mImageLayout.setMusicLocation(1);
                    } else {
                        // Every point whose samePosition is not 1 passes 41 to setMusicLocation.
                        mImageLayout.setMusicLocation(41);
                    }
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
        // Resets the panel on each return; bottomView was already created in onCreate.
        bottomView.reset();
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.color_trip_state;
    }
}
