/*
 * Caches the child views of one comment row, plus the list position it currently shows, so
 * ReputationCommentAdapter can reuse recycled rows.
 */
package com.brivaza.seller.business.shopmanager.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class CommentViewHolder {
	ImageView portrait;
	TextView username;
	TextView city;
	RatingBar ratingBar;
	ImageView editIcon;
	TextView contentText;
	TextView dateText;
	TextView replyText;
	int position;
}
