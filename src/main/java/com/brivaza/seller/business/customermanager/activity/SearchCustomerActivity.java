/*
 * Searches the current user's saved customers in the local database as the seller types, and shows
 * the matches in a result fragment placed over a frame layout. The customers list is created once
 * in onCreate and is only ever cleared and refilled, never replaced, so the fragment and the
 * adapter callback keep seeing the same list. searchCustomers updates the list, then
 * updateResultFragment adds, hides or shows the fragment, and then any registered
 * CustomerListCallback is told. Picking a customer opens its detail screen, and tapping the cancel
 * button or the empty frame area closes the screen.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.customermanager.ui.CustomerSelectListener;
import com.brivaza.seller.business.customermanager.ui.SearchResultFragment;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.customermanager.Customer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索已存在的客户的界面
 */
public class SearchCustomerActivity extends BaseActivity implements View.OnClickListener, CustomerSelectListener {
    /**
     * Holds the current results. It is filled in place and is also put into the fragment's
     * arguments on the first update.
     */
    private List<Customer> customers = null;
    private EditText searchInput = null;
    private android.support.v4.app.Fragment resultFragment = null;
    /**
     * Optional listener set through setAdapter. It is told after every search, including the empty
     * one.
     */
    private CustomerListCallback adapter;
    private ImageView clearButton = null;

    /**
     * 获取搜索结果
     */
    final void searchCustomers(String keyword) {
        // An empty keyword hides the clear button and empties the results without querying. Any
        // other keyword queries the database with the logged-in user's uid.
        if (keyword.length() != 0) {
            clearButton.setVisibility(View.VISIBLE);
            List<Customer> customerList = SellerDao.searchCustomers(
                    UserSession.getInstance().getUser().getUid(), keyword);
            // A null result from the DAO leaves the previous results in place rather than clearing
            // them.
            if (customerList != null) {
                customers.clear();
                customers.addAll(customerList);
            }
        } else {
            clearButton.setVisibility(View.GONE);
            customers.clear();
        }
        // The fragment is updated before the callback, so on the first search the fragment exists
        // by the time listeners hear about the results.
        updateResultFragment();
        if (adapter != null) {
            adapter.onCustomersLoaded(customers);
        }
    }

    /**
     * 隐藏标题栏并初始化视图
     */
    private void addBackButton() {
        // Binds the search input and clear button. onCreate calls this before it attaches the text
        // watcher, so searchInput is set by then.
        getTopBarHelper().hideActionBar();
        clearButton = (ImageView) findViewById(R.id.search_customer_clear_content);
        searchInput = (EditText) findViewById(R.id.search_customer_input);
        clearButton.setOnClickListener(this);
        findViewById(R.id.search_customer_cancel).setOnClickListener(this);
        findViewById(R.id.search_customer_framelayout).setOnClickListener(this);
        findViewById(R.id.search_customer_relative_layout).setOnClickListener(this);

    }

    // 首次创建结果界面，之后按搜索内容隐藏或显示
    private void updateResultFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // On the first call the fragment is created and gets the list, even while it has no
        // results, so later searches fill the list it shows. Later calls go through the other
        // branches instead.
        if (resultFragment == null) {
            resultFragment = android.support.v4.app.Fragment.instantiate(this, SearchResultFragment.class.getName());
            transaction.add(R.id.search_customer_framelayout, resultFragment, SearchResultFragment.class.getName());
            Bundle bundle = new Bundle();
            bundle.putSerializable("customerlist", (Serializable) customers);
            resultFragment.setArguments(bundle);
        } else if (customers.isEmpty() && searchInput.getText().length() == 0) {
            transaction.hide(resultFragment);
        } else if (resultFragment.isHidden()) {
            transaction.show(resultFragment);
        }
        // commitAllowingStateLoss lets the transaction commit even after the activity state is
        // saved, instead of throwing IllegalStateException. The change can then be lost if the
        // activity is restored.
        transaction.commitAllowingStateLoss();
    }

    public void setAdapter(CustomerListCallback adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCustomerSelected(Customer customer) {
        // A null selection is ignored. Otherwise the detail screen gets the customer id and is
        // started for a result with request code 8500.
        if (customer != null) {
            Intent intent = new Intent(this, CustomerDetailActivity.class);
            intent.putExtra("customerid", customer.getCustomerId());
            startActivityForResult(intent, 8500);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_customer_clear_content:
                // Clearing the text and also calling searchCustomers("") directly makes sure the
                // list, the clear button and the fragment all reset.
                searchInput.setText("");
                searchCustomers("");
                break;
            case R.id.search_customer_cancel:
                // The isFinishing check keeps a second tap from calling finish again while the
                // screen is already closing.
                if (!isFinishing()) {
                    finish();
                }
                break;
            case R.id.search_customer_framelayout:
                if (!isFinishing()) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the result area stays above
        // it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_search_customer);
        addBackButton();
        // The list must exist before the text watcher is attached, because searchCustomers clears
        // and fills it without a null check.
        customers = new ArrayList<>();
        searchInput.addTextChangedListener(new CustomerSearchTextWatcher(this));

    }
}
