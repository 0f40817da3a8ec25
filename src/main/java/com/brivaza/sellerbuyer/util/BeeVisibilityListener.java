/*
 * Passed to the loading bee's close call; at stage 0 it makes the content view visible, and at
 * stage 1 it hides the loading view.
 */
package com.brivaza.sellerbuyer.util;

import android.view.View;

import com.brivaza.sellerbuyer.ui.base.LoadingCloseListener;

class BeeVisibilityListener
  implements LoadingCloseListener
{
  final DefaultStatusView statusView;

  BeeVisibilityListener(DefaultStatusView statusView)
  {
    this.statusView = statusView;
  }

  @Override
  public void onStage(int stageIndex)
  {
    if (stageIndex == 0)
    {
      this.statusView.getContentView().setVisibility(View.VISIBLE);
    }
    if (stageIndex == 1)
    {
      this.statusView.getLoadingView().setVisibility(View.GONE);
    }
  }
}
