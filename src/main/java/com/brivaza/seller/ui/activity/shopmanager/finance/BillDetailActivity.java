/*
 * Shows one Bill passed as "param_bill" and finishes at once if it is absent. Text fields are set
 * through setTextById, which skips any id the layout lacks. Outgoing bills show the amount in the
 * outgoings color along with a status row; every other bill uses the income color and hides the
 * status row's container and the view before it.
 */
package com.brivaza.seller.ui.activity.shopmanager.finance;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivaza.lib.util.DateUtils;
import com.brivaza.lib.util.ViewUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.model.shop.finance.Bill;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.umeng.analytics.PageAnalytics;

import java.util.Date;

@PageAnalytics
public class BillDetailActivity extends BaseActivity {
	private Bill bill;

	/**
	 * The null check lets the layout leave out any of these fields without causing a crash.
	 */
	private void setTextById(int id, CharSequence text) {
		TextView textView = (TextView) findViewById(id);
		if (textView != null) {
			textView.setText(text);
		}
	}

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		setContentView(R.layout.activity_shop_finance_billdetail);

		bill = (Bill) getIntent().getSerializableExtra("param_bill");
		// Without a bill nothing else is set up; finish closes the screen.
		if (bill == null) {
			finish();
		} else {
			TitleBar titleBar = getTitleBar();
			titleBar.setTitle(bill.isIncome() ? "" : "");

			setTextById(R.id.shop_finance_billdetail_serialno_textview,
					bill.getSerialNumber());
			setTextById(R.id.shop_finance_billdetail_paytype_textview,
					bill.getPayType());
			setTextById(R.id.shop_finance_billdetail_paymethod_textview,
					bill.getPayMethod());
			setTextById(
					R.id.shop_finance_billdetail_time_textview,
					DateUtils.format(new Date(bill.getTime() * 1000L),
							"yyyy-MM-dd HH:mm:ss"));
			setTextById(R.id.shop_finance_billdetail_remark_textview,
					bill.getRemark());

			TextView textView = (TextView) findViewById(R.id.shop_finance_billdetail_money_textview);
			float money = bill.getMoney();
			// Only bills where isOutgoings is true get the status row; the else branch covers
			// every other bill, whatever isIncome returns.
			if (bill.isOutgoings()) {
				textView.setTextColor(getResources().getColor(
						R.color.finance_outgoings));
				TextView statusTextView = (TextView) findViewById(R.id.shop_finance_billdetail_moneystatus_textview);
				statusTextView.setText(bill.getMoneyStatus());
				statusTextView.setTextColor(getResources().getColor(
						bill.getMoneyStatusColor()));
			} else {
				textView.setTextColor(getResources().getColor(
						R.color.finance_income));
				// Hides the parent that holds the status text, then the view that
				// ViewUtil.getPreviousView reports before it, so neither takes space.
				View v = (View) findViewById(
						R.id.shop_finance_billdetail_moneystatus_textview)
						.getParent();
				v.setVisibility(View.GONE);
				v = ViewUtil.getPreviousView(v);
				v.setVisibility(View.GONE);
			}
			textView.setText(String.format("", money));
		}
	}

}
