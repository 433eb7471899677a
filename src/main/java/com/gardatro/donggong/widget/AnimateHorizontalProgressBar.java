/*
 * A horizontal progress bar that animates to each new value passed to setProgress instead of
 * jumping to it.
 */
package com.gardatro.donggong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The download progress bar: a horizontal bar that moves smoothly to each new value.
 */
public class AnimateHorizontalProgressBar extends ProgressBar {

    public AnimateHorizontalProgressBar(Context context, AttributeSet attrs) {
        // The style attribute forces the horizontal look, whatever the layout gives.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    @Override
    public synchronized void setProgress(int progress) {
        // The two-argument form with true does the animating.
        super.setProgress(progress, true);
    }
}
