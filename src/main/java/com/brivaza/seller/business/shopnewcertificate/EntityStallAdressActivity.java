/*
 * Edits a stall address (region, optional market and stall number) for certification. It pre-fills
 * from locally stored details, or from CertificateService when none are stored. The "at" and "not
 * at" radio buttons set shopType to 1 or 0 and show or hide the market row. Callbacks built with
 * this activity share its fields, such as areaId, marketId and the views. Saving validates the
 * visible fields and then asks loader.checkAddress to check the address. finishWithResult returns
 * the values only once formValid is set.
 */
package com.brivaza.seller.business.shopnewcertificate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.common.dialog.AddressPickerDialog;
import com.brivaza.seller.common.dialog.MarketChooseDialog;
import com.brivaza.seller.model.shop.new_certificate.CertifiCateDetails;
import com.brivaza.seller.model.shop.new_certificate.CertifiCateDetailsDao;

import java.util.ArrayList;

/**
 * <p>
 * Description: Lets the user enter the stall address for the certification.
 * </p>
 * 
 */
public class EntityStallAdressActivity extends BaseActivity implements
		View.OnClickListener {
	private RadioButton atRadio, notAtRadio;

	private Button saveButton;

	TextView areaView, marketView;

	private EditText stallNumberEdit;

	/** see {@link #setMarketVisible(boolean)} */
	private LinearLayout marketLayout, areaLayout;

	private View verifyLine;

	/** whether the form has passed (ie all fields are non-empty) */
	private boolean formValid = false;

	/** a flag set in {@link #onClick(View)} once an area is chosen or known */
	private boolean areaChosen = false;
	/** initialized in {@link #onClick(View)} on a click on {@link #areaLayout} */
	private AddressPickerDialog areaDialog;
	/**
	 * Region id of the current area; 0 means none is known, which stops loadMarkets and keeps the
	 * market row from counting as having an area.
	 */
	int areaId;
	MarketChooseDialog marketPicker;
	String marketId, stallRegion;

	/** obtained from {@link CertificateService#getInstance} in {@link #onCreate} */
	private CertificateService loader;
	/**
	 * 1 when the stall is in a market, 0 when not; it is taken from the details' type or the radio
	 * clicks and sent back as has_market.
	 */
	private int shopType;
	/**
	 * @param view
	 *            an EditText or a TextView
	 * @return the String value of this View
	 */
	private String textOf(TextView view) {
		return view.getText().toString();

	}

	void loadMarkets(int regionId) {
		// A region id of 0 means no region, so no market list is requested.
		if (regionId != 0) {
			loader.loadMarketList(regionId, new MarketListCallback(this));
		}
	}

	/**
	 * fills the form from stored or loaded certificate details
	 * 
	 * @param details
	 *            the certificate details to show
	 */
	void fillDetails(CertifiCateDetails details) {
		String hasMarket = details.getType();
		// A missing or empty type falls back to "0" (not in a market), so parseInt always gets a
		// number here.
		if (null == hasMarket || hasMarket.isEmpty()) {
			hasMarket = "0";
		}
		// 从文档中返回的数据中判断是否在市场的依据，
		shopType = Integer.parseInt(hasMarket);
		areaView.setText(details.getRegion_string());
		marketView.setText(details.getMarket_string());
		stallNumberEdit.setText(details.getAddress());

		// Precondition: area_id must hold a decimal integer, or parseInt throws.
		areaId = Integer.parseInt(details.getArea_id());
		marketId = details.getMarket_id();
		// Only types 0 and 1 change the radios and the market row; any other value leaves them as
		// the layout set them.
		if (shopType == 0) {
			setMarketVisible(false);
			atRadio.setChecked(false);
			notAtRadio.setChecked(true);
		} else if (shopType == 1) {
			// 在市场
			loadMarkets(areaId);
			setMarketVisible(true);
			atRadio.setChecked(true);
			notAtRadio.setChecked(false);
		}
	}

	/**
	 * Fails with a toast if the trimmed text is empty or equals errorTip itself, so a view still
	 * showing the prompt text counts as unfilled; e.g. "  " fails as empty.
	 */
	private boolean validateField(TextView view, String errorTip) {
		String value = view.getText().toString().trim();
		if (value == null || value.isEmpty()) {
			showLongToast(errorTip);
			return false;
		}
		if (value.equals(errorTip)) {
			showLongToast(errorTip);
			return false;
		}
		return true;
	}

	private void setMarketVisible(boolean hasMarket) {

		if (hasMarket) {
			marketLayout.setVisibility(View.VISIBLE);
			verifyLine.setVisibility(View.VISIBLE);
		} else {
			marketLayout.setVisibility(View.GONE);
			verifyLine.setVisibility(View.GONE);
		}
	}

	/** shows the stored details, or loads them when none are stored */
	private void loadDetails() {
		// Local details take precedence; the network load runs only when the DAO returns null.
		CertifiCateDetails details = new CertifiCateDetailsDao(this)
				.queryCertifiCateDetails();
		if (details != null) {
			fillDetails(details);
		} else {
			new CertificateService(this).loadCertificateDetails(new StallAddressDetailsCallback(this));
		}
	}

	/** invoked by {@link #onCreate} */
	private void initViews() {
		getTopBarHelper().setTitle("填写地址");
		atRadio = (RadioButton) findViewById(R.id.btn_at);

		notAtRadio = (RadioButton) findViewById(R.id.btn_not_at);
		saveButton = (Button) findViewById(R.id.btn_save_stall_adress);
		areaView = (TextView) findViewById(R.id.tv_stall_ateas);

		marketView = (TextView) findViewById(R.id.tv_terminal_markert);
		stallNumberEdit = (EditText) findViewById(R.id.etv_fill_stall_number);
		marketLayout = (LinearLayout) findViewById(R.id.lly_choose_market);

		areaLayout = (LinearLayout) findViewById(R.id.lly_choose_area);
		verifyLine = findViewById(R.id.line_verify);
		areaLayout.setOnClickListener(this);

		marketLayout.setOnClickListener(this);

		saveButton.setOnClickListener(this);
		atRadio.setOnClickListener(this);
		notAtRadio.setOnClickListener(this);

	}

	final void finishWithResult() {
		// Does nothing unless the last save click passed validation; result code 1 carries the
		// address fields back in the launching intent.
		if (formValid) {
			Intent intent = getIntent();
			intent.putExtra("choose_area", areaView.getText().toString());
			intent.putExtra("choose_regionID", areaId);
			intent.putExtra("stall_number", stallNumberEdit.getText()
					.toString());
			intent.putExtra("has_market", shopType);
			intent.putExtra("choose_market", marketView.getText());
			intent.putExtra("market_id", marketId);
			setResult(1, intent);
			finish();
		}
	}

	private void showAreaPicker() {
		// A new RegionChooseCallback is set on each show; areaDialog must already exist, which the
		// area-row click ensures.
		areaDialog.setListener(new RegionChooseCallback(this));
		areaDialog.show();
	}

	private void submitForm() {

		String number = textOf(stallNumberEdit);
		// Sends areaId, marketId and the typed stall number; MarketNumberCheckCallback receives
		// the answer.
		loader.checkAddress(areaId, marketId, number,
				new MarketNumberCheckCallback(this));

	}

	private void initMarketPicker() {
		// The market dialog starts with an empty list, which loadMarkets' callback is left to
		// fill.
		marketPicker = new MarketChooseDialog(this,
				new ArrayList<>());
		marketPicker.setListener(new MarketChooseCallback(this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_at:
			// With no known region there is nothing to load, but the market row is still shown.
			if (areaId != 0) {
				loadMarkets(areaId);
			}
			setMarketVisible(true);
			shopType = 1;
			break;
		case R.id.btn_not_at:
			setMarketVisible(false);
			shopType = 0;
			// Clearing marketId and the market text means that switching back to "at" requires
			// choosing a market again, because validation then checks marketView.
			marketId = "";
			marketView.setText("");
			break;
		case R.id.lly_choose_area:
			if (areaDialog == null) {
				areaDialog = new AddressPickerDialog(this);
			}
			// areaChosen is set as soon as the picker opens, before any region is actually picked.
			areaChosen = true;
			showAreaPicker();
			break;
		case R.id.lly_choose_market:

			// A known areaId, e.g. one from stored details, also counts as chosen.
			if (areaId != 0) {
				areaChosen = true;
			}
			if (areaChosen) {
				marketPicker.show();
			} else {
				showLongToast("请先选择地址");
			}
			break;
		case R.id.btn_save_stall_adress:
			// With "at" checked, the market is required as well; && stops at the first failing
			// field, so e.g. an empty area shows one toast and skips the market and number checks.
			if (atRadio.isChecked()) {
				formValid = validateField(areaView, getResources().getString(
						R.string.choose_area))
						&& validateField(marketView, getResources().getString(
								R.string.choose_market))
						&& validateField(stallNumberEdit, "请填写档口号");

			} else {
				formValid = validateField(areaView, getResources().getString(
						R.string.choose_area))
						&& validateField(stallNumberEdit, "请填写档口号");
			}
			// A failed check leaves formValid false, which also keeps finishWithResult from
			// finishing.
			if (formValid)
				submitForm();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs before any click or callback can reach marketPicker; it needs no views, so it may
		// precede setContentView.
		initMarketPicker();
		setContentView(R.layout.activity_stall_at_shop);
		// loader must be set before loadDetails, because fillDetails calls loadMarkets, which
		// uses it.
		loader = CertificateService.getInstance(EntityStallAdressActivity.this);
		// Views must exist before loadDetails, since fillDetails writes into them.
		initViews();
		loadDetails();
	}

}
