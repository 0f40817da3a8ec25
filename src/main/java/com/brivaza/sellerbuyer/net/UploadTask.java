/*
 * Sends text fields and files as one multipart/form-data POST on a background thread and reports
 * through a RequestCallback. Callers fill the task with addParam, addFile or addFiles, and
 * optionally setOptions, before execute. doInBackground shrinks images through prepare, streams
 * fields then files, and reads the reply, while onProgressUpdate relays byte counts. The result
 * string, or null with responseCode and errorMessage set, drives onPostExecute, which passes the
 * body on directly or, with dataOnly, unwraps it through parseResponse.
 */
package com.brivaza.sellerbuyer.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.brivaza.sellerbuyer.util.ImageCompressOptions;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A multipart POST of text fields and files. The raw reply body goes to RequestCallback.onSuccess
 * on HTTP 200; with dataOnly the body handed over is retval.data of the gateway envelope. Images
 * can be shrunk first (setOptions); a file added with compress options and no field name is sent
 * as a thumbnail of the same field with an empty name.
 */
public class UploadTask extends AsyncTask<Void, Integer, String> {

    /**
     * Opens each part and, with a trailing "--", closes the body; it must not occur inside any
     * field value or file.
     */
    private static final String BOUNDARY = "----BrivazaUploadBoundary7MA4YWxkTrZu0gW";

    private final String url;
    private final RequestCallback callback;
    private final boolean dataOnly;
    /**
     * Insertion order is the order fields are written; adding a key again replaces its value in
     * place.
     */
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    /**
     * Parts are written in this order, and a part's index is what progress updates carry back.
     */
    private final List<Part> files = new ArrayList<Part>();
    /**
     * Task-wide shrink bound for every part without options of its own; when null too, files are
     * sent untouched.
     */
    private ImageCompressOptions options;
    /**
     * Where shrunk copies go; null puts each next to its source file.
     */
    private File tempDir;
    private OnProgressListener progressListener;
    private int connectTimeout = 20000;
    private int socketTimeout = 60000;
    /**
     * Stays 0 when the request fails before any reply arrives.
     */
    private int responseCode;
    /**
     * Holds the body of a non-200 reply or the message of a thrown exception.
     */
    private String errorMessage = "";

    private static class Part {
        final String name;
        final File file;
        final ImageCompressOptions options;
        /**
         * Sent as the filename; null sends the name of the file actually streamed, which may be a
         * shrunk copy.
         */
        String fileName;

        Part(String name, File file, ImageCompressOptions options) {
            this.name = name;
            this.file = file;
            this.options = options;
        }
    }

    public UploadTask(String url, RequestCallback callback) {
        this(url, callback, false);
    }

    public UploadTask(String url, RequestCallback callback, boolean dataOnly) {
        this.url = url;
        this.callback = callback;
        this.dataOnly = dataOnly;
    }

    /**
     * One file, sent in the field "file" under the given file name.
     */
    public UploadTask(String url, String fileName, File file, RequestCallback callback) {
        this(url, callback, false);
        addFile("file", file);
        // Index 0 is this file only because the list is empty until the addFile call above.
        files.get(0).fileName = fileName;
    }

    public void addParam(String key, String value) {
        // Null values are sent as empty fields.
        params.put(key, value == null ? "" : value);
    }

    public void addParam(String key, int value) {
        addParam(key, String.valueOf(value));
    }

    public void addParam(String key, long value) {
        addParam(key, String.valueOf(value));
    }

    public void addParam(String key, float value) {
        addParam(key, String.valueOf(value));
    }

    public void addFile(String name, File file) {
        files.add(new Part(name, file, null));
    }

    /**
     * A thumbnail of the file, shrunk by the given options, sent with no field name.
     */
    public void addFile(ImageCompressOptions options, File file) {
        // These per-part options take precedence over setOptions in prepare.
        files.add(new Part("", file, options));
    }

    /**
     * Adds each file under the name format applied to its number, counted from 1
     * (e.g. "storeImage%d" gives storeImage1, storeImage2, ...).
     */
    public void addFiles(String nameFormat, List<File> fileList) {
        if (fileList == null) {
            return;
        }
        int index = 1;
        for (File file : fileList) {
            // Counting from 1, the second file for the format "img%d" goes under img2.
            addFile(String.format(nameFormat, index++), file);
        }
    }

    /**
     * Images are shrunk by options into tempDir before sending; null options keep the default
     * bound of 400 KB.
     */
    public void setOptions(ImageCompressOptions options, File tempDir) {
        // Null gets fresh options with only maxSize set, 400 × 1024 = 409600 bytes.
        if (options == null) {
            options = new ImageCompressOptions();
            options.maxSize = 400 * 1024;
        }
        this.options = options;
        this.tempDir = tempDir;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    public void setOnProgressListener(OnProgressListener listener) {
        this.progressListener = listener;
    }

    /**
     * Reads a gateway envelope {"status","info","retval":{"data","signature"}}; retval.data given as
     * JSON is kept as its text. Null when the body is not such an envelope.
     */
    public ApiReponseModel parseResponse(String body) {
        // data reaches onSuccess as a String, so an object or array in data is first replaced by
        // its JSON text before Gson maps the envelope; any parse or shape error returns null
        // instead of throwing.
        try {
            JsonElement root = JsonParser.parseString(body);
            JsonElement retval = root.getAsJsonObject().get("retval");
            JsonElement data = retval != null && retval.isJsonObject() ? retval.getAsJsonObject().get("data") : null;
            if (data != null && !data.isJsonPrimitive()) {
                retval.getAsJsonObject().addProperty("data", data.toString());
            }
            return new Gson().fromJson(root, ApiReponseModel.class);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onStart();
        }
    }

    /**
     * Returns the file to stream for a part: the source itself when no bound applies, when it is
     * not a decodable image, when it already fits, or when writing fails; otherwise a new JPEG
     * downscaled and re-encoded to meet the bound.
     */
    private File prepare(Part part) {
        ImageCompressOptions bound = part.options != null ? part.options : this.options;
        if (bound == null || part.file == null) {
            return part.file;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the image dimensions, without allocating pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(part.file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return part.file;
        }
        int sample = 1;
        // Doubles the sample factor until both dimensions fit, ignoring a non-positive bound; e.g.
        // 4000×3000 with maxWidth 1000 and maxHeight 0 tries 4000, 2000, then 1000 and settles on
        // 4.
        while ((bound.maxWidth > 0 && bounds.outWidth / sample > bound.maxWidth)
                || (bound.maxHeight > 0 && bounds.outHeight / sample > bound.maxHeight)) {
            sample *= 2;
        }
        // A file that needs no scaling and is within maxSize, or has no maxSize, is sent as it is,
        // with no lossy re-encode.
        if (sample == 1 && (bound.maxSize <= 0 || part.file.length() <= bound.maxSize)) {
            return part.file;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(part.file.getAbsolutePath(), decode);
        if (bitmap == null) {
            return part.file;
        }
        // Quality steps down by 10 from 90 while the JPEG exceeds maxSize, stopping at 10 even if
        // it is still too large.
        int quality = 90;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bound.maxSize > 0 && bytes.size() > bound.maxSize && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        // The encoded bytes are already held, so the bitmap's pixels can be freed before the file
        // is written.
        bitmap.recycle();
        File dir = tempDir != null ? tempDir : part.file.getParentFile();
        // nanoTime keeps names distinct per call; the output is always JPEG, whatever the source
        // format.
        File out = new File(dir, "upload_" + System.nanoTime() + ".jpg");
        try {
            FileOutputStream stream = new FileOutputStream(out);
            bytes.writeTo(stream);
            stream.close();
            return out;
        } catch (Exception e) {
            return part.file;
        }
    }

    @Override
    protected String doInBackground(Void... voids) {
        HttpURLConnection connection = null;
        try {
            // Holds the prepared file for each part, at the same index as in files.
            List<File> sent = new ArrayList<File>();
            long total = 0;
            for (Part part : files) {
                File file = prepare(part);
                sent.add(file);
                // Missing files add nothing to the total, matching the write loop below that skips
                // them.
                total += file != null && file.exists() ? file.length() : 0;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(socketTimeout);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            // Streams the body in chunks, so its length need not be known and it is not buffered
            // whole before sending.
            connection.setChunkedStreamingMode(0);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            // The session token header is added only when an application context is set and the
            // token is non-empty.
            if (ApiRequest.applicationContext != null) {
                String token = ApiRequest.getSessionToken(ApiRequest.applicationContext);
                if (token.length() > 0) {
                    connection.setRequestProperty(ApiRequest.HEADER_AUTHORIZATION, token);
                }
            }
            OutputStream out = connection.getOutputStream();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"\r\n\r\n").getBytes("UTF-8"));
                out.write(entry.getValue().getBytes("UTF-8"));
                out.write("\r\n".getBytes("UTF-8"));
            }
            long loaded = 0;
            for (int i = 0; i < files.size(); i++) {
                File file = sent.get(i);
                // Skipping keeps i aligned with files, so progress still names the right part.
                if (file == null || !file.exists()) {
                    continue;
                }
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + files.get(i).name
                        + "\"; filename=\"" + (files.get(i).fileName != null ? files.get(i).fileName : file.getName()) + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                        .getBytes("UTF-8"));
                InputStream input = new FileInputStream(file);
                byte[] buffer = new byte[8192];
                int count;
                while ((count = input.read(buffer)) != -1) {
                    // Cancellation is checked once per 8 KB buffer; the null result then goes to
                    // onCancelled instead of onPostExecute.
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }
                    out.write(buffer, 0, count);
                    loaded += count;
                    // loaded keeps counting across files, so progress covers the whole body, not
                    // just the current file.
                    publishProgress(i, (int) loaded, (int) total);
                }
                input.close();
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            out.close();
            responseCode = connection.getResponseCode();
            // Non-200 replies are read from the error stream, which may be null, giving an empty
            // body.
            InputStream input = responseCode == HttpURLConnection.HTTP_OK ? connection.getInputStream() : connection.getErrorStream();
            String body = input == null ? "" : readText(input);
            if (responseCode != HttpURLConnection.HTTP_OK) {
                errorMessage = body;
                return null;
            }
            return body;
        } catch (Exception e) {
            // Any exception, timeouts included, ends here; responseCode stays 0 if no reply had
            // come, and a null message becomes the text "null".
            errorMessage = String.valueOf(e.getMessage());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Reads the stream to its end, closes it and decodes it as UTF-8, whatever charset the reply
     * declares.
     */
    private static String readText(InputStream input) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = input.read(buffer)) != -1) {
            bytes.write(buffer, 0, count);
        }
        input.close();
        return bytes.toString("UTF-8");
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (callback != null) {
            // Reports the source file of part values[0], not the shrunk copy actually sent.
            callback.onProgress(files.get(values[0]).file, values[1], values[2]);
        }
        if (progressListener != null && values[2] > 0) {
            // The long cast keeps loaded × 100 from overflowing; e.g. 150000 of 600000 bytes gives
            // 25, and a zero total sends no percentage.
            progressListener.onProgress((int) ((long) values[1] * 100 / values[2]));
        }
    }

    @Override
    protected void onPostExecute(String body) {
        if (callback == null) {
            return;
        }
        if (body == null) {
            callback.onFailure(responseCode, errorMessage);
        } else if (dataOnly) {
            ApiReponseModel model = parseResponse(body);
            if (model == null || model.getStatus() != ResponseHandler.STATUS_OK) {
                // The failure carries the envelope's status and info, or, when the body is not an
                // envelope, the HTTP code (200 here) and the raw body.
                callback.onFailure(model == null ? responseCode : model.getStatus(), model == null ? body : model.getInfo());
            } else {
                callback.onSuccess(model.getData());
            }
        } else {
            callback.onSuccess(body);
        }
        callback.onFinish();
    }

    @Override
    protected void onCancelled() {
        if (callback != null) {
            // onFinish follows onCancel here too, so it ends every run that has a callback.
            callback.onCancel();
            callback.onFinish();
        }
    }
}
