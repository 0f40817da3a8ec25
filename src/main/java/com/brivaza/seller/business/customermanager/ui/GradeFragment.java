/*
 * Shows the seller's open customer grades as a list, filled first from the local store and then
 * from the server. A pull on the list, or any broadcast the receiver gets, runs loadGrades.
 * GradeLoadCallback stores the reply in grades, and refreshGrades sorts it, drops repeated degrees
 * and copies the open grades into gradeList. A worker thread then saves grades. gradeList is the
 * adapter's list, while grades keeps every remaining grade, open or not, for the edit screen.
 * Tapping a grade asks a CustomerManager for that grade's customers.
 */
package com.brivaza.seller.business.customermanager.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.framework.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.fragment.BaseFragment;
import com.brivaza.seller.business.customermanager.adapter.CustomerTagAdapter;
import com.brivaza.seller.business.customermanager.customer.CustomerRequests;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.common.helper.PermissionChecker;
import com.brivaza.seller.entry.activity.MainActivity;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.customermanager.CustomerManager;
import com.brivaza.seller.model.customermanager.Grade;
import com.brivaza.sellerbuyer.ui.base.ListItemFactory;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@PageAnalytics(label = "客户管理-等级")
public class GradeFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Fetched on the first initTopBar call and reused after that.
     */
    private TopBarHelper actionBar = null;
    /**
     * Issues the grade settings request; its pending requests are cancelled in onDestroy.
     */
    private CustomerRequests customerManager = null;
    RefreshListView listView = null;
    CustomerTagAdapter adapter = null;
    private RelativeLayout emptyView;
    private Button addButton;
    /**
     * Created in onCreateView and later cleared and refilled in place by refreshGrades, so the
     * adapter keeps seeing the same list.
     */
    private List<Grade> gradeList = null;

    /**
     * 更新等级
     */
    private BroadcastReceiver gradeReceiver = new GradeUpdateReceiver(this);

    /**
     * 注册等级更新广播
     */
    private void registerGradeReceiver() {
        // Registered in onCreate and unregistered in onDestroy, so the receiver stays active for
        // the fragment's whole lifetime. The action string must match the one senders broadcast.
        // The counts are read from the local customers, so they are read again once those are saved.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.brivaza.seller.receiver.action.update.grade.data");
        filter.addAction("com.brivaza.seller.receiver.action.update.customer.repository");
        // Registered on the activity, so onDestroy must unregister it on that same activity.
        getActivity().registerReceiver(gradeReceiver, filter);
    }

    /**
     * 初始化控件
     *
     * @param parent
     */
    private void initViews(View parent) {
        listView = (RefreshListView) parent.findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        // Pulling this header calls loadGrades through GradeRefreshListener.
        listView.attachHeader(ListItemFactory.createHeader(), new GradeRefreshListener(this), true);
        emptyView = (RelativeLayout) parent.findViewById(R.id.rl_nomessage);
        addButton = (Button) parent.findViewById(R.id.btn_addnew);
        // The add button opens the same edit screen as the top bar's edit text.
        addButton.setOnClickListener(new GradeEditClickListener(this));
    }


    /**
     * 初始化标题栏
     */
    private void initTopBar() {
        if (actionBar == null) {
            actionBar = getTopBarHelper();
        }
        actionBar.setLeftVisible(true);
        actionBar.setTitleRes(R.string.customer_manager_grade_title);
        // A new right view is inflated on each call and replaces the one set before.
        View rightView = LayoutInflater.from(getActivity()).inflate(R.layout.topbar_right_textview, null);
        TextView edit = (TextView) rightView.findViewById(R.id.topbar_right_textview);
        edit.setText("编辑");
        edit.setOnClickListener(new GradeTopbarClickListener(this));
        actionBar.setRightView(rightView);
    }

    /**
     * 服务器返回的全部等级
     */
    List<Grade> grades;

    /**
     * 加载所有等级列表
     */
    final void loadGrades() {
        // The dialog is shown only while no grades are listed; GradeLoadCallback dismisses it
        // whatever the result.
        if (gradeList.isEmpty()) {
            ((MainActivity) getActivity()).getLoadingDialog().show();
        }
        customerManager.getGroupSettings(new GradeLoadCallback(this));
    }

    /**
     * 排序去重，并刷新已开启的等级列表
     */
    final void refreshGrades() {
        // A null or empty reply changes nothing on screen.
        if (grades != null && !grades.isEmpty()) {
            // Sorting puts equal degrees next to each other, so one pass that compares each grade
            // with the one before it finds every duplicate.
            Collections.sort(grades, new GradeDegreeComparator(this));
            // i advances only when nothing is removed, because a removal shifts the next grade
            // into index i. Example: degrees 1,1,1,2 become 1,2 after two removals at i=1. The
            // sort is stable, so the first grade of each degree in reply order is kept.
            for (int i = 1; i < grades.size(); ) {
                if (grades.get(i).getDegree() == grades.get(i - 1).getDegree()) {
                    grades.remove(i);
                } else {
                    i++;
                }
            }
            // gradeList is rebuilt from scratch with the open grades only, in sorted order.
            gradeList.clear();
            // Becomes true only when some open grade is not a default one.
            boolean hasCustomGroup = false;
            for (Grade g : grades) {
                if (g.getIsOpen()) {
                    gradeList.add(g);
                    if (!g.getIsDefault()) {
                        hasCustomGroup = true;
                    }
                }
            }
            // The empty view shows when no grade is open or when every open grade is a default
            // one. The list itself is not hidden, so default rows can show under the empty view.
            if (!hasCustomGroup || gradeList.size() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        }
    }

    //----------------- LifeCycle -------------------//
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_grade, null);
        customerManager = new CustomerRequests(getActivity());
        initViews(view);
        initTopBar();
        // Cached open grades from the local store fill gradeList before any server reply.
        gradeList = new ArrayList<Grade>();
        List<Grade> gradedb = SellerDao.getOpenGrades(UserSession.getInstance().getUser().getUid());
        if (gradedb != null) {
            gradeList.addAll(gradedb);
        }
        adapter = new CustomerTagAdapter(getActivity(), gradeList, "1");
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The tabs are shown and hidden, not paged: shown again, the page puts back its own top bar.
        if (!hidden) {
            initTopBar();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Handles containers that report visibility through this hint rather than through
        // onHiddenChanged.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initTopBar();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerGradeReceiver();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (PermissionChecker.getInstance(getContext()).isDenied(getActivity(), -1, 2)) {
            return;
        }
        // Position 0 is treated as the header row, so position 1 maps to gradeList.get(0).
        if (gradeList != null && position > 0) {
            Grade grade = gradeList.get(position - 1);
            if (grade != null) {
                // Each tap makes a new CustomerManager, and the listener keeps it so it can call
                // forwardPage when the customers arrive.
                final CustomerManager customerManager = new CustomerManager(getActivity());

                customerManager.loadCustomerListByGroupid("1", grade.getLevelId(), new CustomerGroupListener(this, customerManager));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels what was set up in onCreateView; the next line removes the receiver registered
        // in onCreate.
        customerManager.cancelAll();
        getActivity().unregisterReceiver(gradeReceiver);
    }


}
