/*
 * Searches the logged-in seller's locally stored customers as the user types and shows the matches
 * in a CustomerListFragment inside the frame layout. SearchInputWatcher is given this activity and
 * text changes lead to search. search refills the shared customers list, creates the fragment or
 * shows or hides it, and then notifies an optional SearchCompleteListener. Picking a customer
 * opens its detail page, while the cancel button and the frame area close the screen.
 */
package com.brivaza.seller.ui.activity.customermanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.brivaza.seller.AppSession;
import com.brivaza.seller.R;
import com.brivaza.seller.db.CustomerDao;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.fragment.customer.CustomerListFragment;
import com.brivaza.seller.ui.fragment.customer.CustomerSelectListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索客户页面
 * 
 */
public class SearchCustomerActivity extends BaseActivity implements
		OnClickListener, CustomerSelectListener {
	/**
	 * One list instance lives for the whole screen; search clears and refills it in place and
	 * never replaces it.
	 */
	private List<Customer> customers = null;
	private EditText searchInput = null;
	private Fragment resultFragment = null;
	private ImageView clearButton = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Adjust-resize keeps the result area above the soft keyboard.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(R.layout.activity_search_customer);
		getTitleBar().hideShadow();
		clearButton = (ImageView) findViewById(R.id.search_customer_clear_content);
		searchInput = (EditText) findViewById(R.id.search_customer_input);
		clearButton.setOnClickListener(this);
		findViewById(R.id.search_customer_cancel).setOnClickListener(this);
		findViewById(R.id.search_customer_framelayout).setOnClickListener(this);
		findViewById(R.id.search_customer_relative_layout).setOnClickListener(this);
		customers = new ArrayList<Customer>();
		searchInput.addTextChangedListener(new SearchInputWatcher(this));
	}
	final void search(String keyword) {
		// A non-empty keyword queries the database for this seller; an empty one clears the
		// results and hides the clear button.
		if(keyword.length()!=0) {
			clearButton.setVisibility(View.VISIBLE);
			List<Customer> result = CustomerDao.searchCustomers(AppSession
					.getInstance().getLoginUser().getUid(), keyword);
			// When the query returns null, the previous results are kept unchanged.
			if (result != null) {
				customers.clear();
				customers.addAll(result);
			} 
		} else {
			clearButton.setVisibility(View.GONE);
			customers.clear();
		}
		
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// The fragment is created on the first call only. The list is passed as "customerlist"
		// even while empty, so later searches fill the list it shows. Later calls set no new
		// arguments and only show or hide the fragment.
		if (resultFragment == null) {
			resultFragment = Fragment.instantiate(this,
					CustomerListFragment.class.getName());
			transaction.add(R.id.search_customer_framelayout, resultFragment,
					CustomerListFragment.class.getName());
			Bundle args = new Bundle();
			args.putSerializable("customerlist", (Serializable) customers);
			resultFragment.setArguments(args);
		} else {
			// The fragment is hidden only when there are no results and the box is empty; a typed
			// keyword with no matches keeps it shown.
			if(customers.isEmpty() && searchInput.getText().length() == 0) {
				transaction.hide(resultFragment);
			} else {
				if(resultFragment.isHidden()) {
					transaction.show(resultFragment);
				}
			}
			
		}
		transaction.commit();
		// The listener is told after the commit is queued, and only if one was set.
		if (listener != null) {
			listener.onSearchComplete();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// search("") is called directly after clearing the text, so the results are emptied and
		// hidden at once.
		case R.id.search_customer_clear_content:
			searchInput.setText("");
			search("");
			break;
		case R.id.search_customer_cancel:
			if (!isFinishing()) {
				finish();
			}
			break;
		// A tap on the frame closes the screen like cancel; the isFinishing checks skip finish
		// when the screen is already closing.
		case R.id.search_customer_framelayout:
			if (!isFinishing()) {
				finish();
			}
			break;
		}

	}

	@Override
	public final void onCustomerSelected(Customer customer) {
		// Null selections are ignored; a result opens its detail page with request code 8500.
		if (customer != null) {
			Intent intent = new Intent(this, CustomerDetailActivity.class);
			intent.putExtra("customerid", customer.getCustomerId());
			startActivityForResult(intent, 8500);
		}
	}
	
    private SearchCompleteListener listener;
    public final void setListener(SearchCompleteListener listener) {
        this.listener = listener;
    }

}
