/*
 * Builds GET request URLs for the account service and returns them as strings without sending
 * anything. Each public method picks a login type code (sj for phone, qq, wx, wb) and fills the
 * fields that type doesn't use with empty strings. It then delegates to checkUid, which targets
 * CheckUser, or to addUid, which targets AddUser. Both builders always append all seven query
 * parameters in the same order, each passed through Uri.encode.
 */
package com.gardatro.donggong.save;

import android.net.Uri;

public class login2 {
    private static final String url = "https://www.sample-portal.example/api/WebService.asmx/";

    /*
    zc表示注册，cz表示重置密码
    */
    public static String checkPhoneExit(String phone) {
        // The phone is percent-encoded, so characters such as + or & cannot break the query. Only
        // the type value differs from forgetPhonePwd.
        return "https://gl.sample-portal.example/WinterService.asmx/CheckUserPhone?phone=" + Uri.encode(phone) + "&type=zc";
    }

    //重置密码
    public static String newPhonePwd(String phone, String pwd) {
        return "https://gl.sample-portal.example/WinterService.asmx/ResetUser?mobile=" + Uri.encode(phone) +
                "&password=" + Uri.encode(pwd) + "&key=" + "YOUR_APP_KEY";
    }

    //忘记密码
    public static String forgetPhonePwd(String phone) {
        return "https://gl.sample-portal.example/WinterService.asmx/CheckUserPhone?phone=" + Uri.encode(phone) + "&type=cz";
    }

    //手机号注册
    public static String addPhone(String phone, String pwd) {
        return addUid("sj", phone, pwd, "", "", "", "");
    }

    //检查登录
    public static String checkPhone(String phone, String pwd) {
        // Phone login sends mobile and password and leaves the other fields empty, giving for
        // example &username=&openid=&access_token=&unionid= at the end.
        return checkUid("sj", phone, pwd, "", "", "", "");
    }

    //检查QQ第三方登录
    public static String checkQQ(String name, String openid, String token) {
        return checkUid("qq", "", "", name, openid, token, "");
    }

    //QQ第三方登录注册
    public static String addQQ(String name, String openid, String token) {
        return addUid("qq", "", "", name, openid, token, "");
    }

    //检查微信第三方登录
    public static String checkWeixin(String name, String openid, String token, String unionid) {
        // Only the wx variants forward unionid; the qq and wb variants pass an empty string for
        // it.
        return checkUid("wx", "", "", name, openid, token, unionid);
    }

    //微信第三方登录 注册
    public static String addWeixin(String name, String openid, String token, String unionid) {
        return addUid("wx", "", "", name, openid, token, unionid);
    }

    //检查微博第三方登录
    public static String checkWeibo(String name, String openid, String token) {
        return checkUid("wb", "", "", name, openid, token, "");
    }

    //微博第三方登录 注册
    public static String addWeibo(String name, String openid, String token) {
        return addUid("wb", "", "", name, openid, token, "");
    }

    //公用的 检查登录 接口
    private static String checkUid(String type, String mobile, String password,
                                   String username, String openid, String access_token,
                                   String unionid) {
        StringBuffer sb = new StringBuffer();
        // type is appended without encoding because every caller passes a fixed code. With
        // checkQQ("Tom", "o1", "t1"), the query becomes
        // type=qq&mobile=&password=&username=Tom&openid=o1&access_token=t1&unionid=.
        sb.append("https://gl.sample-portal.example/WinterService.asmx/CheckUser?type=").append(type)
                .append("&mobile=").append(Uri.encode(mobile))
                .append("&password=").append(Uri.encode(password))
                .append("&username=").append(Uri.encode(username))
                .append("&openid=").append(Uri.encode(openid))
                .append("&access_token=").append(Uri.encode(access_token))
                .append("&unionid=").append(Uri.encode(unionid));
        return sb.toString();
    }

    //公用的 注册 接口
    private static String addUid(String type, String mobile, String password,
                                 String username, String openid, String access_token,
                                 String unionid) {
        StringBuffer sb = new StringBuffer();
        // Uses the same parameter list as checkUid and differs only in the AddUser endpoint, so a
        // field added to one builder must also be added to the other to keep them in step.
        sb.append("https://gl.sample-portal.example/WinterService.asmx/AddUser?type=").append(type)
                .append("&mobile=").append(Uri.encode(mobile))
                .append("&password=").append(Uri.encode(password))
                .append("&username=").append(Uri.encode(username))
                .append("&openid=").append(Uri.encode(openid))
                .append("&access_token=").append(Uri.encode(access_token))
                .append("&unionid=").append(Uri.encode(unionid));

        return sb.toString();
    }


}
