/*
 * Binds DownloadActivity2's view fields and click handlers to the views of an inflated layout.
 * bind looks up each view by resource id through the Finder, casts it to the field's type and
 * stores it on the target. It then attaches click listeners that call onManager, download and del.
 * unbind later clears the stored fields, so it runs after bind once the views are no longer
 * needed.
 */
package com.gardatro.donggong.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardatro.donggong.R;

public class DownloadActivity2$$ViewBinder<T extends com.gardatro.donggong.activity.DownloadActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each cast must follow its own lookup directly.
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so a renamed
    // id breaks at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_head, "field 'tvHead'");
    target.tvHead = finder.castView(view, R.id.tv_head, "field 'tvHead'");
    view = finder.findRequiredView(source, R.id.tv_download_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_download_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_download_manager, "field 'tvManager' and method 'onManager'");
    target.tvManager = finder.castView(view, R.id.tv_download_manager, "field 'tvManager'");
    // The listener closes over target, and debouncing lets a quick burst of taps run onManager
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManager();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_network_speed_two, "field 'tvSpeedTwo'");
    target.tvSpeedTwo = finder.castView(view, R.id.tv_network_speed_two, "field 'tvSpeedTwo'");
    view = finder.findRequiredView(source, R.id.tv_network_speed_four, "field 'tvSpeedFour'");
    target.tvSpeedFour = finder.castView(view, R.id.tv_network_speed_four, "field 'tvSpeedFour'");
    view = finder.findRequiredView(source, R.id.iv_download_state, "field 'ivTwoState'");
    target.ivTwoState = finder.castView(view, R.id.iv_download_state, "field 'ivTwoState'");
    view = finder.findRequiredView(source, R.id.iv_download_state2, "field 'ivFourState'");
    target.ivFourState = finder.castView(view, R.id.iv_download_state2, "field 'ivFourState'");
    view = finder.findRequiredView(source, R.id.iv_download_two, "field 'ivTwo'");
    target.ivTwo = finder.castView(view, R.id.iv_download_two, "field 'ivTwo'");
    view = finder.findRequiredView(source, R.id.iv_download_four, "field 'ivFour'");
    target.ivFour = finder.castView(view, R.id.iv_download_four, "field 'ivFour'");
    view = finder.findRequiredView(source, R.id.checkbox_download, "field 'cbState'");
    target.cbState = finder.castView(view, R.id.checkbox_download, "field 'cbState'");
    view = finder.findRequiredView(source, R.id.btn_download_delete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btn_download_delete, "field 'btnDelete'");
    view = finder.findRequiredView(source, R.id.tv_app_speed, "field 'tvApp'");
    target.tvApp = finder.castView(view, R.id.tv_app_speed, "field 'tvApp'");
    view = finder.findRequiredView(source, R.id.size, "field 'tvSize'");
    target.tvSize = finder.castView(view, R.id.size, "field 'tvSize'");
    view = finder.findRequiredView(source, R.id.animate_progress_bar, "field 'bar'");
    target.bar = finder.castView(view, R.id.animate_progress_bar, "field 'bar'");
    // The same view is both a field and a click source: btnDown is stored, then each click runs
    // download(), which acts on the current download state.
    view = finder.findRequiredView(source, R.id.btn_xiazai, "field 'btnDown' and method 'download'");
    target.btnDown = finder.castView(view, R.id.btn_xiazai, "field 'btnDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.download();
      }
    });
    // This view is looked up only to attach del(); no field keeps it, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.delete, "method 'del'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.del();
      }
    });
  }

  /**
   * Clears only the fields set in bind; click listeners stay on the views and still hold the
   * target.
   */
  @Override
  public void unbind(T target) {
    target.tvHead = null;
    target.tvState = null;
    target.tvManager = null;
    target.tvSpeedTwo = null;
    target.tvSpeedFour = null;
    target.ivTwoState = null;
    target.ivFourState = null;
    target.ivTwo = null;
    target.ivFour = null;
    target.cbState = null;
    target.btnDelete = null;
    target.tvApp = null;
    target.tvSize = null;
    target.bar = null;
    target.btnDown = null;
  }
}
