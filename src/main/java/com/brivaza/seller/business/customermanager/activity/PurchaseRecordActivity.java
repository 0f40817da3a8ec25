/*
 * Shows one customer's purchase records as a pull-to-refresh, pageable list beneath a header with
 * the customer's portrait, name, level icon and deal count. onCreate reads the customer id from
 * the intent and binds the top bar, header and list, then attaches an adapter over the records
 * list, which loadMoreRecords and onItemClick also read. Page and delete requests go through
 * recordService, with callback objects that receive this activity. Refreshing always restarts at
 * page 1, while load-more works out the next page from how many records are held. Returns from the
 * add and edit screens trigger a refresh, and the customer's record count is handed back to the
 * caller on back press.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.framework.util.NetworkUtil;
import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.framework.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.customermanager.adapter.PurchaseRecordAdapter;
import com.brivaza.seller.business.customermanager.customer.CustomerRequests;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.config.AppConstants;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.model.customermanager.PurchaseRecord;
import com.brivaza.sellerbuyer.ui.base.ListItemFactory;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * 进货记录页面
 */
@PageAnalytics
public class PurchaseRecordActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * 获取进货记录
     */
    private CustomerRequests recordService = null;
    
    /**
     * 进货记录列表
     */
    RefreshListView listView = null;
    
    /**
     * 进货记录Adapter
     */
    PurchaseRecordAdapter adapter = null;
    
    /**
     * 进货记录数据
     */
    List<PurchaseRecord> records = null;

    
    /**
     * 客户ID
     */
    int customerId;
    
    /**
     * 当前页
     */
    private int pageIndex = 1;
    
    /**
     * 页面条数
     */
    private final int pageSize = 10;

    /**
     * 进货记录头部View
     */
    private LinearLayout headerView = null;
    
    /**
     * 展现是否处于编辑状态
     */
    TextView topRightText = null;
    
    /**
     * 是否正在加载更多实例变量
     */
    boolean isLoading = false;
 
    /**
     * 要显示进货记录的客户
     */
    Customer customer = null;

    /**
     * 累计交易笔数
     */
    TextView dealNumText = null;
    
    /**
     * 交易笔数 就是进货记录的数量
     */
    int purchaseRecordsCount = 0;
    
    /**
     * 点击事件
     */
    private View.OnClickListener clickListener = new PurchaseRecordClickListener(this);
    
    /**
     * 显示是否删除提示信息
     * 
     * @param record 进货记录
     */
    void showDeleteDialog(final PurchaseRecord record) {
        // Both buttons get listeners that hold this activity, but only the confirm listener also
        // receives the record, so the record to delete is fixed when the dialog opens.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        Dialog dialog = builder
                .setTitle("删除进货记录")
                .setMessage("确定要删除此记录么?")
                .setNegativeButton("取消",
                        new PurchaseRecordDialogDismissListener(this))
                .setPositiveButton("确定",
                        new PurchaseRecordDeleteConfirmListener(this, record))
                .create();
        dialog.show();
    }
    
    /**
     * 删除进货记录网络请求
     * 
     * @param record 进货记录
     */
    void deleteRecord(final PurchaseRecord record) {
        // Without a connection no request is sent and the only feedback is the toast.
        if (NetworkUtil.isConnected(this)) {
            // The server call takes only the record id, while PurchaseRecordDeleteCallback is
            // given the record object itself along with the activity.
            recordService.deleteRecords(record.getId(), new PurchaseRecordDeleteCallback(this,record));
        } else {
            showLongToast("网络未连接,请检查网络");
        }
    }

    /**
     * 初始化头部view
     */
    private void addBackButton() {
        initTopBar();
        headerView = (LinearLayout) View.inflate(this,
                R.layout.view_purchase_record_header, null);
        // This add view in the activity layout and the add button inside the header share the same
        // clickListener.
        findViewById(R.id.purchase_record_add).setOnClickListener(clickListener);
        // The customer comes from the local database. When none matches (for example the default
        // id 0), the header is inflated but left unfilled and dealNumText stays null.
        customer = SellerDao.getCustomerById(customerId);
        if (null != customer) {
            try {
                // The count is stored as a string. A null, empty or non-numeric value throws
                // NumberFormatException, and the count falls back to 0.
                purchaseRecordsCount = Integer.parseInt(customer
                        .getPurchaseRecordsNum());
            } catch (NumberFormatException e) {
                purchaseRecordsCount = 0;
            }
            ImageView portraitView = (ImageView) headerView
                    .findViewById(R.id.purchase_record_img);
            // An empty portrait URL shows the bundled user icon. Otherwise the image is loaded
            // rounded, passing a fifth of the view's layout width, with ic_error as the fallback
            // drawable.
            if (customer.getPortrait().length() == 0) {
                portraitView.setImageResource(R.drawable.icon_user);
            } else {
                // 显示图片
                ImageLoader2.displayRoundImage(customer.getPortrait(), portraitView,
                        portraitView.getLayoutParams().width / 5, R.drawable.ic_error);
            }

            // 显示名字
            TextView nameView = (TextView) headerView
                    .findViewById(R.id.purchase_record_name);
            String customerName = customer.getCustomerName();
            // If the customer name is empty, only the nickname is shown. If both are present, they
            // are formatted together through customer_detail_name and colorized with textColor_3.
            // If only the name is present, it is shown as is.
            if (customerName.length() == 0) {
                nameView.setText(customer.getNickName());
            } else {
                if (customer.getNickName().length() > 0) {
                    nameView.setText(TextColorUtil.colorize(
                            (getString(R.string.customer_detail_name,
                                    customerName, customer.getNickName())),
                            this, new int[] { R.color.textColor_3 }));
                } else {
                    nameView.setText(customerName);
                }
            }
            // 显示用户等级
            ImageView levelView = (ImageView) headerView
                    .findViewById(R.id.purchase_record_user_level);
            // With a positive userId the drawable level comes from getSizeTier of the customer's
            // user level. Otherwise the level is set to AppConstants.screenDensity.
            if (customer.getUserId() > 0) {
                levelView.setImageLevel(AppConstants
                        .getSizeTier(customer.getUserLevel()));
            } else {
                levelView.setImageLevel(AppConstants.screenDensity);
            }

            headerView.findViewById(R.id.purchase_record_add_button)
                    .setOnClickListener(clickListener);
            // Kept in a field so onActivityResult can rewrite the count later. The header shows
            // the raw count string from the customer, not purchaseRecordsCount.
            dealNumText = (TextView) headerView
                    .findViewById(R.id.purchase_record_deal_num);
            String dealNumStr = getString(R.string.purchase_record_deal_num,
                    customer.getPurchaseRecordsNum());
            dealNumText.setText(TextColorUtil.colorize(dealNumStr, this,
                    new int[] { R.color.blue }));
        }

        listView = (RefreshListView) this.findViewById(R.id.listview);
        // These header rows, together with headerView added in onCreate, shift the adapter
        // positions, which onItemClick corrects for.
        listView.attachHeader(ListItemFactory.createHeader(), new PurchaseRecordRefreshListener(this), true);
        listView.attachFooter(ListItemFactory.createFooter(), new PurchaseRecordReloadListener(this));
        listView.setOnItemClickListener(this);
    }

    /**
     * 初始化title头部信息
     */
    private void initTopBar() {
        // The right-hand view starts as "编辑", and its clicks go to the shared clickListener.
        TopBarHelper topBarHelper = getTopBarHelper();
        topBarHelper.setTitle("进货记录");
        View view = View.inflate(this, R.layout.topbar_right_textview, null);
        topRightText = (TextView) view
                .findViewById(R.id.topbar_right_textview);
        topRightText.setText("编辑");
        topBarHelper.setRightView(view);
        topRightText.setOnClickListener(clickListener);
    }

    

    /**
     * 刷新
     */
    final void refreshRecords() {
        // Resetting to page 1 and clearing the no-more flag lets the footer load again after an
        // earlier load reached the end.
        pageIndex = 1;
        listView.setNoMore(false);
        recordService.getPurchaseRecords(customerId, pageIndex, pageSize,
                new PurchaseRecordPageCallback(this));
    }

    /**
     * 加载更多
     */
    final void loadMoreRecords() {
        // pageIndex becomes the last page already held, and the request asks for the one after it.
        // For example, 10 records give (9/10)+1 = 1, so page 2 is requested; 15 records give
        // 14/10+1 = 2, so page 3; an empty list gives 1, so page 2.
        pageIndex = records.isEmpty() ? 1 : (records.size() - 1) / pageSize + 1;
        recordService.getPurchaseRecords(customerId, pageIndex + 1,
                pageSize, new PurchaseRecordMoreCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. 786 carries the new count in "recordnum", and 835
        // comes back from the edit screen started in onItemClick.
        if (resultCode == RESULT_OK) {
            if (requestCode == 786) {
                refreshRecords();
                // The raw "recordnum" string is saved on the customer and shown in the header even
                // when parsing falls back to 0.
                String recordNum = data.getStringExtra("recordnum");
                try {
                    purchaseRecordsCount = Integer.parseInt(recordNum);
                } catch (NumberFormatException e) {
                    purchaseRecordsCount = 0;
                }
                if(customer != null) customer.setPurchaseRecordsNum(recordNum);
                String dealNumStr = getString(R.string.purchase_record_deal_num,
                        recordNum);
                // dealNumText is null when addBackButton found no customer.
                if (dealNumText != null) {
                    dealNumText.setText(TextColorUtil.colorize(dealNumStr, this,
                            new int[] { R.color.blue }));
                }
            } else if (requestCode == 835) {
                refreshRecords();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives "record_count" as a string. Without a customer, no result is set.
        if(customer != null) {
            Intent intent = new Intent();
            intent.putExtra("record_count", customer.getPurchaseRecordsNum());
            this.setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_purchase_record);
        this.recordService = new CustomerRequests(this);
        records = new ArrayList<PurchaseRecord>();
        // A missing extra yields 0, which addBackButton then looks up.
        customerId = this.getIntent().getIntExtra("customerid", 0);
        initTopBar();
        // addBackButton assigns listView and headerView, so it must run before addHeaderView and
        // setAdapter.
        addBackButton();
        listView.addHeaderView(headerView);
        // The adapter is built over the same records instance that loadMoreRecords and onItemClick
        // read. The delete listener receives this activity.
        adapter = new PurchaseRecordAdapter(this, records,
                new PurchaseRecordDeleteListener(this));
        listView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request made through recordService, including page loads and deletes.
        this.recordService.cancelAll();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // 前两项为列表头部，进货记录从位置2开始
        if (null != records && position > 1) {
            // An offline tap opens nothing and only shows the toast.
            if(NetworkUtil.isConnected(this)) {
                // Subtracting 2 turns a list position into a records index, so position 2 maps to
                // records[0].
                PurchaseRecord record = records.get(position - 2);
                Intent intent = new Intent(this, EditPurchaseRecordActivity.class);
                if(record != null) {
                    intent.putExtra("record", record);
                    intent.putExtra("customerid", customerId);
                    // Request code 835 makes onActivityResult refresh the list when the edit
                    // screen returns OK.
                    this.startActivityForResult(intent, 835);
                }
            } else {
                showLongToast("网络未连接,请检查网络");
            }
        }
    }

}
