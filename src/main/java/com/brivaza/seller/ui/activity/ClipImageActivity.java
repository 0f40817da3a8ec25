/*
 * Shows an image file passed as the "image_file" extra in a cropping view, downsampled to fit the
 * screen. On confirm, a background task writes the cropped bitmap as a JPEG to the cache directory
 * and returns that File under the same extra key. Repick finishes with result code 1. A missing or
 * non-file input shows a toast and closes the screen at once.
 */
package com.brivaza.seller.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.brivaza.lib.widget.ClipImageView;
import com.brivaza.seller.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ClipImageActivity extends BaseActivity implements View.OnClickListener {

    ClipImageView clipView;
    private File sourceFile;
    File clippedFile;

    // 将裁剪后的图片以JPEG格式写入缓存目录
    private void saveClippedImage() {
        // Runs from ClipImageTask.doInBackground, so the clip and the file write happen off the
        // main thread.
        Bitmap bitmap = clipView.clip();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Compresses at JPEG quality 80 into memory first, then writes the bytes in one call.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] bytes = baos.toByteArray();
        FileOutputStream fos = null;
        // A millisecond timestamp in the name gives each clip its own file in the cache directory.
        clippedFile = new File(getCacheDir(), "CLIP_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        try {
            if (!clippedFile.exists()) {
                clippedFile.createNewFile();
            }
            fos = new FileOutputStream(clippedFile);
            fos.write(bytes, 0, bytes.length);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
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
            new ClipImageTask().execute();
        } else {
            if (v.getId() == R.id.repick) {
                // Code 1 differs from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can
                // tell a repick from a confirm or a back press.
                this.setResult(1);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clipimage);
        getTitleBar().setTitle("");
        clipView = (ClipImageView) this.findViewById(R.id.src_pic);
        findViewById(R.id.repick).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);

        sourceFile = (File) getIntent().getSerializableExtra("image_file");
        if (sourceFile == null || !sourceFile.exists() || !sourceFile.isFile()) {
            showToast("无法打开图片");
            finish();
            return;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixel memory.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(sourceFile.getAbsolutePath(), options);
            int w = options.outWidth, h = options.outHeight;

            // Calculate sample size
            // 大于屏幕宽高之一，或者像素数大于600*1024
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            int sample = 1;
            // Halves until the image fits the screen and holds at most 600*1024 pixels, giving a
            // power of two. Example: 3000x2000 on a 1080x1920 screen goes to 1500x1000 (sample 2),
            // then 750x500 (sample 4). That fits and is 375000 pixels, so the sample is 4.
            while (w > screenWidth || h > screenHeight || w * h > 600 * 1024) {
                sample <<= 1;
                w >>= 1;
                h >>= 1;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            // The second decode uses the computed sample and allocates the real bitmap.
            Bitmap bitmap = BitmapFactory.decodeFile(sourceFile.getAbsolutePath(), options);
            clipView.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("");
            finish();
        }
    }

    private class ClipImageTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... param) {
            saveClippedImage();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Hands back the cropped File under the same "image_file" key the input used.
            ClipImageActivity.this.setResult(Activity.RESULT_OK, new Intent().putExtra("image_file", clippedFile));
            finish();
        }

    }

}
