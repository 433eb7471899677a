/*
 * Maps a JSON object with Phone, RandNum and Time keys onto three string fields.
 */
package com.gardatro.donggong.bean;

import com.google.gson.Gson;

public class UserPhone {

    private String Phone;
    private String RandNum;
    private String Time;

    /**
     * Calls Gson directly with no catch, so malformed JSON throws to the caller; a null or empty
     * string returns null.
     */
    public static UserPhone getResult(String json) {
        return new Gson().fromJson(json, UserPhone.class);
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getRandNum() {
        return RandNum;
    }

    public void setRandNum(String RandNum) {
        this.RandNum = RandNum;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }
}
