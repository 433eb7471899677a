/*
 * Phone-number registration screen: a code button checks the number with the server, stores the
 * returned code payload and starts a shared countdown. The register button checks the typed code
 * and number against that payload before sending the account to the server. The countdown
 * callbacks redraw the code button each tick and cancel it as soon as the typed number no longer
 * matches the one the code was requested for. A social-login path fetches a profile, asks the
 * server whether the account exists, and creates it if not.
 */
package com.gardatro.donggong.activity;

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

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.gardatro.donggong.R;
import com.gardatro.donggong.app.App;
import com.gardatro.donggong.base.BaseActivity;
import com.gardatro.donggong.bean.ComputeTime;
import com.gardatro.donggong.bean.QQBean;
import com.gardatro.donggong.bean.UserPhone;
import com.gardatro.donggong.data.login;
import com.gardatro.donggong.login.LoginApi;
import com.gardatro.donggong.login.OnLoginListener;
import com.gardatro.donggong.login.UserInfo;
import com.gardatro.donggong.util.DownUtil;
import com.gardatro.donggong.util.L;
import com.gardatro.donggong.util.T;
import com.lzy.okgo.OkGo;

import java.util.HashMap;

public class PhoneRegisterActivity extends BaseActivity {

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
     * Number and password copied out of the inputs at request time, so the values sent are the
     * ones that were checked.
     */
    private String phone;
    private String pwd;
    /**
     * Parsed code payload; filled after a successful code request, or rebuilt later in onLogin
     * from the stored string.
     */
    private UserPhone bean; //验证码结果
    private ComputeTime computeTime;//标记计算时间
    /**
     * platform and type are set together in onThreeLogin and read back in the login callback to
     * choose which server calls to make.
     */
    private String platform;
    private int type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // The bound fields are used right after setContentView, so they must be bound by the time
        // it returns.
        btnRegister.setText("注册");
        tvClause.setVisibility(View.VISIBLE);
        ll.setVisibility(View.GONE);
        // setFilters replaces any earlier filters; the length filter caps the number field at 11
        // characters.
        etUser.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        tvClause.setText(Html.fromHtml("<font color='#d2d2d2'>我已经阅读并同意</font>  <u>服务条款</u>"));
        tvClause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent();
                // Opens ClauseActivity with "message" set to 1.
                it.setClass(OkGo.getContext(), ClauseActivity.class);
                it.putExtra("message", 1);
                startActivity(it);

            }
        });
        // The countdown object comes from getInstance rather than being created here, so its state
        // lives outside this activity.
        computeTime = ComputeTime.getInstance();
        computeTime.setTimeListener(new ComputeTime.TimeListener() {
            @Override
            public void end() {
                // Called when the countdown finishes (and from compute on a number change):
                // re-enables the button and restores its normal look and label.
                tvIdentifying.setEnabled(true);
                tvIdentifying.setBackgroundResource(R.drawable.shape_iden);
                tvIdentifying.setText("获取验证码");
            }

            @Override
            public void compute() {
                // Runs on each tick; the countdown label is shown only while the field holds the
                // same number saved as "ct_phone" when the code was requested.
                if (!TextUtils.isEmpty(etUser.getText().toString()) && App.getString("ct_phone").equals(etUser.getText().toString())) {
                    tvIdentifying.setText(computeTime.getTime() + "秒重发");
                    tvIdentifying.setBackgroundColor(Color.parseColor("#666666"));
                } else {
                    // If the number was cleared or edited, the countdown is stopped and reset to
                    // 60, so the next request for a different number can start at once.
                    end();
                    computeTime.endTime();
                    computeTime.setTime(60);//防止输入不一样的手机号码在后面输入要重试
                }
            }
        });
    }

    @OnClick(R.id.tv_identifying)
    void identifying() {
        // Disabled before the request so repeat taps cannot send a second one; every failure path
        // below re-enables it, while success leaves it off until the countdown's end callback.
        tvIdentifying.setEnabled(false);
        if (!TextUtils.isEmpty(etUser.getText().toString())) {
            phone = etUser.getText().toString();
            // Saved so the countdown's compute callback can notice when the typed number changes.
            App.putString("ct_phone", phone);
            getIdentifying();
        } else {
            T.show("请输入手机号码");
            tvIdentifying.setEnabled(true);
        }

    }

    /**
     * 判断是否能发送验证码
     */
    private void getIdentifying() {
        // Server reply "0" means the number is already registered and "1" means no code was sent;
        // any other reply is taken as the code payload itself.
        DownUtil.downJson(login.checkPhoneExit(phone), new DownUtil.onDownResult() {
            @Override
            public void onDownSucc(String url, Object obj) {
                String s = (String) obj;
                if ("0".equals(s)) {
                    T.show("手机号已经注册");
                    tvIdentifying.setEnabled(true);
                } else if ("1".equals(s)) {
                    T.show("获取验证码失败");
                    tvIdentifying.setEnabled(true);
                } else {
                    // The countdown starts only once a payload has arrived, so a refused number
                    // never locks the button.
                    computeTime.startTime();
                    if(!App.getString("identifying").equals(s)){
                        App.putString("identifying", s);
                    }
                    // bean is always parsed from the stored value, so it matches what onLogin
                    // rebuilds if the activity is recreated.
                    bean = UserPhone.getResult(App.getString("identifying"));
                }
            }
        });
    }

    @OnClick(R.id.btn_login)
    void onLogin() {
        // Restores bean from the stored payload when it is not yet set; if nothing is stored, an
        // empty UserPhone is used so the getRandNum checks below have an object to call.
        if (App.getString("identifying") != null) {
            if(bean==null){
                bean = UserPhone.getResult(App.getString("identifying"));
            }
        } else{
            if(bean==null){
                //防止bean为未定义
                bean = new UserPhone();
            }
        }
        // Number and password must be filled and a code must have been received; the code field
        // itself is not checked for empty here, and an empty code simply fails the comparison
        // below.
        if (!TextUtils.isEmpty(etUser.getText().toString()) && !TextUtils.isEmpty(etPassword.getText().toString()) && bean.getRandNum() != null) {
            phone = etUser.getText().toString();
            pwd = etPassword.getText().toString();
            // The typed code must equal the code in the payload, and the number must equal the
            // number the payload was issued for, so a code fetched for one number cannot register
            // another.
            if (bean != null&&bean.getRandNum().equals(etIdentifying.getText().toString())&&(bean.getPhone().equals(phone))) {
                DownUtil.downJson(login.addPhone(phone, pwd), new DownUtil.onDownResult() {
                    @Override
                    public void onDownSucc(String url, Object obj) {
                        L.d("注册", (String) obj);
                        // The reply's value is taken between its third '>' and the next '<': for
                        // "<a><b>1</b>" split(">") gives ["<a", "<b", "1</b"], element 2 is
                        // "1</b", and cutting at '<' leaves "1".
                        L.d(((String) obj).split(">")[2].split("<")[0]);
                        if (obj != null && "1".equals(((String) obj).split(">")[2].split("<")[0])) {
                            T.show("注册成功");
                            // Sets the "login" flag to 1 and closes the screen only when that
                            // value is "1"; any other value keeps the user here.
                            App.putInt("login", 1);
                            finish();
                        } else {
                            T.show("注册失败");
                        }
                    }
                });
            } else {
                L.d("bean_phone",bean.getPhone());
                T.show("验证码错误");
            }

        } else if(bean.getRandNum()==null){
            T.show("请先获取验证码");
        }else {
            T.show("账户名或密码不能为空");
        }
    }

    @OnClick({R.id.ll_weixin, R.id.ll_qq, R.id.ll_weibo})
    void onThreeLogin(View view) {
        L.d("登录中。。。");

        // Each row sets a numeric type (1 to 3) and the matching sharing-platform name; the type
        // picks the server calls in onComplete.
        switch (view.getId()) {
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
        LoginApi api = new LoginApi();
        api.setLoginStateListener(new LoginApi.OnLoginStateListener() {
            @Override
            public void onComplete(String res) {
                // The platform result is parsed into a QQBean for all three platforms; only WeChat
                // also sends the unionid.
                QQBean bean = QQBean.getResult(res);
                L.d("icon", bean.getIcon());
                L.d("name", bean.getNickname());
                L.d("id", bean.getUserID());
                String addUid = "";
                String checkUid = "";
                switch (type) {
                    case 1:
                        addUid = login.addWeixin(bean.getNickname(), bean.getUserID(), bean.getToken(), bean.getUnionid());
                        checkUid = login.checkWeixin(bean.getNickname(), bean.getUserID(), bean.getToken(), bean.getUnionid());
                        break;
                    case 2:
                        addUid = login.addQQ(bean.getNickname(), bean.getUserID(), bean.getToken());
                        checkUid = login.checkQQ(bean.getNickname(), bean.getUserID(), bean.getToken());
                        break;
                    case 3:
                        addUid = login.addWeibo(bean.getNickname(), bean.getUserID(), bean.getToken());
                        checkUid = login.checkWeibo(bean.getNickname(), bean.getUserID(), bean.getToken());
                        break;
                }
                // Copied into a final local so the nested callback can use it once the check reply
                // arrives.
                final String finalAddUid = addUid;
                DownUtil.downJson(checkUid, new DownUtil.onDownResult() {
                    @Override
                    public void onDownSucc(String url, Object obj) {
                        L.d("obj", (String) obj);
                        // The check URL runs first; only a reply of "0" (no such account) leads to
                        // the add URL, so an existing account is never added twice.
                        if (((String) obj).equals("0")) {
                            L.d("登录失败");
                            //注册
                            DownUtil.downJson(finalAddUid, new DownUtil.onDownResult() {
                                @Override
                                public void onDownSucc(String url, Object obj) {
                                    L.d("注册", (String) obj);
                                }
                            });
                        } else {
                            L.d("登录成功");
                        }
                    }
                });
            }
        });
        api.setPlatform(platform);
        api.setOnLoginListener(new OnLoginListener() {
            @Override
            public boolean onLogin(String platform, HashMap<String, Object> res) {

                T.show("登录成功");
                return false;
            }

            @Override
            public boolean onRegister(UserInfo info) {
                return true;
            }
        });
        // The listeners and platform must all be set before login is started, since the callbacks
        // read type and the listeners set here.
        api.login(this);


    }
    @Override
    protected int setStatusBarColor() {
        // Hooks read by BaseActivity: the status bar colour resource and false for isFits.
        return R.color.state_bg_transparent;
    }

    @Override
    protected boolean isFits() {
        return false;
    }
}
