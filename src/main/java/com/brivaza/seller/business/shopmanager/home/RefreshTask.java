/*
 * Runnable that, when run, asks the held shop home fragment to refresh its store data.
 */
package com.brivaza.seller.business.shopmanager.home;

class RefreshTask implements Runnable {

    final ShopHomeFragment shopManager;

    RefreshTask(final ShopHomeFragment shopManager) {
        this.shopManager = shopManager;
    }

    @Override
    public void run() {
        shopManager.refreshStore();
    }
}
