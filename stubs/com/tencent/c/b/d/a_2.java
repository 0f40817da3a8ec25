// Stand-in for the WeChat SDK's request base (obfuscated name; not served).
package com.tencent.c.b.d;

public abstract class a_2 {
}
