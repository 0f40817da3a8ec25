/*
 * Click handler for a grade row's discount area. It reads the row holder from the clicked view's
 * tag and opens the adapter's discount picker for that row.
 */
package com.brivaza.seller.business.customermanager.adapter;

import android.view.View;

class GradeDiscountClickListener implements View.OnClickListener {
    final GradeEditAdapter adapter;

    GradeDiscountClickListener(GradeEditAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        final GradeItemHolder holder = (GradeItemHolder) v.getTag();

        adapter.showDiscountPicker(holder);
    }
}
