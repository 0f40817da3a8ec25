/*
 * Shows customers as checkable rows and collects the checked ones for import into a group through
 * CustomerRequests. Ticking a checkbox adds or removes the customer's id in selectedMap, sets the
 * Customer's selected flag and refreshes the count text. importCustomers joins the ids into a
 * comma-separated string and sends it with a CustomerImportCallback, which dismisses
 * progressDialog and calls the listener stored here. For group type "4", each row also shows a
 * letter header only when its sort key starts with a different letter from the row above.
 * getPositionForSection finds the first row for a letter.
 */
package com.brivaza.seller.business.customermanager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.business.customermanager.customer.CustomerRequests;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.config.AppConstants;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 
 * 客户导入的适配器
 *
 */
public class CustomerAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * Package-private, like progressDialog and listener, because CustomerImportCallback reads them
	 * when the import reply arrives.
	 */
	Context context = null;
	private List<Customer> customers = null;
	private LayoutInflater inflater = null;
	private int groupId;
	private TextView countView;
	/**
	 * Key and value are both the customer id as a string, so ticking the same customer twice keeps
	 * a single entry.
	 */
	private HashMap<String, String> selectedMap;
	private String selectedIds;
	private CustomerRequests importer;
	CustomProgressDialog progressDialog;
	
	private String groupType = "4";
	CustomerImportListener listener;
	
	/**
	 * customers must be non-null; an empty list only shows a toast, and the adapter still works
	 * with zero rows.
	 */
	public CustomerAdapter(Context context, TextView countView, List<Customer> customers, int groupId, String groupType) {
		this.context = context;
		this.customers = customers;
		this.groupId = groupId;
		this.countView = countView;
		selectedMap = new HashMap<String, String>();
		
		importer = new CustomerRequests(context);
		// Created once here and shown again for each import.
		progressDialog = CustomProgressDialog.create(this.context, "", "数据正在同步中...");
		
		inflater = ((LayoutInflater) this.context.getSystemService("layout_inflater"));
		this.groupType = groupType;	
		if(this.customers.size() <= 0){
			ToastUtil.show(context, "没有更多客户可以导入！");
		}
	}
	
	/**
	 * Joins the map's values with commas and deletes the trailing comma; e.g. ids 12 and 7 give
	 * "12,7" or "7,12", following HashMap iteration order rather than tick order. No selection
	 * gives "".
	 */
	private String getSelectedIds() {
		StringBuffer buffer = new StringBuffer();
		Set<Map.Entry<String,String>> entryseSet;
		entryseSet = selectedMap.entrySet();
    	if(null != entryseSet){
    		Iterator<Map.Entry<String,String>> it = entryseSet.iterator();
			while(it.hasNext()) {
				Map.Entry<String, String> entry = it.next();
				buffer.append(entry.getValue() + ",");
			}		
    	}
    	
    	if(buffer.toString().length() > 0) {
    		selectedIds = buffer.deleteCharAt(buffer.toString().length()-1).toString();

    		Log.d("test", selectedIds);
        	return selectedIds;
    	}
    	
    	return "";
	}

	
	/**
	 * Compares the first character of each upper-cased sort key with section as a char code. For
	 * example, section 'B' (66) returns the index of the first row whose key starts with B. Rows
	 * with empty keys are skipped, and -1 means no row matches.
	 */
	public int getPositionForSection(int section) { 
		
		for (int i = 0; i < getCount(); i++) { 
		    String sortKey = customers.get(i).getSortKey().toUpperCase(); 
		    if (sortKey.length() == 0) continue;
		    char firstChar = sortKey.charAt(0); 
		    if (firstChar == section) { 
				return i; 
		    } 
		}
		
		return -1; 
	    } 
	
	public void importCustomers(CustomerImportListener listener) {
		// The dialog is shown before the selection is checked, so the empty branch must dismiss it
		// again.
		progressDialog.show();
		this.listener = listener;
		
		String customerIds = getSelectedIds();
		if (TextUtils.isEmpty(customerIds)) {
			ToastUtil.show(context, "请选择要导入的客户");
			progressDialog.dismiss();
		}
		else {
			// The callback holds this adapter to reach progressDialog, listener and context when
			// the reply comes.
			importer.importCustomerLevel(groupId, customerIds, new CustomerImportCallback(this));
		}
	}

	public int getCount() {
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
		CustomerViewHolder holder = null;
		if (convertView == null) {
			holder = new CustomerViewHolder();
			convertView = inflater.inflate(R.layout.item_customer_groupall, null);

			holder.portrait = (ImageView) convertView.findViewById(R.id.customer_child_img);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_customer_group_all_checkbox);
			holder.nameView = (TextView) convertView.findViewById(R.id.customer_child_name);
			holder.addressView = (TextView) convertView.findViewById(R.id.customer_child_address);
			holder.transactionLayout = (LinearLayout) convertView.findViewById(R.id.customer_transaction);
			
			holder.transactionNum = (TextView) convertView.findViewById(R.id.customer_transaction_num);
			holder.transactionMoney = (TextView) convertView.findViewById(R.id.customer_transaction_money);
			
			holder.userIcon = (ImageView) convertView.findViewById(R.id.user_icon);
			holder.bottomLine = (View) convertView.findViewById(R.id.customer_bot_line);
			holder.levelIcon = (ImageView) convertView.findViewById(R.id.customer_child_user_level);
			holder.labelView = (TextView) convertView.findViewById(R.id.item_customer_group_all_label);
			holder.labelLayout = (LinearLayout) convertView.findViewById(R.id.item_customer_group_all_label_layout);
			holder.line = (View) convertView.findViewById(R.id.customer_line);
			holder.transactionOffset = (View) convertView.findViewById(R.id.customer_transaction_offset);
			// The checkbox carries the holder as its own tag, so onClick's upward walk stops at
			// the checkbox itself.
			holder.checkBox.setTag(holder);
			convertView.setTag(holder);
		} else {
			holder = (CustomerViewHolder) convertView.getTag();
		}
		holder.position = position;
		// Visibilities are reset on each bind because a recycled row may carry settings from
		// another customer.
		holder.checkBox.setVisibility(View.VISIBLE);
		holder.transactionOffset.setVisibility(View.VISIBLE); 
		
		Customer c = customers.get(position);
		if (c != null) {
			ImageLoader2.displayRoundImage(c.getPortrait(), holder.portrait,
					holder.portrait.getLayoutParams().width/5);
			String name = c.getCustomerName().trim();
			// A customer name that is blank after trimming falls back to the nick name.
			holder.nameView.setText(name.length() > 0? name : c.getNickName());
			holder.addressView.setVisibility((c.getRegionName().length() == 0) ? View.GONE : View.VISIBLE);
			holder.addressView.setText(c.getRegionName());// 注册地址
			if(c.getUserId()>0){
				// Only customers with a positive user id get a tier from their user level. Others
				// take their image level from AppConstants.screenDensity.
				holder.levelIcon.setImageLevel(AppConstants.getSizeTier(c.getUserLevel()));
			}else{
				holder.levelIcon.setImageLevel(AppConstants.screenDensity);
			}
			// The check state comes from the model, so a recycled row does not keep the previous
			// customer's tick.
			holder.checkBox.setChecked(c.isSelected());
			holder.checkBox.setOnClickListener(this);
			try {
				// The purchase count is a string. If it is not numeric, the exception is only
				// printed and the transaction views keep the visibility they already had.
				if(Integer.parseInt(c.getPurchaseRecordsNum())>0){
					holder.transactionNum.setVisibility(View.VISIBLE);
					holder.transactionLayout.setVisibility(View.VISIBLE);
					holder.transactionMoney.setVisibility(View.VISIBLE);
					holder.line.setVisibility(View.VISIBLE);
					String transaction = "共["+c.getPurchaseRecordsNum()+"]笔交易";
					holder.transactionNum.setText(TextColorUtil
							.colorize(transaction, new String[] { "#ff3c30"}));
					// The price string is parsed as a float and printed with two decimals, e.g.
					// "12.5" becomes "￥[12.50]".
					String transactionMoney = "￥["+String.format("%.2f", Float.valueOf(c.getPurchaseRecordsPrice()))+"]";
					holder.transactionMoney.setText(TextColorUtil
							.colorize(transactionMoney, new String[] { "#ff3c30"}));
				}else{
					holder.transactionNum.setVisibility(View.GONE);
					holder.transactionLayout.setVisibility(View.GONE);
					holder.transactionMoney.setVisibility(View.GONE);
					holder.line.setVisibility(View.GONE);
				}
			} catch (NumberFormatException e) {
					e.printStackTrace();
			}
			
			if(c.getUserId()!=0){
				holder.userIcon.setVisibility(View.VISIBLE);
				ImageLoader2.displayImage(c.getUserCreditIcon(), holder.userIcon);
			}else{
				holder.userIcon.setVisibility(View.GONE);
			}
			
			// Headers exist only for group type "4". Rows with keys "Alice", "Amy", "Bob" show A
			// on row 0 with its bottom line hidden. Row 1 hides its header and shows the line
			// because its letter matches. Row 2 shows B and hides the line.
			holder.labelLayout.setVisibility(groupType.equals("4") ? View.VISIBLE : View.GONE);
			if(groupType.equals("4")){
				String label = c.getSortKey();
				if(!label.equals("")){
					char firstChar = label.toUpperCase().charAt(0);  
					holder.labelView.setText(label);
					if(position == 0){
						holder.bottomLine.setVisibility(View.GONE);
					}
					if(position != 0){
						String lastlabel = customers.get(position-1).getSortKey();
					    // An empty previous key yields char 0, which differs from any letter, so
					    // the current header stays visible.
					    char lastChar = lastlabel.length() > 0 ? lastlabel.toUpperCase().charAt(0) : 0;  
					    if(firstChar == lastChar){
    					   holder.labelLayout.setVisibility(View.GONE);
    					   holder.bottomLine.setVisibility(View.VISIBLE);
					    } else {  
					       holder.bottomLine.setVisibility(View.GONE);
					    }  
					}
				}
			}
	    }
		
		return convertView;
	}

		@Override  
		public void onClick(View v) {
			View parent = v;
			while (parent.getTag() == null) { 
				parent = (View) parent.getParent();
			}
			CustomerViewHolder holder = (CustomerViewHolder) parent.getTag();
			int position = holder.position;
			Customer c = customers.get(position);
			if (v.getId() == R.id.item_customer_group_all_checkbox) {
				String customerId = String.valueOf(c.getCustomerId());
				// When the click listener runs, the CheckBox has already toggled, so isChecked is
				// the new state.
				if(holder.checkBox.isChecked()) {
					selectedMap.put(customerId, customerId);
			    	c.setSelected(true);
			    	Log.d("test", "add");
			    } else {
			    	selectedMap.remove(customerId);
			    	c.setSelected(false);
			    	Log.d("test", "remove");
			    }
				
				// The count comes from the map size, so only ticks made through this handler are
				// counted.
				countView.setText("已选择" + selectedMap.size() + "个");
			}
		}

}
