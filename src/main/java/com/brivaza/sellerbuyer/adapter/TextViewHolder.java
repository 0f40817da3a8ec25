/*
 * Row holder for text, goods and unknown messages; it adds one content TextView to the shared
 * views.
 */
package com.brivaza.sellerbuyer.adapter;

import android.view.View;
import android.widget.TextView;

import com.brivaza.sellerbuyer.ViewIds;

class TextViewHolder extends ViewHolder {
	TextView textView;

	public TextViewHolder(View view) {
		super(view);
		textView = (TextView) view.findViewById(ViewIds.chat_content_text);
	}

}
