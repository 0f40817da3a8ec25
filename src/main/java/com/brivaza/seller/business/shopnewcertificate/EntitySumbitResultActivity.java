/*
 * Shows the outcome of an entity certification submission. The verify_status extra (true by
 * default) picks either success texts and image with a fixed review notice, or failure texts with
 * the verify_reason extra. The two buttons swap labels between the states, and each calls
 * handlePublishAction with a flag. The flag opens the picture dialog, warns that review is
 * pending, or starts EntityVerifyBodysActivity. Pressing back, or resuming a second time, finishes
 * with result code 1246.
 */
package com.brivaza.seller.business.shopnewcertificate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.fast_upload.dialog.PictureSelectDialog;

public class EntitySumbitResultActivity extends BaseActivity implements
		View.OnClickListener {

	private Button publishButton, retryButton;
	/** changed according to {@link #verified} */
	private ImageView statusImage;
	/** texts are set according to {@link #verified} */
	private TextView infoView, resultView, reasonView;

	private String reason;
	/**
	 * True when the submission succeeded; read from verify_status in onCreate and fixed
	 * afterwards.
	 */
	private boolean verified;

	/** see {@link #getUploadDialog()} */
	private PictureSelectDialog uploadDialog;

	/** see {@link #onResume()} */
	private boolean resumedBefore = false;

	private void initViews() {
		getTopBarHelper().setTitle("实体认证");
		getTopBarHelper().getLeftView().setOnClickListener(new ResultClickListener(this));

		publishButton = (Button) findViewById(R.id.pbtn_publish_goods);
		retryButton = (Button) findViewById(R.id.pbtn_retry_verify);
		statusImage = (ImageView) findViewById(R.id.img_verify_status);
		infoView = (TextView) findViewById(R.id.tv_info);
		resultView = (TextView) findViewById(R.id.tv_result);
		reasonView = (TextView) findViewById(R.id.tv_reason);
		updateView();
		retryButton.setOnClickListener(this);
		publishButton.setOnClickListener(this);
	}

	final void finishWithResult() {
		// 1246 is the code on which EntitySumbitPhotoActivity also finishes, so the whole flow
		// closes together.
		setResult(1246);
		finish();
	}

	/** called from {@link #initViews()} */
	private void updateView() {
		// In the failure state resultView keeps its layout text; only the success state sets it.
		if (!verified) {
			infoView.setText("抱歉");
			reasonView.setText("原因:" + reason);

			publishButton.setText("发布商品");
			retryButton.setText("重新认证");

			statusImage.setImageDrawable(getResources().getDrawable(
					R.drawable.img_shop_building_failed));
		} else {
			infoView.setText("恭喜");
			resultView.setText("您的认证信息已提交");
			reasonView.setText(reason);
			// Labels swap here: in success, retryButton reads "publish" and publishButton reads
			// "retry", and onClick mirrors this by passing verified or !verified.
			retryButton.setText("发布商品");
			publishButton.setText("重新认证");
			statusImage.setImageDrawable(getResources().getDrawable(
					R.drawable.img_shop_building_success));
		}
	}

	/**
	 * shows the picture dialog, or else a waiting notice while under review,
	 * or the verification screen
	 */
	public void handlePublishAction(boolean showPictureDialog) {
		// Worked cases from onClick: when not verified, publish passes true (dialog) and retry
		// passes false (verification screen); when verified, retryButton passes true (dialog) and
		// publishButton passes false (review toast).
		if (showPictureDialog) {
			uploadDialog = getUploadDialog();
			uploadDialog.show();
		} else if (verified) {
			// still under review
			showLongToast("您还在审核中,请耐心等待");
		} else {
			startActivity(new Intent(this, EntityVerifyBodysActivity.class));
		}
	}

	/** returns the picture dialog, creating it on first use */
	public PictureSelectDialog getUploadDialog() {
		if (uploadDialog == null) {
			uploadDialog = new PictureSelectDialog(this);
		}
		return uploadDialog;
	}

	@Override
	protected void
			onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded only once the dialog exists, since it is created lazily.
		if (null != uploadDialog) {
			uploadDialog.handleActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// Sets result 1246 before the default back handling, so the caller sees that code.
		finishWithResult();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pbtn_publish_goods:
			handlePublishAction(!verified);
			break;
		case R.id.pbtn_retry_verify:
			handlePublishAction(verified);
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bodys_verify_result);

		getTopBarHelper().setTitle("实体认证");

		// A missing extra counts as success.
		verified = getIntent().getBooleanExtra("verify_status", true);
		if (verified) {
			reason = "衣联将会在两个工作日之内进行审核";
		} else {
			reason = getIntent().getStringExtra("verify_reason");
		}

		initViews();

	}

	@Override
	protected void onResume() {
		// The first onResume follows onCreate; any later one means the user returned from another
		// screen, such as EntityVerifyBodysActivity, so this screen closes with 1246.
		if (resumedBefore) {
			// finish when coming back to this screen
			finishWithResult();
		}
		resumedBefore = true;
		super.onResume();
	}
}
