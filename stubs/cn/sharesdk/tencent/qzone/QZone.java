// Stand-in for ShareSDK (not served): the name of the QZone share platform.
package cn.sharesdk.tencent.qzone;

public final class QZone {
    public static final String NAME = "QZone";
}
