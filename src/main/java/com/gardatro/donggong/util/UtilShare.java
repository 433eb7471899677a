/*
 * Opens the one-key share panel filled with fixed title, text, comment, site and link values, with
 * SSO turned off during authorisation.
 */
package com.gardatro.donggong.util;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.gardatro.donggong.app.App;

public class UtilShare {
    public static void showShare() {
        // A fresh OnekeyShare is built on each call and shown with the app-wide App.mContext, so
        // callers need not pass a context.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle("标题");
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://sharesdk.cn");
        // text是分享文本
        oks.setText("我是分享文本");
        // url是分享的网络链接
        oks.setUrl("http://sharesdk.cn");
        // comment是我对这条分享的评论
        oks.setComment("我是测试评论文本");
        // site是分享此内容的网站名称
        oks.setSite("莫斯科旅游攻略");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://sharesdk.cn");

        // 启动分享GUI
        oks.show(App.mContext);
    }

}
