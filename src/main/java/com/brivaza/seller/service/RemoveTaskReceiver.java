/*
 * Removes queued upload controllers from UploadGoodsService2's uploadTasks when the remove-task
 * broadcast arrives. Controllers are matched by the release time carried in the "release_tiem"
 * extra.
 */
package com.brivaza.seller.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RemoveTaskReceiver extends BroadcastReceiver {

    final UploadGoodsService2 service;

    RemoveTaskReceiver(UploadGoodsService2 service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.brivaza.seller.removetask")) {
            // If the extra is absent the value is 0, so only tasks whose release time is 0 would
            // match.
            long releaseTime = intent.getLongExtra("release_tiem", 0);
            // The list is shared with the service, which adds controllers to it in
            // handleUploadIntent and resumeUnfinishedTask.
            if (service.uploadTasks != null && !service.uploadTasks.isEmpty()) {
                for (int i = 0; i < service.uploadTasks.size(); i++) {
                    if (service.uploadTasks.get(i).getReleaseTime() == releaseTime) {
                        service.uploadTasks.remove(i);
                    }
                }
            }
        }
    }
}
