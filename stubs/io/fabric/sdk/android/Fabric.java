// Stand-in for the crash-reporting SDK's start-up, io.fabric.sdk.android.Fabric (not served): no crash service here, so it takes
// the kit EntryActivity hands it and starts nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static void with(Context context, com.crashlytics.android.Crashlytics kit) {
    }
}
