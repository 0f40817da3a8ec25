// Stand-in for the Umeng analytics SDK (not served): its settings. With activity-duration tracking on,
// the SDK times activities itself and PageAnalyticsUtil leaves page calls out.
package com.umeng.analytics;

public class AnalyticsConfig {
    public static boolean ACTIVITY_DURATION_OPEN = true;
}
