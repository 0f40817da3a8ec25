/*
 * Lets the seller choose which fans types to catch from a grid, with a select-all button and a
 * start button that submits the selected types through SuofenApi. onCreate wraps the layout in a
 * StateView, finds the views, wires the listeners, and then calls loadData. loadData either shows
 * a network error or asks SwitchStatusCallback to check whether data exists. allSelected and
 * catchEnabled track the two button states. setSelectAllPressed and setSelectAllDefault change
 * both at once, so select-all and the catch button move together. Response callbacks receive this
 * activity and reach its package-private fields.
 */
package com.brivaza.seller.business.lockfans.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;

import com.brivaza.framework.util.NetworkUtil;
import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.customerfootprint.CustomerFootprintActivity;
import com.brivaza.seller.business.lockfans.api.SuofenApi;
import com.brivaza.seller.business.lockfans.view.StateView;
import com.brivaza.seller.business.lockfans.view.StateViewFactory;
import com.brivaza.seller.business.popularize_goods.activity.ShareStylesActivity;
import com.brivaza.seller.business.radarscan.activity.RadarFirstPageActivity;
import com.brivaza.seller.business.radarscan.activity.RadarScanActivity;
import com.brivaza.seller.business.spreadshop.SpreadShopActivity;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.common.helper.PermissionChecker;
import com.brivaza.seller.model.lockfans.FansType;
import com.brivaza.seller.model.lockfans.NewCustomer;
import com.brivaza.seller.model.lockfans.SuoFenBean;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 锁粉类型界面
 */
public class LockFansTypeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    int pageIndex;
    /**
     * Number of the seller's customers among the locked fans, from the last customer reply.
     */
    int count;
    boolean isLoading = false;
    /**
     * 标题条辅助类
     */
    private TopBarHelper titleBar = null;
    /**
     * 粉丝类型列表
     */
    List<FansType> fansTypes = null;
    /**
     * 粉丝类型列表适配器
     */
    FansTypeAdapter fansTypeAdapter = null;
    /**
     * Created and shown on each start-catch click that passes the catchEnabled check, just before
     * the request is sent.
     */
    CustomProgressDialog progressDialog = null;
    /**
     * 粉丝类型网格视图
     */
    private GridView fansTypeGrid;
    /**
     * 全选按钮
     */
    private Button fansTypeAllButton;
    /**
     * 开始捕捉按钮
     */
    private Button startCatchButton;
    /**
     * 雷达扫店按钮
     */
    private Button radarScanButton;
    /**
     * 推广店铺按钮
     */
    private Button promoteStallButton;
    /**
     * 推广宝贝按钮
     */
    private Button promoteGoodsButton;
    /**
     * 访客足迹按钮
     */
    private Button footprintGuestButton;
    /**
     * 全选
     */
    private boolean allSelected = true;
    /**
     * 开始捕捉按钮是否可用
     */
    private boolean catchEnabled = true;
    /**
     * 锁粉业务类
     */
    private SuofenApi lockFansManager = null;
    /**
     * 粉丝类型中转列表
     */
    List<FansType> fansTypeCache = new ArrayList<>();

    List<SuoFenBean> suoFenBeans = new ArrayList<>();

    /**
     * A single instance that every addLoadingMoreItem call appends again, so changing its fields
     * changes every row that holds it.
     */
    private NewCustomer newCustomer = new NewCustomer();

    /**
     * Wraps the type-grid layout together with the no-new-customer and network-exception layouts,
     * and swaps between them.
     */
    StateView stateView;
    /**
     * 过滤粉丝类型:检查该FansType的参数isShow，来确定是否显示该fansType,过滤掉不显示的FansType
     *
     * @param receivedFansTypes 粉丝类型集合
     *
     * @return 过滤后粉丝类型集合
     */
    List<FansType> filterVisibleTypes(List<FansType> receivedFansTypes) {
        // Builds a new list and leaves the input untouched; an empty input gives an empty result.
        List<FansType> filterFansTypes = new ArrayList<>();
        for (FansType fansType : receivedFansTypes) {
            if (fansType.isShow()) {
                filterFansTypes.add(fansType);
            }
        }
        return filterFansTypes;
    }

    /**
     * 获取顾客信息
     */
    void fetchCustomers(int pageSize, List<SuoFenBean> suoFenBeans) {
        lockFansManager.requestMyCustomers(pageSize, suoFenBeans, new MyCustomerCallback2(this));
    }

    /**
     * 切换全选状态，并设置全选按钮的背景图
     *
     * @param clickView 全选按钮
     */
    private void toggleSelectAll(View clickView) {
        // Views that are not Buttons are ignored. For a Button, the adapter check marks,
        // allSelected, each FansType flag and the button look are all flipped together.
        if (clickView instanceof Button) {
            Button fansTypeAllButton = (Button) clickView;
            if (!allSelected) {
                // 未全选则选中
                fansTypeAdapter.setAllChecked(true);
                allSelected = true;
                setAllTypesSelected(true);
                setSelectAllPressed(fansTypeAllButton);
            } else {
                // 已全选则取消选中
                fansTypeAdapter.setAllChecked(false);
                allSelected = false;
                setAllTypesSelected(false);
                setSelectAllDefault(fansTypeAllButton);
            }
        }
    }

    /**
     * 提交选中的粉丝类型标签
     *
     * @param selectedFansTypes 粉丝类型集合
     */
    private void submitSelectedTypes(List<FansType> selectedFansTypes) {
        lockFansManager.requestSuofenCustomers(selectedFansTypes, new CustomerListCallback(this));
    }

    /**
     * 设置单元列表类型是否选中，由按钮触发
     *
     * @param isAllSelected 是否全选
     */
    private void setAllTypesSelected(boolean isAllSelected) {
        // Updates the same list that initViews handed to the adapter. countSelectedTypes reads the
        // adapter's list back.
        for (FansType fansType : fansTypes) {
            fansType.setIsSelected(isAllSelected);
        }
    }

    /**
     * 设置按钮全选的背景为默认
     */
    private void setSelectAllDefault(View clickView) {
        // Also disables the catch button, so clearing select-all blocks catching until
        // updateCatchButtonState or a press enables it again.
        clickView.setBackgroundResource(R.drawable.btn_quanxuan_moren);
        allSelected = false;
        disableCatchButton();
    }

    /**
     * 在客户记录集合末尾添加一条“加载更多”记录
     *
     * @param customerRecords 未处理的客户记录集合
     */
    void addLoadingMoreItem(List<NewCustomer> customerRecords) {
        // Each call reuses the same newCustomer object and resets its title type and both name
        // fields to the loading-more text.
        newCustomer.setTitleType(0);
        newCustomer.setCustomerName(getString(R.string.lock_fans_loading_more));
        newCustomer.setInputName(getString(R.string.lock_fans_loading_more));
        customerRecords.add(newCustomer);
    }
    /**
     * 将后台返回的标签名转换为FansType，并在末尾追加“我的客户”类型
     *
     * @param suoFenBeans 后台定义的标签名
     *
     * @return the fans type
     */
    List<FansType> convertToFansTypes(List<SuoFenBean> suoFenBeans) {
        // A null input returns null rather than an empty list.
        if (suoFenBeans == null) {
            return null;
        }
        List<FansType> fansTypes = new ArrayList<>();
        for (SuoFenBean suoFenBean : suoFenBeans) {
            FansType fansType = new FansType();
            fansType.setTitleId(suoFenBean.getType());
            fansType.setTitleName(suoFenBean.getTitleName());
            fansTypes.add(fansType);
        }
        // The "my customer" type is always appended last with id 0. For example, two beans give
        // three types, and the third has id 0.
        FansType fansType = new FansType();
        fansType.setTitleId(0);
        fansType.setTitleName(getString(R.string.lock_fans_mycustomer));
        fansTypes.add(fansType);
        return fansTypes;
    }
    /**
     * 设置全选按钮为按下状态的样式
     */
    private void setSelectAllPressed(View clickView) {
        // Also enables the catch button, so selecting all always allows catching.
        clickView.setBackgroundResource(R.drawable.btn_quanxuan_dianji);
        allSelected = true;
        enableCatchButton();
    }


    /**
     * 设置点击事件
     */
    private void setClickListeners() {
        fansTypeAllButton.setOnClickListener(this);
        startCatchButton.setOnClickListener(this);
        fansTypeGrid.setOnItemClickListener(this);
        radarScanButton.setOnClickListener(this);
        promoteStallButton.setOnClickListener(this);
        promoteGoodsButton.setOnClickListener(this);
        footprintGuestButton.setOnClickListener(this);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // 顶部标题条
        titleBar = getTopBarHelper();
        titleBar.setTitle(getResources().getString(R.string.lock_fans_type));
        // 全选按钮
        fansTypeAllButton = (Button) findViewById(R.id.fans_type_all_btn);
        // 开始捕捉按钮
        startCatchButton = (Button) findViewById(R.id.fans_start_catch_btn);
        // 雷达扫店按钮
        radarScanButton = (Button) findViewById(R.id.radar_scan_btn);
        // 推广店铺按钮
        promoteStallButton = (Button) findViewById(R.id.promote_stall_btn);
        // 推广宝贝按钮
        promoteGoodsButton = (Button) findViewById(R.id.promote_goods_btn);
        // 访客足迹按钮
        footprintGuestButton = (Button) findViewById(R.id.footprint_guest_btn);

        // 从res的stringArray中获取粉丝类型
        fansTypes = new ArrayList<>();
        // Ids start at 1 (index + 1). For example, three strings give ids 1, 2 and 3, which differ
        // from the id 0 that convertToFansTypes uses for "my customer".
        String[] stringArray = getResources().getStringArray(R.array.fans_types);
        for (int index = 0; index < stringArray.length; index ++) {
            FansType fansType = new FansType();
            fansType.setTitleId(index + 1);
            fansType.setTitleName(stringArray[index]);
            fansTypes.add(fansType);
        }
        // 初始化粉丝类型列表适配器
        fansTypeAdapter = new FansTypeAdapter(this, this, fansTypes);
        // 粉丝类型网格视图
        fansTypeGrid = (GridView) findViewById(R.id.fans_type_gview);
        fansTypeGrid.setAdapter(fansTypeAdapter);
    }

    /**
     * 加载页面数据
     */
    final void loadData() {
        // 无网络则提示网络错误，有网络则加载数据
        if (!NetworkUtil.isConnected(this)) {
            // With no connection only the error view is shown and no request is made.
            stateView.showNetworkError();
        } else {
            // Only the empty-data check runs here. loadCounts and the type request are left for
            // other code to trigger.
            lockFansManager.isSuofenDataEmpty(new SwitchStatusCallback(this));
        }
    }

    /**
     * 请求粉丝类型数据
     */
    final void loadCounts() {
        lockFansManager.requestFansTypes(new FansTypeCallback(this));
    }

    /**
     * 启用抓粉按钮，设置为可点击状态
     */
    private void enableCatchButton() {
        // Only the background and the flag change. The button stays clickable, and onClick reads
        // catchEnabled to refuse with a toast.
        startCatchButton.setBackgroundResource(R.drawable.btn_buzhuo_dianji);
        catchEnabled = true;
    }

    /**
     * 禁用抓粉按钮，设置为不可点击状态
     */
    private void disableCatchButton() {
        startCatchButton.setBackgroundResource(R.drawable.btn_buzhuo_moren);
        catchEnabled = false;
    }
    /**
     * 根据选中数量更新全选按钮状态
     */
    public void updateSelectAllButton() {
        if (fansTypes != null) {
            // An empty list counts as all selected (0 == 0), which shows the pressed look and
            // enables catching.
            if (fansTypes.size() == countSelectedTypes()) {
                setSelectAllPressed(fansTypeAllButton);
            } else {
                setSelectAllDefault(fansTypeAllButton);
            }
        }
    }

    /**
     * 检测抓粉按钮可用状态
     */
    public void updateCatchButtonState() {
        if (fansTypes != null) {
            // Runs after updateSelectAllButton in onItemClick and has the final say on the catch
            // button.
            if (countSelectedTypes() == 0) {
                disableCatchButton();
            } else {
                enableCatchButton();
            }
        }
    }


    /**
     * 统计用户选择的粉丝类型数
     *
     * @return the int
     */
    public int countSelectedTypes() {
        // Reads the adapter's list rather than the field. A null list counts as zero selected.
        List<FansType> fansTypes = fansTypeAdapter.getFansTypes();
        int selectCount = 0;
        if (fansTypes != null) {
            for (FansType fansType : fansTypes) {
                if (fansType.isSelected()) {
                    selectCount ++;
                }
            }
        }
        return selectCount;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fans_type_all_btn:
                // 切换全选状态
                toggleSelectAll(v);
                break;
            case R.id.fans_start_catch_btn:
                // 提交选中的粉丝类型
                if (!catchEnabled) {
                    ToastUtil.show(this, getString(R.string.lock_fans_start_catch_unable));
                    break;
                }
                progressDialog = CustomProgressDialog.create(this, getString(R.string.lock_fans_warm_prompt),
                        getString(R.string.lock_fans_loading_data));
                progressDialog.show();
                // Selected types are collected in grid order from fansTypes and submitted together
                // through CustomerListCallback.
                List<FansType> selectedFansTypes = new ArrayList<>();
                for (int index = 0; index < fansTypes.size(); index ++) {
                    FansType fansType = fansTypes.get(index);
                    if (fansType.isSelected()) {
                        selectedFansTypes.add(fansType);
                    }
                }
                submitSelectedTypes(selectedFansTypes);
                break;
            case R.id.radar_scan_btn:// 雷达扫店
                // Navigation happens only when isDenied returns false. If a scan has
                // already started, scanRestored is set before opening the scan screen directly.
                // Otherwise the first page opens.
                if (!PermissionChecker.getInstance((Context) this).isDenied(this)) {
                    if (RadarFirstPageActivity.scanStarted) {
                        RadarFirstPageActivity.scanRestored = true;
                        startActivity(new Intent(LockFansTypeActivity.this,
                                RadarScanActivity.class));
                    } else {
                        startActivity(new Intent(LockFansTypeActivity.this,
                                RadarFirstPageActivity.class));
                    }
                }
                break;
            case R.id.promote_stall_btn:// 推广店铺
                startActivity(new Intent(LockFansTypeActivity.this,
                        SpreadShopActivity.class));
                break;
            case R.id.promote_goods_btn:// 推广宝贝
                startActivity(new Intent(LockFansTypeActivity.this,
                        ShareStylesActivity.class));
                break;
            case R.id.footprint_guest_btn:// 访客足迹
                startActivity(new Intent(LockFansTypeActivity.this,
                        CustomerFootprintActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lockFansManager = new SuofenApi(this);
        // The StateView is built before setContentView because the content view is the one it
        // creates around the type layout.
        stateView = new StateViewFactory(this).setLayouts(R.layout.fragment_no_new_customer, R.layout.fragment_network_exception);
        stateView.setReloadListener(new TypeViewListener(this));
        setContentView(stateView.createView(R.layout.fragment_lock_fans_type));
        // initViews must run before setClickListeners, which attaches listeners to the buttons and
        // grid it finds. loadData runs last, once the views exist.
        initViews();
        setClickListeners();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the API helper when the screen is destroyed.
        if (lockFansManager != null) {
            lockFansManager.release();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        boolean isSelected;
        // The position indexes fansTypes directly, which assumes the grid shows that list in the
        // same order.
        FansType fansType = fansTypes.get(position);
        View switchCheckbox = view.findViewById(R.id.fans_type_customer_checkbox);
        // When the row has no CheckBox the type's flag is left unchanged, but both buttons are
        // still refreshed below.
        if (switchCheckbox instanceof CheckBox) {
            CheckBox checkBox = (CheckBox) switchCheckbox;
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
                isSelected = false;
            } else {
                checkBox.setChecked(true);
                isSelected = true;
            }
            fansType.setIsSelected(isSelected);
        }
        // The order matters: updateSelectAllButton may disable the catch button through
        // setSelectAllDefault, and updateCatchButtonState then re-enables it if any type is still
        // selected.
        updateSelectAllButton();
        updateCatchButtonState();
    }
}
