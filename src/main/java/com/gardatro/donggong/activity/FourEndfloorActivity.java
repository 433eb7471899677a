/*
 * Shows the final map of the 4-hour route on the two-play layout: an ImageLayout placed inside a
 * ZoomView, with a BottomView panel tied to stop numbers in XianLu.xl2. initData places two
 * markers at coordinates on a 720×1280 reference grid, scales them to the real screen and zooms to
 * stop 41 at start. Tapping a marker either closes the page (index 1, the end icon) or zooms to
 * that marker and points the title and panel at its stop, while onResume resets the panel and the
 * scenic button opens JdFourActivity.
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

/**
 * 4小时行程的终点页
 */
public class FourEndfloorActivity extends BasePhotoActivity {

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
        // The panel is created before initData, which calls setContentCls, setPosition and show on
        // it.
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
        final ArrayList<PointSimple> data = new ArrayList<PointSimple>();
        // The last three arguments are the marker's x and y on the 720×1280 grid and its stop
        // index in XianLu.xl2, read back through getWidth, getHeight and getPosition.
        data.add(new PointSimple(R.drawable.icon_42, 518, 715, 41));
        data.add(new PointSimple(R.drawable.icon_end, 200, 910, 1));
        // The opening zoom targets grid point (487, 720), scaled to the screen. Example: on a
        // 1080×1920 screen, 1080*487/720 is 730 after integer division and 1920*720/1280 is 1080.
        mZoomView.smoothZoomTo(2, UtilScreen.getScreenWidth(mContext) * 487 / 720, UtilScreen.getScreenHeight(mContext) * 720 / 1280);
        mImageLayout.setContentCls(JdFourContentActivity.class);
        bottomView.setContentCls(JdFourContentActivity.class);
        mImageLayout.setTag(1);
        mImageLayout.setStartMusic(41);
        // The title and panel are set to stop 41 at start, matching the first marker, so the page
        // opens already on it.
        setName(XianLu.xl2[41]);
        bottomView.setPosition(41);
        bottomView.show();
        mImageLayout.setPoints(data);
        mImageLayout.setImgBg(UtilScreen.getScreenWidth(this), UtilScreen.getScreenHeight(this), R.drawable.four_end);
        mImageLayout.setPointListener(new PointListener() {

            @Override
            public void setOnClickPosition(int position) {
                // Index 1 is the end-icon marker, and tapping it closes this page.
                if (position == 1) {
                    finish();
                } else {
                    // Converts the marker's grid position to pixels the same way as the opening
                    // zoom. Example: marker 0 at (518, 715) on a 1080×1920 screen gives 777 and
                    // 1072.
                    mZoomView.smoothZoomTo(2,
                            data.get(position).getWidth() * UtilScreen.getScreenWidth(mContext) / 720,
                            data.get(position).getHeight() * UtilScreen.getScreenHeight(mContext) / 1280);
                    mImageLayout.setTvTitle(XianLu.xl2[data.get(position).getPosition()]);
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
        // Each time the page returns to the front, the panel is reset.
        bottomView.reset();
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.color_trip_state;
    }
}
