package com.brivaza.seller.business.shopnewcertificate;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.business.shopcertificate.activity.PictureHolderActivity;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.common.view.TextImageView;
import com.brivaza.seller.init.AppManager;
import com.brivaza.seller.model.shop.new_certificate.CertifiCateDetails;
import com.brivaza.seller.model.shop.new_certificate.CertifiCateDetailsDao;
import com.brivaza.sellerbuyer.net.RequestCallback;
import com.brivaza.sellerbuyer.net.UploadTask;

import java.io.File;
import java.util.ArrayList;

public class EntitySumbitPhotoActivity extends PictureHolderActivity implements
		View.OnClickListener {

	/** details passed in the intent, completed and submitted in {@link #uploadDetails()} */
	private CertifiCateDetails details;

	/** read from the intent in {@link #onCreate} */
	private int verifyWay;

	/** upload prompt matching {@link #verifyWay} */
	private String verifyWayName;

	/** initialized in {@link #initViews()}, which is also responsible for populating its text*/
	private TextView verifyWayView;

	CustomProgressDialog loadingDialog;
	
	/** set as member variable for cancellation when this Activity is destroyed */
	private UploadTask uploadTask;

	/** images attached to the details in {@link #uploadDetails()} */
	ArrayList<String> imagePaths = new ArrayList<String>();

	/**
	 * initialized in {@link #onCreate}, posted to {@link #handler} once the
	 * pictures have been chosen
	 */
	SubmitPollRunnable submitTask;

	Handler handler = new SubmitPhotoHandler(this);

	boolean submitting = false;

	int pictureIndex = 0;

	/** obtained from {@link CertificateService#getInstance} in {@link #onCreate} */
	private CertificateService loader;

	/** callback for the picture uploads */
	private RequestCallback uploadCallback = new PhotoUploadListener(this);

	/**
	 * set text to correspond to {@link #verifyWay}
	 * @param view - the TextView above which the Photo goes
	 */
	private void setVerifyWayText(TextView view) {
		// Values other than 2, 3 or 4 leave verifyWayName null and the view's text unchanged.
		if (verifyWay == 2) {
			verifyWayName = "上传营业执照";
			view.setText(verifyWayName);
		} else if (verifyWay == 3) {
			verifyWayName = "上传租赁合同";
			view.setText(verifyWayName);
		} else if (verifyWay == 4) {

			verifyWayName = "上传品牌认证书";
			view.setText("上传品牌认证书");
		}

	}

	/** called once from {@link #onCreate(Bundle)} */
	private void initViews() {
		getTopBarHelper().setTitle("实体认证");
		findViewById(R.id.btn_submit_request).setOnClickListener(this);
		verifyWayView = (TextView) findViewById(R.id.tv_verify_way);
		setVerifyWayText(verifyWayView);
		addPictureSlots(0, new int[]{R.id.img_userIdCard_front,
				R.id.img_userIdCard_back});
		addPictureView(1, R.id.img_stallIdCard_front);
	}

	/**
	 * Validates whether all needed images have been chosen or not before making
	 * any api calls
	 * called only from {@link #onClick(View)}
	 */
	private void submitIfValid() {

		// Key 0 holds the two ID card slots, and both must be filled.
		if (getPicturesByKey(0).size() != 2) {
			showLongToast("请选择身份证的正面和反面照片");
			return;
		}

		if (getPicturesByKey(1).isEmpty()) {
			showLongToast("请" + verifyWayName);
		} else {
			if (loadingDialog == null) {
				loadingDialog = CustomProgressDialog.create(this, "",
						"提交数据需要一段时间，" +getString(R.string.general_wait));
				// Not cancellable, so the user cannot dismiss it while the delayed submit is
				// pending.
				loadingDialog.setCancelable(false);
			}
			loadingDialog.show();
			// The submit task runs 1 * 1000 = 1000 ms later on the handler.
			handler.postDelayed(submitTask, 1 * 1000);

		}
	}

	/**
	 * Saves the details with their images and submits them
	 */
	final void uploadDetails() {
		details.setImage(imagePaths);
		// Type "0" means not in a market, so no market id is sent.
		if ("0".equals(details.getType())) {
			details.setMarket_id("");
		}
		// Stored before submitting, so the stall address screen can refill its form from this
		// record.
		saveDetails();

		loader.submitCertificate(details, verifyWay,
				new SubmitResultCallback(this));

	}

	/**
	 * store the details locally, updating an existing record
	 * called only from {@link #uploadDetails()}
	 */
	private void saveDetails() {
		CertifiCateDetailsDao detailsDAO = new CertifiCateDetailsDao(this);
		if (detailsDAO.queryCertifiCateDetails() != null) {
			// if the details already exist in the database
			detailsDAO.upDate(details);
		} else {
			detailsDAO.add(details);
		}
	}

	@Override
	public void onPictureCleared(ImageView button) {
	}

	/**
	 * Called after the user has selected a picture. Starts an upload in the
	 * background using {@link #uploadTask}
	 * @param view - The imageView which has been selected
	 */
	@Override
	public void onPictureReady(boolean result, File file, String error, ImageView view) {
		super.onPictureReady(result, file, error, view);
		switch (view.getId()) {
		case R.id.img_userIdCard_front:
			// Maps the slot to an index: 0 for the ID card front, 1 for the back, 2 for the stall
			// picture; any other view keeps the previous index.
			pictureIndex = 0;
			break;
		case R.id.img_userIdCard_back:
			pictureIndex = 1;
			break;
		case R.id.img_stallIdCard_front:
			pictureIndex = 2;
			break;
		default:
			break;

		}

		// Each pick starts a new upload; uploadTask keeps only the latest one, and only that one
		// is cancelled in onDestroy.
		uploadTask = loader.uploadFile(this, file, uploadCallback);
		((TextImageView) view)
				.setTextColor(getResources().getColor(android.R.color.white));
		((TextImageView) view).setColorFilter(getResources().getColor(
				R.color.verify_color_filter));
		((TextImageView) view).setText("重新上传");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// 1246 is the code EntitySumbitResultActivity sets when it closes, so this screen passes
		// it on and closes as well.
		if (resultCode == 1246) {
			setResult(resultCode);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.btn_submit_request:
			submitIfValid();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sumbit_idpic);
		// initViews replaces this title.
		getTopBarHelper().setTitle("填写地址");
		submitTask = new SubmitPollRunnable(this);

		Bundle bundle = getIntent().getExtras();
		// Both "verifyway" and "sumbitdata" must be present; without them getExtras or details is
		// null and the following lines throw.
		verifyWay = getIntent().getExtras().getInt("verifyway");
		details = (CertifiCateDetails) bundle.getSerializable("sumbitdata");
		details.setUserId(AppManager.getSession().getUser().getUid());
		details.setmVerifyWay(verifyWay);
		loader = CertificateService.getInstance(EntitySumbitPhotoActivity.this);
		initViews();
	}

	@Override
	protected void onDestroy() {
		if (uploadTask != null
				&& !uploadTask.getStatus()
						.equals(AsyncTask.Status.FINISHED)) {
			// Cancels an unfinished upload so it does not keep running after this screen is gone.
			uploadTask.cancel(true);
		}
		super.onDestroy();
	}

}
