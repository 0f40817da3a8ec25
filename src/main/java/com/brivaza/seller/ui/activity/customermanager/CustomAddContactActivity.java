/*
 * Shows a form for adding, importing or editing one customer, with the mode taken from the
 * "addtype" intent extra in onCreate. onCreate binds the views and prepares a Customer, from a
 * serialized extra or CustomerDao in edit mode, from a Contact on import, or blank otherwise.
 * addLeftBackButton then copies that Customer into the form, building phone rows in phoneContainer
 * and address rows in addressContainer. Picked addresses return through onActivityResult into the
 * main address or one of two extra-address slots held in fields. The done button validates the
 * inputs, folds the slots back into the Customer and sends it through CustomerApi.
 */
package com.brivaza.seller.ui.activity.customermanager;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.lib.util.EditTextUtils;
import com.brivaza.lib.util.Logger;
import com.brivaza.lib.util.RegexInputFilter2;
import com.brivaza.lib.util.StringUtils;
import com.brivaza.seller.R;
import com.brivaza.seller.db.CustomerDao;
import com.brivaza.seller.model.customermanager.Contact;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.model.customermanager.Customer.ExtraRegion;
import com.brivaza.seller.model.customermanager.Customer.UserTag;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.MainActivity;
import com.brivaza.seller.ui.activity.login.PhoneValidator;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.google.gson.Gson;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

@PageAnalytics
public class CustomAddContactActivity extends BaseActivity implements
		View.OnClickListener, View.OnFocusChangeListener {

	private com.brivaza.sellerbuyer.ui.activity.TitleBar topBar = null;//标题栏
	com.brivaza.seller.api.CustomerApi customerApi = null;//客户api
	private ImageView portraitView = null;
	private EditText customerNameEdit = null;//客户名称
	private EditText contactNameEdit = null;//联系人名称
	private TextView nickNameView = null;//昵称
	private TextView sourceView = null;//客户来源
	Customer customer = null;//客户对象
	/**
	 * Comma-joined tag IDs sent with every save; rebuilt by joinTagIds whenever the tags list is
	 * replaced or reloaded.
	 */
	private String tagIds = "";//标签ID
	private List<UserTag> tags = null;//标签列表
	/**
	 * The default is overwritten in onCreate by the intent extra, which may be null; when it is
	 * null no title, done button or form filling happens and customer stays null.
	 */
	private String addType = "2";//1 客户信息编辑  2 添加客户信息 3 导入客户信息 4 商铺客户信息进入添加客户界面 ； 
	LinearLayout phoneContainer = null;
	LinearLayout addressContainer = null;
	/**
	 * Tags stored on phone row views; onClick reads them back to tell the read-only bound number,
	 * the contact number and untagged extra numbers apart.
	 */
	private final String bindingType = "binding";//绑定电话标签
	private final String mobileType = "mobile";//联系电话标签
	LoadingDialog loadingDialog = null;//保存操作mask
	/**
	 * Read from the intent with a default of 1 and passed only to addCustomer, never to
	 * updateCustomer.
	 */
	int customerSource = 1;//客户来源
	/**
	 * When true, pressing back also opens the main activity's customer screen.
	 */
	boolean improveInfo = false;//完善客户信息
	/**
	 * Static and shared by every instance of this activity; used as the extra key that tells
	 * onActivityResult which address row the picked address belongs to.
	 */
	public static String extraTagKey = null;//客户地址字段 分三种，店铺地址，客户地址，额外地址

	//地址关联
	int areaId1 = 0;//地区id
	/**
	 * Fields ending in 1 hold the first extra-address slot, whose row is tagged
	 * "tag_office_address"; fields ending in 2 hold the second slot, whose row has a null tag. A
	 * slot is saved only while its area ID is above zero.
	 */
	int cityId1 = 0;//城市ID
	int regionId1 = 0;//地区ID
	private String regionName1 = "";//地区名称
	private String regionGroupName1 = "";
	/**
	 * Copied from the loaded customer and written back unchanged on save; nothing on this screen
	 * edits it.
	 */
	private int levelId;	//会员等级
	String address1 = "";//地址
	/**
	 * Scratch text reused while building the shop address row and the main address row.
	 */
	private String addressText;
	int areaId2 = 0;
	int cityId2 = 0;
	int regionId2 = 0;
	private String regionName2 = "";
	private String regionGroupName2 = "";
	String address2 = "";
	LinearLayout addPhoneLayout = null;//添加手机Layout
	LinearLayout addAddressLayout = null;//添加地址Layout
	private Button deleteCustomerButton = null;//删除客户按钮
	/**
	 * Counts phone rows other than the bound number; reaching 3 hides the add-phone layout.
	 */
	int phoneCount = 0;
	/**
	 * Counts address rows other than the shop address; reaching 3 hides the add-address layout.
	 */
	int addressCount = 0;
	/**
	 * Set only in edit mode from the intent; deleteCustomer sends this ID, which matches the
	 * delete button being visible only in that mode.
	 */
	int customerId;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results are handled; a cancelled picker leaves the form and the slots
		// unchanged.
		if (resultCode == RESULT_OK) {
			if (requestCode == 312) {//选择标签返回
				// The returned list is copied into the existing tags list rather than replacing
				// it, and tagIds is rebuilt from it so the next save sends the new selection.
				List<UserTag> tags = (List<UserTag>) data.getSerializableExtra("taglist");
				this.tags.clear();
				this.tags.addAll(tags);
				tagIds = joinTagIds(this.tags);
			} else if (requestCode == 18533) {//添加地址返回
				// customer can still be null here, for example when addtype was missing, so a
				// blank one is made to receive the address setters.
				if (customer == null) {
					customer = new Customer();
				}
				int areaId = data.getIntExtra("areaid", 0);
				int cityId = data.getIntExtra("cityid", 0);
				int regionId = data.getIntExtra("regionid", 0);
				String address = data.getStringExtra("address");
				String regionName = data.getStringExtra("regionName");
				String regionGroupName = data.getStringExtra("regionGroupName");
				// The returned tag picks the target: "tag_address" writes the main address on the
				// Customer, "tag_office_address" fills slot 1, and any other value fills slot 2.
				String tagName = data.getStringExtra(extraTagKey);
				// 替换对应地址
				if ("tag_address".equals(tagName)) {
					customer.setAreaId(String.valueOf(areaId));
					customer.setCityId(String.valueOf(cityId));
					customer.setRegionId(String.valueOf(regionId));
					customer.setRegionName(regionName);
					customer.setAddress(address);
					customer.setRegionGroupName(regionGroupName);
				} else if ("tag_office_address"
						.equals(tagName)) {
					this.areaId1 = areaId;
					this.cityId1 = cityId;
					this.regionId1 = regionId;
					customer.setsRegionId(String.valueOf(regionId1));
					this.regionName1 = regionName;
					this.address1 = address;
					customer.setsAddress(address);
					this.regionGroupName1 = regionGroupName;
				} else {
					this.areaId2 = areaId;
					this.cityId2 = cityId;
					this.regionId2 = regionId;
					customer.settRegionId(String.valueOf(regionId2));
					this.regionName2 = regionName;
					this.address2 = address;
					customer.settAddress(address);
					this.regionGroupName2 = regionGroupName;
				}
				// Finds the row whose view tag matches the returned tag, reading a null view tag
				// as ""; the loop does not stop early, so the last matching row is the one
				// updated.
				int count = addressContainer.getChildCount();
				View contentTextView = null;
				for (int i = 0; i < count; i++) {
					View itemView = addressContainer.getChildAt(i);
					String itemTagName = itemView.getTag() == null ? ""
							: itemView.getTag().toString();
					if (tagName.equals(itemTagName)) {
						contentTextView = itemView
								.findViewById(R.id.item_add_address_content);
					}
				}
				if (contentTextView != null) {
					((TextView) contentTextView).setText(regionName + " "
							+ address);
				}
			}
		}
	}

	/**
	 * Joins tag IDs with commas and no trailing comma, e.g. IDs 3, 7 and 9 give "3,7,9"; a null or
	 * empty list gives "".
	 */
	private static String joinTagIds(List<UserTag> tags) {
		StringBuilder tagIds = new StringBuilder();
		if (tags != null && tags.size() > 0) {
			int count = tags.size();
			for (int i = 0; i < count; i++) {
				if (i < count - 1) {
					tagIds.append(tags.get(i).getTagId() + ",");
				} else {
					tagIds.append(tags.get(i).getTagId());
				}
			}
		}
		return tagIds.toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the keyboard hidden on entry and resizes the window when it opens so the form
		// stays reachable.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(R.layout.activity_custom_addcontact);
		// One dialog is shared by save and delete; deleteCustomer swaps its message before showing
		// it.
		loadingDialog = LoadingDialog.create(this, "温馨提示", "正在保存中,请稍候...");
		customerApi = new com.brivaza.seller.api.CustomerApi(CustomAddContactActivity.this);
		topBar = getTopBar();
		portraitView = (ImageView) findViewById(R.id.custom_contact_img);
		customerNameEdit = (EditText) findViewById(R.id.custom_contact_name);
		contactNameEdit = (EditText) findViewById(R.id.custom_contact_add_edittext);
		nickNameView = (TextView) findViewById(R.id.custom_contact_nick_name);
		sourceView = (TextView) findViewById(R.id.custom_contact_from);
		customerNameEdit.setOnFocusChangeListener(this);// 客户监听事件
		
		// Both name fields accept only word characters, spaces and CJK ideographs in the range
		// U+4E00 to U+9FA5.
		EditTextUtils.addInputFilter(customerNameEdit, new RegexInputFilter2("[\\w\\x20\\u4e00-\\u9fa5]*"));
		EditTextUtils.addInputFilter(contactNameEdit, new RegexInputFilter2("[\\w\\x20\\u4e00-\\u9fa5]*"));

		addPhoneLayout = (LinearLayout) findViewById(R.id.custom_contact_add_phonenumber_layout);
		addPhoneLayout.setOnClickListener(this);
		phoneContainer = (LinearLayout) findViewById(R.id.custom_contact_other_phone_layout);
		addressContainer = (LinearLayout) findViewById(R.id.custom_contact_other_address_layout);
		addAddressLayout = (LinearLayout) findViewById(R.id.custom_contact_add_address_layout);
		addAddressLayout.setOnClickListener(this);
		deleteCustomerButton = (Button) findViewById(R.id.custom_contact_del_customer);
		deleteCustomerButton.setOnClickListener(CustomAddContactActivity.this);

		Intent intent = getIntent();
		improveInfo = intent.getBooleanExtra("improve_customer_info_ornot",
				false);
		customerSource = intent.getIntExtra("customer_source", 1);
		tags = new ArrayList<UserTag>();
		addType = intent.getStringExtra("addtype");
		if (addType != null) {
			// The done view is a TextView whose id is topbar_right_textview, which is the case
			// onClick uses to run the save.
			View doneView = LayoutInflater.from(this).inflate(
					R.layout.topbar_right_textview, null);
			TextView doneTextView = (TextView) doneView
					.findViewById(R.id.topbar_right_textview);
			doneTextView.setText("完成");
			doneTextView.setOnClickListener(this);
			// 添加自定义的右侧View
			topBar.setRightView(doneView);

			// 初始化一个空对象
			customer = new Customer();
			if (addType.equals("3")) {
				// 通讯录联系人导入
				topBar.setTitle("客户导入");

				// An imported contact supplies name, remark and phone; the name is shown at once
				// and set again from the Customer when the form is filled below.
				Contact contact = (Contact) intent.getSerializableExtra(
						"contact");
				if (contact != null) {
					customer.setCustomerName(contact.getName());
					customer.setCustomerRemark(contact.getRemark());
					customer.setContactPhone(contact.getMobile());
					customerNameEdit.setText(contact.getName());
				}
			} else if (addType.equals("2")) {
				// 添加客户信息
				topBar.setTitle("添加客户");
				findViewById(R.id.custom_contact_name_layout).setVisibility(
						View.VISIBLE);
				findViewById(R.id.custom_contact_shop_customer_header)
						.setVisibility(View.GONE);

			} else if (addType.equals("1")) {
				// 编辑客户信息
				topBar.setTitle("客户信息编辑");
				// 客户id
				customerId = intent.getIntExtra("customerid", 0);
				// Edit mode prefers the Customer passed in the intent and falls back to the local
				// DAO lookup by customerId.
				customer = (Customer) intent.getSerializableExtra("customer");
				if (customer == null) {
					customer = CustomerDao.getCustomer(customerId);
				}
			} else if (addType.equals("4")) {// 商铺客户信息进入添加客户界面
				topBar.setTitle("添加客户");
				// A user ID of 0 skips the fetch and leaves the blank Customer; otherwise a
				// separate loading dialog is created and handed to the callback along with this
				// activity.
				int userId = intent.getIntExtra("user_id", 0);
				if (userId != 0) {
					Logger.debug(
							"test",
							"uid:"
									+ userId);

					LoadingDialog loadingDialog = LoadingDialog.create(
							CustomAddContactActivity.this, "温馨提示",
							"正在获取用户信息,请稍候...");
					loadingDialog.show();
					customerApi.getCustomerInfo(userId, new LoadCustomerCallback(CustomAddContactActivity.this, loadingDialog));
				}
			}
			// Every mode except 4 fills the form from customer right away, including mode 2 with
			// its blank Customer.
			if (!addType.equals("4")) {
				addLeftBackButton();
			}

			// Deleting is offered only when editing an existing customer.
			if (addType.equals("1")) {
				deleteCustomerButton.setVisibility(View.VISIBLE);
			} else {
				deleteCustomerButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 加载客户信息
	 */
	final void addLeftBackButton() {
		// Fills the whole form from customer: header image, name, nickname and source, then phone
		// rows in the order bound, contact and up to two others, then address rows in the order
		// shop, main and extras, and finally the tag list.
		int uid;
		String contactNum;
		if (customer != null) {
			// 客户id
			uid = customer.getUserId();
			// 头像
			String image = customer.getPortrait();
			// The image is requested at one fifth of the portrait view's layout width.
			ImageLoader2.displayImage(image, portraitView,
					(portraitView.getLayoutParams().width / 5));
			customerNameEdit.setText(customer.getCustomerName());// 客户名称
			// 昵称
			if (customer.getNickName().equals("")) {
				nickNameView.setVisibility(View.GONE);
			} else {
				nickNameView.setText("用户名：" + customer.getNickName());
			}
			sourceView.setText("来源：" + customer.getCustomerSource());// 客户来源

			// 绑定电话
			if (!TextUtils.isEmpty(customer.getBindingMobile())) {
				addPhoneRow(customer.getBindingMobile(),
						bindingType);
			}
			// 联系电话
			contactNum = customer.getContactPhone();// 客户号码
			addPhoneRow(contactNum,
					mobileType);
			// 最多显示2个额外电话
			List<String> otherPhoneNumbers = customer.getOtherPhone();
			int count;
			// Extra numbers come from the list when it has entries, otherwise from the
			// comma-separated string; either way at most two rows are added, e.g. "111,222,333"
			// gives rows 111 and 222.
			if (otherPhoneNumbers == null || otherPhoneNumbers.isEmpty()) {
				contactNum = customer.getOtherMobiles();
				if (!contactNum.equals("")) {
					// 添加隔开的电话数字
					String[] parts = contactNum.split(",");
					count = parts.length;
					for (int i = 0; i < count && i < 2; i++) {
						if (i == 0) {
							addPhoneRow(parts[0], null);
						} else {
							addPhoneRow(parts[1], null);
						}
					}
				}

			} else {
				for (int i = 0; i < otherPhoneNumbers.size() && i < 2; i++) {
					String item = otherPhoneNumbers.get(i);
					addPhoneRow(item, null);
				}
			}
			// 店铺地址
			if (customer.getUserId() > 0) {
				addressText = customer.getStoreAddress();
				if (!TextUtils.isEmpty(addressText)) {
					addAddressRow("店铺地址",
							addressText, "tag_shop_address");
				}
			}

			// 客户地址
			addressText = customer.getRegionName() + customer.getAddress();
			addAddressRow("客户地址",
					addressText, "tag_address");
			// 其他地址
			String otherAddress = customer.getOtherAddreses();
			if (otherAddress.length() > 0) {
				Gson gson = new Gson();
				List<ExtraRegion> allAddressList = gson.fromJson(otherAddress,
						new ExtraRegionListType(this).getType());
				// 重定义个额外地址信息
				int length = allAddressList.size();
				for (int i = 0; i < length; i++) {
					ExtraRegion carAddressInfo = allAddressList.get(i);
					if (i == 0) {
						areaId1 = carAddressInfo.getAreaId();
						cityId1 = carAddressInfo.getCityId();
						regionId1 = carAddressInfo.getRegionId();
						regionName1 = carAddressInfo
								.getRegionName();
						address1 = carAddressInfo.getAddress();
						customer.setsRegionId(String.valueOf(regionId1));
						customer.setsAddress(carAddressInfo
								.getAddress());
						addAddressRow(
								"客户地址",
								carAddressInfo
										.getRegionName()
										+ " "
										+ address1,
								"tag_office_address");
					} else {
						areaId2 = carAddressInfo.getAreaId();
						cityId2 = carAddressInfo.getCityId();
						regionId2 = carAddressInfo.getRegionId();
						regionName2 = carAddressInfo
								.getRegionName();
						address2 = carAddressInfo.getAddress();

						customer.settRegionId(String.valueOf(regionId2));
						customer.settAddress(carAddressInfo
								.getAddress());
						addAddressRow(
								"客户地址",
								carAddressInfo
										.getRegionName()
										+ " "
										+ address2, null);
					}
				}
			}
			// 会员等级
			levelId = customer.getLevelId();
			// Replaces the empty list made in onCreate with the customer's tags from the DAO, then
			// rebuilds tagIds from them.
			tags = CustomerDao.getTagList(customer);
			tagIds = joinTagIds(tags);
		}

	}

	// 清除地址信息2
	final void clearSecondAddress() {
		// Empties slot 2 on both the Customer and the fields; with areaId2 at 0 the save no longer
		// builds an entry for it.
		customer.settRegionId("");
		customer.settAddress("");
		areaId2 = 0;
		cityId2 = 0;
		regionId2 = 0;
		address2 = "";
		regionName2 = "";
		regionGroupName2 = "";
	}

	// 清除地址信息1
	final void clearFirstAddress() {
		// Empties slot 1 on both the Customer and the fields; with areaId1 at 0 the save no longer
		// builds an entry for it.
		customer.setsRegionId("");
		customer.setsAddress("");
		areaId1 = 0;
		cityId1 = 0;
		regionId1 = 0;
		address1 = "";
		regionName1 = "";
		regionGroupName1 = "";
	}

	// 清除客户地址
	final void clearCustomerAddress() {
		// Resets every main-address field on the Customer to an empty string.
		customer.setAreaId("");
		customer.setCityId("");
		customer.setRegionId("");
		customer.setAddress("");
		customer.setRegionName("");
		customer.setRegionGroupName("");
	}

	/**
	 * 添加一行电话
	 * 
	 * @param tag
	 *            tag为null表示，其中手机，固定电话均可输入
	 */
	private void addPhoneRow(String phoneNumber, String tag) {
		// Each row holds a TextView and an EditText for the number: the bound number shows only
		// the read-only TextView, every other row shows only the EditText. The tag is kept on the
		// row so onClick can classify it.
		View phoneRowView = View.inflate(this,
				R.layout.item_add_phonenumber, null);
		phoneRowView.setTag(tag);
		TextView keyText = (TextView) phoneRowView
				.findViewById(R.id.item_add_phone_name);
		// Only the bound number gets the first label; contact and untagged rows share the second.
		keyText.setText(bindingType.equals(tag) ? "客户电话" : "联系电话");
		TextView numberText = (TextView) phoneRowView.findViewById(R.id.item_add_phone_number_textview);
		numberText.setVisibility(bindingType.equals(tag) ? EditText.VISIBLE : EditText.GONE);
		numberText.setText(phoneNumber);
		numberText.setOnClickListener(new PhoneRowClickListener(this));
		
		EditText numberEdit = (EditText) phoneRowView
				.findViewById(R.id.item_add_phone_number);
		numberEdit.setHint("请输入电话号码");
		numberEdit.setVisibility(bindingType.equals(tag) ? EditText.GONE : EditText.VISIBLE); 
		// 如果是绑定电话，作为不可编辑字段
		if (bindingType.equals(tag)) {
			keyText.setTextColor(getResources()
					.getColor(R.color.textColor_2));
			numberEdit.setTextColor(getResources().getColor(
					R.color.textColor_2));
		}
		numberEdit.setText(phoneNumber);
		View phoneDivider = phoneRowView
				.findViewById(R.id.item_add_phone_del_divider);
		ImageView delImageView = (ImageView) phoneRowView
				.findViewById(R.id.item_add_phone_del_img);
		// Every row gets a delete listener, but the icon is hidden below for tagged rows when
		// customer exists.
		delImageView.setOnClickListener(new PhoneRowDeleteListener(this));

		// Delete icon, divider and enabled state are set only when customer exists; otherwise the
		// layout defaults stay.
		if (customer != null) {
			delImageView.setVisibility(tag != null ? View.GONE : View.VISIBLE);
			phoneDivider.setVisibility(tag != null ? View.GONE : View.VISIBLE);
			// 如果是绑定电话，作为不可编辑字段
			numberEdit.setEnabled(bindingType.equals(tag) ? false : true);
		}
		phoneContainer.addView(phoneRowView);
		// The bound number is not counted, so bound, contact and two extras give a count of 3 and
		// hide the add-phone layout.
		if (!bindingType.equals(tag)) {
			phoneCount++;
			if (phoneCount >= 3) {
				addPhoneLayout.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * 添加一行地址
	 */
	private void addAddressRow(String keyString, String address, String tag) {
		// The tag is set on the row, the content TextView and the delete icon, so both listeners
		// can tell which address the row holds.
		View addressRow = View.inflate(this,
				R.layout.item_add_address, null);
		addressRow.setTag(tag);
		TextView keyTextView = (TextView) addressRow
				.findViewById(R.id.item_add_address_name);
		keyTextView.setText(keyString);
		TextView addressTextView = (TextView) addressRow
				.findViewById(R.id.item_add_address_content);
		addressTextView.setText(address);
		// 如果是店铺地址，作为不可编辑字段
		if ("tag_shop_address".equals(tag)) {
			// Removes every drawable around the shop address text, leaving it looking different
			// from the editable rows.
			addressTextView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
		}
		addressTextView.setTag(tag);
		addressTextView.setOnClickListener(new AddressRowClickListener(this));
		View addressDivider = addressRow
				.findViewById(R.id.item_add_phone_del_divider);
		ImageView delImageView = (ImageView) addressRow
				.findViewById(R.id.item_add_address_del_img);
		delImageView.setTag(tag);
		delImageView.setOnClickListener(new AddressRowDeleteListener(this));
		// Shop and main address rows cannot be deleted, so their icon and divider are hidden.
		if (customer != null) {
			delImageView
					.setVisibility("tag_shop_address"
							.equals(tag)
							|| "tag_address".equals(tag) ? View.GONE
							: View.VISIBLE);
			// 店铺地址与客户地址不可删除
			addressDivider
					.setVisibility("tag_shop_address"
							.equals(tag)
							|| "tag_address".equals(tag) ? View.GONE
							: View.VISIBLE);
		}
		addressContainer.addView(addressRow);
		// With the shop row excluded, the main address plus two extras make 3 and hide the
		// add-address layout; the shop row is greyed instead of counted.
		if (!"tag_shop_address".equals(tag)) {
			addressCount++;
			if (addressCount >= 3) {
				addAddressLayout.setVisibility(View.GONE);
			}
		} else {
			keyTextView.setTextColor(getResources().getColor(
					R.color.textColor_2));
			addressTextView.setTextColor(getResources().getColor(
					R.color.textColor_2));
		}
	}

	// 删除客户
	final void deleteCustomer() {
		// Reuses the save dialog with a delete message; the result goes to DeleteCustomerCallback.
		loadingDialog.setMessage("正在删除中,请稍候...");
		loadingDialog.show();
		customerApi.deleteCustomer(customerId,
				new DeleteCustomerCallback(CustomAddContactActivity.this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels pending CustomerApi requests when the activity is destroyed.
		customerApi.cancelAll();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_right_textview: // 完成
			// Tags are attached before the null check, so a Customer created just below gets no
			// tag list, though tagIds is still sent.
			if (customer != null) {
				((Customer) customer).setTagList(tags);
			}

			if (customer == null) {
				customer = new Customer();
			}
			String customerName;
			// Mode 2 shows its own name section, so its name comes from contactNameEdit; every
			// other mode reads customerNameEdit.
			if (addType.equals("2")) {
				customerName = contactNameEdit.getText()
						.toString().trim();
			} else {
				customerName = customerNameEdit.getText()
						.toString().trim();
			}
			// A name is required only when the customer has no linked user ID; a linked customer
			// may save with an empty name.
			if (customer.getUserId() == 0 && customerName.equals("")) {
				showToast("备注名称不能为空!");
				return;
			}
			// Following the toast text, CJK characters count 2 each: six of them give 12 and pass,
			// seven give 14 and are rejected.
			int nameLen = StringUtils
					.getCharCount(customerName);
			if (nameLen > 12) {
				showToast("备注名称不能超过12个字符(汉字算2个字符)");
				return;
			}
			String contactNumber = "";
			boolean isOk = true;
			StringBuilder otherPhones = new StringBuilder();
			List<String> otherPhoneList = new ArrayList<String>();
			// The labelled block lets the first invalid number leave both the loop and the three
			// setters, so the Customer's phones stay as they were and isOk stays false.
			phoneloop: // 循环标记
			{
				int childCount = phoneContainer.getChildCount();
				// Extra numbers may contain only digits, dash, space, plus, star, hash and comma,
				// e.g. "010-1234" passes and "abc" fails.
				Pattern pattern = Pattern.compile("^[\\d\\-\\x20\\+\\*\\#\\,]*$");
				for (int i = 0; i < childCount; i++) {
					View child = phoneContainer.getChildAt(i);
					String tag = child.getTag() == null ? "" : child
							.getTag().toString();
					EditText letEditText = (EditText) child
							.findViewById(R.id.item_add_phone_number);
					String item = letEditText.getText().toString()
							.trim();
					if (item.length() > 0) {
						// Only the contact row goes through PhoneValidator; the bound row skips
						// validation, and empty rows skip it entirely.
						if (mobileType.equals(tag)) {
							if (!PhoneValidator.isValidMobile(item)) {
								showToast("请输入正确的联系电话!");
								isOk = false;
								break phoneloop;
							}
						} else if (tag.length() == 0) { // 其他电话
							if (!pattern.matcher(item).matches()) {
								showToast("请输入正确的联系电话!");
								isOk = false;
								break phoneloop;
							}
						}
					}
					// Every tagged row overwrites contactNumber; the contact row is added after
					// the bound row, so its text is the value kept.
					if (tag.length() > 0) {// 客户电话与联系电话不计入其他电话
						contactNumber = item;
						continue;
					}
					// Empty untagged rows are dropped; the rest are collected into the list and
					// joined with commas, e.g. "111" and "222" give "111,222".
					if (item.length() > 0) {
						otherPhoneList.add(item);
						if (otherPhones.length() > 0) {
							otherPhones.append(',');
						}
						otherPhones.append(item);
					}
				}
				customer.setContactPhone(contactNumber);// 设置联系电话
				customer.setOtherMobiles(otherPhones.toString());// 字符串电话数字
				customer.setOtherPhone(otherPhoneList);// 其他联系电话
			}

			if (isOk) {
				// When the main address is unset, slot 1, or else slot 2, is promoted to main and
				// then cleared so it is not saved twice. Example: area 0 with areaId1 5 makes the
				// main area 5 and leaves only slot 2 as an extra.
				if (customer.getAreaId() == 0) {
					if (areaId1 > 0) {
						customer.setAreaId(String.valueOf(areaId1));
						customer.setCityId(String.valueOf(cityId1));
						customer.setRegionId(String.valueOf(regionId1));
						customer.setAddress(customer.getsAddress());
						customer.setRegionName(regionName1);
						customer.setRegionGroupName(regionGroupName1);
						clearFirstAddress();
					} else if (areaId2 > 0) {
						customer.setAreaId(String.valueOf(areaId2));
						customer.setCityId(String.valueOf(cityId2));
						customer.setRegionId(String.valueOf(regionId2));
						customer.setAddress(customer.gettAddress());
						customer.setRegionName(regionName2);
						customer.setRegionGroupName(regionGroupName2);
						clearSecondAddress();
					}
				}
				// Extras are rebuilt from the slots with an area ID above zero, then stored both
				// as a list and as Gson JSON in the other-addresses field.
				List<ExtraRegion> allAddressList = new ArrayList<ExtraRegion>();
				if (areaId1 > 0) {
					ExtraRegion carAddressInfo = new ExtraRegion();
					carAddressInfo.setAreaId(String.valueOf(areaId1));
					carAddressInfo.setCityId(String.valueOf(cityId1));
					carAddressInfo.setRegionId(String.valueOf(regionId1));
					carAddressInfo.setAddress(customer.getsAddress());
					carAddressInfo.setRegionName(regionName1);
					allAddressList.add(carAddressInfo);
				}
				if (areaId2 > 0) {
					ExtraRegion carAddressInfo2 = new ExtraRegion();
					carAddressInfo2.setAreaId(String.valueOf(areaId2));
					carAddressInfo2.setCityId(String.valueOf(cityId2));
					carAddressInfo2.setRegionId(String.valueOf(regionId2));
					carAddressInfo2.setAddress(customer.gettAddress());
					carAddressInfo2.setRegionName(regionName2);
					allAddressList.add(carAddressInfo2);
				}
				Gson gson = new Gson();
				String address1 = gson.toJson(allAddressList);
				customer.setAddressExtras(allAddressList);
				if (address1 != null) {
					customer.setOtherAddreses(address1);
				}
				// 设置等级
				customer.setLevelId(levelId);
				// 防止修改时regionid不存在
				if (customer.getRegionId() == 0) {
					customer.setRegionId(String.valueOf(customer
							.getCityId()));
				}
				customer.setCustomerName(customerName); // 客户备注名称

				// The dialog is shown before the request; edit mode updates by the existing
				// record, every other mode adds a new customer with customerSource.
				loadingDialog.show();
				if (addType.equals("1")) {// 修改客户
					customerApi.updateCustomer(customer, tagIds,
							new SaveCallback(CustomAddContactActivity.this));
				} else {
					// 客户来源
					System.out.println(customer);
					customerApi.addCustomer(customer,
							tagIds, customerSource, 0, "",
							new SaveCallbackOther(CustomAddContactActivity.this));
				}
			}
			break;
		case R.id.custom_contact_add_phonenumber_layout: // 添加电话
			// The check repeats the limit kept by addPhoneRow and hides the layout again on
			// refusal.
			if (phoneCount < 3) {
				addPhoneRow("", null);
			} else {
				showToast("最多只能添加3个联系电话!");
				addPhoneLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.custom_contact_add_address_layout: // 添加地址
			if (addressCount < 3) {
				// getChildAt returns null for an empty container, since the index is then -1.
				View view = addressContainer
						.getChildAt(addressContainer
								.getChildCount() - 1);
				// If there is no row yet or the last row is still the customer address, no extra
				// address exists yet, so the new row takes slot 1; otherwise it takes slot 2. The
				// slot is cleared first so values left from an earlier row are not saved.
				if (view == null || "tag_address".equals(view.getTag())) {
					clearFirstAddress();
					addAddressRow(
							"客户地址",
							"",
							"tag_office_address");
				} else {
					clearSecondAddress();
					addAddressRow(
							"客户地址",
							"", null);
				}
			} else {
				addAddressLayout.setVisibility(View.GONE);
				showToast("最多只能添加3个客户地址!");
			}
			break;
		case R.id.custom_contact_del_customer: // 删除客户
			// Asks for confirmation first; the two listeners receive this activity and handle the
			// cancel and confirm buttons.
			new AlertDialog.Builder(this).setTitle("删除客户")
					.setMessage("确定要删除此客户么?")
					.setNegativeButton("取消", new DeleteCancelListener(this))
					.setPositiveButton("确定", new DeleteConfirmListener(this)).create()
					.show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Registered only on customerNameEdit, and runs on both gaining and losing focus.
		if (v != null) {
			final EditText editText = (EditText) v;
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					InputMethodManager manager = (InputMethodManager) editText
							.getContext().getSystemService(
									INPUT_METHOD_SERVICE);
					// toggleSoftInput flips the keyboard's state 100 ms after each focus change
					// rather than only opening it.
					manager.toggleSoftInput(
							InputMethodManager.SHOW_FORCED,
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}, 100);
		}
	}

	@Override
	public void onBackPressed() {
		// When the screen was opened to complete a customer's info, the customer screen is started
		// before this activity finishes.
		if (improveInfo) {
			startActivity(MainActivity.createCustomerIntent(CustomAddContactActivity.this,
					new Object[0]));
		}
		super.onBackPressed();
	}
}
