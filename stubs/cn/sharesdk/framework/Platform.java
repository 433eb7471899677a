/*
 * Stand-in for ShareSDK's Platform: a plain sign-in and share stand-in. authorize() signs in a
 * fixed local account of that platform and share() accepts the content; both report the result
 * later, from a thread of their own, to the listener set by then, as the real SDK does after the
 * user confirms.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db;
    private volatile PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
        this.db = new PlatformDb(name);
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored in this stub; in the SDK this flag switches client sign-in off.
     */
    public void SSOSetting(boolean disable) {
    }

    /**
     * Any token counts; the SDK also checks that the token has not expired.
     */
    public boolean isAuthValid() {
        return db.getToken() != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    /**
     * Signs in at once with no sign-in screen, unlike the SDK.
     */
    public void authorize() {
        db.signIn();
        report(ACTION_AUTHORIZING, new HashMap<String, Object>(), null);
    }

    /**
     * Ignores the account and signs in rather than fetching user data, so the listener gets
     * ACTION_AUTHORIZING.
     */
    public void showUser(String account) {
        authorize();
    }

    public void share(ShareParams params) {
        if (params.getText() == null && params.getTitle() == null) {
            report(ACTION_SHARE, null, new IllegalArgumentException("nothing to share"));
        } else {
            report(ACTION_SHARE, new HashMap<String, Object>(params.values), null);
        }
    }

    /** Once the caller's current step has run, a thread of its own tells the listener set by then. */
    private void report(final int action, final HashMap<String, Object> result, final Throwable error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PlatformActionListener l = listener;
                        if (l == null) {
                            return;
                        }
                        if (error != null) {
                            l.onError(Platform.this, action, error);
                        } else {
                            l.onComplete(Platform.this, action, result);
                        }
                    }
                }).start();
            }
        });
    }

    /** What is shared; each platform's ShareParams extends it. */
    public static class ShareParams {
        final HashMap<String, Object> values = new HashMap<>();

        public void setTitle(String v) { values.put("title", v); }
        public void setText(String v) { values.put("text", v); }
        public void setTitleUrl(String v) { values.put("titleUrl", v); }
        public void setImageUrl(String v) { values.put("imageUrl", v); }
        public void setUrl(String v) { values.put("url", v); }
        public void setSite(String v) { values.put("site", v); }
        public void setSiteUrl(String v) { values.put("siteUrl", v); }
        public void setShareType(int v) { values.put("shareType", v); }
        public String getTitle() { return (String) values.get("title"); }
        public String getText() { return (String) values.get("text"); }
    }
}
