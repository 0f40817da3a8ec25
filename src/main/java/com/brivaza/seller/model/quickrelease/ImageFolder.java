/*
 * One album folder: its name, image count and images. AlbumHelper keeps count equal to the list
 * size, but setCount and setImageList are independent, so other callers must keep the two in step.
 */
package com.brivaza.seller.model.quickrelease;

import java.io.Serializable;
import java.util.List;

/**
 * 相册中的一个文件夹(图片目录)
 */
public class ImageFolder implements Serializable {

	private static final long serialVersionUID = 1L;

	private String folderName;
	private int count;
	private List<ImageItem> imageList;

	public String getFolderName() {
		return folderName;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<ImageItem> getImageList() {
		return imageList;
	}

	public void setImageList(List<ImageItem> imageList) {
		this.imageList = imageList;
	}

}
