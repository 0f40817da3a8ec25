/*
 * Action for the SMS option: opens a messaging app addressed to the view's phone number, with the
 * share link as the body.
 */
package com.brivaza.seller.business.fast_upload.view;

import android.content.Intent;
import android.net.Uri;

/**
 * 给设置的手机号发短信，内容为分享链接
 */
class ShareSmsListener implements Runnable {

    final ShareView shareView;

    ShareSmsListener(ShareView shareView) {
        this.shareView = shareView;
    }

    @Override
    public void run() {
        // A null number becomes empty, giving "smsto:", so the app opens with no recipient filled
        // in.
        String phone = shareView.phoneNumber == null ? "" : shareView.phoneNumber;
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", shareView.copyUrl);
        shareView.getContext().startActivity(intent);
    }
}
