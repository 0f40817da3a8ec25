/*
 * Shows another user's card, chosen by the "user_id" extra, and offers to add that user as a
 * customer. onCreate rejects ids of 0 or below; otherwise it builds the page loader, wires the
 * submit button and calls loadCardInfo. fillCardInfo needs cardInfo set first; it fills the
 * visible fields and checks whether the user is already a local customer. The submit button then
 * either opens CustomAddContactActivity or repeats the already-added message.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.customermanager.customer.CustomerRequests;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.shop.BankCardInfo;
import com.brivaza.seller.model.shop.CardInfo;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;

@Deprecated
public class UserCardActivity extends BaseActivity {
	private int userId;
	private CustomerRequests cardManager;
	LoadingView2 uiHelper;
	/**
	 * True when a local customer row exists for this userId under the session user's uid. It is
	 * set in fillCardInfo and read by the button text and by submitCard.
	 */
	private boolean isAdded;
	CardInfo cardInfo;
	private ProgressDialog progressDialog;
	private Button submitButton;

	/**
	 * When the id is found, the parent row is unhidden and the text set; an id missing from the
	 * layout is skipped.
	 */
	private void showField(String text, int id) {
		TextView view = (TextView) findViewById(id);
		if (view != null) {
			((View) view.getParent()).setVisibility(View.VISIBLE);
			view.setText(text);
		}
	}

	/**
	 * Must run after setContentView, because otherwise findViewById returns null and
	 * setOnClickListener throws.
	 */
	private void addBackButton() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle(R.string.general_wait);
		
		submitButton = (Button) findViewById(R.id.mecard_add_btn);
		submitButton.setOnClickListener(new UserCardClickListener(this));
	}

	
	final void loadCardInfo(){
		uiHelper.showLoading();
		cardManager.getCardInfo(userId, new UserCardCallback(this));
	}

	final void fillCardInfo() {
		// The lookup keys on both the card user and the logged-in seller, so the same user can
		// count as added for one seller and not for another.
		isAdded = SellerDao.findCustomerByUserId(userId, UserSession
				.getInstance().getUser().getUid()) != null;

		showField(cardInfo.getRealName(), R.id.mecard_personal_info_name);
		showField(cardInfo.getStoreName(), R.id.mecard_personal_info_shop);
		showField(cardInfo.getMobile(), R.id.mecard_personal_contact_mobile);
		showField(cardInfo.getTel(), R.id.mecard_personal_contact_telephone);
		showField(cardInfo.getQq(), R.id.mecard_personal_contact_qq);
		showField(cardInfo.getFax(), R.id.mecard_personal_contact_fax);
		showField(cardInfo.getEmail(), R.id.mecard_personal_contact_email);
		showField(cardInfo.getUserAddress(),
				R.id.mecard_personal_info_address);
		// Each bank card adds two lines, "bank payee" and then the account. For example, two cards
		// give four lines, and the trailing newline is cut off before display.
		String bankText = "";
		for (BankCardInfo b : cardInfo.getBankInfo()) {
			bankText += b.getBankName() + " " + b.getPayee() + "\n"
					+ b.getAccount() + "\n";
		}
		// An empty bank list leaves "", and showField still unhides that row.
		showField(bankText.length() > 0 ? bankText.substring(0,
				bankText.length() - 1) : bankText,
				R.id.mecard_personal_bank_info);
		// An empty remark hides the whole remark row instead of showing it blank.
		if (cardInfo.getRemark().length() > 0) {
			showField(cardInfo.getRemark(), R.id.mecard_personal_remark);
		} else {
			View remarkLayout = (View) findViewById(R.id.mecard_personal_remark)
					.getParent();
			remarkLayout.setVisibility(View.GONE);
		}

		// The button text depends on isAdded, so it is set only after the lookup above.
		updateSubmitButton();
	}

	private void updateSubmitButton() {
		submitButton
				.setText(isAdded ? R.string.mecard_personal_info_added
						: R.string.mecard_personal_info_submit);
	}

	/**
	 * When the user is not yet added, this opens the add-contact screen with addtype "4", this
	 * user_id and customer_source 1, then closes the card.
	 */
	final void submitCard() {
		if (!isAdded) {
			Intent intent = new Intent(this, CustomAddContactActivity.class);
			intent.putExtra("addtype", "4");
			intent.putExtra("user_id", userId);
			intent.putExtra("customer_source", 1);
			startActivity(intent);
			finish();
		} else {
			showToastResource(R.string.mecard_personal_info_added);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		userId = getIntent().getIntExtra("user_id", 0);
		// A missing extra defaults to 0 and also lands here. Finishing skips all setup, so
		// cardManager stays null.
		if (userId <= 0) {
			showToastResource(R.string.mecard_invalid_card);
			finish();
		} else {
			cardManager = new CustomerRequests(this);
			uiHelper = new PageLayoutBuilder(this).build();
			uiHelper.setReloadListener(new UserCardRefreshListener(this));
			setContentView(uiHelper.createContentView(R.layout.activity_mecard));
			getTopBarHelper().setTitleRes(
					R.string.mecard_personal_card);
			addBackButton();
			loadCardInfo();
		}
	}

	@Override
	protected void onDestroy() {
		// the request helper is only created for a valid card
		if (cardManager != null) {
			cardManager.cancelAll();
		}
		super.onDestroy();
	}

}
