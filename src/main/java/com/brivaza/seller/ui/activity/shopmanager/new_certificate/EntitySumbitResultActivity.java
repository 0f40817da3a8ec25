/*
 * Shows the outcome of an entity verification submission and sends the user either to publish
 * goods or to verify again. The "verify_status" extra (true when absent) chooses the icon, the
 * texts and which button carries which label. Leaving by back, by the toolbar back button or by
 * returning to this screen ends it with result code 1246, which EntitySumbitPhotoActivity passes
 * on so the whole flow closes.
 */
package com.brivaza.seller.ui.activity.shopmanager.new_certificate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.goodsmanager.GoodsAddActivity;

/**
 * 实体认证-审核结果
 */
public class EntitySumbitResultActivity extends
		BaseActivity implements OnClickListener {

	// controls
	private ImageView statusIcon;
	private TextView infoView, resultView, reasonView;
	private Button publishButton, retryButton;

	// data
	private boolean verifyPassed;
	private String reason;
	/**
	 * Skips the first onResume; any later resume means the user came back from a screen opened
	 * here.
	 */
	private boolean resumed = false;

	/**
	 * true opens goods publishing; false shows a still-in-review toast when the verification
	 * passed, or restarts verification when it failed.
	 */
	private void openNext(boolean publishGoods) {
		if (publishGoods) { // 发布商品
			startActivity(new Intent(this, GoodsAddActivity.class));
		} else { // 重新认证
			if (verifyPassed)
				showToast("您还在审核中,请耐心等待");
			else
				startActivity(new Intent(this, EntityVerifyBodysActivity.class));
		}
	}

	final void finishWithResult() {
		// 1246 tells the launching activity to finish as well.
		setResult(1246);
		finish();
	}

	@Override
	public void onBackPressed() {
		finishWithResult();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pbtn_publish_goods:
			// The labels swap with the outcome and so do the arguments, so the button labelled
			// publish goods always passes true and the re-verify button always passes false.
			openNext(!verifyPassed);
			break;
		case R.id.pbtn_retry_verify:
			openNext(verifyPassed);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bodys_verify_result);
		getHeaderBar().setTitle("实体认证");
		// A missing extra counts as passed; only a failure reads the reason from "verify_reason".
		verifyPassed = this.getIntent().getBooleanExtra("verify_status", true);
		if (verifyPassed) {
			reason = "星禾将会在两个工作日之内进行审核";
		} else {
			reason = this.getIntent().getStringExtra("verify_reason");
		}

		getHeaderBar().setTitle("实体认证");
		getHeaderBar().getBackButton().setOnClickListener(new ToolbarClickListener(this));

		publishButton = (Button) findViewById(R.id.pbtn_publish_goods);
		retryButton = (Button) findViewById(R.id.pbtn_retry_verify);
		statusIcon = (ImageView) findViewById(R.id.img_verify_status);
		infoView = (TextView) findViewById(R.id.tv_info);
		resultView = (TextView) findViewById(R.id.tv_result);
		reasonView = (TextView) findViewById(R.id.tv_reason);

		// On failure resultView keeps its layout text and the reason is prefixed; on success the
		// fixed review message is shown.
		if (!verifyPassed) {
			infoView.setText("抱歉");
			reasonView.setText("原因:" + reason);
			publishButton.setText("发布商品");
			retryButton.setText("重新认证");
			statusIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.img_shop_building_failed));
		} else {
			infoView.setText("恭喜");
			resultView.setText("您的认证信息已提交");
			reasonView.setText(reason);
			retryButton.setText("发布商品");
			publishButton.setText("重新认证");
			statusIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.img_shop_building_success));
		}

		// On click
		retryButton.setOnClickListener(this);
		publishButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		// Returning from a screen opened here closes this one with 1246.
		if (resumed)
			finishWithResult();
		resumed = true;
		super.onResume();
	}
}
