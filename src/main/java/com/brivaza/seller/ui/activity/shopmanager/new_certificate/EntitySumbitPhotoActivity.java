/*
 * Uploads the identity card front and back plus one verification document photo, then submits the
 * entity verification. onCreate takes the CertifiCateDetails passed as "sumbitdata" and the verify
 * way (2 business licence, 3 lease, 4 brand certificate), then stamps in the current user id. Each
 * picked picture is uploaded right away through uploadImage with uploadCallback. The submit button
 * checks the picture groups, shows a non-cancellable progress dialog and posts submitRunnable to
 * handler after 1000 ms; saveAndSubmit stores the details locally and sends them. Result code 1246
 * from a later screen finishes this one as well.
 */
package com.brivaza.seller.ui.activity.shopmanager.new_certificate;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.AppManager;
import com.brivaza.seller.R;
import com.brivaza.seller.api.CertificateApi;
import com.brivaza.seller.model.shop.new_certificate.CertifiCateDetails;
import com.brivaza.seller.model.shop.new_certificate.CertifiCateDetailsDao;
import com.brivaza.seller.ui.activity.shopmanager.certificate.PictureHolderActivity;
import com.brivaza.seller.ui.view.TextImageView;
import com.brivaza.seller.ui.widget.LoadingDialog;
import com.brivaza.sellerbuyer.callback.UploadCallback;
import com.brivaza.sellerbuyer.callback.UploadTask;

import java.io.File;
import java.util.ArrayList;

/**
 * 实体认证-上传认证图片
 */
public class EntitySumbitPhotoActivity extends
		PictureHolderActivity implements
		OnClickListener {

	private TextView verifyWayView;
	CertificateApi certifyApi;
	CertifiCateDetails details;
	int verifyWay;
	LoadingDialog progressDialog;
	private String verifyWayText;
	private UploadTask uploadTask;

	ArrayList<String> imagePaths = new ArrayList<String>();
	SubmitRunnable submitRunnable;

	/**
	 * Runs the delayed submitRunnable posted by onClick.
	 */
	Handler handler = new UploadHandler(this);
	boolean submitted = false;

	// 当前上传的图片: 0 身份证正面, 1 身份证反面, 2 档口图片
	int photoIndex = 0;

	// 保存认证信息到本地并提交
	private void saveAndSubmit() {
		// For type "0" (not in a market) the market id is blanked before saving and submitting.
		details.setImage(imagePaths);
		if ("0".equals(details.getType())) {
			details.setMarket_id("");
		}
		CertifiCateDetailsDao dao = new CertifiCateDetailsDao(this);
		// Updates the single stored record when one exists, otherwise adds it, so the stall form
		// can prefill from it next time.
		if (dao.queryCertifiCateDetails() != null) {
			dao.upDate(details);
		} else {
			dao.add(details);
		}
		certifyApi.submitCertificate(details, verifyWay, new SubmitCallback(this));
	}

	/**
	 * 选择图片之后，上传图片
	 */
	@Override
	public final void onPictureSelected(boolean success, File file, String path,
			ImageView imageView) {
		// photoIndex follows the view id; any other id keeps the previous index.
		super.onPictureSelected(success, file, path, imageView);
		switch (imageView.getId()) {
		case R.id.img_userIdCard_front:
			photoIndex = 0;
			break;
		case R.id.img_userIdCard_back:
			photoIndex = 1;
			break;
		case R.id.img_stallIdCard_front:
			photoIndex = 2;
			break;
		default:
			break;

		}
		// Each pick starts an upload at once; uploadTask keeps only the latest task, which
		// onDestroy may cancel.
		uploadTask = certifyApi.uploadImage(this, file,
				uploadCallback);
		// The view is cast to TextImageView, so every picture view registered here must be one.
		TextImageView tivImage = (TextImageView) imageView;
		tivImage.setTipColor(getResources().getColor(
				android.R.color.white));
		tivImage.setColorFilter(getResources().getColor(
				R.color.verify_color_filter));
		tivImage.setTipText("重新上传");

	}

	// 图片上传回调
	private UploadCallback uploadCallback = new UploadCallbackImpl(this);

	/**
	 * 认证流程结束时关闭页面
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1246 is the code EntitySumbitResultActivity sets in finishWithResult; passing it on
		// closes this step of the flow too.
		if (resultCode == 1246) {

			setResult(resultCode);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Group 0 must hold exactly two pictures (front and back); group 1 must not be empty, and
		// its toast asks for the document named by verifyWayText.
		case R.id.btn_submit_request:
			// 检查是否上传图片
			if (getPictures(0).size() != 2) {
				showToast("请选择身份证的正面和反面照片");
			} else
			// 检查是否上传认证图片
			if (getPictures(1).isEmpty()) {
				showToast("请" + verifyWayText);
			} else {
				// 在handler里面再发出连接
				if (progressDialog == null) {
					// The progress dialog is created once and cannot be cancelled while the submit
					// runs.
					progressDialog = LoadingDialog.create(this, "",
							"提交数据需要一段时间，" + getString(R.string.general_wait));
					progressDialog.setCancelable(false);
				}
				progressDialog.show();

				// The submit itself happens in submitRunnable one second later.
				handler.postDelayed(submitRunnable, 1000);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sumbit_idpic);
		getHeaderBar().setTitle("填写地址");
		submitRunnable = new SubmitRunnable(this);
		Bundle bundle = getIntent().getExtras();
		// verifyway picks the document label: 2 business licence, 3 lease contract, 4 brand
		// certificate.
		verifyWay = this.getIntent().getExtras().getInt("verifyway");
		details = (CertifiCateDetails) bundle.getSerializable("sumbitdata");
		details.setUserId(AppManager.getInstance().getUser().getUid());
		details.setmVerifyWay(verifyWay);
		certifyApi = CertificateApi.getInstance(this);
		getHeaderBar().setTitle("实体认证");
		findViewById(R.id.btn_submit_request).setOnClickListener(this);
		verifyWayView = (TextView) findViewById(R.id.tv_verify_way);
		// 认证方式
		if (verifyWay == 2) {
			verifyWayText = "上传营业执照";
			verifyWayView.setText(verifyWayText);
		}
		// 租聘合同
		else if (verifyWay == 3) {
			verifyWayText = "上传租赁合同";
			verifyWayView.setText(verifyWayText);
		}
		// 品牌证书
		else if (verifyWay == 4) {
			verifyWayText = "上传品牌认证书";
			verifyWayView.setText("上传品牌认证书");
		}
		// 上传图片
		setPictureGroup(0, new int[] { R.id.img_userIdCard_front,
				R.id.img_userIdCard_back });
		// 认证图片
		setPictureView(R.id.img_stallIdCard_front);
	}

	@Override
	protected void onDestroy() {
		// Cancels an upload that has not finished so it does not outlive the screen.
		if (uploadTask != null
				&& !uploadTask.getStatus().equals(AsyncTask.Status.FINISHED))
			uploadTask.cancel(true);
		super.onDestroy();
	}
}
