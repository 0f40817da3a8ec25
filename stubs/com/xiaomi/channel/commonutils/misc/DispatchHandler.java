// Stand-in for the Xiaomi push SDK (not served): the main-thread handler a PackageDispatcher tells of
// each task before (what 0) and after (what 1) it runs; the tasks here need no main-thread step.
package com.xiaomi.channel.commonutils.misc;

import android.os.Handler;
import android.os.Looper;

class DispatchHandler extends Handler {
    DispatchHandler(PackageDispatcher dispatcher, Looper looper) {
        super(looper);
    }
}
