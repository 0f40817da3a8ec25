/*
 * Searches online users by keyword through a remote searchCustomer call while a progress dialog is
 * shown, and lists the results. Tapping a result opens the customer's detail screen (request 1) if
 * the user is already a customer, or the add-contact screen (request 0) otherwise.
 * selectedCustomer remembers the tapped entry, and onActivityResult uses it to update that entry's
 * customer flag and id from what the opened screen returns. Users cannot pick themselves.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.customermanager.customer.CustomerRequests;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.customermanager.SearchCustomer;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;

/**
 * 搜索在线客户界面
 */
@PageAnalytics
public class SearchOnlineCustomerActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    ImageView clearButton;
    EditText inputView;
    TextView searchNumView;
    LinearLayout emptyView;
    ListView resultList;
    Button addOtherButton;
    /**
     * Created once in onCreate and shown on every search, so it must exist before any search runs.
     */
    CustomProgressDialog progressDialog;
    OnlineCustomerAdapter resultListener;
    /**
     * Set on each row tap and read back in onActivityResult, so a result always applies to the
     * most recently tapped entry.
     */
    private SearchCustomer.CustomeInfo selectedCustomer;
    ArrayList<SearchCustomer.CustomeInfo> customers;
    private CustomerRequests customerManager;

    /**
     * 填充标题栏
     */
    private void addBackButton() {
        getTopBarHelper().setTitle("搜索客户");
    }

    private void initViews() {
        clearButton = (ImageView) findViewById(R.id.search_customer_clear_content);
        inputView = (EditText) findViewById(R.id.search_customer_input);
        clearButton.setOnClickListener(this);
        searchNumView = (TextView) findViewById(R.id.search_num);
        emptyView = (LinearLayout) findViewById(R.id.search_inempty);
        findViewById(R.id.search_customer_cancel).setVisibility(View.GONE);
        findViewById(R.id.search_customer_relative_layout).setOnClickListener(this);
        resultList = (ListView) findViewById(R.id.search_customer_listview);
        resultList.setOnItemClickListener(this);
        addOtherButton = (Button) findViewById(R.id.choose_other_add);
        addOtherButton.setOnClickListener(this);
        inputView.setOnEditorActionListener(new SearchActionListener(this));
        // Focuses the input and opens the keyboard right away, so the user can type at once.
        inputView.requestFocus();
        DensityUtil2.showSoftInput(inputView);
        inputView.addTextChangedListener(new OnlineSearchTextWatcher(this));
    }

    /**
     * 根据关键词搜索用户
     *
     * @param keyword 关键词
     */
    public void search(String keyword) {
        // TextUtils.isEmpty also covers null, so a missing keyword shows the prompt instead of
        // sending a request.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.show(this, "请输入搜索内容");
        } else {
            progressDialog.show();
            // The dialog is shown before the request and is not dismissed here.
            customerManager.searchCustomer(keyword, new OnlineSearchCallback(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result is only applied when it is OK, carries data, and a row was tapped before.
        if (resultCode == RESULT_OK && data != null && selectedCustomer != null) {
            // 请求码为零且返回客户id大于0，说明在添加好友界面成功添加了该好友
            if (requestCode == 0) {
                // A missing "customerid" defaults to 0, which fails the check below and leaves the
                // entry unchanged.
                int customerId = data.getIntExtra("customerid", 0);
                if (customerId > 0) {
                    selectedCustomer.setIsCustomer(true);
                    selectedCustomer.setCustomerId(customerId);
                }
            } else if (requestCode == 1) {
                // Any state other than "deleted" leaves the entry as it is.
                String status = data.getStringExtra("edit_state");
                // 删除了这个用户
                if ("deleted".equals(status)) {
                    selectedCustomer.setIsCustomer(false);
                    selectedCustomer.setCustomerId(0);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_customer_clear_content:
                // Only empties the text and does not start a search.
                inputView.setText("");
                break;
            case R.id.choose_other_add:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN moves the window to keep the focused input visible, instead of resizing the
        // layout.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_search_onlinecustomer);
        // The dialog is built before initViews attaches the listeners that can trigger a search.
        progressDialog = CustomProgressDialog.create(this, "", "数据正在同步中...");
        customerManager = new CustomerRequests(this);
        addBackButton();
        initViews();
        resultListener = new OnlineCustomerAdapter(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        selectedCustomer = customers.get(position);
        // 不能添加自己为好友
        if (UserSession.getInstance().getUser().getUid().equals(String.valueOf(selectedCustomer.getUserId()))) {
            showLongToast("不能添加自己为客户");
        } else {
            // 用户已经为该卖家的客户
            if (selectedCustomer.isHasCustomer()) {
                Intent intent = new Intent(this, CustomerDetailActivity.class);
                intent.putExtra("customerid",
                        selectedCustomer.getCustomerId());
                // Request code 1 marks a return from the detail screen, which may report
                // "deleted".
                startActivityForResult(intent, 1);
            } else {
                Intent intent = new Intent(this, CustomAddContactActivity.class);
                // "addtype" is sent as the string "4", while "customer_source" is sent as the int
                // 4.
                intent.putExtra("addtype", "4");
                intent.putExtra("user_id", selectedCustomer.getUserId());
                intent.putExtra("customer_source", 4);
                startActivityForResult(intent, 0);
            }
        }
    }
}
