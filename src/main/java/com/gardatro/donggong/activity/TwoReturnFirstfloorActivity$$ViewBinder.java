/*
 * Connects TwoReturnFirstfloorActivity to its layout. bind finds the map container, the zoom view
 * and the bottom-panel anchor by id, assigns them to the activity's fields, and sends clicks on
 * the scenic icon to onScenic. unbind sets those three fields back to null.
 */
package com.gardatro.donggong.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardatro.donggong.R;

public class TwoReturnFirstfloorActivity$$ViewBinder<T extends com.gardatro.donggong.activity.TwoReturnFirstfloorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type stops binding with an error that names the quoted
    // field.
    view = finder.findRequiredView(source, R.id.imagelayout, "field 'mImageLayout'");
    target.mImageLayout = finder.castView(view, R.id.imagelayout, "field 'mImageLayout'");
    view = finder.findRequiredView(source, R.id.zoomview, "field 'mZoomView'");
    target.mZoomView = finder.castView(view, R.id.zoomview, "field 'mZoomView'");
    view = finder.findRequiredView(source, R.id.rl_two, "field 'rlTwo'");
    target.rlTwo = finder.castView(view, R.id.rl_two, "field 'rlTwo'");
    view = finder.findRequiredView(source, R.id.iv_scenic, "method 'onScenic'");
    // Debouncing ignores a second click that arrives before the first is handled, so a double tap
    // starts the scenic screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onScenic();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mImageLayout = null;
    target.mZoomView = null;
    target.rlTwo = null;
  }
}
