/*
 * Decodes an image resource by id into an RGB_565 bitmap, using either App.mContext or a given
 * Context.
 */
package com.gardatro.donggong.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.gardatro.donggong.app.App;

/**
 * Decodes image resources cheaply (RGB_565, straight from the stream).
 */
public class UtilImge {

    public static Bitmap readBitMap(int resId) {
        return readBitMap(App.mContext, resId);
    }

    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 takes 2 bytes a pixel instead of 4 and has no alpha, so transparent parts don't
        // survive.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        // Decoding the stream directly skips density scaling; the result is null if the data can't
        // be decoded.
        return BitmapFactory.decodeStream(context.getResources().openRawResource(resId), null, opt);
    }
}
