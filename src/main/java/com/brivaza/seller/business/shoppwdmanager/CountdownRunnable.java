/*
 * Ticks a TimeKeepingButton's countdown once per second by reposting the button's tickRunnable
 * until the time runs out.
 */
package com.brivaza.seller.business.shoppwdmanager;

class CountdownRunnable implements Runnable {

    final TimeKeepingButton button;

    CountdownRunnable(TimeKeepingButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        // Each tick subtracts 1000 ms. From 3000 it drops to 2000, shows that value and reposts.
        // From 1000 it reaches 0 and resets the button.
        button.remainingTime -= 1000;
        if (button.remainingTime <= 0) {
            button.reset();
        } else {
            button.setTimeText(button.remainingTime);
            button.postDelayed(button.tickRunnable, 1000);
        }
    }
}
