/*
 * Connects a DownloadActivity3 instance to its inflated layout. bind looks up each required view
 * by id and casts it into the matching field. It also wires the two download buttons and the two
 * delete views to the activity's download, download4, del and del4 handlers. unbind clears the
 * view fields again so the activity no longer holds them.
 */
package com.gardatro.donggong.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardatro.donggong.R;
import com.gardatro.donggong.widget.AnimateHorizontalProgressBar;

public class DownloadActivity3$$ViewBinder<T extends DownloadActivity3> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every view bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_head, "field 'tvHead'");
    target.tvHead = finder.castView(view, R.id.tv_head, "field 'tvHead'");
    view = finder.findRequiredView(source, R.id.tv_app_speed, "field 'tvApp'");
    target.tvApp = finder.castView(view, R.id.tv_app_speed, "field 'tvApp'");
    view = finder.findRequiredView(source, R.id.size, "field 'tvSize'");
    target.tvSize = finder.castView(view, R.id.size, "field 'tvSize'");
    view = finder.findRequiredView(source, R.id.animate_progress_bar, "field 'bar'");
    target.bar = finder.castView(view, R.id.animate_progress_bar, "field 'bar'");
    view = finder.findRequiredView(source, R.id.tv_app_speed2, "field 'tvApp4'");
    target.tvApp4 = finder.castView(view, R.id.tv_app_speed2, "field 'tvApp4'");
    view = finder.findRequiredView(source, R.id.size2, "field 'tvSize4'");
    target.tvSize4 = finder.castView(view, R.id.size2, "field 'tvSize4'");
    view = finder.findRequiredView(source, R.id.animate_progress_bar2, "field 'bar4'");
    target.bar4 = finder.castView(view, R.id.animate_progress_bar2, "field 'bar4'");
    view = finder.findRequiredView(source, R.id.btn_xiazai, "field 'btnDown' and method 'download'");
    target.btnDown = finder.castView(view, R.id.btn_xiazai, "field 'btnDown'");
    // The debouncing listener blocks further taps until the earlier one has been handled, so a
    // fast double tap calls download only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.download();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_xiazai2, "field 'btnDown4' and method 'download4'");
    target.btnDown4 = finder.castView(view, R.id.btn_xiazai2, "field 'btnDown4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.download4();
      }
    });
    // The delete views are wired to handlers but not kept in fields, which is why unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.delete, "method 'del'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.del();
      }
    });
    view = finder.findRequiredView(source, R.id.delete2, "method 'del4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.del4();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.tvHead = null;
    target.tvApp = null;
    target.tvSize = null;
    target.bar = null;
    target.tvApp4 = null;
    target.tvSize4 = null;
    target.bar4 = null;
    target.btnDown = null;
    target.btnDown4 = null;
  }
}
