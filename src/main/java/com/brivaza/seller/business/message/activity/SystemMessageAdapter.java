/*
 * Binds the activity's messages list to system message rows, each showing a date header, time,
 * title, content and a read-state label. Before binding, each message's status is copied from the
 * stored copy that SystemMessage.getSystemMessage returns for its info id, so read marks saved
 * elsewhere show up. getItemViewType returns 1 for every position, so every row is inflated from
 * the order layout, the one that also looks up the readState view.
 */
package com.brivaza.seller.business.message.activity;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivaza.framework.util.LogUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.model.message.SystemMessage;

class SystemMessageAdapter extends BaseAdapter{
	
	final SystemMessageActivity activity;
	private LayoutInflater inflater;
	
	public SystemMessageAdapter(SystemMessageActivity context) {
		super();
		this.activity = context;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return activity.messages == null ? 0 : activity.messages.size();
	}

	public Object getItem(int position) {
		return activity.messages.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public int getItemViewType(int position) {
		return 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		SystemMessage message = activity.messages.get(position);
		// A null lookup leaves the in-memory status as it was.
		SystemMessage systemMessage = SystemMessage.getSystemMessage(message.getInfoId());
		if (systemMessage != null) {
			message.setSatatus(systemMessage.getStatus());
			LogUtil.log("data", "message:");
		}
		SystemMessageViewHolder holder = null;
		int type = getItemViewType(position);
		// Each branch inflates its own layout once and afterwards reuses the holder from the
		// recycled view's tag.
		if (type == 0) {
			if (convertView == null) {
				holder = new SystemMessageViewHolder(this);
				convertView = inflater.inflate(R.layout.system_item_layout_message_type_close_shop, parent,
						false);
				holder.title = (TextView) convertView.findViewById(R.id.system_message_stop_close_inform);
				holder.content = (TextView) convertView.findViewById(R.id.system_message_hint);
				holder.time = (TextView) convertView.findViewById(R.id.system_message_time);
				holder.date = (TextView) convertView.findViewById(R.id.system_revice_date);
				convertView.setTag(holder);
			} else {
				holder = (SystemMessageViewHolder)convertView.getTag();
			}
		}
		if (type == 1) {
			if (convertView == null) {
				holder = new SystemMessageViewHolder(this);
				convertView = inflater.inflate(
						R.layout.system_item_layout_message_type_order, parent, false);
				holder.title = (TextView) convertView.findViewById(R.id.system_message_stop_close_inform);
				holder.content = (TextView) convertView.findViewById(R.id.system_message_content);
				holder.time = (TextView) convertView.findViewById(R.id.system_message_time);
				holder.date = (TextView) convertView.findViewById(R.id.system_revice_date);
				holder.readState = (TextView) convertView.findViewById(R.id.message_is_read);
				convertView.setTag(holder);
			} else {
				holder = (SystemMessageViewHolder)convertView.getTag();
			}
		}
		holder.date.setText(message.getDate());
		holder.time.setText(message.getTime());
		holder.title.setText(message.getTitle());
		holder.content.setText(message.getContent());
		// Status 20 hides the label. Status 10 shows it with the red background and the unread
		// text. Any other value keeps whatever the recycled row had.
		if (message.getStatus() == 20) {
			holder.readState.setVisibility(View.GONE);
		} else if (message.getStatus() == 10) {
			Drawable drawable = activity.resources.getDrawable(R.drawable.shape_bg_message_states_red);
			holder.readState.setBackgroundDrawable(drawable);
			holder.readState.setText("未读");
			holder.readState.setVisibility(View.VISIBLE);
		}
		// The date header shows on row 0 and wherever the date differs from the previous message's
		// date; e.g. dates D1, D1, D2 show headers on rows 0 and 2.
		if(position == 0){
			holder.date.setVisibility(View.VISIBLE);
		}else{
			String date1 = message.getDate();
			String date2 = activity.messages.get(position - 1).getDate();
			if (date1.equals(date2)){
				holder.date.setVisibility(View.GONE);
			}else{
				holder.date.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

}
