/*
 * Describes one point marker: a drawable resource id, a width and height, a position index, a
 * second position that defaults to 888, and a popup flag.
 */
package com.gardatro.donggong.bean;

public class PointSimple {

    private int pointResId;
    private int width;
    private int height;
    private int position;
    /**
     * Only the five-argument constructor overrides 888, and no setter changes it, so
     * getSamePosition returns 888 unless that constructor was used.
     */
    private int samePosition = 888;
    private boolean isPopup = false;

    /**
     * The no-argument form leaves every int at 0, samePosition at 888 and isPopup false.
     */
    public PointSimple() {
    }

    public PointSimple(int pointResId, int width, int height, int position) {
        this.pointResId = pointResId;
        this.position = position;
        this.height = height;
        this.width = width;
    }

    public PointSimple(int pointResId, int width, int height, int position, int samePosition) {
        this.samePosition = samePosition;
        this.pointResId = pointResId;
        this.position = position;
        this.height = height;
        this.width = width;
    }

    /**
     * Position stays 0 here until setPosition is called.
     */
    public PointSimple(int pointResId, int width, int height) {
        this.pointResId = pointResId;
        this.width = width;
        this.height = height;
    }

    public void setIsPopup(boolean isPopup) {
        this.isPopup = isPopup;
    }

    public boolean getIsPopup() {
        return isPopup;
    }

    public int getPosition() {
        return position;
    }

    public int getSamePosition() {
        return samePosition;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPointResId() {
        return pointResId;
    }

    public void setPointResId(int pointResId) {
        this.pointResId = pointResId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
