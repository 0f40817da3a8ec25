// Stand-in for the crash-reporting SDK's reporting kit, com.crashlytics.android.Crashlytics (not served), which
// EntryActivity hands to the SDK's start-up (io.fabric.sdk.android.Fabric); it reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
