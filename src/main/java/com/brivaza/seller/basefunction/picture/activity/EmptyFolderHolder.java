/*
 * Declares a package-private class with no fields or methods.
 */
package com.brivaza.seller.basefunction.picture.activity;

class EmptyFolderHolder {
}
