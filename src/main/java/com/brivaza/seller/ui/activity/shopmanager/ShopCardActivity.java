/*
 * Shows the shop's business card. onCreate wraps the layout in a PageLayout in its loading state
 * and calls addLeftBackButton, which requests the card from ShopService with a CardInfoCallback.
 * showCardInfo fills the views from cardInfo, using the store logo and name from BankCardManager
 * when store data exists. The title-bar menu and the send button get listener objects that call
 * the static helpers, which either open ShopCardEditActivity for a result or build an SMS from the
 * card. An edited card comes back through onActivityResult with request code 0 and is redrawn, and
 * pending requests are cancelled in onDestroy.
 */
package com.brivaza.seller.ui.activity.shopmanager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.lib.util.SpanUtils;
import com.brivaza.lib.util.ViewUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.api.ShopService;
import com.brivaza.seller.model.openshop.StoreData;
import com.brivaza.seller.model.shop.BankCardInfo;
import com.brivaza.seller.model.shop.CardInfo;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.helper.ShopAuditHelper;
import com.brivaza.sellerbuyer.ui.PageLayout;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.umeng.analytics.PageAnalytics;

@PageAnalytics
public class ShopCardActivity extends BaseActivity {

	/**
	 * Null until a card is delivered. showCardInfo and sendCardBySms dereference it directly,
	 * while openCardEditor checks it first.
	 */
	CardInfo cardInfo;
	boolean cardEdited = false;
	LoadingDialog loadingDialog;

	private ShopService shopService;
	PageLayout pageHelper;

	/**
	 * Expects cardInfo to be set and its string fields, including the remark, to be non-null.
	 */
	final void showCardInfo() {
		ImageView portraitView = (ImageView) findViewById(R.id.shop_card_portrait_imageview);
		TextView nameView = (TextView) findViewById(R.id.shop_card_shopname_textview);
		StoreData storeInfo = BankCardManager.getStoreData(this);
		// Store data, when present, replaces the card's own portrait and store name. The region
		// and every other field still come from cardInfo.
		if (storeInfo != null) {
			ShopAuditHelper.loadImage(this, portraitView,storeInfo.getStoreLogo());
			nameView.setText(storeInfo.getStoreName());
		} else {
			ShopAuditHelper.loadImage(this, portraitView,cardInfo.getPortrait());
			nameView.setText(cardInfo.getStoreName());
		}
		((TextView) findViewById(R.id.shop_card_location_textview))
				.setText(cardInfo.getRegionName());
		setTextById(R.id.shop_card_info_truename_textview,
				cardInfo.getRealName());
		setTextById(R.id.shop_card_info_mobile_textview, cardInfo.getMobile());
		setTextById(R.id.shop_card_info_phone_textview, cardInfo.getTel());
		setTextById(R.id.shop_card_info_fax_textview, cardInfo.getFax());
		setTextById(R.id.shop_card_info_mail_textview, cardInfo.getEmail());
		setTextById(R.id.shop_card_info_qq_textview, cardInfo.getQq());
		setTextById(R.id.shop_card_info_address_textview,
				cardInfo.getUserAddress());
		StringBuilder bankInfo = new StringBuilder();
		if (cardInfo.getBankInfo() != null) {
			// Each bank adds its name, payee and account as one run of text.
			for (BankCardInfo bank : cardInfo.getBankInfo()) {
				bankInfo.append("[").append(bank.getBankName()).append("")
						.append(bank.getPayee()).append(" ")
						.append(bank.getAccount()).append("");
			}
			// drop the separator after the last entry
			if (bankInfo.length() > 0) {
				bankInfo.delete(bankInfo.length() - 4, bankInfo.length());
			}
		}
		// An empty color array is passed to SpanUtils.formatColored.
		setTextById(R.id.shop_card_info_bank_textview,
				SpanUtils.formatColored(bankInfo.toString(), this, new int[] {}));
		TextView remarkView = (TextView) findViewById(R.id.shop_card_info_remark_textview);
		// The remark's parent row and that row's previous and next siblings are shown or hidden
		// together. An empty remark therefore removes the row and both neighbouring views.
		final View info = (View) remarkView.getParent();
		View infolt = ViewUtil.getNextSibling(info);
		View bf = ViewUtil.getPreviousSibling(info);
		if (cardInfo.getRemark().length() == 0) {
			info.setVisibility(View.GONE);
			infolt.setVisibility(View.GONE);
			bf.setVisibility(View.GONE);

		} else {
			info.setVisibility(View.VISIBLE);
			infolt.setVisibility(View.VISIBLE);
			bf.setVisibility(View.VISIBLE);
			remarkView.setText(cardInfo.getRemark());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 matches the one openCardEditor uses. A cancelled edit or missing data
		// leaves the current card on screen.
		if (resultCode == RESULT_OK && requestCode == 0 && data != null) {
			cardInfo = (CardInfo) data
					.getSerializableExtra("cardInfo");
			showCardInfo();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		shopService = new ShopService(this);
		loadingDialog = LoadingDialog.create(this, null,
				getString(R.string.general_wait));
		// The page helper must be built and given its listener before it wraps the layout that is
		// passed to setContentView.
		pageHelper = new PageLayoutBuilder(this).build();
		pageHelper.setListener(new PageLayoutListener(this));
		setContentView(pageHelper.wrap(R.layout.activity_shop_card));
		pageHelper.showLoading();
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle(R.string.shop_manager_card);
		TextView menuTextView = new TextView(this);
		menuTextView.setText("");
		menuTextView.setTextAppearance(this, R.style.TopBar_Menu);
		menuTextView.setGravity(Gravity.CENTER_VERTICAL);
		menuTextView.setOnClickListener(new EditClickListener(this));
		titleBar.setRightView(menuTextView);
		View btn = findViewById(R.id.shop_card_info_send_button);
		btn.setOnClickListener(new CertificateImageAdapter(this));
		// Starts the first load once all views and listeners are in place.
		addLeftBackButton();
	}

	private void setTextById(int viewId, CharSequence text) {
		((TextView) findViewById(viewId)).setText(text);
	}

	/** Opens the card editor; used by the listener classes. */
	static void openCardEditor(ShopCardActivity activity) {
		// A tap before the card has loaded does nothing.
		if (activity.cardInfo != null) {
			Intent intent = new Intent(activity, ShopCardEditActivity.class);
			intent.putExtra("cardInfo", activity.cardInfo);
			activity.startActivityForResult(intent, 0);
		}
	}

	/** Sends the card contents as an SMS; used by the listener classes. */
	static void sendCardBySms(ShopCardActivity activity) {
		// A card with no real name is not sent; the user gets a toast instead.
		if (activity.cardInfo.getRealName().length() == 0) {
			activity.showToastById(R.string.shop_card_send_tip);
		} else {
			StringBuilder builder = new StringBuilder(200);
			builder.append(activity.getString(R.string.shop_card_name).replaceAll("", ""))
					.append(activity.cardInfo.getRealName()).append("\n");
			// Each field adds a line of label, value and newline only when it is non-empty. With
			// only a mobile number set, the message is the name line followed by the mobile line.
			if (activity.cardInfo.getMobile().length() > 0) {
				builder.append(activity.getString(R.string.shop_card_mobile))
						.append(activity.cardInfo.getMobile()).append("\n");
			}
			if (activity.cardInfo.getTel().length() > 0) {
				builder.append(activity.getString(R.string.shop_card_phone))
						.append(activity.cardInfo.getTel()).append("\n");
			}
			if (activity.cardInfo.getFax().length() > 0) {
				builder.append(activity.getString(R.string.shop_card_fax))
						.append(activity.cardInfo.getFax()).append("\n");
			}
			if (activity.cardInfo.getEmail().length() > 0) {
				builder.append(activity.getString(R.string.shop_card_email))
						.append(activity.cardInfo.getEmail()).append("\n");
			}
			if (activity.cardInfo.getQq().length() > 0) {
				builder.append(activity.getString(R.string.shop_card_qq).replaceAll("", ""))
						.append(activity.cardInfo.getQq()).append("\n");
			}
			if (activity.cardInfo.getUserAddress().length() > 0) {
				builder.append(activity.getString(R.string.shop_card_address))
						.append(activity.cardInfo.getUserAddress()).append("\n");
			}
			// Bank entries follow a single bank label, one line per bank, with name, payee and
			// account separated by spaces.
			if (activity.cardInfo.getBankInfo() != null && activity.cardInfo.getBankInfo().size() > 0) {
				String bankText = activity.getString(R.string.shop_card_bankinfo);
				for (BankCardInfo bank : activity.cardInfo.getBankInfo()) {
					bankText = bankText + bank.getBankName() + " " + bank.getPayee()
							+ " " + bank.getAccount() + "\n";
				}
				builder.append(bankText);
			}
			if (activity.cardInfo.getRemark().length() > 0) {
				builder.append(activity.getString(R.string.shop_card_remark))
						.append(activity.cardInfo.getRemark()).append("\n");
			}
			Intent intent = new Intent();
			// SENDTO with a bare smsto: URI and an sms_body extra opens a messaging app with the
			// text already filled in and no recipient.
			intent.setAction("android.intent.action.SENDTO");
			intent.setData(Uri.parse("smsto:"));
			intent.putExtra("sms_body", builder.toString());
			activity.startActivity(intent);
		}
	}

	/**
	 * Static like the other helpers, so listener objects can set cardEdited on the activity they
	 * hold.
	 */
	static void markCardEdited(ShopCardActivity activity) {
		activity.cardEdited = true;
	}

	@Override
	protected void onDestroy() {
		// Cancels the service's outstanding requests before super.onDestroy tears the activity
		// down.
		shopService.cancelRequests();
		super.onDestroy();
	}

	final void addLeftBackButton() {
		// Shows the dialog, then asks ShopService for the card with a CardInfoCallback bound to
		// this activity. The result reaches the screen through that callback.
		loadingDialog.show();
		shopService.getCardInfo(new CardInfoCallback(this));
	}
}
