/*
 * Shows a picture through an image matrix that fit() resets to a centred fit whenever the picture
 * or the view size changes. Pinches scale the matrix around the fingers' focus, with the zoom kept
 * between 1 and 4; one-finger drags move it only while zoomed in; and a lift at 1x counts as a
 * click. The scale field must follow the matrix's extra zoom over the fit, so every matrix change
 * goes through these paths.
 */
package com.gardatro.donggong.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * A picture that fits the view and zooms with two fingers (1x to 4x) and pans with one.
 */
public class TouchImageView extends AppCompatImageView {

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaler;
    /**
     * Zoom relative to the fitted size, not the matrix's absolute scale.
     */
    private float scale = 1f;
    private float lastX, lastY;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The target zoom is clamped: at scale 3.5, a factor of 1.5 gives 4, not 5.25.
                float next = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
                // Post-scaling by next/scale, 4/3.5 in that example, grows the matrix by just the
                // allowed step, around the focus point.
                matrix.postScale(next / scale, next / scale, d.getFocusX(), d.getFocusY());
                scale = next;
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /** Centres the picture at the largest size that fits. */
    private void fit() {
        Drawable d = getDrawable();
        scale = 1f;
        matrix.reset();
        // Before layout the width is 0, so the matrix stays at identity until onSizeChanged calls
        // this again; a picture with no intrinsic size isn't scaled.
        if (d != null && getWidth() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            // Example: a 2000x1000 picture in a 1000x1000 view gives s = min(0.5, 1) = 0.5, then a
            // 250 px margin above and below.
            float s = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
            matrix.postScale(s, s);
            matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * s) / 2, (getHeight() - d.getIntrinsicHeight() * s) / 2);
        }
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so it can start and follow pinches.
        scaler.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaler.isInProgress() && scale > 1f) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(matrix);
            lastX = event.getX();
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && scale <= 1f) {
            // Any lift at 1x counts as a click, even after a drag, since drags at 1x move nothing.
            performClick();
        }
        // Always true, so the view receives the rest of each gesture.
        return true;
    }
}
