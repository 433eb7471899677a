/*
 * Draws its child through a canvas transform that puts the child point (cx, cy) at the view's
 * centre at scale zoom, and maps touches back through the same transform. Gestures and
 * smoothZoomTo only set targets; each dispatchDraw moves zoom and centre 20% of the way toward
 * them and invalidates again until they arrive, so all motion is animated frame by frame. Clamping
 * keeps the visible window within the view-sized area the child is drawn into.
 */
package com.gardatro.donggong.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A container that zooms its child (1x to 4x): two fingers pinch, one finger pans, and
 * smoothZoomTo glides to a zoom centred on a point of the child. Taps reach the child at the spot
 * under the finger.
 */
public class ZoomView extends FrameLayout {

    private static final float MAX_ZOOM = 4f;
    /**
     * The current zoom and the child point shown at the view's centre.
     */
    private float zoom = 1f, cx, cy;
    /**
     * Where the animation is heading; gestures change only these, never the current values.
     */
    private float targetZoom = 1f, targetX, targetY;
    private float lastX, lastY, lastSpan;
    private boolean dragging;
    private final int touchSlop;

    public ZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    public float getZoom() {
        return zoom;
    }

    /** Glides to the zoom level, centred on (x, y) in the child's coordinates. */
    public void smoothZoomTo(float zoom, float x, float y) {
        targetZoom = Math.max(1f, Math.min(MAX_ZOOM, zoom));
        targetX = x;
        targetY = y;
        invalidate();
    }

    /**
     * Keeps a centre at least half the visible span from each edge: a width of 1000 at zoom 4
     * shows 250 px, so c stays within 125..875, and at zoom 1 it is pinned to 500.
     */
    private float clamp(float c, float size, float z) {
        float half = size / 2f / z;
        return Math.max(half, Math.min(size - half, c));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only on the first layout, and only if smoothZoomTo hasn't set a target yet, does the
        // target start at the view's centre.
        if (oldw == 0 && targetX == 0 && targetY == 0) {
            targetX = w / 2f;
            targetY = h / 2f;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Targets are clamped at the target zoom so the animation can actually reach them.
        targetX = clamp(targetX, getWidth(), targetZoom);
        targetY = clamp(targetY, getHeight(), targetZoom);
        float step = 0.2f;
        // Each frame closes 20% of the gap: going from zoom 1 toward 2 gives 1.2, 1.36, 1.488 and
        // so on.
        zoom += (targetZoom - zoom) * step;
        cx += (targetX - cx) * step;
        cy += (targetY - cy) * step;
        boolean moving = Math.abs(targetZoom - zoom) > 0.01f || Math.abs(targetX - cx) > 1 || Math.abs(targetY - cy) > 1;
        // Once within 0.01 of the zoom and 1 px of the centre, the values snap to the targets and
        // the redraw loop stops.
        if (!moving) {
            zoom = targetZoom;
            cx = targetX;
            cy = targetY;
        }
        // Clamped again at the current zoom, since a centre that is valid at the target zoom can
        // show past the edge at a smaller one.
        cx = clamp(cx, getWidth(), zoom);
        cy = clamp(cy, getHeight(), zoom);
        canvas.save();
        // Read in order, the transforms move child point (cx, cy) to the origin, scale it, and
        // place it at the view's centre.
        canvas.translate(getWidth() / 2f, getHeight() / 2f);
        canvas.scale(zoom, zoom);
        canvas.translate(-cx, -cy);
        super.dispatchDraw(canvas);
        canvas.restore();
        if (moving) {
            invalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every two-finger event is consumed here and never reaches the child.
        if (ev.getPointerCount() == 2) {
            float span = (float) Math.hypot(ev.getX(0) - ev.getX(1), ev.getY(0) - ev.getY(1));
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && lastSpan > 0) {
                // The target zoom scales by the change in finger spread: spreading from 100 px to
                // 150 px takes zoom 2 toward 3. The centre stays where it was, not at the fingers.
                smoothZoomTo(targetZoom * span / lastSpan, targetX, targetY);
            }
            lastSpan = span;
            // Marks the gesture as a drag, so the one-finger events after a pinch aren't passed on
            // as a tap.
            dragging = true;
            return true;
        }
        // Reset so that the next pinch measures from its own first event.
        lastSpan = 0;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - lastX, dy = ev.getY() - lastY;
                // Movement past the touch slop turns the gesture into a pan; once it is panning,
                // every move counts.
                if (dragging || Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    // Divided by zoom because the finger moves in screen pixels: 40 px at zoom 2
                    // moves the centre 20 child pixels, against the finger's direction.
                    targetX -= dx / zoom;
                    targetY -= dy / zoom;
                    lastX = ev.getX();
                    lastY = ev.getY();
                    invalidate();
                    return true;
                }
                break;
            default:
                break;
        }
        // After a pan or pinch, the child gets none of the rest of the gesture, including the
        // final up.
        if (dragging) {
            return true;
        }
        MotionEvent inChild = MotionEvent.obtain(ev);
        // The inverse of the draw transform: view x 600 with width 1000, zoom 2 and cx 400 maps to
        // (600 - 500) / 2 + 400 = 450.
        inChild.setLocation((ev.getX() - getWidth() / 2f) / zoom + cx, (ev.getY() - getHeight() / 2f) / zoom + cy);
        boolean handled = super.dispatchTouchEvent(inChild);
        // Only the copy is recycled; the original event stays with the caller.
        inChild.recycle();
        return handled;
    }
}
