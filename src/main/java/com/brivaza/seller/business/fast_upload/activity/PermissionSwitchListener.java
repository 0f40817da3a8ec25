/*
 * Reacts to the custom visibility switch of GoodsFastUploadActivity: each toggle refreshes
 * categories, the yes/no label, the visibility layout animation and the divider. Turning it off
 * clears the permission in the preference and the upload arguments. Turning it on either keeps a
 * stored permission on the first load or puts a new empty Permission into both and clears the
 * first-load flag.
 */
package com.brivaza.seller.business.fast_upload.activity;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.brivaza.seller.R;
import com.brivaza.seller.model.goods.UploadFastArgs;

/**
 * Package-private listener attached to the custom visibility permission
 * switch of GoodsFastUploadActivity.
 */
class PermissionSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final GoodsFastUploadActivity activity;

    PermissionSwitchListener(GoodsFastUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean turnClever) {
        activity.refreshCategories(turnClever);
        activity.setViewText(R.id.tv_fast_state, turnClever ? "是" : "否");
        // 0 and 8 are View.VISIBLE and View.GONE, each paired with the enter or exit animation.
        activity.animateView(activity.visibilityLayout, turnClever ? 0 : 8,
                turnClever ? R.anim.begin_int_animation : R.anim.end_out_animation);
        activity.stateView.setVisible(turnClever, new int[]{R.id.line_sprit});
        UploadFastArgs.Permission fetchedPermission = null;
        if (!turnClever) {
            activity.preference.putPermission(null);
            activity.uploadArgs.setPermission(null);
            return;
        }
        // Stays true when stored args have no permission or an is_permission that is empty or "0";
        // with no stored args at all it becomes false.
        boolean needsRegrade = true;
        UploadFastArgs args = activity.preference.getUploadArgs();
        if (args != null) {
            fetchedPermission = args.getPermission();
            if (fetchedPermission != null) {
                if (!TextUtils.isEmpty(fetchedPermission.getIs_permission()) && !fetchedPermission.getIs_permission().equals("0")) {
                    needsRegrade = false;
                }
                activity.hasPermission = true;
                activity.animateView(activity.visibilityLayout, 0, R.anim.begin_int_animation);
            }
        } else {
            needsRegrade = false;
        }
        // on the first load a stored permission is kept
        if (activity.firstLoad && !needsRegrade) {
            return;
        }
        // Example: on the first load a stored is_permission of "1" returned above, while "0" lands
        // here and is replaced by an empty Permission.
        UploadFastArgs.Permission permission = new UploadFastArgs.Permission();
        activity.uploadArgs.setPermission(permission);
        activity.preference.putPermission(permission);
        activity.firstLoad = false;
    }
}
