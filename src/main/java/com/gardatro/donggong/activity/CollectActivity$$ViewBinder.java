/*
 * Binds CollectActivity's header text to tv_head and its list to lv_jd, casting the list to
 * ScrollListView, and nulls both fields on unbind.
 */
package com.gardatro.donggong.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardatro.donggong.R;
import com.gardatro.donggong.widget.ScrollListView;

public class CollectActivity$$ViewBinder<T extends CollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_head, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv_head, "field 'tv'");
    view = finder.findRequiredView(source, R.id.lv_jd, "field 'slv'");
    // castView fails if the view found under lv_jd is not of the field's declared type.
    target.slv = finder.castView(view, R.id.lv_jd, "field 'slv'");
  }

  @Override public void unbind(T target) {
    target.tv = null;
    target.slv = null;
  }
}
