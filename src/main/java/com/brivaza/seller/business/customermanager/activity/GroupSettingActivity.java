/*
 * Edits one customer grade: its name, purchase threshold, a discount from 0.0 to 9.9 and a flag
 * for browsing new arrivals. onCreate reads the grade id from the intent, loads the grade from
 * SellerDao and fills the form through loadGradeInfo. The discount is picked on a two-wheel dialog
 * whose integer and decimal wheels both index into the digit lists. setDiscount turns the chosen
 * pair back into a float. checkAndSave validates the form and sends everything through
 * customerApi.groupSetting, with a callback that receives the name and amount.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.framework.util.InputFilterHelper;
import com.brivaza.framework.util.RegexInputFilter;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.customermanager.customer.CustomerRequests;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.common.dialog.DoubleWheelDialog;
import com.brivaza.seller.common.dialog.SingleWheelDialog2;
import com.brivaza.seller.model.customermanager.Grade;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <pre>
 * 等级设置
 * </pre>
 */
public class GroupSettingActivity extends BaseActivity implements View.OnClickListener {
	int groupId;
	/**
	 * Wheel items for the integer part of the discount; an index into this list equals the digit
	 * itself.
	 */
	private static final List<Integer> integerDigits = Arrays.asList(0,1,2,3,4,5,6,7,8,9);
	/**
	 * Wheel items for the single decimal place of the discount.
	 */
	private static final List<Integer> decimalDigits = Arrays.asList(0,1,2,3,4,5,6,7,8,9);
	private CustomerRequests customerApi = null;
	EditText nameInput = null;
	String levelName = null;
	private EditText costPriceInput = null;
	private TextView discountText = null;
	/**
	 * Zero means no discount and is shown as "暂无打折" rather than as a number.
	 */
	float discount = 0F;
	CustomProgressDialog progressDialog = null;
	DoubleWheelDialog<Integer, Integer> discountPicker = null;
	
	/**
	 * Joins the two chosen digits as "integer.decimal" and parses the result; indices 8 and 5 give
	 * "8.5", which becomes 8.5. The pair 0,0 clears the discount.
	 */
	final void setDiscount(final int integerIndex, final int decimalIndex) {
		if(0 == integerIndex && 0 == decimalIndex ){
			discount = 0f;
			discountText.setText("暂无打折");
		}else{
			float discountNum = 0f;
			String string = String.valueOf(integerDigits.get(integerIndex))+"."
									+String.valueOf(decimalDigits.get(decimalIndex));
			discountNum = Float.parseFloat(string);
			if(discountNum > 10.0f){
				showLongToast("折扣不能大于10.0");
				return;
			}
			discount = discountNum;
			String p = getString(R.string.grade_setting_discount, String.valueOf(discount));
			discountText.setText(p);
		}
		
		// Reached after either branch, so the picker closes for both a real discount and no
		// discount.
		discountPicker.dismiss();
	}
	
	private SingleWheelDialog2 listDialog = null;
	private List<Grade> grades = null;
	Grade grade = null;

	CheckBox browseCheckBox = null;

	private void checkAndSave() {
		// Blank or whitespace-only names are rejected.
		String name = this.nameInput.getText().toString().trim();
		if (name.length() == 0) {
			showLongToast("请输入等级名称");
			return;
		}
		String costPrice = this.costPriceInput.getText().toString().trim();
		double order = 0d;
		// Text that does not parse leaves order at 0, so it fails the check below with the "cannot
		// be 0" message.
		try {
			order = Double.parseDouble(costPrice);
		} catch (NumberFormatException e) {
		}
		if (order <= 0d) {
			showLongToast("交易金额不能为0");
			return;
		} else if(order > 9.999999999E07){
			showLongToast("交易金额太大");
			return;
		}
		this.progressDialog.show();
		// The checkbox is sent as "1" or "0" and the discount as its float text, for example "8.5"
		// or "0.0".
		this.customerApi.groupSetting(this.groupId, this.browseCheckBox.isChecked() ? "1" : "0",
				name,String.valueOf(this.discount), costPrice, new GroupSettingSaveCallback(this, name, costPrice));
	}
	@SuppressLint("InflateParams")
	private void initViews() {
		TopBarHelper topBarHelper = getTopBarHelper();
		topBarHelper.setTitle("等级设置");
		View topbarRightView = LayoutInflater.from(this).inflate(R.layout.topbar_right_textview, null);
		TextView saveButton = (TextView) topbarRightView.findViewById(R.id.topbar_right_textview);
		saveButton.setText("完成");
		saveButton.setOnClickListener(this);
		topBarHelper.setRightView(topbarRightView);
		this.nameInput = (EditText) findViewById(R.id.tag_setting_tagname);
		// Allows only printable ASCII, general punctuation, CJK symbols and punctuation, CJK
		// unified ideographs and halfwidth/fullwidth forms in the grade name.
		InputFilterHelper.addFilter(this.nameInput, new RegexInputFilter(
				"[\\x20-\\x7f\\u2000-\\u206f\\u3000-\\u303f\\u4e00-\\u9fa5\\uff00-\\uffef]*"));

		this.costPriceInput = (EditText) findViewById(R.id.tag_setting_cost_price);
		this.browseCheckBox = (CheckBox) findViewById(R.id.tag_setting_brower);
		this.discountText = (TextView) findViewById(R.id.tag_setting_discount);
		findViewById(R.id.tag_setting_discount_layout).setOnClickListener(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_setting);
		// Created once here and shown by checkAndSave each time a save starts.
		progressDialog = CustomProgressDialog.create(this,
				"温馨提示", "正在保存中,请稍候...");
		initViews();
		this.customerApi = new CustomerRequests(this);
		this.groupId = getIntent().getIntExtra("groupid", 0);
		// May be null, in which case loadGradeInfo leaves the form empty.
		this.grade =  SellerDao.getGradeById(this.groupId);
		loadGradeInfo();
		grades = new ArrayList<Grade>();
		List<Grade> list =  SellerDao.getGradesExcept(this.groupId);
		if(list != null){
			this.grades.addAll(list);
		}
	}
	
	private void loadGradeInfo() {
		if (this.grade != null) {
			// The filter section is hidden for the default grade and shown for every other grade.
			findViewById(R.id.grade_setting_filter_layout).setVisibility(
					this.grade.getIsDefault() ? View.GONE : View.VISIBLE);
			this.costPriceInput.setText(String.valueOf(this.grade.getPurchaseQuota()));
			levelName = this.grade.getLevelName();
			this.browseCheckBox.setChecked(this.grade.getIsBrowseNewArrival());
			this.discount = this.grade.getDiscount();
			// Zero shows the no-discount text, matching setDiscount.
			if(this.discount == 0f){
				this.discountText.setText("暂无打折");
			}else{
				String p = getString(R.string.grade_setting_discount, Float.valueOf(this.discount));
				this.discountText.setText(p);
			}
		}
		if (levelName != null) {
			this.nameInput.setText(levelName);
			// Setting the text leaves the cursor where it was, so the task posted 100 ms later is
			// meant to move it to the end of the name.
			if(this.nameInput.isFocused()){
				//设置光标处于最后位置
				Handler handler = new Handler();
				handler.postDelayed(new GroupSettingCursorTask(this), 100L);
			}
		}
	}

	/**
	 * Both wheels use the digit lists, and the centre text shows the decimal point between them.
	 */
	private DoubleWheelDialog<Integer, Integer> createDiscountDialog() {
		return new DoubleWheelDialog<Integer, Integer>(this).setTitleText("设置商品折扣").setItems1(integerDigits)
				.setItems2(decimalDigits).setCenterText(".").setListener(new PickerListener(this));
	}
	
	private void showDiscountPicker() {
		// The dialog is created once and then reused. The scroll listener on the first wheel is
		// added only on that first creation, after show, so it is never registered twice.
		boolean firstInit = this.discountPicker == null;
		if (firstInit) {
			this.discountPicker = createDiscountDialog();
		}
		this.discountPicker.show();
		if (firstInit) {
			if(this.discountPicker.getWheel1() != null){
				this.discountPicker.getWheel1().addScrollingListener(new GroupSettingWheelListener(this));
			}
		}
		// Presets the wheels from the current discount; 8.5 gives integer index 8 and decimal
		// index (int)85.0 % 10 = 5.
		this.discountPicker.setCurrentIndex1(((int)this.discount)%11);
		this.discountPicker.setCurrentIndex2(((int)(this.discount*10))%10);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tag_setting_discount_layout:
			showDiscountPicker();
			break;

		case R.id.topbar_right_textview:
			checkAndSave();
			break;

		default:
			break;
		}

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels requests still pending when the screen closes.
		this.customerApi.cancelAll();
	}

}
