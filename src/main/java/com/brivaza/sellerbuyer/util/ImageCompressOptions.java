/*
 * Public fields with no checks; a new instance has all three at 0, so nothing is bounded.
 */
package com.brivaza.sellerbuyer.util;

/**
 * How UploadTask shrinks an image before sending it: at most maxWidth x maxHeight pixels and
 * maxSize bytes; 0 leaves that bound open.
 */
public class ImageCompressOptions {

    public int maxWidth;

    public int maxHeight;

    public int maxSize;
}
