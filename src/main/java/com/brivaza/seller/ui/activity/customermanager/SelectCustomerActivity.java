/*
 * Shows a sorted, searchable list of the customers passed in the intent and lets the user tick
 * some, returning them as "customerlist". allCustomers holds the full sorted list,
 * displayedCustomers the subset shown after filterCustomers, and selectedCustomers the ticked
 * ones, with each customer's selected flag kept in step with that list. The grade row opens
 * SelectGradeActivity with the current selection and grades, and its result replaces both through
 * restoreSelection. In "push_newstyle" mode, ticking and confirming are capped at 20 customers.
 */
package com.brivaza.seller.ui.activity.customermanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.api.CustomerApi;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.model.customermanager.Grade;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.view.SideBar;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择客户
 */
public class SelectCustomerActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	/**
	 * Created in onCreate and released in onDestroy.
	 */
	private CustomerApi requester = null;
	
	ListView listView = null;
	
	CustomerAdapter customerAdapter = null;

	private SideBar sideBar = null;
	
	private TextView dialogText = null;
	
	private CustomerComparator comparator = null;
	
	/**
	 * Full customer list from the intent, sorted once; every filter pass starts from it.
	 */
	List<Customer> allCustomers = new ArrayList<Customer>();
	
	/**
	 * 用于显示的列表
	 */
	List<Customer> displayedCustomers = new ArrayList<Customer>();

	/**
	 * Grades chosen on the grade screen, sent back there so the next visit shows them ticked.
	 */
	private List<Grade> groups = new ArrayList<Grade>();
	
	/**
	 * Customers ticked so far; returned on confirm and handed to SelectGradeActivity.
	 */
	private List<Customer> selectedCustomers = new ArrayList<Customer>();
	
	/**
	 * 默认显示新的推送样式
	 */
	String pushType = "push_newstyle";

	/**
	 * Shows the grade names returned by the grade screen.
	 */
	private TextView groupStatus = null;
	
	ImageView clearButton;
	private EditText searchInput;
	
	/**
	 * 选择类型对应的 key
	 */
	public static String selectTypeExtraKey = "select_customer_type";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.activity_select_customer);
		Intent intent = getIntent();
		// Replaces the default; the mode decides the 20-customer cap, the grade-row label and what
		// is passed to the grade screen.
		pushType = intent.getStringExtra(selectTypeExtraKey);
		requester = new CustomerApi(this);
		
		listView = (ListView)findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		LinearLayout layout = (LinearLayout)findViewById(R.id.select_customer_layout);
		layout.setOnClickListener(this);
		// In "import_tag" mode only the grade row's label text changes.
		if(pushType.equals("import_tag")) {
			//从客户等级导入时：
			TextView gradeView = (TextView)findViewById(R.id.select_customer_grade_label);
			gradeView.setText("从客户等级导入");
		}
		dialogText = (TextView)findViewById(R.id.select_customer_dialog);
		sideBar = (SideBar)findViewById(R.id.select_customer_sidebar);
		sideBar.setDialogView(dialogText);
		groupStatus = (TextView)findViewById(R.id.select_customer_grade_name);
		//clear
		clearButton = (ImageView)findViewById(R.id.search_customer_clear_content);
		searchInput = (EditText)findViewById(R.id.search_customer_input);
		clearButton.setOnClickListener(this);
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		
		//右上角的文字按钮
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("选择客户");
		View rightView = View.inflate(this, R.layout.topbar_right_textview, null);
		TextView saveView = (TextView)rightView.findViewById(R.id.topbar_right_textview);
		saveView.setText("确定");
		saveView.setOnClickListener(this);
		titleBar.setRightView(rightView);
		
		sideBar.setOnLetterChangedListener(new SideBarListener(this));
		@SuppressWarnings("unchecked")
		List<Customer> tmpCustomers = (List<Customer>)intent.getSerializableExtra("customerlist");
		// An empty list opens NotCustomerHintActivity and calls finish, but the remaining setup
		// below still runs on the empty lists.
		if(tmpCustomers.size() > 0)
			allCustomers.addAll(tmpCustomers);
		else {
			startActivity(new Intent(this,NotCustomerHintActivity.class));
			finish();
		}
				
		comparator = new CustomerComparator(this);
		// Sorting happens before the copy to displayedCustomers, so filtered views keep this
		// order.
		Collections.sort(allCustomers, comparator);
		
		// Runs before the adapter exists, so its notify step is skipped on this call.
		restoreSelection(intent);
		
		displayedCustomers.addAll(allCustomers);
		
		customerAdapter = new CustomerAdapter(this, displayedCustomers, "2", new CustomerCheckCallback(this),null);
		listView.setAdapter(customerAdapter);
		
		// Shown only when no customers came in.
		if(displayedCustomers.isEmpty())showToast("您还没初始化客户列表喔,请到客户管理加载数据！");
		
	}

	/**
	 * 恢复客户选择状态
	 */
	private void restoreSelection(Intent intent) {
		@SuppressWarnings("unchecked")
		List<Customer> tmpCustomers = (List<Customer>)intent.getSerializableExtra("select_customerlist");
		
		// With nothing passed in, the current selection is left as it is.
		if (tmpCustomers == null || tmpCustomers.isEmpty())return;
		// Matching costs allCustomers × incoming comparisons and relies on Customer.equals.
		int selectedCount = tmpCustomers.size();
		//被操作的个数
		int len = allCustomers.size();
		Customer customer = null;
		Customer otherCustomer = null;
		// Each customer is unselected, then reselected if it equals any incoming one.
		// selectedCustomers then holds only the incoming ones, and contains() keeps it free of duplicates.
		for (int i = 0; i < len; i++) {
			//clear all
			customer = allCustomers.get(i);
			customer.setSelected(false);
			selectedCustomers.remove(customer);
			for (int j = 0; j < selectedCount; j++) {
				otherCustomer = tmpCustomers.get(j);
				customer = allCustomers.get(i);
				if (customer.equals(otherCustomer)) {
					customer.setSelected(true);
				if(!selectedCustomers.contains(customer))
					selectedCustomers.add(customer);
				}
			}
		}
		
		// Null on the call from onCreate; set when called from onActivityResult.
		if(customerAdapter != null)
			customerAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 按关键字过滤显示的客户
	 */
	void filterCustomers(String key) {
		displayedCustomers.clear();
		// An empty key restores the full sorted list; otherwise a customer stays if name,
		// nickname, contact phone or other mobiles contains the key, e.g. key "138" keeps anyone
		// whose phone includes it.
		if(key.length() == 0)
			displayedCustomers.addAll(allCustomers);
		else {
			for(Customer customer : allCustomers) {
				if(matchesKeyword(customer.getCustomerName(), key) || matchesKeyword(customer.getNickName(), key)
						|| matchesKeyword(customer.getContactPhone(), key) || matchesKeyword(customer.getOtherMobiles(), key))
					displayedCustomers.add(customer);
			}
		}
		// displayedCustomers is changed in place, the same list the adapter was built with.
		customerAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.topbar_right_textview:
			Intent intent = new Intent();
			// Confirm needs at least one ticked customer.
			if(selectedCustomers.isEmpty()) {
				showToast("请选择客户!");
				return;
			}
			// A grade brings in all its customers, so the push cap is checked again here.
			if(selectedCustomers.size() > 20 && pushType.equals("push_newstyle")) {
				showToast("最多只能推送给20个客户!");
				return;
			}
			intent.putExtra("customerlist", (Serializable)selectedCustomers);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.search_customer_clear_content:
			searchInput.setText("");
			break;

		case R.id.select_customer_layout:
			Intent intent2 = new Intent(this,SelectGradeActivity.class);
			intent2.putExtra("customerlist", (Serializable)selectedCustomers);
			intent2.putExtra("grade_list", (Serializable)groups);
			intent2.putExtra(selectTypeExtraKey, pushType);
			// Request code 306 is the one onActivityResult checks for.
			startActivityForResult(intent2, 306);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Position indexes the filtered list, not allCustomers.
		Customer customer = displayedCustomers.get(position);
		if (customer != null){
			if(pushType.equals("push_newstyle"))
				setCustomerCheckedWithLimit(view, false, customer);
			else
				setCustomerChecked(view, false, customer);
		}
	}

	/**
	 * 设置客户为选中状态
	 */
	private void setCustomerChecked(View view, boolean notItem,Customer customer) {
		//一直到展示checkBox的tag的view
		boolean selected = false;
		// Walks up from the clicked view to the first ancestor with a tag, which is taken as the
		// row's CustomerViewHolder.
		while(view.getTag() == null){
			view = (View)view.getParent();
		}
		CustomerViewHolder holder = (CustomerViewHolder)view.getTag();
		
		// Only a LinearLayout holder flips its box; for any other tagged view the state is
		// notItem, which onItemClick always passes as false.
		if(view instanceof LinearLayout) {
			selected = holder.checkBox.isChecked() ? false : true;
			holder.checkBox.setChecked(selected);
		}
		else 
			selected = notItem? true: false; 
		
		// Adds without a duplicate check; the box state decides add or remove.
		if(selected)
			selectedCustomers.add(customer);
		else
			selectedCustomers.remove(customer);
		customer.setSelected(selected);
	}
	
	/**
	 * 设置客户为选中状态
	 * 如果超过20个用户 不让被选中
	 */
	final void setCustomerCheckedWithLimit(View view, boolean notItem,Customer customer) {
		//一直到展示checkBox的tag的view
		boolean selected = false;
		while(view.getTag() == null){
			view = (View)view.getParent();
		}
		CustomerViewHolder holder = (CustomerViewHolder)view.getTag();
		
		if(view instanceof LinearLayout) {
			selected = holder.checkBox.isChecked() ? false : true;
			holder.checkBox.setChecked(selected);
		}
		else 
			selected = notItem? true: false; 
		// Unticking always passes; ticking passes only while fewer than 20 are held, so with 20
		// selected the 21st tick is refused, its box reset and a toast shown.
		if(!selected || selectedCustomers.size() < 20) {
			if(selected)
				selectedCustomers.add(customer);
			else
				selectedCustomers.remove(customer);
			customer.setSelected(selected);
			holder.checkBox.setChecked(selected);
		}else {
			showToast("最多只能推送给20个客户!");
			customer.setSelected(false);
			holder.checkBox.setChecked(false);
		}
	}
	
	

	@Override
	protected void onDestroy() {
		requester.release();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a confirmed result from the grade screen is handled.
		if(resultCode == RESULT_OK && requestCode == 306) {
			String grades = data.getStringExtra("group_name");
			groupStatus.setText(grades);
			@SuppressWarnings("unchecked")
			List<Grade> grades2 = (List<Grade>) data.getSerializableExtra("grade_list");
			// A missing grade list keeps the previous groups.
			if(grades2 != null) {
				groups.clear();
				groups.addAll(grades2);
			}
				
			//判断 选择的客户
			restoreSelection(data);
		}
	}
	
	/**
	 * 是否搜索匹配
	 */
	private static boolean matchesKeyword(String source, String key) {
		// A null or empty field never matches, whatever the key.
		if(TextUtils.isEmpty(source))
			return false;
		else
			return source.contains(key);
	}

}
