/*
 * Handles a tap in owner.childList: it checks the item and reports it to childListener with
 * owner.selectedGroup, the parent row last chosen, so the child index stays tied to its group.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.view.View;
import android.widget.AdapterView;

/**
* 多列表选项监听
*/
class MultiListItemListener implements AdapterView.OnItemClickListener {
    final MultiListView owner;

    MultiListItemListener(MultiListView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.childList.setItemChecked(position, true);
        if (owner.childListener != null) {
            owner.childListener.onChildItemClick(parent, view, owner.selectedGroup, position, id);
        }
    }
}
