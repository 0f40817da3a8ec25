/*
 * Handles the chat screen's album, camera, image, goods and resend actions on top of
 * BaseMessageManager. Picking from the album starts AlbumActivity with request code 1. Taking a
 * photo first stores the target file in photoFile and then starts the camera with request code 2.
 * MessageResultListener, registered on the activity in the constructor, receives both results and
 * calls back into addImages or sendImage. A long click on an own message with send status 5 opens
 * a ConfirmDialog whose ResendConfirmListener sends the message again.
 */
package com.brivaza.seller.business.chat.util;

import android.content.Intent;

import com.brivaza.framework.util.ApkIntents;
import com.brivaza.framework.util.CacheDirs;
import com.brivaza.seller.basefunction.picture.activity.AlbumActivity;
import com.brivaza.seller.basefunction.picture.activity.ImageBrowseActivity;
import com.brivaza.seller.business.popularize_goods.activity.GoodsPreviewActivity;
import com.brivaza.seller.common.dialog.ConfirmDialog;
import com.brivaza.seller.service.SocketService;
import com.brivaza.sellerbuyer.chatmodel.FriendMessageItem;
import com.brivaza.sellerbuyer.chatmodel.MessageContent;
import com.brivaza.sellerbuyer.common.BaseMessageManager;
import com.brivaza.sellerbuyer.common.MessageListener;
import com.brivaza.sellerbuyer.ui.activity.base.BrivazaBaseActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天信息处理
 * 
 */
public class MessageManager extends BaseMessageManager {
	/**
	 * Target file of the last camera request; MessageResultListener reads it when request 2
	 * returns, so it must be set before the camera starts.
	 */
	File photoFile;

	public MessageManager(BrivazaBaseActivity activity, FriendMessageItem item,
			MessageListener msgListener) {
		super(activity, item, msgListener);
		// Registering the result listener here is what routes album and camera results back to
		// this manager.
		activity.addListener(new MessageResultListener(this));
	}

	/**
	 * Sends each selected path as an image in list order; a null or empty selection sends nothing.
	 */
	void addImages(ArrayList<String> multiSelect) {
		if (null != multiSelect && multiSelect.size() > 0) {
			for (int i = 0; i < multiSelect.size(); i++) {
				sendImage(new File(multiSelect.get(i)));
			}
		}
	}

	// 拍照
	private File createPhotoFile() {
		// The name is built from the current time down to milliseconds, so each shot gets its own
		// .jpg in the cache image directory.
		String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS",
				Locale.getDefault()).format(new Date());
		String pictureName = timeStamp + ".jpg";
		return new File(CacheDirs.getImageDir(), pictureName);
	}

	@Override
	public void onPhotoSelected() {
		Intent intent = new Intent(activity, AlbumActivity.class);
		activity.startActivityForResult(intent, 1);
	}

	@Override
	public void onCameraSelected() {
		// The file is chosen before the intent is built, so the camera writes to the same path
		// that is later scanned and sent.
		photoFile = createPhotoFile();
		activity.startActivityForResult(ApkIntents.createCameraIntent(photoFile), 2);
	}

	@Override
	public void onImageClick(String imgUrl) {
		activity.startActivity(ImageBrowseActivity.createIntent(activity,
				imgUrl));
	}

	@Override
	public void onGoodsClick(String goodsId, String imageUrl) {
		GoodsPreviewActivity.start(activity, goodsId);
	}

	@Override
	public boolean onMessageLongClick(final MessageContent content) {
		// Received messages, and own messages with any status other than 5, return false and leave
		// the long click unconsumed.
		if (content.isReceive() || content.getSendStatus() != 5) {// 只有自己发出且状态为5的消息才提示重发
			return false;
		}
		ConfirmDialog dialog = new ConfirmDialog(activity);
		dialog.setListener(new ResendConfirmListener(this, content));
		dialog.setTitle("提示");
		dialog.setMessage("是否重新发送内容？");
		dialog.show();
		// Returning true marks the long click as handled once the resend dialog is shown.
		return true;
	}

	@Override
	protected Intent getBindIntent() {
		return new Intent(activity, SocketService.class);
	}

	@Override
	protected String getActionName() {
		return "com.brivaza.seller.revice.data";
	}
}
