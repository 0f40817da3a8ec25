/*
 * Runs once the last guide page has been reached. It records that the guide was shown, then moves
 * the guide activity on to login.
 */
package com.brivaza.seller.entry.activity;

class GuideFinishTask implements Runnable {
    final GuidePageChangeListener guidePageListener;
    GuideFinishTask(GuidePageChangeListener guidePageListener) {
        this.guidePageListener = guidePageListener;
    }

    @Override
    public void run() {
        GuideActivity.markGuideShown(guidePageListener.activity);
        guidePageListener.activity.goToLogin();
    }
}
