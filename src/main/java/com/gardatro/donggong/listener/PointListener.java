/*
 * Callback contract for a click on a list position and for a dismiss. Implementers decide both
 * actions.
 */
package com.gardatro.donggong.listener;

/**
 * 当前类注释:   点击事件接口
 */
public interface PointListener {
    void setOnClickPosition(int position);

    void dismiss();
}
