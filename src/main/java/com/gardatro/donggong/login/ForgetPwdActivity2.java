/*
 * Password reset screen that reuses the registration layout. onCreate retitles the screen and
 * hides the clause and third-party rows. identifying requests a verification code for the typed
 * phone, and onLogin checks that code and submits the new password. The phone that asked for the
 * code is stored under "ct_phone" and the server reply under "forget_identifying" in App storage.
 * The shared ComputeTime countdown drives the resend button. After a successful reset the activity
 * logs in with the new password, stores the reply under "user" and opens MainActivity.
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
import com.gardatro.donggong.util.DownUtil;
import com.gardatro.donggong.util.L;
import com.gardatro.donggong.util.T;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ForgetPwdActivity2 extends BaseActivity{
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
    @Bind(R.id.textView)
    TextView tvHead;
    private ComputeTime ct;
    private String phone;
    private String pwd;
    private UserPhone bean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses activity_register. The lines below change its texts and hide the parts a reset
        // does not need.
        setContentView(R.layout.activity_register);

        tvHead.setText("忘记密码");
        btnRegister.setText("确定");
        etPassword.setHint("请输入新密码");
        tvClause.setVisibility(View.GONE);
        ll.setVisibility(View.GONE);
        // Limits the phone field to 11 characters.
        etUser.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        tvClause.setText(Html.fromHtml("<font color='#d2d2d2'>我已经阅读并同意</font>  <u>服务条款</u>"));
        tvClause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it=new Intent();
                it.setClass(ForgetPwdActivity2.this, ClauseActivity.class);
                it.putExtra("message",1);
                startActivity(it);
            }
        });

        // ComputeTime is shared through getInstance, so a countdown started elsewhere keeps
        // running here. onDestroy stops it and resets it to 60.
        ct=ComputeTime.getInstance();
        ct.setTimeListener(new ComputeTime.TimeListener() {
            @Override
            public void end() {
                tvIdentifying.setEnabled(true);
                tvIdentifying.setBackgroundResource(R.drawable.shape_iden);
                tvIdentifying.setText("获取验证码");
            }

            @Override
            public void compute() {
                // A tick shows the remaining seconds only while the typed phone still equals the
                // stored ct_phone. If one digit is edited mid-count, the countdown ends, the
                // button becomes clickable again at once and the time resets to 60.
                if (!TextUtils.isEmpty(etUser.getText().toString())&&App.getString("ct_phone").equals(etUser.getText().toString())) {
                    tvIdentifying.setText(ct.getTime() + "秒可重发");
                    tvIdentifying.setBackgroundColor(Color.parseColor("#666666"));
                }else {
                    end();
                    ct.endTime();
                    ct.setTime(60);
                }
            }
        });

    }

    @OnClick(R.id.tv_identifying)
    void identifying(){
        // The button is disabled first so a second tap cannot start another request. Every failure
        // path below enables it again.
        tvIdentifying.setEnabled(false);
        if (!TextUtils.isEmpty(etUser.getText().toString())) {
            phone=etUser.getText().toString();
            // The phone is saved before the request so that the countdown can compare the field
            // against it.
            App.putString("ct_phone",phone);

            getIdentifying();
        }else {
            T.show("请输入手机号码");
            tvIdentifying.setEnabled(true);
        }
    }
    private void getIdentifying(){
        DownUtil.downJson(login.forgetPhonePwd(phone), new DownUtil.onDownResult() {
            @Override
            public void onDownSucc(String url, Object obj) {
                // A null result means nothing came back, so the button is enabled again for a
                // retry.
                if(obj==null){
                    tvIdentifying.setEnabled(true);
                }else{
                    // A reply of "0" means the phone is not registered. Any other reply starts the
                    // countdown and is kept as the code data.
                    if("0".equals(obj)) {
                        T.show("手机尚未注册");
                        tvIdentifying.setEnabled(true);
                    }else {
                        ct.startTime();
                        //验证码
                        if(!App.getString("forget_identifying").equals(obj))
                            App.putString("forget_identifying", (String) obj);
                        // The stored reply is parsed rather than obj, so bean always matches what
                        // is saved under forget_identifying.
                        bean=UserPhone.getResult(App.getString("forget_identifying"));
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping and resetting the shared countdown keeps a later screen from inheriting a
        // running timer.
        ct.endTime();
        ct.setTime(60);
    }

    @OnClick(R.id.btn_login)
    void onLogin() {
        //一旦指定验证码
        if(App.getString("forget_identifying")!=null&&bean==null){
            // This recovers the code data from storage when the screen is reopened after an
            // earlier request. If parsing gives null, it falls back to a new UserPhone.
            bean=UserPhone.getResult(App.getString("forget_identifying"));
            if (bean==null)
                bean=new UserPhone();
        }
        // Both fields must be filled and a code must have been received before anything is sent.
        if (!TextUtils.isEmpty(etUser.getText().toString()) && !TextUtils.isEmpty(etPassword.getText().toString())&&bean.getRandNum()!=null) {
            phone = etUser.getText().toString();
            pwd = etPassword.getText().toString();

            // The typed code must equal the stored random number, and the phone must be the one
            // the code was sent to. For example, a code fetched for one number fails if the field
            // now holds another.
            if (bean!=null&&bean.getRandNum().equals(etIdentifying.getText().toString())&&bean.getPhone().equals(phone)) {
                DownUtil.downJson(login.newPhonePwd(phone, pwd), new DownUtil.onDownResult() {
                    @Override
                    public void onDownSucc(String url, Object obj) {
                        L.d("密码设置成功", (String) obj);
                        // A non-null reply other than "0" is stored as the user id, and login is
                        // set to 2 before the follow-up check.
                        if (obj != null && !"0".equals(obj)) {
                            L.d("LoginActivity", (String) obj);
                            //该用户Id
                            App.putString("user", (String) obj);

                            T.show("设置成功");
                            App.putInt("login", 2);

                            // Logs in with the new credentials. On error, login is reset to 0 and
                            // the screen stays. On success, the reply replaces "user",
                            // MainActivity opens and this screen finishes.
                            String check = login.checkPhone(phone, pwd);
                            OkHttpUtils.get().url(check)
                                    .build().execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    App.putInt("login", 0);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    L.d("response", response);
                                    App.putString("user", response);
                                    startActivity(new Intent(ForgetPwdActivity2.this, MainActivity.class));
                                    finish();
                                }
                            });

                        } else
                            T.show("设置失败");
                    }
                });
            } else {
                // Reached when the typed code or the phone does not match the stored code data.
                L.d("bean_phone", bean.getPhone());
                T.show("验证码错误");
            }
        } else if (bean!=null&&bean.getRandNum()==null)
            T.show("请先获取验证码");
        else
            T.show("账户名或密码不能为空");
    }

    /**
     * BaseActivity reads this hook and isFits below to set a transparent status bar.
     */
    @Override
    protected int setStatusBarColor() {
        return R.color.state_bg_transparent;
    }

    @Override
    protected boolean isFits() {
        return false;
    }

}
