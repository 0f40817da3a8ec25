// Stand-in for the Xiaomi push SDK (not served): submits a task to its dispatcher when the delay is over.
package com.xiaomi.channel.commonutils.misc;

class DelayedSubmit implements Runnable {
    private final PackageDispatcher dispatcher;
    private final PackageTask task;

    DelayedSubmit(PackageDispatcher dispatcher, PackageTask task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public void run() {
        dispatcher.submit(task);
    }
}
