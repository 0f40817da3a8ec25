/*
 * Drives one goods upload identified by its release time. The constructor sorts the given paths
 * into already uploaded addresses and local files, stores the record with state 3, and creates an
 * UploadManager. It then queues the local files for upload, or submits the goods data at once when
 * there are none, and attaches the progress listener. Each saveState call rewrites the SellerDao
 * record from the shared path lists. release ends the upload, and resumeUpload restarts a stored
 * record through UploadGoodsService2.
 */
package com.brivaza.seller.business.fast_upload.queue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.business.fast_upload.api.FastUploadApi;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.init.AppManager;
import com.brivaza.seller.model.goods.UploadFastArgs;
import com.brivaza.seller.model.goods.UploadGoods;
import com.brivaza.seller.model.goods.UploadGoodsResult;
import com.brivaza.seller.service.UploadGoodsService2;

import java.io.File;
import java.util.ArrayList;

/**
 * 上货页面的数据处理控制器
 *
 */
public class FastUploadController {

    private UploadManager uploadManager;

    /**
     * The persisted record for this release time, reloaded on every saveState call.
     */
    UploadGoods goods;
    UploadFastArgs uploadArgs;
    /**
     * Key that identifies this upload in SellerDao queries and in the broadcasts.
     */
    long releaseTime;
    private ArrayList<String> inputPaths;
    /**
     * 已经上传过的地址(无论是本地还是网络地址)
     */
    ArrayList<String> successImages = new ArrayList<>();
    /**
     * 与successImages同时记录已经上传过的地址
     */
    ArrayList<String> successInterImages = new ArrayList<>();
    /**
     * 未上传的本地地址路径
     */
    ArrayList<String> unCommitImages = new ArrayList<>();
    /**
     * 所有的本地图片路径
     */
    private ArrayList<String> allLocalImages = new ArrayList<>();
    int totalCount = 0;

    private FastUploadApi goodsStore;
    Context context;

    /**
     * Created with the field so the constructor can register it at once; release unregisters it.
     */
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
    /**
     * 用于进度同步的广播Action
     */
    Intent syncIntent;

    public FastUploadController(final long releaseTime,
                               final ArrayList<String> allImages,
                               final UploadFastArgs args,
                               final Context context) {

        this.uploadArgs = args;
        this.releaseTime = releaseTime;
        this.inputPaths = allImages;
        this.context = context;
        this.goodsStore = new FastUploadApi(context);
        context.registerReceiver(this.connectivityReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));

        // Classification must come before saveState, so the stored record holds the sorted lists,
        // and before startUpload, which reads unCommitImages.
        this.classifyPaths(allImages);
        // 更新当前状态为3
        this.saveState(String.valueOf(3));

        // The manager must exist before startUpload adds paths; startSync then builds syncIntent
        // and attaches the progress listener.
        this.initManager(context);
        this.startUpload(args);
        this.startSync();
    }

    final Intent buildProgressIntent(final long releaseTime, final int state, final int successCount,
            final int totalCount, final int progress, final Intent oldIntent,
            final UploadGoodsResult goodsResult) {
        // Writes into a new Bundle that is merged into oldIntent, and returns that same intent, so
        // repeated calls overwrite the extras of the shared syncIntent; successCount is stored
        // under the upload_total_count key.
        Bundle bundle = new Bundle();
        bundle.putInt("upload_state", state);
        bundle.putInt("total_gress", progress);
        bundle.putLong("release_tiem", releaseTime);
        bundle.putInt("upload_total_count", successCount);
        bundle.putSerializable("upload_goods_result", goodsResult);
        oldIntent.putExtras(bundle);
        return oldIntent;
    }

    void notifyProgress(final int progress) {
        ToastUtil.show(this.context, progress);
    }

    private void initManager(final Context context) {
        this.uploadManager = new UploadManager(context, new NoopItemListener(this));
    }

    /**
     * 保存商品上传的状态
     *
     * @param uploadState 表示当前上传的一些状态
     */
    void saveState(String uploadState) {
        // Reuses the first stored record for this release time or starts a new one, then
        // overwrites every field with the current lists and the given state before saving.
        ArrayList<UploadGoods> goodsList = SellerDao.queryUploadGoods("releaseTime", releaseTime);
        if (goodsList != null && !goodsList.isEmpty()) {
            this.goods = goodsList.get(0);
        } else {
            this.goods = new UploadGoods();
        }
        // Requires a session that already holds a user.
        goods.setUserID(AppManager.getSession().getUser().getUid());
        goods.setUploadSuccessInterImages(successInterImages);
        goods.setReleaseTime(String.valueOf(releaseTime));
        goods.setUploadSuccessImages(successImages);
        goods.setUnCommitImages(unCommitImages);
        goods.setUploadData(uploadArgs);
        goods.setAllLocalImage(allLocalImages);
        goods.setIsInteger(true);
        goods.setUploadState(uploadState);
        SellerDao.saveUploadGoods(goods);
    }

    /**
     * 对传入的上传路径进分类
     *   - successImages和successInterImages长度相等, 为已经传过的图片路径; 不能直接清空, 最后给服务器的请求参数需要用到
     *   - unCommitImages为本次将要上传的图片路径
     *   - allLocalImages所有的图片路径, 用于继续上传
     * @param images
     */
    private void classifyPaths(ArrayList<String> images) {
        // Example: an existing local file goes to unCommitImages and allLocalImages, while a
        // remote URL or a path whose file is missing goes to both success lists; empty entries are
        // skipped.
        for (String imagePath : images) {
            if (TextUtils.isEmpty(imagePath)) {
                continue;
            }
            File imgFile = new File(imagePath);
            if (imgFile != null && imgFile.exists()) {
                unCommitImages.add(imagePath);
                allLocalImages.add(imagePath);
            } else {
                successImages.add(imagePath);
                successInterImages.add(imagePath);
            }
        }
    }

    private void startSync() {
        // The connectivity receiver sends this intent, so it exists only after this step.
        syncIntent = new Intent("com.example.administrator.syncprogress");
        uploadManager.setListener(new UploadTaskListener(this));
    }

    void notifyMessage(final String message) {
        ToastUtil.show(this.context, message);
    }

    /**
     * start to upload all the image by the specified option when is first called
     * @param aArgs the params be used to commit
     */
    private void startUpload(UploadFastArgs aArgs){
        // With no local files left to send, the goods data is submitted at once, using only the
        // addresses already uploaded.
        if (this.unCommitImages != null && !this.unCommitImages.isEmpty()) {
            // upload the images
            this.uploadManager.addPaths(this.unCommitImages);
        } else {
            this.submitUpload(aArgs);
        }
    }

    /**
     * post the information to the server when the photos have been uploaded
     * @param uploadArgs
     */
    void submitUpload(final UploadFastArgs uploadArgs) {
        // The server request carries successImages as its image list.
        uploadArgs.setImgs(this.successImages);
        this.goodsStore.uploadFactoryGoods(new GoodsUploadCallback(this), uploadArgs);
    }

    final void release() {
        // Announces the removal with the release time, cancels pending API calls, and then
        // unregisters the receiver.
        Intent removeIntent = new Intent("com.brivaza.seller.removetask");
        removeIntent.putExtra("release_tiem", this.releaseTime);
        this.context.sendBroadcast(removeIntent);
        this.goodsStore.cancelAll();
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // for example on a second release; here that is caught and logged.
        try {
            this.context.unregisterReceiver(this.connectivityReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 继续上传
     */
    final void resumeUpload() {
        // 取未上传的数据进行上传
        ArrayList<UploadGoods> goodsList = SellerDao.queryUploadGoodsLimit("uploadState",
                String.valueOf(4), 1);
        // Only one record with state 4 is resumed per call; its release time string is parsed back
        // into the long that saveState stored.
        if (goodsList != null && !goodsList.isEmpty()) {
            UploadGoods goods = goodsList.get(0);
            UploadGoodsService2.sendUploadBroadcast(
                    this.context, Long.parseLong(goods.getReleaseTime()), goods.getAllLocalImage(),
                    goods.getUploadDatabean());
        }
    }

    /**
     * 得到上传商品对应的releaseTime
     * @return 上传商品的releaseTime
     */
    public long getReleaseTime() {
        return releaseTime;
    }

}
