package com.brivaza.seller.business.returns.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brivaza.seller.business.returns.activity.ReturnsLogDetailActivity;

class LogItemClickListener implements View.OnClickListener {
	final ReturnsLogAdapter adapter;

	LogItemClickListener(ReturnsLogAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Context context = v.getContext();
		// The id is the one LogViewHolder.bindLogs stored on the clicked entry. It is passed to
		// the detail screen as "logsid".
		Integer logsId = (Integer) v.getTag();
		Intent detailIntent = new Intent(context, ReturnsLogDetailActivity.class);
		detailIntent.putExtra("logsid", logsId.intValue());
		context.startActivity(detailIntent);
	}

}
