/*
 * Registers an account by phone number. The user types a number, confirms a ValidateDialog, and
 * requests a code. The server's reply is either a known status code or a payload saved under
 * "identifying" and parsed into a UserPhone. A ComputeTime countdown keeps the code button
 * disabled while it runs and resets if the number changes. The register button checks the typed
 * code and number against that UserPhone, sends phone and password, stores the returned user data
 * and opens MainActivity. The steps share values through App's string store.
 */
package com.gardatro.donggong.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gardatro.donggong.R;
import com.gardatro.donggong.activity.ClauseActivity;
import com.gardatro.donggong.activity.MainActivity;
import com.gardatro.donggong.app.App;
import com.gardatro.donggong.base.BaseActivity;
import com.gardatro.donggong.bean.ComputeTime;
import com.gardatro.donggong.bean.UserPhone;
import com.gardatro.donggong.data.login;
import com.gardatro.donggong.dialog.ValidateDialog;
import com.gardatro.donggong.util.DownUtil;
import com.gardatro.donggong.util.L;
import com.gardatro.donggong.util.T;

/**
 * 手机注册
 */
public class PhoneRegisterActivity2 extends BaseActivity {

    @Bind(R.id.et_username)
    EditText etUser;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_identifying)
    EditText etIdentifying;
    @Bind(R.id.tv_forget_pwd)
    TextView tvClause;
    @Bind(R.id.ll_third)
    LinearLayout ll;
    @Bind(R.id.btn_login)
    Button btnRegister;
    @Bind(R.id.tv_identifying)
    TextView tvIdentifying;

    /**
     * Countdown from ComputeTime.getInstance(); its listener drives the code button's label and
     * enabled state.
     */
    private ComputeTime ct;
    private String phone;
    private String pwd;
    /**
     * Code details parsed from the stored "identifying" value; null until a code arrives or
     * onLogin first parses it.
     */
    private UserPhone bean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        btnRegister.setText("注册");
        tvClause.setVisibility(View.VISIBLE);
        ll.setVisibility(View.GONE);
        // Phone input is capped at 11 characters.
        etUser.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        tvClause.setText(Html.fromHtml("<font color='#d2d2d2'>我已经阅读并同意</font>  <u>服务条款</u>"));
        tvClause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //服务条款
                Intent it = new Intent();
                it.setClass(PhoneRegisterActivity2.this, ClauseActivity.class);
                // ClauseActivity receives "message" = 1; it is read only there.
                it.putExtra("message", 1);
                startActivity(it);
            }
        });
        ct = ComputeTime.getInstance();
        ct.setTimeListener(new ComputeTime.TimeListener() {
            @Override
            public void end() {
                tvIdentifying.setEnabled(true);
                tvIdentifying.setBackgroundResource(R.drawable.shape_iden);
                tvIdentifying.setText("获取验证码");
            }

            @Override
            public void compute() {
                // The countdown shows only while the field still holds the number saved under
                // "ct_phone" at request time. Editing the number stops the countdown, resets it to
                // 60 and re-enables the button.
                if (!TextUtils.isEmpty(etUser.getText().toString())
                        && App.getString("ct_phone").equals(etUser.getText().toString())) {
                    tvIdentifying.setText(ct.getTime() + "秒可重发");
                    tvIdentifying.setBackgroundColor(Color.parseColor("#666666"));
                } else {
                    end();
                    ct.endTime();
                    ct.setTime(60);
                }

            }
        });
    }

    /**
     * 验证码获取
     */
    @OnClick(R.id.tv_identifying)
    void identifying() {
        if (!TextUtils.isEmpty(etUser.getText().toString())) {
            phone = etUser.getText().toString();
            // The number is saved so compute() can tell whether the field has changed since the
            // code was requested.
            App.putString("ct_phone", phone);
            ValidateDialog dialog = new ValidateDialog(this);
            dialog.setOnClickSuccess(new ValidateDialog.OnClickSuccess() {
                @Override
                public void onclick() {
                    // The button is disabled before the request. Every failure branch re-enables
                    // it, and on success end() re-enables it when the countdown finishes.
                    tvIdentifying.setEnabled(false);
                    getIdentifying();
                }
            });
            dialog.show();
        } else {
            T.show("请输入手机号码");
            tvIdentifying.setEnabled(true);
        }

    }

    /**
     * 验证码请求
     */
    private void getIdentifying() {
        DownUtil.downJson(login.checkPhoneExit(phone), new DownUtil.onDownResult() {
            @Override
            public void onDownSucc(String url, Object obj) {
                L.d("phone", (String) obj);
                // Replies "0" to "3" are status codes: already registered, send failed, daily
                // limit reached, and requests too frequent. Any other reply is taken as the code
                // payload.
                if ("0".equals(obj)) {
                    T.show("手机号已经注册");
                    tvIdentifying.setEnabled(true);
                } else if ("1".equals(obj)) {
                    T.show("获取验证码失败");
                    tvIdentifying.setEnabled(true);
                } else if ("2".equals(obj)) {
                    T.show("今日获取验证码已达到次数限制，请改日再试");
                    tvIdentifying.setEnabled(true);
                } else if ("3".equals(obj)) {
                    T.show("获取验证码频率过快，请稍后再试");
                    tvIdentifying.setEnabled(true);
                } else {
                    //验证码发送成功
                    ct.startTime();
                    String identifyingCode = (String) obj;
                    // The store is written only when the value differs, so bean is always parsed
                    // from the latest payload.
                    if (!App.getString("identifying").equals(identifyingCode)) {
                        //手机验证码并非重复重发
                        App.putString("identifying", identifyingCode);
                    }
                    bean = UserPhone.getResult(App.getString("identifying"));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is stopped and reset to 60 so a later start does not resume a partial
        // count.
        ct.endTime();
        ct.setTime(60);
    }

    /**
     * 注册
     */
    @OnClick(R.id.btn_login)
    void onLogin() {
        //先进行验证码的校验
        if (App.getString("identifying") != null && bean == null) {
            //需要进行验证码的验证
            bean = UserPhone.getResult(App.getString("identifying"));
            // If parsing yields null, an empty UserPhone is used so the checks below have an
            // object to query.
            if (bean == null)
                bean = new UserPhone();
        }
        // Registration needs a phone number, a password and a code already received.
        if (!TextUtils.isEmpty(etUser.getText().toString()) && !TextUtils.isEmpty(etPassword.getText().toString())
                && bean.getRandNum() != null) {

            phone = etUser.getText().toString();
            pwd = etPassword.getText().toString();
            // The typed code must match and the number must be the one the code was issued for.
            // Example: a code requested for one number fails if the field was then changed to
            // another.
            if (bean != null && bean.getRandNum().equals(etIdentifying.getText().toString())
                    && bean.getPhone().equals(phone)) {
                //注册请求
                DownUtil.downJson(login.addPhone(phone, pwd), new DownUtil.onDownResult() {
                    @Override
                    public void onDownSucc(String url, Object obj) {
                        // Any non-null reply other than "0" is user data. It is stored under
                        // "user", "login" is set to 2, and this screen finishes so Back does not
                        // return to it.
                        if (obj != null && !"0".equals(obj)) {
                            L.d("LoginActivity", (String) obj);
                            App.putString("user", (String) obj);
                            T.show("注册成功");
                            App.putInt("login", 2);
                            startActivity(new Intent(PhoneRegisterActivity2.this, MainActivity.class));
                            finish();
                        } else {
                            T.show("注册失败");
                        }
                    }
                });

            } else {
                L.d("bean_phone", bean.getPhone());
                T.show("验证码错误");
            }

        } else if (bean.getRandNum() == null) {
            // Reached when a field is empty or the code is missing; a missing code takes priority
            // over empty fields.
            T.show("请先获取验证码");
        } else {
            // Reached only when a code exists but the phone or password field is empty.
            T.show("账户名或密码不能为空");
        }
    }

    /**
     * Gives BaseActivity's status bar hook a transparent colour.
     */
    @Override
    protected int setStatusBarColor() {
        return R.color.state_bg_transparent;
    }

    /**
     * Returns false for BaseActivity's isFits hook.
     */
    @Override
    protected boolean isFits() {
        return false;
    }

}
