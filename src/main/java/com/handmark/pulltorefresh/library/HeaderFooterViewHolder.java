/*
 * Plain holder for header, footer and empty views; HeaderFooterAdapter skips binding any holder of
 * this type.
 */
package com.handmark.pulltorefresh.library;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class HeaderFooterViewHolder extends RecyclerView.ViewHolder {

    public HeaderFooterViewHolder(View view) {
        super(view);
    }
}
