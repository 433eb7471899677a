/*
 * Every screen gets a translucent status bar tinted with the colour from setStatusBarColor. The
 * setContentView override records the layout's root, pads it down by the status bar height when
 * isFits is true, and binds ButterKnife fields. Subclasses override the two hooks to change colour
 * or layout; the helpers turn null text into empty and show a track's download state.
 */
package com.gardatro.donggong.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardatro.donggong.R;
import com.gardatro.donggong.util.D;
import com.gardatro.donggong.util.UtilState;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.io.File;

/**
 * Base of the app's screens: a tinted status bar, ButterKnife binding and small view helpers.
 */
public class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected View topView;
    protected SystemBarTintManager tintManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Translucent status exists from KitKat on; the content then runs under the bar, which is
        // why setContentView pads it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        // setStatusBarColor is called here, before the subclass's own onCreate body runs, so an
        // override must not rely on fields set there.
        tintManager.setStatusBarTintResource(setStatusBarColor());
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The first child of the content frame is the root of the inflated layout, and the padding
        // goes on it.
        topView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        if (isFits()) {
            topView.setPadding(0, UtilState.getStatusBarHeight(this), 0, 0);
        }
        // ButterKnife fields exist only from here on, so subclasses must call setContentView
        // before touching them.
        ButterKnife.bind(this);
    }

    /** The colour resource of the status bar. */
    protected int setStatusBarColor() {
        return R.color.color_theme_text;
    }

    /** Whether the content keeps clear of the status bar. */
    protected boolean isFits() {
        return true;
    }

    protected void setText(TextView tv, String text) {
        tv.setText(text == null ? "" : text);
    }

    protected void setHtml(TextView tv, String html) {
        tv.setText(html == null ? "" : Html.fromHtml(html));
    }

    protected void setImageResource(ImageView iv, int resId) {
        iv.setImageResource(resId);
    }

    /**
     * Shows whether the voice pack holding this track is on the device; true when it is.
     */
    protected boolean setDownload(ImageView iv, String mp3Url) {
        // D.getLocalMusic gives the track's local path; both the icon and the result follow
        // whether that file exists.
        boolean has = new File(D.getLocalMusic(mp3Url)).exists();
        iv.setImageResource(has ? R.drawable.okdownload : R.drawable.idownload);
        return has;
    }
}
