/*
 * Shows a customer list passed in the fragment arguments under "customerlist" and reports taps to
 * the host activity. onAttach requires the activity to implement CustomerSelectListener. onCreate
 * builds the adapter and, when hosted by SearchCustomerActivity, registers SearchDataListener so
 * the activity can trigger a redraw. onCreateView then wires the item listener and adapter to the
 * list.
 */
package com.brivaza.seller.business.customermanager.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.fragment.BaseFragment;
import com.brivaza.seller.business.customermanager.activity.SearchCustomerActivity;
import com.brivaza.seller.business.customermanager.activity.CustomerListCallback;
import com.brivaza.seller.business.customermanager.adapter.CustomerAdapter2;
import com.brivaza.seller.model.customermanager.Customer;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends BaseFragment {
    private ListView listView = null;
    CustomerAdapter2 adapter = null;
    List<Customer> customers = null;
    CustomerSelectListener selectionListener = null;
    private CustomerListCallback listCallback = new SearchDataListener(this);

    private void initViews(View root) {
        listView = (ListView) root.findViewById(R.id.listview);
    }

    /** {@inheritDoc} */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_customer_groups, null);
        initViews(root);
        listView.setOnItemClickListener(new SearchItemClickListener(this));

        // onCreate runs before onCreateView, so the adapter normally exists here; the null check
        // only skips setAdapter otherwise.
        if (null != adapter) {
            listView.setAdapter(adapter);
        }

        return root;
    }

    /** {@inheritDoc} */
    @Override
    public void onAttach(Activity activ) {
        super.onAttach(activ);

        try {
            // Any cast failure is rethrown as a ClassCastException naming the activity, so a wrong
            // host fails at attach time rather than on the first tap.
            selectionListener = (CustomerSelectListener) activ;
        } catch (Exception e) {
            throw new ClassCastException(activ.toString() + " must implement onFragmentItemClickListener");
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        customers = new ArrayList<Customer>();
        // getArguments must not be null, so the fragment has to be created with a Bundle; without
        // the key, the empty list stays in place.
        if ( args.getSerializable("customerlist") != null ) {
            customers = (List<Customer>) args.getSerializable("customerlist");
        }
        adapter = new CustomerAdapter2(getActivity(), customers, "1", null, null);

        // Under any other host activity, no listCallback is registered and the list is only drawn
        // once.
        if (getActivity() instanceof SearchCustomerActivity) {
            ((SearchCustomerActivity) getActivity()).setAdapter(listCallback);
        }
    }
}
