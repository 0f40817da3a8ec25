/*
 * Runs ClipImageActivity.addBackButton on a background thread, then on the main thread returns
 * clipActivity.outputFile under "image_file" with RESULT_OK and finishes the activity. If that
 * file does not exist, no result is set and the activity stays open; outputFile must be non-null
 * by then, since it is dereferenced.
 */
package com.brivaza.seller.basefunction.picture.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

/**
 * 类    名：ClipImageTask
 * 功能简介：后台保存裁剪的图片并返回结果
 */

class ClipImageTask extends AsyncTask<Void, Void, Void> {
    private final ClipImageActivity clipActivity;

    ClipImageTask(ClipImageActivity activity) {
        this.clipActivity = activity;
    }

    protected Void clipInBackground(Void... params) {
        clipActivity.addBackButton();
        return null;
    }

    protected void finishWithResult(Void result) {
        if (clipActivity.outputFile.exists()) {
            Intent intent = new Intent();
            intent.putExtra("image_file", clipActivity.outputFile);
            clipActivity.setResult(Activity.RESULT_OK, intent);
            clipActivity.finish();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return clipInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        finishWithResult(result);
    }

}
