/*
 * Binds a list of customers to rows that show a round portrait, a display name, a region and a
 * level icon, with an optional delete button. The customer list and the delete listener are
 * package-visible so that CustomerDeleteClickListener can read the customer at the row's position
 * and report it to the listener. setDeleteMode shows or hides the delete button on rows bound
 * after the call.
 */
package com.brivaza.seller.business.customermanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.config.AppConstants;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.List;

/**
 * 顾客列表的适配器
 */
public class CustomerSearchAdapter extends BaseAdapter {

	/** 上下文 */
	private Context context = null;
	/** 顾客信息 */
	List<Customer> customers = null;
	/** 打气筒 */
	private LayoutInflater inflater = null;

	/**
	 * Read only in getView, so changing it does not redraw rows that are already on screen.
	 */
	private boolean deleteMode = false;
	final CustomerDeleteListener listener;


	/**
	 * 有参构造
	 */
	public CustomerSearchAdapter(Context context, List<Customer> customers,
			CustomerDeleteListener listener) {
		super();
		this.context = context;
		this.customers = customers;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.listener = listener;
	}

	/**
	 * 设置删除模式
	 *
	 * @param deleteMode
	 *            删除模式
	 */
	public void setDeleteMode(boolean deleteMode) {
		this.deleteMode = deleteMode;
	}

	@Override
	public int getCount() {
		// Empty list gives zero rows; a null list would throw here.
		return customers.size();
	}

	@Override
	public Object getItem(int position) {
		return customers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CustomerViewHolder2 tag;
		if (convertView == null) {
			tag = new CustomerViewHolder2();
			convertView = inflater
					.inflate(R.layout.item_customer_search, null);
			tag.deleteButton = (ImageView) convertView
					.findViewById(R.id.customer_search_del);
			tag.portrait = (ImageView) convertView
					.findViewById(R.id.customer_search_img);
			tag.name = (TextView) convertView
					.findViewById(R.id.customer_search_name);
			tag.address = (TextView) convertView
					.findViewById(R.id.customer_search_address);
			tag.levelIcon = (ImageView) convertView
					.findViewById(R.id.customer_search_user_level);

			convertView.setTag(tag);
		} else {
			tag = (CustomerViewHolder2) convertView.getTag();
		}
		// A new listener is made on each bind and captures the current position, so a recycled row
		// deletes the customer it now shows.
		tag.deleteButton.setOnClickListener(new CustomerDeleteClickListener(this, position));

		tag.deleteButton.setVisibility(deleteMode ? View.VISIBLE : View.GONE);

		Customer cus = (Customer) getItem(position);
		if (cus != null) {

			// The third argument is one fifth of the portrait's layout width, for example 100
			// gives 20, and the last is a default avatar drawable.
			ImageLoader2.displayRoundImage(cus.getPortrait(),tag.portrait,tag.portrait.getLayoutParams().width/5,R.drawable.pic_img_predefinedavatar);

			// The name is trimmed first; if nothing is left, the nickname is shown untrimmed.
			String callTo = cus.getCustomerName().trim();

			if(callTo.length()<=0){
				callTo = cus.getNickName();
			}
			tag.name.setText(callTo);

			// 若地址为空则不显示地址
			boolean hasAddress = !cus.getRegionName().equals("");
			tag.address.setVisibility(hasAddress ? View.VISIBLE : View.GONE);
			// The text is set even when the row hides it.
			tag.address.setText(cus.getRegionName());

			// Customers with a positive user id show the tier for their level; any other user id
			// uses AppConstants.screenDensity as the image level.
			if (cus.getUserId() > 0) {
				tag.levelIcon.setImageLevel(AppConstants.getSizeTier(cus.getUserLevel()));

			} else {
				tag.levelIcon.setImageLevel(AppConstants.screenDensity);

			}
		}
		return convertView;
	}

}
