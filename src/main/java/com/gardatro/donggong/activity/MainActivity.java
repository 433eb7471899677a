/*
 * Hosts five fragments in a ScrollViewPager that five bottom image buttons drive. onCreate marks
 * the first button as selected and builds the pager, and each later button click reaches
 * selectTheme. selectTheme clears every button's selected state, selects the clicked button, and
 * jumps the pager to the matching page. It also sets the top padding and the status bar tint for
 * that page. Leaving the screen takes two back presses within two seconds, and the second one also
 * stops the home fragment's music and ends the login activity before the process exits.
 */
package com.gardatro.donggong.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.gardatro.donggong.R;
import com.gardatro.donggong.base.BaseActivity;
import com.gardatro.donggong.frament.HomeFragment;
import com.gardatro.donggong.frament.IntroductFragment;
import com.gardatro.donggong.frament.KnowFragment;
import com.gardatro.donggong.frament.MoreFragment;
import com.gardatro.donggong.frament.RimFragment;
import com.gardatro.donggong.util.UtilState;
import com.gardatro.donggong.widget.ScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    @Bind(R.id.iv_1)
    ImageButton iv1;
    @Bind(R.id.iv_2)
    ImageButton iv2;
    @Bind(R.id.iv_3)
    ImageButton iv3;
    @Bind(R.id.iv_4)
    ImageButton iv4;
    @Bind(R.id.iv_5)
    ImageButton iv5;
    @Bind(R.id.vp_home)
    ScrollViewPager vp;
    private FragmentPagerAdapter adapter;
    /**
     * The order of this list sets the page indices: 0 is home and 4 is more. These match the
     * indices that selectTheme passes to setCurrentItem.
     */
    private List<Fragment> mFragments;
    /**
     * Holds the time of the last back press that showed the exit toast. Starting at 0 means the
     * first press always shows the toast, because the current time minus 0 is far above 2000.
     */
    private long exitTime = 0;
    /**
     * Kept in a field so that onBackPressed can call destroyMusic on the home page.
     */
    private HomeFragment homeFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The pager starts on page 0, so the first tab is marked selected to match it.
        iv1.setSelected(true);
        initPager();
    }


    private void initPager() {
        mFragments = new ArrayList<>();
        homeFragment = new HomeFragment();
        mFragments.add(homeFragment);
        mFragments.add(new IntroductFragment());
        mFragments.add(new KnowFragment());
        mFragments.add(new RimFragment());
        mFragments.add(new MoreFragment());
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {

                // Returns the same instance that initPager built, rather than a new fragment each
                // time.
                return mFragments.get(position);
            }

            @Override
            public int getCount() {

                return mFragments.size();
            }
        };
        vp.setAdapter(adapter);
        // A limit equal to the page count (5) keeps every page alive, because no page is more than
        // 4 away from another. Switching tabs therefore never recreates a fragment.
        vp.setOffscreenPageLimit(mFragments.size());// 缓存的页面


    }

    @OnClick({R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5})
    public void selectTheme(View view) {
        // All five buttons are cleared first, so exactly one button is selected once the switch
        // below has run.
        iv1.setSelected(false);
        iv2.setSelected(false);
        iv3.setSelected(false);
        iv4.setSelected(false);
        iv5.setSelected(false);

        switch (view.getId()) {
            case R.id.iv_1:
                iv1.setSelected(true);
                // The first two pages reset the top padding to zero and use a transparent tint, so
                // their content draws under the status bar.
                topView.setPadding(0, 0, 0, 0);
                tintManager.setStatusBarTintResource(R.color.state_bg_transparent);
                // Passing false makes the pager jump straight to the page without a smooth scroll.
                vp.setCurrentItem(0, false);
                break;
            case R.id.iv_2:
                iv2.setSelected(true);
                vp.setCurrentItem(1, false);
                topView.setPadding(0, 0, 0, 0);
                tintManager.setStatusBarTintResource(R.color.state_bg_transparent);
                break;
            case R.id.iv_3:
                iv3.setSelected(true);
                vp.setCurrentItem(2, false);
                // Pages 3 to 5 push the content down by the status bar height and use a solid tint
                // colour.
                setStatusBarHeight();
                tintManager.setStatusBarTintResource(R.color.color_theme_text);
                break;
            case R.id.iv_4:
                iv4.setSelected(true);
                vp.setCurrentItem(3, false);
                setStatusBarHeight();
                tintManager.setStatusBarTintResource(R.color.color_theme_text);
                break;
            case R.id.iv_5:
                vp.setCurrentItem(4, false);
                setStatusBarHeight();
                tintManager.setStatusBarTintResource(R.color.color_theme_text);
                iv5.setSelected(true);
                break;
        }

    }

    @Override
    protected int setStatusBarColor() {
        return R.color.state_bg_transparent;
    }

    @Override
    protected boolean isFits() {
        return false;
    }

    public void setStatusBarHeight() {//设置上稍微平移一下 避免导航栏遮挡标题栏
        // Below KitKat the padding is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            topView.setPadding(0, UtilState.getStatusBarHeight(this), 0, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Example: with exitTime 0, a press at 10000 ms gives 10000 > 2000, so the toast shows and
        // exitTime becomes 10000. A press at 11500 gives 1500, so the app exits. A press at 12500
        // instead gives 2500, which shows the toast again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            // homeFragment is set in initPager, so it is non-null once onCreate has run.
            homeFragment.destroyMusic();
            LoginActivity.endSelf();
            finish();
            // Ends the whole process after finishing, rather than only closing this activity.
            System.exit(0);
        }
    }
}
