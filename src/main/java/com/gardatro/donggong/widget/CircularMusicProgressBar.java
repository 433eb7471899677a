/*
 * Draws the image cropped to a circle, then a full border ring and, over it, a clockwise arc from
 * twelve o'clock whose sweep is the progress percentage. Each setter stores its value and
 * invalidates, so onDraw rebuilds the clip and the ring from the current size every frame. Both
 * colours start transparent, so no ring shows until they are set.
 */
package com.gardatro.donggong.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * A round picture with a ring that shows the progress of the track (0 to 100). Its selected state
 * says whether the track plays.
 */
public class CircularMusicProgressBar extends AppCompatImageView {

    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final RectF box = new RectF();
    private int borderColor = Color.TRANSPARENT;
    private int progressColor = Color.TRANSPARENT;
    /**
     * Progress in percent, kept within 0..100 by setValue.
     */
    private float value;

    public CircularMusicProgressBar(Context context) {
        this(context, null);
    }

    public CircularMusicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        // A 4 dp ring, converted to pixels.
        ring.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setValue(float value) {
        // Out-of-range input is clamped: 150 becomes 100 and -5 becomes 0.
        this.value = Math.max(0, Math.min(100, value));
        invalidate();
    }

    public float getValue() {
        return value;
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public void setBorderProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = ring.getStrokeWidth();
        // The box is inset by half the stroke so that the ring, which is centred on the box edge,
        // stays wholly inside the view.
        box.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        clip.reset();
        clip.addOval(box, Path.Direction.CW);
        canvas.save();
        // Clipping before super.onDraw cuts the picture to the oval; restore removes the clip so
        // the ring itself isn't cut.
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        ring.setColor(borderColor);
        canvas.drawOval(box, ring);
        ring.setColor(progressColor);
        // Starts at -90 degrees, the top; a value of 25 sweeps 90 degrees, to three o'clock.
        canvas.drawArc(box, -90, 360 * value / 100, false, ring);
    }
}
