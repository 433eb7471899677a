/*
 * Shows one drawable resource in a zoomable image view. The resource id arrives through the
 * constructor and the fragment arguments. initViews decodes the resource once to measure it, then
 * loads it through Picasso at four fifths of that size while bypassing the memory cache. Loading
 * is tied to the fragment lifecycle through a private tag object.
 */
package com.gardatro.donggong.frament;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gardatro.donggong.R;
import com.gardatro.donggong.base.BaseFragment;
import com.gardatro.donggong.widget.TouchImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

/**
 * Suppressed because the resource id comes in through a constructor argument. It is kept in the
 * fragment arguments too, so the system can recreate the fragment with the no-arg constructor.
 */
@SuppressLint("ValidFragment")
public class PicBroseFragment extends BaseFragment {


    @Bind(R.id.tiv_pic)
    TouchImageView tiv;

    /**
     * Unique tag for this fragment's Picasso requests, so onPause and onResume affect only those
     * requests.
     */
    private Object obj = new Object();
    private int resId = 0;
    private int width, height;

    public PicBroseFragment() {
    }

    public PicBroseFragment(int id) {

        this.resId = id;
        Bundle args = new Bundle();
        args.putInt("resId", id);
        setArguments(args);
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_pic_brose, null);
        ButterKnife.bind(this, view);
        // The arguments take precedence over the constructor field, which is 0 after the system
        // recreates the fragment through the no-arg constructor.
        if (getArguments() != null) {
            resId = getArguments().getInt("resId");
        }
        getBitmapSize(resId);

        // If decoding failed, both sizes stay 0 and the image loads at its natural size.
        if (width != 0 && height != 0) {
            // RGB_565 uses two bytes per pixel. NO_CACHE and NO_STORE keep the bitmap out of
            // Picasso's memory cache on both read and write.
            Picasso.with(getContext()).load(resId).resize(width,height).tag(obj).config(Bitmap.Config.RGB_565).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(tiv);

        } else {
            Picasso.with(getContext()).load(resId).tag(obj).config(Bitmap.Config.RGB_565).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(tiv);

        }


        return view;
    }

    /**
     * Decodes the full bitmap only to read its size and stores four fifths of each side using
     * integer division, so 1000x750 becomes 800x600. The bitmap is then recycled at once.
     */
    private void getBitmapSize(int resId) {

        Bitmap bmp = BitmapFactory.decodeResource(getContext().getResources(), resId);

        if (bmp != null) {
            width = bmp.getWidth() * 4 / 5;
            height = bmp.getHeight() * 4 / 5;
            if (!bmp.isRecycled()) {

                bmp.recycle();
            }
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels this fragment's pending loads when it leaves the foreground. onResume calls
        // resumeTag for the same tag.
        Picasso.with(getContext()).cancelTag(obj);
    }

    @Override
    public void onResume() {
        super.onResume();
        Picasso.with(getContext()).resumeTag(obj);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the view's drawable so the view no longer holds the loaded bitmap.
        tiv.setImageDrawable(null);

    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }
}
