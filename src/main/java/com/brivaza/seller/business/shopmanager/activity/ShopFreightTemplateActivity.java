package com.brivaza.seller.business.shopmanager.activity;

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
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;

import java.util.ArrayList;

/**
 * 
 * 运费模板 快递，货运，EMS都由这个界面表示
 * 
 */
public class ShopFreightTemplateActivity extends BaseActivity implements
        View.OnClickListener {

    FreightTemplate template;

    private ShopManagerApi shopApi;

    /*** 首重 */
    private EditText firstWeightEdit;

    /*** 续重 */
    private EditText nextWeightEdit;

    /***  添加特区方案 已添加xx个方案  */
    private TextView specialText;

    private LinearLayout specialLayout;

    TextView appNameView;

    private CheckBox payCheckBox;

    /**
     * Raw field text. addBackButton reads it from the inputs, and fillForm writes it back to them.
     */
    String firstWeight, nextWeight;

    /**
     * Drives the special-region label in fillForm. A value of 0 shows the add prompt, and any
     * other value shows the count.
     */
    int regionCount;

    private int freightType;
    private ArrayList<RegionTemplate> regions;
    /**
     * Sent with the save. It stays 0 until a region result arrives and is then 1. baseFees,
     * overFees and regionNames stay null until that result arrives.
     */
    private int regionsChanged=0;
    private ArrayList<String> baseFees;
    private ArrayList<String> overFees;
    private ArrayList<String> regionNames;

    private float firstWeightValue;

    private float nextWeightValue;
    /**
     * fillForm checks payCheckBox only when this is 1.
     */
    int payType = 0;

    private void initViews() {
        firstWeightEdit = (EditText)findViewById(R.id.template_firstweight_edittext);
        nextWeightEdit = (EditText)findViewById(R.id.template_nextweight_edittext);
        // The int tells the watcher which field it serves: 1 is the first weight and 2 is the next
        // weight. These are the same codes updateClearButton uses.
        firstWeightEdit.addTextChangedListener(new WeightTextWatcher(this, 1));
        nextWeightEdit.addTextChangedListener(new WeightTextWatcher(this, 2));
        firstWeightEdit.setOnFocusChangeListener(focusListener);
        nextWeightEdit.setOnFocusChangeListener(focusListener);
        firstClearButton = (ImageButton)findViewById(R.id.template_firstweight_clear_btn);
        nextClearButton = (ImageButton)findViewById(R.id.template_nextweight_clear_btn);
        firstClearButton.setOnClickListener(this);
        nextClearButton.setOnClickListener(this);
        specialText = (TextView)findViewById(R.id.template_text_special);
        specialLayout = (LinearLayout)findViewById(R.id.template_textview_special_layout);
        specialLayout.setOnClickListener(this);
        appNameView = (TextView)findViewById(R.id.activity_name_app);
        payCheckBox = (CheckBox)findViewById(R.id.activity_template_select_pay);
        payCheckBox.setOnCheckedChangeListener(new FreightTemplateCheckListener(this));
        TopBarHelper topBarHelper = this.getTopBarHelper();
        // A freightType of 1 titles the screen 货运, 2 titles it 快递, and any other value titles it
        // EMS.
        if (freightType == 1) {
            topBarHelper.setTitle("货运");
        } else if (freightType == 2) {
            topBarHelper.setTitle("快递");
        } else {
            topBarHelper.setTitle("EMS");
        }
        TextView rightView = new TextView(this);
        rightView.setText("保存");
        rightView.setTextAppearance(this, R.style.TopBar_Menu);
        rightView.setGravity(Gravity.CENTER);
        rightView.setOnClickListener(new FreightTemplateClickListener(this));
        topBarHelper.setRightView(rightView);

    }

    /**
     * Validates both weights and then saves. Empty fields only show a toast. A lone "." is
     * rejected before Float.parseFloat, which cannot parse it. For example, "1.5" and "2" become
     * 1.5f and 2.0f.
     */
    protected void addBackButton() {
        firstWeight = firstWeightEdit.getText().toString();
        nextWeight = nextWeightEdit.getText().toString();
        if (TextUtils.isEmpty(firstWeight) || TextUtils.isEmpty(nextWeight)) {
            showLongToast("首重和续重不能为空！");
        } else if (".".equals(firstWeight) || ".".equals(nextWeight)) {
            showLongToast("请输入正确的价格！");
            return;
        } else {
            firstWeightValue = Float.parseFloat(firstWeight);
            nextWeightValue = Float.parseFloat(nextWeight);
            submitTemplate();
            
        }

    }

    /**
     * 首重清理按钮
     */
    private ImageButton firstClearButton;
    /**
     * 续重清理按钮
     */
    private ImageButton nextClearButton;

    LoadingView2 loader;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loader = new PageLayoutBuilder(this).build();
        // "idText" must be present and numeric, because Integer.parseInt throws on null or
        // non-numeric text. It is read before initViews because the title depends on it.
        freightType = Integer.parseInt(getIntent().getStringExtra("idText"));
        loader.setReloadListener(new FreightTemplateRetryListener2(this));
        setContentView(loader.createContentView(R.layout.activity_shop_freight_template2));
        initViews();
        shopApi = new ShopManagerApi(this);
        loadTemplate();
    }

    public void loadTemplate() {
        loader.showLoading();
        shopApi.getShippingTypeDetail(new FreightTemplateLoadCallback(this),
                freightType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result replaces the regions; the request code is not checked. The three lists are
        // rebuilt in parallel, so index i in each list belongs to the same region. For example,
        // two regions give the label 已添加2个特区方案 and three lists of size 2.
        if (resultCode == RESULT_OK) {
            regionsChanged = 1;
            regions = (ArrayList<RegionTemplate>)data.getSerializableExtra("lastData");
            if (regions.size() == 0) {
                specialText.setText("＋ 添加特区方案");
            } else {
                specialText.setText("已添加" + regions.size() + "个特区方案");
            }
            template.setRegionsCount(regions.size());
            baseFees = new ArrayList<String>();
            overFees = new ArrayList<String>();
            regionNames = new ArrayList<String>();
            for (RegionTemplate regionTemplate : regions) {
                regionNames.add(regionTemplate.getRegions());
                baseFees.add(String.valueOf(regionTemplate.getBaseFee()));
                overFees.add(String.valueOf(regionTemplate.getOverFee()));

            }

        }

    }

    boolean firstHasFocus = false;

    boolean nextHasFocus = false;

    private View.OnFocusChangeListener focusListener = new WeightFocusListener(
            this);

    /**
     * A clear button shows only while its field has focus and is non-empty. editType 1 is the
     * first weight, 2 is the next weight, and other values do nothing.
     */
    private void updateClearButton(int editType) {
        if (editType == 1) {
            String firstString = this.firstWeightEdit.getText().toString();
            if (firstHasFocus && firstString.length() > 0) {
                this.firstClearButton.setVisibility(View.VISIBLE);
            } else {
                this.firstClearButton.setVisibility(View.GONE);
            }
        } else if (editType == 2) {
            String nextString = this.nextWeightEdit.getText().toString();
            if (nextHasFocus && nextString.length() > 0) {
                this.nextClearButton.setVisibility(View.VISIBLE);
            } else {
                this.nextClearButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Forwards to updateClearButton.
     */
    static void access$4800(ShopFreightTemplateActivity activity, int editType) {
        activity.updateClearButton(editType);
    }

    /***
     * 把数据填充到布局中
     */
    final void fillForm() {
        firstWeightEdit.setText(firstWeight);
        nextWeightEdit.setText(nextWeight);
        if (regionCount == 0)
            specialText.setText("＋ 添加特区方案");
        else
            specialText.setText("已添加" + regionCount + "个特区方案");
        payCheckBox.setChecked(payType == 1);

    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.template_textview_special_layout:
                Intent intent = new Intent(this, ShopSpecialDelivery.class);
                Bundle bundle = new Bundle();
                // Passes the current template and region list. The result comes back in
                // onActivityResult with request code 55.
                bundle.putSerializable("com.brivaza.seller", template);
                bundle.putSerializable("TEMP_DATA", regions);
                intent.putExtras(bundle);
                startActivityForResult(intent, 55);
                break;
            case R.id.template_firstweight_clear_btn:
                this.firstWeightEdit.setText("");
                break;
            case R.id.template_nextweight_clear_btn:
                this.nextWeightEdit.setText("");
                break;
        }
    }

    private void submitTemplate() {
        System.out.println(payType);
        System.out.println(payType);
        // If no region result came back, regionsChanged is 0 and the fee and name lists passed
        // here are still null.
        shopApi.saveShippingTypeRegion(new FreightTemplateUpdateCallback(
                this), freightType, payType, firstWeightValue,
                nextWeightValue, regionsChanged,baseFees,
                overFees,regionNames);
        System.out.println(freightType);

    }

    @Override
    protected void onDestroy() {
        shopApi.cancelAll();
        super.onDestroy();
    }

    /**
     * Back never leaves directly. It only shows a confirm dialog, and ShopFreightExitListener
     * handles the answer.
     */
    @Override
    public void onBackPressed() {
        ConfirmDialog confirmDialogquit = new ConfirmDialog(this,"要放弃保存吗？");
        confirmDialogquit.setListener(new ShopFreightExitListener(this));
        confirmDialogquit.show();

    }
}
