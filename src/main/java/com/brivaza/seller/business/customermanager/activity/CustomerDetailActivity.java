/*
 * Shows one customer's details, fetched by the customerid intent extra through CustomerRequests,
 * and lets the seller edit the record, change the grade, pick tags, open purchase records or start
 * a chat. loadCustomer shows the page loader and starts the request. showCustomer fills every view
 * from the customer field and ends by requesting the grade list that createGradePicker turns into
 * a wheel picker. Screens launched from onClick come back through onActivityResult, keyed by the
 * request codes used there, and either replace the customer, reload it or swap the tag list. The
 * activity result is set to RESULT_OK on back and after edits.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.easesdk.IM.view.ChatProgressDialog;
import com.brivaza.easesdk.sdk.constant.ChatConstants;
import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.customermanager.customer.CustomerRequests;
import com.brivaza.seller.business.login.api.ImUserApi;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.common.dialog.SingleWheelDialog2;
import com.brivaza.seller.config.AppConstants;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.model.customermanager.Customer.ExtraRegion;
import com.brivaza.seller.model.customermanager.Customer.UserTag;
import com.brivaza.seller.model.customermanager.CustomerManager;
import com.brivaza.seller.model.customermanager.Grade;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.umeng.analytics.PageAnalytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 客户详情界面
 */
@PageAnalytics
public class CustomerDetailActivity extends BaseActivity implements View.OnClickListener {

    private TopBarHelper topBar = null;
    private CustomerRequests customerService = null;
    /**
     * Starts null; showCustomer does nothing while it is null, and onActivityResult replaces it
     * with the record returned by the edit screen.
     */
    Customer customer = null;
    private ImageView portraitView = null;
    private TextView nameView = null;
    private LinearLayout otherPhoneLayout = null;
    private LinearLayout otherAddressLayout = null;
    TextView gradeView = null;
    private TextView purchaseRecordView = null;
    private TextView tagContainerView = null;
    private ImUserApi imClient;
    private CustomerManager customerManager;
    /**
     * Tag list shown in tagContainerView; taken from the customer in showCustomer, then cleared
     * and refilled in place when the tag screen returns, and passed to that screen by onClick.
     */
    private List<UserTag> tags;
    /** 客户ID */
    private int customerId;
    /** 分组Id */
    int gradeLevelId;
    /** uid */
    int userId;
    /** 等级选择对话框 */
    SingleWheelDialog2<Grade> gradePicker = null;
    /**
     * Filled by the grade request; createGradePicker builds a picker only when this is non-empty,
     * and findCurrentGradeIndex searches it for the current level id.
     */
    List<Grade> grades = new ArrayList<Grade>();
    private CheckBox autoGroupCheckBox = null;
    private View phoneDivider;
    LoadingView2 pageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        
        // The loader wraps the activity layout, so setContentView receives the view the loader
        // creates rather than the raw layout.
        pageLoader = new PageLayoutBuilder(this).build();
        pageLoader.setReloadListener(new RefreshListener(this));
        setContentView(pageLoader.createContentView(R.layout.activity_customer_detail));

        customerService = new CustomerRequests(this);
        imClient = new ImUserApi(getApplicationContext());
        topBar = getTopBarHelper();
        topBar.setTitle("客户详情");
        // The right-hand edit text is routed to onClick, where its id opens the edit screen.
        View rightView = LayoutInflater.from(this).inflate(R.layout.topbar_right_textview, null);
        TextView rightTextView = (TextView) rightView.findViewById(R.id.topbar_right_textview);
        rightTextView.setText("编辑");
        rightTextView.setOnClickListener(this);
        topBar.setRightView(rightView);

        bindViews();
        // A missing extra yields 0, which is still sent to getCustomerInfo.
        customerId = getIntent().getIntExtra("customerid", 0);
        // bindViews runs before loading so the view fields exist before anything is written into
        // them.
        loadCustomer();
    }

    /**
     * 添加电话布局
     * @param phoneNamePhone 电话名字
     * @param number 电话号码
     */
    private void addPhoneView(String phoneNamePhone, final String number) {
        // Shows the divider on each added row; nothing in this class hides it again.
        phoneDivider.setVisibility(View.VISIBLE);
        View phoneView = View.inflate(this, R.layout.item_customer_detail_other_phonenumber, null);
        ((TextView)phoneView.findViewById(R.id.customer_detail_phone_name)).setText(phoneNamePhone);
        ((TextView)phoneView.findViewById(R.id.customer_detail_phone_number)).setText(number);
        ((ImageView)phoneView.findViewById(R.id.customer_detail_otherphone_send_message)).setOnClickListener(new SendSmsClickListener(this, number));
        ((ImageView)phoneView.findViewById(R.id.customer_detail_otherphone_call)).setOnClickListener(new PhoneCallClickListener(this, number));
        // Appending at the child count keeps rows in call order: bound mobile, contact phone, then
        // the extra phones.
        otherPhoneLayout.addView(phoneView, otherPhoneLayout.getChildCount());
    }

    /**
     * 添加地址布局
     * @param addressName 地址名字
     * @param addressString 地址
     */
    private void addAddressView(String addressName, String addressString){
        phoneDivider.setVisibility(View.VISIBLE);
        View addressView = View.inflate(this, R.layout.item_customer_detail_other_address, null);
        ((TextView)addressView.findViewById(R.id.other_address_name)).setText(addressName);
        ((TextView)addressView.findViewById(R.id.other_address_content)).setText(addressString);
        otherAddressLayout.addView(addressView, otherAddressLayout.getChildCount());
    }

    /**
     * 绑定Views
     */
    private void bindViews() {
        portraitView = (ImageView) findViewById(R.id.customer_detail_img);
        nameView = (TextView) findViewById(R.id.customer_detail_name);
        otherPhoneLayout = (LinearLayout) findViewById(R.id.customer_detail_otherphone_layout);
        otherAddressLayout = (LinearLayout) findViewById(R.id.customer_detail_otheraddress_layout);
        purchaseRecordView = (TextView) findViewById(R.id.customer_detail_purchase_record);
        gradeView = (TextView) findViewById(R.id.customer_detail_grade);
        tagContainerView = (TextView) findViewById(R.id.customer_detail_tag_container);
        findViewById(R.id.customer_contact_grade_layout).setOnClickListener(this);
        findViewById(R.id.customer_detail_sendmsg).setOnClickListener(this);
        findViewById(R.id.custom_contact_tag_layout).setOnClickListener(this);
        autoGroupCheckBox = (CheckBox) findViewById(R.id.custom_contact_auto_group);
        findViewById(R.id.customer_detail_purchase_layout).setOnClickListener(this);
        phoneDivider = findViewById(R.id.customer_detail_divider_phone);
    }

    /**
     * Fills the screen from customer. Each call first clears the phone and address containers, so
     * it can run again after an edit without duplicating rows.
     */
    final void showCustomer() {
        if (null == customer) {
            return;
        }

        // userId is read first because it gates the auto-group checkbox, the level icon, the
        // bottom layout's visibility and the chat button in onClick; 0 means an offline customer,
        // per the message onClick shows when chatting is refused.
        userId = customer.getUserId();
        if (userId > 0) {
            // The box is checked for any state other than AUTO_GROUP_CLOSE. It is set before the
            // listener is attached, so on the first display this initial state does not reach
            // AutoGroupCheckListener.
            autoGroupCheckBox.setChecked(!(customer.getOpenAutoGroup() == Customer.AUTO_GROUP_CLOSE));
            autoGroupCheckBox.setOnCheckedChangeListener(new AutoGroupCheckListener(this));
        }

        // 头像
        ImageLoader2.displayRoundImage(customer.getPortrait(), portraitView,
                (portraitView.getLayoutParams().width / 5), R.drawable.ic_error);

        // 名字
        String customerName = customer.getCustomerName();
        // An empty customer name shows only the nickname. When both are present, they are merged
        // through the customer_detail_name string and colored with textColor_3. When there is only
        // a name, it is shown alone.
        if (customerName.length() == 0) {
            nameView.setText(customer.getNickName());
        } else {
            if (customer.getNickName().length() > 0) {
                String nameText = getString(R.string.customer_detail_name, customerName, customer.getNickName());
                nameView.setText(TextColorUtil.colorize(nameText, this, new int[]{R.color.textColor_3}));
            } else {
                nameView.setText(customerName);
            }
        }

        // 来源
        TextView sourceView = (TextView) findViewById(R.id.customer_detail_come_from);
        sourceView.setText(getString(R.string.customer_source, customer.getCustomerSource()));

        // 等级
        ImageView levelView = (ImageView) findViewById(R.id.customer_detail_user_level);
        if (userId > 0) {
            // Registered users get an icon level from getSizeTier of their user level; offline
            // customers get a fixed AppConstants value.
            levelView.setImageLevel(AppConstants.getSizeTier(customer.getUserLevel()));
        } else {
            levelView.setImageLevel(AppConstants.screenDensity);
        }

        // 电话号码
        otherPhoneLayout.removeAllViews();

        // 客户电话
        String customerPhone = customer.getBindingMobile();
        // The bound mobile and the contact phone each add a row only when non-empty.
        if (!TextUtils.isEmpty(customerPhone)) {
            addPhoneView("客户电话", customerPhone);
        }

        // 联系电话
        String contactPhone = customer.getContactPhone();
        if (!TextUtils.isEmpty(contactPhone)) {
            addPhoneView("联系电话", contactPhone);
        }

        // 其他电话
        List<String> otherPhoneList = customer.getOtherPhone();
        if (otherPhoneList != null){
            // The i<2 bound caps the extra phones at two: a list of five adds only the first two,
            // and a null list adds none.
            for(int i=0; i<otherPhoneList.size() && i<2; i++){
                addPhoneView("联系电话", otherPhoneList.get(i));
            }
        }

        // 店铺地址
        otherAddressLayout.removeAllViews();
        String storeAddress = customer.getStoreAddress();
        if (!TextUtils.isEmpty(storeAddress)){
            addAddressView("店铺地址", storeAddress);
        }

        // 客户地址
        String customerAddress = (customer.getRegionName() + " " + customer.getAddress()).trim();
        // Region and address are joined by a space and trimmed, so if both are empty the result is
        // empty and no row is added; region "A" with an empty address gives "A".
        if (customerAddress.length() > 0){
            addAddressView("客户地址", customerAddress);
        }

        // 其他客户地址
        List<ExtraRegion> extraRegions = customer.getAddressExtras();
        if (extraRegions != null){
            ExtraRegion region;
            // Extra addresses are capped at two, like the extra phones.
            for(int i=0; i<extraRegions.size() && i<2; i++){
                region = extraRegions.get(i);
                customerAddress = region.getRegionName() + " " + region.getAddress();
                addAddressView("客户地址", customerAddress);
            }
        }

        // 等级
        gradeLevelId = customer.getLevelId();
        // The grade name is looked up by id in local SellerDao storage, not from the customer
        // record.
        gradeView.setText(SellerDao.getGradeName(gradeLevelId));

        showPurchaseRecord();

        // 标签
        tags = customer.getTagList();
        if (tags != null) {
            // The manager is created only when the customer has a tag list; onActivityResult
            // creates one itself if this never ran.
            customerManager = new CustomerManager(CustomerDetailActivity.this);
            tagContainerView.setText(customerManager.tagListToString(tags));
        }

        // Uid为0时隐藏该布局，否则根据自动分组状态显示自动分组布局
        if (userId == 0) {
            // An offline customer hides the whole block. Otherwise the auto-group layout is shown
            // only for AUTO_GROUP_OPEN.
            findViewById(R.id.customer_detail_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.customer_detail_auto_group_layout).setVisibility(
                    (customer.getOpenAutoGroup() == Customer.AUTO_GROUP_OPEN) ? View.VISIBLE : View.GONE);
        }
        // Every display requests the grade list again, which is what the picker is later built
        // from.
        loadGrades();
    }

    private void showPurchaseRecord() {
        // The count is a string, and exactly "0" shows the no-record text. Otherwise count "3"
        // with price 12.5 gives "共3笔交易 ￥12.50".
        if ("0".equals(customer.getPurchaseRecordsNum())) {
            purchaseRecordView.setText("未添加记录");
            return;
        }
        String times = "共" + customer.getPurchaseRecordsNum() + "笔交易";
        String sum = "￥" + String.format("%.2f", customer.getPurchaseRecordsPrice());
        purchaseRecordView.setText(times + " " + sum);
    }

    final void loadCustomer() {
        // The loading state comes up before the request; this same method serves the
        // purchase-record return.
        pageLoader.showLoading();
        customerService.getCustomerInfo(customerId, new LoadCustomerCallback(this));
    }

    private void loadGrades() {
        customerService.getGroupSettings(new LoadGradesCallback(this));
    }

    /**
     * Builds, stores and returns the picker only when grades is non-empty. Otherwise it returns
     * null and leaves gradePicker unchanged, so onClick keeps showing its toast while the field is
     * still null.
     */
    final SingleWheelDialog2<Grade> createGradePicker() {
        if (grades.size() > 0) {
            return (gradePicker = new SingleWheelDialog2<Grade>(this).setTitleText("选择等级")
                    .setItems(grades).setCallback(new GradeSelectListener(this)));
        }
        return null;
    }

    /**
     * Linear search for the grade whose level id matches gradeLevelId, returning its index or -1
     * when none matches; level ids [5,7,9] with gradeLevelId 7 give 1.
     */
    private int findCurrentGradeIndex() {
        int gNum = grades.size();
        for (int i = 0; i < gNum; ++i) {
            if (grades.get(i).getLevelId() == gradeLevelId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onBackPressed() {
        // The caller receives RESULT_OK on every back press, whether or not anything changed.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
    
    protected void addBackButton(){
    	customer.getOpenAutoGroup();
    	// Sends the customer's current auto-group flag for customerId, with RefreshStringCallback
    	// handling the response.
    	customerService.autoCustomerGroup(new RefreshStringCallback(this), customerId, customer.getOpenAutoGroup());
    }

    protected void updateGrade() {
        // gradeLevelId must already hold the chosen grade when this runs; it is sent for
        // customerId.
        customerService.setCustomerLevel(new UpdateStringCallback(this), customerId, gradeLevelId);
    }

    protected void notifyCustomerChanged() {
        // Saving runs on a new thread, and both broadcasts go out without waiting for it. The
        // grade broadcast matches the action CustomerGradeActivity registers for.
        new Thread(new SaveDetailTask(this)).start();
        sendBroadcast(new Intent("com.brivaza.seller.receiver.action.update.customer.data"));
        sendBroadcast(new Intent("com.brivaza.seller.receiver.action.update.grade.data"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; a child screen that ends any other way leaves this
        // screen as it is.
        if (resultCode == RESULT_OK){
            if (requestCode == 290){
                //由编辑联系人页返回
                String state = data.getStringExtra("edit_state");
                // A "deleted" state is passed back to the caller and this screen closes, since the
                // shown customer was deleted.
                if (state != null && state.equals("deleted")) {
                    setResult(RESULT_OK, new Intent().putExtra("edit_state", "deleted"));
                    finish();
                } else {
                    // Otherwise the edited customer comes back in the result and is shown
                    // directly, with no new request.
                    customer = (Customer) data.getSerializableExtra("customer");
                    showCustomer();
                    setResult(RESULT_OK);
                }
            } else if (requestCode == 345){
                //由采购记录页返回
                loadCustomer();
            } else if (requestCode == 312) {
                // 标签页返回
                List<UserTag> taglist = (List<UserTag>) data.getSerializableExtra("taglist");
                // tags and customerManager are still null when the customer had no tag list, so
                // both are created before use.
                if (tags == null) {
                    tags = new ArrayList<UserTag>();
                }
                if (customerManager == null) {
                    customerManager = new CustomerManager(CustomerDetailActivity.this);
                }
                // Cleared and refilled in place, keeping the list object that onClick hands to the
                // tag screen.
                tags.clear();
                tags.addAll(taglist);
                tagContainerView.setText(customerManager.tagListToString(tags) + " ");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests started through customerService once the activity is destroyed.
        customerService.cancelAll();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.customer_contact_grade_layout: {
                if (gradePicker != null) {
                    // Level 0 selects the first item. Otherwise the matching index is used, which
                    // is -1 when the current grade is not in grades.
                    int currentIndex = gradeLevelId == 0 ? 0 : findCurrentGradeIndex();
                    gradePicker.setCurrentItem(currentIndex);
                    gradePicker.show();
                } else {
                    showLongToast("初始化等级列表失败,请到客户管理加载等级后再选择等级!");
                }
                break;
            }
            case R.id.customer_detail_sendmsg: {
                if (userId != 0) {
                    // A non-cancelable progress dialog covers the user lookup and is handed to
                    // ChatStartCallback together with this activity.
                    final ChatProgressDialog progressDialog = new ChatProgressDialog(this);
                    progressDialog.setStyle(0);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("连接客户中...");
                    progressDialog.show();
                    // The numeric uid is turned into a string by concatenation before the lookup.
                    imClient.fetchUserInfo("" + userId, ChatConstants.chatType, new ChatStartCallback(this, progressDialog));
                } else {
                    showLongToast("您的客户为线下用户，不支持对其发送消息!");
                }
                break;
            }
            case R.id.topbar_right_textview: { // 编辑客户按钮
                Intent intent = new Intent(this, CustomAddContactActivity.class);
                intent.putExtra("improve_customer_info_ornot", false);
                intent.putExtra("customerid", customerId);
                intent.putExtra("customer", customer);
                intent.putExtra("addtype", "1");
                // The result comes back through the 290 branch of onActivityResult.
                startActivityForResult(intent, 290);
                break;
            }
            case R.id.custom_contact_tag_layout: // 进入到选择标签界面
                Intent intent = new Intent(this, SelectTagActivity.class);
                intent.putExtra("mCustomerId", customerId);
                // Falls back to uid 0 when no customer is loaded yet; tags may also still be null
                // at this point.
                intent.putExtra("uid", customer != null ? customer.getUserId() : 0);
                intent.putExtra("taglist", (Serializable) tags);
                startActivityForResult(intent, 312);
                break;

            case R.id.customer_detail_purchase_layout: // 进入到采购记录界面
                Intent i = new Intent(this, PurchaseRecordActivity.class);
                i.putExtra("customerid", customerId);
                // Coming back with RESULT_OK reloads the whole customer through the 345 branch.
                startActivityForResult(i, 345);
                break;
        }
    }
}
