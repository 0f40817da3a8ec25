/*
 * When a scroll settles while the layout is on page 0, it scrolls to page 1.
 */
package com.brivaza.framework.widget;

class NextPageCallback
  implements PageSettleCallback
{
  final VerticalPageLayout layout;
  
  NextPageCallback(VerticalPageLayout layout)
  {
    this.layout = layout;
  }
  
  public void onSettled()
  {
    if (this.layout.isOnPage(0)) {
      this.layout.scrollToPage(1);
    }
  }
}
