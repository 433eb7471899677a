/*
 * Connects a DownloadAdapter.ViewHolder to its row views for ButterKnife. bind looks up each
 * required view by id and casts it into the matching holder field. It also routes clicks on
 * btn_xiazai and delete to the holder's onClick. unbind clears the view fields again.
 * findRequiredView fails with an exception naming the field when an id is absent from the row
 * layout.
 */
package com.gardatro.donggong.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardatro.donggong.R;
import com.gardatro.donggong.widget.AnimateHorizontalProgressBar;

public class DownloadAdapter$ViewHolder$$ViewBinder<T extends DownloadAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_xiazai, "field 'btnDown' and method 'onClick'");
    target.btnDown = finder.castView(view, R.id.btn_xiazai, "field 'btnDown'");
    // DebouncingOnClickListener collapses rapid repeat taps into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_app_speed, "field 'tvApp'");
    target.tvApp = finder.castView(view, R.id.tv_app_speed, "field 'tvApp'");
    view = finder.findRequiredView(source, R.id.size, "field 'tvSize'");
    target.tvSize = finder.castView(view, R.id.size, "field 'tvSize'");
    view = finder.findRequiredView(source, R.id.tv_package_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_package_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.animate_progress_bar, "field 'bar'");
    target.bar = finder.castView(view, R.id.animate_progress_bar, "field 'bar'");
    // The delete view is not kept in a field; only its click is wired, to the same onClick, which
    // tells the two buttons apart by view id.
    view = finder.findRequiredView(source, R.id.delete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.btnDown = null;
    target.tvApp = null;
    target.tvSize = null;
    target.tvName = null;
    target.bar = null;
  }
}
