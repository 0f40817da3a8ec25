package com.brivaza.easesdk.IM.activity;

import android.widget.Toast;

/**
 * Does the same as ShowNotConnectedToast, for posting from a second call site.
 */
class ShowNotConnectedToastAlt implements Runnable {
    final ChatHost host;

    ShowNotConnectedToastAlt(ChatHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        String error = host.context.getResources().getString(
                com.brivaza.easesdk.EaseStrings.Is_not_yet_connected_to_the_server);
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(host.context, error, 0).show();
    }
}
