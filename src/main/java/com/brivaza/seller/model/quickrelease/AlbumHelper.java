package com.brivaza.seller.model.quickrelease;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 从系统媒体库读取相册：全部图片和按文件夹分组的图片
 */
public class AlbumHelper {

    private final ContentResolver resolver;
    private final List<ImageItem> imageItems = new ArrayList<>();
    private final Map<String, ImageFolder> folders = new LinkedHashMap<>();
    private boolean loaded;

    public AlbumHelper(Context context) {
        this.resolver = context.getContentResolver();
    }

    /** 全部图片 */
    public List<ImageItem> getImageItemList() {
        if (!loaded) {
            load();
        }
        return imageItems;
    }

    /**
     * 按文件夹分组的图片
     *
     * @param refresh 是否重新读取媒体库
     */
    public List<ImageFolder> getImagesBucketList(boolean refresh) {
        if (refresh || !loaded) {
            load();
        }
        return new ArrayList<>(folders.values());
    }

    private void load() {
        imageItems.clear();
        folders.clear();
        Map<String, String> thumbnails = loadThumbnails();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED};
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(0);
                    String path = cursor.getString(1);
                    String bucket = cursor.getString(2);
                    long dateAdded = cursor.getLong(3);
                    if (path == null) {
                        continue;
                    }
                    ImageItem item = new ImageItem();
                    item.setImageId(id);
                    item.setImagePath(path);
                    String thumbnail = thumbnails.get(id);
                    item.setThumbnailPath(thumbnail == null ? "" : thumbnail);
                    item.setPhotoDate(String.format(Locale.US, "%015d", dateAdded));
                    imageItems.add(item);

                    String folderName = bucket == null ? "" : bucket;
                    ImageFolder folder = folders.get(folderName);
                    if (folder == null) {
                        folder = new ImageFolder();
                        folder.setFolderName(folderName);
                        folder.setImageList(new ArrayList<ImageItem>());
                        folders.put(folderName, folder);
                    }
                    folder.getImageList().add(item);
                    folder.setCount(folder.getImageList().size());
                }
            } finally {
                cursor.close();
            }
        }
        loaded = true;
    }

    private Map<String, String> loadThumbnails() {
        Map<String, String> thumbnails = new LinkedHashMap<>();
        String[] columns = {MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA};
        Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, columns, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    thumbnails.put(cursor.getString(0), cursor.getString(1));
                }
            } finally {
                cursor.close();
            }
        }
        return thumbnails;
    }
}
