/*
 * Edits a shop's business card, meaning its contact fields, address, remark and up to four bank
 * accounts, and submits it through ShopService. onCreate registers the form fields, copies the
 * CardInfo passed in the intent (or a new one) into them and draws the bank rows with
 * addLeftBackButton. The add row opens ShopCardBankSelectActivity, a bank row opens
 * ShopCardBankInfoActivity with its index, and onActivityResult appends or replaces the entry in
 * cardInfo before redrawing. A long press stores the row index in selectedBankIndex and shows a
 * dialog whose buttons go to a DeleteBankListener. The title-bar submit button validates the
 * fields, then sends cardInfo with an encoded JSON list of bank additions, updates and deletions.
 */
package com.brivaza.seller.ui.activity.shopmanager;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.lib.util.KeyboardUtil;
import com.brivaza.lib.util.SpanUtils;
import com.brivaza.seller.R;
import com.brivaza.seller.api.ShopService;
import com.brivaza.seller.model.shop.BankCardInfo;
import com.brivaza.seller.model.shop.CardInfo;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.login.PhoneValidator;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.seller.ui.view.shop.ShopFormFieldLayout;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;
import java.util.regex.Pattern;

@PageAnalytics
public class ShopCardEditActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {

    private ShopService shopService;

    /**
     * Filled by addFormField in onCreate. findFormField searches this list by view id and returns
     * null for an id that was never registered.
     */
    private ArrayList<ShopFormFieldLayout> formFields;
	private LinearLayout bankListLayout;
	private EditText remarkEdit;
    private EditText addressEdit;
	private AlertDialog deleteDialog;
	/**
	 * Index into cardInfo's bank list of the row last long-pressed. onLongClick sets it before the
	 * delete dialog is shown.
	 */
	int selectedBankIndex;

	CardInfo cardInfo;
	/**
	 * Banks to report as deleted. submitForm sends a type 3 record only for entries with a
	 * positive id, so entries without a stored id add nothing. It is created at the end of
	 * onCreate.
	 */
	ArrayList<BankCardInfo> deletedBankInfos;
	/**
	 * Created on the first submit and reused for later submits.
	 */
	LoadingDialog waitDialog;

	private void addFormField(int layoutId) {
		ShopFormFieldLayout field = (ShopFormFieldLayout) findViewById(layoutId);
		field.setOnClickListener(this);
		formFields.add(field);
	}

	private ShopFormFieldLayout findFormField(int layoutId) {
		for (ShopFormFieldLayout field : formFields) {
			if (field.getId() == layoutId) {
				return field;
			}
		}
		return null;
	}

	/**
	 * Rebuilds the bank rows. The last child of bankListLayout is always kept, so every earlier
	 * row is removed first. Each new row is then inserted at childCount - 1, just ahead of that
	 * child, so with two banks the children end up as bank 0, bank 1, then the kept child.
	 */
	final void addLeftBackButton() {
		while (bankListLayout.getChildCount() > 1) {
			bankListLayout.removeViewAt(0);
		}

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		for (int i = 0; i < cardInfo.getBankInfo().size(); i++) {
			BankCardInfo bankCardInfo = cardInfo.getBankInfo().get(i);
			ShopFormFieldLayout field = new ShopFormFieldLayout(this, null);
			field.getContentView().setSingleLine();
			field.getContentView().setEllipsize(TextUtils.TruncateAt.END);
			field.setLabel(bankCardInfo.getBankName());
			field.setContent(bankCardInfo.getPayee() + " " + bankCardInfo.getAccount());
			ImageLoader2.displayImage(bankCardInfo.getBankImg(), field.addLeadingIcon());
			// The tag holds the list index, which onClick and onLongClick parse back. A non-null
			// tag is what sends onClick down the bank-row path.
			field.setTag(i);
			field.setOnClickListener(this);
			field.setOnLongClickListener(this);
			bankListLayout.addView(field, bankListLayout.getChildCount() - 1, layoutParams);
		}
	}

	private void submitForm() {
		// Allows only digits, hyphen, space, plus, asterisk, hash and comma. Because of the *, an
		// empty string also matches, so tel and fax may be left blank.
		Pattern phonePattern = Pattern.compile("^[\\d\\-\\x20\\+\\*\\#\\,]*$");

		String mobile = findFormField(R.id.shop_card_edit_mobile_layout).getValue().trim();
		// Mobile is optional, and an empty value skips the PhoneValidator check.
		if (mobile.length() > 0 && !PhoneValidator.isMobile(mobile)) {
			showToastById(R.string.shop_card_edit_mobile_tip);
			return;
		}

		String tel = findFormField(R.id.shop_card_edit_tel_layout).getValue().trim();
		if (!phonePattern.matcher(tel).matches()) {
			showToastById(R.string.shop_card_edit_phone_tip);
			return;
		}

		String fax = findFormField(R.id.shop_card_edit_fax_layout).getValue().trim();
		if (!phonePattern.matcher(fax).matches()) {
			showToastById(R.string.shop_card_edit_fax_tip);
			return;
		}

		String email = findFormField(R.id.shop_card_edit_mail_layout).getValue().trim();
		if (email.length() > 0 && !Pattern.matches("^\\w+([-|\\.]\\w+)*@(\\w+(-\\w++)?\\.)+[a-zA-Z]{2,}$", email)) {
			showToastById(R.string.shop_card_edit_email_tip);
			return;
		}

		String qq = findFormField(R.id.shop_card_edit_qq_layout).getValue().trim();
		// Requires five or more digits with no leading zero: 10001 passes, while 01234 and 1234
		// fail.
		if (qq.length() > 0 && !Pattern.matches("^[1-9]\\d{4,}$", qq)) {
			showToastById(R.string.shop_card_edit_qq_tip);
			return;
		}

		String truename = findFormField(R.id.shop_card_edit_truename_layout).getValue().trim();
		String address = addressEdit.getText().toString().trim();
		String remark = remarkEdit.getText().toString().trim();
		// Values are written into cardInfo only after every check has passed, so a rejected submit
		// leaves it unchanged.
		cardInfo.setRealName(truename);
		cardInfo.setMobile(mobile);
		cardInfo.setTel(tel);
		cardInfo.setFax(fax);
		cardInfo.setEmail(email);
		cardInfo.setQq(qq);
		cardInfo.setUserAddress(address);
		cardInfo.setRemark(remark);

		JsonArray jsonArray = new JsonArray();
		for (BankCardInfo bankCardInfo : cardInfo.getBankInfo()) {
			JsonObject jsonObject = new JsonObject();
            // A positive id marks a bank that is already stored, which is sent as type 2 with its
            // id. Any other bank goes as type 1 without an id, and both kinds carry bankId,
            // account and payee.
            if (bankCardInfo.getId() > 0) {
                jsonObject.addProperty("type", 2);
                jsonObject.addProperty("id", bankCardInfo.getId());
            } else {
                jsonObject.addProperty("type", 1);
            }
			jsonObject.addProperty("bankId", bankCardInfo.getBankId());
			jsonObject.addProperty("account", bankCardInfo.getAccount());
			jsonObject.addProperty("payee", bankCardInfo.getPayee());
			jsonArray.add(jsonObject);
		}
        for (BankCardInfo bankCardInfo: deletedBankInfos) {
            if (bankCardInfo.getId() > 0) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("type", 3);
                jsonObject.addProperty("id", bankCardInfo.getId());
                jsonArray.add(jsonObject);
            }
        }
		String bankJson = SpanUtils.encode(jsonArray.toString());
        KeyboardUtil.hideSoftInput(this);
        if (waitDialog == null) {
            waitDialog = LoadingDialog.create(this, null, getString(R.string.general_wait));
        }
        waitDialog.show();
        shopService.saveCardInfo(cardInfo, bankJson, new SaveCardCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked here. A missing or negative bankIndex appends the bank,
		// any other index replaces that entry, and the rows are then redrawn.
		if (resultCode == RESULT_OK) {
			BankCardInfo bankInfo = (BankCardInfo) data.getSerializableExtra("bankInfo");
			if (bankInfo != null) {
				int bankIndex = data.getIntExtra("bankIndex", -1);
				if (bankIndex < 0) {
					cardInfo.getBankInfo().add(bankInfo);
				} else {
					cardInfo.getBankInfo().set(bankIndex, bankInfo);
				}
				addLeftBackButton();
			}
		}
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if (tag != null) {
			// addLeftBackButton tags bank rows with their index. That index picks the entry sent
			// to ShopCardBankInfoActivity under request code 1, which comes back as the index to
			// replace.
			int index = Integer.parseInt(tag.toString());
			Intent intent = new Intent(this, ShopCardBankInfoActivity.class);
			intent.putExtra("bankInfo", cardInfo.getBankInfo().get(index));
			intent.putExtra("bankIndex", index);
			startActivityForResult(intent, 1);
		} else {
			switch (v.getId()) {
				case R.id.shop_card_edit_truename_layout:
				case R.id.shop_card_edit_mobile_layout:
				case R.id.shop_card_edit_tel_layout:
				case R.id.shop_card_edit_fax_layout:
				case R.id.shop_card_edit_mail_layout:
				case R.id.shop_card_edit_qq_layout:
				case R.id.shop_card_edit_address_layout:
				case R.id.shop_card_edit_remark_layout:
					findFormField(v.getId()).requestEditFocus();
					break;
				case R.id.shop_card_edit_bank_add_layout:
					// At most four banks are allowed: with four already in the list, a toast is
					// shown instead of opening the picker.
					if (cardInfo.getBankInfo().size() >= 4) {
						showToastById(R.string.shop_card_edit_bank_add_tip);
					} else {
						Intent intent = new Intent(this, ShopCardBankSelectActivity.class);
						startActivityForResult(intent, 0);
					}
					break;
				// Any other untagged view, such as the title-bar submit TextView, which is given
				// no id, submits the form.
				default:
					submitForm();
					break;
			}
		}
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        shopService = new ShopService(this);
		setContentView(R.layout.activity_shop_card_edit);

		TitleBar titleBar = getCustomTitle();
		titleBar.setTitle(R.string.shop_card_edit_title);
		TextView submitButton = new TextView(this);
		submitButton.setText(R.string.public_submit);
		submitButton.setTextAppearance(this, R.style.TopBar_Menu);
		submitButton.setGravity(Gravity.CENTER_VERTICAL);
		submitButton.setOnClickListener(this);
		titleBar.setRightView(submitButton);

		formFields = new ArrayList<ShopFormFieldLayout>();
		addFormField(R.id.shop_card_edit_truename_layout);
		addFormField(R.id.shop_card_edit_mobile_layout);
		addFormField(R.id.shop_card_edit_tel_layout);
		addFormField(R.id.shop_card_edit_fax_layout);
		addFormField(R.id.shop_card_edit_mail_layout);
		addFormField(R.id.shop_card_edit_qq_layout);
		addFormField(R.id.shop_card_edit_address_layout);
		addFormField(R.id.shop_card_edit_bank_add_layout);
		addFormField(R.id.shop_card_edit_remark_layout);

		findFormField(R.id.shop_card_edit_bank_add_layout).addLeadingIcon().setImageResource(R.drawable.icon_add_01);

		bankListLayout = (LinearLayout) findViewById(R.id.shop_card_edit_bank_list_layout);
		remarkEdit = (EditText) findViewById(R.id.shop_card_edit_remark_edt);
		addressEdit = (EditText) findViewById(R.id.shop_card_edit_address_edt);

        // Removes every colon from each registered field's label.
        for (ShopFormFieldLayout formField : formFields) {
            String label = formField.getLabelView().getText().toString();
            formField.setLabel(label.replace(":", ""));
        }

		// 调整“备注”字段的特殊样式
		findFormField(R.id.shop_card_edit_remark_layout).getContentView().setGravity(Gravity.LEFT);
		// The inner layout is looked up inside the remark field, so only that field's content area
		// is resized and padded.
		View contentLayout = findFormField(R.id.shop_card_edit_remark_layout).findViewById(R.id.shop_form_field_layout);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
		layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		contentLayout.setLayoutParams(layoutParams);
		contentLayout.setPadding(KeyboardUtil.dpToPx(this, 16.0F), KeyboardUtil.dpToPx(this, 12.0F), 0, 0);
		findFormField(R.id.shop_card_edit_remark_layout).findViewById(R.id.shop_form_field_label_textview).setVisibility(View.GONE);

		// Without a cardInfo extra, the screen starts from a new CardInfo.
		cardInfo = (CardInfo) getIntent().getSerializableExtra("cardInfo");
		if (cardInfo == null) {
			cardInfo = new CardInfo();
		}
		findFormField(R.id.shop_card_edit_truename_layout).setContent(cardInfo.getRealName());
		findFormField(R.id.shop_card_edit_mobile_layout).setContent(cardInfo.getMobile());
		findFormField(R.id.shop_card_edit_tel_layout).setContent(cardInfo.getTel());
		findFormField(R.id.shop_card_edit_fax_layout).setContent(cardInfo.getFax());
		findFormField(R.id.shop_card_edit_mail_layout).setContent(cardInfo.getEmail());
		findFormField(R.id.shop_card_edit_qq_layout).setContent(cardInfo.getQq());
		findFormField(R.id.shop_card_edit_address_layout).setContent(cardInfo.getUserAddress());
		findFormField(R.id.shop_card_edit_remark_layout).setContent(cardInfo.getRemark());
        // The address and remark edits are filled directly because submitForm reads these two
        // values from addressEdit and remarkEdit, not through findFormField.
        addressEdit.setText(cardInfo.getUserAddress());
        remarkEdit.setText(cardInfo.getRemark());
		addLeftBackButton();
		deletedBankInfos = new ArrayList<BankCardInfo>();
	}

	@Override
	protected void onDestroy() {
        shopService.cancelRequests();
		super.onDestroy();
	}

	@Override
	public boolean onLongClick(View v) {
		// Only bank rows are given this listener, so the tag is always their list index.
		selectedBankIndex = Integer.parseInt(v.getTag().toString());
		// The dialog is built once and reused. One DeleteBankListener serves both buttons, and the
		// pressed row is left in selectedBankIndex.
		if (deleteDialog == null) {
			DeleteBankListener deleteListener = new DeleteBankListener(this);
			deleteDialog = new AlertDialog.Builder(this).setTitle(R.string.shop_card_edit_bank_delete_tip).setPositiveButton(R.string.general_delete, deleteListener).setNegativeButton(R.string.general_cancel, deleteListener).setCancelable(true).create();
		}
		deleteDialog.show();
		// Returning true consumes the long press, so no click follows it.
		return true;
	}
}
