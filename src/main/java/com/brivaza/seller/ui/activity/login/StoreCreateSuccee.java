/*
 * Shows the store-creation success screen with two follow-up actions. One button opens
 * EntityVerifyBodysActivity, the other opens GoodsAddActivity to add goods. Back sends the user to
 * the main screen rather than to the screen before.
 */
package com.brivaza.seller.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.MainActivity;
import com.brivaza.seller.ui.activity.goodsmanager.GoodsAddActivity;
import com.brivaza.seller.ui.activity.shopmanager.new_certificate.EntityVerifyBodysActivity;

public class StoreCreateSuccee extends BaseActivity implements View.OnClickListener {

	private TextView attestationButton;
	private TextView goodsButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_store_succee);
		getTitleBar().setTitle("创建店铺成功");
		attestationButton = (TextView) findViewById(R.id.attestation_store_create_success);
		goodsButton = (TextView) findViewById(R.id.goods_store_create_success);
		attestationButton.setOnClickListener(this);
		goodsButton.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		// The default back handling runs first. MainActivity is then started and this screen
		// finished.
		super.onBackPressed();
		startActivity(MainActivity.newIntent(this));
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.attestation_store_create_success:
			// Opens on top of this screen, which stays open underneath.
			Intent intent = new Intent(this, EntityVerifyBodysActivity.class);
			startActivity(intent);
			break;
		case R.id.goods_store_create_success:
			// Passes null as the second argument to newIntent. This screen stays below the new
			// one.
			startActivity(GoodsAddActivity.newIntent(this,null));
			break;

		default:
			break;
		}
	}

}
