/*
 * Lets the user take a photo or choose one from the album, then hands the resulting file to a view
 * and a callback. show stores the target ImageView and callback and opens a menu.
 * PicturePickerItemListener starts the camera or album activity. PicturePickerResultListener,
 * registered on the activity at construction, sets imageFile and calls deliverResult. These
 * classes share the picker's package-private fields.
 */
package com.brivaza.seller.common.helper;

import android.widget.ImageView;

import com.brivaza.framework.util.CacheDirs;
import com.brivaza.framework.util.FileUriHelper;
import com.brivaza.seller.R;
import com.brivaza.seller.common.dialog.MenuDialog;
import com.brivaza.sellerbuyer.ui.activity.base.BrivazaBaseActivity;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PicturePicker {
	BrivazaBaseActivity activity;
	ImageChooseCallback callback;

	public PicturePicker(BrivazaBaseActivity activity) {
		this.activity = activity;
		this.activity.addListener(new PicturePickerResultListener(this));
	}
	
	/**
	 * Masking with 0xffff keeps each request code in the range 0 to 65535.
	 */
	static final int ALBUM_REQUEST_CODE = "ACTION_GET_PIC_FROM_ALBUM"
			.hashCode() & 0xffff;
	static final int CAMERA_REQUEST_CODE = "ACTION_GET_PIC_FROM_CAMERA"
			.hashCode() & 0xffff;

	/**
	 * imageFile must already be set. When there is an imageView the image is shown in it before
	 * the callback gets the file and its URI string.
	 */
	void deliverResult(boolean fromCamera) {
		String path = FileUriHelper.toUriString(imageFile);
		if (imageView != null) {
			ImageLoader2.displayImage(path, imageView);
		}

		if (callback != null)
			callback.onImageChosen(fromCamera, imageFile, path, imageView);
	}

	public File createImageFile() {
		// Create an image file name
		String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS",
				Locale.getDefault()).format(new Date());
		String imageFileName = timeStamp + ".jpg";
		return new File(CacheDirs.getImageDir(), imageFileName);
	}

	public void show(final ImageView imageView, final ImageChooseCallback callback) {
		this.imageView = imageView;
		this.callback = callback;

		MenuDialog dialog = new MenuDialog(activity);
		dialog.setItemsFromStrings(activity.getResources().getStringArray(
				R.array.pick_image_options)).setListener(new PicturePickerItemListener(this));
		dialog.setOnCancelListener(new PicturePickerCancelListener(this));
		dialog.show();
	}

	public void show(ImageChooseCallback callback) {
		this.show(null, callback);
	}

	File imageFile;
	ImageView imageView;
}
