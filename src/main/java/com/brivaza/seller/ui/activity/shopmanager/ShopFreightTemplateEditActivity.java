/*
 * Creates or edits a shop freight template made of up to three delivery sections: express, freight
 * and EMS. onCreate adds a save view and binds three checkboxes, each showing or hiding one
 * ChildTemplateLayout. It reads is_edit, edit_key and action from the intent: actions 1 and 3
 * start a new template with express pre-selected, and action 2 loads the template home through the
 * service. Saving validates the name and each visible section, then hands all three layouts to
 * ShopService.saveTemplate while a loading dialog shows. Province choices returned from another
 * screen are routed by type to the matching layout.
 */
package com.brivaza.seller.ui.activity.shopmanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.lib.util.KeyboardUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.api.ShopService;
import com.brivaza.seller.model.template.FreightTemplate;
import com.brivaza.seller.model.template.FreightTemplateHome;
import com.brivaza.seller.model.template.Province;
import com.brivaza.seller.model.template.ProvinceFee;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.seller.ui.view.shop.ChildTemplateLayout;
import com.brivaza.sellerbuyer.ui.PageLayout;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;

import java.util.ArrayList;

public class ShopFreightTemplateEditActivity extends BaseActivity implements
		View.OnClickListener {

	private ShopService service;
	PageLayout pageState;

	private EditText nameEdit;
	ChildTemplateLayout expressLayout;
	ChildTemplateLayout freightLayout;
	ChildTemplateLayout emsLayout;

	/**
	 * Comes from edit_key, or is a new object for actions 1 and 3. Its id is read on save, so
	 * saving must not run while it is null.
	 */
	FreightTemplateHome template = null;
	/**
	 * Passed to saveTemplate so it can tell creating a template from updating one.
	 */
	boolean isEdit = false;

	/**
	 * 将运费模板数据填充到对应的模板布局
	 */
	static void fillTemplateLayout(ChildTemplateLayout layout,
			FreightTemplate template) {
		// Copies the weights, the collect flag (1 means allowed) and the province groups into the
		// layout. Fees are matched to groups by index, so getProvinceFees must have at least as
		// many entries as getProvinces. Groups are added before their fees are set, and a null or
		// empty province list skips both steps.
		layout.setFirstWeight(template.getFirstWeight());
		layout.setNextWeight(template.getNextWeight());
		layout.setAllowCollect(template.getAllowCollect() == 1);
		ArrayList<ArrayList<Province>> provinces = template.getProvinces();
		if (provinces != null && !provinces.isEmpty()) {
			ArrayList<ProvinceFee> provinceFees = template.getProvinceFees();
			layout.addProvinceGroups(provinces);
			for (int i = 0; i < provinces.size(); i++) {
				layout.setProvinceFee(provinceFees.get(i), provinces.get(i));
			}
		}
	}

	/**
	 * Hidden sections always pass. A visible section fails with a toast on an empty first or next
	 * weight, and otherwise the result comes from its own validateInput.
	 */
	private boolean checkLayout(LinearLayout view) {
		ChildTemplateLayout temp = (ChildTemplateLayout) view;
		if (temp.isVisible()) {
			if (TextUtils.isEmpty(temp.getFirstWeight())) {
				showToast("请输入首重费用");
				return false;
			} else if (TextUtils.isEmpty(temp.getNextWeight())) {
				showToast("请输入续重费用");
				return false;
			} else {
				return temp.validateInput();
			}
		}
		return true;
	}

	/**
	 * setChecked alone does not fire the click listener, so onClick is called by hand to show the
	 * matching layout.
	 */
	final void checkRadio(int id) {
		CheckBox radio = (CheckBox) findViewById(id);
		radio.setChecked(true);
		onClick(radio);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageState = new PageLayoutBuilder(this).build();
		pageState.setRetryListener(new TemplateEditRetryListener(this));
		setContentView(pageState
				.inflate(R.layout.activity_freight_tempalte_edit));
		TitleBar mTitleBar = getTitleBar();
		mTitleBar.setTitle("模板编辑");
		TextView researchView = new TextView(this);
		researchView.setTextAppearance(this, R.style.TopBar_Menu);
		researchView.setGravity(Gravity.CENTER_VERTICAL);
		researchView.setText("保存");
		researchView.setOnClickListener(this);
		mTitleBar.addRightView(researchView);
		nameEdit = (EditText) findViewById(R.id.template_edit_name_edittext);
		// The three checkboxes and the save view share onClick; the save view has no id case, so
		// it reaches the default branch.
		findViewById(R.id.template_eidt_express_radio).setOnClickListener(this);
		findViewById(R.id.template_eidt_freight_radio).setOnClickListener(this);
		findViewById(R.id.template_eidt_ems_radio).setOnClickListener(this);
		expressLayout = (ChildTemplateLayout) findViewById(R.id.template_express_content_layout);
		freightLayout = (ChildTemplateLayout) findViewById(R.id.template_freight_content_layout);
		emsLayout = (ChildTemplateLayout) findViewById(R.id.template_ems_content_layout);
		expressLayout.setAreaIconResource(R.drawable.bg_template_kuaidi);
		freightLayout.setAreaIconResource(R.drawable.bg_template_huoyun);
		emsLayout.setAreaIconResource(R.drawable.bg_template_ems);
		// These indexes match the type values handled in onActivityResult: 1 freight, 2 express, 3
		// EMS.
		expressLayout.setIndex(2);
		freightLayout.setIndex(1);
		emsLayout.setIndex(3);
		service = new ShopService(this);

		isEdit = getIntent().getBooleanExtra("is_edit", false);
		template = (FreightTemplateHome) getIntent().getSerializableExtra(
				"edit_key");
		final int action = getIntent().getIntExtra("action", 0);
		// Actions 1 and 3 replace any edit_key template with a new one, and action 3 also gives it
		// a default name. Only these actions call showContent here.
		if (action == 1 || action == 3) {

			findViewById(R.id.freight_template_remark_textview).setVisibility(
					View.VISIBLE);
			checkRadio(R.id.template_eidt_express_radio);
			template = new FreightTemplateHome();
			if (action == 3) {
				template.setName("运费模板");
			}
			pageState.showContent();
		} else if (action == 2) {
			// Action 2 shows the loading state and fetches the template home; the result goes to
			// AutoGroupCheckListener.
			addLeftBackButton();
		}
		// For action 2 this fills the name from the edit_key template before the load has
		// finished.
		if (template != null) {
			nameEdit.setText(template.getName());
		}
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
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
			boolean shouldSave = true;
			// Checks run in order and stop at the first failure: name, then at least one visible
			// section, then each section through checkLayout. Example: a blank name with every
			// section filled shows only the name toast.
			if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
				showToast("请输入模板名称");
				shouldSave = false;
			} else if (expressLayout.isVisible() == false
					&& freightLayout.isVisible() == false
					&& emsLayout.isVisible() == false) {
				showToast("请至少选择一个模板");
				shouldSave = false;
			} else if (!checkLayout(expressLayout)
					|| !checkLayout(freightLayout) || !checkLayout(emsLayout)) {
				shouldSave = false;
			}
			if (shouldSave) {
				final String name = nameEdit.getText().toString().trim();
				// The keyboard is hidden and the loading dialog shown before the request starts;
				// the dialog is passed to the callback along with the activity.
				KeyboardUtil.hideKeyboard(ShopFreightTemplateEditActivity.this);
				final LoadingDialog mLoadingDialog = LoadingDialog.create(this,
						"", getString(R.string.general_wait));
				mLoadingDialog.show();
				service.saveTemplate(isEdit, name, template.getId(),
						expressLayout, freightLayout, emsLayout,
						new AutoGroupCallback(this, mLoadingDialog));
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 2 with RESULT_OK is handled. The type picks the layout and an unknown
		// type is ignored; the index chooses which province group to update.
		if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				int type = data.getIntExtra("type", 0);
				@SuppressWarnings("unchecked")
				ArrayList<Province> oldChoosedList = (ArrayList<Province>) data
						.getSerializableExtra("last_choose_key");
				int index = data.getIntExtra("index", 0);
				switch (type) {
				case 1:
					freightLayout.updateProvinceGroup(oldChoosedList, index);
					break;
				case 2:
					expressLayout.updateProvinceGroup(oldChoosedList, index);
					break;
				case 3:
					emsLayout.updateProvinceGroup(oldChoosedList, index);
					break;
				}
			}
		}
	}

	final void addLeftBackButton() {
		pageState.showLoading();
		service.loadFreightTemplateHome(new AutoGroupCheckListener(this));
	}

	@Override
	protected void onDestroy() {
		// Cancels the service's requests before the activity is torn down.
		service.cancel();
		super.onDestroy();
	}

}
