// Stand-in for ShareSDK (not served): the name of the Sina Weibo share platform.
package cn.sharesdk.sina.weibo;

public final class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
