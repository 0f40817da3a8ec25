/*
 * Shows a short toast with the not-connected-to-server string, read from the host context's
 * resources each time the task runs.
 */
package com.brivaza.easesdk.IM.activity;

import android.widget.Toast;

class ShowNotConnectedToast implements Runnable {
    final ChatHost host;

    ShowNotConnectedToast(ChatHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        String error = host.context.getResources().getString(
                com.brivaza.easesdk.EaseStrings.Is_not_yet_connected_to_the_server);
        Toast.makeText(host.context, error, Toast.LENGTH_SHORT).show();
    }
}
