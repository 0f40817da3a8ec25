/*
 * Collects the stall address for entity verification: area, whether the stall is inside a market
 * (hasMarket 1 or 0), the market, and the stall number. onCreate prefills the form from details
 * stored through CertifiCateDetailsDao, or asks the server through DetailsLoadCallback when none
 * are stored. The radio buttons show or hide the market row, and loadMarkets fetches markets for
 * areaId through MarketLoadCallback into marketDialog. Save validates the visible fields before
 * calling saveStallAddress, and onSaveSuccess returns the form to the caller with result code 1
 * only while saved is true.
 */
package com.brivaza.seller.ui.activity.shopmanager.new_certificate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.api.CertificateApi;
import com.brivaza.seller.model.shop.new_certificate.CertifiCateDetails;
import com.brivaza.seller.model.shop.new_certificate.CertifiCateDetailsDao;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.widget.AreaChooserDialog;
import com.brivaza.seller.ui.widget.MarketPickerDialog;

import java.util.ArrayList;

/**
 * 实体认证-填写档口地址
 */
public class EntityStallAdressActivity extends BaseActivity implements
		OnClickListener {

	// api
	private CertificateApi certifyApi;
	// controls
	TextView areaView, marketView;
	EditText stallNumberView;
	private LinearLayout marketLayout, areaLayout;
	private RadioButton atRadio, notAtRadio;
	private Button saveButton;
	private View verifyLine;

	/**
	 * Created with an empty list in onCreate and kept as the same instance; its entries come from
	 * the market load for the chosen area.
	 */
	MarketPickerDialog marketDialog;
	private AreaChooserDialog areaDialog;

	// data
	int areaId, hasMarket;
	String areaName, marketId;
	/**
	 * Records whether the last save passed validation; onSaveSuccess returns data only while it is
	 * true.
	 */
	boolean saved = false;
	/**
	 * Set when the area dialog opens or when a nonzero areaId exists; the market dialog opens only
	 * once it is true.
	 */
	private boolean areaChosen = false;

	// 保存成功,返回填写的地址
	private void onSaveSuccess() {
		// Returns area text, region id, stall number, market flag, market text and market id in
		// the launching intent under result code 1.
		if (saved) {
			Intent intent = getIntent();
			intent.putExtra("choose_area", areaView.getText().toString());
			intent.putExtra("choose_regionID", areaId);
			intent.putExtra("stall_number", stallNumberView.getText().toString());
			intent.putExtra("has_market", hasMarket);
			intent.putExtra("choose_market", marketView.getText());
			intent.putExtra("market_id", marketId);
			setResult(1, intent);
			finish();
		}
	}

	// 显示认证信息
	private void showDetails(CertifiCateDetails details) {
		// A null or empty type counts as 0 (not in a market); area_id must be numeric text,
		// otherwise parseInt throws NumberFormatException.
		String mDetails = details.getType();
		hasMarket = Integer.parseInt(mDetails == null || mDetails.isEmpty() ? "0"
				: mDetails);
		areaView.setText(details.getRegion_string());
		marketView.setText(details.getMarket_string());
		stallNumberView.setText(details.getAddress());

		areaId = Integer.parseInt(details.getArea_id());
		marketId = details.getMarket_id();

		// A hasMarket value other than 0 or 1 leaves the radios and the market row as they are.
		if (hasMarket == 0) {
			setMarketVisible(false);
			atRadio.setChecked(false);
			notAtRadio.setChecked(true);
		} else if (hasMarket == 1) {
			// 根据区域Id数据市场列表
			loadMarkets(areaId);
			setMarketVisible(true);
			atRadio.setChecked(true);
			notAtRadio.setChecked(false);
		}
	}

	private boolean isFieldChanged(TextView view, String summary) {
		// Returns true only when the trimmed text is non-empty and differs from summary, which is
		// the hint text; otherwise it toasts summary, so an area view still showing the
		// choose_area hint fails.
		String text = view.getText().toString().trim();
		if (text == null || text.isEmpty()) {
			showToast(summary);
			return false;
		}
		if (!(text.equals(summary))) {
			return true;
		} else {
			showToast(summary);
			return false;
		}
	}

	private void setMarketVisible(boolean visible) {
		if (visible) {
			marketLayout.setVisibility(View.VISIBLE);
			verifyLine.setVisibility(View.VISIBLE);
		} else {
			marketLayout.setVisibility(View.GONE);
			verifyLine.setVisibility(View.GONE);
		}
	}

	/**
	 * An areaId of 0 means no area is known, so no request is sent.
	 */
	final void loadMarkets(int areaId) {
		if (areaId != 0)
			certifyApi
					.loadMarkets(areaId, new MarketLoadCallback(this));
	}

	/**
	 * 所属档口
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 档口
		case R.id.btn_at:
			// Choosing in-market marks hasMarket 1 and reloads markets for the current area when
			// one is set.
			if (areaId != 0)
				loadMarkets(areaId);
			setMarketVisible(true);
			hasMarket = 1;
			break;
		case R.id.btn_not_at: // 不在档口
			setMarketVisible(false);
			hasMarket = 0;
			// Clears the market so an earlier choice is not sent with the save.
			marketId = "";
			marketView.setText("");
			break;
		case R.id.lly_choose_area:
			// 选择区域
			if (areaDialog == null)
				areaDialog = new AreaChooserDialog(this);
			// Opening the dialog is enough to set areaChosen; the area itself comes back through
			// AreaSelectCallback.
			areaChosen = true;
			areaDialog
					.setOnAreaSelectedListener(new AreaSelectCallback(this));
			areaDialog.show();
			break;
		case R.id.lly_choose_market:
			// A prefilled nonzero area counts as chosen.
			if (areaId != 0)
				areaChosen = true;
			if (areaChosen)
				marketDialog.show();
			else
				showToast("请先选择地址");
			break;
		case R.id.btn_save_stall_adress:
			// The && chain stops at the first failing field, so only that field's toast appears;
			// the market is required only when in-market is checked.
			if (atRadio.isChecked()) {
				saved = isFieldChanged(areaView,
						getResources().getString(R.string.choose_area))
						&& isFieldChanged(marketView, getResources()
								.getString(R.string.choose_market))
						&& isFieldChanged(stallNumberView, "请填写档口号");
			} else {
				saved = isFieldChanged(areaView,
						getResources().getString(R.string.choose_area))
						&& isFieldChanged(stallNumberView, "请填写档口号");
			}
			// Only a form that passed validation is sent, and the stall number is sent untrimmed.
			if (saved) {
				String address = stallNumberView.getText().toString();
				// 保存信息
				certifyApi.saveStallAddress(
						areaId, marketId, address, new SaveCallback(this));
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// marketDialog is built before the layout so market clicks and MarketSelectCallback always
		// have a dialog.
		marketDialog = new MarketPickerDialog(this, new ArrayList<>());
		marketDialog.setOnMarketSelectedListener(new MarketSelectCallback(this));
		setContentView(R.layout.activity_stall_at_shop);
		certifyApi = CertificateApi.getInstance(this);
		getHeaderBar().setTitle("填写地址");
		atRadio = (RadioButton) findViewById(R.id.btn_at);
		notAtRadio = (RadioButton) findViewById(R.id.btn_not_at);
		saveButton = (Button) findViewById(R.id.btn_save_stall_adress);
		areaView = (TextView) findViewById(R.id.tv_stall_ateas);
		marketView = (TextView) findViewById(R.id.tv_terminal_markert);
		stallNumberView = (EditText) findViewById(R.id.etv_fill_stall_number);
		marketLayout = (LinearLayout) findViewById(R.id.lly_choose_market);
		areaLayout = (LinearLayout) findViewById(R.id.lly_choose_area);
		verifyLine = findViewById(R.id.line_verify);

		areaLayout.setOnClickListener(this);
		marketLayout.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		atRadio.setOnClickListener(this);
		notAtRadio.setOnClickListener(this);

		// Locally stored details take priority; the server query runs through a separate
		// CertificateApi instance only when none are stored.
		CertifiCateDetailsDao dao = new CertifiCateDetailsDao(this);
		CertifiCateDetails cetifiCateDetails = dao.queryCertifiCateDetails();
		if (cetifiCateDetails != null) {
			showDetails(cetifiCateDetails);
		} else {
			CertificateApi certifyApi = new CertificateApi(this);
			certifyApi.queryCertification(new DetailsLoadCallback(this));
		}

	}

}
