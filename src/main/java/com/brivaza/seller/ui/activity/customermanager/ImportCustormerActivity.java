/*
 * Lets the user pick customers to add to the group given by the "group_id" extra. onCreate loads
 * all customers of the logged-in user from CustomerDao, drops the ones passed in "customer_list",
 * sorts the rest and shows them through CandidateAdapter, which also receives the chosen-count
 * view. A search box narrows filteredCustomers through searchCustomers, and a side letter bar is
 * wired to SideBarListener. The commit button gives AddCustomersCallback to the adapter, and
 * tapping a row opens that customer's detail screen.
 */
package com.brivaza.seller.ui.activity.customermanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.lib.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.AppSession;
import com.brivaza.seller.db.CustomerDao;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.view.SideBar;
import com.brivaza.lib.util.ToastUtil;
import com.umeng.analytics.PageAnalytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *  批量导入客户列表界面
 */
@PageAnalytics
public class ImportCustormerActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

    /**
     * 传入组ID与已选的客户列表
     */
    public static Intent createIntent(Context context, List<Customer> selectedCustomer, int group_id) {
        // The list is cast to Serializable for putExtra, so its runtime type must implement it, as
        // ArrayList does, or the cast throws.
        Intent intent = new Intent(context, ImportCustormerActivity.class);
        intent.putExtra("group_id", group_id);
        intent.putExtra("customer_list", (Serializable) selectedCustomer);
        return intent;
    }

    /**
     * 按关键字过滤客户
     */
    static void searchCustomers(ImportCustormerActivity activity, String keyword) {
        // When there are no customers at all, the search shows a toast instead of querying.
        if (activity.noCustomers) {
            ToastUtil.show(activity, "\u672a\u641c\u7d22\u5230\u5ba2\u6237\uff01");
        } else {
            // The DAO result is only used to test membership, through contains and so
            // Customer.equals. Rows are taken from allCustomers, which keeps the sorted order and
            // keeps out customers removed in onCreate. A null result leaves the list empty.
            List<Customer> result = CustomerDao.searchCustomers(activity.userId, keyword);
            activity.filteredCustomers.clear();
            if (result != null) {
                for (Customer customer : activity.allCustomers) {
                    if (result.contains(customer)) {
                        activity.filteredCustomers.add(customer);
                    }
                }
            }
            activity.candidateAdapter.notifyDataSetChanged();
        }
    }

    RefreshListView listView = null;
    CandidateAdapter candidateAdapter = null;

    /**
     * allCustomers is the sorted source. filteredCustomers is the list the adapter shows, and it
     * is cleared and refilled in place.
     */
    List<Customer> allCustomers = new ArrayList<Customer>();
    List<Customer> filteredCustomers = new ArrayList<Customer>();
    private SideBar sideBar = null; //侧边检索
    private TextView overlayView = null;
    private int groupId; // 分组的id
    String userId; // 当前登录的用户id
    private EditText searchInput; //搜索输入框

    private View footerView;
    private TextView chosenNumView;
    boolean noCustomers = false; //判断是否有客户信息

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_customer_group_all);

        Intent intent = getIntent();
        // Gives -1 when the extra is missing; any negative id shows a toast and finishes.
        groupId = intent.getIntExtra("group_id", -1);
        if (groupId<0) {
            ToastUtil.show(this, "");
            finish();
        }

        getTitleBar().setTitle("");
        //侧边检索
        overlayView = (TextView) findViewById(R.id.group_all_dialog);
        sideBar = (SideBar) findViewById(R.id.group_all_sidebar);
        sideBar.setOverlay(overlayView);

        listView = (RefreshListView)findViewById(R.id.listview);
        findViewById(R.id.import_customer_bottom_view).setVisibility(View.VISIBLE);
        chosenNumView = (TextView) findViewById(R.id.choosed_num);
        findViewById(R.id.commit_add_customer).setOnClickListener(this);
        // 加载尾部
        footerView = LayoutInflater.from(this).inflate(R.layout.listview_foot_view, null);
        listView.addFooterView(footerView);
        listView.setOnItemClickListener(this);
        //加载头部
        View headView = LayoutInflater.from(this).inflate(R.layout.activity_import_customer_head_view, null);
        searchInput = (EditText)headView.findViewById(R.id.imput_content);
        listView.addHeaderView(headView);
        //设置搜索事件
        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        sideBar.setOnTouchingLetterChangedListener(new SideBarListener(this));

        //客户数据
        userId = AppSession.getInstance().getUserSession().getUid();
        List<Customer> dbList = CustomerDao.getCustomers(userId);
        if (dbList != null) {
            allCustomers.addAll(dbList);
        }
        List<Customer> listExt = (List<Customer>)intent.getSerializableExtra("customer_list");
        if (listExt != null) {
            // removeAll matches by Customer.equals, so customers that are already selected are not
            // offered again.
            allCustomers.removeAll(listExt);
        }

        Collections.sort(allCustomers, new CustomerComparator()); // 排序
        // 如果没有客户
        if (allCustomers.size() <= 0) {
            noCustomers = true;
            footerView.setVisibility(noCustomers ? View.GONE : View.VISIBLE);
        }
        // The adapter starts out showing every remaining customer.
        filteredCustomers.addAll(allCustomers); // 客户信息

        candidateAdapter = new CandidateAdapter(this, chosenNumView, filteredCustomers, groupId, "4");
        listView.setAdapter(candidateAdapter);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.commit_add_customer) {// 提交备选的客户
            // The tap itself only sets AddCustomersCallback as the adapter's submit listener.
            candidateAdapter.setOnSubmitListener(new AddCustomersCallback(this));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (filteredCustomers != null) {
            // getItemAtPosition goes through the list's header-aware adapter, so the search header
            // does not shift the index. Header and footer rows give null, which the check skips.
            Customer customer = (Customer)listView.getItemAtPosition(position);
            if (customer != null) {
                Intent intent = new Intent(this, CustomerDetailActivity.class);
                intent.putExtra("customerid", customer.getCustomerId());
                startActivityForResult(intent, 8500);
            }
        }
    }

}
