package com.brivaza.framework.widget;

//++++++++++++++++++++++++++++++++++//
// A listener for page changes.
//++++++++++++++++++++++++++++++++++//

public abstract interface PageChangeListener
{
  /**
   * Receives the layout and the index of the page now shown.
   */
  public abstract void onPageChanged(VerticalPageLayout layout, int page);
}
