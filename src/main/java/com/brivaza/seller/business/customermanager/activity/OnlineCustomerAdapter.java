/*
 * Adapter that renders SearchOnlineCustomerActivity's online search results. It reads the
 * activity's customers field on every call, so it reflects whatever list the activity currently
 * holds. getView reuses rows through a ViewHolder2 stored as the row tag. It fills the avatar,
 * name, region, credit icon, level and purchase totals from each entry. The click handler is
 * empty.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.config.AppConstants;
import com.brivaza.seller.model.customermanager.SearchCustomer;
import com.brivaza.sellerbuyer.util.ImageLoader2;

class OnlineCustomerAdapter extends BaseAdapter implements View.OnClickListener {

	final SearchOnlineCustomerActivity activity;
	
	OnlineCustomerAdapter(SearchOnlineCustomerActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.customers.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.customers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Item ids are positions, so they do not follow an entry when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder2 holder = null;
		// Views are looked up once per inflated row and cached in the tag; recycled rows skip the
		// findViewById calls.
		if (convertView == null) {
			holder = new ViewHolder2();
			convertView = activity.getLayoutInflater().inflate(R.layout.activity_search_online_item, null);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.customer_child_img);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.customer_child_name);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.customer_child_address);
			holder.levelView = (ImageView) convertView
					.findViewById(R.id.customer_child_user_level);
			holder.transactionNumView = (TextView) convertView.findViewById(R.id.customer_transaction_num);
			holder.transactionMoneyView = (TextView) convertView.findViewById(R.id.customer_transaction_money);
			holder.creditIconView = (ImageView) convertView.findViewById(R.id.user_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder2) convertView.getTag();
		}
		holder.position = position;
		// Entries are cast to SearchCustomer.CustomeInfo, so the list must hold only that type. A
		// null entry leaves a recycled row showing its previous data.
		SearchCustomer.CustomeInfo customer = (SearchCustomer.CustomeInfo) activity.customers.get(position);
		if (customer != null) {
			// The third argument is a fifth of the avatar's layout width; for example, a width of
			// 100 px gives 20.
			ImageLoader2.displayRoundImage(customer.getPortrait(), holder.avatarView, holder.avatarView.getLayoutParams().width / 5);
			// A non-blank name is shown trimmed; an all-blank one falls back to the raw string.
			String nickname = customer.getCustomerName().trim();
			nickname = nickname.length() > 0 ? nickname : customer
					.getCustomerName();
			holder.nameView.setText(nickname);
			// The region row is hidden when the region name is empty.
			holder.addressView.setVisibility(customer.getRegionName()
					.length() == 0 ? View.GONE : View.VISIBLE);
			holder.addressView.setText(customer.getRegionName());
			ImageLoader2.displayImage(customer.getUserCreditIcon(), holder.creditIconView);
			// Positive user ids map the user level through AppConstants.getSizeTier; zero or
			// negative ids use AppConstants.screenDensity as the image level.
			if (customer.getUserId() > 0) {
				holder.levelView.setImageLevel(AppConstants
						.getSizeTier(customer.getUserLevel()));
			} else {
				holder.levelView.setImageLevel(AppConstants.screenDensity);
			}
			int purchaseNum = customer.getPurchaseRecordsNo();
			// Both transaction views are hidden when there are no purchase records, so recycled
			// rows never keep old totals.
			if(purchaseNum > 0){
				holder.transactionNumView.setVisibility(View.VISIBLE);
				holder.transactionMoneyView.setVisibility(View.VISIBLE);
				String countText = "共["+ purchaseNum +"]笔交易"; 
				CharSequence countSpan = TextColorUtil.colorize(countText, new String[]{"#ff3c30"});
				holder.transactionNumView.setText(countSpan);
				float purchasePrice = customer.getPurchaseRecordsPrice();
				// String.format with %.2f uses the default locale, so 12.5 becomes 12.50, or 12,50
				// in locales with a decimal comma.
				String priceText = "￥["+ String.format("%.2f", purchasePrice) +"]";
				CharSequence priceSpan = TextColorUtil.colorize(priceText, new String[]{"#ff3c30"});
				holder.transactionMoneyView.setText(priceSpan);
			} else {
				holder.transactionNumView.setVisibility(View.GONE);
				holder.transactionMoneyView.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
	}

}
