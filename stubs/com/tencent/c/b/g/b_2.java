// Stand-in for the WeChat SDK's event handler (obfuscated name; not served): hears requests and responses.
package com.tencent.c.b.g;

public interface b_2 {
    void a(com.tencent.c.b.d.a_2 request);

    void a(com.tencent.c.b.d.b_2 response);
}
