/*
 * Login screen that signs a user in either with phone and password or through a WeChat, QQ or
 * Weibo authorization. Both paths end the same way: a server reply other than "0" is stored under
 * "user", the "login" flag is set to 2, MainActivity is started and this screen finishes. For the
 * third-party path, onThreeLogin records the chosen platform in type and platform and hands it to
 * LoginApi. The state listener then reads type to pick which check and add URLs to call, and tries
 * the add URL only when the check URL answers "0". mContext holds the latest instance so endSelf
 * can close it from elsewhere.
 */
package com.gardatro.donggong.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.gardatro.donggong.R;
import com.gardatro.donggong.app.App;
import com.gardatro.donggong.base.BaseActivity;
import com.gardatro.donggong.bean.QQBean;
import com.gardatro.donggong.data.login;
import com.gardatro.donggong.login.ForgetPwdActivity2;
import com.gardatro.donggong.login.LoginApi;
import com.gardatro.donggong.login.OnLoginListener;
import com.gardatro.donggong.login.PhoneRegisterActivity2;
import com.gardatro.donggong.login.UserInfo;
import com.gardatro.donggong.util.DownUtil;
import com.gardatro.donggong.util.L;
import com.gardatro.donggong.util.T;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

public class LoginActivity extends BaseActivity {


    /**
     * The view fields below are filled from the layout by the ButterKnife binder and are null
     * until binding runs.
     */
    @Bind(R.id.et_username)
    EditText etUser;//账号
    @Bind(R.id.et_password)
    EditText etPassword;//密码
    @Bind(R.id.textView)
    TextView tvLogin;
    @Bind(R.id.btn_login)
    Button btnLogin;
    /**
     * The last submitted phone and password, copied from the inputs only after both were checked
     * non-empty.
     */
    private String phone, pwd;
    /**
     * Static reference to the most recently created instance, set in onCreate and used by endSelf;
     * it is never cleared here.
     */
    public static Context mContext;
    /**
     * Platform code chosen in onThreeLogin (1 WeChat, 2 QQ, 3 Weibo) and read later inside the
     * asynchronous onComplete callback to choose URLs.
     */
    private int type;
    /**
     * ShareSDK platform name passed to LoginApi.setPlatform, taken from the platform classes' NAME
     * constants.
     */
    private String platform;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mContext = this;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.state_bg_transparent;
    }

    @OnClick(R.id.tv_forget_pwd)
    void forgetPwd() {
        startActivity(new Intent(this, ForgetPwdActivity2.class));
    }

    /**
     * 注册
     */
    @OnClick(R.id.tv_register)
    void phoneRegister() {
        startActivity(new Intent(this, PhoneRegisterActivity2.class));
    }

    /**
     * 登陆
     */
    @OnClick(R.id.btn_login)
    void onLogin() {
        // Both fields must be non-empty; otherwise no request is made and only the warning toast
        // below is shown.
        if (!TextUtils.isEmpty(etUser.getText().toString()) && !TextUtils.isEmpty(etPassword.getText().toString())) {
            phone = etUser.getText().toString();//获取账户名
            pwd = etPassword.getText().toString();//获取密码
            // login.checkPhone builds the request string from the credentials, DownUtil.downJson
            // fetches it, and the reply arrives in onDownSucc.
            String str = login.checkPhone(phone, pwd);
            L.d("longin", phone);
            DownUtil.downJson(str, new DownUtil.onDownResult() {
                @Override
                public void onDownSucc(String url, Object result) {
                    // A null result or the literal "0" counts as failure. Any other reply is taken
                    // as the user record, stored as-is under "user", and "login" is set to 2
                    // before switching to MainActivity.
                    if (result != null && !"0".equals(result)) {
                        L.d("LoginActivity", (String) result);
                        App.putString("user", (String) result);
                        T.show("登录成功");
                        App.putInt("login", 2);
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    } else {
                        T.show("登录失败");
                    }
                }
            });
        } else {
            T.show("账户名或密码不能为空");
        }
    }

    /**
     * 微信,微博,QQ 登陆
     *
     * @param v 控件
     */
    @OnClick({R.id.ll_weixin, R.id.ll_qq, R.id.ll_weibo})
    void onThreeLogin(View v) {
        L.d("登录中。。。");
        // Only the three bound ids reach this method, so one case always sets type and platform
        // before LoginApi is configured.
        switch (v.getId()) {
            case R.id.ll_weixin:
                type = 1;
                //用ShareSDK 中微信登入api进行微信登入
                platform = Wechat.NAME;
                break;
            case R.id.ll_qq:
                type = 2;
                platform = QQ.NAME;
                //用ShareSDK 中QQ登入api进行QQ登入
                break;
            case R.id.ll_weibo:
                type = 3;
                //用ShareSDK 中微博登入api进行微博登入
                platform = SinaWeibo.NAME;
                break;

        }
        LoginApi api = new LoginApi();
        // The listener is registered before login is started, so the authorization result can be
        // delivered to onComplete.
        api.setLoginStateListener(new LoginApi.OnLoginStateListener() {
            @Override
            public void onComplete(String res) {
                String urlLogin = "";
                String urlRegister = "";

                // The raw authorization result is parsed into a QQBean for every platform; its
                // nickname, user id and token feed the URL builders.
                QQBean object = QQBean.getResult(res);
                L.d("icon", object.getIcon());
                L.d("name", object.getNickname());
                L.d("id", object.getUserID());
                switch (type) {
                    case 1://微信
                        // For WeChat only, the parsed profile is also shown in tvLogin as
                        // nickname::id::token::unionid and the button text is cleared; the union
                        // id is also passed to both URL builders.
                        tvLogin.setText(object.getNickname() + "::" + object.getUserID() + "::" + object.getToken()
                                + "::" + object.getUnionid());
                        btnLogin.setText("");
                        urlRegister = login.addWeixin(object.getNickname(), object.getUserID(), object.getToken(), object.getUnionid());
                        urlLogin = login.checkWeixin(object.getNickname(), object.getUserID(), object.getToken(), object.getUnionid());
                        break;
                    case 2://QQ
                        urlRegister = login.addQQ(object.getNickname(), object.getUserID(), object.getToken());
                        urlLogin = login.checkQQ(object.getNickname(), object.getUserID(), object.getToken());
                        break;
                    case 3://微博
                        urlRegister = login.addWeibo(object.getNickname(), object.getUserID(), object.getToken());
                        urlLogin = login.checkWeibo(object.getNickname(), object.getUserID(), object.getToken());
                        break;
                }
                // Copied into an effectively final local so the nested callback below can read it.
                String finalUrlRegister = urlRegister;
                // First asks the server with the check URL: a reply of "0" means the account is
                // not known yet, and anything else is the user record.
                OkHttpUtils
                        .get()
                        .url(urlLogin)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A network failure on either request only shows a toast; the
                                // screen stays open and nothing is stored.
                                T.show("请先联网");


                            }

                            @Override
                            public void onResponse(String s, int id) {
                                L.d("obj", s);


                                // The raw server reply is shown to the user before it is
                                // interpreted.
                                T.show(s);
                                if (s.equals("0")) {
                                    L.d("登录失败,还没有注册");
                                    // Falls back to the add URL built for the same platform and
                                    // profile; its reply follows the same rule, with "0" meaning
                                    // failure.
                                    OkHttpUtils.get().url(finalUrlRegister).build().execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            T.show("请先联网");

                                        }

                                        @Override
                                        public void onResponse(String s, int id) {
                                            L.d("obj", s);
                                            if (s.equals("0")) {
                                                L.d("登录失败,还没有注册");
                                                T.show("注册失败");

                                            } else {
                                                T.show("登录成功");
                                                L.d("注册成功");
                                                L.d("loginActivity", s);
                                                // On success the stored state matches the phone
                                                // path: "login" becomes 2, the reply becomes "user",
                                                // MainActivity opens and this screen finishes.
                                                App.putInt("login", 2);
                                                App.putString("user", s);
                                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                                finish();
                                            }

                                        }
                                    });

                                } else {
                                    T.show("登录成功");
                                    L.d("登录成功");
                                    L.d("loginActivity", s);
                                    App.putInt("login", 2);
                                    App.putString("user", s);
                                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                    finish();

                                }

                            }

                        });
            }

        });

        // The platform is set just before login; the ShareSDK name chosen in the switch above
        // decides which authorization runs.
        api.setPlatform(platform);
        // This listener answers LoginApi with fixed values and ignores its arguments; the profile
        // used for the server calls comes through the state listener instead.
        api.setOnLoginListener(new OnLoginListener() {


            @Override
            public boolean onLogin(String platform, HashMap<String, Object> res) {
                return false;

            }

            @Override
            public boolean onRegister(UserInfo info) {
                return true;
            }
        });
        api.login(this);

    }

    /**
     * Finishes the instance held in mContext if one has been created; before the first onCreate it
     * does nothing.
     */
    public static void endSelf() {
        if (mContext != null) {
            ((LoginActivity) mContext).finish();
        }
    }

    @Override
    protected boolean isFits() {
        return false;
    }
}
