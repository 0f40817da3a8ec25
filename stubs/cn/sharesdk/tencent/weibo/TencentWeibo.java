// Stand-in for ShareSDK (not served): the name of the Tencent Weibo share platform.
package cn.sharesdk.tencent.weibo;

public final class TencentWeibo {
    public static final String NAME = "TencentWeibo";
}
