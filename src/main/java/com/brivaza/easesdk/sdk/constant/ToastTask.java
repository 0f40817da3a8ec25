package com.brivaza.easesdk.sdk.constant;

import android.widget.Toast;

final class ToastTask implements Runnable {

    ToastTask(String message) {
        this.message = message;
    }

    public void run() {
        // One Toast is created and reused, so each message replaces the text.
        if (UiHelper.toast == null)
            UiHelper.toast = Toast.makeText(UiHelper.context, message, Toast.LENGTH_SHORT);
        UiHelper.toast.setText(message);
        UiHelper.toast.show();
    }

    final String message;
}
