package com.xiaomi.channel.commonutils.misc;

import android.os.Handler;
import android.os.Looper;

public class PackageDispatcher {

    private final boolean daemon;
    private PackageWorker worker;
    Handler handler = null;
    /**
     * Volatile because the worker thread reads it on every loop.
     */
    volatile boolean stopped = false;
    int idleTimeout = 0;

    volatile PackageTask currentItem;

    public PackageDispatcher() {
        this(false);
    }

    public PackageDispatcher(boolean daemon) {
        this(daemon, 0);
    }

    /**
     * @param daemon
     *            whether the worker thread runs as a daemon thread
     * @param idleTimeout
     *            seconds the worker waits for items before it stops; if
     *            <= 0 it polls every second and keeps running
     */
    public PackageDispatcher(boolean daemon, int idleTimeout) {
        // The handler is on the main looper, so dispatch messages and delayed submits are handled
        // on the main thread.
        handler = new DispatchHandler(this, Looper.getMainLooper());
        this.daemon = daemon;
        this.idleTimeout = idleTimeout;
    }

    final synchronized void stopWorker() {
        // Clearing worker makes the next submit start a new thread and reset stopped.
        this.worker = null;
        this.stopped = true;
    }

    public synchronized void submit(PackageTask item) {
        if (this.worker == null) {
            this.worker = new PackageWorker(this);
            this.worker.setDaemon(daemon);
            this.stopped = false;
            this.worker.start();
        }
        this.worker.enqueue(item);
    }

    public void submitDelayed(PackageTask item, long delayMillis) {
        handler.postDelayed(new DelayedSubmit(this, item), delayMillis);
    }

}
