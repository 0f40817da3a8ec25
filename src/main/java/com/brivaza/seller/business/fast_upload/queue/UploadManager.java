/*
 * Queues local image paths for upload and runs them through one worker thread. addPaths wraps
 * paths in items and addTask keeps only new, existing files. dispatchNext moves WAITING items to
 * PENDING and onto taskQueue while fewer than two are counted as running; finishTask decrements
 * that count and the callbacks call dispatchNext again. updateState posts each state change to the
 * handler for the ItemUpdateListener.
 */
package com.brivaza.seller.business.fast_upload.queue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Message;

import com.brivaza.framework.util.BitmapUtils;
import com.brivaza.framework.util.IoUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 处理商品上传的队列
 *
 */
public class UploadManager {

    private MainHandler handler;
    private int maxTasks = 0;
    /**
     * 当前正在运行的任务总数
     */
    int runningCount = 0;
    /**
     * Every accepted item in the order added; dispatchNext scans it for the first WAITING entry,
     * and its size is the task count passed to listeners.
     */
    Vector<UploadItem> tasks = new Vector<UploadItem>();
    // 待上传的任务队列
    LinkedBlockingQueue<Object> taskQueue = new LinkedBlockingQueue<Object>();
    Context context;

    UploadListener listener;
    private Vector<File> savedFiles = new Vector<>();

    /**
     * 构造一个管理器对象
     *
     * @param aContext
     */
    public UploadManager(final Context aContext, final ItemUpdateListener listener) {
        this.context = aContext;
        this.initHandler(listener);
        int taskSize = this.taskQueue.size();
    }

    /**
     * 把下一个等待中的任务放入队列, 同时最多运行2个任务
     */
    final synchronized void dispatchNext() {
        if (runningCount >= 2){
            return;
        }
        UploadItem item = null;
        for (UploadItem task : tasks) {
            if (task.getState() == UploadState.WAITING) {
                item = task;
                break;
            }
        }

        if (item != null) {
            // Each recursive call claims another slot, so adding five items queues the first two
            // and leaves three WAITING.
            ++runningCount;
            updateState(item, UploadState.PENDING);
            taskQueue.offer(item);
            dispatchNext();
        }
    }

    void updateState(final UploadItem task, final UploadState state) {
        task.setState(state);
        // The message goes to the handler's looper, where MainHandler forwards the item to the
        // ItemUpdateListener.
        Message.obtain(handler, 0, task).sendToTarget();
    }

    private void initHandler(final ItemUpdateListener listener) {
        // The no-argument Handler binds to the looper of the thread that constructs the manager,
        // and the worker starts only when that looper runs the posted runnable.
        this.handler = new MainHandler(listener);

        handler.post(new StartWorkerRunnable(this));
    }

    private boolean addTask(final UploadItem task) {
        // Items with no local path, duplicates by localPath, and paths that are not an existing
        // regular file are all rejected.
        if (task != null && task.localPath != null) {
            // 判断当前是否有重复的item
            for (UploadItem other : tasks) {
                if (other.equals(task)) {
                    // 存在重复项, 不处理
                    return false;
                }
            }

            File taskFile = new File(task.localPath);
            if (taskFile.exists() && taskFile.isFile()) {
                tasks.add(task);
                return true;
            }
        }
        return false;
    }

    public List<UploadItem> addTasks(final List<UploadItem> adds) {
        List<UploadItem> newTasks = new ArrayList<UploadItem>();
        for (UploadItem item : adds) {
            if (addTask(item)) {
                newTasks.add(item);
            }
        }
        if (!newTasks.isEmpty()) {
            dispatchNext();
        }
        return newTasks;
    }

    public void setListener(final UploadListener listener) {
        this.listener = listener;
    }

    public List<UploadItem> addPaths(final List<String> paths) {
        List<UploadItem> tasks = new ArrayList<UploadItem>();
        for (int i = 0; i < paths.size(); i++) {
            tasks.add(new UploadItem(paths.get(i)));
        }
        return addTasks(tasks);
    }

    /**
     * 压缩并缩放本地图片, 用于上传
     * @param imgFile 本地图片文件路径
     * @param destDir 保存目录, 若为 null 则自动使用图片文件所在目录
     * @return 压缩后的文件, 若未压缩则返回原文件
     */
    File compressImage(final File imgFile, File destDir) {
        String imgPath = imgFile.getAbsolutePath();
        if (destDir == null) {
            destDir = imgFile.getParentFile();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, so the
        // returned bitmap is null.
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);

        int w = options.outWidth;
        int h = options.outHeight;

        int degree = BitmapUtils.readPictureDegree(imgPath);
        // The edge checked is the width after rotation: the height for 90 or 270 degrees,
        // otherwise the width.
        int edge = (degree == 90 || degree == 270) ? h : w;
        File target = imgFile;
        // When that edge is at most 800 the image is not resized; it is rewritten only if it needs
        // rotating, otherwise the original file is returned.
        if (edge <= 800) {
            if (degree != 0) {
                // 要翻转图片
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeFile(imgPath, options);
                if (bitmap != null) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(degree);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
                    File file = compressAndSave(bitmap, destDir);
                    if (file != null) {
                        target = file;
                    }
                }
            }
            return target;
        }

        int scale = 1;
        // Doubles the sample size until the edge is under 1600: 3000 becomes 1500 with
        // inSampleSize 2, while 1200 stays with 1.
        while (edge >= 1600) {
            scale <<= 1;
            w >>= 1;
            h >>= 1;
            edge >>= 1;
        }
        options.inSampleSize = scale;
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(imgPath, options);
        if (bitmap != null) {
            Matrix matrix = null;
            // Scales the remaining edge to 800, so 1500 gets a factor of about 0.533.
            if (edge > 800) {
                matrix = new Matrix();
                float edgeScale = 800f / edge;
                matrix.postScale(edgeScale, edgeScale);
            }

            if (degree > 0) {
                if (matrix == null) {
                    matrix = new Matrix();
                }
                matrix.postRotate(degree);
            }

            // Example: an edge of 1600 halves to exactly 800, so with no rotation the sampled
            // bitmap is saved without a matrix.
            if (matrix != null) {
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
            }
            File file = compressAndSave(bitmap, destDir);
            if (file != null) {
                target = file;
            }
        }
        return target;
    }

    /**
     * 将 bitmap 压缩并且保存到指定目录中
     * @param bitmap
     * @param destDir
     * @return the saved bitmap image file
     */
    private File compressAndSave(Bitmap bitmap, File destDir) {
        String fileName = UUID.randomUUID().toString() + ".jpg";
        File target = new File(destDir, fileName);
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(target));
            // Saved as JPEG at quality 80; each written file is recorded in savedFiles.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            savedFiles.add(target);
            return target;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(bos);
            // The bitmap is recycled whether saving succeeds or fails, so callers must not use it
            // afterwards.
            bitmap.recycle();
        }
        // A null result makes compressImage keep its previous target file.
        return null;
    }
}
