/*
 * Receives shop news results for ShopNewsActivity and writes them into its list, its visitor and
 * fan counters and its refresh state. Cached and network results both arrive here, and isFromCache
 * tells them apart.
 */
package com.brivaza.seller.business.worktable;

import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.model.shop.ShopNews;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

class ShopNewsCallback implements ResponseCallback<ShopNews>{
	final ShopNewsActivity activity;

	ShopNewsCallback(ShopNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResult<ShopNews> result) {
		if(result.hasError()){
			if(result.getErrorMessage() != null){
				activity.showToast(result.getErrorMessage());
			}
			activity.listView.resumeLoading();
		}else{
			// A network result clears the adapter only while activity.loading is false, then sets
			// the flag, so the first network page replaces cached rows and later pages append.
			if(!result.isFromCache()){
				if(!activity.loading){
					activity.adapter.clear();
				}
				activity.loading  = true;
			}
			ShopNews shopNews = result.getData();
			ArrayList<ShopNews.Dynamic> list = shopNews.getDynamic();
			// A page shorter than 10 ends paging: 7 items sets no-more, while 10 items leaves more
			// to load.
			if(list.size() < 10){
				activity.listView.setNoMore(true);
			}else{
				activity.listView.setNoMore(false);
			}
			if(list.size()>0){
				activity.adapter.addDynamics(list);
			}
			activity.visitorsView.setText(TextColorUtil.colorize(activity.getString(R.string.shop_news_today_visit_count, shopNews.getTodayVisit()), activity, R.color.main_color));
			activity.fansView.setText(TextColorUtil.colorize(activity.getString(R.string.shop_news_today_follow_fans, shopNews.getNewFans()), activity, R.color.main_color));
			activity.listView.finishRefresh();
			if(list.isEmpty() && activity.page == 0 && !result.isFromCache()){
				activity.showOnlyHeader();
			}
		}
	}
	
	
}
