/*
 * Loads a resource bitmap, rounds its corners with BitmapFillet using corner converted from dp to
 * pixels, recycles the loaded bitmap, and returns the rounded one.
 */
package com.gardatro.donggong.util;

import android.content.Context;
import android.graphics.Bitmap;

public class UtilBitmap {
    public static Bitmap fromResToBitmap(Context context, int id, int corner, int round) {
        // 将资源文件读取为图片
        Bitmap bmp = UtilImge.readBitMap(context, id);
        // 将图片转换为圆角矩形
        Bitmap resourceBp = BitmapFillet.fillet(bmp, DensityUtil.dip2px(context, corner), round);
        if (bmp != null) {
            bmp.recycle();
        }
        return resourceBp;
    }

}
