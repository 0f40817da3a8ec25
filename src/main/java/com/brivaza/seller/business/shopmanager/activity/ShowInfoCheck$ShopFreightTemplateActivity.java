/*
 * Edits the charges of one shipping method: the first-weight and next-weight fees, whether
 * collect-on-delivery is allowed, and special-region rates. The method number comes from the
 * "idText" extra. It picks the title (1 is 货运, 2 is 快递, any other value is EMS) and is sent with
 * the detail request, whose response goes to FreightTemplateLoadCallback2, and fillViews copies
 * the loaded fields into the inputs. Special regions are edited in ShopSpecialDelivery and come
 * back through onActivityResult as three parallel lists. Saving checks both fees and then sends
 * everything through saveShippingTypeRegion. Pressing back asks for confirmation first.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.app.Activity;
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
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.seller.common.dialog.ConfirmDialog;
import com.brivaza.seller.model.template.FreightTemplate;
import com.brivaza.seller.model.template.RegionTemplate;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

import java.util.ArrayList;

public class ShowInfoCheck$ShopFreightTemplateActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * A value of 1 means collect-on-delivery is allowed; fillViews ticks the box only for 1, and
	 * the value is sent unchanged on save.
	 */
	int collectFlag = 0;
	TextView titleText;
	private CheckBox payCheckBox;
	private EditText firstWeightEdit;
	private EditText nextWeightEdit;
	private TextView specialText;
	private ShopManagerApi shopApi;
	FreightTemplate freightTemplate;
	LoadingView2 loadingView;
	String firstWeight;
	String nextWeight;
	/**
	 * Parsed copies of the fee text, assigned only in checkAndSubmit just before submit reads
	 * them.
	 */
	private float firstWeightValue;
	private float nextWeightValue;

	// 收费方式的变量是freightType
	private int freightType;
	private ImageButton firstWeightClearButton;
	private ImageButton nextWeightClearButton;

	/**
	 * Read by updateClearButton: a clear button shows only while its field is marked focused and
	 * holds text.
	 */
	boolean firstWeightFocused = false;
	boolean nextWeightFocused = false;

	/**
	 * Parallel lists rebuilt together in onActivityResult, with one entry per special region at
	 * the same index. They stay null, and hasSpecialResult stays 0, until the special-region page
	 * returns RESULT_OK.
	 */
	private ArrayList<String> baseFees;
	private ArrayList<String> overFees;
	private ArrayList<String> regions;
	private ArrayList<RegionTemplate> regionTemplates;
	int specialCount;

	private int hasSpecialResult = 0;

	private LinearLayout specialLayout;

	private View.OnFocusChangeListener focusListener = new FreightWeightFocusListener(
			this);

	/**
	 * current selects the field: 1 is the first weight, 2 is the next weight, and any other value
	 * changes nothing. For example, with field 1 focused and holding "8" its clear button shows,
	 * and emptying the field hides it again.
	 */
	void updateClearButton(final int current) {
		if (current == 1) {
			String text = firstWeightEdit.getText().toString();
			if (firstWeightFocused && text.length() > 0) {
				firstWeightClearButton.setVisibility(View.VISIBLE);
			} else {
				firstWeightClearButton.setVisibility(View.GONE);
			}
		} else if (current == 2) {
			String text = nextWeightEdit.getText().toString();
			if (nextWeightFocused && text.length() > 0) {
				nextWeightClearButton.setVisibility(View.VISIBLE);
			} else {
				nextWeightClearButton.setVisibility(View.GONE);
			}
		}
	}

	private void initViews() {

		firstWeightEdit = (EditText) findViewById(R.id.template_firstweight_edittext);
		nextWeightEdit = (EditText) findViewById(R.id.template_nextweight_edittext);
		// Each watcher is given its field number, matching the values updateClearButton accepts.
		firstWeightEdit.addTextChangedListener(new FreightWeightTextWatcher(
				this, 1));
		nextWeightEdit.addTextChangedListener(new FreightWeightTextWatcher(
				this, 2));
		firstWeightEdit.setOnFocusChangeListener(focusListener);
		nextWeightEdit.setOnFocusChangeListener(focusListener);
		firstWeightClearButton = (ImageButton) findViewById(R.id.template_firstweight_clear_btn);
		nextWeightClearButton = (ImageButton) findViewById(R.id.template_nextweight_clear_btn);
		firstWeightClearButton.setOnClickListener(this);
		nextWeightClearButton.setOnClickListener(this);
		specialText = (TextView) findViewById(R.id.template_text_special);
		specialLayout = (LinearLayout) findViewById(R.id.template_textview_special_layout);
		specialLayout.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.activity_name_app);

		payCheckBox = (CheckBox) findViewById(R.id.activity_template_select_pay);
		payCheckBox
				.setOnCheckedChangeListener(new FreightTemplateCollectCheckListener(
						this));
		TopBarHelper helper = getTopBarHelper();
		// freightType must already be parsed here, which is why onCreate reads the intent before
		// it calls initViews.
		if (freightType == 1) {
			helper.setTitle("货运");

		} else if (freightType == 2) {
			helper.setTitle("快递");
		} else {
			helper.setTitle("EMS");
		}
		TextView textView = new TextView(this);
		textView.setText("保存");
		textView.setTextAppearance(this, R.style.TopBar_Menu);
		textView.setGravity(Gravity.CENTER);
		textView.setOnClickListener(new FreightTemplateSaveClickListener(
				this));
		helper.setRightView(textView);
	}

	final void fillViews() {// 把数据填进去
		firstWeightEdit.setText(firstWeight);
		nextWeightEdit.setText(nextWeight);

		// A specialCount of 0 shows the add prompt; any other count is shown, so 3 gives
		// 已添加3个特区方案.
		if (specialCount == 0) {
			specialText.setText("＋ 添加特区方案");
		} else {
			specialText.setText("已添加" + specialCount + "个特区方案");
		}
		payCheckBox.setChecked(collectFlag == 1);

	}

	private void submit() {
		System.out.println(collectFlag);
		System.out.println(collectFlag);
		shopApi.saveShippingTypeRegion(new FreightTemplateSaveCallback(this),
				freightType, collectFlag, firstWeightValue, nextWeightValue,
				hasSpecialResult, baseFees, overFees, regions);
		System.out.println(freightType);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		loadingView = new PageLayoutBuilder(this).build();

		String freightTypeId = getIntent().getStringExtra("idText");
		// Integer.parseInt throws if the extra is absent or not a number, so the method number
		// must arrive as a string such as "2".
		freightType = Integer.parseInt(freightTypeId);
		loadingView.setReloadListener(new FreightTemplateRetryListener(this));
		setContentView(loadingView.createContentView(R.layout.activity_shop_freight_template2));
		initViews();
		// shopApi is created after initViews but before loadTemplateData, which uses it.
		shopApi = new ShopManagerApi(this);

		loadTemplateData();

	}

	public void loadTemplateData() {
		loadingView.showLoading();
		shopApi.getShippingTypeDetail(new FreightTemplateLoadCallback2(this),
				freightType);
	}

	protected void checkAndSubmit() {// 保存前校验首重和续重

		firstWeight = firstWeightEdit.getText().toString();
		nextWeight = nextWeightEdit.getText().toString();
		// Both fields must be non-empty and neither may be a lone decimal point, which
		// Float.parseFloat would reject. For example, "10" and "2.5" pass and are sent as 10.0 and
		// 2.5.
		if (!TextUtils.isEmpty(firstWeight) && !TextUtils.isEmpty(nextWeight)) {
			if (".".equals(firstWeight) || ".".equals(nextWeight)) {
				showLongToast("请输入正确的价格！");

			} else {
				firstWeightValue = Float.parseFloat(firstWeight);
				nextWeightValue = Float.parseFloat(nextWeight);
				submit();
			}
		} else {
			showLongToast("首重和续重不能为空！");
		}
	}

	@Override
	protected void onDestroy() {
		shopApi.cancelAll();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {

		// The base back behaviour is not called here, so the page stays open unless the confirm
		// dialog's listener closes it.
		ConfirmDialog confirmDialog = new ConfirmDialog(
				this, "要放弃保存吗？");
		confirmDialog.setListener(new FreightTemplateFinishCallback(
				this));
		confirmDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.template_firstweight_clear_btn:
			firstWeightEdit.setText("");
			break;
		case R.id.template_nextweight_clear_btn:
			nextWeightEdit.setText("");
			break;
		case R.id.template_textview_special_layout:// 跳转到编辑界面
			Intent intent = new Intent(this,
					ShopSpecialDelivery.class);
			Bundle bundle = new Bundle();
			// Sends the current template and region list so the special-region page starts from
			// the last edited state; its result comes back with request code 55.
			bundle.putSerializable("com.brivaza.seller", freightTemplate);
			bundle.putSerializable("TEMP_DATA", regionTemplates);
			intent.putExtras(bundle);// 存储模板数据,，也是特区数据
			startActivityForResult(intent, 55);
			break;

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, so any RESULT_OK result lands here, and its data must
		// then carry the "lastData" list.
		if (resultCode == Activity.RESULT_OK) {
			hasSpecialResult = 1;
			regionTemplates = (ArrayList<RegionTemplate>) data
					.getSerializableExtra("lastData");
			if (regionTemplates.size() == 0) {
				specialText.setText("＋ 添加特区方案");

			} else {
				specialText.setText("已添加" + regionTemplates.size() + "个特区方案");
			}
			// Keeps the template's region count in line with the list just returned.
			freightTemplate.setRegionsCount(regionTemplates.size());
			baseFees = new ArrayList<String>();
			overFees = new ArrayList<String>();
			regions = new ArrayList<String>();
			// One entry per region in the same order. For example, two regions give three lists of
			// two strings each, with the fees turned into text by String.valueOf.
			for (RegionTemplate template : regionTemplates) {
				regions.add(template.getRegions());
				baseFees.add(String.valueOf(template.getBaseFee()));
				overFees.add(String.valueOf(template.getOverFee()));
			}
		}
	}
}
