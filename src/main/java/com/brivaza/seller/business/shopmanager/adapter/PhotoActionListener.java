/*
 * Callbacks the photo adapter fires for add, delete, open and reorder actions; positions index the
 * photo list.
 */
package com.brivaza.seller.business.shopmanager.adapter;

import com.brivaza.seller.business.feedback.activity.FeedbackImage;

import java.util.ArrayList;

public interface PhotoActionListener {

    void onAddClick();

    void onDelete(int position);

    void onPhotoClick(int position);

    void onItemMoved(int fromPosition, int toPosition, ArrayList<FeedbackImage> images);
}
