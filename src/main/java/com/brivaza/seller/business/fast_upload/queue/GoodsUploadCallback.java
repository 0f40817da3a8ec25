/*
 * Handles the server's reply to a goods submission made through a FastUploadController, and always
 * calls resumeUpload afterwards. On an API error it saves state "2", broadcasts a failure and
 * releases the controller. On a "true" result it deletes the stored upload record, releases the
 * controller and shows a toast. It then broadcasts success and saves the count of
 * still-uncommitted images against the new goods id.
 */
package com.brivaza.seller.business.fast_upload.queue;

import android.view.Gravity;
import android.widget.Toast;

import com.brivaza.seller.R;
import com.brivaza.seller.business.goodsmanager2.BaseGoodsManagerFragment;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.model.goods.UploadGoodsResult;
import com.brivaza.seller.model.goods.UploadImageCount;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class GoodsUploadCallback implements ResponseCallback<UploadGoodsResult> {

    final FastUploadController task;

    GoodsUploadCallback(FastUploadController task) {
        this.task = task;
    }

    @Override
    public void onResult(ApiResult<UploadGoodsResult> result) {
        // An error that is not an API error changes nothing here; only resumeUpload below runs.
        if (result.hasError()) {
            if (result.isApiError()) {// API error
                // 推送消息提醒
                task.notifyMessage(result.getErrorMessage());
                // 通知发布失败
                task.context.sendBroadcast(
                        task.buildProgressIntent(task.releaseTime, 2, 0, 0, 100, task.syncIntent, null));
                task.saveState(String.valueOf(2));
                task.notifyProgress(R.string.upload_already_save_warehouse);
                task.release();
            }

        } else {
            final UploadGoodsResult data = result.getData();

            // Success needs the exact string "true"; a null data or any other value is ignored.
            if (data != null && "true".equals(data.getResult())) {
                SellerDao.deleteUploadGoods(task.goods);
                task.release();

                Toast resToast = Toast.makeText(task.context, "排队商品已上传成功", Toast.LENGTH_SHORT);
                resToast.setGravity(Gravity.TOP, 0, 0);
                resToast.show();

                // 通知发布成功
                task.context.sendBroadcast(
                        task.buildProgressIntent(task.releaseTime, 1, 0, 0, 100, task.syncIntent, data));
                if (task.unCommitImages != null) {
                    SellerDao.saveUploadImageCount(new UploadImageCount(data.getGoods_id(), task.unCommitImages.size()));
                }
                BaseGoodsManagerFragment.nextRequestSeq();
            }
        }
        task.resumeUpload();
    }

}
