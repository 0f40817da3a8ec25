/*
 * Lets the seller choose sizes for a goods upload from a default size list and a list of
 * seller-added custom sizes, each shown in a PropertiesChooseView. onCreate reads the intent and
 * builds the UploadGoodsPreference, inflates the layout, and then wires the views and adapters,
 * which depend on the fields readIntent sets. The saved selection from the preference goes to both
 * adapters. validateSize checks a new entry against both lists and shows a toast on rejection, and
 * saveSizes merges the two adapters' selections into the preference.
 */
package com.brivaza.seller.business.fast_upload.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.framework.util.TextLengthUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.fast_upload.adapter.SelectableListAdapter;
import com.brivaza.seller.business.fast_upload.view.PropertiesChooseView;
import com.brivaza.seller.model.goods.UploadGoodsPreference;

import java.util.ArrayList;

/**
 * 选择尺码的界面
 */
public class ChooseSizeActivity extends MineBaseActvity implements OnClickListener {

    /**
     * 默认尺码
     */
    private PropertiesChooseView defaultSizeView;

    /**
     *  自定义尺码
     */
    PropertiesChooseView         customSizeView;

    EditText                     sizeInput;
    private TextView             addSizeButton;

    /**
     * 默认尺码
     */
    private ArrayList<String>    defaultSizes;

    /**
     * 自定义尺码
     */
    ArrayList<String>            customSizes;

    UploadGoodsPreference        preference;

    /**
     * 选中的尺码列表
     */
    ArrayList<String>            selectedSizes = new ArrayList<String>();

    /**
     * 编辑尺码列表适配器
     */
    SelectableListAdapter<String> sizeAdapter;

    /**
     * Replaced in readIntent by the selection saved in the preference; both adapters receive it as
     * the current selection.
     */
    private ArrayList<String> selectedSizeNames = new ArrayList<String>();

    /**
     * 选中的默认尺码列表
     */
    private SelectableListAdapter<String> defaultSizeAdapter;

    /**
     * 保存选择的尺码
     */
    final void saveSizes() {
        // defaultSizeAdapter is null when there are no default sizes. sizeAdapter is always
        // created in setupCustomSizeAdapter, so it needs no check once initViews has run.
        if (defaultSizeAdapter != null) {
            selectedSizes.addAll(defaultSizeAdapter.getSelectedItems());
        }
        // 添加完成查看的所有尺码
        selectedSizes.addAll(sizeAdapter.getSelectedItems());
        preference.putSelectSize(selectedSizes);
    }


    
    private void bindAddSizeClick() {
        addSizeButton.setOnClickListener(new SizeAddClickListener(this));
    }

    private void setupLayout() {
        setPageTitle(R.string.upload_fase_choose_size);
        setContentView(R.layout.activity_choose_size);
        stateView.showContent();
    }

    /**
     * The id is stored as a boxed Integer with putSerializable under "goods_id", and readIntent
     * reads it back with getInt; both size lists are stored the same way and read with
     * getStringArrayList.
     */
    public static Intent createIntent(String fromWhere, BaseActivity activity, int goodsId,
                                      ArrayList<String> defaultSizes,
                                      ArrayList<String> customerSizes)
    {
        Intent intent = new Intent(activity, ChooseSizeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("default_size", defaultSizes);
        bundle.putString("from_where", fromWhere);
        bundle.putSerializable("customer_size", customerSizes);
        bundle.putSerializable("goods_id", goodsId);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * 尺码是否已经存在
     * @param size 尺码
     * @param sizes 尺码列表
     * @return
     */
    private boolean containsSize(String size, ArrayList<String> sizes) {
        boolean isDuplicate = false;
        for (int i = 0; i < sizes.size(); i++) {
            // The comparison is exact and case-sensitive, and the toast appears for the first
            // match only because the loop stops there.
            if (sizes.get(i).equals(size)) {
                isDuplicate = true;
                showToastResource(R.string.upload_size_already_exists);
                break;
            }
        }
        return isDuplicate;
    }

    /**
     * 验证尺寸
     *
     * @param content
     * @return
     */
    boolean validateSize(String content) {
        boolean isDuplicate = false;
        if (TextUtils.isEmpty(content)) {
            showToastResource(R.string.upload_size_not_surpport_empty);
            isDuplicate = true;
        } else {
            isDuplicate = defaultSizes != null && containsSize(content, defaultSizes);
            if (!isDuplicate) {
                isDuplicate = containsSize(content, customSizes);
            }
        }
        return isDuplicate;
    }

    /**
     * An origin of "edite_page" selects the three-argument preference. Otherwise a positive id
     * selects the id form, and any other id, including the -1 default, selects the context-only
     * form.
     */
    private void readIntent() {

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        int good_id = bundle.getInt("goods_id", -1);
        String fromWhere = bundle.getString("from_where");
        if ("edite_page".equals(fromWhere)){
            preference = new UploadGoodsPreference(context,good_id,fromWhere);
        } else {
            if (good_id > 0) {
                preference = new UploadGoodsPreference(context,good_id);
            } else {
                preference = new UploadGoodsPreference(context);
            }
        }
        customSizes = bundle.getStringArrayList("customer_size");
        defaultSizes = bundle.getStringArrayList("default_size");
        selectedSizeNames = preference.getSelectSize2();
        if (selectedSizeNames == null) {
            selectedSizeNames = preference.getSelectSize2();
        }
    }

    /**
     * 设置自定义尺码列表
     */
    private void setupCustomSizeAdapter() {
        // A null custom list becomes an empty one so that the adapter and validateSize have a
        // list; the section is hidden when there are no custom sizes.
        if (customSizes == null) {
            customSizes = new ArrayList<String>();
            customSizeView.setVisibility(View.GONE);
        } else if (customSizes.isEmpty()) {
            customSizeView.setVisibility(View.GONE);
        }
        sizeAdapter = new SizeAdapter(this,
                                            customSizes,
                                            selectedSizeNames, this);
        sizeAdapter.setOnItemLongClickListener(new SizeEditExitListener(this));
        setupCustomSizeListener();
        customSizeView.setAdapter(sizeAdapter);
    }

    /**
     * 设置自定义尺码列表的监听器
     */
    private void setupCustomSizeListener() {
        sizeAdapter.setOnCountChangeListener(new SizeEditStateListener(this));
    }

    /**
     * 设置默认尺码列表
     */
    private void setupDefaultSizeAdapter() {
        // With no default sizes, the section is hidden and defaultSizeAdapter stays null, which
        // saveSizes checks.
        if (defaultSizes == null || defaultSizes.isEmpty()) {
            defaultSizeView.setVisibility(View.GONE);
            return;
        }

        defaultSizeAdapter = new SizeChipAdapter(this, defaultSizes, selectedSizeNames, this);
        defaultSizeView.setAdapter(defaultSizeAdapter);

    }

    private void initViews() {

        defaultSizeView = (PropertiesChooseView) findViewById(R.id.pv_default_size);
        customSizeView = (PropertiesChooseView) findViewById(R.id.pv_custome_size);
        // The input and add button use the view ids ev_fill_color and tv_addColor from the
        // inflated size layout.
        sizeInput = (EditText) findViewById(R.id.ev_fill_color);
        addSizeButton = (TextView) findViewById(R.id.tv_addColor);

        customSizeView.setOnClickListener(this);
        defaultSizeView.setOnClickListener(this);
        setupSizeInput();
        bindAddSizeClick();
        // Unlike the color screen, the finish button is added here. Both adapter setups rely on
        // readIntent having filled the lists and the saved selection.
        setupFinishButton();
        setupDefaultSizeAdapter();
        setupCustomSizeAdapter();
    }

    private void setupSizeInput() {
        TextLengthUtil.addWatcher(sizeInput, new SizeInputWatcher(this));
    }

    private void setupFinishButton() {
        TextView finishButton = createTitleButton(R.string.upload_fast_finish);
        getTitleBar().addRightView(finishButton);
        finishButton.setOnClickListener(new SizeFinishClickListener(this, finishButton));
    }


    @Override
    public void onClick(View v) {
        // Clicks on either size view turn off editing in the custom size adapter only; the default
        // adapter is not changed.
        switch (v.getId()) {
        case R.id.pv_default_size:
        case R.id.pv_custome_size:
            sizeAdapter.setEditing(false);
            break;

        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readIntent must run before initViews, whose adapter setup reads the lists and the
        // preference.
        readIntent();
        setupLayout();
        initViews();
    }
}
