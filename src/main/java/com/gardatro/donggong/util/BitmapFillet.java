/*
 * Copies a bitmap with rounded corners by painting it through a BitmapShader. It paints a rounded
 * rectangle first, then square patches over the corners that should stay sharp.
 */
package com.gardatro.donggong.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Rounded corners. corners is a bit set of the corners to round: 1 top left, 2 top right,
 * 4 bottom left, 8 bottom right; 0 rounds all four.
 */
public class BitmapFillet {

    public static Bitmap fillet(Bitmap bitmap, int radius, int corners) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader maps the source pixel for pixel onto out, since both are w by h; CLAMP only
        // matters outside the source.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        // Each corner whose bit is clear is painted back as a radius-sized square. Example:
        // corners 3 keeps the top two rounded and squares the bottom two, and 15 does the same as
        // 0.
        if (corners != 0) {
            if ((corners & 1) == 0) canvas.drawRect(0, 0, radius, radius, paint);
            if ((corners & 2) == 0) canvas.drawRect(w - radius, 0, w, radius, paint);
            if ((corners & 4) == 0) canvas.drawRect(0, h - radius, radius, h, paint);
            if ((corners & 8) == 0) canvas.drawRect(w - radius, h - radius, w, h, paint);
        }
        return out;
    }
}
