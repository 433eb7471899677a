/*
 * Sets JdFourActivity's gv to the view with id gridview, using findRequiredView so binding fails
 * if that view is absent; unbind sets gv back to null.
 */
package com.gardatro.donggong.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.gardatro.donggong.R;
import com.gardatro.donggong.widget.MeasureGridView;

public class JdFourActivity$$ViewBinder<T extends JdFourActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'gv'");
    target.gv = finder.castView(view, R.id.gridview, "field 'gv'");
  }

  @Override public void unbind(T target) {
    target.gv = null;
  }
}
