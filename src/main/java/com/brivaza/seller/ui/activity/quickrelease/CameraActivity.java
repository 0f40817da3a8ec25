/*
 * Shows a live camera preview and lets the user take photos one at a time. Each photo is listed as
 * a thumbnail with a delete button, and the paths are returned under "camera_images" with
 * RESULT_OK. canTakePhoto blocks a second shutter press until initCameraPreview rebuilds the
 * preview and sets it back to true. The camera field is released in onDestroy.
 */
package com.brivaza.seller.ui.activity.quickrelease;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivaza.lib.util.ImageCompressor;
import com.brivaza.seller.R;
import com.brivaza.seller.ui.activity.BaseActivity;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 用户拍照
 */
public class CameraActivity extends BaseActivity implements View.OnClickListener {
	private int maxPhotoCount;
	private LinearLayout cameraLayout;
	LinearLayout imagesLayout;
	/** 是否可以拍照 **/
	boolean canTakePhoto;
	/** 照片路径集合 **/
	ArrayList<String> photoPaths = new ArrayList<String>();
	/** 保存照片路径的字段 **/
	String currentPhotoPath;
	private Camera.PictureCallback pictureCallback = new PictureSaveCallback(
			this);
	private CameraPreview cameraPreview = null;
	Camera camera;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quick_release_camera);
		imagesLayout = (LinearLayout) findViewById(R.id.quick_release_images_layout);
		cameraLayout = (LinearLayout) findViewById(R.id.quick_release_camera_layout);
		findViewById(R.id.quick_release_photo_button).setOnClickListener(this);
		findViewById(R.id.quick_release_ok_button).setOnClickListener(this);
		findViewById(R.id.quick_release_exit_button).setOnClickListener(this);

		// Upper bound on photos returned. It defaults to 0 when the extra is absent, and then any
		// photo makes the OK check fail.
		maxPhotoCount = getIntent().getIntExtra("CAN_ADD_PHOTO_SIZE", 0);
		initCameraPreview();
	}

	/**
	 * 添加照片
	 * 
	 * @param path 照片路径
	 */
	final void addPhotoView(String path) {
		// Each call adds one thumbnail view and one path in the same order, so the row and
		// photoPaths stay in step. A failed decode still adds both, with no image shown.
		View view = getLayoutInflater().inflate(
				R.layout.item_quick_release_select_photo, null);
		ImageView photoView = (ImageView) view
				.findViewById(R.id.quick_release_upload_img);
		ImageView deleteButton = (ImageView) view
				.findViewById(R.id.quick_release_delete_imageview);
		try {
			photoView.setImageBitmap(decodeSampledBitmap(path));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		deleteButton.setOnClickListener(new DeleteImageListener(this, view));
		imagesLayout.addView(view);
		photoPaths.add(path);
	}

	/**
	 * Decodes in two passes: the first only reads the image size into options, and the second
	 * decodes with the sample factor ImageCompressor computes from that size. An OutOfMemoryError
	 * on the second pass returns null.
	 */
	private static Bitmap decodeSampledBitmap(String pathName)
			throws FileNotFoundException, IOException {
		Bitmap bitmap = null;
		// 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, options);
		// 计算inSampleSize值
		options.inSampleSize = ImageCompressor.calculateInSampleSize(options);
		// 使用获取到的inSampleSize值再次解析图片
		options.inJustDecodeBounds = false;
		try {
			bitmap = BitmapFactory.decodeFile(pathName, options);
		} catch (OutOfMemoryError e) {
			// 若BitmapFactory抛出OOM，则认为图片不可用
		}
		return bitmap;
	}

	/**
	 * 初始化照相机预览
	 */
	final void initCameraPreview() {
		// Clears any old preview before adding a new one that fills the layout, then re-enables
		// the shutter.
		cameraLayout.removeAllViews();
		cameraPreview = new CameraPreview(this, this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		cameraLayout.addView(cameraPreview, lp);
		canTakePhoto = true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				// A result with request code 1 carries a Uri, which is turned into a file path and
				// then added like a captured photo.
				addPhotoView(ImageCompressor.getImagePath(data.getData(), this));
				break;
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.quick_release_photo_button:
			// 通过canTakePhoto防止用户重复点击
			if (canTakePhoto) {

				// camera must already be set when the button is pressed. pictureCallback goes in
				// the last slot of takePicture, the one that receives the JPEG data.
				camera.takePicture(null, null, pictureCallback);
				// 拍照期间禁止再次拍照
				canTakePhoto = false;
			}
			break;
		case R.id.quick_release_ok_button:
			// Example: with a limit of 3, four photos show a message and keep the screen open,
			// while three or fewer are returned.
			if (photoPaths.size() > maxPhotoCount) {
				showMessage("最多只能选择张" + maxPhotoCount);
			} else {
				Intent intent = new Intent();
				intent.putStringArrayListExtra("camera_images", photoPaths);
				setResult(RESULT_OK, intent);
				finish();
			}
			break;
		case R.id.quick_release_exit_button:
			finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (camera != null) {
			// Releasing frees the device camera for other apps, and nulling the field keeps a
			// second release from running.
			camera.release();
			camera = null;
		}
	}
}
