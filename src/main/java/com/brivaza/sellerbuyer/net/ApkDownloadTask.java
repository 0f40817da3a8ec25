/*
 * Downloads a URL into a file on an AsyncTask. onPreExecute reports the start, and doInBackground
 * streams the body in 8 KB chunks while publishing whole-percent progress. onPostExecute or
 * onCancelled then reports the outcome and deletes the file unless the download succeeded. The
 * listener is called on the main thread.
 */
package com.brivaza.sellerbuyer.net;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL into a file. A failed or cancelled download leaves no file behind.
 */
public class ApkDownloadTask extends AsyncTask<Void, Integer, Boolean> {

    private final String url;
    private final File file;
    private final DownloadListener listener;

    public ApkDownloadTask(String url, File file, DownloadListener listener) {
        this.url = url;
        this.file = file;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        HttpURLConnection connection = null;
        InputStream input = null;
        OutputStream output = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Ten seconds to connect and thirty seconds per read, so a stalled stream fails
            // instead of blocking the task indefinitely.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            // Any status other than 200 fails before the file is opened for writing.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // The length is -1 when the server sends none; then no progress is published.
            long total = connection.getContentLength();
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                // If the directories cannot be created, the FileOutputStream below throws and the
                // task returns false.
                parent.mkdirs();
            }
            input = connection.getInputStream();
            output = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long loaded = 0;
            int lastPercent = -1;
            int count;
            while ((count = input.read(buffer)) != -1) {
                if (isCancelled()) {
                    // Returning after isCancelled: AsyncTask then calls onCancelled instead of
                    // onPostExecute.
                    return false;
                }
                output.write(buffer, 0, count);
                loaded += count;
                if (total > 0) {
                    // Example: 5,000,000 of 20,000,000 bytes gives 25. The long multiplication
                    // avoids int overflow, and only changed values are published, so there are at
                    // most 101 updates.
                    int percent = (int) (loaded * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        publishProgress(percent);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                // Close failures are swallowed, so a returned true stands even if closing fails.
                if (output != null) output.close();
                if (input != null) input.close();
            } catch (Exception ignored) {
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        listener.onProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (success) {
            listener.onSuccess();
        } else {
            // The partial file is removed; deleting a file that was never created just returns
            // false.
            file.delete();
            listener.onFailure();
        }
    }

    @Override
    protected void onCancelled() {
        // On cancellation onCancelled runs instead of onPostExecute, so it repeats the cleanup.
        file.delete();
        listener.onCancel();
    }
}
