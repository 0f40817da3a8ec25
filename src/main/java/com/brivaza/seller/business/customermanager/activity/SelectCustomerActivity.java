/*
 * Lets the user pick customers from a sorted, searchable list and returns the picks to the caller
 * under "customerlist". The incoming list is sorted in place and copied into filteredCustomers,
 * which is the list the adapter shows; typing in the search box rebuilds that copy. Row taps go to
 * selectCustomer, which caps new picks at 20 in "push_newstyle" mode, or to toggleCustomer, which
 * has no cap. The grade row opens SelectGradeActivity with request code 306, and restoreSelection
 * then replaces the selection with the customers it returns. selectedCustomers and each customer's
 * selected flag are kept in step.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.customermanager.adapter.CustomerAdapter2;
import com.brivaza.seller.business.customermanager.adapter.CustomerHolder;
import com.brivaza.seller.business.customermanager.customer.CustomerRequests;
import com.brivaza.seller.common.view.SideBar;
import com.brivaza.seller.common.view.StringInputListener;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.model.customermanager.Grade;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectCustomerActivity extends BaseActivity implements
		View.OnClickListener,AdapterView.OnItemClickListener{

	/**
	 * Extra key shared with SelectGradeActivity, so both screens read the same mode string.
	 */
	public static String TYPE_EXTRA_KEY = "select_customer_type";
	private CustomerRequests dataHelper = null;

	ListView listView = null;
	CustomerAdapter2 adapter = null;
	private SideBar sideBar = null;
	private TextView dialogText = null;
	private SortKeyComparator comparator = null;
	/**
	 * Replaced in onCreate by the list from the launching intent, which is then sorted in place.
	 */
	private List<Customer> customers = new ArrayList<Customer>();
	/**
	 * The adapter holds this exact list, so filtering clears and refills it rather than assigning
	 * a new one.
	 */
	private List<Customer> filteredCustomers = new ArrayList<Customer>();
	private List<Grade> grades = new ArrayList<Grade>();
	/**
	 * The current picks; every add or remove here is paired with a setSelected call on the same
	 * customer.
	 */
	private List<Customer> selectedCustomers = new ArrayList<Customer>();
	
	/**
	 * The default is overwritten in onCreate from the intent; "push_newstyle" turns on the
	 * 20-customer cap and "import_tag" relabels the grade row.
	 */
	String source = "push_newstyle";
    ImageView clearButton;
	private EditText searchInput;
	private TextView gradeNameText = null;

	/**
	 * Same flow as selectCustomer but with no cap, used when source is not "push_newstyle".
	 */
	void toggleCustomer(View view,boolean selected,Customer customer){
		// The CustomerHolder is stored as a tag on the row view, so walk up from the tapped child
		// until a tagged view is found.
		while (view.getTag()==null) {
			view = (View) view.getParent();
		}
		CustomerHolder holder = (CustomerHolder)view.getTag();
		// A tap on the row itself flips its checkbox and uses the new state; otherwise the
		// caller's flag is used as is.
		if(view instanceof LinearLayout){
			selected = !holder.checkBox.isChecked();
			holder.checkBox.setChecked(selected);
		}		
		if (selected){
			//点击未选中的用户
			selectedCustomers.add(customer);
		}else{
			selectedCustomers.remove(customer);
		}
		customer.setSelected(selected);		
	}

	private void filterCustomers(String filterStr){
		filteredCustomers.clear();
		// An empty query restores the whole list in its sorted order.
		if(filterStr.length()==0){
			filteredCustomers.addAll(customers);
		}else{
			for(Customer customer : customers){
				// A customer stays if any of four fields contains the query, e.g. "138" keeps a
				// customer whose contact phone is "13812345678" even when the name does not match.
				if(matchesText(customer.getCustomerName(), filterStr) || 
				   matchesText(customer.getNickName(), filterStr) || 
				   matchesText(customer.getContactPhone(), filterStr) ||
				   matchesText(customer.getOtherMobiles(), filterStr)){
					filteredCustomers.add(customer);
				}
			}
		}
		adapter.notifyDataSetChanged();
	}
	
	private boolean matchesText(String name,String filterStr){
		// This is a case-sensitive substring test; a null or empty field never matches.
		return !TextUtils.isEmpty(name) && name.contains(filterStr);
	}
	
	final void selectCustomer(View view,boolean selected,Customer customer) {

		while (view.getTag()==null) {
			view = (View) view.getParent();
		}
		CustomerHolder holder = (CustomerHolder)view.getTag();
		
		if(view instanceof LinearLayout){
			selected = !holder.checkBox.isChecked();
			holder.checkBox.setChecked(selected);
		}
		
		// For example, with 20 already picked, checking a 21st gives selsize 20 and selected true,
		// so it falls to the else branch, while unchecking one of the 20 still passes.
		int selsize = selectedCustomers.size();
		// deselecting is always allowed, only new selections are capped at 20
		if (selsize < 20 || !selected) {
			if (selected){
				//点击未选中的用户
				selectedCustomers.add(customer);
			}else{
				selectedCustomers.remove(customer);
			}
			customer.setSelected(selected);
			holder.checkBox.setChecked(selected);

		} else {
			showLongToast("最多只能推送给20个客户!");
			// A rejected pick is left unselected in both the model and the checkbox.
			customer.setSelected(false);
			holder.checkBox.setChecked(false);
		}

	}
	
	/**
	 * Every customer is checked, not only those in filteredCustomers. Each one is unflagged first,
	 * then flagged again if it equals a returned customer. selectedCustomers then holds only the
	 * returned customers, and the contains check keeps them free of duplicates.
	 */
	private void restoreSelection(Intent data){
		// This extra is written by SelectGradeActivity; onCreate also calls this with the
		// launching intent, so a caller can preselect customers the same way.
		List<Customer> customers =(List<Customer>)data.getSerializableExtra("select_customerlist");
		// With no returned customers the current selection is left untouched.
		if(customers==null || customers.isEmpty()){
			return;
		}
		int size = customers.size();
		for (int i = 0,total = this.customers.size(); i < total; i++) {
			Customer cst= this.customers.get(i);
			cst.setSelected(false);
			selectedCustomers.remove(cst);
			for (int j = 0; j < size; j++) {
				cst= this.customers.get(i);
				if(cst.equals(customers.get(j))){
					cst.setSelected(true);
					if(!selectedCustomers.contains(cst)){
						selectedCustomers.add(cst);	
					}
				}
			}
		}
		// The adapter is still null when onCreate calls this, because it is built afterwards and
		// picks up the flags then.
		if(adapter!=null){
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Looks up the list, grade row, sidebar and search views and attaches their listeners; it must
	 * run after setContentView and after source is set.
	 */
	private void addBackButton() {
		listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		LinearLayout selectLayout = (LinearLayout) findViewById(R.id.select_customer_layout);
		selectLayout.setOnClickListener(this);
		if(source.equals("import_tag")){
			TextView labelText = (TextView) findViewById(R.id.select_customer_grade_label);
			labelText.setText("从客户等级导入");
		}
		dialogText = (TextView) findViewById(R.id.select_customer_dialog);
		sideBar = (SideBar) findViewById(R.id.select_customer_sidebar);
		sideBar.setTextView(dialogText);
		gradeNameText = (TextView) findViewById(R.id.select_customer_grade_name);
	    clearButton = (ImageView) findViewById(R.id.search_customer_clear_content);
		searchInput = (EditText)findViewById(R.id.search_customer_input);
		clearButton.setOnClickListener(this);
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new LetterSelectListener(this));
		
	}
	
	private class SearchTextWatcher implements TextWatcher {

		private SelectCustomerActivity activity;
		
		public SearchTextWatcher(SelectCustomerActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onTextChanged(CharSequence charSequence, int start, int before,
				int count) {
			if (charSequence.length() == 0) {
				clearButton.setVisibility(View.GONE);
			} else {
				clearButton.setVisibility(View.VISIBLE);
			}
			// Filtering runs on every keystroke, over the full customer list each time.
			activity.filterCustomers(charSequence.toString());
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}
		
		@Override
		public void afterTextChanged(Editable s) {
		}
	
	}
	
	private class LetterSelectListener implements StringInputListener {

		private SelectCustomerActivity activity;
		
		public LetterSelectListener( SelectCustomerActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onInput(String s) {
			int position = -1;
			// 该字母首次出现的位置
			position = activity.adapter.getPositionForLetter(s.charAt(0));
			if (position != -1)
				activity.listView.setSelection(position);
		}

	}
	
	private void initTopBar() {
		TopBarHelper topbar = getTopBarHelper();
		topbar.setTitle("选择客户");
		View rightView = View.inflate(this,
				R.layout.topbar_right_textview, null);
		TextView textView = (TextView)rightView.findViewById(R.id.topbar_right_textview);
		textView.setText("确定");
		textView.setOnClickListener(this);
		
		topbar.setRightView(rightView);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 306 matches the one used when opening SelectGradeActivity in onClick.
        if (resultCode == RESULT_OK && requestCode == 306) {
        	//客户等级回调
        	String name = data.getStringExtra("group_name");
        	gradeNameText.setText(name);
        	List<Grade> list = (List<Grade>)data.getSerializableExtra("grade_list");
        	// A null grade list keeps the grades picked earlier.
        	if(list!=null){
        		grades.clear();
        		grades.addAll(list);
        	}
        	restoreSelection(data);
        }
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_right_textview:
			Intent intent = new Intent();
			int size = selectedCustomers.size();
			if (size == 0) {
				showLongToast("请选择客户!");
				return;
			}
			// A grade brings in all its customers, so the push cap is checked again here.
			if (size > 20 && source.equals("push_newstyle")) {
				showLongToast("最多只能推送给20个客户!");
				return;
			}
			// The list is passed directly as a Serializable extra under "customerlist".
			intent.putExtra("customerlist",(Serializable)selectedCustomers);
			setResult(RESULT_OK,intent);
			finish();
			break;
		case R.id.search_customer_clear_content:
			// Clearing the text fires SearchTextWatcher, which hides this button and restores the
			// full list.
			searchInput.setText("");
			break;
		case R.id.select_customer_layout:
			Intent gradeIntent = new Intent(this, SelectGradeActivity.class);
			// The current picks and grades are passed so the grade screen opens with them already
			// marked.
			gradeIntent.putExtra("customerlist",(Serializable)selectedCustomers);
			gradeIntent.putExtra("grade_list",(Serializable)grades);
			gradeIntent.putExtra(TYPE_EXTRA_KEY, source);
			startActivityForResult(gradeIntent, 306);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the keyboard hidden when the screen opens and pans the window rather than resizing
		// it when the keyboard appears.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		this.setContentView(R.layout.activity_select_customer);
		
		Intent getIntent = getIntent();
		// The mode must be read before addBackButton, which checks it for the "import_tag" label.
		source = getIntent.getStringExtra(TYPE_EXTRA_KEY);
		dataHelper = new CustomerRequests(this);
		addBackButton();
		initTopBar();
		
		customers = (List<Customer>)getIntent.getSerializableExtra("customerlist");
        // With no customers the user is sent to a hint screen and this one closes without building
        // an adapter.
        if(customers.size() == 0){
        	Intent i = new Intent(this, NotCustomerHintActivity.class);
            startActivity(i);
            finish();
        } else {
        	// Must run before the adapter is created, since it fills the adapter's list.
        	serColorAdapter(customers);
            restoreSelection(getIntent);
            adapter = new CustomerAdapter2(this, filteredCustomers, "2", new CustomerCheckedListener(this), null);
            listView.setAdapter(adapter);
            if(filteredCustomers.isEmpty()){
            	showLongToast("您还没初始化客户列表喔,请到客户管理加载数据！");
            }
        }
		
	}
	
	private void serColorAdapter(List<Customer> cst) {
		comparator = new SortKeyComparator(this);
		// Sorts the caller's list in place, so customers and filteredCustomers share this order.
		Collections.sort(cst, comparator);
		filteredCustomers.addAll(cst);
	}
	
	@Override
	protected void onDestroy() {
		// Cancels the helper's pending requests before the activity is torn down.
		dataHelper.cancelAll();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes filteredCustomers, the adapter's own list, so it matches the
		// visible row even while a search is active.
		final Customer customer = filteredCustomers.get(position);
		if(customer!=null){
			if(source.equals("push_newstyle")){
				selectCustomer(view, false,customer);
				
			}else{
				toggleCustomer(view, false, customer);
				
			}

		}
	}
}
