/*
 * Shows one bill passed in the intent under "param_bill". onCreate reads it, closes the screen at
 * once if it is absent, and otherwise calls showBill to fill the layout's text views. Whether the
 * bill counts as income or outgoings decides the title, the colour of the amount and whether the
 * money-status row is shown.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivaza.framework.util.DateFormatUtil;
import com.brivaza.framework.util.ViewUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.model.shop.finance.Bill;
import com.umeng.analytics.PageAnalytics;

import java.util.Date;

/**
 * 账单详情的Activity
 */
@PageAnalytics
public class BillDetailActivity extends BaseActivity {

	/**
	 * Set once in onCreate, and showBill runs only when it is non-null.
	 */
	private Bill bill;
	
	/**
	 * Ids that the layout does not contain are skipped instead of throwing, so a missing row just
	 * stays blank.
	 */
	private void setTextViewText(int resId, CharSequence text) {
		TextView textView = (TextView) findViewById(resId);
		if(textView != null) {
			textView.setText(text);
		}
	}

	private void showBill() {
		getTopBarHelper().setTitle(bill.isIncome() ? "收入详情" : "支出详情");

		setTextViewText(R.id.shop_finance_billdetail_serialno_textview, bill.getSerialNumber());
		setTextViewText(R.id.shop_finance_billdetail_paytype_textview, bill.getPayType());
		setTextViewText(R.id.shop_finance_billdetail_paymethod_textview, bill.getPayMethod());
		// The bill time is multiplied by 1000L to turn seconds into the milliseconds Date expects,
		// so 60 becomes 60000; the long literal keeps the product in long arithmetic.
		setTextViewText(R.id.shop_finance_billdetail_time_textview, DateFormatUtil.toDateString(new Date(bill.getTime() * 1000L)));
		setTextViewText(R.id.shop_finance_billdetail_remark_textview, bill.getRemark());
		
		TextView textView = (TextView) findViewById(R.id.shop_finance_billdetail_money_textview);

		float money = bill.getMoney();
		if(bill.isOutgoings()) {
			textView.setTextColor(getResources().getColor(R.color.finance_outgoings));
			TextView statusView = (TextView) findViewById(R.id.shop_finance_billdetail_moneystatus_textview);
			statusView.setText(bill.getMoneyStatus());
			statusView.setTextColor(getResources().getColor(bill.getMoneyStatusColor()));
		} else {
			textView.setTextColor(getResources().getColor(R.color.finance_income));
			// Income bills show no money status: the status row and the view
			// ViewUtil.getNextSibling gives for it are both hidden.
			View itemView = (View) findViewById(R.id.shop_finance_billdetail_moneystatus_textview).getParent();
			itemView.setVisibility(View.GONE);
			ViewUtil.getNextSibling(itemView).setVisibility(View.GONE);
		}

		// The amount gets two decimals after the yuan sign, so 12.5 becomes ¥12.50.
		textView.setText(String.format("¥%.2f", money));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_finance_billdetail);

		bill = (Bill) getIntent().getSerializableExtra("param_bill");
		if(bill == null) {
			finish();
		} else {
			showBill();
		}
	}
}
