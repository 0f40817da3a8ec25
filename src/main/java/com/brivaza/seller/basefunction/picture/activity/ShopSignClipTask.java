/*
 * Runs ClipImageActivityForShopSignBoard.addBackButton on a background thread, so the JPEG
 * compression and file write stay off the main thread. Then, on the main thread, it returns
 * clippedFile under "image_file" with RESULT_OK and finishes the activity. If writing failed and
 * the file does not exist, no result is set and the screen stays open.
 */
package com.brivaza.seller.basefunction.picture.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

/**
 * 类    名：ShopSignClipTask
 * 功能简介：后台保存裁剪的店招图片并返回结果
 */

class ShopSignClipTask extends AsyncTask<Void, Void, Void> {
    private final ClipImageActivityForShopSignBoard shopSignActivity;

    ShopSignClipTask(ClipImageActivityForShopSignBoard activity) {
        this.shopSignActivity = activity;
    }

    protected Void clipInBackground(Void... params) {
        shopSignActivity.addBackButton();
        return null;
    }

    protected void finishWithResult(Void result) {
        if (shopSignActivity.clippedFile.exists()) {
            Intent intent = new Intent();
            intent.putExtra("image_file", shopSignActivity.clippedFile);
            shopSignActivity.setResult(Activity.RESULT_OK, intent);
            shopSignActivity.finish();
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
