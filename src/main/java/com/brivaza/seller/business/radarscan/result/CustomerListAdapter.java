/*
 * Renders each scanned customer as a selectable row and keeps the fragment's bottom controls in
 * step with the selection. getView builds a row, tags it with its Customer and attaches a
 * CustomerItemClickListener. That listener flips the Customer's select flag and calls
 * updateSelectState. updateSelectState walks the fragment's customers list, which is the same list
 * object the fragment hands in here, to enable or disable the add button and to report whether
 * every customer is selected.
 */
package com.brivaza.seller.business.radarscan.result;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.model.radarscan.RadarScanCustomer.Customer;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.List;

class CustomerListAdapter extends BaseAdapter {
	final ScanResultFragment fragment;

	private LayoutInflater inflater = null;
	private List<Customer> customers = null;
	private boolean pending = false;

	public CustomerListAdapter(ScanResultFragment fragment, Context context, List aList) {
		this.fragment = fragment;
		this.inflater = LayoutInflater.from(context);
		this.customers = aList;
	}

	@Override
	public int getCount() {
		return customers != null ? customers.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		if (customers != null) {
			return customers.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row and a new holder; convertView is not consulted, so no row
		// state carries over between positions.
		ScanItemHolder holder = new ScanItemHolder(this);

		View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.layout_radar_item_this_result, null);
		holder.ivIcon = (ImageView) view.findViewById(R.id.imvSelect);
		holder.ivArrow = (ImageView) view.findViewById(R.id.imvHeadImage);

		holder.tvName = (TextView) view.findViewById(R.id.tvAddress);
		holder.tvDesc = (TextView) view.findViewById(R.id.tvName);
		holder.tvCount = (TextView) view.findViewById(R.id.tvTelPhone);
		holder.tvTitle = (TextView) view.findViewById(R.id.tvStatus);
		holder.tvSubtitle = (TextView) view.findViewById(R.id.tvOrderMoney);
		holder.tvStatus = (TextView) view.findViewById(R.id.tvOrderAmount);

		// The tag is how CustomerItemClickListener finds which Customer the tapped row stands for.
		view.setTag(customers.get(position));
		view.setOnClickListener(new CustomerItemClickListener(this, holder));

		// 设置选中状态
		holder.ivIcon.setSelected(customers.get(position).isSelect());

		//更新全选状态
		this.fragment.allSelectImage.setSelected(updateSelectState());

		// 显示头像网络图片
		ImageLoader2.displayImage(customers.get(position).getPortrait(), holder.ivArrow, R.drawable.img_avatar);
		// Province and city are concatenated with no separator.
		holder.tvName.setText(customers.get(position).getProvince() + customers.get(position).getCity());
		holder.tvDesc.setText(customers.get(position).getRealName());
		holder.tvCount.setText(customers.get(position).getMobile());
		holder.tvTitle.setText(customers.get(position).getIdentity());
		holder.tvSubtitle.setText("已进货：" + customers.get(position).getAmount());
		holder.tvStatus.setText("进货数量：" + customers.get(position).getQuantity() + "件");

		return view;
	}

	/**
	 * 返回全选状态
	 */
	final boolean updateSelectState() {
		// 更新添加客户按钮状态
		boolean isClickable = false;
		// First pass: the add button is enabled as soon as any customer is selected, and disabled
		// with the other background otherwise.
		for (Customer customer : this.fragment.customers) {
			if (customer.isSelect()) {
				isClickable = true;
				break;
			}
		}
		if (isClickable) {
			this.fragment.addCustomerButton.setEnabled(true);
			this.fragment.addCustomerButton.setBackgroundResource(R.color.blue);
		} else {
			this.fragment.addCustomerButton.setEnabled(false);
			this.fragment.addCustomerButton.setBackgroundResource(R.color.radar_add_customer_bg_color);
		}

		// 更新全选状态
		for (Customer customer : this.fragment.customers) {
			// Second pass: any unselected customer means select-all is off. An empty list falls
			// through and returns true, while the first pass leaves the button disabled.
			if (!customer.isSelect()) {
				return false;
			}
		}
		return true;
	}
}
