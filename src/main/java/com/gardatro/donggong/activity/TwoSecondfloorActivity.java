/*
 * Shows the second-floor map with 35 tappable points and the way back down. initData builds the
 * point list, lowers every position by one, zooms to (168, 747), starts on point 1, then
 * configures ImageLayout and registers a PointListener. A tap on index 10 opens
 * TwoReturnFirstfloorActivity and closes this screen. Any other tap zooms to the point, updates
 * the title, and sets the bottom panel and the music location, with the one five-argument entry
 * mapped to position 1 and music location 1.
 */
package com.gardatro.donggong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.animation.Animation;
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

public class TwoSecondfloorActivity extends BasePhotoActivity {

    private BottomView bottomView;
    @Bind(R.id.imagelayout)
    ImageLayout mImageLayout;
    @Bind(R.id.zoomview)
    ZoomView mZoomView;
    @Bind(R.id.rl_two)
    RelativeLayout rlTwo;
    private Animation animation;
    private boolean isAnim=true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_play_first);

        // initData shows bottomView and uses it in the listener, so it is built before initData
        // runs.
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
        // The order of the list, not the icon number, sets the tap index. icon_27 sits at index 4
        // after icon_29, and the icon_2 and icon_3 entries fill indices 32 to 34.
        ArrayList<PointSimple> data = new ArrayList<>();
        data.add(new PointSimple(R.drawable.icon_25, 265, 202, 25));
        data.add(new PointSimple(R.drawable.icon_26, 251, 242, 26));
        data.add(new PointSimple(R.drawable.icon_28, 325, 240, 28));
        data.add(new PointSimple(R.drawable.icon_29, 367, 240, 29));
        data.add(new PointSimple(R.drawable.icon_27, 299, 270, 27));
        data.add(new PointSimple(R.drawable.icon_30, 350, 283, 30));
        data.add(new PointSimple(R.drawable.icon_31, 323, 325, 31));
        data.add(new PointSimple(R.drawable.icon_32, 318, 415, 32));
        data.add(new PointSimple(R.drawable.icon_33, 316, 460, 33));
        data.add(new PointSimple(R.drawable.icon_34, 238, 450, 34));
        data.add(new PointSimple(R.drawable.icon_35, 185, 460, 35));
        data.add(new PointSimple(R.drawable.icon_24, 183, 208, 24));
        data.add(new PointSimple(R.drawable.icon_23, 136, 205, 23));
        data.add(new PointSimple(R.drawable.icon_22, 115, 242, 22));
        data.add(new PointSimple(R.drawable.icon_21, 145, 272, 21));
        data.add(new PointSimple(R.drawable.icon_20, 115, 285, 20));
        data.add(new PointSimple(R.drawable.icon_19, 145, 312, 19));
        data.add(new PointSimple(R.drawable.icon_18, 115, 331, 18));
        data.add(new PointSimple(R.drawable.icon_17, 145, 350, 17));
        data.add(new PointSimple(R.drawable.icon_16, 115, 380, 16));
        data.add(new PointSimple(R.drawable.icon_15, 145, 388, 15));
        data.add(new PointSimple(R.drawable.icon_14, 115, 430, 14));
        data.add(new PointSimple(R.drawable.icon_13, 148, 460, 13));
        data.add(new PointSimple(R.drawable.icon_12, 135, 540, 12));
        data.add(new PointSimple(R.drawable.icon_11, 163, 573, 11));
        data.add(new PointSimple(R.drawable.icon_10, 217, 580, 10));
        data.add(new PointSimple(R.drawable.icon_9, 365, 610, 9));
        data.add(new PointSimple(R.drawable.icon_8, 365, 681, 8));
        data.add(new PointSimple(R.drawable.icon_7, 346, 726, 7));
        data.add(new PointSimple(R.drawable.icon_6, 344, 776, 6));
        data.add(new PointSimple(R.drawable.icon_5, 255, 757, 5));
        data.add(new PointSimple(R.drawable.icon_4, 224, 760, 4));

        // The only entry built with the five-argument constructor. The listener treats it
        // specially through getSamePosition.
        data.add(new PointSimple(R.drawable.icon_2, 127, 737, 1,1));
        data.add(new PointSimple(R.drawable.icon_2, 201, 737, 2));
        data.add(new PointSimple(R.drawable.icon_3, 168, 767, 3));

        // Positions are zero-based in the bottom view
        for (int i = 0; i < data.size(); i++) {
            // For example, icon_25's position 25 becomes 24, and the five-argument entry's 1
            // becomes 0.
            data.get(i).setPosition(data.get(i).getPosition() - 1);
        }

        // On a 1080×1920 screen this zooms to twice the size around (252, 1120), with 1120.5
        // truncated by integer division.
        mZoomView.smoothZoomTo(2f,
                UtilScreen.getScreenWidth(mContext) * 168 / 720,
                UtilScreen.getScreenHeight(mContext) * 747 / 1280);
        mImageLayout.setTag(10);
        // With 35 entries this is 32, the index of the five-argument icon_2 entry.
        mImageLayout.setStartTag(data.size() - 3);
        setName(XianLu.xl1[1]);
        bottomView.setPosition(1);
        bottomView.show();
        mImageLayout.setMusicType(2);
        mImageLayout.setStartMusic(1);
        mImageLayout.setPoints(data);
        mImageLayout.setImgBg(UtilScreen.getScreenWidth(this), UtilScreen.getScreenHeight(this), R.drawable.seconimage);
        mImageLayout.setPointListener(new PointListener() {
            @Override
            public void setOnClickPosition(int position) {

                // Point 10 leads back down to the first floor
                if (position == 10) {
                    // Index 10 is the icon_35 entry, and TwoReturnFirstfloorActivity opens on that
                    // same point, with xl1[34] and bottom position 34.
                    startActivity(new Intent(TwoSecondfloorActivity.this, TwoReturnFirstfloorActivity.class));
                    finish();
                } else {
                    mZoomView.smoothZoomTo(2f,
                            data.get(position).getWidth() * UtilScreen.getScreenWidth(mContext) / 720,
                            data.get(position).getHeight() * UtilScreen.getScreenHeight(mContext) / 1280);
                    setName(mImageLayout.getTitle());
                    // The lowered position is set first and may be overridden just below. Tapping
                    // index 32 ends at position 1 after the override, and tapping index 33
                    // (icon_2, 2 lowered to 1) also shows position 1 through this line.
                    bottomView.setPosition(data.get(position).getPosition());

                    // For the five-argument entry this picks music location 1 and replaces the 0
                    // set above with bottom position 1. Otherwise the music location is 41.
                    if (data.get(position).getSamePosition() == 1) {
                        mImageLayout.setMusicLocation(1);
                        bottomView.setPosition(1);
                    } else
                        mImageLayout.setMusicLocation(41);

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
        // Resets the bottom panel each time this screen is resumed, such as after the scenic
        // screen closes.
        bottomView.reset();
    }
}
