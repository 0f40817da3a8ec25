/*
 * Shows the current user's customers as a sorted list, filled first from the local SellerDao store
 * and then refreshed from the server. A pull on the list calls loadCustomers, which requests the
 * footprint counts and the customer list. CustomerLoadCallback2 hands the reply to a worker thread
 * that saves it and then posts to handler, whose CustomerHandler re-reads the store through
 * refreshCustomerList. A repository-update broadcast triggers the same re-read, while the
 * lock-fans broadcast only re-requests the footprint counts. The receiver is registered in
 * onCreate; onDestroy cancels the pending requests and unregisters it.
 */
package com.brivaza.seller.business.customermanager.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.framework.widget.PullRefreshHeader;
import com.brivaza.framework.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.fragment.BaseFragment;
import com.brivaza.seller.business.customerfootprint.CustomerFootprintApi;
import com.brivaza.seller.business.customermanager.activity.CustomerDetailActivity;
import com.brivaza.seller.business.customermanager.adapter.CustomerAdapter2;
import com.brivaza.seller.business.customermanager.customer.CustomerRequests;
import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.common.helper.PermissionChecker;
import com.brivaza.seller.common.dialog.MenuDialog;
import com.brivaza.seller.common.view.SideBar;
import com.brivaza.seller.entry.activity.MainActivity;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.model.openshop.StoreData;
import com.brivaza.sellerbuyer.ui.base.ListItemFactory;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 全部客户
 */
@PageAnalytics(label = "客户管理-全部客户")
public class AllCustomerFragment extends BaseFragment implements AdapterView.OnItemClickListener {


    /**
     * Fetched from getTopBarHelper on the first initTopBar call and reused by every later call.
     */
    TopBarHelper actionBar = null;
    /**
     * Created in onCreateView; its pending requests are cancelled in onDestroy.
     */
    private CustomerRequests customerManager = null;
    /**
     * Serves the footprint count request in refreshFootprint and is also cancelled in onDestroy.
     */
    private CustomerFootprintApi footprintManager = null;

    RefreshListView listView = null;
    CustomerAdapter2 adapter = null;
    /**
     * The list object passed to the adapter, kept sorted by comparator; it is created only in
     * onCreateView and afterwards cleared and refilled in place.
     */
    private List<Customer> customers = null;
    private SideBar sideBar = null;
    private TextView sideBarDialog = null;
    /**
     * This view and the next are looked up through the activity, not the fragment's own layout, so
     * they belong to the host activity's view tree.
     */
    TextView todayCountView = null;
    TextView weekCountView = null;
    private String storeId;
    /**
     * Built in onCreateView before the first sort, then reused for the sort in every
     * refreshCustomerList call.
     */
    private SortKeyComparator comparator = null;
    private TextView titleView = null;
    private RelativeLayout emptyView;
    private Button addButton;
    /**
     * Set from getActivity in onCreate and again in onCreateView; the code casts it to
     * MainActivity to reach the loading dialog and uses it to register and unregister the
     * receiver.
     */
    Context context;

    /**
     * Found in the top bar's left view on the first initTopBar call; it stays null if there is no
     * left view.
     */
    TextView pointView;

    /**
     * 界面刷新与控制
     */
    Handler handler = new CustomerHandler(this);

    /**
     * 请求店铺的客户足迹数据
     */
    final void refreshFootprint() {
        // The reply goes to CustomerNumCallback; storeId is passed as it is, null when no store
        // data was cached.
        footprintManager.getCustomerNum(storeId, new CustomerNumCallback(this));
    }

    /**
     * 刷新客户列表
     */
    final void refreshCustomerList() {

        // Reads from the local store, not the server: this runs after the save thread has written
        // the server reply, or after an update broadcast.
        List<Customer> cs = SellerDao.getCustomersByUser(UserSession.getInstance().getUser().getUid());
        // A null read leaves the current list and its visibility untouched, but the loading dialog
        // below is still dismissed.
        if (cs != null) {
            customers.clear();
            customers.addAll(cs);
            Collections.sort(customers, comparator);
            // An empty result hides the list and shows the no-message view; any other count does
            // the reverse.
            if (customers.size() == 0) {
                listView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        }
        // The cast assumes the host is MainActivity; any exception here, including a null dialog,
        // is only printed, so the list update above still stands.
        try {
            ((MainActivity) context).getLoadingDialog().dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 客户数据更新广播
     */
    private BroadcastReceiver receiver = new CustomerUpdateReceiver(this);

    /**
     * Listens for two actions, which CustomerUpdateReceiver maps to a list re-read and to a
     * footprint refresh. onDestroy unregisters the receiver on the same context.
     */
    private void registerCustomerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.brivaza.seller.receiver.action.update.customer.repository");
        filter.addAction("com.brivaza.seller.action.lock.fans");
        context.registerReceiver(receiver, filter);
    }

    /**
     * 初始化控件
     *
     * @param parent
     */
    private void initViews(View parent) {
        // These two views come from the activity's tree, while the rest come from parent, the
        // fragment's inflated layout.
        todayCountView = (TextView) getActivity().findViewById(R.id.customer_add_count_today);
        weekCountView = (TextView) getActivity().findViewById(R.id.customer_add_count_week);
        sideBarDialog = (TextView) parent.findViewById(R.id.group_all_dialog);
        sideBar = (SideBar) parent.findViewById(R.id.group_all_sidebar);
        emptyView = (RelativeLayout) parent.findViewById(R.id.rl_nomessage);
        addButton = (Button) parent.findViewById(R.id.btn_addnew);
        sideBar.setTextView(sideBarDialog);
        listView = (RefreshListView) parent.findViewById(R.id.listview);
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        // Item clicks go to onItemClick, which offsets positions to skip the header rows.
        listView.setOnItemClickListener(this);
        //联系人搜索框
        View header = LayoutInflater.from(context).inflate(R.layout.customer_search_header_view, null);
        header.setOnClickListener(new SearchClickListener(this));
        addButton.setOnClickListener(new AddUserClickListener(this));
        listView.addHeaderView(header);

        //刷新控件
        PullRefreshHeader refreshHeader = ListItemFactory.createHeader();
        refreshHeader.setBackgroundRes(R.color.bg_color2);
        // Pulling this header calls CustomerRefreshListener, which calls loadCustomers.
        listView.attachHeader(refreshHeader, new CustomerRefreshListener(this), true);

        refreshHeader.getView().setBackgroundResource(R.color.bg_color2);
    }

    /**
     * 初始化标题栏
     */
    private void initTopBar() {
        // The helper and the point view are looked up only once, but the title and right view are
        // set again on every call, with a new right view inflated each time.
        if (actionBar == null) {
            actionBar = getTopBarHelper();
            if (actionBar.getLeftView() != null) {
                pointView = (TextView) actionBar.getLeftView().findViewById(R.id.customer_top_message_point_imageview);
            }
        }
        actionBar.setLeftVisible(true);
        actionBar.setTitleRes(R.string.customer_manager_title);
        View rightView = LayoutInflater.from(context).inflate(R.layout.topbar_right_customerall, null);
        // Tapping the right view opens the add menu through CustomerMenuClickListener.
        rightView.setOnClickListener(new CustomerMenuClickListener(this));
        actionBar.setRightView(rightView);
    }


    /**
     * 展示添加菜单
     */
    final void showAddMenu() {
        MenuDialog md = new MenuDialog(context);
        // The item order fixes the indices PushMenuListener acts on: 0 adds a customer and 1
        // pushes new goods.
        md.setItemsFromResources(new int[]{R.string.add_new_customer, R.string.customer_push_new_goods});
        md.setListener(new PushMenuListener(this));
        md.show();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_group_all, null);
        context = getActivity();
        customerManager = new CustomerRequests(context);
        footprintManager = new CustomerFootprintApi(context);
        initViews(view);
        StoreData storeData = ShopPreferences.getStoreData(context);
        // With no cached store data, storeId stays null.
        if (storeData != null) {
            this.storeId = storeData.getStoreId();
        }
        initTopBar();
        // The comparator must exist before the sort below. The list is filled from the local
        // store, so cached customers show before any server reply.
        comparator = new SortKeyComparator(this);
        // Sidebar touches go to SideBarLetterListener, which reads the adapter and listView set up
        // in this method.
        sideBar.setOnTouchingLetterChangedListener(new SideBarLetterListener(this));
        customers = new ArrayList<Customer>();
        List<Customer> cs = SellerDao.getCustomersByUser(UserSession.getInstance().getUser().getUid());
        if (cs != null) {
            customers.addAll(cs);
        }
        Collections.sort(customers, comparator);
        // The adapter gets the same list object that refreshCustomerList later clears and refills.
        adapter = new CustomerAdapter2(context, customers, "4", null,
                listView);
        listView.setAdapter(adapter);

        return view;
    }

    /**
     * 加载客户
     */
    public void loadCustomers() {
        // The loading dialog is shown only while nothing is listed, so a refresh over cached data
        // does not cover the screen.
        if (customers.isEmpty() && ((MainActivity) context).getLoadingDialog() != null) {
            ((MainActivity) context).getLoadingDialog().show();
        }
        refreshFootprint();
        // CustomerLoadCallback2 receives the reply, saves it on a worker thread and so triggers
        // refreshCustomerList.
        customerManager.getCustomers(new CustomerLoadCallback2(this));
        if (((MainActivity) context).getLoadingDialog() != null
                && ((MainActivity) context).getLoadingDialog().isShowing()) {
            ((MainActivity) context).getLoadingDialog().dismiss();
        }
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
        // context is set here because the receiver is registered before onCreateView runs.
        context = getActivity();
        registerCustomerReceiver();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (PermissionChecker.getInstance(getContext()).isDenied(getActivity(), -1, 2)) {
            return;
        }
        // The code treats the first two list positions as header rows, so position 2 opens
        // customers.get(0).
        if (customers != null && position > 1) {
            Customer customer = customers.get(position - 2);
            if (customer != null) {
                Intent intent = new Intent(context, CustomerDetailActivity.class);
                intent.putExtra("customerid", customer.getCustomerId());
                startActivityForResult(intent, 8500);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both managers' pending requests are cancelled, then the receiver registered in onCreate
        // is removed.
        customerManager.cancelAll();
        footprintManager.cancelAll();
        context.unregisterReceiver(receiver);
    }
}
