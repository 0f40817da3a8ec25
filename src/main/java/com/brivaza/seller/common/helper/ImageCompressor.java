/*
 * Shrinks and rotates an image file so its displayed width is at most 800 pixels, with the
 * rotation from BitmapUtils.readPictureDegree applied to the pixels. compressImageFile reads the
 * bounds first and picks a power-of-two sample size. It then applies a matrix for the remaining
 * scale and any rotation, and hands the bitmap to compressToJpeg, which writes a UUID-named JPEG
 * at quality 80. When nothing needs changing, or decoding or writing fails, the original file is
 * returned.
 */
package com.brivaza.seller.common.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.brivaza.framework.util.BitmapUtils;
import com.brivaza.framework.util.IoUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

public class ImageCompressor {
    /**
     * Returns the written file, or null on failure. The bitmap is recycled in every case, so
     * callers must not use it afterwards.
     */
    public static File compressToJpeg(Bitmap bitmap, File destDir) {
        File result = null;
        String imgName = UUID.randomUUID().toString() + ".jpg";
        File fileToUpload = new File(destDir, imgName);
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(fileToUpload));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            result = fileToUpload;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(bos);
            bitmap.recycle();
        }

        return result;
    }

    /**
     * Images that are narrow enough and unrotated are never decoded, and the input file is
     * returned unchanged. A null destDir means the output goes next to the source file.
     */
    public static File compressImageFile(File file, File destDir) {
        File result = file;
        String filePath = file.getAbsolutePath();
        if (destDir == null) {
            destDir = file.getParentFile();
        }

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A bounds-only decode reads the dimensions without allocating pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        int oriW = opts.outWidth;
        int oriH = opts.outHeight;
        int rotation = BitmapUtils.readPictureDegree(filePath);
        // Width of the image as it is displayed after rotation
        int rotatedW = oriW;
        if (rotation == 90 || rotation == 270) {
            rotatedW = oriH;
        }

        if (rotatedW > 800) {
            int sampleSize = 1;
            // Halving while at least 1600 leaves the width between 800 and 1599. Example: 4000
            // becomes 2000, then 1000, with sampleSize=4, and the matrix then scales 1000 to 800.
            while (rotatedW >= 1600) {
                sampleSize <<= 1;
                // Width and height are halved along with the sample size, so createBitmap below
                // receives dimensions that match the decoded bitmap.
                oriW >>= 1;
                oriH >>= 1;
                rotatedW >>= 1;
            }

            opts.inSampleSize = sampleSize;
            opts.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, opts);
            if (bitmap != null) {
                Matrix outMatrix = null;

                if (rotatedW > 800) {
                    outMatrix = new Matrix();
                    float scale = 800 / (float) rotatedW;
                    outMatrix.postScale(scale, scale);
                }

                if (rotation > 0) {
                    if (outMatrix == null) {
                        outMatrix = new Matrix();
                    }
                    outMatrix.postRotate(rotation);
                }

                if (outMatrix != null) {
                    // Scale is applied first and rotation after it; the filter flag smooths the
                    // downscaled pixels.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, oriW, oriH, outMatrix, true);
                }

                File compressedImg = compressToJpeg(bitmap, destDir);
                if (compressedImg != null) {
                    result = compressedImg;
                }
            }
        } else if (rotation != 0) {
            opts.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, opts);
            if (bitmap != null) {
                Matrix outMatrix = new Matrix();
                outMatrix.postRotate(rotation);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, oriW, oriH, outMatrix, true);
                File outFile = compressToJpeg(bitmap, destDir);
                if (outFile != null) {
                    result = outFile;
                }
            }
        }

        return result;
    }
}
