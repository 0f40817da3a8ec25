/*
 * Shows a customer passed in the "customer" extra, with the grade name from "grade_name", and
 * opens EditCustomerInfoActivity with the same data when the edit button is tapped.
 */
package com.brivaza.seller.ui.activity.customermanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.util.ImageLoader2;

public class ShowCustomerInfoActivity extends BaseActivity{
	/**
	 * Replaced by the extra in onCreate and forwarded to the edit screen.
	 */
	private String gradeName = "";
	Customer customer = null;
	
	private ImageView portraitView = null;
	private TextView nameView = null;
	private TextView addressView = null;
	private TextView fromView = null;
	private TextView gradeNameView = null;
	private LinearLayout addressLayout = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_customer_info);
		getTitleBar().setTitle("");
		portraitView = (ImageView) findViewById(R.id.customer_info_portrait);
		nameView = (TextView) findViewById(R.id.customer_info_name);
		addressLayout = (LinearLayout) findViewById(R.id.customer_info_address_layout);
		addressView = (TextView) findViewById(R.id.customer_info_address);
		fromView = (TextView) findViewById(R.id.customer_info_from);
		gradeNameView = (TextView) findViewById(R.id.customer_info_grade_name);
		
		((Button) findViewById(R.id.customer_info_edit_button)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The listener reads gradeName and customer at tap time, so it sends the values
				// set further down even though it is registered first. position is always 0.
				Intent intent = new Intent(ShowCustomerInfoActivity.this, EditCustomerInfoActivity.class);
				intent.putExtra("grade_name", gradeName);
				intent.putExtra("position", 0);
				intent.putExtra("customer", customer);
				
				startActivity(intent);
			}
		});
		
		Intent intent = getIntent();
		gradeName = intent.getStringExtra("grade_name");
		customer = (Customer) intent.getSerializableExtra("customer");
		// Without a customer extra the views stay empty.
		if (customer != null) {
			//加载头像
			ImageLoader2.displayRoundedImage(customer.getPortrait(), portraitView, portraitView.getLayoutParams().width/5);
			nameView.setText(customer.getCustomerName());
			// The address row is hidden when the region name is blank after trimming. The text
			// joins the region and the address with no separator.
			String addString = customer.getRegionName().trim();
			addressLayout.setVisibility(addString.length()==0? View.GONE:View.VISIBLE);
			addressView.setText(customer.getRegionName()
					+ customer.getAddress());
			fromView.setText(customer.getCustomerSource());
			gradeNameView.setText(gradeName);
		}
		
	}

	
}
