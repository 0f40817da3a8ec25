/*
 * Edits a freight template. It holds default first-weight and next-weight fees, a cash-on-delivery
 * checkbox and a collapsible section of rows for specific regions. Each row has an area picker,
 * its own two fee fields and a delete button. Rows live as views in childContainer, and the
 * provinces chosen for each row live in selectedProvinces at the same index. That index pairing is
 * what validateItems checks and what getSpecialAreaData relies on, since it returns only fees in
 * row order.
 */
package com.brivaza.seller.business.shopmanager.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.model.template.Province;
import com.brivaza.seller.model.template.ProvinceFee;
import com.brivaza.seller.model.template.Region;

import java.util.ArrayList;
import java.util.HashMap;

public class ChildTemplateLayout extends LinearLayout implements View.OnClickListener {

	private Context context;
	private int type;

	private ImageView areaIcon;
	private EditText firstWeightEdit;
	private EditText nextWeightEdit;
	LinearLayout childContainer;
	private LinearLayout otherLayout;
	/**
	 * 每个特定地区已选择的省份
	 * */
	ArrayList<ArrayList<Province>> selectedProvinces;
	private CheckBox supportReachPayCheckBox;

	private ImageView showTipIcon;
	/**
	 * One listener instance is shared by the area views of all rows.
	 */
	private OnClickListener areaClickListener = new ChildLayoutChooseListener(this);

	ArrayList<ArrayList<Region>> deliveryAreas;


	public ChildTemplateLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		// The template layout is inflated without a parent and added as this view's only child;
		// the findViewById calls below then search inside it.
		this.addView(View.inflate(context,R.layout.fragment_freight_template_eidt, null));
		childContainer=(LinearLayout) findViewById(R.id.template_child_layout);
		areaIcon=(ImageView) findViewById(R.id.template_area_icon_imageview);
		firstWeightEdit=(EditText) findViewById(R.id.template_firstweight_edittext);
		nextWeightEdit=(EditText) findViewById(R.id.template_nextweight_edittext);
		otherLayout=(LinearLayout) findViewById(R.id.template_other_layout);

		showTipIcon=(ImageView) findViewById(R.id.template_show_tip_imageview);


		supportReachPayCheckBox=(CheckBox) findViewById(R.id.template_support_reach_pay_checkbox);

		findViewById(R.id.template_show_tip_textview).setOnClickListener(this);
		findViewById(R.id.template_add_more_textview).setOnClickListener(this);


		deliveryAreas = new ArrayList<>();
		selectedProvinces = new ArrayList<>();


	}

	/**
	 * Joins names with commas and no trailing comma: [A, B, C] gives "A,B,C", and an empty list
	 * gives "". The list must not be null.
	 */
	private String joinProvinceNames(ArrayList<Province> provinces) {
		StringBuffer deliveryArea = new StringBuffer();
		for (int i = 0; i < provinces.size(); i++) {
			if (i < provinces.size() - 1) {
				deliveryArea.append(provinces.get(i).getName() + ",");
			} else {
				deliveryArea.append(provinces.get(i).getName());
			}
		}
		return deliveryArea.toString();
	}


	public void addBlankItem() {
		addItem(null, null);
	}

	/**
	 * A null fee gives a blank row. When a fee is given, provinces must be non-null because they
	 * are joined into the area text. This method does not touch selectedProvinces;
	 * setAreaProvinces fills the entry for the row later.
	 */
	public void addItem(ProvinceFee fee, ArrayList<Province> provinces) {

		// Adding a row expands the section and points the arrow up, so the new row is visible.
		otherLayout.setVisibility(View.VISIBLE);
		showTipIcon.setImageResource(R.drawable.icon_arrow_up);


		View childLayout=View.inflate(getContext(), R.layout.item_freight_template_edit, null);

		LinearLayout area=(LinearLayout) childLayout.findViewById(R.id.template_area_layout);
		TextView areaText=(TextView) area.findViewById(R.id.template_item_choose_textview);

		EditText firstWeight= (EditText) childLayout.findViewById(R.id.template_firstweight_edittext);
		EditText nextWeight= (EditText) childLayout.findViewById(R.id.template_nextweight_edittext);

		if (fee != null) {
			firstWeight.setText(fee.getFirstWeight());
			nextWeight.setText(fee.getNextWeight());
			areaText.setText(joinProvinceNames(provinces));
		}

		//区域监听
		area.setOnClickListener(areaClickListener);
		//删除监听
		childLayout.findViewById(R.id.template_item_delete_img).setOnClickListener(new ChildLayoutDeleteListener(this));

		childContainer.addView(childLayout);

	}

	/**
	 * Stores the entry at index, first padding the list with empty entries when it is shorter,
	 * so the entry lines up with row index. A row must already exist at index in
	 * childContainer.
	 */
	public void setAreaProvinces(ArrayList<Province> selectedProvinces, int index) {
		while (this.selectedProvinces.size() <= index) {
			this.selectedProvinces.add(new ArrayList<Province>());
		}
		this.selectedProvinces.set(index, selectedProvinces);
		View childLayout=childContainer.getChildAt(index);
		TextView areaText=(TextView) childLayout.findViewById(R.id.template_item_choose_textview);
		areaText.setText(joinProvinceNames(selectedProvinces));
	}

	public boolean isPanelVisible() {
		return getVisibility() == View.VISIBLE;
	}

	/**
	 * 验证表单
	 * */
	public boolean validateItems() {
		// Checks rows in order and stops at the first problem, showing a toast that names the
		// 1-based row.
		int count = childContainer.getChildCount();
		for(int i=0;i<count;i++){
			View child = childContainer.getChildAt(i);
			//判断首重费用是否填写
			EditText firstWeight=(EditText) child.findViewById(R.id.template_firstweight_edittext);
			//判断续重费用是否填写
			EditText nextWeight=(EditText) child.findViewById(R.id.template_nextweight_edittext);
			String first = firstWeight.getText().toString().trim();
			String next = nextWeight.getText().toString().trim();
			if (TextUtils.isEmpty(first)) {
				ToastUtil.show(context, "请输入第" + (i + 1) + "个特定地区的首重费用");
				return false;
			}
			if (TextUtils.isEmpty(next)) {
				ToastUtil.show(context, "请输入第" + (i + 1) + "个特定地区的续重费用");
				return false;
			}
			// Requires exactly one province entry per row. For example, three rows with only two
			// entries fail here, at the first row whose fees are filled.
			if (count != selectedProvinces.size()) {
				ToastUtil.show(context, "请选择第" + (i + 1) + "个特定地区的范围区域");
				return false;
			}
			// Padding entries created by setAreaProvinces are empty lists and are rejected here.
			if (selectedProvinces.get(i).isEmpty()){
				ToastUtil.show(context, "第" + (i + 1) + "个特定地区的范围区域不能为空");
				return false;
			}
		}
		return true;
	}

	public ArrayList<ArrayList<Region>> getDeliveryAreas() {
		return deliveryAreas;
	}
	/**
	 * 获取首重费用
	 * */
	public String getFirstWeight() {
		return firstWeightEdit.getText().toString().trim();
	}

	/**
	 * 获取续重费用
	 * */
	public String getSecondWeight() {
		return nextWeightEdit.getText().toString().trim();
	}

	public ArrayList<ArrayList<Province>> getSelectedProvinces() {
		return selectedProvinces;
	}

	/**
	 * 获取特殊地域数据
	 * */
	public ArrayList<HashMap<String, String>> getSpecialAreaData() {
		// Produces one map per row, in row order, with keys "firstFee" and "secondFee". The
		// regions for row i stay in selectedProvinces at index i.
		ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
		int childCount=childContainer.getChildCount();
		for(int i=0;i<childCount;i++){
			View childLayout=childContainer.getChildAt(i);

			//append firstFee
			EditText firstWeight=(EditText) childLayout.findViewById(R.id.template_firstweight_edittext);
			//append secondFee
			EditText nextWeight=(EditText) childLayout.findViewById(R.id.template_nextweight_edittext);

			String first= firstWeight.getText().toString().trim();
			String next= nextWeight.getText().toString().trim();
			HashMap<String, String> cityinfo = new HashMap<String, String>();
			cityinfo.put("firstFee", first);
			cityinfo.put("secondFee", next);
			data.add(cityinfo);
		}
		return data;
	}

	/**
	 * 是否支持货到付款
	 * */
	public String getSupportReachPay() {
		// Encodes the checkbox as the strings "yes" or "no".
		return supportReachPayCheckBox.isChecked()?"yes":"no";
	}

	public int getType() {
		return type;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.template_show_tip_textview:
				//更多地区
				if (otherLayout.getVisibility() == View.VISIBLE) {
					otherLayout.setVisibility(View.GONE);
					showTipIcon.setImageResource(R.drawable.icon_arrow_down);
				} else {
					otherLayout.setVisibility(View.VISIBLE);
					showTipIcon.setImageResource(R.drawable.icon_arrow_up);
					if (childContainer.getChildCount() <= 0) {
						addBlankItem();
					}
				}
				break;
			case R.id.template_add_more_textview:
				addBlankItem();
				break;


			default:
				break;
		}
	}

	/***
	 * 设置Icon
	 * 
	 */

	public void setAreaIcon(int resId){
		areaIcon.setImageResource(resId);
	}

	public void setFirstWeight(String firstWeight){
		firstWeightEdit.setText(firstWeight);
	}

	public void setProvinces(ArrayList<ArrayList<Province>> provinces){
		// Replaces the whole list. It must hold one non-empty entry per existing row for
		// validateItems to pass.
		this.selectedProvinces=provinces;
	}

	public void setSecondWeight(String secondWeight){
		nextWeightEdit.setText(secondWeight);
	}

	public void setSupportReachPay(boolean isSupport){
		supportReachPayCheckBox.setChecked(isSupport);
	}

	public void setType(int type) {
		this.type = type;
	}


}
