package com.brivaza.seller.business.shopmanager.activity;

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
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;

import java.util.ArrayList;

/**
 * 运费模板编辑
 * 
 */

public class ShopFreightTemplateEditActivity extends BaseActivity implements
        View.OnClickListener {
    private EditText nameEdit;

    ChildTemplateLayout expressLayout;

    ChildTemplateLayout freightLayout;

    ChildTemplateLayout emsLayout;

    private ShopManagerApi shopApi;
    FreightTemplateHome template = null;

    boolean isEdit = false;
    
    LoadingView2 loader;
    /**
     * 快递，货运，EMS
     * 
     */
    private void initViews () {
        TopBarHelper topBarHelper = getTopBarHelper();
        topBarHelper.setTitle("模板编辑");
        TextView rightView = new TextView(this);
        rightView.setTextAppearance(this, R.style.TopBar_Menu);
        rightView.setGravity(Gravity.CENTER_VERTICAL);
        rightView.setText("保存");
        rightView.setOnClickListener(this);
        topBarHelper.setRightView(rightView);
        nameEdit = (EditText)findViewById(R.id.template_edit_name_edittext);
        findViewById(R.id.template_eidt_express_radio).setOnClickListener(this);
        findViewById(R.id.template_eidt_freight_radio).setOnClickListener(this);
        findViewById(R.id.template_eidt_ems_radio).setOnClickListener(this);
        expressLayout = (ChildTemplateLayout)findViewById(R.id.template_express_content_layout);
        freightLayout = (ChildTemplateLayout)findViewById(R.id.template_freight_content_layout);
        emsLayout = (ChildTemplateLayout)findViewById(R.id.template_ems_content_layout);
        expressLayout.setAreaIcon(R.drawable.bg_template_kuaidi);
        freightLayout.setAreaIcon(R.drawable.bg_template_huoyun);
        emsLayout.setAreaIcon(R.drawable.bg_template_ems);
        // Type codes are 1 freight, 2 express and 3 EMS. onActivityResult maps its "type" extra
        // with the same codes.
        expressLayout.setType(2);
        freightLayout.setType(1);

        emsLayout.setType(3);
        
    }
    @Override
    public void onClick(final View v) {
        // Each checkbox toggles its own panel. Every other id falls to the default branch and
        // saves. This includes the top-bar save view, which gets no id here.
        switch (v.getId()) {
            case R.id.template_eidt_express_radio:
                if (((CheckBox)v).isChecked()) {
                    expressLayout.setVisibility(View.VISIBLE);
                } else {
                    expressLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.template_eidt_freight_radio:
                if (((CheckBox)v).isChecked()) {
                    freightLayout.setVisibility(View.VISIBLE);
                } else {
                    freightLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.template_eidt_ems_radio:
                if (((CheckBox)v).isChecked()) {
                    emsLayout.setVisibility(View.VISIBLE);
                } else {
                    emsLayout.setVisibility(View.GONE);
                }
                break;
            default: // 点击的保存按钮
                if (validateInput()) {
                    saveTemplate();
                }
                break;
        }
    }

    /**
     * Reads the launch extras. Action 1 or 3 starts a new template with express preselected, and
     * action 3 also pre-fills the name. Action 2 loads the template from the server. Other values
     * keep the "edit_key" template.
     */
    private void addBackButton() {
        shopApi = new ShopManagerApi(this);
        isEdit = getIntent().getBooleanExtra("is_edit", false);
        template = (FreightTemplateHome)getIntent().getSerializableExtra(
                "edit_key");
        int action = getIntent().getIntExtra("action", 0);
        if (action == 1 || action == 3) {
            findViewById(R.id.freight_template_remark_textview).setVisibility(
                    View.VISIBLE);
            selectRadio(R.id.template_eidt_express_radio);
            // This replaces any template passed as "edit_key", so a new template always starts
            // from a fresh object.
            template = new FreightTemplateHome();
            if (action == 3) {
                template.setName("运费模板");
            }
            // Nothing is loaded for a new template, so the content is shown at once.
            loader.showContent();
        }
        else if(action==2)
        {
            loadTemplate();
        }
        // Fills the name from whatever template is set at this point. For action 2 that is still
        // the "edit_key" extra, which may be null.
        if (template != null) {
            nameEdit.setText(template.getName());
        }
    }

    final void loadTemplate() {
        loader.showLoading();
        shopApi.getShippingDetail(new FreightTemplateHomeCallback(this));
    }
    
    /**
     * setChecked does not fire click listeners. onClick is therefore called by hand so that the
     * panel's visibility follows the box.
     */
    private void selectRadio(int radioId) {
        CheckBox chkBox = (CheckBox)findViewById(radioId);
        chkBox.setChecked(true);
        onClick(chkBox);
    }

    static void access$4000(ShopFreightTemplateEditActivity activity, int radioId) {
        activity.selectRadio(radioId);
    }

    /**
     * provinces and provinceFees are parallel lists. Item j pairs provinceFees[j] with
     * provinces[j], so the fee list must be at least as long as the province list.
     */
    private void fillLayout(ChildTemplateLayout templateLayout,
            FreightTemplate template) {
        templateLayout.setFirstWeight(template.getFirstWeight());
        templateLayout.setSecondWeight(template.getNextWeight());
        templateLayout.setSupportReachPay(template.getAllowCollect() == 1);
        ArrayList<ArrayList<Province>> provinces = template.getProvinces();
        if (provinces != null && !provinces.isEmpty()) {
            ArrayList<ProvinceFee> provinceFees = template.getProvinceFees();
            templateLayout.setProvinces(provinces);
            for (int j = 0; j < provinces.size(); j++) {
                templateLayout.addItem(provinceFees.get(j), provinces.get(j));
            }
        }
    }

    static void access$4100(ShopFreightTemplateEditActivity activity,
            ChildTemplateLayout templateLayout, FreightTemplate template) {
        activity.fillLayout(templateLayout, template);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loader wraps the layout, so it must exist before setContentView and initViews.
        loader = new PageLayoutBuilder(this).build();
        loader.setReloadListener(new ShopFreightTemplateEditRefreshListener(this));
        setContentView(loader.createContentView(R.layout.activity_freight_tempalte_edit));
        initViews();
        addBackButton();
 
    }

    @Override
    protected void onDestroy() {
        shopApi.cancelAll();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(final int requestCode,
            final int resultCode, final Intent data) {
        // Results for request code 2 carry a panel type (1 freight, 2 express, 3 EMS), the chosen
        // provinces and a row index. Any other type is ignored.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            int type = data.getIntExtra("type", 0);
            ArrayList<Province> proviences = (ArrayList<Province>)data.getSerializableExtra("last_choose_key");
            int index = data.getIntExtra("index", 0);
            switch (type) {
                case 1:
                    freightLayout.setAreaProvinces(proviences, index);
                    break;
                case 2:
                    expressLayout.setAreaProvinces(proviences, index);
                    break;
                case 3:
                    emsLayout.setAreaProvinces(proviences, index);
                    break;
            }
        }
    }

    private void saveTemplate() {
        String name = nameEdit.getText().toString().trim();
        DensityUtil2.hideSoftInput(this);
        // The progress dialog is handed to the save callback; nothing in this method dismisses it.
        final CustomProgressDialog progress = CustomProgressDialog.create(
                ShopFreightTemplateEditActivity.this, "",
                getString(R.string.general_wait));
        progress.show();
        // template must be non-null here because its id is sent with the save.
        shopApi.saveShipping(isEdit, name, template.getId(), expressLayout,
                freightLayout, emsLayout,
                new SaveFreightTemplateCallback(this, progress));

    }

    /**
     * Checks run in order and stop at the first failure, so only one toast appears. The order is:
     * name, then at least one visible panel, then each panel.
     */
    private boolean validateInput() {
        boolean result = true;
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            result = false;
            showLongToast("请输入模板名称");

        }
        else if (!expressLayout.isPanelVisible()
                && !freightLayout.isPanelVisible()
                && !emsLayout.isPanelVisible()) {
            result = false;
            showLongToast("请至少选择一个模板");

        }
        else if (!validateLayout(expressLayout) || !validateLayout(freightLayout) || !validateLayout(emsLayout)) {
            result = false;
        }
        return result;
    }

    /**
     * A hidden panel always passes. A visible one needs a first weight, a second weight, and items
     * that pass validateItems.
     */
    private boolean validateLayout(LinearLayout freeLayout) {
        ChildTemplateLayout templateLayout = (ChildTemplateLayout)freeLayout;
        if (templateLayout.isPanelVisible()) {
            if (TextUtils.isEmpty(templateLayout.getFirstWeight())) {

                showLongToast("请输入首重费用");
                return false;
            }
            else if (TextUtils.isEmpty(templateLayout.getSecondWeight())) {

                showLongToast("请输入续重费用");
                return false;
            }
            else if (!templateLayout.validateItems()) {
                return false;
            }

        }
        return true;
    }

}
