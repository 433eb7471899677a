/*
 * Looks up NewPicActivity's recycler view and refresh layout in the source and assigns them to its
 * fields. Binding fails if either id is missing from the layout. No listeners are attached, and
 * unbind clears the same two references.
 */
package com.gardatro.donggong.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.gardatro.donggong.R;
import com.gardatro.donggong.refresh.RecyclerRefreshLayout;

public class NewPicActivity$$ViewBinder<T extends NewPicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRecyclerRefreshLayout'");
    target.mRecyclerRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRecyclerRefreshLayout'");
  }

  /**
   * Only the two field references are cleared. The views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mRecyclerRefreshLayout = null;
  }
}
