package com.brivaza.seller.business.oldstatistics.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.fragment.BaseFragment;
import com.brivaza.seller.business.oldstatistics.api.ShopStatisticsApi;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.model.statistics.VisitoeData.VisitoreList;

import java.util.ArrayList;

/**
 * 店铺访问明细 订单总数 交易总额
 */
public class VisitorListFragment extends BaseFragment {
    /**
     * Shared detail list for visitors, orders and amount; which one is decided by the request_type
     * argument.
     */
    private ListView listView;
    private TextView browseAllLabel;
    VisitorListAdapter adapter;
    TextView browseAllText;
    CustomProgressDialog loadingDialog;
    private ShopStatisticsApi dataManager;

    private int requestType;
    private String requestTitle;

    /**
     * Shared with VisitorListAdapter and VisitorListCallback; the adapter reads this list live, so
     * it is changed only in place.
     */
    ArrayList<VisitoreList> items = new ArrayList<VisitoreList>();

    @SuppressLint("ShowToast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataManager = new ShopStatisticsApi(getActivity());
        // These keys are set by the three detail activities; requestTitle must be read here before
        // bindViews puts it on the label.
        requestType = getArguments().getInt("request_type");
        requestTitle = getArguments().getString("req_text_type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_shop_visitor_layout, null);
        bindViews(view);
        loadingDialog = new CustomProgressDialog(getActivity());
        // Outside touches do not close the dialog; it stays until VisitorListCallback dismisses
        // it.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadData();
        return view;
    }

    private void bindViews(View view) {
        listView = (ListView) view.findViewById(R.id.data_list);
        adapter = new VisitorListAdapter(this);
        listView.setAdapter(adapter);
        browseAllText = (TextView) view.findViewById(R.id.visitor_browe_all);
        browseAllLabel = (TextView) view.findViewById(R.id.visitor_browe_all_text);
        browseAllLabel.setText(requestTitle);
    }

    private void loadData() {
        loadingDialog.setMessage("正在加载...");
        loadingDialog.show();
        // requestType 0 is visitors, 1 orders and 2 amount, as set by the calling activities.
        dataManager.fetchVisitorData(requestType, new VisitorListCallback(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dataManager.cancelAll();
    }
}
