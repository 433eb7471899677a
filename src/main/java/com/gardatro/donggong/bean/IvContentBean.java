/*
 * Pairs an ImageView with an int resource id, both set in the constructor and replaceable through
 * setters, so the two can be passed around as one value.
 */
package com.gardatro.donggong.bean;

import android.widget.ImageView;

public class IvContentBean{
    private ImageView iv;
    private int resId;

    public IvContentBean(ImageView iv, int resId) {
        this.iv = iv;
        this.resId = resId;
    }

    public ImageView getIv() {
        return iv;
    }

    public void setIv(ImageView iv) {
        this.iv = iv;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

}
