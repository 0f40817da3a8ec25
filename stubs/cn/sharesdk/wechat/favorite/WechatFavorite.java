// Stand-in for ShareSDK (not served): the name of the WeChat favourites share platform.
package cn.sharesdk.wechat.favorite;

public final class WechatFavorite {
    public static final String NAME = "WechatFavorite";
}
