/*
 * Called once a page scroll animation stops or reaches its target.
 */
package com.brivaza.framework.widget;

//+++++++++++++++++//
// 页面切换回调接口
//+++++++++++++++++//

abstract interface PageSettleCallback
{
  public abstract void onSettled();
}
