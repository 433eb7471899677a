/*
 * Stand-in for ShareSDK's one-key share sheet: it collects the content and shares it through the
 * default platform of the stand-in (Wechat), with no screen of its own.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

public class OnekeyShare {

    private final Platform.ShareParams params = new Platform.ShareParams();

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String v) { params.setTitle(v); }
    public void setTitleUrl(String v) { params.setTitleUrl(v); }
    public void setText(String v) { params.setText(v); }
    public void setImageUrl(String v) { params.setImageUrl(v); }
    public void setUrl(String v) { params.setUrl(v); }
    public void setComment(String v) { }
    public void setSite(String v) { params.setSite(v); }
    public void setSiteUrl(String v) { params.setSiteUrl(v); }

    /**
     * Shares straight to Wechat with no sheet, unlike the SDK's, which lets the user pick a
     * platform.
     */
    public void show(Context context) {
        ShareSDK.getPlatform(context, Wechat.NAME).share(params);
    }
}
