/*
 * An immutable pair of a drawable resource id and a caption, as shown in a grid cell by
 * BeautifulPicAdater.
 */
package com.gardatro.donggong.bean;

/**
 * A bundled picture and its caption.
 */
public class BeautifulPicBean {

    private int resId;
    private String name;

    public BeautifulPicBean(int resId, String name) {
        this.resId = resId;
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }
}
