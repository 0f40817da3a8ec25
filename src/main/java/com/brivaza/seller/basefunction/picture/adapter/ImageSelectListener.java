/*
 * Receives a grid item, its new checked state and the tagged cell view.
 */
package com.brivaza.seller.basefunction.picture.adapter;

import android.view.View;

import com.brivaza.seller.model.quickrelease.ImageItem;

public interface ImageSelectListener {
	void onImageSelected(ImageItem item, boolean selected, View view);
}
