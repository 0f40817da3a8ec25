// Stand-in for the Baidu location SDK (not served; no location service here). The listeners of started
// clients hear of a fix only when one is handed in with deliver (a test's), so without one the
// address stays unknown.
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final List<BDLocationListener> STARTED = new ArrayList<BDLocationListener>();
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();

    /**
     * The option is ignored in this stub, while the SDK's client locates as the option directs,
     * such as GPS use and scan span.
     */
    public LocationClient(Context context, LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        STARTED.addAll(listeners);
    }

    /** Hands a fix to the listeners of every started client. */
    public static void deliver(BDLocation location) {
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(STARTED)) {
            listener.onReceiveLocation(location);
        }
    }
}
