// Stand-in for the WeChat SDK's sign-in request (obfuscated name; not served): c is the scope, d the state.
package com.tencent.c.b.e;

public class f extends com.tencent.c.b.d.a_2 {
    public String c;
    public String d;
}
