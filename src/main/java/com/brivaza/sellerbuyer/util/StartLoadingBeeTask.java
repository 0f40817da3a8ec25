/*
 * Runnable that DefaultStatusView posts 100 ms after showing the loading view; it finds the bee
 * view and starts its animation.
 */
package com.brivaza.sellerbuyer.util;

import com.brivaza.sellerbuyer.ViewIds;
import com.brivaza.sellerbuyer.ui.base.LoadingBeeView;

class StartLoadingBeeTask
  implements Runnable
{
  final DefaultStatusView statusView;

  StartLoadingBeeTask(DefaultStatusView statusView)
  {
    this.statusView = statusView;
  }

  @Override
  public void run()
  {
    ((LoadingBeeView)this.statusView.getLoadingView().findViewById(ViewIds.loadingBeeView)).startLoading();
  }
}
