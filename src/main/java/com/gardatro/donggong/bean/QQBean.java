/*
 * Parses the account JSON with Gson: getResult maps the keys icon, nickname, userID, token and
 * unionid onto the fields of the same names, leaving a field null when its key is absent.
 */
package com.gardatro.donggong.bean;

import com.google.gson.Gson;

/**
 * The third-party account that the sign-in SDK exports.
 */
public class QQBean {

    private String icon;
    private String nickname;
    private String userID;
    private String token;
    private String unionid;

    public static QQBean getResult(String json) {
        return new Gson().fromJson(json, QQBean.class);
    }

    public String getIcon() {
        return icon;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserID() {
        return userID;
    }

    public String getToken() {
        return token;
    }

    public String getUnionid() {
        return unionid;
    }
}
