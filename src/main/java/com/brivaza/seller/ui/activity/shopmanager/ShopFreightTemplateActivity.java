/*
 * Edits the freight template for one delivery type, read as a string from the "idText" extra, and
 * saves it through ShopService. onCreate wires up the first-weight and next-weight fields, their
 * clear buttons, the special-region row, the pay checkbox and a save view in the title bar, then
 * calls loadTemplate, which shows the loading state and requests the template with a callback. The
 * special-region screen is opened for result, and onActivityResult turns the region list it
 * returns into parallel name and fee lists. addLeftBackButton sends those lists with the weights,
 * pay mode and region flag. The service is cancelled in onDestroy.
 */
package com.brivaza.seller.ui.activity.shopmanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.api.ShopService;
import com.brivaza.seller.model.template.FreightTemplate;
import com.brivaza.seller.model.template.RegionTemplate;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.dialog.ConfirmDialog;
import com.brivaza.sellerbuyer.ui.PageLayout;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;

import java.util.ArrayList;

public class ShopFreightTemplateActivity extends BaseActivity implements
		View.OnClickListener {
	/** 是否修改了特区方案 */
	private int hasRegions = 0;
	/**
	 * A value of 1 checks the pay box in showTemplate and any other value leaves it unchecked; it
	 * is sent unchanged in the save request.
	 */
	int payMode = 0;

	/** 运送方式：1 货运，2 快递，其他 EMS */
	private int deliveryType;
	/** 首重金额 */
	String firstWeightText;
	/** 首重 */
	private float firstWeight;
	/** 续重金额 */
	String nextWeightText;
	/** 续重 */
	private float nextWeight;
	/**
	 * onActivityResult writes the region count into it and onClick passes it to the special-region
	 * screen, so it must be non-null before any RESULT_OK result arrives.
	 */
	FreightTemplate template;
	PageLayout pageState;

	EditText firstWeightEdit;
	EditText nextWeightEdit;
	ImageButton firstWeightClearBtn;
	ImageButton nextWeightClearBtn;
	/**
	 * These track the focus of each edit field; updateClearButton shows a clear button only while
	 * its field is focused and non-empty.
	 */
	boolean firstClearVisible = false;
	boolean nextClearVisible = false;
	CheckBox payCheckBox;
	TextView titleView;
	/** 特区方案 */
	TextView specialText;
	/** 特区layout */
	private LinearLayout specialLayout;
	/** 已添加的特区方案数 */
	int regionsCount;
	/**
	 * Holds the last region list returned by the special-region screen. It is null until then and
	 * is sent back as TEMP_DATA when that screen is reopened.
	 */
	private ArrayList<RegionTemplate> regionTemplates;
	/**
	 * These parallel lists are rebuilt from regionTemplates on each region result, so index i of
	 * each refers to the same region. They stay null until a region result arrives and are passed
	 * as they are to the save call.
	 */
	private ArrayList<String> firstFees;
	private ArrayList<String> nextFees;
	private ArrayList<String> regionNames;

	private ShopService service;

	/**
	 * 焦点监听
	 */
	private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {

		// Both edit fields share this listener; the view's identity decides which flag and which
		// clear button to update.
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (v == firstWeightEdit) {
				firstClearVisible = hasFocus;
				updateClearButton(1);
			} else if (v == nextWeightEdit) {
				nextClearVisible = hasFocus;
				updateClearButton(2);
			}
		}
	};

	/**
	 * 根据焦点和输入内容显示或隐藏清除按钮，1 首重，2 续重
	 */
	void updateClearButton(int index) {
		// Example: a focused first-weight field holding "5" shows its clear button. Losing focus
		// or clearing the text to "" sets it to GONE, so it takes no layout space.
		if (index == 1) {
			String text = firstWeightEdit.getText().toString();
			if (firstClearVisible && text.length() > 0) {
				firstWeightClearBtn.setVisibility(View.VISIBLE);
			} else {
				firstWeightClearBtn.setVisibility(View.GONE);
			}
		} else if (index == 2) {
			String text = nextWeightEdit.getText().toString();
			if (nextClearVisible && text.length() > 0) {
				nextWeightClearBtn.setVisibility(View.VISIBLE);
			} else {
				nextWeightClearBtn.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 将已加载的模板数据显示到界面
	 */
	void showTemplate() {
		// Reads the cached text fields, regionsCount and payMode, so these must be filled before
		// this is called.
		firstWeightEdit.setText(firstWeightText);
		nextWeightEdit.setText(nextWeightText);
		if (regionsCount == 0) {
			specialText.setText("＋ 添加特区方案");
		} else {
			specialText.setText("已添加" + regionsCount + "个特区方案");
		}
		payCheckBox.setChecked(payMode == 1);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		pageState = new PageLayoutBuilder(ShopFreightTemplateActivity.this)
				.build();
		Intent intent = getIntent();
		// Integer.parseInt throws if the extra is missing or not a decimal number, so the caller
		// must pass the delivery type as a numeric string.
		deliveryType = Integer.parseInt(intent.getStringExtra("idText"));
		pageState.setRetryListener(new TemplateRetryListener(this));
		setContentView(pageState
				.inflate(R.layout.activity_shop_freight_template2));
		// 首重
		firstWeightEdit = (EditText) findViewById(R.id.template_firstweight_edittext);
		// 续重
		nextWeightEdit = (EditText) findViewById(R.id.template_nextweight_edittext);
		firstWeightEdit.addTextChangedListener(new PageListener(this, 1));
		nextWeightEdit.addTextChangedListener(new PageListener(this, 2));
		firstWeightEdit.setOnFocusChangeListener(focusListener);
		nextWeightEdit.setOnFocusChangeListener(focusListener);
		firstWeightClearBtn = (ImageButton) findViewById(R.id.template_firstweight_clear_btn);
		nextWeightClearBtn = (ImageButton) findViewById(R.id.template_nextweight_clear_btn);
		firstWeightClearBtn.setOnClickListener(this);
		nextWeightClearBtn.setOnClickListener(this);
		// 特区方案
		specialText = (TextView) findViewById(R.id.template_text_special);
		specialLayout = (LinearLayout) findViewById(R.id.template_textview_special_layout);
		specialLayout.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.activity_name_app);
		payCheckBox = (CheckBox) findViewById(R.id.activity_template_select_pay);
		payCheckBox.setOnCheckedChangeListener(new CheckChangeListener(this));
		TitleBar mTitleBar = getTitleBar();

		// Types 1 and 2 have fixed titles; every other value, including 0, falls back to EMS.
		if (deliveryType == 1) {
			mTitleBar.setTitle("货运");
		} else if (deliveryType == 2) {
			mTitleBar.setTitle("快递");
		} else {
			mTitleBar.setTitle("EMS");
		}

		TextView saveView = new TextView(ShopFreightTemplateActivity.this);
		saveView.setText("保存");
		saveView.setTextAppearance(ShopFreightTemplateActivity.this,
				R.style.TopBar_Menu);
		saveView.setGravity(Gravity.CENTER);
		saveView.setOnClickListener(new SaveClickListener(this));
		mTitleBar.addRightView(saveView);

		service = new ShopService(this);
		// Runs last because loadTemplate needs both pageState and service to exist.
		loadTemplate();
	}

	protected final void addLeftBackButton() {
		// Reads the current field text, so a save reflects what is typed now and not only the
		// loaded values.
		firstWeightText = firstWeightEdit.getText().toString();
		nextWeightText = nextWeightEdit.getText().toString();

		if (!TextUtils.isEmpty(firstWeightText)
				&& !TextUtils.isEmpty(nextWeightText)) {
			// A lone "." passes the empty check but would make Float.parseFloat throw, so it is
			// rejected as an invalid price.
			if (!".".equals(firstWeightText) && !".".equals(nextWeightText)) {
				firstWeight = Float.parseFloat(firstWeightText);
				nextWeight = Float.parseFloat(nextWeightText);
				System.out.println(payMode);
				System.out.println(payMode);
				// The region lists are still null here if no region result has arrived on this
				// screen.
				service.saveFreightTemplate(new SaveTemplateCallback(this),
						deliveryType, payMode, firstWeight, nextWeight,
						hasRegions, firstFees, nextFees, regionNames);
				System.out.println(deliveryType);
			} else {
				showToast("请输入正确的价格！");
			}
		} else {
			showToast("首重和续重不能为空！");
		}
	}

	public final void loadTemplate() {
		pageState.showLoading();
		// The delivery type selects which template is fetched, and the callback receives the
		// result.
		service.getFreightTemplate(new LoadTemplateCallback(this), deliveryType);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK counts, whatever the request code; other results leave the region state
		// untouched.
		if (resultCode == RESULT_OK) {
			hasRegions = 1;
			@SuppressWarnings("unchecked")
			ArrayList<RegionTemplate> data1 = (ArrayList<RegionTemplate>) data
					.getSerializableExtra("lastData");
			regionTemplates = data1;
			// An empty returned list still sets hasRegions to 1, so the save then sends empty
			// region lists.
			if (regionTemplates.size() == 0) {
				specialText.setText("＋ 添加特区方案");
			} else {
				specialText.setText("已添加" + regionTemplates.size() + "个特区方案");
			}
			template.setRegionsCount(regionTemplates.size());
			// The lists are rebuilt rather than appended to, so each new result replaces the
			// earlier regions. Example: two returned regions give three lists of size two, with
			// fees converted by String.valueOf.
			firstFees = new ArrayList<String>();
			nextFees = new ArrayList<String>();
			regionNames = new ArrayList<String>();
			for (RegionTemplate template : regionTemplates) {
				regionNames.add(template.getRegions());
				firstFees.add(String.valueOf(template.getBaseFee()));
				nextFees.add(String.valueOf(template.getOverFee()));
			}
		}

	}

	@Override
	public void onBackPressed() {
		// Back never closes the screen directly; leaving depends on the dialog's confirm listener.
		ConfirmDialog deleteDialog = new ConfirmDialog(this, "要放弃保存吗？");
		deleteDialog.setOnConfirmListener(new DiscardSaveListener(this));
		deleteDialog.show();
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {

		case R.id.template_firstweight_clear_btn:
			firstWeightEdit.setText("");
			break;
		case R.id.template_nextweight_clear_btn:
			nextWeightEdit.setText("");
			break;
		case R.id.template_textview_special_layout:
			intent = new Intent(ShopFreightTemplateActivity.this,
					ShopSpecialDelivery.class);
			Bundle bundle = new Bundle();
			// Passes the current template and the last region list so the special-region screen
			// can start from them; its result comes back through onActivityResult with request
			// code 55.
			bundle.putSerializable("com.brivaza.seller", template);
			bundle.putSerializable("TEMP_DATA", regionTemplates);
			intent.putExtras(bundle);
			startActivityForResult(intent, 55);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Cancels the service's requests before the activity is torn down.
		service.cancel();
		super.onDestroy();
	}
}
