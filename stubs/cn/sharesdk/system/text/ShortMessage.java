// Stand-in for ShareSDK (not served): the name of the text message share platform.
package cn.sharesdk.system.text;

public final class ShortMessage {
    public static final String NAME = "ShortMessage";
}
