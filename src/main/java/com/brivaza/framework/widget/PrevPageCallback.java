/*
 * When a scroll settles while the layout is on page 1, it scrolls back to page 0.
 */
package com.brivaza.framework.widget;

//+++++++++++++++++//
// 页面切换回调接口
//+++++++++++++++++//

class PrevPageCallback
  implements PageSettleCallback
{
  final VerticalPageLayout layout;
  
  PrevPageCallback(VerticalPageLayout layout)
  {
    this.layout = layout;
  }
  
  public void onSettled()
  {
    if (this.layout.isOnPage(1)) {
      this.layout.scrollToPage(0);
    }
  }
}
