/*
 * Builds GET request URLs for phone registration, password reset and account checks against one
 * web service base; it sends no request itself and only returns strings. The per-provider methods
 * all delegate to addUid or checkUid with a short type code, passing empty strings for fields that
 * provider lacks. Each user-supplied value goes through Uri.encode before it is appended.
 */
package com.gardatro.donggong.data;

import android.net.Uri;

public class login {
	private static final String url = "https://gl.tour-guide.example/WebService.asmx/";

	// 检测注册手机号
	public static String checkPhoneExit(String phone) {
		// Differs from forgetPhonePwd only in the type flag: zc here, cz there.
		return url + "CheckUserPhone?phone=" + Uri.encode(phone) + "&type=zc";
	}

	// 检测修改密码手机号
	public static String forgetPhonePwd(String phone) {
		return url + "CheckUserPhone?phone=" + Uri.encode(phone) + "&type=cz";
	}

	// 将密码更新成新的密码
	public static String newPhonePwd(String phone, String pwd) {
		return url + "ResetUser?mobile=" + Uri.encode(phone) + "&password=" + Uri.encode(pwd) + "&key="
				+ "RESET_KEY_PLACEHOLDER";
	}

	// 注册手机号
	public static String addPhone(String phone, String pwd) {
		// Phone sign-up fills only mobile and password; the social fields go out empty.
		return addUid("sj", phone, pwd, "", "", "", "");
	}

	// 检测手机号
	public static String checkPhone(String phone, String pwd) {
		return checkUid("sj", phone, pwd, "", "", "", "");
	}

	// 添加QQ号
	public static String addQQ(String name, String openid, String token) {
		return addUid("qq", "", "", name, openid, token, "");
	}

	// 检测QQ号
	public static String checkQQ(String name, String openid, String token) {
		return checkUid("qq", "", "", name, openid, token, "");
	}

	// 添加微信号
	public static String addWeixin(String name, String openid, String token,
			String unionid) {
		// WeChat is the only provider that passes a non-empty unionid.
		return addUid("wx", "", "", name, openid, token, unionid);
	}

	// 检测微信号
	public static String checkWeixin(String name, String openid, String token,
			String unionid) {
		return checkUid("wx", "", "", name, openid, token, unionid);
	}

	// 添加微博号
	public static String addWeibo(String name, String openid, String token) {
		return addUid("wb", "", "", name, openid, token, "");
	}

	// 检测微博号
	public static String checkWeibo(String name, String openid, String token) {
		return checkUid("wb", "", "", name, openid, token, "");
	}

	/**
	 * Always emits all six parameters in a fixed order, even when they are empty, so a QQ check
	 * sends mobile= and password= with no value.
	 */
	private static String checkUid(String type, String mobile, String password,
			String username, String openid, String access_token, String unionid) {
		StringBuffer sb = new StringBuffer();
		// url already ends in a slash, so the method name follows it directly. The type value is
		// appended without encoding, and from this class it is only sj, qq, wx or wb.
		sb.append(url + "CheckUser?type=").append(type);
		sb.append("&mobile=").append(Uri.encode(mobile));
		sb.append("&password=").append(Uri.encode(password));
		sb.append("&username=").append(Uri.encode(username));
		sb.append("&openid=").append(Uri.encode(openid));
		sb.append("&access_token=").append(Uri.encode(access_token));
		sb.append("&unionid=").append(Uri.encode(unionid));
		return sb.toString();
	}

	/**
	 * Uses the same parameter layout as checkUid but calls AddUser instead; keep the two in step
	 * so both endpoints receive matching fields.
	 */
	private static String addUid(String type, String mobile, String password,
			String username, String openid, String access_token, String unionid) {
		StringBuffer sb = new StringBuffer();
		sb.append(url + "AddUser?type=").append(type);
		sb.append("&mobile=").append(Uri.encode(mobile));
		sb.append("&password=").append(Uri.encode(password));
		sb.append("&username=").append(Uri.encode(username));
		sb.append("&openid=").append(Uri.encode(openid));
		sb.append("&access_token=").append(Uri.encode(access_token));
		sb.append("&unionid=").append(Uri.encode(unionid));
		return sb.toString();
	}
}
