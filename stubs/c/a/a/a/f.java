// Stand-in for the crash-reporting SDK's start-up (obfuscated, not served): no crash service here, so it takes
// the kit EntryActivity hands it and starts nothing.
package c.a.a.a;

import android.content.Context;

public class f {
    public static void a(Context context, com.b.a.a_2 kit) {
    }
}
