/*
 * Collects the owner name, phone, company name, stall area and verification way, then has the
 * server check the company name before the photo step. On creation the fields are filled from a
 * locally saved CertifiCateDetails, or from the server through VerifyWayCallback when none is
 * saved; both paths end in fillDetails. The area comes back from EntityStallAdressActivity in
 * onActivityResult, and the way comes from VerifyWayDialog through VerifyWayChooseListener. submit
 * validates the fields in order and only then calls checkStoreName. StallNameCheckCallback then
 * reads the fields directly and opens the photo step while formValid is true.
 */
package com.brivaza.seller.business.shopnewcertificate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.common.dialog.VerifyWayDialog;
import com.brivaza.seller.model.shop.new_certificate.CertifiCateDetails;
import com.brivaza.seller.model.shop.new_certificate.CertifiCateDetailsDao;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 实体认证
 * 
 */
public class EntityVerifyBodysActivity extends BaseActivity implements
		View.OnClickListener {
	EditText ownerNameEdit;
	EditText phoneEdit;
	EditText stallNameEdit;
	TextView verifyWayText;
	int areaId;
	private TextView regionText;
	int marketType;
	int verifyWay;
	String stallNumber;
	String regionName;
	String marketName;
	String marketId;
	int id;
	/**
	 * Set by submit and read again by StallNameCheckCallback, which opens the photo step only
	 * while it is true.
	 */
	boolean formValid = false;
	private VerifyWayDialog verifyWayPicker;

	String getTrimmedText(TextView view) {
		return view.getText().toString().trim();
	}
	
	/**
	 * area_id must hold an integer string, since parseInt throws otherwise. An empty or null type
	 * counts as 0. Ways 2, 3 and 4 each set their own label; any other value leaves the label as
	 * it was but is still stored in verifyWay.
	 */
	void fillDetails(CertifiCateDetails details) {
		id = details.getId();
		stallNumber = details.getAddress();
		areaId = Integer.parseInt(details.getArea_id());
		stallNumber = details.getAddress();
		String typeStr = details.getType();
		if (typeStr == null || typeStr.isEmpty()) {
			typeStr = "0";
		}
		marketType = Integer.parseInt(typeStr);
		regionName = details.getRegion_string();
		marketName = details.getMarket_string();
		marketId = details.getMarket_id();
		regionText.setText(details.getRegion_string());
		ownerNameEdit.setText(details.getOwner_name());
		stallNameEdit.setText(details.getStore_name());
		phoneEdit.setText(details.getTel());
		int logoPicture = details.getmVerifyWay();
		if (logoPicture == 2) {
			verifyWayText.setText("使用营业执照认证");
		} else if (logoPicture == 3) {
			verifyWayText.setText("使用租赁合同认证");
		} else if (logoPicture == 4) {
			verifyWayText.setText("使用品牌认证书认证");
		}
		verifyWay = logoPicture;
	}

	private boolean checkNotEmpty(TextView view, String errorContent) {
		boolean valid = false;
		String stringContent = view.getText().toString().trim();
		if (stringContent == null || stringContent.isEmpty()) {
			Toast.makeText(this, errorContent, Toast.LENGTH_SHORT).show();
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * A label that still shows its prompt text counts as unset. If the trimmed text equals
	 * errorContent, a toast is shown, with a fixed phone message when the prompt mentions a phone.
	 * Otherwise the field only has to be non-empty.
	 */
	private boolean checkField(TextView view, String errorContent) {
		boolean valid = false;
		String trimContent = view.getText().toString().trim();
		if (trimContent.equals(errorContent)) {
			String alertContent = errorContent;
			if (alertContent.contains("手机")) {
				alertContent = "请输入正确的手机号码";
			}
			Toast.makeText(this, alertContent, Toast.LENGTH_SHORT).show();
		} else {
			valid = checkNotEmpty(view, errorContent) ? true : false;
		}
		return valid;
	}

	/**
	 * 加载请求信息
	 * 
	 */
	private void loadDetails() {
		CertifiCateDetailsDao detailsDao = new CertifiCateDetailsDao(this);
		CertifiCateDetails details = detailsDao.queryCertifiCateDetails();
		// A locally saved record wins, and the server is asked only when none exists; its answer
		// reaches fillDetails later.
		if (details != null) {
			fillDetails(details);
		} else {
			CertificateService service = new CertificateService(this);
			service.loadCertificateDetails(new VerifyWayCallback(this));
		}
	}
	
	private void initViews() {
		getTopBarHelper().setTitle("实体认证");
		ownerNameEdit = (EditText) findViewById(R.id.etv_fill_real_name);
		phoneEdit = (EditText) findViewById(R.id.etv_fill_phone);
		stallNameEdit = (EditText) findViewById(R.id.etv_fill_stall_name);
		findViewById(R.id.btn_next_step).setOnClickListener(this);
		regionText = (TextView) findViewById(R.id.tv_stall_area);
		verifyWayText = (TextView) findViewById(R.id.tv_verify_way);
		findViewById(R.id.lly_choose_verify_way).setOnClickListener(this);
		findViewById(R.id.lly_choose_stall_area).setOnClickListener(this);
	}
	
	private void showVerifyWayPicker() {
		verifyWayPicker.setListener(new VerifyWayChooseListener(this));
		verifyWayPicker.show();
	}
	
	private void submit() {
		// The && chain stops at the first failed check, so at most one validation toast appears
		// from this chain.
		formValid = checkNotEmpty(ownerNameEdit, "请输入真实姓名")
				&& checkPhone()
				&& checkNotEmpty(stallNameEdit, "请输入企业名称")
				&& checkField(regionText, getResources().getString(
						R.string.choose_stall_adress))
				&& checkField(verifyWayText, getResources().getString(
						R.string.choose_verify_way));
		// The length limit is checked on the untrimmed name even after a failed check. A name of
		// 21 characters blocks submission whatever formValid is.
		if (stallNameEdit.getText().toString().length() > 20) {
			showLongToast("企业名称不能超过20个字符");
		} else if (formValid) {
			submitStallName();
		}
	}

	private void submitStallName() {
		CertificateService service = new CertificateService(this);
		service.checkStoreName(stallNameEdit.getText().toString(),
				new StallNameCheckCallback(this));
	}

	private boolean checkPhone() {
		boolean valid = false;
		String phone = phoneEdit.getText().toString().trim();
		if (!isValidPhone(phone)) {
			Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * 验证手机格式
	 */
	public boolean isValidPhone(String phone) {
		// Eleven digits in all: a 13, 14 or 17 prefix with any third digit, 15 with any third
		// digit but 4, or 18 with any but 4, then eight digits. For example, 13812345678 matches
		// and 15412345678 does not.
		String regex = "^((13[0-9])|(14[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-3,5-9]))\\d{8}$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(phone.trim());
		return m.matches();
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result code 1 with data carries the area picked in EntityStallAdressActivity, with 0 for
		// a missing id or type. 1246, the code EntityVerifyDone.finishWithResult sets, closes this
		// form as well.
		if ((resultCode == 1) && (data != null)) {
			regionName = data.getStringExtra("choose_area");
			regionText
					.setText(regionName);
			areaId = data.getIntExtra("choose_regionID", 0);
			marketType = data.getIntExtra("has_market", 0);
			stallNumber = data.getStringExtra("stall_number");
			marketName = data.getStringExtra("choose_market");
			marketId = data.getStringExtra("market_id");
		} else if (resultCode == 1246) {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lly_choose_stall_area:
			Intent areaIntent = new Intent(this, EntityStallAdressActivity.class);
			startActivityForResult(areaIntent, 1);
			break;
		case R.id.lly_choose_verify_way:
			showVerifyWayPicker();
			break;
		case R.id.btn_next_step:
			submit();
			break;
		default:break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		verifyWayPicker = new VerifyWayDialog(this, true);
		setContentView(R.layout.activity_verify_fill_infos);
		initViews();
		loadDetails();
	}
	
}
