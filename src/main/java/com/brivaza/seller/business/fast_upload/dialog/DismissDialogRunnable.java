/*
 * Closes the picture dialog through superDismiss, which bypasses its overridden dismiss so the
 * exit animation does not start again.
 */
package com.brivaza.seller.business.fast_upload.dialog;

class DismissDialogRunnable implements Runnable {

    final PictureSelectDialog dialog;

    DismissDialogRunnable(PictureSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.superDismiss();
    }
}
