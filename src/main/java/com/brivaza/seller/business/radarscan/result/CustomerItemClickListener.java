/*
 * Toggles one customer row's selection on tap. It flips the row's select icon and copies the new
 * state into the Customer stored as the row view's tag. It then recomputes the fragment's
 * select-all icon and add button.
 */
package com.brivaza.seller.business.radarscan.result;

import android.view.View;

import com.brivaza.seller.model.radarscan.RadarScanCustomer.Customer;

class CustomerItemClickListener implements View.OnClickListener{
	final CustomerListAdapter adapter;
	final ScanItemHolder holder;

	CustomerItemClickListener(CustomerListAdapter adapter, ScanItemHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		//设置选中/未选中
		holder.ivIcon.setSelected(!holder.ivIcon.isSelected());
		Customer customer = (Customer) v.getTag();
		customer.setSelect(holder.ivIcon.isSelected());
		//调整全选状态
		this.adapter.fragment.allSelectImage.setSelected(this.adapter.updateSelectState());  //决定全选状态
	}
}
