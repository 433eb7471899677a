package com.gardatro.donggong.login;

import java.util.HashMap;

/**
 * 登录或注册监听
 */
public interface OnLoginListener {
    /**
     * 第三方登录
     *
     * @param snsPlatform 第三方
     * @param info        第三方信息数据
     */
    boolean onLogin(String snsPlatform, HashMap<String, Object> info);

    /**
     * 用户注册
     *
     * @param info 注册信息
     */
    boolean onRegister(UserInfo info);

}
