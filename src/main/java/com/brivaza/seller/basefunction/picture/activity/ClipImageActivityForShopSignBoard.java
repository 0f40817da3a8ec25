/*
 * Loads an image file passed in the intent, shows it in a ClipImageViewForShopSignBoard for moving
 * and scaling, and on confirm writes the clipped result to the cache directory. onCreate reads the
 * "image_file" extra, decodes it downsampled to fit the screen and corrects its orientation. The
 * confirm button starts ShopSignClipTask, which calls addBackButton off the main thread and then
 * returns clippedFile to the caller. The repick button ends the screen with result code 1 instead.
 */
package com.brivaza.seller.basefunction.picture.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.brivaza.framework.util.BitmapUtils;
import com.brivaza.framework.widget.ClipImageViewForShopSignBoard;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 类    名：ClipImageActivityForShopSignBoard
 * 功能简介：调整图片
 */

public class ClipImageActivityForShopSignBoard extends BaseActivity implements View.OnClickListener {

    private ClipImageViewForShopSignBoard clipView;
    private File sourceFile;
    /**
     * Set by addBackButton and read by ShopSignClipTask once the write finishes; it is assigned
     * before writing, so it names the target path even when the write fails.
     */
    File clippedFile;

    /**
     * 保存图片.
     */
    final void addBackButton() {
        Bitmap bitmap = clipView.getClippedBitmap();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Compresses into memory first, at JPEG quality 80, so only the finished bytes are written
        // to disk.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] photoBytes = baos.toByteArray();

        clippedFile = new File(getCacheDir(), "CLIP_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream outputStream = null;
        // Any error while writing is printed and swallowed; ShopSignClipTask detects failure only
        // by checking whether clippedFile exists.
        try {
            if (!clippedFile.exists()) {

                clippedFile.createNewFile();
            }
            outputStream = new FileOutputStream(clippedFile);
            outputStream.write(photoBytes, 0, photoBytes.length);
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the file handle on both success and failure.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }



    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm) {
            new ShopSignClipTask(this).execute();
        }
        else if (v.getId() == R.id.repick) {
            // Result code 1 lets the caller tell repick apart from RESULT_OK (-1) and
            // RESULT_CANCELED (0).
            setResult(1);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clipimage_for_signboard);

        getTopBarHelper().setTitle("移动与缩放");
        clipView = (ClipImageViewForShopSignBoard) findViewById(R.id.src_pic);
        findViewById(R.id.repick).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);

        // 加载原始图片
        sourceFile = (File) getIntent().getSerializableExtra("image_file");
        // A missing extra, a nonexistent path or a directory ends the screen at once; the return
        // keeps the decoding below from running after finish.
        if (sourceFile == null || !sourceFile.exists() || !sourceFile.isFile()) {
            showLongToast("无法打开图片");
            finish();
            return;
        }

        try {
            BitmapFactory.Options op = new BitmapFactory.Options();
            // First pass reads only the dimensions into op without allocating pixels.
            op.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(sourceFile.getAbsolutePath(), op);

            int width = op.outWidth;
            int height = op.outHeight;
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            int sampleSize = 1;
            // Halves both sides and doubles sampleSize until the image fits the screen and its
            // area is at most 614400 pixels; e.g. 4000x3000 on a 1080x1920 screen goes to
            // 2000x1500 (2), 1000x750 (4), then 500x375 (8), because 750000 is still over the area
            // limit.
            while (width > screenWidth || height > screenHeight || width * height > 614400) {
                width >>= 1;
                height >>= 1;
                sampleSize <<= 1;
            }

            // 根据缩放比例读取文件，生成Bitmap
            op.inJustDecodeBounds = false;
            // The loop only doubles sampleSize, so it is always a power of two and the decoder
            // applies it as computed.
            op.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(sourceFile.getAbsolutePath(), op);
            bitmap = BitmapUtils.fixOrientation(bitmap, sourceFile.getAbsolutePath());
            clipView.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            showLongToast("加载图片失败");
            finish();
        }
    }
}
