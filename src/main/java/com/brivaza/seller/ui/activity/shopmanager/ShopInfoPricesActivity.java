/*
 * Edits three price ranges keyed "spring", "summer" and "winter", each shown in its own form field
 * and held in a PriceItem. initPriceItems fills them from the JSON in the "price_range" extra.
 * Tapping a field opens one shared NumberRangePickerDialog over UserLevels.priceList, and
 * PricePickerListener passes the chosen indexes to applySelectedRange. selectedIndex links the
 * open picker to the item being edited. The topbar button returns only the valid ranges as JSON
 * under "price_range".
 */
package com.brivaza.seller.ui.activity.shopmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.UserLevels;
import com.brivaza.seller.model.shop.PriceRange;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.dialog.NumberRangePickerDialog;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;

import java.util.ArrayList;

/**
 * Title: 编辑价格区间Activity
 */
public class ShopInfoPricesActivity extends BaseActivity implements OnClickListener {
    ArrayList<PriceItem> priceItems;    // 价格项
    NumberRangePickerDialog<Integer, Integer> pricePicker;  // 数字范围价格选择器
    /**
     * Set by onClick before the picker is shown, and applySelectedRange writes into the item at
     * this index.
     */
    int selectedIndex;  // 选中的下标

    /**
     * 获取价格在序列中的索引(选择器选择)
     * @param price 价格
     * @param defaultIndex  默认索引
     * @return 索引
     */
    private static int indexOfPrice(int price, int defaultIndex) {
    	// indexOf boxes the price and compares with equals. A price not in the list falls back to
    	// defaultIndex.
    	int index = UserLevels.priceList.indexOf(price);
        if (index < 0) return defaultIndex;
        return index;
    }

    /**
     * 把选择器选中的价格范围设置到当前价格项
     * @param activity      当前Activity
     * @param firstIndex    选中的一个价格索引
     * @param secondIndex   选中的另一个价格索引
     */
    static void applySelectedRange(ShopInfoPricesActivity activity, int firstIndex, int secondIndex) {
        // 保证firstIndex为较大的索引
        if (secondIndex >= firstIndex) {
            // The swap also runs when the indexes are equal, which changes nothing. Afterwards
            // secondIndex is the lower one, so picks (7, 2) and (2, 7) both store priceList[2] as
            // the minimum and priceList[7] as the maximum.
            int temp = secondIndex;
            secondIndex = firstIndex;
            firstIndex = temp;
        }
        PriceRange priceRange = activity.priceItems.get(activity.selectedIndex).range;
        priceRange.setMinPrice(UserLevels.priceList.get(secondIndex).intValue());
        priceRange.setMaxPrice(UserLevels.priceList.get(firstIndex).intValue());
        // The field text is refreshed from the updated range before the dialog closes.
        activity.priceItems.get(activity.selectedIndex).layout.setContent(priceRange.getRange(0));
        activity.pricePicker.dismiss();
    }

    /**
     * 初始化价格项
     */
    private void initPriceItems() {
        // 创建价格项并解析传递过来的数据
        priceItems = new ArrayList<PriceItem>();
        priceItems.add(new PriceItem(this, R.id.shop_info_prices_price1_layout, "spring"));
        priceItems.add(new PriceItem(this, R.id.shop_info_prices_price2_layout, "summer"));
        priceItems.add(new PriceItem(this, R.id.shop_info_prices_price3_layout, "winter"));
        String jsonArrayString = getIntent().getStringExtra("price_range");

        // 转化数据
        if (jsonArrayString != null) {
            ArrayList<PriceRange> priceRanges = PriceRange.jsonToList(jsonArrayString);
            for (PriceItem item : priceItems) {
                for (PriceRange priceRange : priceRanges) {
                    // Items are matched to incoming ranges by type. The first match wins, and an
                    // item with no match keeps its initial range.
                    if (item.range.getType().equals(priceRange.getType())) {
                        item.range.setMinPrice(priceRange.getMinPrice());
                        item.range.setMaxPrice(priceRange.getMaxPrice());
                        item.layout.setContent(item.range.getRange(0));
                        break;
                    }
                }
            }
        }
    }

    /**
     * 提交数据
     */
    private void submitPrices() {
        ArrayList<PriceRange> validRanges = new ArrayList<PriceRange>();
        for (PriceItem item : priceItems) {
            // Ranges that fail isValid are left out, so the returned JSON list may be empty.
            if (item.range.isValid()) validRanges.add(item.range);
        }

        // 返回数据给上一个Activity
        Intent intent = new Intent();
        intent.putExtra("price_range", PriceRange.listToJson(validRanges));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // A view whose id matches no item layout, such as the topbar button created without an id,
        // falls through the loop to submitPrices.
        for (int i = 0; i < priceItems.size(); ++i) {
            if (priceItems.get(i).layoutId == viewId) {

                // 创建对话框对象
                if (pricePicker == null) {
                    pricePicker = new NumberRangePickerDialog<Integer, Integer>(this);
                    pricePicker.setStartValues(UserLevels.priceList).setEndValues(UserLevels.priceList);
                    pricePicker.setStartWheelSize(5).setEndWheelSize(5);
                    pricePicker.setSeparator("~");
                    pricePicker.setListener(new PricePickerListener(this));
                }

                // 设置选择价格时的标题、默认选择的价格
                selectedIndex = i;
                PriceRange priceRange = priceItems.get(selectedIndex).range;
                // Full-width spaces are removed from the label before the screen title is
                // appended.
                pricePicker.setTitle(priceRange.getLabel().replaceAll("　", "") + getString(R.string.shop_info_prices_label));
                // When the stored price is not in the list, the start wheel defaults to index 4
                // and the end wheel to index 9.
                pricePicker.setStartSelection(indexOfPrice(priceRange.getMinPrice(), 4));
                pricePicker.setEndSelection(indexOfPrice(priceRange.getMaxPrice(), 9));
                pricePicker.show();

                // 找到直接返回
                return;
            }
        }

        // 未找到，是提交按钮
        submitPrices();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_info_prices);

        // 添加Topbar右边的提交按钮
        TitleBar topBar = getTitleBar();
        topBar.setTitle(R.string.shop_info_prices_label);
        TextView button = new TextView(this);
        button.setText(R.string.public_submit);
        button.setTextAppearance(this, R.style.TopBar_Menu);
        button.setGravity(Gravity.CENTER_VERTICAL);
        button.setOnClickListener(this);
        topBar.addRightView(button);

        // 初始化价格项
        initPriceItems();
    }
}
