/*
 * Connects an AllCommentActivity2's views to its fields and its photo button to a handler through
 * ButterKnife. bind finds each required view by id in source. It casts the recycler and refresh
 * views into the target, and a debouncing listener sends button clicks to takePhoto. unbind nulls
 * the two view fields, so bind must come first.
 */
package com.gardatro.donggong.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardatro.donggong.R;
import com.gardatro.donggong.refresh.RecyclerRefreshLayout;

public class AllCommentActivity2$$ViewBinder<T extends com.gardatro.donggong.activity.AllCommentActivity2> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRecyclerRefreshLayout'");
    target.mRecyclerRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRecyclerRefreshLayout'");
    // The button view is only used to attach the click listener and is never kept in a field, so
    // unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.takephoto, "method 'takePhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.takePhoto();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mRecyclerRefreshLayout = null;
  }
}
