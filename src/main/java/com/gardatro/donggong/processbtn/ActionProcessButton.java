/*
 * A Button whose progress value drives its text and a bar drawn along its bottom edge. setProgress
 * saves the label when leaving 0, swaps in the loading text for 1 to 99 and puts the label back
 * otherwise, then redraws. onDraw paints the bar over the normal button.
 */
package com.gardatro.donggong.processbtn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button that shows progress: 0 is the normal button, 1 to 99 draws a bar along its bottom and
 * shows "加载中...", 100 is done.
 */
public class ActionProcessButton extends Button {

    private final Paint bar = new Paint();
    private CharSequence normalText;
    private int progress;

    public ActionProcessButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        bar.setColor(0xFF8B5A2B);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // The label is saved only when leaving 0, so repeated calls within 1 to 99 don't overwrite
        // it with the loading text. Example: going from 0 to 30 saves the label, and going from 30
        // to 100 restores it.
        if (this.progress == 0 && progress != 0) {
            normalText = getText();
        }
        this.progress = progress;
        if (progress > 0 && progress < 100) {
            setText("加载中...");
        } else if (normalText != null) {
            setText(normalText);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress > 0 && progress < 100) {
            float h = 4 * getResources().getDisplayMetrics().density;
            // The bar is 4dp high and as wide as the progress fraction: 30 on a 300px button gives
            // 90px.
            canvas.drawRect(0, getHeight() - h, getWidth() * progress / 100f, getHeight(), bar);
        }
    }
}
