/*
 * Looks up the three labels t1, t2 and t3 of a ValidateView in source by id and assigns them, with
 * the quoted field name used in the error when a view is missing; unbind sets all three back to
 * null.
 */
package com.gardatro.donggong.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardatro.donggong.R;

public class ValidateView$$ViewBinder<T extends ValidateView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.t1, "field 't1'");
    target.t1 = finder.castView(view, R.id.t1, "field 't1'");
    view = finder.findRequiredView(source, R.id.t2, "field 't2'");
    target.t2 = finder.castView(view, R.id.t2, "field 't2'");
    view = finder.findRequiredView(source, R.id.t3, "field 't3'");
    target.t3 = finder.castView(view, R.id.t3, "field 't3'");
  }

  @Override public void unbind(T target) {
    target.t1 = null;
    target.t2 = null;
    target.t3 = null;
  }
}
