/*
 * One album image: its MediaStore id, file path, optional thumbnail path and formatted date, all
 * filled by AlbumHelper, plus the picker's selection state.
 */
package com.brivaza.seller.model.quickrelease;

import java.io.Serializable;

/**
 * 相册中的一张图片
 */
public class ImageItem implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 是否选中 */
	private boolean selected;

	/** 选中状态是否被用户改变过 */
	private boolean changed;

	private String imageId;
	private String imagePath;
	/**
	 * Null when the media store has no thumbnail for the image.
	 */
	private String thumbnailPath;
	/**
	 * Zero-padded "yyyy-MM-dd HH:mm:ss" text, so sorting these strings alphabetically also sorts
	 * by time.
	 */
	private String photoDate;

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

	public String getPhotoDate() {
		return photoDate;
	}

	public void setPhotoDate(String photoDate) {
		this.photoDate = photoDate;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isChanged() {
		return changed;
	}

	/**
	 * Independent of selected; nothing here sets one when the other changes.
	 */
	public void setChanged(boolean changed) {
		this.changed = changed;
	}
}
