/*
 * Runs once a ScrollAnimator stops, deciding what the layout does next.
 */
package com.brivaza.framework.widget.refresh;

interface SettleCallback {
    public void onSettled();
}
