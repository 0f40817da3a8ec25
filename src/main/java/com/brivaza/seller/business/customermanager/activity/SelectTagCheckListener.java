/*
 * Keeps SelectTagActivity's selected list in step with checks on the tag flow layout. The tag at
 * the clicked position in allTags is marked, added to or removed from selectedTags, and then both
 * adapters redraw.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.view.View;

import com.brivaza.seller.common.view.TagFlowLayout;
import com.brivaza.seller.common.view.TagSelectionListener;
import com.brivaza.seller.model.customermanager.Customer.UserTag;

class SelectTagCheckListener implements TagSelectionListener {
	final SelectTagActivity activity;
	SelectTagCheckListener(final SelectTagActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onTagSelected(TagFlowLayout parent, View view, int position,
			boolean checked) {
		// The position indexes allTags, so the flow layout must show allTags in the same order.
		UserTag curTag = activity.allTags.get(position);
        // A null entry is ignored, and neither list nor view changes.
        if (curTag != null) {
            curTag.setSelected(checked);
            if (!checked) {
                activity.selectedTags.remove(curTag);
            } else {
                activity.selectedTags.add(curTag);
            }
            // Both adapters refresh because the selected strip and the full list each show the
            // change.
            activity.selectedTagAdapter.notifyDataChanged();
            activity.allTagAdapter.notifyDataChanged();
        }
	}
	
}
