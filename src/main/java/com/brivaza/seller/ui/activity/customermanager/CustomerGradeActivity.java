/*
 * Shows the seller's open customer grades in a pull-to-refresh list. onCreate first fills
 * openGrades from the local CustomerDao cache for the current user, so rows appear at once, and
 * then loadGrades requests the server list. showGrades sorts allGrades, drops adjacent entries of
 * equal degree, and rebuilds openGrades from the open ones. openGrades is the list handed to the
 * adapter and is only cleared and refilled, never reassigned after onCreate. A receiver for grade
 * updates lives from onCreate to onDestroy.
 */
package com.brivaza.seller.ui.activity.customermanager;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.lib.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.api.RequestHelper;
import com.brivaza.seller.db.CustomerDao;
import com.brivaza.seller.AppSession;
import com.brivaza.seller.model.customermanager.CustomerManager;
import com.brivaza.seller.model.customermanager.Grade;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.widget.LoadingDialog;
import com.brivaza.sellerbuyer.ui.RefreshConfig;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 展示客户等级列表
 */
public class CustomerGradeActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private RequestHelper requestHelper = null;

	RefreshListView listView = null;
	CustomerListAdapter adapter = null;

	List<Grade> openGrades = null;
	RelativeLayout emptyView;
	private Button addButton;
	List<Grade> allGrades;
	LoadingDialog loadingDialog;

	/**
	 * 接收等级数据更新广播
	 */
	private BroadcastReceiver gradeReceiver = new GradeUpdateReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestHelper = new RequestHelper(this);
		setContentView(R.layout.fragment_customer_grade);
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("客户等级");
		View view = LayoutInflater.from(this).inflate(R.layout.topbar_right_textview, null);
		TextView editText = (TextView) view.findViewById(R.id.topbar_right_textview);
		editText.setText("编辑");
		editText.setOnClickListener(new EditGradeListener(this));
		titleBar.setRightView(view);

		listView = (RefreshListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);

		// 下拉刷新、上拉刷新
		listView.initRefresh(RefreshConfig.getDefault(), new RefreshGradeListener(this), false);
		emptyView = (RelativeLayout) findViewById(R.id.rl_nomessage);

		addButton = (Button) findViewById(R.id.btn_addnew);
		addButton.setOnClickListener(new AddGradeListener(this));

		loadingDialog = LoadingDialog.create(this, null, getString(R.string.general_wait));
		openGrades = new ArrayList<Grade>();
		List<Grade> temList = CustomerDao.getGrades(AppSession.getInstance().getUser().getUid());
		if (temList != null) {
			openGrades.addAll(temList);
		}
		adapter = new CustomerListAdapter(this, openGrades, "1");
		listView.setAdapter(adapter);
		loadGrades();

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.brivaza.seller.receiver.action.update.grade.data");
		registerReceiver(gradeReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(gradeReceiver);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is skipped and later rows map to openGrades[position - 1]; tapping position 2
		// loads the grade at index 1.
		if (null != openGrades && position > 0) {
			Grade grade = openGrades.get(position - 1);
			if (null != grade) {
				// 加载该等级的客户列表
				CustomerManager manager = new CustomerManager(this);
				// "1" is the same type string given to the adapter in onCreate.
				manager.loadCustomerListByGroupid("1", grade.getLevelId(), new GradeClickCallback(this, manager));
			}
		}

	}

	/**
	 * 获取开通会员等级的列表
	 */
	final void loadGrades() {
		// The wait dialog appears only when no cached grades are listed, so a refresh over cached
		// rows stays silent.
		if (openGrades.isEmpty()) {
			loadingDialog.show();
		}
		requestHelper.getGradeList(new LoadGradesCallback(this));
	}

	/**
	 * 排序并去掉重复等级后，显示已开通的等级
	 */
	final void showGrades() {
		// allGrades must be assigned before this runs; a null or empty list leaves the list and
		// empty view untouched.
		if (allGrades != null && !allGrades.isEmpty()) {
			Collections.sort(allGrades, new GradeComparator(this));
			int i = 1;
			// Removes a grade whose degree equals the previous one without advancing i, so the
			// next element is compared against the kept one: degrees [1, 1, 2] become [1, 2], with
			// i staying at 1 after the removal. Only neighbours are compared, so every duplicate
			// goes only if the comparator places equal degrees together.
			while (i < allGrades.size()) {
				if (allGrades.get(i).getDegree() == allGrades.get(i - 1).getDegree()) {
					allGrades.remove(i);
					continue;
				}
				i++;
			}
			openGrades.clear();
			boolean hasCustomGrade = false;
			for (Grade grade : allGrades) {
				if (grade.getIsOpen()) {
					openGrades.add(grade);
					if (!grade.getIsDefault()) {
						hasCustomGrade = true;
					}
				}
			}
			// The empty view stays visible unless at least one open grade is non-default, so a
			// list of only default grades still shows it.
			if (hasCustomGrade && openGrades.size() > 0) {
				emptyView.setVisibility(View.GONE);
			} else {
				emptyView.setVisibility(View.VISIBLE);
			}
			adapter.notifyDataSetChanged();
		}
	}

}
