/*
 * Lets ShopNewsAdapter ask whether ShopNewsActivity's loading flag is set, reading it at call
 * time.
 */
package com.brivaza.seller.business.worktable;

class ShopNewsLoadingChecker implements StateCondition {

    final ShopNewsActivity activity;

    ShopNewsLoadingChecker(ShopNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isAvailable() {
        return activity.loading;
    }
}
