package com.brivaza.seller.business.fast_upload.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivaza.seller.model.goods.UploadGoodsResult;

/**
 * Package-private broadcast receiver registered by GoodsFastFinishActivity.
 * It updates the upload progress and the upload result shown on the activity.
 */
class UploadProgressReceiver extends BroadcastReceiver {

    final GoodsFastFinishActivity activity;

    UploadProgressReceiver(GoodsFastFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (intent.getAction().equals("com.example.administrator.syncprogress")) {
            Bundle extras = intent.getExtras();
            // A missing progress is read as 100. Missing state reads as 3.
            int progress = extras.getInt("total_gress", 100);
            long release = extras.getLong("release_tiem");
            // Only this screen's upload, matched by its release time, updates its state, result and views.
            if (activity.releaseTime == release) {
                activity.uploadState = intent.getIntExtra("upload_state", 3);
                activity.uploadResult = (UploadGoodsResult) extras.getSerializable("upload_goods_result");
                // Progress is a percentage. For example, 40 gives a water level ratio of 0.4.
                activity.waterLevelView.setWaterLevelRatio(progress / 100.0f);
                activity.progressText.setText(String.valueOf(progress));
                activity.refreshView();
            }
        }
    }
}
