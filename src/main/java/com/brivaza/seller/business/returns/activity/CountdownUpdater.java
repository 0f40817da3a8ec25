/*
 * Writes the task's countdown into its TextView on the UI thread. CountdownTask posts it each
 * tick.
 */
package com.brivaza.seller.business.returns.activity;

class CountdownUpdater implements Runnable {
    final CountdownTask task;

    CountdownUpdater(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The string resource receives days, hours, minutes and seconds as format arguments, in
        // that order.
        task.textView.setText(task.activity.getString(task.stringResId,
                task.timer.getDays(),
                task.timer.getHours(),
                task.timer.getMinutes(),
                task.timer.getSeconds()));
    }
}
