/* Stand-in for FlycoDialog's OnBtnClickL: a tap on a dialog button. */
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
