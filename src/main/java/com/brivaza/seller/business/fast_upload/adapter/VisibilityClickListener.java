/*
 * Forwards taps on the select-all header row to the adapter's package-private toggleHeader, which
 * flips the header and copies its state to every entry.
 */
package com.brivaza.seller.business.fast_upload.adapter;

import android.view.View;

@SuppressWarnings("rawtypes")
class VisibilityClickListener implements View.OnClickListener {
    final VisibilityAdapter adapter;

    VisibilityClickListener(VisibilityAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.toggleHeader(v);
    }
}
