/*
 * Lets the seller edit the shop's business card: contact fields, address, remark, and a list of at
 * most four bank cards. The starting data is a serialized CardInfo extra. onCreate builds and
 * registers the form rows in initViews, then loadCardInfo fills them, so that order is required.
 * Bank cards are added or replaced through two sub-screens whose results come back to
 * onActivityResult, and each change is redrawn by refreshBankList. A long-click opens a shared
 * delete dialog. submitCard validates the fields, copies them into cardInfo, encodes bank changes
 * as a typed JSON array, and sends both through ShopManagerApi.
 */
package com.brivaza.seller.business.shopinfomation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.login.util.InputValidator;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.seller.business.shopmanager.view.ShopFormFieldLayout;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.model.shop.BankCardInfo;
import com.brivaza.seller.model.shop.CardInfo;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * 店铺名片编辑界面
 */
@PageAnalytics
public class ShopCardEditActivity extends BaseActivity implements
		OnClickListener, OnLongClickListener {

	/**
	 * Every editable row of the card form, registered in initViews; findFormField only finds
	 * rows in this list.
	 */
	private ArrayList<ShopFormFieldLayout> formFields;

	/**
	 * Registers a form row so that this activity gets its clicks and findFormField can find it;
	 * the cast fails if the id is not a ShopFormFieldLayout.
	 */
	private void addFormField(int viewId) {
		ShopFormFieldLayout formField = (ShopFormFieldLayout) findViewById(viewId);
		formField.setOnClickListener(this);
		formFields.add(formField);
	}

	/**
	 * Linear search by view id that returns null for an id not registered in initViews; callers
	 * dereference the result directly, so they may only pass registered ids.
	 */
	private ShopFormFieldLayout findFormField(int viewId) {
		for (ShopFormFieldLayout formField : formFields) {
			if (formField.getId() == viewId)
				return formField;
		}
		return null;
	}

	/**
	 * 银行卡列表
	 */
	private LinearLayout bankListLayout;
	private EditText remarkEdit;
	private EditText addressEdit;

	/**
	 * Working copy of the card; loadCardInfo guarantees it is non-null, and submitCard writes the
	 * edited fields back into it before sending.
	 */
	CardInfo cardInfo;
	
	CustomProgressDialog waitDialog;

	/**
	 * Request code 1 sends the card at bankIndex together with its index, and onActivityResult
	 * uses a non-negative returned index to replace that entry in place.
	 */
	private void openBankEditor(int bankIndex) {
		Intent intent = new Intent(this, ShopCardBankInfoActivity.class);
		intent.putExtra("bankInfo", cardInfo.getBankInfo().get(bankIndex));
		intent.putExtra("bankIndex", bankIndex);
		startActivityForResult(intent, 1);
	}

	private void initViews() {
		TopBarHelper topBar = getTopBarHelper();
		topBar.setTitleRes(R.string.shop_card_edit_title);

		TextView textView = new TextView(this);
		textView.setText(R.string.public_submit);
		textView.setTextAppearance(this, R.style.TopBar_Menu);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setOnClickListener(this);
		topBar.setRightView(textView);

		// The list has to exist before addFormField runs, and every later findFormField call
		// depends on the rows registered here.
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

		// 添加银行卡按钮
		ImageView addIcon = findFormField(R.id.shop_card_edit_bank_add_layout)
				.addLeadingIcon(-1.0F, false);
		addIcon.setImageResource(R.drawable.icon_add_01);

		bankListLayout = (LinearLayout) findViewById(R.id.shop_card_edit_bank_list_layout);
		remarkEdit = (EditText) findViewById(R.id.shop_card_edit_remark_edt);
		addressEdit = (EditText) findViewById(R.id.shop_card_edit_address_edt);

		// Drops every ASCII colon from each row's label, so a layout label "QQ:" is shown as "QQ".
		for (ShopFormFieldLayout ff : formFields) {
			String label = ff.getLabelView().getText().toString();
			label = label.replace(":", "");
			ff.setLabel(label);
		}

		// 调整备注编辑框的内边距和字对齐方向
		findFormField(R.id.shop_card_edit_remark_layout).getContentView()
				.setGravity(Gravity.LEFT);
		// The remark row's inner layout is switched to wrap_content height so multi-line text can
		// grow, and it is padded 16dp left and 12dp top; the label is hidden on the next
		// statement.
		View editView = findFormField(R.id.shop_card_edit_remark_layout)
				.findViewById(R.id.shop_form_field_layout);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) editView
				.getLayoutParams();
		layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		editView.setLayoutParams(layoutParams);
		editView.setPadding(DensityUtil2.dip2px(this, 16.0F), DensityUtil2.dip2px(
				this, 12.0F), 0, 0);
		findFormField(R.id.shop_card_edit_remark_layout).findViewById(
				R.id.shop_form_field_label_textview).setVisibility(View.GONE);
	}

	/**
	 * Must run after initViews, because it fills rows looked up through findFormField.
	 */
	private void loadCardInfo() {
		Intent intent = getIntent();
		cardInfo = (CardInfo) intent.getSerializableExtra("cardInfo");
		// A missing extra gives an empty card, so the rest of the screen never handles a null
		// cardInfo.
		if (cardInfo == null) {
			cardInfo = new CardInfo();
		}

		findFormField(R.id.shop_card_edit_truename_layout).setContent(
				cardInfo.getRealName());
		findFormField(R.id.shop_card_edit_mobile_layout).setContent(
				cardInfo.getMobile());
		findFormField(R.id.shop_card_edit_tel_layout).setContent(
				cardInfo.getTel());
		findFormField(R.id.shop_card_edit_fax_layout).setContent(
				cardInfo.getFax());
		findFormField(R.id.shop_card_edit_mail_layout).setContent(
				cardInfo.getEmail());
		findFormField(R.id.shop_card_edit_qq_layout).setContent(
				cardInfo.getQq());
		findFormField(R.id.shop_card_edit_address_layout).setContent(
				cardInfo.getUserAddress());
		findFormField(R.id.shop_card_edit_remark_layout).setContent(
				cardInfo.getRemark());

		// Address and remark are also put into their own EditTexts, and submitCard reads those two
		// values from the EditTexts rather than from the row contents.
		addressEdit.setText(cardInfo.getUserAddress());
		remarkEdit.setText(cardInfo.getRemark());

		refreshBankList();
		// Starts an empty list of deleted cards for this editing session; submitCard turns its
		// entries into delete requests.
		removedBankCards = new ArrayList<BankCardInfo>();
	}

	/**
	 * Rebuilds one row per bank card while keeping the layout's last child as a fixed footer.
	 * Every earlier child is removed, and each new row is inserted just before the footer. For
	 * example, with two cards the children become card0, card1, footer.
	 */
	final void refreshBankList() {
		while (bankListLayout.getChildCount() > 1) {
			bankListLayout.removeViewAt(0);
		}

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		for (int i = 0; i < cardInfo.getBankInfo().size(); i++) {
			BankCardInfo bankInfo = cardInfo.getBankInfo().get(i);
			ShopFormFieldLayout layout = new ShopFormFieldLayout(this, null);
			layout.getContentView().setSingleLine();
			layout.getContentView().setEllipsize(TruncateAt.END);

			layout.setLabel(bankInfo.getBankName());
			layout.setContent(bankInfo.getPayee() + " "
					+ bankInfo.getAccount());

			// 加载银行LOGO
			ImageView img = layout.addLeadingIcon(-1.0F, false);
			ImageLoader2.displayImage(bankInfo.getBankImg(), img);

			// The tag is the card's index in cardInfo's bank list; onClick and onLongClick use it
			// to tell bank rows apart, and a full rebuild keeps indices in step after each change.
			layout.setTag(i);
			layout.setOnClickListener(this);
			layout.setOnLongClickListener(this);
			bankListLayout.addView(layout, bankListLayout.getChildCount() - 1,
					layoutParams);
		}
	}

	/**
	 * At four or more cards only a tip is shown; otherwise request code 0 opens bank selection,
	 * and onActivityResult appends the result when it carries no bankIndex.
	 */
	private void addBankCard() {
		final int MAX_ITEMS = 4;
		if (cardInfo.getBankInfo().size() >= MAX_ITEMS) {
			showLongToastResource(R.string.shop_card_edit_bank_add_tip);
		} else {
			Intent intent = new Intent(this, ShopCardBankSelectActivity.class);
			startActivityForResult(intent, 0);
		}
	}

	private ShopManagerApi shopManager;

	/**
	 * Checks run in order: mobile, phone, fax, email, QQ. The first failure shows its toast and
	 * returns before cardInfo is changed. phonePattern accepts any run of digits, hyphens, spaces,
	 * plus, asterisk, hash and comma, including the empty string, so "+86-10 1234,5#" and a blank
	 * field both pass.
	 */
	private void submitCard() {
		Pattern phonePattern = Pattern.compile("^[\\d\\-\\x20\\+\\*\\#\\,]*$");

		// 校验手机号
		String mobile = findFormField(R.id.shop_card_edit_mobile_layout).getContent();
		mobile = mobile.trim();
		// An empty mobile is allowed; only non-empty input goes through InputValidator.
		if (mobile.length() > 0 && !InputValidator.isValidMobile(mobile)) {
			showLongToastResource(R.string.shop_card_edit_mobile_tip);
			return;
		}

		// 校验电话
		String phoneNumber = findFormField(R.id.shop_card_edit_tel_layout)
				.getContent().trim();
		if (!phonePattern.matcher(phoneNumber).matches()) {
			showLongToastResource(R.string.shop_card_edit_phone_tip);
			return;
		}

		// 校验传真
		String fax = findFormField(R.id.shop_card_edit_fax_layout).getContent()
				.trim();
		if (!phonePattern.matcher(fax).matches()) {
			showLongToastResource(R.string.shop_card_edit_fax_tip);
			return;
		}

		// 校验邮箱
		String email = findFormField(R.id.shop_card_edit_mail_layout)
				.getContent().trim();
		if (email.length() > 0
				&& !Pattern
						.matches(
								"^(\\w+[-|\\.])*\\w+@(\\w+(-\\w++)?\\.)+[a-zA-Z]{2,}$",
								email)) {
			showLongToastResource(R.string.shop_card_edit_email_tip);
			return;
		}

		// 校验QQ号码
		String qq = findFormField(R.id.shop_card_edit_qq_layout).getContent()
				.trim();
		// A non-empty QQ must be at least five digits and must not start with 0: "12345" passes,
		// while "01234" and "1234" fail.
		if (qq.length() > 0 && !Pattern.matches("^[1-9]\\d{4,}$", qq)) {
			showLongToastResource(R.string.shop_card_edit_qq_tip);
			return;
		}

		String trueName = findFormField(R.id.shop_card_edit_truename_layout)
				.getContent().trim();
		String address = addressEdit.getText().toString().trim();
		String remark = remarkEdit.getText().toString().trim();

		// cardInfo is only mutated once every check has passed, so a rejected submit leaves the
		// card as it was loaded.
		cardInfo.setRealName(trueName);
		cardInfo.setMobile(mobile);
		cardInfo.setTel(phoneNumber);
		cardInfo.setFax(fax);
		cardInfo.setEmail(email);
		cardInfo.setQq(qq);
		cardInfo.setUserAddress(address);
		cardInfo.setRemark(remark);

		// type: 1 新增, 2 修改, 3 删除
		JsonArray bankArray = new JsonArray();
		// Cards with a positive id are sent as type 2 with their id, and all other cards as type 1
		// with no id; both carry bankId, account and payee.
		for (BankCardInfo bank : cardInfo.getBankInfo()) {
			JsonObject bankItem = new JsonObject();
			if (bank.getId() > 0) {
				bankItem.addProperty("type", 2);
				bankItem.addProperty("id", bank.getId());
			} else {
				bankItem.addProperty("type", 1);
			}
			bankItem.addProperty("bankId", bank.getBankId());
			bankItem.addProperty("account", bank.getAccount());
			bankItem.addProperty("payee", bank.getPayee());
			bankArray.add(bankItem);
		}
		// Removed cards are sent as type 3 with only their id; a removed card without a positive
		// id has no id to send and is skipped.
		for (BankCardInfo bank : removedBankCards) {
			if (bank.getId() <= 0)
				continue;
			JsonObject bankItem = new JsonObject();
			bankItem.addProperty("type", 3);
			bankItem.addProperty("id", bank.getId());
			bankArray.add(bankItem);
		}

		String bankJson = bankArray.toString();
		bankJson = TextColorUtil.processText(bankJson);
		DensityUtil2.hideSoftInput(this);
		// The progress dialog is created on the first submit and reused afterwards.
		if (waitDialog == null) {
			waitDialog = CustomProgressDialog.create(ShopCardEditActivity.this, null,
					getString(R.string.general_wait), false, false);
		}
		waitDialog.show();
		shopManager.editStoreCardInfo(cardInfo, bankJson, 
				new ShopCardEditSaveCallback(this));
	}

	/**
	 * 长按选中的银行卡位置
	 */
	int selectedBankIndex;

	/**
	 * 被删除的银行卡
	 */
	ArrayList<BankCardInfo> removedBankCards;

	/**
	 * Both request codes (0 for a new card, 1 for an edit) are handled the same way. Cancelled
	 * results or results without bankInfo are ignored. A bankIndex of -1 (the default) appends the
	 * card, and any other value replaces the card at that index.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != Activity.RESULT_OK)
			return;

		BankCardInfo bankInfo = (BankCardInfo) data
				.getSerializableExtra("bankInfo");
		if (bankInfo == null)
			return;

		int bankIndex = data.getIntExtra("bankIndex", -1);
		if (bankIndex < 0) {
			cardInfo.getBankInfo().add(bankInfo);
		} else {
			cardInfo.getBankInfo().set(bankIndex, bankInfo);
		}
		refreshBankList();
	}

	@Override
	public void onClick(View v) {
		// Only bank rows are tagged by refreshBankList, so a non-null tag means a bank row and its
		// index.
		Object tag = v.getTag();
		if (tag != null) {
			openBankEditor(Integer.parseInt(tag.toString()));
			return;
		}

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
			addBankCard();
			break;
		// The one view matched by none of the cases, the top-bar submit text created in initViews,
		// ends up here and submits.
		default:
			submitCard();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The API helper must exist before any submit, and onDestroy cancels its requests.
		shopManager = new ShopManagerApi(this);
		setContentView(R.layout.activity_shop_card_edit);
		initViews();
		loadCardInfo();
	}

	@Override
	protected void onDestroy() {
		// Pending requests are cancelled before the activity is torn down.
		shopManager.cancelAll();
		super.onDestroy();
	}

	private AlertDialog deleteDialog;

	@Override
	public boolean onLongClick(View v) {
		// Only bank rows register this listener, so the tag is always set. The index is stored
		// because the same dialog and listener are reused for every long-click.
		selectedBankIndex = Integer.parseInt(v.getTag().toString());

		// The dialog is built once with this activity's confirm listener handling both buttons.
		if (deleteDialog == null) {
			ShopCardDeleteConfirmListener listener = new ShopCardDeleteConfirmListener(this);
			deleteDialog = new AlertDialog.Builder(ShopCardEditActivity.this).setTitle(
					R.string.shop_card_edit_bank_delete_tip).setPositiveButton(
					R.string.general_delete, listener).setNegativeButton(
					R.string.general_cancel, listener).setCancelable(true)
					.create();
		}
		deleteDialog.show();
		// Returning true consumes the long-click, so the row's normal click does not also fire.
		return true;
	}
}
