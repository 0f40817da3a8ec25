// Stand-in for the Xiaomi push SDK (not served): a unit of work a PackageDispatcher runs on its worker thread.
package com.xiaomi.channel.commonutils.misc;

public abstract class PackageTask {
    public abstract void process();
}
