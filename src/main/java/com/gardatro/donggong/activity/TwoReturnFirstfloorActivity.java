/*
 * Shows the first-floor map on the way back, with points for positions 34 to 40 plus an end point.
 * initData offsets every point, zooms to the icon_35 entry, puts point 34 in the title and the
 * bottom panel, then configures ImageLayout and a PointListener. Tapping the end point closes the
 * screen. Tapping any other point zooms to it and updates the title and the bottom panel.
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

public class TwoReturnFirstfloorActivity extends BasePhotoActivity {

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

        // initData shows bottomView and uses it inside the listener, so it is created first.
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
        // Entries run from icon_41 down to icon_35, so tap index 6 is position 34 and index 7, the
        // end icon, is the last entry.
        ArrayList<PointSimple> data = new ArrayList<>();
        data.add(new PointSimple(R.drawable.icon_41, 355, 687, 40));
        data.add(new PointSimple(R.drawable.icon_40, 498, 470, 39));
        data.add(new PointSimple(R.drawable.icon_39, 398, 472, 38));
        data.add(new PointSimple(R.drawable.icon_38, 313, 472, 37));
        data.add(new PointSimple(R.drawable.icon_37, 288, 472, 36));
        data.add(new PointSimple(R.drawable.icon_36, 234, 472, 35));
        data.add(new PointSimple(R.drawable.icon_35, 158, 481, 34));
        data.add(new PointSimple(R.drawable.icon_end, 189, 930, 2));

        // Shift every point slightly to fit this map image
        for (int i = 0; i <data.size() ; i++) {
            // For example, the icon_41 entry at (355, 687) becomes (360, 667).
            data.get(i).setHeight(data.get(i).getHeight()-20);
            data.get(i).setWidth(data.get(i).getWidth()+5);
        }

        // Uses the icon_35 entry's listed coordinates (158, 481) as written, without the offset.
        // On a 1080×1920 screen the zoom centre is (237, 721), with 721.5 truncated.
        mZoomView.smoothZoomTo(2f,
                UtilScreen.getScreenWidth(mContext) * 158 / 720,
                UtilScreen.getScreenHeight(mContext) * 481 / 1280);
        mImageLayout.setTag(10);
        mImageLayout.setStartTag(6);
        mImageLayout.setStartMusic(34);
        // Index 34 matches the icon_35 entry's position, so the title and the bottom panel open on
        // the point the zoom targets.
        setName(XianLu.xl1[34]);
        bottomView.setPosition(34);

        bottomView.show();
        mImageLayout.setMusicType(2);
        mImageLayout.setPoints(data);
        mImageLayout.setImgBg(UtilScreen.getScreenWidth(this), UtilScreen.getScreenHeight(this), R.drawable.third);
        mImageLayout.setPointListener(new PointListener() {
            @Override
            public void setOnClickPosition(int position) {
                // The last entry is the end icon. finish closes this screen without starting
                // another, so the screen below it on the back stack reappears.
                if (position == data.size()-1) {
                    finish();
                } else {
                    mZoomView.smoothZoomTo(2f,
                            data.get(position).getWidth() * UtilScreen.getScreenWidth(mContext) / 720,
                            data.get(position).getHeight() * UtilScreen.getScreenHeight(mContext) / 1280);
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
        // Restores the bottom panel whenever this screen is resumed.
        bottomView.reset();
    }
}
