/*
 * Shows one customer's details and lets the seller edit them. onCreate reads the customer id from
 * the launching intent, and loadCustomer requests the record through CustomerApi. bindCustomer
 * then fills the name, level, phone rows, address rows, grade, purchase summary and tags from the
 * customer field, and asks again for the grade list that buildGradeDialog turns into the picker
 * behind the grade row. The edit, tag and purchase screens are started for a result with request
 * codes 290, 312 and 345. onActivityResult routes each of those codes back into a rebind, a tag
 * refresh or a full reload. Server replies and user choices go to listener and callback objects
 * that are each constructed with this activity.
 */
package com.brivaza.seller.ui.activity.customermanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.UserLevels;
import com.brivaza.seller.api.CustomerApi;
import com.brivaza.seller.db.CustomerDao;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.model.customermanager.CustomerManager;
import com.brivaza.seller.model.customermanager.Grade;
import com.brivaza.seller.ui.dialog.OptionPickerDialog;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.chat.ChatOneToOneActivity;
import com.brivaza.lib.util.SpanUtils;
import com.brivaza.sellerbuyer.ui.PageLayout;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.umeng.analytics.PageAnalytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@PageAnalytics
public class CustomerDetailActivity extends BaseActivity implements View.OnClickListener
{
    private TitleBar topBar = null;
    private CustomerApi customerApi = null;
    /**
     * Current customer record. bindCustomer does nothing while it is null, and it is replaced by
     * the edited copy when the edit screen returns under request code 290.
     */
    Customer customer = null;
    /**
     * Read from the launching intent under "customerid", and 0 when the extra is absent. Every
     * server call and every started screen uses this id.
     */
    private int customerId;
    /**
     * Copied from the customer in bindCustomer. A value of 0 marks an offline customer: messaging
     * is refused, the level image falls back to the default and the detail section is hidden.
     */
    private int userId;

    private ImageView portrait = null;
    private TextView nameView = null;
    private LinearLayout otherPhoneLayout = null;
    private LinearLayout otherAddressLayout = null;
    TextView gradeView = null;
    private TextView purchaseRecordView = null;
    private TextView tagView = null;
    /**
     * Tags currently shown. It may be null until the customer or the tag screen supplies a list,
     * and it is passed to the tag screen as it is.
     */
    private List<Customer.UserTag> tagList;
    private CustomerManager customerManager;
    /**
     * Assigned only by buildGradeDialog. While it stays null, tapping the grade row shows a toast
     * instead of the picker.
     */
    OptionPickerDialog<Grade> gradeDialog = null;
    /**
     * Level id of the customer's grade, read from the customer in bindCustomer and sent by
     * changeGrade. A value of 0 makes the picker preselect its first item.
     */
    int gradeLevelId;

    /**
     * Source list for the grade picker. buildGradeDialog reads it, so it has to be filled before
     * that call.
     */
    List<Grade> grades = new ArrayList<Grade>();
    PageLayout pageLayout;
    private CheckBox autoGroupCheck = null;
    private View divider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page layout wraps the inflated content, so loadCustomer can show its loading state
        // over the whole page.
        pageLayout = new PageLayoutBuilder(this).build();
        pageLayout.setPageListener(new PageListener(this));
        setContentView(pageLayout.inflate(R.layout.activity_customer_detail));
        customerApi = new CustomerApi(this);


        topBar = getTitleBar();
        topBar.setTitle("");
        LayoutInflater inflater = LayoutInflater.from(this);
        View menu = inflater.inflate(R.layout.topbar_right_textview, null);
        TextView editTv = (TextView) menu.findViewById(R.id.topbar_right_textview);
        editTv.setText("");
        // Clicks on this title bar text arrive in onClick under topbar_right_textview and open the
        // edit screen.
        editTv.setOnClickListener(this);

        topBar.addRightView(menu);

        portrait = (ImageView)findViewById(R.id.customer_detail_img);
        nameView = (TextView)findViewById(R.id.customer_detail_name);
        otherPhoneLayout = (LinearLayout)findViewById(R.id.customer_detail_otherphone_layout);
        otherAddressLayout = (LinearLayout)findViewById(R.id.customer_detail_otheraddress_layout);
        purchaseRecordView = (TextView)findViewById(R.id.customer_detail_purchase_record);
        gradeView = (TextView)findViewById(R.id.customer_detail_grade);
        tagView = (TextView)findViewById(R.id.customer_detail_tag_container);

        findViewById(R.id.customer_contact_grade_layout).setOnClickListener(this);
        findViewById(R.id.customer_detail_sendmsg).setOnClickListener(this);
        findViewById(R.id.custom_contact_tag_layout).setOnClickListener(this);
        autoGroupCheck = (CheckBox) findViewById(R.id.custom_contact_auto_group);
        findViewById(R.id.customer_detail_purchase_layout).setOnClickListener(this);
        divider = findViewById(R.id.customer_detail_divider_phone);

        customerId = getIntent().getIntExtra("customerid", 0);
        loadCustomer();
    }

    /**
     * Shows the loading state first, then requests the record, with the reply going to a
     * LoadCallback. It runs on start and again whenever the purchase record screen returns.
     */
    final void loadCustomer() {
        pageLayout.showLoading();
        customerApi.loadCustomer(customerId, new LoadCallback(this));
    }
    /**
     * Appends one phone row at the end of the phone list, with its message and call buttons bound
     * to that number. The shared divider becomes visible whenever any phone or address row is
     * added.
     */
    private void addPhoneView(String phoneTag, String phoneNumber){
        divider.setVisibility(View.VISIBLE);
        View view = View.inflate(this, R.layout.item_customer_detail_other_phonenumber, null);
        TextView tag = (TextView) view.findViewById(R.id.customer_detail_phone_name);
        tag.setText(phoneTag);
        TextView number = (TextView) view.findViewById(R.id.customer_detail_phone_number);
        number.setText(phoneNumber);
        ImageView sendMsm = (ImageView) view.findViewById(R.id.customer_detail_otherphone_send_message);
        sendMsm.setOnClickListener(new PhoneMessageListener(this, phoneNumber));
        ImageView call = (ImageView) view.findViewById(R.id.customer_detail_otherphone_call);
        call.setOnClickListener(new PhoneCallListener(this, phoneNumber));
        otherPhoneLayout.addView(view, otherPhoneLayout.getChildCount());
    }

    /**
     * Appends an address row at the end of the address list in the same way as addPhoneView, but
     * the row has no buttons.
     */
    private void addAddressView(String nameString, String address){
        divider.setVisibility(View.VISIBLE);
        View view = View.inflate(this, R.layout.item_customer_detail_other_address, null);
        TextView tag = (TextView)view.findViewById(R.id.other_address_name);
        tag.setText(nameString);
        TextView content = (TextView) view.findViewById(R.id.other_address_content);
        content.setText(address);
        otherAddressLayout.addView(view, otherAddressLayout.getChildCount());
    }

    /**
     * 构造等级选择Dialog，没有等级时返回null
     */
    static OptionPickerDialog<Grade> buildGradeDialog(CustomerDetailActivity activity) {
        OptionPickerDialog<Grade> dialog;
        // With an empty grade list, activity.gradeDialog is left as it was, so a dialog built
        // earlier stays in place.
        if (activity.grades.size() > 0) {
            dialog = new OptionPickerDialog<Grade>(activity).setTitle("").setItems(activity.grades)
                    .setOnItemSelectedListener(new GradeSelectListener(activity));
            activity.gradeDialog = dialog;
        } else {
            dialog = null;
        }
        return dialog;
    }

    /**
     * Fills the views from the customer field and can run again after an edit. The phone and
     * address lists are cleared before rows are added, so rebinding replaces rows rather than
     * adding to them. It ends by requesting the grade list again.
     */
    final void bindCustomer()
    {
        if (customer != null) {
            userId = customer.getUserId();
            if (userId > 0) {
                // The box is checked when the auto-group flag is anything but 1. The listener is
                // attached after setChecked, so on the first bind this programmatic state does not
                // reach it.
                autoGroupCheck.setChecked(customer
                        .getOpenAutoGroup() != 1);
                autoGroupCheck
                        .setOnCheckedChangeListener(new AutoGroupCheckListener(
                                this));
            }

            // 头像
            ImageLoader2.displayImage(customer.getPortrait(), portrait, portrait.getLayoutParams().width / 5, R.drawable.ic_error);
            // 用户名
            final String displayName = customer.getCustomerName();
            // With no customer name, the nickname is shown; with both names, a formatted string
            // combines them; with only a customer name, that name is shown. Both getters are
            // dereferenced here, so neither may return null.
            if (displayName.length() == 0) {
                nameView.setText(customer.getNickName());
            } else  if (customer.getNickName().length() > 0){
                String string = getString(R.string.customer_detail_name,  displayName, customer.getNickName());
                nameView.setText(SpanUtils.buildSpans(string, this,
                        new int[]{}));

            }else{
                nameView.setText(displayName);
            }

            ((TextView)findViewById(R.id.customer_detail_come_from)).setText(getString(R.string.customer_source, customer.getCustomerSource()));
            // 用户等级
            ImageView level = (ImageView)findViewById(R.id.customer_detail_user_level);
            // Only registered users (userId > 0) map their level to an image level; everyone else
            // gets the default level image.
            if (userId > 0) {
                level.setImageLevel(UserLevels.toImageLevel(customer.getUserLevel()));
            } else {
                level.setImageLevel(UserLevels.DEFAULT_LEVEL_IMAGE);
            }
            // Cleared first so that a rebind does not duplicate rows.
            otherPhoneLayout.removeAllViews();
            String bindPhone = customer.getBindingMobile();
            if (!TextUtils.isEmpty(bindPhone)) {
                addPhoneView("", bindPhone);
            }
            String msg = customer.getContactPhone();
            if (!TextUtils.isEmpty(msg)) {
                addPhoneView("", msg);
            }
            List<String> others = customer.getOtherPhone();
            // Example: with five other numbers, the loop stops at i == 2, so only the first two
            // are added after the binding number and the contact number.
            if (others != null) {
                // 最多显示2个
                for (int i = 0, size = others.size(); (i < size)
                        && (i < 2); i++) {
                    addPhoneView("", others.get(i));
                }
            }
            otherAddressLayout.removeAllViews();
            String adress = customer.getStoreAddress();
            if (!TextUtils.isEmpty(adress)) {
                addAddressView("",  adress);
            }
            // Region and address are joined with one space and trimmed. For example, an empty
            // region and an empty address give " ", which trims to "" and is skipped.
            String addr = new StringBuilder().append(customer.getRegionName())
                    .append(" ").append(customer.getAddress()).toString()
                    .trim();
            // 有一个非空就添加！
            if (addr.length() > 0) {
                addAddressView("", addr);// 客户地址
            }
            List<Customer.ExtraRegion> extraRegions = customer.getAddressExtras();
            if (extraRegions != null) {
                // At most the first two extra addresses are added. Unlike the main address, these
                // joined strings are not trimmed.
                for (int i = 0, size = extraRegions.size(); (i < size)
                        && (i < 2); i++) {
                    Customer.ExtraRegion extra = extraRegions.get(i);
                    addAddressView("", new StringBuilder().append(extra.getRegionName())
                            .append(" ").append(extra.getAddress()).toString());
                }
            }

            gradeLevelId = customer.getLevelId();
            // The level name is looked up from the level id through CustomerDao.
            gradeView.setText(CustomerDao.getLevelName(gradeLevelId));

            // 购买记录
            if ("0".equals(customer.getPurchaseRecordsNum())) {
                // Only a count of exactly "0" clears the text. The count is compared as a string,
                // so a null count falls into the else branch.
                purchaseRecordView.setText("");
            } else {
                String pcount = ""
                        + customer.getPurchaseRecordsNum() + "";
                String pprice = "" + String.format("",
                        customer.getPurchaseRecordsPrice());
                purchaseRecordView.setText(new StringBuilder().append(pcount)
                        .append(" ").append(pprice).toString());
            }
            // 标签
            tagList = customer.getTagList();
            // When the customer has no tag list, the tag text keeps whatever it showed before.
            if (tagList != null) {
                customerManager = new CustomerManager(this);

                tagView.setText(customerManager.tagListToString(tagList));
            }
            // Offline customers (userId 0) lose the whole detail section. For other customers, the
            // auto-group row is visible only while the flag equals 0.
            if (userId == 0) {
                findViewById(R.id.customer_detail_layout).setVisibility(
                        View.GONE);
            } else {
                findViewById(R.id.customer_detail_auto_group_layout)
                        .setVisibility(customer.getOpenAutoGroup() != 0 ? View.GONE : View.VISIBLE);
            }
            // 加载等级列表并更新
            customerApi.loadGradeList(new GradeLoadCallback(this));

        }
    }

    /**
     * Sends the customer's current auto-group flag for customerId to the server, with the reply
     * going to an AutoGroupCallback. Needs customer to be non-null.
     */
    protected final void addLeftBackButton() {

        customer.getOpenAutoGroup();

        customerApi.setAutoGroup(new AutoGroupCallback(this),
                customerId, customer.getOpenAutoGroup());

    }

    /**
     * 等级改变服务器操作
     */
    protected final void changeGrade() {
        // Sends whatever gradeLevelId holds at call time, so the new level must already be stored
        // there.
        customerApi.changeGrade(new GradeChangeCallback(this), customerId, gradeLevelId);
    }
    /**
     * Starts the background UpdateThread and then sends both broadcasts at once. start() does not
     * wait for the thread, so receivers may run before the thread finishes.
     */
    protected final void notifyDataUpdated() {

        // 异步同步数据
        new Thread(new UpdateThread(this)).start();
        // 通知分组数据更新
        sendBroadcast(new Intent("com.brivaza.seller.receiver.action.update.customer.data"));
        sendBroadcast(new Intent("com.brivaza.seller.receiver.action.update.grade.data"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK replies are handled; a cancelled child screen changes nothing.
        if (resultCode == RESULT_OK) {
            // 290 matches the edit screen opened from the title bar button in onClick.
            if (requestCode == 290) {// 编辑客户
                String state = data.getStringExtra("edit_state");
                // A deletion is passed on to this screen's caller with the same "deleted" extra,
                // and this screen closes because its customer no longer exists.
                if (state != null && state.equals("deleted")) {
                    setResult(RESULT_OK, new Intent().putExtra("edit_state",
                            "deleted"));
                    finish();

                } else {
                    customer = (Customer) data.getSerializableExtra("customer"); // 获取编辑后的客户数据
                    bindCustomer(); //	绑定客户数据
                    setResult(RESULT_OK);
                }
            } else if (requestCode == 345) {// 购买记录
                loadCustomer();// 重新加载！
            } else if (requestCode == 312) {// 修改填写或修改标签
                List<Customer.UserTag> taglist = (List<Customer.UserTag>) data
                        .getSerializableExtra("taglist");
                // The list and the manager are created on demand, because bindCustomer creates
                // them only when the customer had a tag list.
                if (tagList == null) {
                    tagList = new ArrayList<Customer.UserTag>();
                }
                if (customerManager == null) {
                    customerManager = new CustomerManager(this);
                }
                // The shown list is cleared and refilled in place rather than replaced by the
                // returned list.
                tagList.clear();
                tagList.addAll(taglist);

                tagView.setText(new StringBuilder().append(customerManager.tagListToString(tagList))
                        .append(" ").toString());
            }
        }
    }
    @Override
    public void onBackPressed(){
        // The caller always receives RESULT_OK on back, whether or not anything was edited.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.customer_contact_grade_layout:
                if (gradeDialog != null) {
                    OptionPickerDialog<Grade> d = gradeDialog;
                    int selection = 0;
                    // With no grade (0), the first item is preselected. Otherwise the index whose
                    // level id matches is chosen, or -1 when none matches. Example: gradeLevelId 7
                    // with level ids [3, 7, 9] selects index 1.
                    if (gradeLevelId != 0) {
                        selection = -1;
                        for (int i = 0, size = grades.size(); i < size; i++) {
                            if (grades.get(i).getLevelId() == gradeLevelId) {
                                selection = i;
                                break;
                            }
                        }
                    }
                    d.setSelection(selection);
                    gradeDialog.show();
                } else {
                    showToast("");
                }
                break;

            case R.id.custom_contact_tag_layout:
                Intent intent1 = new Intent(CustomerDetailActivity.this,
                        SelectTagActivity.class);
                intent1.putExtra("mCustomerId",  customerId);
                // The uid falls back to 0 while no customer is loaded, and the tag list sent here
                // may be null.
                intent1.putExtra("uid", customer != null ? customer.getUserId(): 0);
                intent1.putExtra("taglist", (Serializable) tagList);
                CustomerDetailActivity.this.startActivityForResult(intent1,
                        312);
                break;
            case R.id.customer_detail_purchase_layout:
                Intent intent = new Intent(CustomerDetailActivity.this,
                        PurchaseRecordActivity.class);
                intent.putExtra("customerid",  customerId);
                startActivityForResult(intent,
                        345);
                break;
            case R.id.customer_detail_sendmsg:
                // A one-to-one chat is opened with the user id as a string; an offline customer
                // (0) gets a toast instead.
                if (userId != 0) {
                    Intent intent2 = ChatOneToOneActivity.createIntent(this, String.valueOf(userId));
                    this.startActivity(intent2);
                } else {
                    showToast("您的客户为线下用户，不支持对其发送消息!");
                }
                break;
            case R.id.topbar_right_textview:
                Intent intent3 = new Intent(CustomerDetailActivity.this,
                        CustomAddContactActivity.class);
                intent3.putExtra("improve_customer_info_ornot", false); //	是否是完善客户信息
                intent3.putExtra("customerid", customerId);
                // The current customer is handed to the edit screen, and its edited copy comes
                // back under request code 290.
                intent3.putExtra("customer",customer);
                intent3.putExtra("addtype", "1");
                startActivityForResult(intent3,
                        290);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The API object is released only after the base class has finished its own teardown.
        customerApi.destroy();
    }

}
