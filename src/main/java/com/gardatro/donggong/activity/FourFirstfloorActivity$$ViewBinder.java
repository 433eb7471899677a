/*
 * Connects FourFirstfloorActivity to its layout. bind looks up four views by id in source, casts
 * each one to its field's type and stores it on the target, then sends clicks on iv_scenic to
 * onScenic. unbind later drops those field references. bind has to run after the layout is set,
 * because every lookup is required and fails when its id is absent.
 */
package com.gardatro.donggong.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardatro.donggong.R;
import com.gardatro.donggong.widget.ImageLayout;
import com.gardatro.donggong.widget.ZoomView;

public class FourFirstfloorActivity$$ViewBinder<T extends FourFirstfloorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the error raised when the id is missing or the view has the
    // wrong type, so the failure names the affected field.
    view = finder.findRequiredView(source, R.id.imagelayout, "field 'mImageLayout'");
    target.mImageLayout = finder.castView(view, R.id.imagelayout, "field 'mImageLayout'");
    view = finder.findRequiredView(source, R.id.zoomview, "field 'mZoomView'");
    target.mZoomView = finder.castView(view, R.id.zoomview, "field 'mZoomView'");
    view = finder.findRequiredView(source, R.id.rl_two, "field 'rlTwo'");
    target.rlTwo = finder.castView(view, R.id.rl_two, "field 'rlTwo'");
    view = finder.findRequiredView(source, R.id.tv_head, "field 'tvHead'");
    target.tvHead = finder.castView(view, R.id.tv_head, "field 'tvHead'");
    view = finder.findRequiredView(source, R.id.iv_scenic, "method 'onScenic'");
    // A debouncing listener lets a quick double tap call onScenic once instead of starting two
    // activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onScenic();
      }
    });
  }

  /**
   * Only the four stored fields are cleared; the iv_scenic view is never kept on the target, so
   * there is nothing to clear for it.
   */
  @Override public void unbind(T target) {
    target.mImageLayout = null;
    target.mZoomView = null;
    target.rlTwo = null;
    target.tvHead = null;
  }
}
