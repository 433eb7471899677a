/*
 * Binds IntroductFragment's views for ButterKnife. bind looks up each view in source by its
 * resource id, casts it to the field's type and stores it on target. It also attaches debounced
 * click listeners that forward to target's onPic, onClick and loadData. unbind nulls the same
 * fields so the fragment keeps no view references once its view is gone. bind must run before any
 * of these fields is read, and every lookup is required, so a layout missing any of these ids
 * makes bind fail instead of leaving a field null.
 */
package com.gardatro.donggong.frament;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardatro.donggong.R;

public class IntroductFragment$$ViewBinder<T extends IntroductFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup, and each listener is attached right after
   * the cast, so it lands on the view just found. The quoted descriptions serve only as the error
   * text when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onPic'");
    target.ivTop = finder.castView(view, R.id.iv_top, "field 'ivTop'");
    // DebouncingOnClickListener ignores further clicks until its posted re-enable has run on the
    // main thread, so a quick double tap calls onPic once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPic();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_introduct_cname, "field 'tvCname'");
    target.tvCname = finder.castView(view, R.id.tv_introduct_cname, "field 'tvCname'");
    view = finder.findRequiredView(source, R.id.tv_introduct_ename, "field 'tvEname'");
    target.tvEname = finder.castView(view, R.id.tv_introduct_ename, "field 'tvEname'");
    view = finder.findRequiredView(source, R.id.tv_introduct_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_introduct_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_introduct_traffic, "field 'tvTraffic'");
    target.tvTraffic = finder.castView(view, R.id.tv_introduct_traffic, "field 'tvTraffic'");
    view = finder.findRequiredView(source, R.id.tv_introduct_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_introduct_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_introduct_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_introduct_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_introduct_Raddress, "field 'tvRAddress'");
    target.tvRAddress = finder.castView(view, R.id.tv_introduct_Raddress, "field 'tvRAddress'");
    view = finder.findRequiredView(source, R.id.ll_introduct_product1, "field 'llProduct1'");
    target.llProduct1 = finder.castView(view, R.id.ll_introduct_product1, "field 'llProduct1'");
    view = finder.findRequiredView(source, R.id.ll_introduct_product2, "field 'llProduct2'");
    target.llProduct2 = finder.castView(view, R.id.ll_introduct_product2, "field 'llProduct2'");
    view = finder.findRequiredView(source, R.id.ll_introduct_product3, "field 'llProduct3'");
    target.llProduct3 = finder.castView(view, R.id.ll_introduct_product3, "field 'llProduct3'");
    view = finder.findRequiredView(source, R.id.ll_introduct_ticket, "field 'llTicket'");
    target.llTicket = finder.castView(view, R.id.ll_introduct_ticket, "field 'llTicket'");
    view = finder.findRequiredView(source, R.id.tv_introduct_product1, "field 'tvProduct1'");
    target.tvProduct1 = finder.castView(view, R.id.tv_introduct_product1, "field 'tvProduct1'");
    view = finder.findRequiredView(source, R.id.tv_introduct_product2, "field 'tvProduct2'");
    target.tvProduct2 = finder.castView(view, R.id.tv_introduct_product2, "field 'tvProduct2'");
    view = finder.findRequiredView(source, R.id.tv_introduct_product3, "field 'tvProduct3'");
    target.tvProduct3 = finder.castView(view, R.id.tv_introduct_product3, "field 'tvProduct3'");
    // All three product links share target.onClick, which tells them apart by the clicked view's
    // id passed in as p0.
    view = finder.findRequiredView(source, R.id.tv_introduct_product1_link, "field 'tvlink1' and method 'onClick'");
    target.tvlink1 = finder.castView(view, R.id.tv_introduct_product1_link, "field 'tvlink1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_introduct_product2_link, "field 'tvlink2' and method 'onClick'");
    target.tvlink2 = finder.castView(view, R.id.tv_introduct_product2_link, "field 'tvlink2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_introduct_product3_link, "field 'tvlink3' and method 'onClick'");
    target.tvlink3 = finder.castView(view, R.id.tv_introduct_product3_link, "field 'tvlink3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pic_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_pic_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.WearMapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.WearMapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.tiv, "field 'tiv'");
    target.tiv = finder.castView(view, R.id.tiv, "field 'tiv'");
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    // The rl view doubles as the retry control: tapping it calls loadData to request the
    // introduction again.
    view = finder.findRequiredView(source, R.id.rl, "field 'rl' and method 'loadData'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.loadData();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_load, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv_load, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv_net, "field 'tvNet'");
    target.tvNet = finder.castView(view, R.id.tv_net, "field 'tvNet'");
  }

  /**
   * Clears each field that bind set, so code running after unbind gets null instead of a stale
   * view. The click listeners are not removed here.
   */
  @Override public void unbind(T target) {
    target.ivTop = null;
    target.tvCname = null;
    target.tvEname = null;
    target.tvTime = null;
    target.tvTraffic = null;
    target.tvContent = null;
    target.tvAddress = null;
    target.tvRAddress = null;
    target.llProduct1 = null;
    target.llProduct2 = null;
    target.llProduct3 = null;
    target.llTicket = null;
    target.tvProduct1 = null;
    target.tvProduct2 = null;
    target.tvProduct3 = null;
    target.tvlink1 = null;
    target.tvlink2 = null;
    target.tvlink3 = null;
    target.tvNum = null;
    target.mapView = null;
    target.tiv = null;
    target.sv = null;
    target.webView = null;
    target.rl = null;
    target.iv = null;
    target.tvNet = null;
  }
}
