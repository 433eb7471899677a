/*
 * Binds MainActivity's five tab buttons and its pager to views looked up in the source, and routes
 * a click on any of the buttons into the same selectTheme method. bind fills the six fields in a
 * fixed order, and unbind sets the same six fields back to null. Each description string names
 * both the field and the method, so that a failure message can say which binding lacked its view.
 */
package com.gardatro.donggong.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardatro.donggong.R;
import com.gardatro.donggong.widget.ScrollViewPager;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with this description in its message, when the source has no view
    // with this id, so the layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.iv_1, "field 'iv1' and method 'selectTheme'");
    target.iv1 = finder.castView(view, R.id.iv_1, "field 'iv1'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before it calls doClick, so a quick
    // double tap on a tab calls selectTheme only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTheme(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_2, "field 'iv2' and method 'selectTheme'");
    target.iv2 = finder.castView(view, R.id.iv_2, "field 'iv2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTheme(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_3, "field 'iv3' and method 'selectTheme'");
    target.iv3 = finder.castView(view, R.id.iv_3, "field 'iv3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTheme(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_4, "field 'iv4' and method 'selectTheme'");
    target.iv4 = finder.castView(view, R.id.iv_4, "field 'iv4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTheme(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_5, "field 'iv5' and method 'selectTheme'");
    target.iv5 = finder.castView(view, R.id.iv_5, "field 'iv5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTheme(p0);
      }
    });
    // The pager is only assigned to its field and gets no click listener.
    view = finder.findRequiredView(source, R.id.vp_home, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp_home, "field 'vp'");
  }

  /**
   * Only the field references are cleared. The click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.iv5 = null;
    target.vp = null;
  }
}
