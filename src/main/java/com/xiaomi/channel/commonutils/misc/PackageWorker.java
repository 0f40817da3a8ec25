/*
 * Drains a queue of PackageTask items for a PackageDispatcher, one at a time on this thread. For
 * each item it sends a message with what 0 to the dispatcher's main-looper handler, runs
 * process(), then sends what 1. The loop runs until dispatcher.stopped is set. With a positive
 * idleTimeout, an empty poll stops the worker under the dispatcher lock that submit also holds, so
 * a concurrent submit either enqueues before the emptiness check or finds no worker and starts a
 * new one.
 */
package com.xiaomi.channel.commonutils.misc;

import android.os.Message;

import com.xiaomi.channel.commonutils.logger.Logger;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

class PackageWorker extends Thread {
    final PackageDispatcher dispatcher;
    /**
     * Unbounded, so enqueue never blocks the submitting thread.
     */
    private final LinkedBlockingQueue<PackageTask> queue = new LinkedBlockingQueue<PackageTask>();

    public PackageWorker(PackageDispatcher dispatcher) {
        super("PackageProcessor");
        this.dispatcher = dispatcher;
    }

    public void enqueue(PackageTask item) {
        queue.add(item);
    }

    @Override
	public void run() {
        // waits up to idleTimeout seconds (at least 1) for an item; an idle
        // poll stops the worker only when idleTimeout > 0
        int timeoutSeconds = (dispatcher.idleTimeout > 0 ? dispatcher.idleTimeout
                : 1);
        while (!dispatcher.stopped) {
            try {
                // The volatile currentItem exposes the task in progress and becomes null after an
                // idle timeout.
                dispatcher.currentItem = queue.poll(timeoutSeconds,
                        TimeUnit.SECONDS);
                if (dispatcher.currentItem != null) {
                    // start (what 0)
                    Message beforeMsg = dispatcher.handler.obtainMessage(
                            0,
                            dispatcher.currentItem);
                    dispatcher.handler.sendMessage(beforeMsg);

                    // processing
                    dispatcher.currentItem.process();

                    // finish (what 1)
                    Message afterMsg = dispatcher.handler
                            .obtainMessage(1,
                                    dispatcher.currentItem);
                    dispatcher.handler.sendMessage(afterMsg);
                } else if (dispatcher.idleTimeout > 0) {
                    synchronized (dispatcher) {
                        // Rechecked under the lock because an item may have arrived after the poll
                        // timed out.
                        if (queue.isEmpty()) {
                            dispatcher.stopWorker();
                            break;
                        }
                    }
                }
            } catch (InterruptedException e) {
                // An interrupt is only logged; the loop ends only when the worker is stopped.
                Logger.log(e);
            } catch (RuntimeException e) {
                // A task that throws is logged and the loop continues, but its what 1 message is
                // never sent.
                Logger.log(e);
            }
        }
    }
}
