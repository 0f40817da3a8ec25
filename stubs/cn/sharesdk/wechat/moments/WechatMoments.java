// Stand-in for ShareSDK (not served): the name of the WeChat moments share platform.
package cn.sharesdk.wechat.moments;

public final class WechatMoments {
    public static final String NAME = "WechatMoments";
}
