/*
 * Edits one contact value of the shop: a WeChat or QQ account, an email, or the owner's nickname,
 * chosen by the type extra that newIntent stores under typeKey. onCreate maps that type to a
 * server field name, a hint, an input restriction and a bindType, and pre-fills the input with the
 * current value. saveNumber sends the trimmed input for a given field through
 * ShopService.updateField. addLeftBackButton checks the input's length and sends it through
 * verifyNumber. Both show the loading dialog first and hand the value to their callback object.
 */
package com.brivaza.seller.ui.activity.shopmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.lib.util.SpanUtils;
import com.brivaza.lib.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.api.ShopService;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;

public class ShopBindNum extends BaseActivity {
	/**
	 * Extra key for the account type, shared by newIntent and onCreate.
	 */
	private static String typeKey = "setnum";
	LoadingDialog loadingDialog;
	ShopService shopService;
	EditText numInput;
	private TextView menuView;
	private TextView numTypeView;
	private TitleBar actionBar;
	private String defaultValue;
	String fieldName;
	private int bindType;

	public static Intent newIntent(Context packageContext, String type,
			String contentNum) {
		Intent intent = new Intent(packageContext, ShopBindNum.class);
		intent.putExtra(typeKey, type);
		intent.putExtra("key_content", contentNum);
		return intent;
	}

	/** Submits the entered value for the given field; used by the listener classes. */
	static void saveNumber(ShopBindNum activity, String field) {
		String value = activity.numInput.getText().toString().trim();
		if (TextUtils.isEmpty(value)) {
			ToastUtil.show(activity, "请输入要设置的号码。");
		} else {
			activity.loadingDialog.show();
			// The value is also passed to the callback, so it is available when the reply arrives.
			activity.shopService.updateField(field, value, new BindNumberCallback(activity, value));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopbind_num);
		loadingDialog = LoadingDialog.create(this, "", "数据正在同步中...");
		shopService = new ShopService(this);
		actionBar = getTitleBar();
		menuView = new TextView(this);
		menuView.setText("");
		menuView.setTextAppearance(this, R.style.TopBar_Menu);
		menuView.setGravity(Gravity.CENTER_VERTICAL);
		actionBar.setRightView(menuView);
		menuView.setOnClickListener(new ApplySubmitCallback(this));
		numTypeView = (TextView) findViewById(R.id.num_type);
		numInput = (EditText) findViewById(R.id.input_qqnum);
		Intent intent = getIntent();
		if (intent == null) {
			ToastUtil.show(this, "");
		} else {
			// The recognised types are "weixin", "qq", "email" and "ownerName". Each comparison
			// calls equals on this value, so the type extra must be present.
			String bindAccountType = intent.getStringExtra(typeKey);
			String accountContent = intent.getStringExtra("key_content");
			numInput.setText(accountContent);
			if (bindAccountType.equals("weixin")) {
				numInput.setHint("请输入个人微信账号");
				defaultValue = "";
				fieldName = "wxNumber";
				bindType = 291;
			} else if (bindAccountType.equals("qq")) {
				numInput.setHint("请输入个人QQ账号");
				defaultValue = "";
				fieldName = "qqNumber";
				bindType = 292;
			} else if (bindAccountType.equals("email")) {
				defaultValue = "";
				numInput.setHint("");
				fieldName = "email";
				bindType = 293;
			} else if (bindAccountType.equals("ownerName")) {
				numTypeView.setVisibility(View.VISIBLE);
				numInput.setHint("请输入我的昵称");
				defaultValue = "";
				fieldName = "owner";
				menuView.setId(123123123);
				bindType = 294;
				actionBar.setTitle(defaultValue);
			}
			// The restriction is chosen after the branch. QQ accepts digits only, email uses the
			// email-address variation, and the nickname is capped at 15 characters by a length
			// filter. WeChat keeps the layout's input type.
			if (fieldName.equals("qqNumber")) {
				numInput.setInputType(InputType.TYPE_CLASS_NUMBER);
			} else if (fieldName.equals("email")) {
				numInput.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			} else if (fieldName.equals("owner")) {
				numInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(15) });
			}
			actionBar.setTitle(defaultValue);
		}
	}

	/**
	 * Measures the trimmed input with SpanUtils.getTextLength and accepts lengths from 5 to 15
	 * inclusive. A length of 4 or 16 shows a toast and returns; a length of 5 or 15 goes to
	 * verifyNumber.
	 */
	public final void addLeftBackButton() {
		String qqValue = numInput.getText().toString().trim();
		int length = SpanUtils.getTextLength(qqValue);
		// Emptiness is tested first, so a blank input gets its own toast instead of the range
		// message.
		if (TextUtils.isEmpty(qqValue)) {
			ToastUtil.show(this, "");
		} else {
			if (length < 5 || length > 15) {
				ToastUtil.show(this, "请输入5-15个字符");
				return;
			}
			loadingDialog.show();
			// The value is handed to the listener together with the activity, so it is available
			// when the reply arrives.
			shopService.verifyNumber(qqValue, new ArbitrationImageListener(this,
					qqValue));
		}
	}
}
