/*
 * Sizes a ListView so all rows show at once by summing each item's measured height and the
 * dividers between items.
 */
package com.brivaza.seller.common.helper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewHelper {
    public static void setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) return;

        int height = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View temp = listAdapter.getView(i, null, listView);
            // Zero specs mean UNSPECIFIED, so each row reports its natural unconstrained height.
            temp.measure(0, 0);
            height += temp.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // n rows have n-1 dividers; max keeps an empty adapter at 0.
        height += listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1);
        params.height = height;
        listView.setLayoutParams(params);
    }
}
