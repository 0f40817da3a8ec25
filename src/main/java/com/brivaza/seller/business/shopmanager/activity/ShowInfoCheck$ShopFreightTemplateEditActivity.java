/*
 * Creates or edits a freight template that can combine three delivery methods: express, freight
 * and EMS. Each method has its own ChildTemplateLayout panel, shown or hidden by a matching
 * checkbox. The "action" extra decides how the page starts. Action 2 loads the existing template
 * detail through FreightTemplateHomeLoadCallback. Actions 1 and 3 start a blank template with
 * express selected, and action 3 also presets the name. Area choices come back through
 * onActivityResult and go to the panel of the matching type. Saving checks the name, that at least
 * one panel is visible, and that every visible panel is complete, then posts all three layouts
 * through saveShipping behind a progress dialog.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.seller.business.shopmanager.view.ChildTemplateLayout;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.model.template.FreightTemplate;
import com.brivaza.seller.model.template.FreightTemplateHome;
import com.brivaza.seller.model.template.Province;
import com.brivaza.seller.model.template.ProvinceFee;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

import java.util.ArrayList;

public class ShowInfoCheck$ShopFreightTemplateEditActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText nameEdit;

	/** 读取数据的时候的页面转换器 */
	LoadingView2 loadingView;
	private ShopManagerApi shopApi;

	/** 快递化模板 */
	ChildTemplateLayout expressLayout;
	/** 货运模板 */
	ChildTemplateLayout freightLayout;
	/** EMS模板 */
	ChildTemplateLayout emsLayout;

	/** 正在编辑的模板数据 */
	FreightTemplateHome editTemplate = null;
	/** 是否是编辑模板操作 */
	boolean isEdit = false;

	/**
	 * 将相应的checkbox选中，同时内容块显示
	 */
	void checkRadio(final int resId) {
		CheckBox checkBox = (CheckBox) findViewById(resId);
		checkBox.setChecked(true);
		// setChecked does not fire the click listener, so onClick is called by hand to show the
		// matching panel.
		onClick(checkBox);
	}

	void fillLayout(final ChildTemplateLayout layout,
			final FreightTemplate template) {
		layout.setFirstWeight(template.getFirstWeight());
		layout.setSecondWeight(template.getNextWeight());
		// allowCollect 1 turns collect-on-delivery support on, and any other value turns it off.
		layout.setSupportReachPay(template.getAllowCollect() == 1);
		ArrayList<ArrayList<Province>> provinces = template.getProvinces();
		if (provinces != null && !provinces.isEmpty()) {
			ArrayList<ProvinceFee> fee = template.getProvinceFees();
			layout.setProvinces(provinces);
			// Row i pairs getProvinceFees().get(i) with getProvinces().get(i), so the fee list
			// needs at least as many entries as the province list; a null or empty province list
			// adds no rows.
			int limit = provinces.size();
			for (int i = 0; i < limit; i++) {
				layout.addItem(fee.get(i), provinces.get(i));
			}
		}
	}

	private boolean validateLayout(LinearLayout mLayout) {
		ChildTemplateLayout layout = (ChildTemplateLayout) mLayout;
		// A hidden panel always passes. A visible one needs both weight fees, each missing fee
		// showing its own toast and returning false, and then validateItems decides the rest.
		if (layout.isPanelVisible()) {
			if (TextUtils.isEmpty(layout.getFirstWeight())) {
				showLongToast("请输入首重费用");
			} else if (TextUtils.isEmpty(layout.getSecondWeight())) {
				showLongToast("请输入续重费用");
			} else {
				if (layout.validateItems()) {
					return true;
				} else {
					return false;
				}
			}
			return false;

		} else {
			return true;
		}
	}

	private void initData() {
		shopApi = new ShopManagerApi(this);
		// isEdit and the id of editTemplate are both sent later by saveTemplate.
		isEdit = getIntent().getBooleanExtra("is_edit", false);
		editTemplate = (FreightTemplateHome) getIntent()
				.getSerializableExtra("edit_key");
		// An action other than 1, 2 or 3 runs neither branch below.
		int action = getIntent().getIntExtra("action", 0);
		// 编辑一个已存在的模板
		if (action == 2) {
			loadTemplate();
			// 创建一个新模板
		} else if (action == 1 || action == 3) {
			findViewById(R.id.freight_template_remark_textview)
					.setVisibility(View.VISIBLE);
			checkRadio(R.id.template_eidt_express_radio);
			editTemplate = new FreightTemplateHome();
			if (action == 3) {
				editTemplate.setName("运费模板");
			}
			loadingView.showContent();
		}
		// For action 2 the name comes from the "edit_key" extra. For actions 1 and 3 it comes from
		// the new template, so action 3 shows 运费模板.
		if (editTemplate != null) {
			nameEdit.setText(editTemplate.getName());
		}
	}

	/**
	 * 加载运费模板数据详情
	 */
	final void loadTemplate() {
		loadingView.showLoading();
		shopApi.getShippingDetail(new FreightTemplateHomeLoadCallback(this));
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		TopBarHelper helper = getTopBarHelper();
		helper.setTitle("模板编辑");
		TextView textView = new TextView(this);
		textView.setTextAppearance(this, R.style.TopBar_Menu);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setText("保存");
		// This text view has no id matching any checkbox case, so its clicks reach the default
		// branch of onClick, which validates and saves.
		textView.setOnClickListener(this);
		helper.setRightView(textView);

		nameEdit = (EditText) findViewById(R.id.template_edit_name_edittext);

		// 多模板选择框
		findViewById(R.id.template_eidt_express_radio).setOnClickListener(this);
		findViewById(R.id.template_eidt_freight_radio).setOnClickListener(this);
		findViewById(R.id.template_eidt_ems_radio).setOnClickListener(this);

		// 各模板内容布局
		expressLayout = (ChildTemplateLayout) findViewById(R.id.template_express_content_layout);
		freightLayout = (ChildTemplateLayout) findViewById(R.id.template_freight_content_layout);
		emsLayout = (ChildTemplateLayout) findViewById(R.id.template_ems_content_layout);
		expressLayout.setAreaIcon(R.drawable.bg_template_kuaidi);
		freightLayout.setAreaIcon(R.drawable.bg_template_huoyun);
		emsLayout.setAreaIcon(R.drawable.bg_template_ems);
		// The type numbers (2 express, 1 freight, 3 EMS) match the "type" values routed in
		// onActivityResult.
		expressLayout.setType(2);
		freightLayout.setType(1);
		emsLayout.setType(3);
	}

	/**
	 * 提交保存当前模板设置
	 */
	private void saveTemplate() {
		String name = nameEdit.getText().toString().trim();
		DensityUtil2.hideSoftInput(this);
		CustomProgressDialog dialog = CustomProgressDialog.create(
				this, "",
				getString(R.string.general_wait));
		dialog.show();
		// The progress dialog is handed to the callback together with this activity; it is not
		// dismissed here.
		shopApi.saveShipping(isEdit, name, editTemplate.getId(), expressLayout,
				freightLayout, emsLayout, new FreightTemplateEditSaveCallback(
						this, dialog));
	}

	/**
	 * 检查模板基本配置是否合规
	 */
	private boolean validateInput() {
		String name = nameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			showLongToast("请输入模板名称");
		} else {
			boolean expressVisible = expressLayout.isPanelVisible();
			boolean freightVisible = freightLayout.isPanelVisible();
			boolean emsVisible = emsLayout.isPanelVisible();
			if (!expressVisible && !freightVisible && !emsVisible) {
				showLongToast("请至少选择一个模板");
			} else {
				// && stops at the first panel that fails, so only one error toast appears at a
				// time.
				return validateLayout(expressLayout)
						&& validateLayout(freightLayout)
						&& validateLayout(emsLayout);
			}
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 2 carries a province list; the "type" value picks the panel, unknown types
		// are ignored, and "index" is passed straight to setAreaProvinces.
		if (requestCode == 2
				&& resultCode == Activity.RESULT_OK) {
			int type = data.getIntExtra("type", 0);
			ArrayList<Province> results = (ArrayList<Province>) data
					.getSerializableExtra("last_choose_key");
			int index = data.getIntExtra("index", 0);
			switch (type) {
			case 2:
				expressLayout.setAreaProvinces(results, index);
				break;
			case 1:
				freightLayout.setAreaProvinces(results, index);
				break;
			case 3:
				emsLayout.setAreaProvinces(results, index);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 处理显示和隐藏多模板选择
		case R.id.template_eidt_express_radio:
			if (((CheckBox) v).isChecked()) {
				expressLayout.setVisibility(View.VISIBLE);
			} else {
				expressLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.template_eidt_freight_radio:
			if (((CheckBox) v).isChecked()) {
				freightLayout.setVisibility(View.VISIBLE);
			} else {
				freightLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.template_eidt_ems_radio:
			if (((CheckBox) v).isChecked()) {
				emsLayout.setVisibility(View.VISIBLE);
			} else {
				emsLayout.setVisibility(View.GONE);
			}
			break;
		default:
			if (validateInput()) {
				saveTemplate();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		loadingView = new PageLayoutBuilder(this).build();
		loadingView.setReloadListener(new FreightTemplateEditRetryListener(this));
		setContentView(loadingView.createContentView(R.layout.activity_freight_tempalte_edit));
		// initViews must run first, because initData uses nameEdit and checkRadio, which need the
		// views it finds.
		initViews();
		initData();

	}

	@Override
	protected void onDestroy() {
		shopApi.cancelAll();
		super.onDestroy();
	}

}
