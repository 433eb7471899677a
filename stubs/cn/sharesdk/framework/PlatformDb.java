/*
 * Stand-in for ShareSDK's PlatformDb: the signed-in account of one platform. The stand-in signs in
 * one local account per platform; exportData() gives it as JSON under the SDK's keys.
 */
package cn.sharesdk.framework;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformDb {

    private final String platform;
    private String token;

    PlatformDb(String platform) {
        this.platform = platform;
    }

    /**
     * Signs in with no server, unlike the SDK; the token comes from the platform name and the
     * clock.
     */
    void signIn() {
        token = "token-" + platform.toLowerCase() + "-" + Long.toHexString(System.nanoTime());
    }

    void clear() {
        token = null;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return token == null ? null : platform.toLowerCase() + "-local-user";
    }

    public String exportData() {
        JSONObject o = new JSONObject();
        try {
            o.put("icon", "");
            o.put("nickname", platform + "用户");
            o.put("userID", getUserId());
            o.put("token", token);
            o.put("unionid", platform.toLowerCase() + "-union");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o.toString();
    }
}
