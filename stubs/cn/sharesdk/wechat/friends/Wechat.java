// Stand-in for ShareSDK (not served): the name of the WeChat friends share platform.
package cn.sharesdk.wechat.friends;

public final class Wechat {
    public static final String NAME = "Wechat";
}
