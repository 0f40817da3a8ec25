/*
 * Second step of the entity certification. It takes the certificate passed by the form, lets the
 * seller add up to ten store photos and uploads everything. submitPhotos validates the grid, shows
 * a loading dialog that cannot be cancelled and starts the upload with uploadListener.
 * onUploadSuccess marks the certificate as under audit and returns key 11, while leaving by back
 * returns key 10. Both results carry the certificate.
 */
package com.brivaza.seller.ui.activity.shopmanager.certificate;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.lib.util.KeyboardUtils;
import com.brivaza.seller.R;
import com.brivaza.seller.api.CertificateUploader;
import com.brivaza.seller.model.shop.certificate.EntityCertificate;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.seller.ui.activity.GetPictureActivity;
import com.brivaza.seller.ui.activity.ImageGridListener;
import com.brivaza.seller.ui.adapter.ImageGridAdapter2;
import com.brivaza.seller.ui.adapter.PictureResultListener;
import com.brivaza.sellerbuyer.task.ImageUploadTask;
import com.brivaza.sellerbuyer.task.StoreSettingCallback;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.io.File;
import java.util.ArrayList;

public class EntityPhotoActivity extends GetPictureActivity implements
        ImageGridListener, PictureResultListener {

	private TextView countTextView;

	private GridView imagesGridView;
	ImageGridAdapter2 imageAdapter;
	private int columnCount;

	EntityCertificate certificate;

	/**
	 * Order matters: the status and the apply time, in epoch seconds, are set before
	 * finishWithResult puts the certificate into the result, and the result is set before finish.
	 */
	static void onUploadSuccess(EntityPhotoActivity activity) {
		ShopCertificateActivity.markNeedRefresh();
		EntityApplyActivity.markNeedRefresh();
		activity.certificate.setStatusAuditing();
		activity.certificate.setApplyTime(System.currentTimeMillis() / 1000L);
		activity.finishWithResult(11);
		activity.finish();
	}

	/**
	 * Stops with a toast when there are no photos or some repeat. Otherwise it stores the paths on
	 * the certificate and starts the upload with the matching files.
	 */
	static void submitPhotos(EntityPhotoActivity activity) {
		ArrayList<String> images = activity.imageAdapter.getImagePaths();
		if (images.isEmpty()) {
			activity.showToast("请选择至少一张档口实拍照片");
		} else if (activity.imageAdapter.hasDuplicates()) {
			activity.showToast("有重复照片");
		} else {
			activity.certificate.setStoreImages(images);
			KeyboardUtils.hideSoftInput(activity);
			// The dialog is created once and reused on later attempts; it cannot be cancelled, so
			// the back key cannot dismiss it while it shows.
			if (activity.progressDialog == null) {
				activity.progressDialog = LoadingDialog.create(activity, "",
						"上传图片需要一段时间，" + activity.getString(R.string.general_wait));
				activity.progressDialog.setCancelable(false);
			}
			activity.progressDialog.show();
			activity.uploadTask = CertificateUploader.uploadEntityCertificate(activity,
					activity.certificate, activity.imageAdapter.getImageFiles(), activity.uploadListener);
		}
	}

	/**
	 * Sets the result without finishing, so the caller must end the screen. EntityApplyActivity
	 * reads key 11 as uploaded and 10 as left without uploading.
	 */
	final void finishWithResult(int result) {
		Intent data = new Intent();
		data.putExtra("return_key", result);
		data.putExtra("certify_data", certificate);
		setResult(RESULT_OK, data);
	}

	private void refreshImageGrid() {
		int rowCnt = (int) Math.ceil(1.0 * imageAdapter.getCount() / columnCount);
		int[] size = imageAdapter.getItemSize();
		ViewGroup.LayoutParams lp = imagesGridView.getLayoutParams();
		lp.height = rowCnt * size[1];
		imagesGridView.setLayoutParams(lp);

		// Shows the chosen photos against the limit of ten, as in "3/10".
		countTextView.setText(imageAdapter.getImagePaths().size() + "/" + 10);
	}

	int currentImageIndex;

	@Override
	public final void onImageClick(ImageView imageView, int position) {
		currentImageIndex = position;
		if (position < 0) {
			pickImage(this);
		} else {
			pickImageInto(imageView, new PhotoPickListener(this));
		}
	}

	@Override
	public final void onPictureResult(boolean isOldImage, File file, String path,
			ImageView imageView) {
		imageAdapter.setImage(currentImageIndex, path, file);
		refreshImageGrid();
	}
	
	@Override
	public final void onPictureCancel() {
	
	}

	@Override
	public final void onImageDelete(int position) {
		imageAdapter.removeImage(position);
		refreshImageGrid();
	}

	@Override
	public void onBackPressed() {
		// The result must be set before super.onBackPressed finishes the activity, so that the
		// form receives the certificate.
		finishWithResult(10);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		certificate = (EntityCertificate) getIntent().getSerializableExtra(
		        "certify_data");
		// Without a certificate there is nothing to attach photos to, so the screen closes before
		// any view is set up.
		if (certificate == null) {
			finish();
		} else {
			getTitleBar().setTitle("档口实拍");
			setContentView(R.layout.activity_shop_certify_entity_photo);

			countTextView = (TextView) findViewById(R.id.shop_certify_entity_photo_textview);
			imagesGridView = (GridView) findViewById(R.id.shop_certify_entity_photo_layout);
			imageAdapter = new ImageGridAdapter2(this, this);
			imageAdapter.setMaxCount(10);
			int[] size = this.imageAdapter.getItemSize();
			DisplayMetrics dm = getResources().getDisplayMetrics();
			columnCount = dm.widthPixels / size[0];
			imagesGridView.setNumColumns(columnCount);
			imagesGridView.setAdapter(imageAdapter);
			ImageLoader2.attachTo(imagesGridView);

			findViewById(R.id.shop_certify_entity_photo_button)
					.setOnClickListener(new UploadClickListener(this));
			ArrayList<String> images = certificate.getStoreImages();
			if (images != null) 
			{
				for (int i = 0; i < images.size(); i++) 
				{
					String url = images.get(i);
					String localPath = url.startsWith("file://") ? url
							.substring(6, url.length()) : url;		
					File file = new File(localPath);
					// Each photo already on the certificate is restored with index -1 and the grid
					// is resized after each one.
					imageAdapter.setImage(-1, url, file);
					refreshImageGrid();
				}
			}
		}
	}

	ImageUploadTask uploadTask;
	StoreSettingCallback uploadListener = new UploadProgressListener(this);
	LoadingDialog progressDialog;

	@Override
	protected void onDestroy() {
		// An upload still running when the screen is destroyed is cancelled with interruption.
		if (uploadTask != null
				&& !uploadTask.getStatus().equals(AsyncTask.Status.FINISHED)) {
			uploadTask.cancel(true);
		}
		super.onDestroy();
	}
}
