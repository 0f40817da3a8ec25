/*
 * Lets the user create a customer tag or edit an existing one, with the tag's customers kept in
 * selectedCustomers, which is also the list shown by the adapter. onCreate reads the action extra
 * ("add_tag" or "edit_tag") and an optional userTag, and in edit mode preloads that tag's
 * customers from CustomerDao. The submit button opens SelectCustomerActivity (request 14163) with
 * only customers not yet chosen, and onActivityResult appends the picks and rebuilds
 * customerListText through CustomerManager. The top-right text either saves through tagApi.saveTag
 * or, for an unchanged edited tag, opens an action menu whose delete path ends in deleteUserTag.
 * One loadingDialog is shared by save and delete, and tagApi requests are cancelled in onDestroy.
 */
package com.brivaza.seller.ui.activity.customermanager;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.lib.util.EditTextUtils;
import com.brivaza.lib.util.KeyboardUtil;
import com.brivaza.lib.util.RegexInputFilter2;
import com.brivaza.seller.AppSession;
import com.brivaza.seller.R;
import com.brivaza.seller.api.CustomerApi;
import com.brivaza.seller.db.CustomerDao;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.model.customermanager.CustomerManager;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.common.keys.IntentKeys;
import com.brivaza.seller.ui.dialog.ActionMenuItem;
import com.brivaza.seller.ui.dialog.ActionSheetDialog;
import com.brivaza.seller.ui.dialog.ConfirmDialog;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.seller.ui.view.CustomerListDivider;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.umeng.analytics.PageAnalytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加标签界面
 */
@PageAnalytics
public class AddUserTagActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * 操作接口
	 */
	CustomerApi tagApi = null;
	private ListView listView = null;

	/**
	 * 已选定的客户
	 */
	CustomerSearchAdapter adapter = null;

	List<Customer> selectedCustomers = null;

	Button submitButton;

	/**
	 * 标签名称
	 */
	private EditText tagNameEdit = null;

	private List<Customer> tagCustomers;// 标签对应的客户

	CustomerManager customerManager;

	/**
	 * 操作类型:add_tag添加标签，edit_tag编辑标签
	 */
	private String action = "add_tag";

	/**
	 * 提交的客户列表字符串
	 */
	String customerListText = "";

	/**
	 * 当前的标签
	 */
	Customer.UserTag userTag = null;
	/**
	 * 标签编号
	 */
	int tagId = 0;

	TextView topRightText = null;

	private boolean initialFlag = true;

	/**
	 * 标签信息已改动
	 */
	boolean tagChanged = false;

	/**
	 * 暂时保存选中的客户
	 */
	List<Customer> pendingCustomers = null;

	/**
	 * 加载对话框，用于在保存或删除标签时显示
	 */
	LoadingDialog loadingDialog = null;

	/**
	 * 从已选客户中移除已存在的客户
	 * 
	 * @param addCustomers
	 */
	private void removeExistingCustomers(List<Customer> addCustomers) {
		// Mutates addCustomers in place, dropping every entry that equals some already selected
		// customer; e.g. addCustomers [A,B,C] with selection [B] collects [B] and leaves [A,C].
		// Matches are gathered first and removed afterwards so the indexed loop never runs over a
		// shrinking list, and removeAll also drops repeated copies of a matched customer.
		int inSize = addCustomers.size();
		int tempSize = selectedCustomers.size();
		List<Customer> removeList = new ArrayList<Customer>();
		for (int i = 0; i < inSize; i++) {
			for (int j = 0; j < tempSize; j++) {
				if (addCustomers.get(i).equals(selectedCustomers.get(j))) {
					removeList.add(addCustomers.get(i));
				}
			}
		}
		if (removeList.size() > 0) {
			addCustomers.removeAll(removeList);
		}
	}

	/**
	 * 回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result of RESULT_CANCELED closes this screen as well, whatever the request code.
		if (resultCode == RESULT_OK) {
			if (requestCode == 14163) {
				@SuppressWarnings("unchecked")
				List<Customer> tempList = (List<Customer>) data
						.getSerializableExtra("customerlist");
				if (tempList != null) {
					if (action.equals("add_tag")) {// 添加标签
						// In add mode the adapter's editable flag is set to the inverse of
						// tagChanged before the new rows appear.
						adapter.setEditable(!tagChanged);
					}
					// 已选的客户
					selectedCustomers.addAll(tempList);
					// Rebuilt from the whole selection so that a later saveTag sends the current
					// customer list.
					customerListText = customerManager
							.customerListToString(selectedCustomers);
					adapter.notifyDataSetChanged();
				}
			} else if (requestCode == 27011) {// 查看客户后刷新
				// Returning from a customer's detail page reloads the tag's customers from the
				// database and replaces the selection, since that customer may have changed.
				List<Customer> tempCustomers = CustomerDao.getCustomersByTag(userTag);
				if (tempCustomers != null) {
					selectedCustomers.clear();
					selectedCustomers.addAll(tempCustomers);
					adapter.notifyDataSetChanged();
				}

			} else if (resultCode == RESULT_CANCELED) {
				finish();
			}
		} else if (resultCode == RESULT_CANCELED) {
			finish();
		}
	}

	/**
	 * 按钮操作
	 * 
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Reads every customer of the logged-in user from the local database to work out who can
		// still be added.
		case R.id.add_user_tag_button:
			// 获取所有客户
			List<Customer> allCustomers = CustomerDao.getCustomersByUserId(AppSession.getInstance()
					.getUser().getUid());
			if (tagCustomers != null) {
				selectedCustomers.removeAll(tagCustomers);// 移除标签下的客户
			}
			// 添加的标签下的客户等于所有客户
			if (allCustomers != null) {
				// Equal counts mean there is no one left to offer, and the button is disabled.
				// With zero customers on both sides a dialog is shown; otherwise a toast reports
				// that all customers are already chosen.
				if (allCustomers.size() == selectedCustomers.size()) {
					submitButton.setEnabled(false);// 设置按钮不可点击
					if (selectedCustomers.size() == 0) {// 确实没有客户
						ConfirmDialog dialog = new ConfirmDialog(this);
						dialog.setMessage("您还没有客户，赶紧去添加新客户吧！");
						dialog.setCancelText("");
						dialog.setConfirmText("");
						dialog.setOnConfirmListener(new ArbitrationSubmitCallback(this));
						dialog.show();
					} else {// 所有客户已选完
						showToast("所有客户已选完！");
					}
				} else {
					// 导入客户
					Intent intent = new Intent(AddUserTagActivity.this,
							SelectCustomerActivity.class);
					intent.putExtra(SelectCustomerActivity.selectTypeExtraKey,
							"import_tag");
					// Trims allCustomers to the customers not yet selected; e.g. with 5 customers
					// and 2 selected, 3 are handed to the picker.
					removeExistingCustomers(allCustomers);
					intent.putExtra("customerlist", (Serializable) allCustomers);
					startActivityForResult(intent, 14163);
				}
			}
			break;

		case R.id.topbar_right_textview:
			// When editing a tag with unsaved changes, or when adding, the tap saves. When editing
			// an unchanged tag, it opens the menu instead.
			if (action.equals("edit_tag")) {// 编辑标签
				if (tagChanged) {
					addLeftBackButton();
				} else {
					showEditMenu();
				}
			} else {
				addLeftBackButton();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_user_tag);
		tagApi = new CustomerApi(this);
		// Created once with the saving message; deleteUserTag reuses this same dialog with a
		// different message.
		loadingDialog = LoadingDialog.create(this, "", "正在保存中,请稍候...");
		selectedCustomers = new ArrayList<Customer>();
		pendingCustomers = new ArrayList<Customer>();
		Intent intent = getIntent();
		// 获取操作类型:add_tag:添加标签,edit_tag:编辑标签
		action = intent.getStringExtra(IntentKeys.EXTRA_ACTION);
		tagNameEdit = (EditText) findViewById(R.id.add_user_tag_name);
		EditTextUtils.addInputFilter(tagNameEdit,
				new RegexInputFilter2(""));
		submitButton = (Button) findViewById(R.id.add_user_tag_button);
		submitButton.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.listview);
		listView.setDivider(new CustomerListDivider(this, 82, (byte) 0));
		listView.setDividerHeight(1);
		listView.setOnItemClickListener(this);
		// A 24dp spacer row is added as a footer. It takes the list position just after the last
		// customer, which onItemClick must skip.
		View footerView = new View(this);
		footerView.setBackgroundColor(getResources().getColor(R.color.bg_color2));
		footerView.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, KeyboardUtil.dip2px(
						this, 24f)));
		listView.addFooterView(footerView);
		// The header layout is shown and the name field focused only when adding.
		if (action.equals("add_tag")) {
			tagNameEdit.requestFocus();
			findViewById(R.id.add_user_tag_header_layout).setVisibility(View.VISIBLE);
		}
		userTag = (Customer.UserTag) intent.getSerializableExtra("userTag");
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle((userTag != null) ? userTag.getTagName() : "");
		View rightView = View.inflate(this, R.layout.topbar_right_textview,
				null);
		topRightText = (TextView) rightView.findViewById(R.id.topbar_right_textview);
		topRightText.setOnClickListener(this);
		topRightText.setText(action.equals("edit_tag") ? "" : "");
		titleBar.setRightView(rightView);
		customerManager = new CustomerManager(this);
		// tagId stays 0 in add mode, and saveTag receives that value.
		if (action.equals("edit_tag") && userTag != null) {// 编辑标签
			tagId = userTag.getTagId();
			tagNameEdit.setText(userTag.getTagName());
			tagCustomers = CustomerDao.getCustomersByTag(userTag);
			if (tagCustomers != null) {
				selectedCustomers.addAll(tagCustomers);
			}
			customerListText = customerManager
					.customerListToString(selectedCustomers);
		}
		// The adapter holds the same list object as selectedCustomers, so each later change to
		// that list only needs notifyDataSetChanged.
		adapter = new CustomerSearchAdapter(this,
				selectedCustomers, new AddressSubmitCallback(this));
		listView.setAdapter(adapter);
	}

	@Override
	protected void onDestroy() {
		// Pending API requests are cancelled before teardown so that no callback reaches a
		// destroyed activity.
		tagApi.cancelRequests();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 编辑标签跳转到客户详情列表
		if (action.equals("edit_tag") && !tagChanged
				&& position < selectedCustomers.size()) {// 底部留白不是客户
			Customer customer = selectedCustomers.get(position);
			if (customer != null) {
				// 查看客户详情
				Intent customerIntent = new Intent(this,
						CustomerDetailActivity.class);
				customerIntent.putExtra("customerid", customer.getCustomerId());
				startActivityForResult(customerIntent,
						27011);
			}
		}
	}

	/**
	 * 保存标签
	 */
	private void addLeftBackButton() {
		// A name that is empty after trimming shows a toast and sends nothing.
		String tagName = tagNameEdit.getText().toString().trim();
		if (tagName.length() == 0) {
			showToast("");
		} else {// 提交保存
			loadingDialog.show();
			// Sends tagId, the trimmed name and customerListText; the callback object is given
			// this activity and the name.
			tagApi.saveTag(tagId, tagName, customerListText,
					new MessageTextWatcher(this, tagName));
		}
	}

	/**
	 * 展示编辑标签菜单
	 */
	private void showEditMenu() {
		ActionSheetDialog dialogue = new ActionSheetDialog(this);
		// Four entries given as string resources; EditMenuListener receives the chosen item.
		dialogue.setItems(new int[] { R.string.edit_tag,
				R.string.send_group_message,
				R.string.customer_push_new_goods, R.string.del_user_tag });
		dialogue.setOnItemClickListener(new EditMenuListener(this));
		List<ActionMenuItem> menuList = dialogue.getItems();
		for (ActionMenuItem entity : menuList) {
			// Every item is recoloured before the sheet is shown.
			entity.textColor = getResources().getColor(R.color.textColor_3);
		}
		dialogue.show();
	}

	/**
	 * 弹出删除标签的确认框
	 */
	static void showDeleteDialog(AddUserTagActivity activity) {
		// Static and given the activity explicitly; both button listeners are built with that
		// activity.
		new AlertDialog.Builder(activity).setTitle("")
				.setMessage("确定要删除此标签么?")
				.setNegativeButton("", new DeleteCancelListener(activity))
				.setPositiveButton("", new DeleteConfirmListener(activity))
				.create().show();
	}

	/**
	 * 删除当前标签
	 */
	static void deleteUserTag(AddUserTagActivity activity) {
		// Swaps the shared dialog's message before showing it, and then deletes by the id of
		// userTag rather than the tagId field.
		activity.loadingDialog.setMessage("正在删除中,请稍候...");
		activity.loadingDialog.show();
		activity.tagApi.deleteTag(activity.userTag.getTagId(),
				new DeleteTagCallback(activity));
	}

}
