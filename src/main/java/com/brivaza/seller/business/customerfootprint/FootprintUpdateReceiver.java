/*
 * Broadcast receiver registered by the activity for the lock-fans action; each broadcast resets
 * pageIndex to 1 and reloads the list with the loading view shown.
 */
package com.brivaza.seller.business.customerfootprint;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 锁粉后重新加载足迹列表
 */
class FootprintUpdateReceiver extends BroadcastReceiver {
  final CustomerFootprintActivity activity;

  FootprintUpdateReceiver(CustomerFootprintActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    activity.pageIndex = 1;
    activity.loadFootprints(true);
  }
}
