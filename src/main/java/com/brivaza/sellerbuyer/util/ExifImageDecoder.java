/*
 * Decodes an image for Universal Image Loader using its BaseImageDecoder steps. It reads size and
 * EXIF rotation from the stream, resets the stream, and decodes with options sized for the target.
 * If stream decoding yields null, it decodes again from the URI's file path. A decoded bitmap then
 * gets exact scaling and EXIF rotation or flip applied, and a failure is logged and returned as
 * null.
 */
package com.brivaza.sellerbuyer.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.nostra13.universalimageloader.utils.L;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ExifImageDecoder extends BaseImageDecoder
{
  public ExifImageDecoder(boolean considerExifParams)
  {
    super(considerExifParams);
  }

  @Override
  public Bitmap decode(ImageDecodingInfo imageDecodingInfo) throws IOException
  {
    InputStream imageStream = getImageStream(imageDecodingInfo);
    BaseImageDecoder.ImageFileInfo imageInfo;
    Bitmap decodedBitmap;
    try {
      imageInfo = defineImageSizeAndRotation(imageStream, imageDecodingInfo);
      // Reading the size and rotation consumes part of the stream, so it must be reset or reopened
      // before the full decode.
      imageStream = resetStream(imageStream, imageDecodingInfo);
      BitmapFactory.Options decodingOptions = prepareDecodingOptions(imageInfo.imageSize, imageDecodingInfo);
      decodedBitmap = BitmapFactory.decodeStream(imageStream, null, decodingOptions);

      // fall back to decoding straight from the file path
      if (decodedBitmap == null)
        decodedBitmap = BitmapFactory.decodeFile(new File(ImageDownloader.Scheme.FILE.crop(imageDecodingInfo.getImageUri())).getAbsolutePath(), decodingOptions);
    }
    finally {
      // The stream is closed even when a step above throws; the exception still reaches the
      // caller.
      IoUtils.closeSilently(imageStream);
    }
    // A null bitmap is logged with the image key and handed back unchanged as null.
    if (decodedBitmap == null) {
      L.e("Image can't be decoded [%s]", new Object[] { imageDecodingInfo.getImageKey() });
    }
    else decodedBitmap = considerExactScaleAndOrientatiton(decodedBitmap, imageDecodingInfo, imageInfo.exif.rotation, imageInfo.exif.flipHorizontal);
    return decodedBitmap;
  }
}
