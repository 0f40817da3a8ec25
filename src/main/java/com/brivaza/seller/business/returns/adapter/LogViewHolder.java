package com.brivaza.seller.business.returns.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.model.returns.ReturnsLog;

import java.util.List;

/**
 * Holds one row's views. The adapter supplies the shared inflater and click listener.
 */
class LogViewHolder {
	final ReturnsLogAdapter adapter;

	LogViewHolder(ReturnsLogAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView numberText;
	public TextView titleText;
	public ViewGroup contentLayout;
	public View topLine;
	public View bottomLine;
	public View titleLine;

	public void bindLogs(List<ReturnsLog.Log> logs) {
		// Cleared each bind because the row may be recycled from another group.
		this.contentLayout.removeAllViews();
		for (ReturnsLog.Log l : logs) {
			View contentView = adapter.inflater.inflate(R.layout.activity_returns_log_list_item_logs, null);
			TextView timeText = (TextView) contentView.findViewById(R.id.returns_log_list_item_logs_time);
			timeText.setText(l.formatLogsTime("yyyy.MM.dd HH:mm"));

			TextView logText = (TextView) contentView.findViewById(R.id.returns_log_list_item_logs_text);
			// After the loop topLine refers to the first entry's top line and bottomLine to the last entry's,
			// which ReturnsLogAdapter then toggles.
			if (contentLayout.getChildCount() == 0) {
				topLine = contentView.findViewById(R.id.return_logs_list_item_top_line);
			}
			bottomLine = contentView.findViewById(R.id.return_logs_list_item_bottom_line);

			logText.setText(l.getLogName());
			// Only viewable entries set the tag and listener, each on its own entry.
			if (l.isView()) {
				contentView.findViewById(R.id.returns_log_list_item_logs_see).setVisibility(View.VISIBLE);
				contentView.setTag(l.getLogId());
				contentView.setOnClickListener(adapter.logClickListener);
			}
			contentLayout.addView(contentView);
		}
	}
}
