/*
 * Queues fast goods uploads. Callers broadcast image lists and upload args through
 * sendUploadBroadcast, and handleUploadIntent reads them back from the intent. At most two
 * FastUploadController tasks are kept in memory, and further requests are saved as UploadGoods
 * rows through SellerDao. Tasks are removed by release time through RemoveTaskReceiver.
 * resetUploadingGoods marks stored rows with upload state 4, and resumeUnfinishedTask turns the
 * first such row back into a controller.
 */
package com.brivaza.seller.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.IBinder;

import com.brivaza.seller.business.fast_upload.queue.FastUploadController;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.model.goods.UploadFastArgs;
import com.brivaza.seller.model.goods.UploadGoods;

import java.util.ArrayList;

public class UploadGoodsService2 extends Service {

	// 上传列表
	ArrayList<FastUploadController> uploadTasks = new ArrayList<FastUploadController>();

	private BroadcastReceiver picDataReceiver = new PicDataReceiver(this);

	private BroadcastReceiver removeTaskReceiver = new RemoveTaskReceiver(this);

	private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// These unregistrations pair with the registrations made in onStartCommand.
		unregisterReceiver(picDataReceiver);
		unregisterReceiver(removeTaskReceiver);
		unregisterReceiver(connectivityReceiver);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The receivers are registered in onStartCommand rather than onCreate.
		IntentFilter connFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(connectivityReceiver, connFilter);
		IntentFilter filter = new IntentFilter("com.brivaza.seller.picdatas");
		registerReceiver(picDataReceiver, filter);
		IntentFilter removeTask = new IntentFilter("com.brivaza.seller.removetask");
		registerReceiver(removeTaskReceiver, removeTask);
		return super.onStartCommand(intent, flags, startId);
	}

	
	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	final void resetUploadingGoods() {
		// Rows matched by the "isInteger" field are set to upload state "4", the value
		// resumeUnfinishedTask queries for.
		ArrayList<UploadGoods> goodsList = SellerDao.queryUploadGoods("isInteger", true);
		if (goodsList != null && !goodsList.isEmpty()) {
			for (int i = 0; i < goodsList.size(); i++) {
				UploadGoods goods = goodsList.get(i);
				// 更新数据库
				goods.setUploadState(String.valueOf(4));
				SellerDao.saveUploadGoods(goods);
			}
		}
	}

	/**
	 * These bundle keys must match the ones handleUploadIntent reads; "release_tiem" is also the
	 * key RemoveTaskReceiver reads.
	 */
	public static void sendUploadBroadcast(Context context, long releaseTime, ArrayList<String> imageList,
			UploadFastArgs uploadFastArgs) {
		Intent intent = new Intent("com.brivaza.seller.picdatas");
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("image_lists", imageList);
		bundle.putSerializable("upload_args", uploadFastArgs);
		bundle.putLong("release_tiem", releaseTime);
		intent.putExtras(bundle);
		context.sendBroadcast(intent);
	}
	
	private ArrayList<String> imageList;

	private UploadFastArgs uploadArgs;

	private long releaseTime;

	/**
	 * 处理上传请求--将任务缓存下来
	 * @param intent
	 */
	final void handleUploadIntent(Intent intent) {
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			this.imageList = bundle.getStringArrayList("image_lists");
			this.uploadArgs = (UploadFastArgs) bundle.getSerializable("upload_args");
			this.releaseTime = bundle.getLong("release_tiem");
			// A request is queued only when it has args and a non-empty image list.
			if (uploadArgs != null && !imageList.isEmpty() && uploadTasks != null) {
				// For example, with two controllers already in the list, a third request goes to
				// the database instead of the queue.
				if (uploadTasks.size() >= 2) {
					saveUploadGoods(imageList, uploadArgs, this.releaseTime);
				} else {
					FastUploadController controller = new FastUploadController(this.releaseTime, imageList, uploadArgs,
							this);
					uploadTasks.add(controller);
				}

			}
		}
	}

	private void saveUploadGoods(ArrayList<String> imageList, UploadFastArgs uploadFastArgs, long releaseTime) {
		UploadGoods uploadGoods = null;
		// An existing row with the same release time is reused, so repeated requests for that
		// release time overwrite the same stored images and args.
		ArrayList<UploadGoods> uploadGoodsList = SellerDao.queryUploadGoods("releaseTime",
				String.valueOf(releaseTime));
		if (uploadGoodsList != null && !uploadGoodsList.isEmpty()) {
			uploadGoods = uploadGoodsList.get(0);
		} else {
			uploadGoods = new UploadGoods();
		}
		uploadGoods.setUnCommitImages(imageList);
		uploadGoods.setUploadData(uploadFastArgs);
		SellerDao.saveUploadGoods(uploadGoods);
	}

	final void resumeUnfinishedTask() {
		// 检查有没有未完成的上传任务
		ArrayList<UploadGoods> goodsList2 = SellerDao.queryUploadGoodsLimit("uploadState",
				String.valueOf(4), 1);
		if (goodsList2 != null && !goodsList2.isEmpty()) {
			UploadGoods unFinishTask = goodsList2.get(0);// 取未完成任务列表的第一条；
			ArrayList<String> unfinishImageList = new ArrayList<String>();
			// Uncommitted images come first, then the already uploaded ones, and both go to the
			// new controller as one list.
			unfinishImageList.addAll(unFinishTask.getUnCommitImages());
			unfinishImageList.addAll(unFinishTask.getUploadSuccessImages());
			// The release time is stored as a string and parsed back to a long for the controller.
			FastUploadController controller = new FastUploadController(Long.parseLong(unFinishTask.getReleaseTime()),
					unfinishImageList, unFinishTask.getUploadDatabean(), this);
			uploadTasks.add(controller);
		}
	}

}
