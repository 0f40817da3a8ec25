/*
 * Feeds image upload events into a FastUploadController. Each success records the image and
 * broadcasts progress, and once all requested images are done the goods are submitted.
 */
package com.brivaza.seller.business.fast_upload.queue;

class UploadTaskListener implements UploadListener {

    final FastUploadController task;

    UploadTaskListener(FastUploadController task) {
        this.task = task;
    }

    @Override
    public void onTasksChanged(int requestCode, int state) {
        // If the batch changes with no successful images, state 2 is saved and put on the sync
        // intent instead of submitting.
        if (task.successImages.size() > 0) {
            task.submitUpload(task.uploadArgs);
        } else {
            task.syncIntent.putExtra("upload_state", 2);
            task.saveState(String.valueOf(2));
        }
        task.context.sendBroadcast(task.syncIntent);
    }

    @Override
    public void onUploadSucceeded(String imgPath, String imgUrl, int requestCode,
            int totalCount) {
        task.successImages.add(imgPath);
        task.successInterImages.add(imgUrl);
        if (task.unCommitImages != null && !task.unCommitImages.isEmpty()) {
            task.unCommitImages.remove(0);
        }
        task.totalCount++;
        task.uploadArgs.setImgs(task.successImages);

        // 计算当前的上传进度
        int progress = task.successImages.size() * 100 / requestCode;
        if (progress >= 100) {
            progress = 99;
        }
        task.context.sendBroadcast(
                task.buildProgressIntent(task.releaseTime, 3, requestCode, totalCount, progress, task.syncIntent, null));

        if (task.successImages.size() == requestCode
                || (task.totalCount == requestCode)) {
            task.submitUpload(task.uploadArgs);
        }
    }

    @Override
    public void onUploadProgress(int totalImage, int current, int requestCode) {
    }
}
