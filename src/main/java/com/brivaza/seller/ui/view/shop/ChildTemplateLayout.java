/*
 * A compound view for one sub-template of a freight template. It holds the default first-weight
 * and next-weight fees, a pay-on-delivery checkbox and a collapsible list of special-region rows.
 * Each row inflated into childContainer is paired by position with the province list at the same
 * index of provinceGroups. Callers fill it through the setters, addFeeItem and setProvinces, then
 * call validateInput before reading back getFeeList and getProvinceGroups, which pair row by row.
 */
package com.brivaza.seller.ui.view.shop;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.lib.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.model.template.Province;
import com.brivaza.seller.model.template.ProvinceFee;
import com.brivaza.seller.model.template.Region;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 配送模板中子模板的View
 */
public class ChildTemplateLayout extends LinearLayout implements View.OnClickListener{
	
	/**
	 * Kept for the toasts that validateInput shows.
	 */
	private Context context;
	
	/** 动态添加的特殊地区的容器 */
	LinearLayout childContainer;
	/** 区域图标 */
	private ImageView areaIcon;
	/** 首重费用输入框 */
	private EditText firstWeightEdit;
	/** 续重费用输入框 */
	private EditText nextWeightEdit;
	/** 特殊地区的容器 */
	private LinearLayout otherLayout;
	/** 提示箭头图标 */
	private ImageView tipIcon;
	/** 支持到付复选项 */
	private CheckBox reachPayCheck;
	/** 当前View的索引位置 */
	private int index;
	
	/** 地区数据的集合 */
	ArrayList<ArrayList<Region>> regionGroups;
	/** 省份的选择集合 */
	ArrayList<ArrayList<Province>> provinceGroups;

	public ChildTemplateLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// The edit layout is inflated without a parent and becomes the only direct child, so every
		// findViewById below searches inside it.
		addView(View.inflate(context, R.layout.fragment_freight_template_eidt, null));
		// 控件初始化
		childContainer = (LinearLayout)findViewById(R.id.template_child_layout);
		areaIcon = (ImageView)findViewById(R.id.template_area_icon_imageview);
		firstWeightEdit = (EditText)findViewById(R.id.template_firstweight_edittext);
		nextWeightEdit = (EditText)findViewById(R.id.template_nextweight_edittext);
		otherLayout = (LinearLayout)findViewById(R.id.template_other_layout);
		tipIcon = (ImageView)findViewById(R.id.template_show_tip_imageview);
		reachPayCheck = (CheckBox)findViewById(R.id.template_support_reach_pay_checkbox);
		
		// Both clickable texts route to onClick in this class, which tells them apart by view id.
		findViewById(R.id.template_show_tip_textview).setOnClickListener(this);
		findViewById(R.id.template_add_more_textview).setOnClickListener(this);
		
		regionGroups = new ArrayList<ArrayList<Region>>();
		provinceGroups = new ArrayList<ArrayList<Province>>();
	}

	/**
	 * 将区域名字连接成字符串
	 * @param provinces
	 * @return
	 */
	private static String joinNames(ArrayList<Province> provinces) {
		// Puts commas only between names, so [A, B, C] gives "A,B,C". The list must not be null,
		// because size() is called on it.
		StringBuffer buff = new StringBuffer();
		for (int i = 0; i < provinces.size(); i++) {
			if (i < provinces.size() - 1) {
				buff.append(provinces.get(i).getName() + ",");
			} else {
				buff.append(provinces.get(i).getName());
			}
		}
		return buff.toString();
	}

	public final void setAreaIconResource(int resId) {
		areaIcon.setImageResource(resId);
	}

	/**
	 * 添加特定加运费项
	 * @param fee
	 * @param province
	 */
	public final void addFeeItem(ProvinceFee fee, ArrayList<Province> province) {
		// Adding a row also expands the special-region section and points the arrow up, matching
		// the expanded state that onClick uses.
		otherLayout.setVisibility(View.VISIBLE);
		tipIcon.setImageResource(R.drawable.icon_arrow_up);
		// 动态添加一个项
		View addView = View.inflate(getContext(), R.layout.item_freight_template_edit, null);
		LinearLayout choosedAreaLayout = (LinearLayout)addView.findViewById(R.id.template_area_layout);
		TextView itemText = (TextView) choosedAreaLayout.findViewById(R.id.template_item_choose_textview);
		EditText firsWeighttEdit = (EditText)addView.findViewById(R.id.template_firstweight_edittext);
		EditText nextWeighttEdit = (EditText)addView.findViewById(R.id.template_nextweight_edittext);
		// A null fee, as the add buttons pass, leaves the row blank and never reads province. A
		// non-null fee needs a non-null province list for joinNames.
		if(fee != null) {
			firsWeighttEdit.setText(fee.getFirstWeight());
			nextWeighttEdit.setText(fee.getNextWeight());
			itemText.setText(joinNames(province));
		}
		
		// One shared listener instance serves every row's area selector.
		choosedAreaLayout.setOnClickListener(areaListener);
		// 删除操作
		addView.findViewById(R.id.template_item_delete_img).setOnClickListener(new ItemDeleteListener(this));
		// Appended last, so the new row's index is childCount - 1, the position its province list
		// should occupy in provinceGroups.
		childContainer.addView(addView);
	}

	public final void setFirstWeight(String weight) {
		firstWeightEdit.setText(weight);
	}

	public final void setNextWeight(String weight) {
		nextWeightEdit.setText(weight);
	}

	public final void setProvinceGroups(ArrayList<ArrayList<Province>> groups) {
		// Stores the caller's list itself, so later setProvinces calls change that same list.
		provinceGroups = groups;
	}

	/**
	 * 设置指定位置特定地区的省份，并更新显示的名字
	 * @param provinces
	 * @param position
	 */
	public final void setProvinces(ArrayList<Province> provinces, int position) {
		// A position past the end is padded with empty groups first, so the list is placed at
		// that index and groups line up with rows in any order.
		if (provinceGroups.size() > position) {
			// A row must already exist at position in childContainer, because its label is updated
			// after the list changes.
			provinceGroups.set(position, provinces);
		} else {
			// Example: with size 1 and position 3, two empty lists are added at indexes 1 and 2,
			// and then provinces lands at index 3.
			while (provinceGroups.size() < position) {
				provinceGroups.add(new ArrayList<Province>());
			}
			provinceGroups.add(provinces);
		}
		((TextView) childContainer.getChildAt(position).findViewById(R.id.template_item_choose_textview)).setText(joinNames(provinces));
	}

	public final void setReachPayChecked(boolean checked) {
		reachPayCheck.setChecked(checked);
	}

	public final String getFirstWeight() {
		return firstWeightEdit.getText().toString().trim();
	}

	public final String getNextWeight() {
		return nextWeightEdit.getText().toString().trim();
	}

	public final String getReachPayFlag() {
		// The checkbox is reported as the string "yes" or "no", not as a boolean.
		return reachPayCheck.isChecked() ? "yes" : "no";
	}

	/**
	 * 得到特殊区域配置项
	 * @return ArrayList<HashMap<String,String>>
	 */
	public final ArrayList<HashMap<String, String>> getFeeList() {
		// Builds one map per row in display order, with keys firstFee and secondFee. Values are
		// trimmed but not checked, and the province lists are left out.
		ArrayList<HashMap<String, String>> others = new ArrayList<HashMap<String, String>>();
		int childCount = childContainer.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = childContainer.getChildAt(i);
			EditText firstWeightEdit = (EditText)view.findViewById(R.id.template_firstweight_edittext);
			EditText nextWeightEdit = (EditText)view.findViewById(R.id.template_nextweight_edittext);
			String firstFee = firstWeightEdit.getText().toString().trim();
			String secondFee = nextWeightEdit.getText().toString().trim();
			HashMap<String, String> other = new HashMap<String, String>();
			other.put("firstFee", firstFee);
			other.put("secondFee", secondFee);
			others.add(other);
		}
		return others;
	}

	/**
	 * 验证用户输入是否合法
	 * @return boolean
	 */
	public final boolean validateInput() {
		// Checks only the special-region rows, never the default fees. It stops at the first
		// failure and shows one toast. Each row is checked for first fee, then next fee, then
		// group count, then group emptiness. With zero rows it returns true.
		boolean flag = true;
		int cSize = childContainer.getChildCount();
		for (int i = 0; i < cSize; i++) {
			 View cView = childContainer.getChildAt(i);
			 EditText cFirstWeightEdit = (EditText) cView.findViewById(R.id.template_firstweight_edittext);
			 EditText cSecondWeightEdit = (EditText) cView.findViewById(R.id.template_nextweight_edittext);
			 String cFirstWeight = cFirstWeightEdit.getText().toString().trim();
			 String cSecondWeight = cSecondWeightEdit.getText().toString().trim();
			 if (TextUtils.isEmpty(cFirstWeight)) {
				flag = false;
				ToastUtil.show(context, "请输入第"+(i+1)+"个特定地区的首重费用");
				break;
			 }
			 if (TextUtils.isEmpty(cSecondWeight)) {
				flag = false;
				ToastUtil.show(context, "请输入第"+(i+1)+"个特定地区的续重费用");
				break;
			 }
			 // Compares total counts, not this row's own group. Example: with 2 rows and 1 group,
			 // row 1 passes its fee checks and then fails here with the choose-area message.
			 if (cSize != provinceGroups.size()) {
				flag = false;
				ToastUtil.show(context, "请选择第"+(i+1)+"个特定地区的范围区域");
				break;
			 }
			 if (provinceGroups.get(i).isEmpty()) {
				 flag = false;
				 ToastUtil.show(context, "第"+(i+1)+"个特定地区的范围区域不能为空");
				 break;
			 }
		}
		return flag;
	}
	
	public final ArrayList<ArrayList<Province>> getProvinceGroups() {
		// Returns the live list, so changes the caller makes affect later validation.
		return provinceGroups;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 显示或者隐藏其他配送设置（特定地区） 
		case R.id.template_show_tip_textview:
			// Tapping the tip text toggles the section and flips the arrow between down and up.
			if (otherLayout.getVisibility() == VISIBLE) {
				otherLayout.setVisibility(GONE);
				tipIcon.setImageResource(R.drawable.icon_arrow_down);
			} else {
				otherLayout.setVisibility(VISIBLE);
				tipIcon.setImageResource(R.drawable.icon_arrow_up);
				// Opening an empty section adds one blank row, so there is always a row to fill
				// in.
				if (childContainer.getChildCount() <= 0) {
					addFeeItem(null, null);
				}
			}
			break;
		// 添加新的特定地区
		case R.id.template_add_more_textview:
			addFeeItem(null, null);
			break;
		default:
			break;
		}
	}

	/** 区域选择项的点击事件 */
	private View.OnClickListener areaListener = new AreaClickListener(this);

	/**
	 * 当前View是否可见
	 * @return
	 */
	public final boolean isVisible() {
		// Checks only this view's own visibility flag, not whether its parents are shown.
		return this.getVisibility() == VISIBLE;
	}
	
	public final int getIndex() {
		// Set and read only by callers; nothing in this class uses it.
		return index;
	}

	public final void setIndex(int index) {
		this.index = index;
	}
}
