/*
 * Fills LoginActivity2's two input fields and connects the click handlers. The forget-password,
 * register and login views each call their own method. The three social-login rows share
 * onThreeLogin and pass it the clicked view, so it can pick the platform by id. findRequiredView
 * fails with the quoted description if an id is absent, and the debouncing listener suppresses
 * rapid repeat clicks.
 */
package com.gardatro.donggong.login;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardatro.donggong.R;

public class LoginActivity2$$ViewBinder<T extends LoginActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUser'");
    target.etUser = finder.castView(view, R.id.et_username, "field 'etUser'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    // This view is bound for its click only, so no field is assigned.
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "method 'forgetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "method 'phoneRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneRegister();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    // Passing p0 lets onThreeLogin switch on the clicked view's id.
    view = finder.findRequiredView(source, R.id.ll_weixin, "method 'onThreeLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThreeLogin(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qq, "method 'onThreeLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThreeLogin(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_weibo, "method 'onThreeLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThreeLogin(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two fields are cleared. The click-only views were never stored in fields.
    target.etUser = null;
    target.etPassword = null;
  }
}
