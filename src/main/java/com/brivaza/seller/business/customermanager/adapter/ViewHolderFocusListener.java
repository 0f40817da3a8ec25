/*
 * When a view loses focus, passes the GradeItemHolder stored as that view's tag to the adapter's
 * saveQuota; gaining focus does nothing. The tag must be that holder, or the cast fails.
 */
package com.brivaza.seller.business.customermanager.adapter;

import android.view.View;

class ViewHolderFocusListener implements View.OnFocusChangeListener {

    final GradeEditAdapter presenter;

    ViewHolderFocusListener(GradeEditAdapter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            presenter.saveQuota((GradeItemHolder) v.getTag());
        }
    }
}
