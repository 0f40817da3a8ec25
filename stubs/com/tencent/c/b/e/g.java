// Stand-in for the WeChat SDK's sign-in response (obfuscated name; not served): e is the code to trade
// for an access token.
package com.tencent.c.b.e;

public class g extends com.tencent.c.b.d.b_2 {
    public static final int TYPE = 1;

    public String e;

    @Override
    public int a() {
        return TYPE;
    }
}
