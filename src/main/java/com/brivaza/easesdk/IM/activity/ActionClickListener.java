/*
 * Opens the activity's drawer on its bottom layout whenever the attached view is clicked.
 */
package com.brivaza.easesdk.IM.activity;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ActionClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.drawerLayout.openDrawer(activity.bottomLayout);
    }
}
