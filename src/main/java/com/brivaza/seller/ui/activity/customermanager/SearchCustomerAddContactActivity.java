/*
 * Shows one user's profile and lets the seller save that user as a customer with a chosen grade.
 * onCreate fills the customer from a Customer passed in the "customer" extra, or through
 * loadUserInfo with a UserInfoCallback when a "user_id" extra is given. Grades come from the local
 * database, or from the server via GradeLoadCallback when none are stored. createGradePicker
 * builds the picker only from a non-empty list. The save button shows a loading dialog and posts
 * the customer with the source read from the intent, passing the dialog to SaveContactCallback.
 */
package com.brivaza.seller.ui.activity.customermanager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.brivaza.seller.AppSession;
import com.brivaza.seller.R;
import com.brivaza.seller.api.CustomerApi;
import com.brivaza.seller.db.CustomerDao;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.model.customermanager.Grade;
import com.brivaza.seller.ui.widget.LoadingDialog;
import com.brivaza.seller.ui.widget.OptionPickerDialog;
import com.brivaza.seller.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索出来的用户添加为客户
 */
public class SearchCustomerAddContactActivity extends BaseActivity implements
		OnClickListener {
	private CustomerApi customerApi = null;
	private TextView nicknameView = null;
	private TextView addressView = null;
	private TextView fromView = null;
	private ImageView portraitView = null;

	/**
	 * 客户来源，默认为1
	 */
	int customerSource = 1;

	/**
	 * Starts as an empty Customer and is replaced by the "customer" extra when present; saving
	 * uses whatever object this field holds at that time.
	 */
	Customer customer = null;
	/** 选择的等级ID **/
	int selectedGradeId;
	TextView gradeView = null;
	/**
	 * Stays null until createGradePicker sees at least one grade; onClick checks it before
	 * showing.
	 */
	OptionPickerDialog<Grade> gradePicker = null;
	/** 等级列表 **/
	List<Grade> grades = null;

	private LinearLayout addressLayout = null;

	/**
	 * Returns null and leaves the field unchanged when grades is empty; otherwise it both stores
	 * and returns a new picker over the current grades.
	 */
	final OptionPickerDialog<Grade> createGradePicker() {
		OptionPickerDialog<Grade>  gradePicker = null;
		if (grades.size() > 0) {
			gradePicker = new OptionPickerDialog<Grade>(
					this).setTitleText("选择等级")			
					.setOptions(grades).setOnOptionSelectedListener(new GradeSelectListener(this));	
			this.gradePicker = gradePicker;		
		}
		return gradePicker;
	}


	Handler handler = new ContactHandler(this);

	// 将获取到的客户信息填充
	final void fillCustomerInfo() {
		nicknameView.setText(customer.getCustomerName());
		// The region is trimmed only to decide visibility; a blank region such as "  " hides the
		// whole address row, while the untrimmed text is still set.
		String region = customer.getRegionName().trim();
		// Clearing the compound drawables removes any icons the layout puts on the address text.
		addressView.setCompoundDrawables(null, null, null, null);
		addressLayout.setVisibility(region.length() == 0 ? View.GONE
				: View.VISIBLE);
		addressView.setText(customer.getRegionName());
		fromView.setText(customer.getCustomerSource());
		
		// Passes a fifth of the portrait's layout width (20 for a 100-pixel view) and the
		// icon_user drawable to the loader.
		ImageLoader2.display(customer
				.getPortrait(), portraitView, portraitView.getLayoutParams().width/5, R.drawable.icon_user);
		gradeView.setText(CustomerDao.getGradeName(customer.getLevelId()));
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.invite_customer_grade_layout:
			// 设置等级
			if (gradePicker != null) {
				// Position 0 is preselected when no grade was chosen. With a chosen grade, its
				// level ID is searched for: IDs [3, 7, 9] and grade 7 give 1, and -1 is kept when
				// the ID is not in the list.
				int checkedPosition = 0;
				if(selectedGradeId!=0) {
					checkedPosition = -1;
					int size = grades.size();
					for(int i=0;i<size;++i) {
						if(grades.get(i).getLevelId()==selectedGradeId) {
							checkedPosition = i;
							break;
						}
					}
				}
				gradePicker.setCheckedPosition(checkedPosition);
				gradePicker.show();
			} else {
				showToast("初始化等级列表失败,请到客户管理加载等级后再选择等级!");
			}
			break;
		case R.id.customer_search_addcontact_button:// 点击添加客户
			String strNickName = nicknameView.getText().toString().trim();

			// An empty nickname means no user data was filled in, so saving is refused.
			if (strNickName.length() == 0) {
				showToast("暂时获取不到用户信息，请返回再次添加!");
				break;
			}
			// A grade picked here overrides the level the customer arrived with; 0 keeps the
			// original level.
			if (selectedGradeId > 0) {
				customer.setLevelId(selectedGradeId);
			}
			final LoadingDialog loadingDialog = LoadingDialog.create(
					SearchCustomerAddContactActivity.this, "温馨提示",
					"正在保存中,请稍候...");
			loadingDialog.show();
			// The empty strings and 0 are fixed arguments; only the customer and the source read
			// from the intent vary.
			customerApi.saveContact(customer, "", customerSource,
					0, "", new SaveContactCallback(this, loadingDialog));

			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_customer);
		customerApi = new CustomerApi(this);
		getTitleBar().setTitle("添加好友");
		portraitView = (ImageView) findViewById(R.id.invite_customer_portrait);
		nicknameView = (TextView) findViewById(R.id.invite_customer_nickname);
		addressLayout =  (LinearLayout) findViewById(R.id.invite_customer_address_layout);
		addressView = (TextView) findViewById(R.id.invite_customer_address);
		fromView = (TextView) findViewById(R.id.invite_customer_from);
		gradeView = (TextView) findViewById(R.id.invite_customer_grade);
		findViewById(R.id.invite_customer_grade_layout).setOnClickListener(this);
		// The invite section of the shared layout is hidden and the save button shown, so the
		// layout serves as an add-contact form.
		findViewById(R.id.invite_customer_layout).setVisibility(View.GONE);
		Button saveButton = (Button) findViewById(R.id.customer_search_addcontact_button);
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setOnClickListener(this);
		customer = new Customer();
		grades = new ArrayList<Grade>();
		Intent upperIntent = getIntent();
		customerSource = upperIntent.getIntExtra("customer_source", 1);
		int userId = upperIntent.getIntExtra("user_id", 0);//传入的用户ID
		// 0 means no user ID was passed, so no profile is fetched.
		if (userId != 0) {
			final LoadingDialog loadingDialog = LoadingDialog.create(
					SearchCustomerAddContactActivity.this, "温馨提示",
					"正在获取用户信息,请稍候...");
			loadingDialog.show();
			customerApi.loadUserInfo(userId, new UserInfoCallback(this, userId, loadingDialog));
		}
		
		AppSession session = AppSession.getInstance();
		List<Grade> g = CustomerDao.findGrades(session.getLoginUser().getUid());
		// A null result from the database is treated like an empty list, which triggers the server
		// fetch.
		if(g!=null) grades.addAll(g);
		if(grades.isEmpty()) {
			//拉取等级信息
			customerApi.loadGrades(new GradeLoadCallback(this));
		} else {
			//创建等级选择器
			createGradePicker();
		}
		Customer temp = (Customer) upperIntent.getSerializableExtra("customer");
		// A passed Customer replaces the empty one and fills the views at once.
		if(temp!=null) {
			customer = temp;
			fillCustomerInfo();
		}
		// Set again here so the grade text is filled even when no extra supplied a customer.
		gradeView.setText(CustomerDao.getGradeName(customer.getLevelId()));
	}
}
