/*
 * Edits one color's name and its stock count per size, then returns the updated ColorSpec under
 * param_spec. loadArguments finds the matching ColorModel in the shared static list. onCreate
 * fills the name field and requests the category's sizes through goodsApi with a SpecLoadCallback.
 * showSizes builds one SizeRow per stock and fills counts from the existing skus. applySelection
 * turns selected rows with a non-zero count into new skus on spec; submit requires at least one,
 * while back applies them without that check.
 */
package com.brivaza.seller.ui.activity.goodsmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.lib.annotation.ViewInject;
import com.brivaza.lib.util.EditTextUtils;
import com.brivaza.lib.util.RegexInputFilter2;
import com.brivaza.lib.util.ViewUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.model.goods.ColorSpec;
import com.brivaza.seller.model.goods.SizeSpec;
import com.brivaza.seller.model.quickrelease.ColorModel;
import com.brivaza.seller.model.quickrelease.SizeStock;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.brivaza.sellerbuyer.ui.activity.view.ColorView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 编辑颜色尺码
 */
public class ColorSpecEditActivity extends ColorSpecBaseActivity implements View.OnClickListener {

    /**
     * 当前颜色定义
     */
    private ColorModel colorModel;
    /**
     * 当前的尺码库存列表
     */
    private ColorSpec spec;

    @ViewInject(id = R.id.editcolor_samestock_view, click = true)
    private TextView sameView;
    @ViewInject(id = R.id.editcolor_colorname_edittext)
    private EditText nameView;
    @ViewInject(id = R.id.editcolor_colorview)
    private ColorView colorView;
    @ViewInject(id = R.id.editcolor_submit_button, click = true)
    private View submitView;

    @ViewInject(id = R.id.editcolor_sizelist_layout)
    LinearLayout sizeLayout;

    /**
     * stocks must hold the category's sizes before showSizes runs; sizeRows stays null until then,
     * and applySelection returns false while it is null.
     */
    ArrayList<SizeStock> stocks;
    ArrayList<SizeRow> sizeRows;
    /**
     * 相同库存
     */
    boolean sameChecked = false;
    /**
     * 是否编辑过
     */
    boolean modified = false;

    public static Intent newIntent(Context context, int categoryId, ColorSpec spec) {
        Intent intent = new Intent(context, ColorSpecEditActivity.class);
        // The keys match what loadArguments reads: param_cateid from the base class and param_spec
        // here.
        intent.putExtra("param_cateid", categoryId);
        intent.putExtra("param_spec", spec);
        return intent;
    }

    @Override
    protected final void loadArguments(Intent intent) {
        super.loadArguments(intent);
        // 查询颜色信息
        spec = (ColorSpec) intent.getSerializableExtra("param_spec");
        // Matched by color id against the static colorModels; the first equal id wins.
        for (ColorModel model : colorModels) {
            if (model.getId().equals(spec.getColorId())) {
                colorModel = model;
                break;
            }
        }
        // With no match colorModel stays null, and onCreate checks this and returns before
        // building any view.
        if (colorModel == null) {
            showToast("颜色错误");
            finish();
        }
    }

    /**
     * 已选列表数据快照
     */
    @Override
    protected final String addLeftBackButton() {
        // Skus are sorted before serializing so their order does not affect the snapshot; the sort
        // rearranges spec's own list in place.
        Collections.sort(spec.getSkus(), new SkuSortComparator(this));
        return gson.toJson(spec);
    }

    @Override
    public void onBackPressed() {
        // Applying without the size check first writes the rows into spec, so the base comparison
        // sees the edits and can offer to discard them.
        applySelection(false);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v == sameView) {
            // 设置所有已选的件数与第1个相同
            sameChecked = !sameChecked;
            sameView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    sameChecked ? R.drawable.icon_select_on_blue : R.drawable.icon_select_off, 0);
            if (sameChecked) {
                int count = sameStockCount();
                if (count > 0) {
                    // 其他件数与第一个相同
                    for (SizeRow row : sizeRows) {
                        if (row.checkView.isSelected()) {
                            row.setCount(String.valueOf(count));
                        }
                    }
                }
            }
        } else if (v == submitView) {
            // 提交修改
            ViewUtil.hideKeyboard(this);
            // The spec is returned and the page finished only when applySelection finds at least
            // one selected row with a count.
            if (applySelection(true)) {
                Intent intent = new Intent();
                intent.putExtra("param_spec", spec);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            // Size rows carry their SizeRow as the view tag, set in showSizes; a clicked view
            // without one is ignored.
            SizeRow row = (SizeRow) v.getTag();
            if (row != null) {
                row.toggle();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode with a hidden keyboard keeps a focused count field in view without opening the
        // keyboard on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        loadArguments(getIntent());
        // Returning before setContentView means no view field is touched on a page that
        // loadArguments is already finishing.
        if (colorModel == null) {
            return;
        }

        TitleBar titleBar = getTitleBar();
        titleBar.setTitle("编辑颜色尺码");

        pageLayout = new PageLayoutBuilder(this).build();
        setContentView(pageLayout.inflate(R.layout.activity_edit_color));
        pageLayout.setListener(new BackPressListener(this));

        colorView.setColor(spec.getColorRgb());
        // 设置中文、英文过滤器
        EditTextUtils.addFilter(nameView, new RegexInputFilter2("[0-9A-Za-z\\u4e00-\\u9fa5]*"));
        nameView.setText(spec.getColorName());
        // The model's name is the hint, and it is also the name saved when the field is left
        // blank.
        nameView.setHint(colorModel.getName());
        nameView.setSelection(nameView.getText().length());

        loadSizes();
    }

    /**
     * 查询第一个选定库存
     */
    final int sameStockCount() {
        // Walks rows in order and returns the count of the first selected row that is above 0,
        // skipping selected rows at 0; returns 0 when no row qualifies.
        for (SizeRow row : sizeRows) {
            if (row.checkView.isSelected()) {
                int count = row.getCount();
                if (count > 0) {
                    return count;
                }
            }
        }
        return 0;
    }

    private SizeSpec findSku(SizeStock stock) {
        for (SizeSpec sku : spec.getSkus()) {
            // Returns the first sku whose size id equals the stock's id, or null.
            if (sku.getSizeId() == stock.getId()) {
                return sku;
            }
        }
        return null;
    }

    final void loadSizes() {
        goodsApi.getSizes(categoryId, new SpecLoadCallback(this));
    }

    /**
     * 显示尺码列表，并填入已有库存
     */
    void showSizes() {
        // Old rows are cleared and sizeRows is replaced, so a second call rebuilds the list
        // instead of appending to it.
        sizeLayout.removeAllViews();
        sizeRows = new ArrayList<SizeRow>();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (SizeStock stock : stocks) {
            ViewGroup group = (ViewGroup) inflater.inflate(R.layout.item_editcolor_sizestock, sizeLayout,
                    false);
            SizeRow row = new SizeRow(this, group, stock);
            group.setTag(row);
            group.setOnClickListener(this);
            sizeLayout.addView(group);
            sizeRows.add(row);
            SizeSpec sku = findSku(stock);
            if (sku != null) {
                // Only sizes that already have a sku get a count; the other rows keep their
                // default.
                row.setCount(String.valueOf(sku.getStock()));
            }
        }
    }

    /**
     * 应用已选的尺码列表
     *
     * @return 是否应用成功
     */
    private boolean applySelection(boolean mustCheck) {
        if (sizeRows == null) {
            return false;
        }
        boolean isOK = true;

        // 刷新颜色尺码列表
        ArrayList<SizeSpec> list = new ArrayList<SizeSpec>();
        // A selected row with a count of 0 is dropped, so either unchecking a row or zeroing its
        // count removes that size.
        for (SizeRow row : sizeRows) {
            if (row.checkView.isSelected() && row.getCount() != 0) {
                SizeSpec sku = new SizeSpec(row.stock);
                sku.setStock(row.getCount());
                list.add(sku);
            }
        }
        // An empty list fails only when mustCheck is set; on back the empty list replaces the
        // skus.
        if (list.isEmpty() && mustCheck) {
            showToast("请选择尺码和输入件数");
            isOK = false;
        } else {
            spec.setSkus(list);
            String colorName = nameView.getText().toString().trim();
            // A name that is blank after trimming falls back to the model's name.
            if (colorName.length() == 0) {
                spec.setColorName(colorModel.getName());
            } else {
                spec.setColorName(colorName);
            }
        }

        return isOK;
    }

}
