/*
 * Collects the entity-verification form: owner name, phone, store name, stall region and
 * verification method. On creation it fills the fields from a locally stored CertifiCateDetails
 * record, or asks CertificateApi for the details when none is stored. The region arrives from
 * EntityStallAdressActivity through onActivityResult, and the method comes from VerifyWayDialog.
 * Tapping next runs the field checks in order and stops at the first failure with a toast. Only
 * when every check passes, and the store name is at most 20 characters, is the name sent to the
 * server through checkStoreName.
 */
package com.brivaza.seller.ui.activity.shopmanager.new_certificate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brivaza.seller.R;
import com.brivaza.seller.api.CertificateApi;
import com.brivaza.seller.model.shop.new_certificate.CertifiCateDetails;
import com.brivaza.seller.model.shop.new_certificate.CertifiCateDetailsDao;
import com.brivaza.seller.ui.dialog.VerifyWayDialog;
import com.brivaza.seller.ui.activity.BaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 实体认证-填写信息
 */
public class EntityVerifyBodysActivity extends BaseActivity implements View.OnClickListener {


	/**负责人姓名*/
	EditText ownerNameView;
	/**电话*/
	EditText phoneView;
	/**企业名称(商铺名称)*/
	EditText storeNameView;
	/**摊位区域*/
	private TextView regionView;
	/**实体认证的认证方式*/
	TextView verifyWayView;
	/**区域id*/
	int regionId;
	/**是否有市场*/
	int hasMarket;
	/**
	 * Stall number and the area and market fields below hold whichever values were written last,
	 * by bindDetails or by the area picker result.
	 */
	String stallNumber;
	/**
	 * Verification method code; bindDetails shows a label for 2 (business licence), 3 (lease
	 * contract) and 4 (brand certificate).
	 */
	int verifyWay;
	String areaName;
	String marketName;
	int id;
	/**是否能提交的标志*/
	boolean canSubmit = false;
	/**市场id*/
	String marketId;
	/**认证方式选择弹窗*/
	private VerifyWayDialog verifyWayDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The dialog is built once, but its listener is attached anew on every tap of the method
		// row.
		verifyWayDialog = new VerifyWayDialog(this);
		setContentView(R.layout.activity_verify_fill_infos);
		getTopBar().setTitle("实体认证");
		ownerNameView = (EditText) findViewById(R.id.etv_fill_real_name);
		phoneView = (EditText) findViewById(R.id.etv_fill_phone);
		storeNameView = (EditText) findViewById(R.id.etv_fill_stall_name);
		findViewById(R.id.btn_next_step).setOnClickListener(this);
		regionView = (TextView) findViewById(R.id.tv_stall_area);
		verifyWayView = (TextView) findViewById(R.id.tv_verify_way);
		findViewById(R.id.lly_choose_verify_way).setOnClickListener(this);
		findViewById(R.id.lly_choose_stall_area).setOnClickListener(this);
		// The local record takes precedence: the network is asked only when the DAO returns null.
		CertifiCateDetailsDao dao = new CertifiCateDetailsDao(this);
		CertifiCateDetails details = dao.queryCertifiCateDetails();
		if (details != null) {
			bindDetails(details);
		} else {
			new CertificateApi(this).getCertificateDetails(new LoadDetailsCallback(this));
		}
	}

	/**
	 * 填充字段信息
	 * @param details 待填充数据的实体
	 */
	void bindDetails(CertifiCateDetails details) {
		id = details.getId();
		stallNumber = details.getAddress();
		// Integer.parseInt throws NumberFormatException if area_id is null or not numeric, so the
		// details must carry a numeric area id.
		regionId = Integer.parseInt(details.getArea_id());
		stallNumber = details.getAddress();
		String hasMark = details.getType();
		// A missing or empty type counts as 0; for example "" gives 0 and "1" gives 1.
		hasMarket = Integer.parseInt((hasMark == null || hasMark.isEmpty()) ? "0" : hasMark);
		areaName = details.getRegion_string();
		marketName = details.getMarket_string();
		marketId = details.getMarket_id();
		regionView.setText(details.getRegion_string());
		ownerNameView.setText(details.getOwner_name());
		storeNameView.setText(details.getStore_name());
		phoneView.setText(details.getTel());
		// Codes other than 2, 3 or 4 leave the label unchanged but are still stored in the field.
		int verifyWay = details.getmVerifyWay();
		if (verifyWay == 2) {
			verifyWayView.setText("使用营业执照认证");
		} else if (verifyWay == 3) {
			verifyWayView.setText("使用租赁合同认证");
		} else if (verifyWay == 4) {
			verifyWayView.setText("使用品牌认证书认证");
		}
		this.verifyWay = verifyWay;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			//选择摊位区域
			case R.id.lly_choose_stall_area:
				Intent intent = new Intent(this, EntityStallAdressActivity.class);
				startActivityForResult(intent, 1);
				break;
			//选择认证方式
			case R.id.lly_choose_verify_way:
				verifyWayDialog.setListener(new VerifyWaySelectedListener(this));
				verifyWayDialog.show();
				break;
			case R.id.btn_next_step:
				boolean valid = true;
				if (checkNotEmpty(ownerNameView, "请输入真实姓名")) {
					String phone = phoneView.getText().toString().trim();
					// Accepts exactly 11 digits starting with 13 and any digit, 15 and any digit
					// but 4, or 18 followed by 0, 3 or 5 to 9; for example 13812345678 passes,
					// while 15412345678 and 17012345678 fail.
					String reg = "^((13[0-9])|(15[^4,\\D])|(18[0,3,5-9]))\\d{8}$";
					Pattern p = Pattern.compile(reg);
					Matcher m = p.matcher(phone.trim());
					boolean phoneValid;
					if (!m.matches()) {
						Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
						phoneValid = false;
					} else {
						phoneValid = true;
					}
					// Because of short-circuiting, once one check fails the later ones do not run,
					// so each tap shows at most one toast from these checks.
					if (!phoneValid || !checkNotEmpty(storeNameView, "请输入企业名称")
							|| !checkFilled(regionView, getResources().getString(R.string.choose_stall_adress))
							|| !checkFilled(verifyWayView, getResources().getString(R.string.choose_verify_way))) {
						valid = false;
					}
				} else {
					valid = false;
				}
				canSubmit = valid;
				// The length limit is checked separately from the other checks: a 21-character
				// name shows this toast and sends nothing, even when canSubmit is true. Length
				// counts UTF-16 units.
				if (storeNameView.getText().toString().length() > 20) {
					showToast("企业名称不能超过20个字符");
				} else if (canSubmit) {
					CertificateApi certificateApi = new CertificateApi(this);
					// What happens after the name check is left to CheckStoreNameCallback.
					certificateApi.checkStoreName(storeNameView.getText().toString(), new CheckStoreNameCallback(this));
				}
				break;
			default:
				break;
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked; result code 1 with data is read as a picked stall area,
		// and missing int extras default to 0.
		if (resultCode == 1 && data != null) {
			areaName = data.getStringExtra("choose_area");
			regionView.setText(areaName);
			regionId = data.getIntExtra("choose_regionID", 0);
			hasMarket = data.getIntExtra("has_market", 0);
			stallNumber = data.getStringExtra("stall_number");
			marketName = data.getStringExtra("choose_market");
			marketId = data.getStringExtra("market_id");
		} else if (resultCode == 1246) {
			finish();
		}
	}

	static String getTrimmedText(TextView view) {
		return view.getText().toString().trim();
	}

	/**
	 * Trims the text first, so whitespace alone fails; on failure it shows the given toast and
	 * returns false.
	 */
	private boolean checkNotEmpty(TextView tv, String toast) {
		String content = tv.getText().toString().trim();
		boolean flag = false;
		if (content != null && !content.isEmpty()) {
			flag = true;
		} else {
			Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
		}
		return flag;
	}

	/**
	 * Text equal to the toast string itself counts as not yet chosen, so a row still showing that
	 * prompt fails. Any other text must also be non-empty, and the same string serves as the
	 * toast.
	 */
	private boolean checkFilled(TextView tv, String toast) {
		boolean flag = false;
		String content = tv.getText().toString().trim();
		if (!content.equals(toast)) {
			flag = checkNotEmpty(tv, toast);
		} else {
			// Only a prompt that mentions a mobile number is replaced with the phone-format
			// message.
			if (toast.contains("手机")) {
				toast = "请输入正确的手机号码";
			}
			Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
		}
		return flag;
	}

}
