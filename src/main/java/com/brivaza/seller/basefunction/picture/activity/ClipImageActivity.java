/*
 * Shows an image file in a ClipImageView for moving and scaling, then saves the clipped area.
 * onCreate decodes the file from the image_file extra at a power-of-two sample size that fits the
 * screen with an area of at most 1024×600 pixels, and it corrects the orientation. If the file is
 * missing or decoding throws, onCreate shows a toast and finishes. addBackButton compresses the
 * clip to JPEG and writes it to a new file in the cache directory, leaving that file in
 * outputFile.
 */
package com.brivaza.seller.basefunction.picture.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.brivaza.framework.util.BitmapUtils;
import com.brivaza.framework.widget.ClipImageView;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ClipImageActivity extends BaseActivity implements View.OnClickListener {

	private ClipImageView clipView;

	private File sourceFile;

	File outputFile;

	final void addBackButton() {

		Bitmap bitmap = clipView.clip();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The JPEG bytes at quality 80 are buffered in memory before any file is opened.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
		byte[] bitmapByte = baos.toByteArray();
		FileOutputStream fos = null;
		// The millisecond timestamp in the name gives each clip its own file under getCacheDir().
		outputFile = new File(getCacheDir(), "CLIP_"
				+ String.valueOf(System.currentTimeMillis()) + ".jpg");
		try {
			if (!outputFile.exists()) {
				outputFile.createNewFile();
			}
			fos = new FileOutputStream(outputFile);
			fos.write(bitmapByte, 0, bitmapByte.length);
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != fos) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.confirm) {
			new ClipImageTask(this).execute();
		} else if (v.getId() == R.id.repick) {
			// Repick ends the screen with result code 1.
			setResult(1);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clipimage);
		getTopBarHelper().setTitle("移动与缩放");
		clipView = (ClipImageView) findViewById(R.id.src_pic);
		findViewById(R.id.repick).setOnClickListener(this);
		findViewById(R.id.confirm).setOnClickListener(this);

		sourceFile = (File)getIntent().getSerializableExtra("image_file");
		if (sourceFile != null && sourceFile.exists() && sourceFile.isFile()) {
			try {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// This first pass reads only the image size into opts without decoding pixels.
				opts.inJustDecodeBounds = true;
				BitmapFactory
						.decodeFile(sourceFile.getAbsolutePath(), opts);

				int w = opts.outWidth;
				int h = opts.outHeight;
				int size = 0;
				int screenWidth = getResources().getDisplayMetrics().widthPixels;
				int screenHeight = getResources().getDisplayMetrics().heightPixels;

				// Halves both sides until they fit the screen and their product is at most 614400.
				// E.g. 4000×3000 on a 1080×1920 screen becomes 2000×1500, then 1000×750, then
				// 500×375 (area 187500), so size is 3 and sample is 8.
				while (true) {
					if (w > screenWidth || h > screenHeight) {

						w /= 2;
						h /= 2;

						size++;
					} else if (w * h > 1024 * 600) {
						w /= 2;
						h /= 2;

						size++;
					} else {
						break;
					}
				}

				// sample成2的幂
				int sample = 1;
				for (int i = 0; i < size; i++) {
					sample *= 2;
				}
				opts.inJustDecodeBounds = false;
				opts.inSampleSize = sample;
				// 得到最终的图像缩略图
				Bitmap temp = BitmapFactory.decodeFile(
						sourceFile.getAbsolutePath(), opts);

				Bitmap finalPic = BitmapUtils.fixOrientation(temp, sourceFile.getAbsolutePath());

				clipView.setImageBitmap(finalPic);

			} catch (Exception e) {
				e.printStackTrace();
				showLongToast("加载图片失败");
				finish();
			}
		} else {

			showLongToast("无法打开图片");
			finish();
		}
	}
}
