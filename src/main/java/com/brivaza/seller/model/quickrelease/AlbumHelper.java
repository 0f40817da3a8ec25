/*
 * Reads images from the external MediaStore and keeps two views of them: a flat list, newest
 * first, and folders keyed by bucket name. The first call to either getter loads both, and
 * getImagesBucketList(true) forces a reload that clears and rebuilds both collections. Thumbnail
 * paths are loaded into a map first and joined to each image by its id.
 */
package com.brivaza.seller.model.quickrelease;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * 从系统媒体库读取相册图片：全部图片及按目录分组的图片
 */
public class AlbumHelper {

	private final ContentResolver resolver;

	/** 全部图片 */
	private final List<ImageItem> imageItemList = new ArrayList<ImageItem>();

	/** 按目录分组的图片，保持目录首次出现的顺序 */
	private final LinkedHashMap<String, ImageFolder> bucketMap = new LinkedHashMap<String, ImageFolder>();

	/**
	 * Set only after a build finishes, even when the query returns no cursor, so an empty media
	 * store is not queried again unless refresh is passed.
	 */
	private boolean loaded = false;

	public AlbumHelper(Context context) {
		this.resolver = context.getContentResolver();
	}

	/**
	 * @param refresh 为true时重新读取媒体库
	 * @return 图片目录列表
	 */
	public List<ImageFolder> getImagesBucketList(boolean refresh) {
		if (refresh || !loaded) {
			buildImagesBucketList();
		}
		// Returns a new list, but the ImageFolder objects and their image lists are shared, so
		// changes made to them show in later calls.
		return new ArrayList<ImageFolder>(bucketMap.values());
	}

	/**
	 * @return 全部图片的新列表(调用者排序、清空、重填时不改动相册本身)
	 */
	public List<ImageItem> getImageItemList() {
		// Never reloads on its own; call getImagesBucketList(true) to pick up new images.
		if (!loaded) {
			buildImagesBucketList();
		}
		return new ArrayList<ImageItem>(imageItemList);
	}

	/** 读取缩略图：图片ID → 缩略图路径 */
	private HashMap<String, String> loadThumbnails() {
		HashMap<String, String> thumbnails = new HashMap<String, String>();
		String[] projection = { MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA };
		Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null, null);
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					// Keys are the image id as a string, matching the id string built for each
					// image; if one image has several thumbnail rows, the last one read wins.
					thumbnails.put(String.valueOf(cursor.getInt(0)), cursor.getString(1));
				}
			} finally {
				cursor.close();
			}
		}
		return thumbnails;
	}

	private void buildImagesBucketList() {
		imageItemList.clear();
		bucketMap.clear();
		// Thumbnails are loaded before images so each item can take its thumbnail path in the same
		// pass.
		HashMap<String, String> thumbnails = loadThumbnails();
		String[] projection = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED };
		Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					ImageItem item = new ImageItem();
					String id = String.valueOf(cursor.getInt(0));
					item.setImageId(id);
					item.setImagePath(cursor.getString(1));
					// Null when the image has no thumbnail row; BitmapCache then decodes from the
					// image path instead.
					item.setThumbnailPath(thumbnails.get(id));
					// DATE_ADDED is in seconds, so it is multiplied by 1000 before the zero-padded
					// pattern formats it.
					item.setPhotoDate(dateFormat.format(new Date(cursor.getLong(3) * 1000)));
					imageItemList.add(item);

					String bucketName = cursor.getString(2);
					// A null bucket name is a valid LinkedHashMap key, so such images are grouped
					// into one folder named null.
					ImageFolder folder = bucketMap.get(bucketName);
					if (folder == null) {
						folder = new ImageFolder();
						folder.setFolderName(bucketName);
						folder.setImageList(new ArrayList<ImageItem>());
						bucketMap.put(bucketName, folder);
					}
					folder.getImageList().add(item);
					// Keeps count equal to the list size after every add.
					folder.setCount(folder.getImageList().size());
				}
			} finally {
				cursor.close();
			}
		}
		loaded = true;
	}
}
