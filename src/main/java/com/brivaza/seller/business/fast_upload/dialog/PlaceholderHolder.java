/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.brivaza.seller.business.fast_upload.dialog;

class PlaceholderHolder {
}
