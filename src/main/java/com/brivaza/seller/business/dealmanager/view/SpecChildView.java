/*
 * A row showing one spec's colour, size and quantity in three text views inflated from
 * item_expand_table_child into this layout. The spec constructor fills the row at once and appends
 * 件 to the quantity, while the plain constructor leaves the texts for a later bind call.
 */
package com.brivaza.seller.business.dealmanager.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.model.dealmanage.SpecInfo;

/**
 * 商品列表条目
 * 
 */
public class SpecChildView extends LinearLayout {

	private SpecInfo specInfo;

	// 颜色
	private TextView colorText;

	// 尺码
	private TextView sizeText;

	// 数量
	private TextView quantityText;

	// 底部横线
	private View bottomLine;

	public SpecChildView(Context context) {
		super(context);
		// Inflation must come before initViews, since findViewById only finds the children once
		// they are attached.
		LayoutInflater.from(context).inflate(R.layout.item_expand_table_child, this);
		initViews();
	}

	public SpecChildView(Context context, SpecInfo specInfo) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.item_expand_table_child, this);
		this.specInfo = specInfo;
		initViews();
		// specInfo must not be null here; the quantity becomes text by string concatenation, so 3
		// shows as 3件.
		bind(this.specInfo.getColor(), this.specInfo.getSize(), this.specInfo.getQuantity() + "件");
	}

	private void initViews() {
		colorText = (TextView) findViewById(R.id.expand_child_text1);
		sizeText = (TextView) findViewById(R.id.expand_child_text2);
		quantityText = (TextView) findViewById(R.id.expand_child_text3);
		bottomLine = (View) findViewById(R.id.expand_child_bottom_line);
	}

	public void bind(String color, String size, String quntity) {
		colorText.setText(color);
		sizeText.setText(size);
		quantityText.setText(quntity);
	}
}
