/*
 * List adapter for ReturnsLog groups. Each row shows a 1-based number, the group title and one
 * inflated entry per log, which LogViewHolder.bindLogs builds. A single LogItemClickListener is
 * shared by every viewable entry and opens the detail screen. After binding, getView hides the
 * connector lines at the ends of the list: the title and top line on the first row and the bottom
 * line on the last.
 */
package com.brivaza.seller.business.returns.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.model.returns.ReturnsLog;

import java.util.List;

public class ReturnsLogAdapter extends BaseAdapter {

	private List<ReturnsLog> logs;
	/**
	 * Created from the first parent's context because the constructor gets no Context;
	 * LogViewHolder inflates entries with it, so it must exist before bindLogs runs.
	 */
	LayoutInflater inflater;
	View.OnClickListener logClickListener = new LogItemClickListener(this);

	public ReturnsLogAdapter(List<ReturnsLog> logs) {
		this.logs = logs;
	}

	@Override
	public int getCount() {
		return logs.size();
	}

	@Override
	public Object getItem(int position) {
		return logs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (inflater == null) {
			inflater = LayoutInflater.from(parent.getContext());
		}

		LogViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_returns_log_list_item, null);
			holder = new LogViewHolder(this);
			holder.numberText = (TextView) convertView.findViewById(R.id.returns_log_list_item_num);
			holder.titleText = (TextView) convertView.findViewById(R.id.returns_log_list_item_title);
			holder.contentLayout = (ViewGroup) convertView.findViewById(R.id.returns_log_list_item_content);
			holder.titleLine = convertView.findViewById(R.id.return_logs_list_item_title_line);
			// The holder rides on the row view, so a recycled row skips the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (LogViewHolder) convertView.getTag();
		}

		ReturnsLog params = logs.get(position);
		
		holder.numberText.setText(String.valueOf(position + 1));
		holder.titleText.setText(params.getLogTitle());
		// bindLogs sets topLine from the first entry and bottomLine from the last entry it inflates,
		// so it must run before the visibility calls below.
		holder.bindLogs(params.getLogs());
		// Every line is shown again first because a recycled row may carry lines hidden for an
		// earlier position.
		holder.titleLine.setVisibility(View.VISIBLE);
		if (holder.topLine != null) holder.topLine.setVisibility(View.VISIBLE);
		if (holder.bottomLine != null) holder.bottomLine.setVisibility(View.VISIBLE);
		// With three rows, row 0 loses its title and top lines, row 2 loses its bottom line, and
		// row 1 keeps all of them.
		if (position == 0) {
			holder.titleLine.setVisibility(View.GONE);
			if (holder.topLine != null) holder.topLine.setVisibility(View.GONE);
		}
		if (position == logs.size() - 1) {
			if (holder.bottomLine != null) holder.bottomLine.setVisibility(View.GONE);
		}
		return convertView;
	}

}
