/*
 * Binds the single zoomable image view of the picture layout into tiv and clears it on unbind. The
 * required lookup throws if tiv_pic is missing.
 */
package com.gardatro.donggong.frament;

import android.view.View;

import butterknife.ButterKnife;

import com.gardatro.donggong.R;
import com.gardatro.donggong.widget.TouchImageView;

public class PicBroseFragment$$ViewBinder<T extends PicBroseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tiv_pic, "field 'tiv'");
    target.tiv = finder.castView(view, R.id.tiv_pic, "field 'tiv'");
  }

  @Override public void unbind(T target) {
    target.tiv = null;
  }
}
