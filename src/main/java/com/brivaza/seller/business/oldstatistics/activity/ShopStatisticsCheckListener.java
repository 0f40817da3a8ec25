/*
 * Moves the activity's pager when the checked radio button changes: the week button selects page 0
 * and the month button page 1, matching the order in which the activity adds its fragments.
 */
package com.brivaza.seller.business.oldstatistics.activity;

import android.widget.RadioGroup;

import com.brivaza.seller.R;

class ShopStatisticsCheckListener implements RadioGroup.OnCheckedChangeListener {
    final ShopStatisticsActivity activity;

    ShopStatisticsCheckListener(ShopStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (R.id.shop_total_recently_week == group.getCheckedRadioButtonId()) {
            activity.pager.setCurrentItem(0);
        }
        if (R.id.shop_total_recently_month == group.getCheckedRadioButtonId()) {
            activity.pager.setCurrentItem(1);
        }
    }
}
