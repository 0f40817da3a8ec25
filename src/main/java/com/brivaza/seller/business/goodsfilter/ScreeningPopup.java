/*
 * Filter popup where the user toggles any number of category tags, time ranges and types, then
 * confirms to post a GoodsStates with those choices on the default EventBus. The constructor reads
 * the current selection lists, sequence and pageviews from a GoodsStates, inflates the fixed
 * views, builds one grid tag per category, marks the saved choices, then binds clicks. Each toggle
 * changes a view's look through select or deselect and adds or removes the matching string code in
 * selectedCategories, selectedTimes or selectedTypes, so view state and lists must stay in step.
 * Category tags use CategoryTagClickListener, which writes to the public selectedCategories list.
 */
package com.brivaza.seller.business.goodsfilter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.GridLayout;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.model.goods.GoodsManagerCategory;
import com.brivaza.seller.model.goods.GoodsStates;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class ScreeningPopup implements View.OnClickListener {


    /**
     * 标签列表视图的表格布局
     */
    private GridLayout categoryGrid;
    /**
     * 一个月内
     */
    private TextView oneMonthView;
    /**
     * 三个月内
     */
    private TextView threeMonthView;
    /**
     * 六个月前
     */
    private TextView halfYearBeforeView;
    /**
     * 六个月后
     */
    private TextView halfYearAfterView;
    /**
     * 开放选项
     */
    private TextView openView;
    /**
     * 内部选项
     */
    private TextView innerView;
    /**
     * 选中图标
     */
    private Drawable selectedIcon;
    /**
     * 确定按钮
     */
    private TextView okView;
    /**
     * 弹出框
     */
    private PopupWindow popup;
    /**
     * 内容视图
     */
    private View contentView;
    /**
     * 选中分类
     */
    public ArrayList<String> selectedCategories;
    /**
     * 选中时间
     */
    public ArrayList<String> selectedTimes;
    /**
     * 选中所有类型
     */
    public ArrayList<String> selectedTypes;
    /**
     * 此浏览量的序号
     */
    public int sequence;
    /**
     * 所有分类
     */
    ArrayList<GoodsManagerCategory> categories;

    /**
     * 分类标签视图
     */
    ArrayList<TextView> categoryViews = new ArrayList<>();
    /**
     * 上下文
     */
    Context context;
    /**
     * 浏览量选项
     */
    private int pageviews;

    /**
     * ScreeningPopup.
     *
     * @param context
     *            上下文
     * @param categories
     *            所有分类
     * @param goodsStates
     *            过滤条件
     */
    public ScreeningPopup(Context context, ArrayList<GoodsManagerCategory> categories, GoodsStates goodsStates) {
        // goodsStates must be non-null; its lists may be null and are replaced with empty ones in
        // buildViews.
        pageviews = goodsStates.getPageviews();
        selectedCategories = goodsStates.getCategory();
        selectedTimes = goodsStates.getTime();
        selectedTypes = goodsStates.getType();
        sequence = goodsStates.getSequence();
        this.categories = categories;
        this.context = context;
        // initViews creates the grid and option views that buildViews fills and marks, and
        // bindClicks needs both to exist.
        initViews();
        buildViews();
        bindClicks();
    }

    /**
     * 显示数据
     */
    private void buildViews() {
        int index;
        // Null lists become empty ones so the click handlers can add and remove without null
        // checks.
        if (selectedCategories == null) {
            selectedCategories = new ArrayList<>();
        }
        if (selectedTimes == null) {
            selectedTimes = new ArrayList<>();
        }
        if (selectedTypes == null) {
            selectedTypes = new ArrayList<>();
        }
        float density = context.getResources().getDisplayMetrics().density;
        float sp = context.getResources().getDisplayMetrics().scaledDensity;
        // categories must be non-null; tags are added in list order, so tag index i matches both
        // categoryViews.get(i) and categories.get(i).
        for (index = 0; index < categories.size(); index++) {
            TextView textView = new TextView(context);
            // The Integer index identifies the tag: CategoryTagClickListener turns it into the
            // string stored in selectedCategories.
            textView.setTag(index);
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            // Two tags per row: on a 1080 px screen where dip2px(context, 30) returns 90, each tag
            // is (1080 - 90) / 2 = 495 px wide. The margins of 30 are raw pixels.
            layoutParams.width = (DensityUtil2.getScreenSize(context).x - DensityUtil2.dip2px(context, 30)) / 2;
            layoutParams.height = DensityUtil2.dip2px(context, 50);
            layoutParams.setMargins(30, 30, 0, 0);
            textView.setPadding(DensityUtil2.dip2px(context, 10), 0, DensityUtil2.dip2px(context, 10), 0);
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(DensityUtil2.sp2px(context, 5));
            // Adding "" turns a null name into the text "null" instead of failing.
            textView.setText(categories.get(index).getCate_name() + "");
            textView.setBackgroundResource(R.drawable.bg_tv_goodsmanager);
            textView.setOnClickListener(new CategoryTagClickListener(this));
            categoryViews.add(textView);
            categoryGrid.addView(textView);
        }

        if (selectedCategories != null && selectedCategories.size() > 0) {
            for (index = 0; index < selectedCategories.size(); index++) {
                // Each saved entry must be a decimal index inside categories: "2" marks the third
                // tag, a non-number throws NumberFormatException and an index past the end throws
                // IndexOutOfBoundsException.
                select(categoryViews.get(Integer.valueOf(selectedCategories.get(index))));
            }
        }
        // Time codes "1" to "4" mark oneMonthView, threeMonthView, halfYearBeforeView and
        // halfYearAfterView in that order; other codes are ignored.
        if (selectedTimes != null && selectedTimes.size() > 0) {
            for (index = 0; index < selectedTimes.size(); index++) {
                if (selectedTimes.get(index).equals("1"))
                    select(oneMonthView);
                else if (selectedTimes.get(index).equals("2"))
                    select(threeMonthView);
                else if (selectedTimes.get(index).equals("3"))
                    select(halfYearBeforeView);
                else if (selectedTimes.get(index).equals("4"))
                    select(halfYearAfterView);
            }
        }
        // Type code "2" marks openView and "3" marks innerView; other codes are ignored.
        if (selectedTypes != null && selectedTypes.size() > 0) {
            for (index = 0; index < selectedTypes.size(); index++) {
                if (selectedTypes.get(index).equals("2"))
                    select(openView);
                else if (selectedTypes.get(index).equals("3"))
                    select(innerView);
            }
        }
    }

    /**
     * 设置点击监听
     */
    private void bindClicks() {
        oneMonthView.setOnClickListener(this);
        threeMonthView.setOnClickListener(this);
        halfYearBeforeView.setOnClickListener(this);
        halfYearAfterView.setOnClickListener(this);
        openView.setOnClickListener(this);
        innerView.setOnClickListener(this);
        okView.setOnClickListener(this);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Bounds must be set because setCompoundDrawables, used in select, draws the drawable at
        // its own bounds and shows nothing without them.
        selectedIcon = ContextCompat.getDrawable(context, R.drawable.icon_selected);
        selectedIcon.setBounds(0, 0, selectedIcon.getIntrinsicWidth(), selectedIcon.getIntrinsicHeight());
        contentView = View.inflate(context, R.layout.popupwindow_goodsmanager_screening, null);
        categoryGrid = (GridLayout) contentView.findViewById(R.id.gl_category);
        oneMonthView = (TextView) contentView.findViewById(R.id.tv_onemonth);
        okView = (TextView) contentView.findViewById(R.id.tv_ok);
        threeMonthView = (TextView) contentView.findViewById(R.id.tv_threemonth);
        halfYearBeforeView = (TextView) contentView.findViewById(R.id.tv_halfyearbefore);
        halfYearAfterView = (TextView) contentView.findViewById(R.id.tv_halfyearafter);
        openView = (TextView) contentView.findViewById(R.id.tv_open);
        innerView = (TextView) contentView.findViewById(R.id.tv_inner);
        // Full width with content height over the R.color.cover background; focusable so it takes
        // input focus.
        popup = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.cover)));
        popup.setOutsideTouchable(false);
        popup.setFocusable(true);
    }

    /**
     * 消失弹出窗
     */
    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    /**
     * 不依附锚视图，显示在窗口顶部
     */
    public void show() {
        if (popup != null) {
            // context must be an Activity for this cast.
            popup.showAtLocation(((android.app.Activity) context).getWindow().getDecorView(),
                    android.view.Gravity.TOP, 0, 0);
        }
    }

    /**
     * 显示弹出框
     * 
     * @param anchor
     *            需要依赖的锚视图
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
     * 取消选中
     * @param view 取消选中的文本视图
     */
    public void deselect(TextView view) {
        // Reverses select: restores the default background resource, removes the right-hand icon
        // and clears the selected flag.
        view.setBackgroundResource(R.drawable.bg_tv_goodsmanager);
        view.setCompoundDrawables(null, null, null, null);
        view.setSelected(false);
    }

    /**
     * 选中
     * @param view 选中的文本视图
     */
    public void select(TextView view) {
        // Puts the icon on the right, fills the background with R.color.blue and sets the selected
        // flag, which the click handlers read to decide the next toggle.
        view.setCompoundDrawables(null, null, selectedIcon, null);
        view.setBackgroundColor(context.getResources().getColor(R.color.blue));
        view.setSelected(true);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_onemonth:
                // Each option toggles on its own isSelected state; add only happens when the view
                // is unselected, so a code appears once as long as views and lists agree, and
                // remove drops the first matching string.
                if (oneMonthView.isSelected()) {
                    selectedTimes.remove("1");
                    deselect(oneMonthView);
                } else {
                    selectedTimes.add("1");
                    select(oneMonthView);
                }
                break;
            case R.id.tv_threemonth:
                if (threeMonthView.isSelected()) {
                    selectedTimes.remove("2");
                    deselect(threeMonthView);
                } else {
                    selectedTimes.add("2");
                    select(threeMonthView);
                }
                break;
            case R.id.tv_halfyearbefore:
                if (halfYearBeforeView.isSelected()) {
                    selectedTimes.remove("3");
                    deselect(halfYearBeforeView);
                } else {
                    selectedTimes.add("3");
                    select(halfYearBeforeView);
                }
                break;
            case R.id.tv_halfyearafter:
                if (halfYearAfterView.isSelected()) {
                    selectedTimes.remove("4");
                    deselect(halfYearAfterView);
                } else {
                    selectedTimes.add("4");
                    select(halfYearAfterView);
                }
                break;
            case R.id.tv_open:
                if (openView.isSelected()) {
                    selectedTypes.remove("2");
                    deselect(openView);
                } else {
                    selectedTypes.add("2");
                    select(openView);
                }
                break;
            case R.id.tv_inner:
                if (innerView.isSelected()) {
                    selectedTypes.remove("3");
                    deselect(innerView);
                } else {
                    selectedTypes.add("3");
                    select(innerView);
                }
                break;
            case R.id.tv_ok:
                // Passes the popup's own list objects to the setters along with the sequence and
                // pageviews read at construction, then closes.
                GoodsStates temp = new GoodsStates();
                temp.setCategory(selectedCategories);
                temp.setTime(selectedTimes);
                temp.setType(selectedTypes);
                temp.setSequence(sequence);
                temp.setPageviews(pageviews);
                EventBus.getDefault().post(temp);
                dismiss();
                break;
        }
    }

}
