/*
 * Click handler for a grade row's open switch. It reads the row holder from the switch's tag and
 * lets the adapter flip that grade's open state.
 */
package com.brivaza.seller.business.customermanager.adapter;

import android.view.View;

class GradeToggleClickListener implements View.OnClickListener {
    final GradeEditAdapter adapter;

    GradeToggleClickListener(GradeEditAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        final GradeItemHolder holder = (GradeItemHolder) v.getTag();

        adapter.toggleOpen(holder);
    }
}
