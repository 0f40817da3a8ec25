/*
 * Applies one page of footprint results to CustomerFootprintActivity. Errors show a no-network or
 * error view and end the list's loading state. On success it first settles cache versus network
 * data, then fills the header totals on page 1, then appends visitors and advances pageIndex.
 * Last, it shows either an empty message or the content.
 */
package com.brivaza.seller.business.customerfootprint;

import com.brivaza.seller.R;
import com.brivaza.seller.common.helper.WorktableCache;
import com.brivaza.seller.model.customermanager.CustomerFootprint;
import com.brivaza.seller.model.customermanager.CustomerFootprintHead;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class FootprintListCallback implements ResponseCallback<CustomerFootprint> {
  final CustomerFootprintActivity activity;

  FootprintListCallback(CustomerFootprintActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(ApiResult<CustomerFootprint> result) {
    if (result.hasError()) {
      if (result.isNoConnection()) {
        activity.loadingView.showMessage(activity.getString(R.string.no_net_tip), R.drawable.pic_img_nonetwork);
      } else {
        if (result.isApiError()) {
          activity.showLongToast(result.getErrorMessage());
        }
        activity.loadingView.showError();
      }
      activity.listView.resumeLoading();
    } else {
      // Cached results never clear the adapter; the first network result clears what the cache
      // showed.
      if (!result.isFromCache()) {
        if (!activity.hasLoaded) {
          activity.adapter.clear();
        }
        activity.hasLoaded = true;
      }
      // 加载头部统计下
      CustomerFootprint footprint = result.getData();
      if(footprint != null && activity.pageIndex == 1){
        CustomerFootprintHead headData = footprint.getHeadData();
        if (headData != null) {
          activity.totalVisitorCountText.setText("" + headData.getTotalNum());
          // 关注增长数：本次获取的关注数 减 缓存存储的关注数
          int concernNum = headData.getConcernNum();
          int fromCache = WorktableCache.getFocusTotalNum(activity.getApplicationContext(), activity.uid);

          // The new count is saved before it is displayed, so the next page-1 load compares
          // against it.
          WorktableCache.saveFocusTotalNum(activity.getApplicationContext(), activity.uid, concernNum);
          int n = fromCache > 0 ? concernNum - fromCache : 0;

          String text = (n > 0) ? "+"+n : "0";

          activity.focusCountText.setText(text);
        } else {
          activity.totalVisitorCountText.setText("0");
          activity.focusCountText.setText("0");
        }
      }


      if (footprint != null && footprint.getVisitor() != null && footprint.getVisitor().size() != 0) {
        if (activity.pageIndex == 1) {
          // A fresh first page replaces the existing rows instead of appending to them.
          activity.adapter.clear();
        }
        activity.pageIndex++;
        activity.adapter.addVisitors(footprint.getVisitor());
        // A full page is taken as 20 rows, so a page of 12 rows completes the refresh as the last
        // page.
        boolean noMore = footprint.getVisitor().size() < 20;
        if (noMore) {
          activity.listView.completeRefresh(true);
        } else {
          activity.listView.finishRefresh();
        }
        activity.listView.setNoMore(false);
      } else {
        // An empty page 1 means there is no data at all, while an empty later page means the end;
        // pageIndex is not advanced in either case.
        if (activity.pageIndex == 1) {
          activity.showToast(activity.getString(R.string.no_data_tip));
        } else {
          activity.showToast(activity.getString(R.string.no_more_data_tip));
        }
        activity.listView.setNoMore(false);
        activity.listView.completeRefresh(true);
      }

      if (activity.adapter.isEmpty()) {
        activity.loadingView.showMessage(activity.getString(R.string.no_data_tip), R.drawable.pic_img_uploadfailed);
      } else {
        activity.loadingView.showContent();
      }
    }
  }
}
