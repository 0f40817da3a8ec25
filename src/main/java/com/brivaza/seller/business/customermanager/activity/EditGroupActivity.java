/*
 * Edits the five customer grades. The grade list passed in the intent is merged with built-in
 * defaults so that there is exactly one Grade for each degree from 0 to 4. GradeEditAdapter
 * renders each grade into a hand-built scrolling column. Saving validates through the adapter,
 * serialises the grades whose getIsDefault() is false to JSON with Gson, and sends them via
 * CustomerRequests behind a wait dialog. Pressing back asks for confirmation, and onDestroy
 * cancels pending requests.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.customermanager.adapter.GradeEditAdapter;
import com.brivaza.seller.business.customermanager.customer.CustomerRequests;
import com.brivaza.seller.common.dialog.ConfirmDialog;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.customermanager.Grade;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.google.gson.Gson;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;
import java.util.List;

@PageAnalytics
public class EditGroupActivity extends BaseActivity {

	private CustomerRequests customerManager = null;

	private LinearLayout gradeContainer = null;
	private GradeEditAdapter gradeAdapter = null;
	/**
	 * Indexed by degree 0 to 4, so its length must match the loop bound of 5 in addBackButton.
	 */
	private static final String[] defaultGradeNames =
		{ "店铺客户", "普通客户", "高级客户", "vip客户", "超级vip" };
	/**
	 * Built in addBackButton, which onCreate calls before initViews reads it.
	 */
	List<Grade> grades;

	CustomProgressDialog loadingDialog;

	private void addBackButton() {

		@SuppressWarnings("unchecked")
		List<Grade> saveGrades = (List<Grade>) this.getIntent()
				.getSerializableExtra("GRADE_LIST");
		// A missing GRADE_LIST extra becomes an empty list, so all five defaults are injected.
		if (saveGrades == null)
			saveGrades = new ArrayList<Grade>();
		String emptyuid = UserSession.getInstance().getUser()
				.getUid();

		grades = new ArrayList<Grade>();
		// For each degree, the first saved grade with that degree is used and any later duplicates
		// are skipped. Saved grades with a degree outside 0 to 4 are never added.
		for (int i = 0; i < 5; i++) {
			boolean inject = true; // 当前等级是否植入默认等级
			for (Grade grade : saveGrades) {
				if (grade.getDegree() == i) {
					grades.add(grade);
					inject = false;
					break;
				}

			}
			// 植入默认等级
			if (inject) {
				// Example for degree 2: level name 高级客户, discount "0", isOpen 0, and isDefault 1.
				// Only degree 0 gets isDefault 0.
				Grade tmpgrade = new Grade();
				tmpgrade.setCurrLoggedUserId(emptyuid);
				tmpgrade.setLevelName(defaultGradeNames[i]);
				tmpgrade.setDiscount("0");
				tmpgrade.setIsDefault(i == 0 ? 0 : 1);
				tmpgrade.setDegree(i);
				tmpgrade.setIsOpen(0);
				grades.add(tmpgrade);
			}

		}
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		TopBarHelper topBar = getTopBarHelper();
		topBar.setTitle("编辑等级");
		TextView view = new TextView(this);
		view.setText("保存");
		view.setTextAppearance(this, R.style.TopBar_Menu);
		view.setGravity(Gravity.CENTER);
		topBar.setRightView(view);
		view.setOnClickListener(new EditGroupClickListener2(this));
		loadingDialog = CustomProgressDialog.create(this, null, getString(R.string.general_wait));

		int widthMatch = LinearLayout.LayoutParams.MATCH_PARENT;
		int widthWrap = LinearLayout.LayoutParams.WRAP_CONTENT;
		// The 12dp gap between rows is converted to pixels for the current screen density.
		int heightSpace = DensityUtil2.dip2px(this, 12.0F);
		int color = getResources().getColor(R.color.bg_color2);
		LinearLayout.LayoutParams layoutParamFill = new LinearLayout.LayoutParams(widthMatch, widthWrap);
		LinearLayout.LayoutParams layoutParamSpace = new LinearLayout.LayoutParams(widthMatch, heightSpace);
		ScrollView scrollView = new ScrollView(this);
		scrollView.setBackgroundColor(color);
		// The screen is built in code, so the scroll view becomes the whole content view in place
		// of an XML layout.
		setContentView(scrollView);
		//scrollView点击可收起键盘
		scrollView.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				InputMethodManager imm =  (InputMethodManager)EditGroupActivity.this.getSystemService(EditGroupActivity.this.INPUT_METHOD_SERVICE);
				View focusView = EditGroupActivity.this.getCurrentFocus();
				if (focusView != null) {
					imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
				// Returning false lets the touch continue to the scroll view, so scrolling still
				// works after the keyboard is hidden.
				return false;
			}
		});

		gradeContainer = new LinearLayout(this);
		gradeContainer.setOrientation(LinearLayout.VERTICAL);
		gradeContainer.setBackgroundColor(Color.WHITE);
		scrollView.addView(gradeContainer, layoutParamFill);
		gradeAdapter = new GradeEditAdapter(this, grades);
		// Rows are created once here from the adapter. Nothing in this class rebuilds them
		// afterwards.
		for (int i = 0; i < grades.size(); i++) {
			// Dividers go only between rows, so five grades produce four dividers.
			if (i > 0) {
				// 等级之间的间隔
				View dividerView = new View(this);
				dividerView.setBackgroundColor(color);
				gradeContainer.addView(dividerView, layoutParamSpace);
			}

			View itemView = gradeAdapter.getView(i, null, gradeContainer);
			gradeContainer.addView(itemView, layoutParamFill);

		}
	}

	/**
	 * 保存客户等级设置
	 */
	final void saveGrades() {

		// If validation fails, nothing is sent and no dialog is shown.
		if (gradeAdapter.validateInputs()) {
			ArrayList<Grade> useGrades = new ArrayList<Grade>();
			for (Grade grade : grades) {
				if (!grade.getIsDefault()) {
					useGrades.add(grade);
				}
			}
			// If every grade is a default one, Gson serialises the empty list as [].
			String gradeJson = new Gson().toJson(useGrades);
			loadingDialog.show();
			customerManager.setCustomerGroup(gradeJson, new EditGroupSaveCallback(this));
		}
	}

	@Override
	public void onBackPressed() {
		// Back never finishes the activity directly. The confirm dialog's EditGroupFinishListener
		// decides what happens.
		final String msg = "要放弃保存吗？";
		ConfirmDialog dialog = new ConfirmDialog(this, msg);
		dialog.setListener(new EditGroupFinishListener(this));
		dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// customerManager must exist before saving. addBackButton builds grades and must precede
		// initViews, which renders them.
		customerManager = new CustomerRequests(this);
		addBackButton();
		initViews();
	}

	@Override
	protected void onDestroy() {
		customerManager.cancelAll();
		super.onDestroy();

	}

}
