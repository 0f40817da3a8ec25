/*
 * Creates a custom customer from a phone contact passed in the intent, with a nickname, a
 * verification message, an address and an optional grade. Grades come from SellerDao. When none
 * are stored they are fetched through customerApi, and the grade picker is built once the list has
 * items. The address is edited on EditAddressActivity, and its result under request code 1910
 * fills the region fields of customer. addCustomer checks the inputs and submits customer with the
 * message through customerApi, showing progressDialog until the callback handles the answer.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.framework.util.InputFilterHelper;
import com.brivaza.framework.util.RegexInputFilter;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.customermanager.customer.CustomerRequests;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.common.dialog.SingleWheelDialog2;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.customermanager.Contact;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.model.customermanager.Grade;
import com.brivaza.seller.model.openshop.RegionLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 邀请客户
 * </pre>
 */
public class InviteCustomerActivity extends BaseActivity implements View.OnClickListener {
	private CustomerRequests customerApi = null;

	private TextView nicknameText = null;
	private EditText messageInput = null;

	private LinearLayout addressLayout = null;

	private TextView addressText = null;
	TextView gradeText = null;
	/**
	 * Chosen grade id; 0 means no grade has been picked, so the customer keeps its own level.
	 */
	int levelId;
	/**
	 * Created in onCreate before loadGrades, which appends to it.
	 */
	List<Grade> grades = null;
	/**
	 * Built in onCreate from the contact extra; the address result and addCustomer both write into
	 * it.
	 */
	Customer customer = null;

	SingleWheelDialog2<Grade> gradePicker = null;
	CustomProgressDialog progressDialog = null;

	TextView wordCountText = null;

	private void initViews() {
		getTopBarHelper().setTitle("添加自定义用户");
		this.nicknameText = (TextView) findViewById(R.id.invite_customer_nickname);
		this.addressLayout = (LinearLayout) findViewById(R.id.invite_customer_address_layout);
		addressLayout.setOnClickListener(this);
		this.addressText = (TextView) findViewById(R.id.invite_customer_address);
		this.messageInput = (EditText) findViewById(R.id.invite_customer_message);
		// The same character whitelist as the grade name: printable ASCII, CJK punctuation and
		// ideographs, and fullwidth forms.
		InputFilterHelper.addFilter(this.messageInput, new RegexInputFilter(
				"[\\x20-\\x7f\\u2000-\\u206f\\u3000-\\u303f\\u4e00-\\u9fa5\\uff00-\\uffef]*"));
		this.messageInput.addTextChangedListener(new RemarkTextWatcher(this));
		this.gradeText = (TextView) findViewById(R.id.invite_customer_grade);
		findViewById(R.id.invite_customer_grade_layout).setOnClickListener(this);
		this.wordCountText = (TextView) findViewById(R.id.invite_customer_word);
		((Button) findViewById(R.id.invite_customer_add)).setOnClickListener(this);
	}

	private void loadGrades() {
		UserSession userManage = UserSession.getInstance();
		List<Grade> list = SellerDao.getGradesByUser(userManage.getUser().getUid());
		if (list != null) {
			this.grades.addAll(list);
		}
		// With nothing stored, grades are requested from the server and the callback takes over;
		// otherwise the picker is built now.
		if (this.grades.isEmpty()) {
			this.customerApi.getGrades(new InviteGradeCallback(this));
		} else {
			createGradePicker();
		}
	}
	
	/**
	 * Builds the picker over the current grades and stores it in gradePicker. It returns null and
	 * leaves the field untouched while the list is empty, which makes the grade click show the
	 * failure toast.
	 */
	final SingleWheelDialog2<Grade> createGradePicker() {
		if (this.grades.size() > 0) {
			SingleWheelDialog2<Grade> label = new SingleWheelDialog2<Grade>(this).setTitleText("选择等级").setItems(grades).setCallback(new InviteGradeSelectListener(this));
			this.gradePicker = label;
			return label;
		}
		return null;
	}
	
	/**
	 * 找到等级选中项
	 */
	private int findGradeIndex() {
		// Finds the position of the grade whose id equals levelId, or -1 when it is not in the
		// list.
		int size = grades.size();
		for (int index = 0; index < size; index++) {
			Grade grade = grades.get(index);
			if (grade.getLevelId() == this.levelId) {
				return index;
			}
		}
		return -1;
	}
	
	private void addCustomer() {
		String nickname = this.nicknameText.getText().toString().trim();
		if (nickname.length() == 0) {
			showLongToast("客户名称不能为空!");
			return;
		}
		String invitation = this.messageInput.getText().toString().trim();
		if (invitation.length() == 0) {
			showLongToast("请输入验证信息,以便客户能辨认出你来!");
			return;
		}
		// Only a positive chosen grade overrides the customer's level id.
		if (levelId > 0) {
			this.customer.setLevelId(levelId);
		}
		this.progressDialog.show();
		// Besides the customer and the verification text, the call passes "", 3 and 1 as given.
		this.customerApi.addCustomer(this.customer, "", 3, 1, invitation, new InviteCustomerCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Ignores cancelled results and results for other requests; only the address screen uses
		// 1910.
		if (resultCode != RESULT_OK || requestCode != 1910) {
			return;
		}
		int regionid = data.getIntExtra("regionid", 0);
		int cityid = data.getIntExtra("cityid", 0);
		int areaid = data.getIntExtra("areaid", 0);
		String address =  data.getStringExtra("address");
		String regionName = data.getStringExtra("regionName");
		// A county or district is stored as the region id itself; otherwise the province is used,
		// or the city when the province is 0. For regionid 0 and cityid 12 the region id becomes
		// "12".
		boolean b = RegionLocation.isCounty(areaid);
		// 选到县或区时以区id作为地区id
		if (b) {
			this.customer.setRegionId(String.valueOf(areaid));
		} else {
			this.customer.setRegionId(String.valueOf(regionid != 0 ? regionid : cityid));
		}
		this.customer.setRegionName(regionName);
		this.customer.setRegionGroupName(data.getStringExtra("regionGroupName"));
		// City and area are stored as strings, and a missing extra becomes "0".
		this.customer.setCityId(String.valueOf(data.getIntExtra("cityid", 0)));
		this.customer.setAreaId(String.valueOf(data.getIntExtra("areaid", 0)));
		this.customer.setAddress(address);
		this.addressText.setText(regionName + " " + address);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.invite_customer_address_layout:
			toEditAddress();
			break;
		case R.id.invite_customer_grade_layout:
			if (this.gradePicker != null) {
				// Without a chosen grade the wheel starts at the first item; otherwise it starts
				// at the matching index.
				this.gradePicker.setCurrentItem(levelId == 0 ? 0 : findGradeIndex());
				this.gradePicker.show();
			} else {
				showLongToast("初始化等级列表失败,请到客户管理加载等级后再选择等级!");
			}
			break;
		case R.id.invite_customer_add:
			addCustomer();
			break;
		default:
			break;
		}

	}
	/**
	 * 转到修改地址界面
	 */
	private void toEditAddress() {
		Intent intent = new Intent(this, EditAddressActivity.class);
		intent.putExtra("areaid", this.customer.getAreaId());
		intent.putExtra("cityid", this.customer.getCityId());
		intent.putExtra("regionid", this.customer.getRegionId());
		intent.putExtra("address", this.customer.getAddress());
		// The current address ids are passed so the editor can preselect them, and the result
		// returns to onActivityResult.
		startActivityForResult(intent, 1910);
	}
	
	Handler handler = new InviteCustomerHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the keyboard hidden on entry and resizes the layout when it opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(R.layout.activity_invite_customer);
		this.progressDialog = CustomProgressDialog.create(this,
				"温馨提示", "正在保存中,请稍候...");
		this.customerApi = new CustomerRequests(this);
		this.grades = new ArrayList<Grade>();
		initViews();
		loadGrades();
		Intent intent = getIntent();

		Contact contact = (Contact) intent.getSerializableExtra("contact");
		if (contact != null) {
			this.customer = new Customer();
			// Source 3 marks a customer added from a contact.
			customer.setCustomerSource(3);
			this.customer.setCustomerName(contact.getName());
			this.customer.setCustomerRemark(contact.getRemark());
			this.customer.setContactPhone(contact.getMobile());
			this.nicknameText.setText(contact.getName());
			// Shows the grade name for the new customer's current level id.
			this.gradeText.setText(SellerDao.getGradeName(this.customer.getLevelId()));
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any grade or add requests still pending.
		this.customerApi.cancelAll();
	}
}
