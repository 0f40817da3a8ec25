/*
 * Wraps ZXing for QR work. encode builds the module matrix, toBitmap paints it in two colours, and
 * mergeBitmaps and addLogo compose the share image; decodeQrCode goes the other way, and
 * parseUserId reads a buyer id out of decoded text. QrSaveTask chains these off the main thread,
 * writes a PNG and answers a FileCallback on the main thread.
 */
package com.brivaza.sellerbuyer.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * QR codes: encode to bitmaps, decode from a picture, and build and save share images in the
 * background.
 */
public final class QrCodeUtil {

    private QrCodeUtil() {
    }

    private static BitMatrix encode(String content, int width, int height) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        // UTF-8 so text outside ASCII encodes as intended.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // High correction keeps the code readable under a logo in the middle.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A quiet zone one module wide around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        // The writer scales the modules to the requested size; content too long for the code
        // raises WriterException.
        return new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
    }

    private static Bitmap toBitmap(BitMatrix matrix, int dark, int light) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major: pixel (x, y) sits at y * width + x, so a 300 by 300 matrix fills
                // 90000 ints.
                pixels[y * width + x] = matrix.get(x, y) ? dark : light;
            }
        }
        // The bitmap takes the matrix's size, which is the size the writer produced.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Black modules on white.
     */
    public static Bitmap encodeQrCode(String content, int width, int height) throws WriterException {
        return toBitmap(encode(content, width, height), Color.BLACK, Color.WHITE);
    }

    /**
     * White light modules and see-through dark modules, to lay over a patterned background with
     * mergeBitmaps.
     */
    public static Bitmap encodeInvertedQrCode(String content, int width, int height) throws WriterException {
        return toBitmap(encode(content, width, height), Color.TRANSPARENT, Color.WHITE);
    }

    /**
     * Draws the background scaled to the code's size, then the code over it.
     */
    public static Bitmap mergeBitmaps(Bitmap qrCode, Bitmap background) {
        Bitmap merged = Bitmap.createBitmap(qrCode.getWidth(), qrCode.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(merged);
        // A null source rectangle takes the whole background and stretches it to the code's size;
        // the code is drawn on top at the origin.
        canvas.drawBitmap(background, null, new Rect(0, 0, qrCode.getWidth(), qrCode.getHeight()), null);
        canvas.drawBitmap(qrCode, 0, 0, null);
        return merged;
    }

    /**
     * Puts the logo in the middle of the code, at a fifth of its width.
     */
    private static Bitmap addLogo(Bitmap qrCode, Bitmap logo) {
        // Works on a mutable copy, leaving the input bitmap unchanged.
        Bitmap result = qrCode.copy(Bitmap.Config.ARGB_8888, true);
        int size = qrCode.getWidth() / 5;
        int left = (qrCode.getWidth() - size) / 2;
        // For a 500px code: size 100, left and top 200, so the logo fills 200 to 300 on both axes;
        // a non-square logo is stretched to that square.
        int top = (qrCode.getHeight() - size) / 2;
        new Canvas(result).drawBitmap(logo, null, new Rect(left, top, left + size, top + size), null);
        return result;
    }

    /**
     * @return the text of the QR code in the picture, or null when none is found
     */
    public static String decodeQrCode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // ARGB pixels feed the luminance source; HybridBinarizer turns them into black and white
        // for the reader.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            Result result = new QRCodeReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The buyer id in a scanned code: the uid or user_id parameter of a card link, or a code that
     * holds only digits.
     *
     * @return the id, or 0 when the code names no buyer
     */
    public static int parseUserId(String content) {
        if (TextUtils.isEmpty(content)) {
            return 0;
        }
        String value = content.trim();
        // Digits only: "12345" parses straight to 12345. A blank string trims to empty, counts as
        // digits only and fails parsing, giving 0.
        if (!TextUtils.isDigitsOnly(value)) {
            Uri uri = Uri.parse(value);
            // Checked first because getQueryParameter throws for an opaque URI such as mailto:x.
            if (uri.isOpaque()) {
                return 0;
            }
            // A link whose query has uid=77 gives 77; uid wins when both parameters are present.
            value = uri.getQueryParameter("uid");
            if (value == null) {
                value = uri.getQueryParameter("user_id");
            }
        }
        try {
            // A non-numeric value, or one outside the int range, throws here and gives 0.
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Encodes the content with the logo from logoUrl (if any) in the middle, saves it as PNG at
     * path and reports to the callback on the main thread.
     */
    public static void createQrAsync(String content, int size, String logoUrl, FileCallback callback, String path) {
        // Call from the main thread, as AsyncTask execution requires.
        new QrSaveTask(content, size, logoUrl, null, callback, path).execute();
    }

    /**
     * Like createQrAsync, with the code laid over the background picture.
     */
    public static void createQrWithLogoAsync(String content, int size, String logoUrl, Bitmap background,
            FileCallback callback, String path) {
        new QrSaveTask(content, size, logoUrl, background, callback, path).execute();
    }

    private static class QrSaveTask extends AsyncTask<Void, Void, File> {
        private final String content;
        private final int size;
        private final String logoUrl;
        private final Bitmap background;
        private final FileCallback callback;
        private final String path;

        QrSaveTask(String content, int size, String logoUrl, Bitmap background, FileCallback callback, String path) {
            this.content = content;
            this.size = size;
            this.logoUrl = logoUrl;
            this.background = background;
            this.callback = callback;
            this.path = path;
        }

        @Override
        protected File doInBackground(Void... params) {
            FileOutputStream out = null;
            try {
                // Without a background the code is black on white; with one, the inverted code
                // lets the background show through the dark modules.
                Bitmap qrCode = background == null ? encodeQrCode(content, size, size)
                        : mergeBitmaps(encodeInvertedQrCode(content, size, size), background);
                if (!TextUtils.isEmpty(logoUrl)) {
                    // Blocking fetch through the shared image loader on this worker thread; a logo
                    // that fails to load leaves the code without one.
                    Bitmap logo = ImageLoader.getInstance().loadImageSync(logoUrl);
                    if (logo != null) {
                        qrCode = addLogo(qrCode, logo);
                    }
                }
                File file = new File(path);
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) {
                    // The mkdirs result is not checked; if the folder cannot be made, opening the
                    // stream throws and the task returns null.
                    dir.mkdirs();
                }
                out = new FileOutputStream(file);
                // PNG is lossless, so the quality value has no effect; a false return from
                // compress also counts as failure.
                return qrCode.compress(Bitmap.CompressFormat.PNG, 100, out) ? file : null;
            } catch (WriterException e) {
                return null;
            } catch (IOException e) {
                return null;
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        // the result is already decided
                    }
                }
            }
        }

        @Override
        protected void onPostExecute(File file) {
            // Null stands for any failure above, so the callback cannot tell which step failed.
            if (file != null) {
                callback.onFileSaved(file);
            } else {
                callback.onError();
            }
        }
    }
}
