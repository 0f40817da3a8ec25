/*
 * Maps a remote image URL to local file paths in the SDK image directory, keyed by the URL's last
 * path segment.
 */
package com.brivaza.easesdk.sdk.media;

import com.hyphenate.util.EMLog;
import com.hyphenate.util.ImageUtils;
import com.hyphenate.util.PathUtil;

public class ImagePathUtils extends ImageUtils {

	/**
	 * 根据图片地址获取本地图片路径
	 */
	public static String getLocalImagePath(String remoteUrl) {
		String fileName = remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1, remoteUrl.length());
		String path = PathUtil.getInstance().getImagePath() + "/" + fileName;
		EMLog.d("msg", "image path:" + path);
		return path;
	}

	public static String getThumbnailPath(String remoteUrl) {
		String fileName = remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1, remoteUrl.length());
		// Same name with a "th" prefix in the same directory, so "b.jpg" becomes "thb.jpg" beside
		// the full image.
		String path = PathUtil.getInstance().getImagePath() + "/" + "th" + fileName;
		EMLog.d("msg", "thum image path:" + path);
		return path;
	}

}
