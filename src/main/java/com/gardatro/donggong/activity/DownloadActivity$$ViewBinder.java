/*
 * Binds DownloadActivity's list view to id lv and its header text to tv_head in the given source,
 * failing if either is absent, and sets both fields back to null in unbind.
 */
package com.gardatro.donggong.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardatro.donggong.R;

public class DownloadActivity$$ViewBinder<T extends DownloadActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.tv_head, "field 'tvHead'");
    target.tvHead = finder.castView(view, R.id.tv_head, "field 'tvHead'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
    target.tvHead = null;
  }
}
