/*
 * Binds PhoneRegisterActivity2's views and click handlers: bind looks up each view by id under the
 * given source, stores it in the matching field, and attaches debounced listeners to the register
 * and code buttons. unbind clears the same fields.
 */
package com.gardatro.donggong.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardatro.donggong.R;

public class PhoneRegisterActivity2$$ViewBinder<T extends PhoneRegisterActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the id is missing from the layout; the string only
    // names the field in that failure message.
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUser'");
    target.etUser = finder.castView(view, R.id.et_username, "field 'etUser'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_identifying, "field 'etIdentifying'");
    target.etIdentifying = finder.castView(view, R.id.et_identifying, "field 'etIdentifying'");
    // The tv_forget_pwd view is stored as tvClause; the activity shows it as the terms link.
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvClause'");
    target.tvClause = finder.castView(view, R.id.tv_forget_pwd, "field 'tvClause'");
    view = finder.findRequiredView(source, R.id.ll_third, "field 'll'");
    target.ll = finder.castView(view, R.id.ll_third, "field 'll'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnRegister' and method 'onLogin'");
    target.btnRegister = finder.castView(view, R.id.btn_login, "field 'btnRegister'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap sends a single register
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_identifying, "field 'tvIdentifying' and method 'identifying'");
    target.tvIdentifying = finder.castView(view, R.id.tv_identifying, "field 'tvIdentifying'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.identifying();
      }
    });
  }

  /**
   * Only field references are cleared; the listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.etUser = null;
    target.etPassword = null;
    target.etIdentifying = null;
    target.tvClause = null;
    target.ll = null;
    target.btnRegister = null;
    target.tvIdentifying = null;
  }
}
