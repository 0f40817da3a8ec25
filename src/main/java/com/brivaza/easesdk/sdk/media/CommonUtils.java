/*
 * Static helpers for chat screens: building a short one-line summary of a message, and checking
 * external storage and network state. The summary picks a localized string resource by message
 * type, but text messages pass their own text through.
 */
package com.brivaza.easesdk.sdk.media;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.brivaza.easesdk.EaseStrings;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.EMLog;

/**
 * 通用工具类
 * 
 */
public class CommonUtils {
	static String getString(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	/**
	 * 获取消息摘要
	 */
	public static String getMessageDigest(EMMessage message, Context context) {
		// Starts empty, but every switch branch either assigns it or returns early.
		String digest = "";
		switch (message.getType()) {
		case LOCATION: // 位置消息
			// A received location formats the template with the sender ID and returns at once. A
			// sent location uses the prefix string unformatted.
			if (message.direct() == EMMessage.Direct.RECEIVE) {
				digest = getString(context, EaseStrings.location_recv);
				digest = String.format(digest, message.getFrom());
				return digest;
			} else {
				digest = getString(context, EaseStrings.location_prefix);
			}
			break;
		case IMAGE: // 图片消息
			digest = getString(context, EaseStrings.picture);
			break;
		case VOICE: // 语音消息
			digest = getString(context, EaseStrings.voice_prefix);
			break;
		case VIDEO: // 视频消息
			digest = getString(context, EaseStrings.video);
			break;
		case TXT: // 文本消息
			// A text message with the boolean attribute "is_voice_call" gets the voice-call label
			// prepended to its text. A missing attribute counts as false.
			if (!message.getBooleanAttribute("is_voice_call", false)) {
				// Assumes every TXT message carries an EMTextMessageBody.
				EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
				digest = txtBody.getMessage();
				// Only an exact match of this fixed body text is swapped for the product-details
				// label. Any other text is returned unchanged.
				if(digest.equals("客服图文混排消息")){
					digest = "[商品详情]";
				}
			} else {
				EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
				digest = getString(context, EaseStrings.voice_call) + txtBody.getMessage();
			}
			break;
		case FILE: // 普通文件消息
			digest = getString(context, EaseStrings.file);
			break;
		default:
			// Message types without a case log an error and yield an empty string.
			EMLog.e("CommonUtils", "error, unknow type");
			return "";
		}

		return digest;

	}

	/**
	 * check if sdcard is mounted
	 */
	public static boolean isSdCardMounted() {
		// True only for the read-write mounted state, so a read-only mount reports false.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * check if network avalable
	 */
	public static boolean isNetworkAvailable(Context context) {
		// getActiveNetworkInfo returns null when there is no active network, and that case counts
		// as unavailable.
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info != null) {
			return info.isAvailable();
		}

		return false;
	}

}
