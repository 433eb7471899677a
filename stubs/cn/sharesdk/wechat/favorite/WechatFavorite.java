/* Stand-in for ShareSDK's WechatFavorite platform: its name and its share parameters. */
package cn.sharesdk.wechat.favorite;

public class WechatFavorite {
    public static final String NAME = "WechatFavorite";

    public static class ShareParams extends cn.sharesdk.framework.Platform.ShareParams {
    }
}
