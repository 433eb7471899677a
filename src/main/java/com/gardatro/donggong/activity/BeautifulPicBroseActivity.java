/*
 * Lets the user swipe through every picture from Pic.getResId() one page at a time, starting at
 * the index in the "position" extra, with a one-based counter kept in sync. initPager builds one
 * fragment per picture up front and serves them from a list, so the adapter never creates
 * fragments itself.
 */
package com.gardatro.donggong.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;

import com.gardatro.donggong.R;
import com.gardatro.donggong.base.BaseActivity;
import com.gardatro.donggong.data.Pic;
import com.gardatro.donggong.frament.PicBroseFragment;

import java.util.ArrayList;
import java.util.List;

public class BeautifulPicBroseActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.vp_pic)
    ViewPager mViewPager;

    private List<Fragment> mFragments;
    private FragmentPagerAdapter mFragmentPagerAdapter;
    private List<Integer> pics;
    private int position;
    @Bind(R.id.tv_number)
    TextView tv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_brose);
        // A missing extra gives 0, the first picture; the caller must pass an index below the
        // picture count.
        position = getIntent().getIntExtra("position", 0);
        initPager();
    }

    private void initPager() {
        pics = Pic.getResId();
        mFragments = new ArrayList<Fragment>();
        for (int i = 0; i < pics.size(); i++) {
            mFragments.add(new PicBroseFragment(pics.get(i)));
        }
        mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // This parameter shadows the activity's position field; it is the page the pager
                // asks for.
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };
        tv.setText((position + 1) + "/" + mFragments.size());
        mViewPager.setAdapter(mFragmentPagerAdapter);
        // Keeps up to three pages on each side of the current one alive, instead of ViewPager's
        // default of one.
        mViewPager.setOffscreenPageLimit(3);//预存加载的fragment界面
        mViewPager.setCurrentItem(position, false);
        // Attached after the initial jump, so that jump reports no selection; the start page's
        // counter is set by hand above, e.g. position 4 with 10 fragments shows "5/10".
        mViewPager.setOnPageChangeListener(this);
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.state_bg_transparent;
    }

    @Override
    protected boolean isFits() {
        return false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        tv.setText((position + 1) + "/" + mFragments.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
