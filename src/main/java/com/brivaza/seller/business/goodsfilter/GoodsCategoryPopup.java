/*
 * Full-screen popup that lets the user pick one goods category from a list and set two check
 * boxes, then reports both to an OnCategorySelectedListener. The constructor inflates the layout,
 * inserts a "全部" entry at the front of the list, and wires the adapter and click handlers; list
 * taps only move selectedPosition and redraw. The finish button folds the two check boxes into a
 * flag through flagValues, passes it with the chosen category to the listener, and closes the
 * popup. categories, selectedPosition and context are package-visible because GoodsCategoryAdapter
 * reads them.
 */
package com.brivaza.seller.business.goodsfilter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.brivaza.seller.R;
import com.brivaza.seller.common.helper.ListViewHelper;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsCategoryList;

import java.util.ArrayList;

public class GoodsCategoryPopup implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * 复选框组合对应的标识
     */
    private static final int[] flagValues = { 0, 2, 1, 0 };
    /**
     * 滚动视图
     */
    private ScrollView scrollView;
    /**
     * 列表视图
     */
    private ListView listView;
    /**
     * 快速复选框
     */
    private CheckBox quickCheckBox;
    /**
     * 完成复选框
     */
    private CheckBox completeCheckBox;
    /**
     * 弹出框视图
     */
    private PopupWindow popup;
    /**
     * 所有分类
     */
    ArrayList<GoodsCategoryList> categories;
    /**
     * list视图适配器
     */
    private GoodsCategoryAdapter adapter;
    /**
     * 选中位置
     */
    int selectedPosition;
    /**
     * 包含上下文
     */
    Context context;
    /**
     * 内容视图
     */
    private View contentView;
    /**
     * 分类选中监听
     */
    private OnCategorySelectedListener listener;

    /**
     *GoodsCategoryPopup.
     * @param context 上下文
     * @param categories 所有分类
     * @param listener 分类选中监听
     */
    public GoodsCategoryPopup(Context context, ArrayList<GoodsCategoryList> categories, OnCategorySelectedListener listener)
    {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
        // initViews must run first: it creates the views, adapter and popup that setupListeners
        // dereferences.
        initViews();
        setupListeners();
    }

    
    /**
     * 复选框点击回调
     * @param checkbox 复选框
     */
    private void onCheckBoxClicked(View checkbox)
    {
        if (checkbox instanceof CheckBox) {
            CheckBox box = (CheckBox) checkbox;

            // The click has already toggled the box, so if both are now unchecked the box just
            // cleared is checked again, leaving at least one box checked after any click.
            if (!quickCheckBox.isChecked() && !completeCheckBox.isChecked()) {
                // 强制选中
                box.setChecked(true);
            }
        }
    }

    /**
     * 设置监听
     */
    private void setupListeners()
    {
        contentView.findViewById(R.id.goods_manager_category_finish_btn).setOnClickListener(this);
        quickCheckBox.setOnClickListener(this);
        completeCheckBox.setOnClickListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        ListViewHelper.setListViewHeight(listView);
    }


    /**
     * 提交所选分类
     */
    private void submitSelection() {
        int index = 0;

        // Example: only complete checked gives index 2 and flag flagValues[2] = 1; both checked
        // gives index 3 and flag 0.
        if (quickCheckBox.isChecked()) {
            index += 1;
        }

        if (completeCheckBox.isChecked()) {
            index += 2;
        }

        // selectedPosition starts at 0, so finishing without tapping a row reports the "全部" entry.
        listener.onCategoryPicked(categories.get(selectedPosition), flagValues[index]);
        popup.dismiss();
    }


    /**
     * 添加‘全部’类  
     */
    private void addAllOption() {
        // A null list is replaced by a new one; otherwise the entry is inserted into the caller's
        // own list, and each call to initViews inserts another one.
        if (categories == null) {
            categories = new ArrayList<GoodsCategoryList>();
        }
        GoodsCategoryList goodsCategoryList = new GoodsCategoryList();
        goodsCategoryList.setId(0);
        goodsCategoryList.setName("全部");
        categories.add(0, goodsCategoryList);
    }

    /**
     * 初始化视图
     */
    public void initViews() {
        contentView = View.inflate(context, R.layout.popupwindow_goods_manager_category, null);
        scrollView = (ScrollView) contentView.findViewById(R.id.goods_manager_category_sv);
        listView = (ListView) contentView.findViewById(R.id.goods_manager_category_list_view);
        // Runs before the adapter is created so position 0 is "全部" from the first layout pass.
        addAllOption();
        adapter = new GoodsCategoryAdapter(this);
        quickCheckBox = (CheckBox) contentView.findViewById(R.id.goods_manager_category_quick_cb);
        completeCheckBox = (CheckBox) contentView.findViewById(R.id.goods_manager_category_complete_cb);
        // Fills the window; being focusable, the popup takes input focus while shown.
        popup = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(false);
        popup.setFocusable(true);
    }

    /**
     * 不依附锚视图，显示在窗口顶部
     */
    public void show() {
        if (popup != null) {
            // context must be an Activity for this cast; the popup is placed at the top of its
            // decor view with no offset.
            popup.showAtLocation(((android.app.Activity) context).getWindow().getDecorView(),
                    android.view.Gravity.TOP, 0, 0);
        }
    }

    /**
     * 显示弹出框
     * @param anchor 锚点
     */
    public void show(View anchor) {
        if (popup != null) {
            popup.showAsDropDown(anchor);
        }
    }

    /**
     * 功能说明：设置弹出消失监听<br>
     * 参数说明：@param dismissListener
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
        // No null check is needed here because the constructor always creates popup.
        popup.setOnDismissListener(dismissListener);
    }

    /**
     * 消失弹出窗
     */
    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Both check boxes share onCheckBoxClicked; the finish button submits.
        switch (v.getId()) {
            case R.id.goods_manager_category_finish_btn:
                submitSelection();
                break;
            case R.id.goods_manager_category_quick_cb:
                onCheckBoxClicked(v);
                break;
            case R.id.goods_manager_category_complete_cb:
                onCheckBoxClicked(v);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the highlight changes here; nothing is reported to the listener until the finish
        // button is pressed.
        selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
