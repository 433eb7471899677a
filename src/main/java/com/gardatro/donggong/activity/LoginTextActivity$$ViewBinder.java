/*
 * Binds the download test screen's progress bar, text views and buttons to LoginTextActivity. bind
 * finds each required view by id, casts it into the matching field, and attaches debounced click
 * listeners that forward to the target's handlers; unbind clears the seven view fields. A missing
 * id makes bind fail with the quoted description, so the layout must contain every id listed here.
 */
package com.gardatro.donggong.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardatro.donggong.R;

public class LoginTextActivity$$ViewBinder<T extends LoginTextActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.animate_progress_bar, "field 'mAnimateHorizontalProgressBar'");
    target.mAnimateHorizontalProgressBar = finder.castView(view, R.id.animate_progress_bar, "field 'mAnimateHorizontalProgressBar'");
    view = finder.findRequiredView(source, R.id.tv_percentage, "field 'tvPercentage'");
    target.tvPercentage = finder.castView(view, R.id.tv_percentage, "field 'tvPercentage'");
    view = finder.findRequiredView(source, R.id.tv_networkspeed, "field 'tvSpeed'");
    target.tvSpeed = finder.castView(view, R.id.tv_networkspeed, "field 'tvSpeed'");
    view = finder.findRequiredView(source, R.id.tv_content_size, "field 'tvSize'");
    target.tvSize = finder.castView(view, R.id.tv_content_size, "field 'tvSize'");
    // The start, delete and restart views are both fields and click targets; all three forward the
    // clicked view to loadTask, which branches on its id.
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tvDownload' and method 'loadTask'");
    target.tvDownload = finder.castView(view, R.id.tv_start, "field 'tvDownload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadTask(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'loadTask'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadTask(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_restart, "field 'tvRestart' and method 'loadTask'");
    target.tvRestart = finder.castView(view, R.id.tv_restart, "field 'tvRestart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadTask(p0);
      }
    });
    // The share, download and login buttons are bound only for clicks; the target keeps no field
    // for them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_share, "method 'onShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_download, "method 'download'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.download();
      }
    });
    // Resolved against this activity's layout; here the click calls LoginTextActivity.onLogin.
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
  }

  /**
   * The listeners set in bind stay attached; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mAnimateHorizontalProgressBar = null;
    target.tvPercentage = null;
    target.tvSpeed = null;
    target.tvSize = null;
    target.tvDownload = null;
    target.tvDelete = null;
    target.tvRestart = null;
  }
}
