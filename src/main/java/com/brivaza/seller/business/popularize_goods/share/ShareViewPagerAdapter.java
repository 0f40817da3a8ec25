/*
 * Pages through a fixed list of prebuilt views, adding each view to the container when its page is
 * needed and removing it when the pager drops that page.
 */
package com.brivaza.seller.business.popularize_goods.share;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ShareViewPagerAdapter extends PagerAdapter{

	private List<View> pageViews;

	public ShareViewPagerAdapter(List<View> views){
		this.pageViews = views;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager recreate every page after notifyDataSetChanged instead of
		// keeping the old ones.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pageViews.get(position));
		return pageViews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page object is its view, so an identity check matches them.
		return view == object;
	}

	@Override
	public int getCount() {
		// A null or empty list gives zero pages.
		if (pageViews == null || pageViews.size() <= 0) {
			return 0;
		}
		return pageViews.size();
	}

}
