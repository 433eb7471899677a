/*
 * Binds JdActivity's gv field to the required gridview view and clears it on unbind. A missing
 * gridview id makes bind fail.
 */
package com.gardatro.donggong.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.gardatro.donggong.R;
import com.gardatro.donggong.widget.MeasureGridView;

public class JdActivity$$ViewBinder<T extends com.gardatro.donggong.activity.JdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'gv'");
    target.gv = (MeasureGridView) finder.castView(view, R.id.gridview, "field 'gv'");
  }

  @Override
  public void unbind(T target) {
    target.gv = null;
  }
}
