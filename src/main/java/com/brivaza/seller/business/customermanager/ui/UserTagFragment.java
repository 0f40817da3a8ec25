/*
 * Shows the seller's customer tags in a pull-to-refresh list sorted by UserTagComparator, with a
 * count label and an empty state. onCreateView builds the views and fills the list from SellerDao.
 * A pull or a tag-update broadcast calls refreshTags; its TagLoadCallback saves results on a
 * TagSaveRunnable thread, which posts them through TagHandler to showTags. The receiver is
 * registered in onActivityCreated and unregistered in onDestroy, and pending requests are
 * cancelled in onPause. Row taps open AddUserTagActivity to edit a tag.
 */
package com.brivaza.seller.business.customermanager.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.framework.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.fragment.BaseFragment;
import com.brivaza.seller.business.customermanager.activity.AddUserTagActivity;
import com.brivaza.seller.business.customermanager.adapter.CustomerTagAdapter;
import com.brivaza.seller.business.customermanager.customer.CustomerRequests;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.common.helper.PermissionChecker;
import com.brivaza.seller.entry.activity.MainActivity;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.sellerbuyer.ui.base.ListItemFactory;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@PageAnalytics(label = "客户管理-标签")
public class UserTagFragment extends BaseFragment implements OnItemClickListener {
    // 传给 AddUserTagActivity 的类型参数键
    public static String TAG_TYPE = "type";
    private TopBarHelper topBarHelper = null;
    private CustomerRequests customerRequests = null;
    // 已有标签
    RefreshListView listView = null;
    // 标签适配器
    private CustomerTagAdapter adapter = null;
    // 标签列表
    private List<Customer.UserTag> tags = null;
    // 标签排序对象
    private UserTagComparator tagComparator = null;
    // 标签总数
    private TextView tagCountText = null;
    // 新增标签按钮
    private Button addButton;

    /**
     * Label beside addButton; updateEmptyState switches it between the add-customer and add-tag
     * wording.
     */
    private TextView addHintText;

    /**
     * Empty-state message, also switched by updateEmptyState to match the button.
     */
    private TextView emptyHintText;
    // 空列表提示
    private RelativeLayout emptyLayout;

    /**
     * handler and updateReceiver are built here so both exist before onActivityCreated registers
     * the receiver and before any TagSaveRunnable posts to the handler.
     */
    public UserTagFragment() {
        handler = new TagHandler(this);
        updateReceiver = new TagUpdateReceiver(this);
    }

    private void initViews(View rootView) {
        // 标签列表
        listView = (RefreshListView) rootView.findViewById(R.id.listview);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_nomessage);
        // 新增用户标签
        addButton = (Button) rootView.findViewById(R.id.btn_addnew);
        addHintText = (TextView) rootView.findViewById(R.id.add_textview);
        emptyHintText = (TextView) rootView.findViewById(R.id.textView1);
        // onItemClick accounts for the refresh header attached next by subtracting one from the
        // position.
        listView.setOnItemClickListener(this);
        
        // 下拉刷新时发送查询标签请求
        listView.attachHeader(ListItemFactory.createHeader(), new TagRefreshListener(this), true);

        // 标签总数显示
        tagCountText = (TextView) rootView.findViewById(R.id.user_tag_total);
        // Must follow the lookups of addButton, addHintText and emptyHintText, since it writes to
        // all three; it also reads the user's customers from SellerDao on this thread.
        updateEmptyState();
    }

    /** {@inheritDoc} */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        
        View rootView = inflater.inflate(R.layout.fragment_customer_usertags, null);
        // 初始化 控件
        initViews(rootView);
        // The request helper, comparator and tags list created below must all exist before
        // loadLocalTags, which fills and sorts tags and builds the adapter; tagCountText is
        // already set by initViews.
        setupTopBar();
        // 网络请求
        customerRequests = new CustomerRequests(getActivity());
        // 标签排序类
        tagComparator = new UserTagComparator(this);
        // 标签列表
        tags = new ArrayList<Customer.UserTag>();
        // 加载本地标签数据
        loadLocalTags();
        return rootView;
    }

    /** {@inheritDoc} */
    
    @Override
    public void onHiddenChanged(boolean hidden) {
    	
        super.onHiddenChanged(hidden);
        // Only the top bar is reset when the fragment is shown again; tags are not reloaded here.
        if (!hidden) {
            setupTopBar();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Updates start arriving once this receiver is registered. onDestroy unregisters it.
        super.onActivityCreated(savedInstanceState);
        // 注册刷新本地数据的广播接收者
        registerUpdateReceiver();
    }

    /** {@inheritDoc} */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Denied taps return before any other check.
        if (PermissionChecker.getInstance(getContext()).isDenied(getActivity(), -1, 2)) {
            return;
        }
        if (null == tags) {
            return;
        }
        // Position 0 is the refresh header attached in initViews, so position n maps to tags[n -
        // 1]; for example, tapping position 3 edits the third tag.
        if (position > 0) {
            Customer.UserTag tag = tags.get(position - 1);
            if (null != tag) {
                Intent intent = new Intent(getActivity(), AddUserTagActivity.class);
                intent.putExtra(TAG_TYPE, "edit_tag");
                // The tag travels as an intent extra, so Customer.UserTag has to be Serializable
                // or Parcelable for this putExtra call to compile.
                intent.putExtra("userTag", tag);
                startActivity(intent);
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onPause() {
        super.onPause();
        // cancelAll runs on every pause, and the same CustomerRequests instance, created only in
        // onCreateView, serves later refreshTags calls.
        customerRequests.cancelAll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerUpdateReceiver in onActivityCreated; Android throws
        // IllegalArgumentException when unregistering a receiver that was never registered.
        getActivity().unregisterReceiver(updateReceiver);
    }

    /**
     * 设置 TopBar
     */
    private void setupTopBar() {
        if (null == topBarHelper) {
            topBarHelper = getTopBarHelper();
        }
        topBarHelper.setLeftVisible(true);
        topBarHelper.setTitleRes(R.string.customer_manager_tag);
        // A new right view and listener are inflated on each call, including every time the
        // fragment is shown again, and then handed to setRightView.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.topbar_right_textview, null);
        TextView title = (TextView) contentView.findViewById(R.id.topbar_right_textview);
        title.setText("新增");
        title.setOnClickListener(new TagTopBarAddClickListener(this));
        topBarHelper.setRightView(contentView);
    }

    private void loadLocalTags() {
        // Reads the current session user's tags; a null result leaves tags empty and the count at
        // 0.
        List<Customer.UserTag> list = SellerDao.getTagsByUser(UserSession.getInstance().getUser().getUid());
        if (null != list) {
            tags.addAll(list);
        }
        tagCountText.setText(getString(R.string.all_tag_num, String.valueOf(tags.size())));
        Collections.sort(tags, tagComparator);
        // The adapter is built over tags, which showTags later clears and refills in place, so
        // this adapter keeps seeing the updates.
        adapter = new CustomerTagAdapter(getActivity(), tags, "2");
        listView.setAdapter(adapter);
    }

    final void updateEmptyState() {
    	
        // The choice depends on local customers, not tags: with 0 customers the button leads to
        // AddUserActivity through CustomerAddClickListener, and with 1 or more it leads to
        // AddUserTagActivity through TagAddClickListener.
        int customerCount = SellerDao.getCustomersByUser(UserSession.getInstance().getUser().getUid()).size();
        if (customerCount <= 0) {
            addButton.setBackgroundResource(R.drawable.btn_add_customer);
            addHintText.setText("添加新客户");
            emptyHintText.setText("您还未添加客户");
            addButton.setOnClickListener(new CustomerAddClickListener(this));
        } else {
            addButton.setBackgroundResource(R.drawable.btn_label);
            addHintText.setText("添加标签");
            emptyHintText.setText("您还未设置标签");
            addButton.setOnClickListener(new TagAddClickListener(this));
        }
    }

    /**
     * 加载列表
     */
    void showTags(List<Customer.UserTag> tagList) {
        // Runs on the handler's thread. It refills tags in place, sorts them, then sets the count
        // and visibility; for example, an empty server list shows emptyLayout and hides both the
        // count and the list.
        if (null != tagList) {
            tags.clear();
            tags.addAll(tagList);
            Collections.sort(tags, tagComparator);
            tagCountText.setText(getString(R.string.all_tag_num, String.valueOf(tags.size())));
            if (tags.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                tagCountText.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                tagCountText.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
            }
            // The notify comes last, once tags holds the sorted contents.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 发送查询标签请求
     */
     final void refreshTags() {
        // The loading dialog appears only while no tags are listed, and TagLoadCallback dismisses
        // it after both success and error; the host must be MainActivity for this cast.
        if (tags.isEmpty()) {
            ((MainActivity) getActivity()).getLoadingDialog().show();
        }
        // Each call builds a new TagLoadCallback bound to this fragment.
        customerRequests.getSellerTags(new TagLoadCallback(this));
    }

    /** 处理器 */
    Handler handler;
    /**
     * Message code used both by TagSaveRunnable when posting and by TagHandler when matching; as
     * an instance field, both read it through the fragment.
     */
    public final int loadTagsWhat = 0x123;

    /**
     * 注册数据更新广播接收者
     */
    private void registerUpdateReceiver() {
        // Both actions go to the same TagUpdateReceiver, which tells them apart by the action
        // string.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.brivaza.seller.receiver.action.update.usertag.data");
        filter.addAction("com.brivaza.seller.receiver.action.update.customer.data");
        // Registered on the activity rather than the fragment, so onDestroy must unregister it
        // through getActivity as well.
        getActivity().registerReceiver(updateReceiver, filter);
    }

    /** 数据更新广播接收者 */
    private BroadcastReceiver updateReceiver;
}
