/*
 * Runs image uploads for a list of items. startNext marks up to two WAITING items PENDING and puts
 * them on pendingQueue. A QueueWorker thread takes each one, compresses the image and starts its
 * upload. UploadResponseHandler then ends the item and calls startNext again. Every state change
 * goes through updateState, which also posts a message so the QueueListener hears of it on the
 * handler's thread.
 */
package com.brivaza.seller.business.fast_upload.queue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Message;

import com.brivaza.framework.util.BitmapUtils;
import com.brivaza.framework.util.IoUtils;
import com.brivaza.seller.basefunction.activity.BaseActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;

public class UploadQueue {

    Context context;

    /**
     * Holds UploadItem2 entries for the worker; any other object put here ends the worker's loop.
     */
    LinkedBlockingQueue<Object> pendingQueue;
    int sourceType = 0;
    /**
     * Counts items that are PENDING or UPLOADING; startNext only starts more while this is below
     * 2.
     */
    int activeCount = 0;

    private Vector<UploadItem2> items = new Vector<>();

    private Vector<File> tempFiles = new Vector<>();

    private QueueHandler handler;

    public UploadQueue(BaseActivity activity, QueueListener listener) {
        this.pendingQueue = new LinkedBlockingQueue<>();
        this.context = activity;
        activity.addListener(new QueueLifecycleCallback(this));
        this.handler = new QueueHandler(listener);
        // The worker is started by a posted Runnable, so it begins only when this thread's looper
        // handles that message.
        handler.post(new QueueStarter(this));
    }

    /**
     * Writes the bitmap as JPEG at quality 80 under a random name and records the file in
     * tempFiles for cancelAll to delete. Returns null on failure, and recycles the bitmap in every
     * case.
     */
    private File saveBitmap(Bitmap bitmap, File directory) {
        String filename = UUID.randomUUID().toString() + ".jpg";
        File file = new File(directory, filename);
        BufferedOutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            tempFiles.add(file);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            IoUtils.closeQuietly(out);
            bitmap.recycle();
        }
    }

    /**
     * Returns a copy no wider than 800 pixels once turned upright, or the source itself when no
     * change is needed or when decoding or saving fails. The first decode reads only the bounds,
     * and width and height swap for a 90 or 270 degree rotation.
     */
    File compressImage(File source, File cacheDir) {
        File result = source;
        String path = source.getAbsolutePath();
        File directory = cacheDir != null ? cacheDir : source.getParentFile();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int realWidth = opts.outWidth;
        int realHeight = opts.outHeight;

        int degree = BitmapUtils.readPictureDegree(path);
        int effectiveWidth = degree == 90 || degree == 270 ? realHeight : realWidth;
        if (effectiveWidth <= 800) {
            // 未发生缩放，仅判断是否需要旋转
            if (degree != 0) {
                opts.inJustDecodeBounds = false;
                Bitmap newBitmap = BitmapFactory.decodeFile(path, opts);
                if (newBitmap != null) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(degree);
                    newBitmap = Bitmap.createBitmap(newBitmap, 0, 0, realWidth, realHeight, matrix, true);
                    File file = saveBitmap(newBitmap, directory);
                    if (file != null) {
                        result = file;
                    }
                }
            }
        } else {
            // 发生了缩放
            int sample = 0x01;
            int targetWidth = effectiveWidth;

            // Halves by powers of two while the width is at least 1600, so it ends below 1600;
            // realWidth and realHeight shrink with it to match the decoded bitmap. Example: a
            // width of 3000 gives sample 2 and target 1500, and the matrix then scales by 800/1500
            // to 800 wide.
            while (targetWidth >= 1600) {
                sample <<= 1;
                targetWidth >>= 1;
                realWidth >>= 1;
                realHeight >>= 1;
            }

            opts.inSampleSize = sample;
            opts.inJustDecodeBounds = false;
            Bitmap thumbnail = BitmapFactory.decodeFile(path, opts);
            if (thumbnail != null) {
                Matrix matrix = null;
                if (targetWidth > 800) {
                    matrix = new Matrix();
                    float scale = 800.0f / targetWidth;
                    matrix.postScale(scale, scale);
                }
                if (degree > 0) {
                    if (matrix == null) {
                        matrix = new Matrix();
                    }
                    matrix.postRotate(degree);
                }
                if (matrix != null) {
                    thumbnail = Bitmap.createBitmap(thumbnail, 0, 0, realWidth, realHeight, matrix, true);
                }
                File file = saveBitmap(thumbnail, directory);
                if (file != null) {
                    result = file;
                }
            }
        }

        return result;
    }

    /**
     * Picks the first WAITING item, marks it PENDING and queues it, then calls itself until two
     * slots are taken or nothing is WAITING. Example: with activeCount 0 and three WAITING items,
     * two become PENDING.
     */
    final synchronized void startNext() {
        if (activeCount < 2) {
            UploadItem2 selected = null;
            for (UploadItem2 item : items) {
                UploadState2 state = item.getState();
                if (state == UploadState2.WAITING) {
                    selected = item;
                    break;
                }
            }

            if (selected != null) {
                activeCount++;
                updateState(selected, UploadState2.PENDING);
                pendingQueue.offer(selected);
                startNext();
            }
        }
    }

    void updateState(UploadItem2 item, UploadState2 newState) {
        item.setState(newState);
        Message.obtain(handler, 0, item).sendToTarget();
    }

    final void cancelAll() {
        for (UploadItem2 item : items) {
            if (item.task != null && item.task.getStatus() != AsyncTask.Status.FINISHED) {
                item.task.cancel(true);
            }
        }
        if (!tempFiles.isEmpty()) {
            for (File tempFile : tempFiles) {
                tempFile.delete();
            }
            tempFiles.clear();
        }
        // Adding a plain Object makes the worker's take return a non-item, which ends its loop.
        pendingQueue.add(new Object());
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Cancels the task of a PENDING or UPLOADING item, marks it CANCELLED and frees its slot in
     * activeCount, then removes it from the list. Returns whether the item was in the list.
     */
    public synchronized boolean removeItem(UploadItem2 item) {
        synchronized (item) {
            UploadState2 state = item.getState();
            if (state == UploadState2.PENDING || state == UploadState2.UPLOADING) {
                if (item.task != null) {
                    item.task.cancel(true);
                    item.task = null;
                }
                updateState(item, UploadState2.CANCELLED);
                activeCount--;
            }
        }
        return items.remove(item);
    }

    /**
     * Items are matched by path through equals; a known item is set back to WAITING and starts
     * again if a slot is free.
     */
    public void requeueItem(UploadItem2 item) {
        if (items.contains(item)) {
            updateState(item, UploadState2.WAITING);
            startNext();
        }
    }
}
