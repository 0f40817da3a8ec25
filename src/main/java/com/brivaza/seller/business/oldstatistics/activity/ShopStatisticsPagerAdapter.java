/*
 * Serves pager pages straight from the activity's fragments list, so both the page count and the
 * page order follow that list as filled in initPages.
 */
package com.brivaza.seller.business.oldstatistics.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class ShopStatisticsPagerAdapter extends FragmentPagerAdapter {

    final ShopStatisticsActivity activity;

    public ShopStatisticsPagerAdapter(ShopStatisticsActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;

    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The position stays within 0 to size minus 1, the range given by getCount.
        return activity.fragments.get(position);
    }

}
