/*
 * Generated ButterKnife binder that assigns the image layout, zoom view and rlTwo fields from the
 * layout and routes clicks on R.id.iv_scenic to onScenic. findRequiredView fails at bind time if
 * any of these ids is missing.
 */
package com.gardatro.donggong.save;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardatro.donggong.R;
import com.gardatro.donggong.widget.ImageLayout;
import com.gardatro.donggong.widget.ZoomView;

public class TwoFirstfloorActivity2$$ViewBinder<T extends TwoFirstfloorActivity2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imagelayout, "field 'mImageLayout'");
    target.mImageLayout = finder.castView(view, R.id.imagelayout, "field 'mImageLayout'");
    view = finder.findRequiredView(source, R.id.zoomview, "field 'mZoomView'");
    target.mZoomView = finder.castView(view, R.id.zoomview, "field 'mZoomView'");
    view = finder.findRequiredView(source, R.id.rl_two, "field 'rlTwo'");
    target.rlTwo = finder.castView(view, R.id.rl_two, "field 'rlTwo'");
    view = finder.findRequiredView(source, R.id.iv_scenic, "method 'onScenic'");
    // The clicked view is not kept in a field, so unbind clears only the three fields and leaves
    // this debounced listener on the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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
