/*
 * Login screen with phone-and-password login, links to password reset and registration, and social
 * login through WeChat, QQ and Weibo. Phone login requests the checkPhone URL and finishes on a
 * reply of "1". For social login, the clicked row selects a platform and LoginApi authorises it
 * and returns the user info as a string. That string is parsed into QQBean and sent to the
 * platform's add URL, and any reply other than null or "0" closes the screen.
 */
package com.gardatro.donggong.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.gardatro.donggong.R;
import com.gardatro.donggong.activity.ForgetPwdActivity;
import com.gardatro.donggong.activity.PhoneRegisterActivity;
import com.gardatro.donggong.base.BaseActivity;
import com.gardatro.donggong.bean.QQBean;
import com.gardatro.donggong.data.login;
import com.gardatro.donggong.util.DownUtil;
import com.gardatro.donggong.util.L;
import com.gardatro.donggong.util.T;

import java.util.HashMap;

/**
 * 当前类注释: 登录界面
 */
public class LoginActivity2 extends BaseActivity {
    @Bind(R.id.et_username)
    EditText etUser;
    @Bind(R.id.et_password)
    EditText etPassword;
    private String phone;
    private String pwd;
    private int type;  //1是微信 2是qq 3是微博
    private String platform;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    @OnClick(R.id.tv_forget_pwd)
    void forgetPwd() {
        // The reset screen opens on top, so this screen stays on the back stack.
        startActivity(new Intent(this, ForgetPwdActivity.class));
    }

    @OnClick(R.id.tv_register)
    void phoneRegister() {
        startActivity(new Intent(this, PhoneRegisterActivity.class));
        // Unlike the reset link, registration finishes this screen, so going back from
        // registration does not return here.
        finish();
    }

    @OnClick(R.id.btn_login)
    void onLogin() {
        if (!TextUtils.isEmpty(etUser.getText().toString()) && !TextUtils.isEmpty(etPassword.getText().toString())) {
            phone = etUser.getText().toString();
            pwd = etPassword.getText().toString();
            String url = login.checkPhone(phone, pwd);
            DownUtil.downJson(url, new DownUtil.onDownResult() {
                @Override
                public void onDownSucc(String url1, Object obj) {
                    // Only the exact string "1" counts as success. Any other reply, including
                    // null, shows a failure toast.
                    if (obj != null && "1".equals(obj)) {
                        T.show("登录成功");
                        finish();
                    } else
                        T.show("登录失败");
                }
            });
        } else
            T.show("账户名或密码不能为空");
    }

    @OnClick({R.id.ll_weixin, R.id.ll_qq, R.id.ll_weibo})
    void onThreeLogin(View v) {
        L.d("登录中。。。");
        // type and platform are fields set here and read later in the asynchronous onComplete. An
        // id outside these three cases leaves the previous values in place.
        switch (v.getId()) {
            case R.id.ll_weixin:
                type = 1;
                platform = Wechat.NAME;
                break;
            case R.id.ll_qq:
                type = 2;
                platform = QQ.NAME;
                break;
            case R.id.ll_weibo:
                type = 3;
                platform = SinaWeibo.NAME;
                break;
        }
        // A new LoginApi is created per click. Its listeners and platform are set before login
        // starts below.
        LoginApi api = new LoginApi();
        api.setLoginStateListener(new LoginApi.OnLoginStateListener() {
            @Override
            public void onComplete(String userInfo) {
                // QQBean parses the returned user info for all three platforms, not only QQ.
                QQBean bean = QQBean.getResult(userInfo);
                L.d("icon", bean.getIcon());
                L.d("name", bean.getNickname());
                L.d("id", bean.getUserID());
                String addUid = "";
                String checkUid = "";
                // WeChat also sends the unionid, while QQ and Weibo send only the nickname, user
                // id and token.
                switch (type) {
                    case 1:
                        addUid = login.addWeixin(bean.getNickname(), bean.getUserID(), bean.getToken(), bean.getUnionid());//微信注册
                        checkUid = login.checkWeixin(bean.getNickname(), bean.getUserID(), bean.getToken(), bean.getUnionid());//微信登录
                        break;
                    case 2:
                        addUid = login.addQQ(bean.getNickname(), bean.getUserID(), bean.getToken());//QQ注册
                        checkUid = login.checkQQ(bean.getNickname(), bean.getUserID(), bean.getToken());//QQ登录
                        break;
                    case 3:
                        addUid = login.addWeibo(bean.getNickname(), bean.getUserID(), bean.getToken());//微博注册
                        checkUid = login.checkWeibo(bean.getNickname(), bean.getUserID(), bean.getToken());//微博登录
                        break;
                }

                DownUtil.downJson(addUid, new DownUtil.onDownResult() {
                    @Override
                    public void onDownSucc(String url, Object obj) {
                        L.d("obj", (String) obj);
                        // Null or "0" is treated as not registered and shown as a failed login.
                        // Any other reply closes the screen.
                        if (obj == null || ((String) obj).equals("0")) { //未注册
                            L.d("登录失败");
                            T.show("登录失败");
                        } else { //注册成功
                            L.d("登录成功");
                            finish();
                        }
                    }
                });
            }

        });
        api.setPlatform(platform);
        api.setOnLoginListener(new OnLoginListener() {
            @Override
            public boolean onLogin(String platform, HashMap<String, Object> res) {
                // Shows a success toast when the platform login callback fires, and returns false.
                // onRegister returns true.
                T.show("登录成功");
                return false;
            }

            @Override
            public boolean onRegister(UserInfo info) {
                return true;
            }
        });
        // Starts the authorisation. Results arrive later through the listeners set above.
        api.login(this);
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
