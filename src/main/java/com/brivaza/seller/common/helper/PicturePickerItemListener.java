/*
 * Handles the menu choice: position 1 opens the album, and any other position opens the camera.
 */
package com.brivaza.seller.common.helper;

import com.brivaza.framework.util.ApkIntents;
import com.brivaza.seller.common.dialog.MenuDialog;
import com.brivaza.seller.common.dialog.MenuItemListener;

class PicturePickerItemListener implements MenuItemListener {
	
	final PicturePicker owner;
	
	PicturePickerItemListener(PicturePicker owner) {
		this.owner = owner;
	}

	@Override
	public void onMenuItemClick(MenuDialog dialog, int position) {
		if (position == 1) {
			owner.activity.startActivityForResult(ApkIntents.createAlbumIntent(),
					PicturePicker.ALBUM_REQUEST_CODE);
		} else {
			// The camera writes to a file the picker creates first and keeps in imageFile, which
			// the result listener later reads.
			owner.imageFile = owner.createImageFile();
			owner.activity
					.startActivityForResult(ApkIntents.createCameraIntent(
							owner.imageFile),
							PicturePicker.CAMERA_REQUEST_CODE);
		}
	}

}
