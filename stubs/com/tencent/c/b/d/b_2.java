// Stand-in for the WeChat SDK's response base (obfuscated name; not served): a is the error code
// (0 ok, -2 cancelled), a() the kind of response.
package com.tencent.c.b.d;

public abstract class b_2 {
    public int a;

    public abstract int a();
}
