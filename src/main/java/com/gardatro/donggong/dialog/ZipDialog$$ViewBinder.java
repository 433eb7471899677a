/*
 * Connects a ZipDialog to its inflated layout for ButterKnife. bind finds each required view by id
 * and casts it into tvSize, tvPercent, tvLocation and bar, failing with the field name in the
 * message if an id is missing. unbind sets those four fields back to null.
 */
package com.gardatro.donggong.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.gardatro.donggong.R;

public class ZipDialog$$ViewBinder<T extends com.gardatro.donggong.dialog.ZipDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_size, "field 'tvSize'");
    target.tvSize = finder.castView(view, R.id.tv_size, "field 'tvSize'");
    view = finder.findRequiredView(source, R.id.tv_percent, "field 'tvPercent'");
    target.tvPercent = finder.castView(view, R.id.tv_percent, "field 'tvPercent'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.animate_progress_bar, "field 'bar'");
    target.bar = finder.castView(view, R.id.animate_progress_bar, "field 'bar'");
  }

  @Override public void unbind(T target) {
    target.tvSize = null;
    target.tvPercent = null;
    target.tvLocation = null;
    target.bar = null;
  }
}
