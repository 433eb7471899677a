/*
 * Wires the more layout to its fragment. Four views go into fields, and ten buttons get click
 * listeners: three route to onPhoneAndNet and seven to onClick, and both methods tell the buttons
 * apart by view id. unbind only nulls the four fields.
 */
package com.gardatro.donggong.frament;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardatro.donggong.R;
import com.gardatro.donggong.widget.MeasureGridView;

public class MoreFragment$$ViewBinder<T extends MoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws when its id is missing from the inflated layout, naming the
    // field or method in the message. Every view listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.mgd_more, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.mgd_more, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.ll_more_tuijian, "field 'llMoreTuiJian'");
    target.llMoreTuiJian = finder.castView(view, R.id.ll_more_tuijian, "field 'llMoreTuiJian'");
    view = finder.findRequiredView(source, R.id.tv_head, "field 'tvHead'");
    target.tvHead = finder.castView(view, R.id.tv_head, "field 'tvHead'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.btn_more_net, "method 'onPhoneAndNet'");
    // ButterKnife's debouncing listener ignores further clicks until a re-enable posted to the
    // view has run. This keeps a quick double tap from firing the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPhoneAndNet(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_more_phone, "method 'onPhoneAndNet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPhoneAndNet(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_more_apptype, "method 'onPhoneAndNet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPhoneAndNet(p0);
      }
    });
    // The same wiring is repeated for the seven feature buttons. Each passes the clicked view, so
    // onClick's switch on its id can pick the action.
    view = finder.findRequiredView(source, R.id.btn_more_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_more_select, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_more_download, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_more_photo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_more_collect, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_more_message, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_more_service, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here. The click listeners set in bind stay on the views and keep a
   * reference to target.
   */
  @Override public void unbind(T target) {
    target.mGridView = null;
    target.llMoreTuiJian = null;
    target.tvHead = null;
    target.ll = null;
  }
}
