/*
 * Lets the user pick customer grades and turns each picked grade into its customers, then returns
 * the grade names, grades and customers to SelectCustomerActivity. It starts from the customers
 * and grades passed in, lists the current user's open grades from SellerDao, and marks the ones
 * passed in. Each row tap flips that grade's checkbox and adds or removes all of its customers
 * from selectedCustomers.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.customermanager.adapter.GradeAdapter;
import com.brivaza.seller.business.customermanager.adapter.GradeViewHolder;
import com.brivaza.seller.business.customermanager.customer.CustomerRequests;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.model.customermanager.Grade;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectGradeActivity extends BaseActivity implements View.OnClickListener ,AdapterView.OnItemClickListener {

	private CustomerRequests dataHelper = null;
	private ListView listView = null;
	private GradeAdapter adapter = null;
	/**
	 * All open grades shown in the list; row positions index into it.
	 */
	private List<Grade> grades = null;
	private List<Grade> selectedGrades = null;
	/**
	 * Starts as the caller's picks and grows or shrinks by whole grades.
	 */
	private List<Customer> selectedCustomers = null;
	
	private String source = "push_newstyle";

	void updateGradeSelection(Grade grade, boolean selected){
		// The grade's customers are queried from SellerDao on every toggle, with "1" passed as
		// given.
		List<Customer> customers = SellerDao.getCustomersByGrade("1", grade.getLevelId());
		if (selected){
			selectedGrades.add(grade);
			// addAll may add a customer that is already in the list; SelectCustomerActivity skips
			// such repeats when it restores the selection.
			selectedCustomers.addAll(customers);
		}else{
			selectedGrades.remove(grade);
			// removeAll drops every entry equal to one of this grade's customers, whether it came
			// from the caller or from this grade.
			selectedCustomers.removeAll(customers);
		}
	}
	
	private void addBackButton() {
		listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
	}
	
	private void initTopBar() {
		TopBarHelper topbar = getTopBarHelper();
		topbar.setTitle("客户等级");
		View rightView = View.inflate(this,R.layout.topbar_right_textview, null);
		TextView textView = (TextView)rightView.findViewById(R.id.topbar_right_textview);
		textView.setText("确定");
		textView.setOnClickListener(this);
		
		topbar.setRightView(rightView);
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_right_textview:
			int size = selectedGrades.size();
			// Confirming with no grade picked only shows a toast and keeps the screen open.
			if(size == 0){
				showLongToast("请选择等级!");
				return;
			}
			
			Intent intent = new Intent();
	        // The joined grade names become the label shown on the customer screen.
	        intent.putExtra("group_name", buildGradeNames());
	        intent.putExtra("select_customerlist", (Serializable)selectedCustomers);
	        intent.putExtra("grade_list", (Serializable)selectedGrades);
			setResult(RESULT_OK,intent);
			finish();
			break;
		}
	}
	
	private void markSelectedGrades() {
		for (int i = 0,size = grades.size(); i < size; i++){
			for (int j = 0,length = selectedGrades.size(); j < length; j++){
				// Grades are matched by equals, so the ones passed back in by the caller are
				// marked even if they are different objects.
				if (grades.get(i).equals(selectedGrades.get(j))){
					grades.get(i).setSelected(true);
				}
			}
		}
	}

	/**
	 * 构建客户等级的名称
	 */
	private String buildGradeNames() {
		// For example, grades named "A", "B" and "C" give "A  B  C" with two spaces between names;
		// an empty selection gives "".
		StringBuffer buffer = new StringBuffer();
		if(selectedGrades != null && selectedGrades.size() > 0){
			int size = selectedGrades.size();
			for (int i = 0; i < size; i++){
				if(i < size - 1){
					buffer.append(selectedGrades.get(i).getLevelName()).append("  ");
				}else{
					buffer.append(selectedGrades.get(i).getLevelName());
				}
			}
		}
		return buffer.toString();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_select_grade);
		dataHelper = new CustomerRequests(this);
		addBackButton();
		initTopBar();
		Intent getIntent = getIntent();
		// A missing extra simply starts with no customers selected.
		List<Customer> list = (List<Customer>)getIntent.getSerializableExtra("customerlist");
		
		selectedCustomers = new ArrayList<Customer>();
		if(list!=null){
			selectedCustomers.addAll(list);
		}
		grades = new ArrayList<Grade>();
		selectedGrades = new ArrayList<Grade>();
		List<Grade> selectedGrade = (List<Grade>)getIntent.getSerializableExtra("grade_list");
		if(selectedGrade!=null){
			selectedGrades.addAll(selectedGrade);
		}
		// The mode is only forwarded to GradeAdapter here.
		source = getIntent.getStringExtra(SelectCustomerActivity.TYPE_EXTRA_KEY);
		
		// Only the current user's open grades are listed; with none, the list stays empty and a
		// toast is shown.
		final String userId =  UserSession.getInstance().getUser().getUid();
		List<Grade> gradeList  = SellerDao.getOpenGrades(userId);
		if(gradeList != null && gradeList.size() > 0){
			grades.addAll(gradeList);
		}else{
			showLongToast("您还没初始化等级列表喔,请到客户管理加载数据！");
		}
		// Marks the selected grades before the adapter receives the list.
		markSelectedGrades();
		adapter = new GradeAdapter(this, grades,source,new GradeSelectListener2(this));
		listView.setAdapter(adapter);
	}
	

	
	@Override
	protected void onDestroy() {
		dataHelper.cancelAll();
		super.onDestroy();
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Grade grade = grades.get(position);
		if (grade != null) {
			// The GradeViewHolder is stored as a tag on the row view, so climb from the tapped
			// view until it is found.
			while (view.getTag() == null) {
				view = (View) view.getParent();
			}
			GradeViewHolder holder = (GradeViewHolder) view.getTag();
			// The new state is taken from the checkbox itself, so repeated taps alternate between
			// adding and removing the grade.
			boolean check = !holder.selectBox.isChecked();
			holder.selectBox.setChecked(check);
			updateGradeSelection(grade, check);
		}
	}
}
