/*
 * Handles the three buttons of MainActivity's rating dialog. One opens a market intent for this
 * app's package, one opens the forum screen, and one only closes the dialog.
 */
package com.brivaza.seller.entry.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.brivaza.framework.util.ApkIntents;
import com.brivaza.seller.R;
import com.brivaza.seller.business.setting.activity.ForumActivity;

class EvaluateDialogClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final AlertDialog dialog;

    EvaluateDialogClickListener(MainActivity activity, AlertDialog dialog) {
        this.mainActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Views other than the three known buttons match no case and leave the dialog open.
        switch(v.getId()) {
            case R.id.good_evaluate:
                Intent intent = ApkIntents.createMarketIntent(mainActivity.getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // resolveActivity returns null when no installed app handles the market intent.
                // Starting it anyway would throw ActivityNotFoundException, so a long toast is
                // shown instead.
                if (intent.resolveActivity(mainActivity.getPackageManager()) != null) {
                    mainActivity.startActivity(intent);
                } else {
                    mainActivity.showLongToast("请先安装应用市场");
                }
                // The dialog is closed whether or not a market app was found.
                dialog.dismiss();
                break;
            case R.id.roast:
                mainActivity.startActivity(new Intent(mainActivity, ForumActivity.class));
                dialog.dismiss();
                break;
            case R.id.next_show:
                dialog.dismiss();
                break;
        }
    }
}
