/*
 * Shows drawable resources loaded through Picasso with its memory cache bypassed, and drops the
 * drawable when the view leaves the window.
 */
package com.gardatro.donggong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

public class SmalpImageView extends ImageView {
   private Context mContext;
    public SmalpImageView(Context context) {
        this(context,null);
    }

    public SmalpImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SmalpImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    public void setImageResource(int resId) {
        // NO_CACHE skips the cache lookup and NO_STORE skips storing the result, so every call
        // decodes the resource again; Picasso loads asynchronously, so the image appears after
        // this returns.
        Picasso.with(mContext).load(resId).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The drawable is cleared before the superclass detach runs, so the view no longer holds
        // the bitmap once it is off screen.
        setImageDrawable(null);
        super.onDetachedFromWindow();
    }
}
