/*
 * Lists the seller's open customer grades and opens the customers of a tapped grade. onCreate
 * seeds displayedGrades from the open grades stored locally for the current user, so rows appear
 * before the server list arrives. refreshGradeList then sorts the fetched grades, drops repeated
 * degrees and rebuilds displayedGrades from the open ones. A receiver for the grade update
 * broadcast is registered in onCreate and unregistered in onDestroy.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.framework.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.customermanager.adapter.CustomerTagAdapter;
import com.brivaza.seller.business.customermanager.customer.CustomerRequests;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.customermanager.CustomerManager;
import com.brivaza.seller.model.customermanager.Grade;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.brivaza.sellerbuyer.ui.base.ListItemFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p>
 * 设置等级标签
 * </p>
 */
public class CustomerGradeActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private CustomerRequests customerService = null;
    RefreshListView listView = null;
    CustomerTagAdapter gradeAdapter = null;
    /** 等级标签列表 */
    List<Grade> grades;
    /**
     * The adapter's backing list; it is only cleared and refilled, never replaced, so the adapter
     * and onItemClick always share the same object.
     */
    private List<Grade> displayedGrades = null;
    private RelativeLayout emptyView;
    private Button addButton;
    CustomProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customerService = new CustomerRequests(this);
        setContentView(R.layout.fragment_customer_grade);
        addBackButton();
        initViews();

        displayedGrades = new ArrayList<Grade>();
        List<Grade> openGrades = SellerDao.getOpenGrades(UserSession.getInstance().getUid());
        if (openGrades != null) {
            displayedGrades.addAll(openGrades);
        }

        // The "1" type is the same one onItemClick passes when loading a grade's customers.
        gradeAdapter = new CustomerTagAdapter(this, displayedGrades, "1");
        listView.setAdapter(gradeAdapter);
        loadGrades();
        registerGradeReceiver();
    }

    private void addBackButton() {
        TopBarHelper topBar = getTopBarHelper();
        topBar.setTitle("客户等级");
        View rightView = LayoutInflater.from(this).inflate(R.layout.topbar_right_textview, null);
        TextView rightText = (TextView) rightView.findViewById(R.id.topbar_right_textview);
        rightText.setText("编辑");
        rightText.setOnClickListener(new EditGroupClickListener(this));
        topBar.setRightView(rightView);
    }

    private void initViews() {
        listView = (RefreshListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        listView.attachHeader(ListItemFactory.createHeader(), new RetryListener(this)
                , false);
        emptyView = (RelativeLayout) findViewById(R.id.rl_nomessage);
        addButton = (Button) findViewById(R.id.btn_addnew);
        addButton.setOnClickListener(new EditGroupButtonClickListener(this));
        loadingDialog = CustomProgressDialog.create(this, null, getString(R.string.general_wait));
    }

    /**
     * 获取分组列表
     */
    final void loadGrades() {
        // The blocking dialog appears only when nothing is shown yet from local storage.
        if (displayedGrades.isEmpty()) {
            loadingDialog.show();
        }
        customerService.getGroupSettings(new GradeListCallback(this));
    }

    final void refreshGradeList() {
        // With no fetched grades, the current display is kept unchanged.
        if (grades == null || grades.isEmpty()) {
            return;
        }

        Collections.sort(grades, new GradeDegreeComparator(this));

        // 去除重复等级
        for (int i = 1; i < grades.size(); ) {
            // Removes an entry whose degree equals the one before it, and advances i only when
            // nothing was removed; degrees [1,1,2] become [1,2]. Only adjacent equal degrees are
            // caught, so this relies on the sort before it.
            if (grades.get(i).getDegree() == grades.get(i - 1).getDegree()) {
                grades.remove(i);
            } else {
                ++i;
            }
        }
        displayedGrades.clear();
        // noGroup stays true unless some open grade is not the default. If the only open grade is
        // the default, the empty view is shown although the list holds one row.
        boolean noGroup = true;
        for (Grade grade : grades) {
            if (grade.getIsOpen()) {
                displayedGrades.add(grade);
                if (!grade.getIsDefault()) {
                    noGroup = false;
                }
            }
        }
        if (!noGroup && displayedGrades.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        gradeAdapter.notifyDataSetChanged();
    }

    private BroadcastReceiver gradeUpdateReceiver = new CustomerGradeReceiver(this);

    private void registerGradeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.brivaza.seller.receiver.action.update.grade.data");
        registerReceiver(gradeUpdateReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerGradeReceiver in onCreate.
        unregisterReceiver(gradeUpdateReceiver);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header attached in initViews, so rows are offset by one: position 3
        // maps to displayedGrades index 2.
        if (displayedGrades != null && position > 0) {
            Grade grade = displayedGrades.get(position - 1);
            if (grade != null) {
                CustomerManager customerManager = new CustomerManager(CustomerGradeActivity.this);
                customerManager.loadCustomerListByGroupid("1", grade.getLevelId(),
                        new GroupViewDataListener(CustomerGradeActivity.this, customerManager));
            }
        }
    }
}
