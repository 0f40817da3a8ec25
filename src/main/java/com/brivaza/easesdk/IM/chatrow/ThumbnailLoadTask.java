/*
 * AsyncTask that decodes an image thumbnail off the UI thread and shows it in the row's image
 * view. The background step decodes the first file that exists, scaled to 160 by 160, from this
 * order: the given thumbnail path, the body's local thumbnail, and for sent messages the full-size
 * local file. The UI step shows and caches the bitmap. If nothing decoded and the message failed,
 * it starts a thumbnail download when the network is available.
 */
package com.brivaza.easesdk.IM.chatrow;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.widget.ImageView;

import com.brivaza.easesdk.sdk.cache.ImageCache;
import com.brivaza.easesdk.sdk.media.CommonUtils;
import com.brivaza.easesdk.sdk.media.ImagePathUtils;
import com.hyphenate.chat.EMMessage;

import java.io.File;

class ThumbnailLoadTask extends AsyncTask<Object, Object, Bitmap> {

    protected Bitmap decodeThumbnail(Object[] params) {
        Bitmap bitmap = null;
        SystemClock.sleep(200);

        if (new File(path).exists()) {
            bitmap = ImagePathUtils.decodeScaleImage(path, 160, 160);
        } else if (new File(row.imageBody.thumbnailLocalPath()).exists()) {
            bitmap = ImagePathUtils.decodeScaleImage(row.imageBody.thumbnailLocalPath(), 160, 160);
        } else if (message.direct() == EMMessage.Direct.SEND) {
            if (localPath != null && new File(localPath).exists()) {
                bitmap = ImagePathUtils.decodeScaleImage(localPath, 160, 160);
            }
        }

        return bitmap;
    }

    protected void showThumbnail(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            // Cached under the thumbnail path, the same key ImageMessageRow.loadImage checks, so
            // the next bind of this image needs no task.
            ImageCache.getInstance().put(path, bitmap);
        } else {
            // A download starts only for a failed message with no decodable file, and only while
            // the network is available.
            if (message.status() == EMMessage.Status.FAIL) {
                if (CommonUtils.isNetworkAvailable(row.context)) {
                    new Thread(new ThumbnailDownloadRunnable(this)).start();
                }
            }
        }
    }

    @Override
    protected Bitmap doInBackground(Object[] params) {
        return decodeThumbnail(params);
    }

    @Override
    protected void onPostExecute(final Bitmap bitmap) {
        showThumbnail(bitmap);
    }

    final ImageMessageRow row;
    final String path;
    final EMMessage message;
    final String localPath;
    final ImageView imageView;

    ThumbnailLoadTask(ImageMessageRow row, String path, EMMessage message, String localPath, ImageView imageView) {
        this.row = row;
        this.path = path;
        this.message = message;
        this.localPath = localPath;
        this.imageView = imageView;
    }
}
