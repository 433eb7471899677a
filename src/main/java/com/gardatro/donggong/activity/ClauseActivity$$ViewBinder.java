/*
 * Copies ClauseActivity's two text views into its fields once the layout is set, and clears both
 * fields again on unbind.
 */
package com.gardatro.donggong.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.gardatro.donggong.R;

public class ClauseActivity$$ViewBinder<T extends ClauseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the layout lacks this id, so a
    // missing or renamed view shows up at bind time.
    view = finder.findRequiredView(source, R.id.tv_head, "field 'tvHead'");
    target.tvHead = finder.castView(view, R.id.tv_head, "field 'tvHead'");
    view = finder.findRequiredView(source, R.id.tv_clause, "field 'tvClause'");
    target.tvClause = finder.castView(view, R.id.tv_clause, "field 'tvClause'");
  }

  /**
   * Both fields are null after this, so the activity must not touch them until it binds again.
   */
  @Override public void unbind(T target) {
    target.tvHead = null;
    target.tvClause = null;
  }
}
