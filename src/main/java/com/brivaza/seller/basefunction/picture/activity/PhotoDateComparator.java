/*
 * Orders ImageItems by their photoDate strings in reverse lexicographic order. The raw compare
 * casts both arguments to ImageItem, and a null date throws NullPointerException.
 */
package com.brivaza.seller.basefunction.picture.activity;

import com.brivaza.seller.model.quickrelease.ImageItem;

import java.util.Comparator;

/**
 * 类    名：PhotoDateComparator
 * 功能简介：按拍摄时间倒序比较图片
 */
class PhotoDateComparator implements Comparator {

    private final AlbumActivity albumActivity;

    PhotoDateComparator(AlbumActivity activity) {
        this.albumActivity = activity;
    }

    /**
     * 根据时间比较图片.
     *
     * @param lhs lhs
     * @param rhs rhs
     * @return int
     */
    public int compareByDate(ImageItem lhs, ImageItem rhs) {
        String photoDate1 = lhs.getPhotoDate();
        String photoDate2 = rhs.getPhotoDate();
        // Swapping the operands reverses the order: dates "x" and "y" give "y".compareTo("x") > 0,
        // so the "y" item sorts first.
        return photoDate2.compareTo(photoDate1);
    }

    @Override
    public int compare(Object anObject, Object anotherObject) {
        return compareByDate((ImageItem) anObject, (ImageItem) anotherObject);
    }
}
