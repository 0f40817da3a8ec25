/*
 * Lists the current user's customer grades with checkboxes and, on confirm, returns the chosen
 * grades, their joined names and the resulting customer selection. It starts from the customers
 * and grades passed by SelectCustomerActivity and marks the passed grades as selected in the list
 * read from CustomerDao. Each tick adds or removes all customers of that grade. Confirm needs at
 * least one grade and sends back "group_name", "select_customerlist" and "grade_list".
 */
package com.brivaza.seller.ui.activity.customermanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.seller.AppSession;
import com.brivaza.seller.R;
import com.brivaza.seller.api.CustomerApi;
import com.brivaza.seller.db.CustomerDao;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.model.customermanager.Grade;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择不同的 等级
 */
public class SelectGradeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	private CustomerApi requester = null;
	
	private ListView listView = null;
	
	private GradeAdapter gradeAdapter = null;
	
	/**
	 * All grades read from the DAO; the adapter shows this list.
	 */
	private List<Grade> groups = null;
	
	/**
	 * Chosen grades: starts with those passed in and changes as rows are ticked.
	 */
	private List<Grade> showedGroups = null;
	
	/**
	 * Starts as the caller's selection; grade ticks add or remove that grade's customers.
	 */
	private List<Customer> selectedCustomers = null;
	/**
	 * 默认显示新的推送样式
	 */
	private String pushType = "push_newstyle";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_grade);
		requester = new CustomerApi(this);
		
		listView = (ListView)findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		
		//右上角的文字按钮
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("客户等级");
		View rightView = View.inflate(this, R.layout.topbar_right_textview, null);
		TextView saveView = (TextView)rightView.findViewById(R.id.topbar_right_textview);
		saveView.setText("确定");
		saveView.setOnClickListener(this);
		titleBar.setRightView(rightView);
		//客户 集合
		Intent intent = getIntent();
		@SuppressWarnings("unchecked")
		List<Customer> tmpCustomers = (List<Customer>)intent.getSerializableExtra("customerlist");
		selectedCustomers = new ArrayList<Customer>();
		if(tmpCustomers != null )
			selectedCustomers.addAll(tmpCustomers);
		
		groups = new ArrayList<Grade>();
		showedGroups = new ArrayList<Grade>();
		//已选择的 等级
		@SuppressWarnings("unchecked")
		List<Grade> selectedGrades = (List<Grade>)intent.getSerializableExtra("grade_list");
		if(selectedGrades != null)
			showedGroups.addAll(selectedGrades);
		// The mode string is passed on to GradeAdapter.
		pushType = intent.getStringExtra(SelectCustomerActivity.selectTypeExtraKey);
		
		List<Grade> tmp = CustomerDao.getGrades(AppSession.getInstance().getUser().getUid());
		// With no stored grades the list stays empty and a toast is shown.
		if(tmp !=null && tmp.size() > 0)
			groups.addAll(tmp);
		else 
			showToast("您还没初始化等级列表喔,请到客户管理加载数据！");

		// Must run after both groups and showedGroups are filled, since it only compares their
		// current contents.
		addLeftBackButton();
		gradeAdapter = new GradeAdapter(this, groups,pushType,new GradeCheckCallback(this));
		listView.setAdapter(gradeAdapter);
	}

	
	/**
	 * 设置 所有数据的选择性  如果选择的数据 （“被选择”）集合中已经 存在
	 */
	private void addLeftBackButton(){
		// Sets the selected flag on every DAO grade that equals any passed-in grade; no flag is
		// cleared here, and matching relies on Grade.equals.
		int len = groups.size();
		int otherLen = showedGroups.size();
		
		for (int i = 0; i < len; i++) {
			for (int j = 0; j < otherLen; j++) {
				Grade other = groups.get(i);
				Grade grade = showedGroups.get(j);
				if(other.equals(grade))
					other.setSelected(true);
			}
		}
	}
	
	private void setGradeChecked(Grade grade,boolean notItem) {
		List<Customer> customers = null;
		// Customers are fetched for the grade's level id on every tick or untick.
		customers = CustomerDao.getGradeCustomers("1", grade.getLevelId());
		
		// Ticking appends the grade's customers without checking for ones already held; unticking
		// uses removeAll, which drops every equal entry, and restoreSelection on the caller side
		// collapses repeats.
		if(notItem){
			showedGroups.add(grade);
			selectedCustomers.addAll(customers);
		}else{
			showedGroups.remove(grade);
			selectedCustomers.removeAll(customers);
		}
	}
	

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.topbar_right_textview:
			if(showedGroups.isEmpty()) {
				showToast("请选择等级!");
				return;
			}
			Intent intent = new Intent();
			intent.putExtra("group_name", buildGradeNames());
			intent.putExtra("select_customerlist", (Serializable)selectedCustomers);
			intent.putExtra("grade_list", (Serializable)showedGroups);
			setResult(RESULT_OK, intent);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Position maps straight into groups, the list given to the adapter.
		Grade grade = groups.get(position);
		if (grade != null){
			//一直到展示checkBox的tag的view
			while(view.getTag() == null){
				view = (View)view.getParent();
			}
			GradeViewHolder holder = (GradeViewHolder)view.getTag();
			// The new state is the opposite of the box's current state.
			boolean selected = holder.checkBox.isChecked() ? false : true;
			holder.checkBox.setChecked(selected);
			setGradeChecked(grade,selected);
		}
	}

	/**
	 * 生成 等级的名称
	 */
	private String buildGradeNames(){
		StringBuffer groupNames = new StringBuffer();
		// Joins names with two spaces and none after the last, e.g. grades A, B and C give "A  B
		// C"; an empty list yields "".
		if(showedGroups != null && showedGroups.size() > 0) {
			int len = showedGroups.size();
			for (int i = 0; i < len; i++) {
				if (i < len-1)
					groupNames.append(
							showedGroups.get(i).getLevelName()).append("  ");
				else
					groupNames.append(
							showedGroups.get(i).getLevelName());
			}
		}
		return groupNames.toString();
		}

	@Override
	protected void onDestroy() {
		requester.release();
		super.onDestroy();
	}
}
