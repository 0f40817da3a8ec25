/*
 * Runs a form for creating, importing or editing a customer's name, phone numbers and up to three
 * counted addresses, then sends it through CustomerRequests. The addtype extra picks the mode.
 * initFromIntent fills the shared customer object, and populateViews renders it into phone and
 * address rows inflated at run time. Each row carries a string tag (bindingType, mobileType or
 * none for phones; tag_shop_address, tag_address, tag_office_address or none for addresses). That
 * tag later decides how the row is validated, which slot a picker result updates, and how the row
 * is collected. On save, addBackButton checks the name, then collectPhones and collectAddresses
 * copy the rows and address slots back into customer before an add or modify request goes out.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.framework.util.InputFilterHelper;
import com.brivaza.framework.util.LogUtil;
import com.brivaza.framework.util.RegexInputFilter;
import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.customermanager.customer.CustomerRequests;
import com.brivaza.seller.business.login.util.InputValidator;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.entry.activity.MainActivity;
import com.brivaza.seller.model.customermanager.Contact;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.model.customermanager.Customer.ExtraRegion;
import com.brivaza.seller.model.customermanager.Customer.UserTag;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.google.gson.Gson;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 添加客户界面
 */
@PageAnalytics
public class CustomAddContactActivity extends BaseActivity implements
        View.OnClickListener, View.OnFocusChangeListener {

    //地址选择结果中地址标签的键
    public static String addressTagExtraKey = null;

    private TopBarHelper topBar = null;
    /**
     * Issues the add, modify, delete and user-info requests; its pending work is cancelled in
     * onDestroy.
     */
    private CustomerRequests customerService = null;
    //客户头像控件
    private ImageView portraitView = null;

    //客户名
    private EditText nameInput = null;
    /**
     * Name field read instead of nameInput when addType is "2"; it gets the same character filter
     * in bindViews.
     */
    private EditText addInput = null;

    //用户昵称
    private TextView nickNameView = null;

    //客户来源
    private TextView sourceView = null;

    //Customer对象
    Customer customer = null;

    //客户所在的分组
    private String tagText = "";
    /**
     * Customer's tags; the tag picker result replaces the contents in place, and the list is
     * attached to customer when 完成 is tapped.
     */
    private List<UserTag> tags = null;

    /**
     * Mode code from the addtype extra: "1" edits an existing customer, "2" adds one, "3" imports
     * from a Contact, "4" adds from a user id fetched over the network. onCreate overwrites this
     * default with the extra.
     */
    private String addType = "2";

    //客户电话布局
    LinearLayout phoneLayout = null;
    //客户地址布局
    LinearLayout addressLayout = null;


    /**
     * Scratch holder for the address text of the row populateViews is about to add.
     */
    private String addressText;
    /**
     * Shared by save and delete; deleteCustomer swaps its message before showing it.
     */
    CustomProgressDialog loadingDialog = null;
    /**
     * Read from the intent only in mode "1"; otherwise it stays 0. It is the id deleteCustomer
     * sends.
     */
    int customerId;

    /**
     * Passed unchanged to the add request; defaults to 1 when the intent has no customer_source.
     */
    int customerSource = 1;//客户来源

    /**
     * When set, onBackPressed opens MainActivity's customer intent before closing this screen.
     */
    boolean improveCustomerInfo = false;// 是否需要完善客户信息


    /**
     * Tag for the read-only row showing the bound mobile; that row is not validated and not
     * counted toward the three-phone limit.
     */
    private final String bindingType = "binding";
    /**
     * Tag for the editable contact phone row, whose non-empty value must pass
     * InputValidator.isValidMobile.
     */
    private final String mobileType = "mobile";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //让整个view上滑不让EditText软键盘遮挡住
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_custom_addcontact);
        loadingDialog = CustomProgressDialog.create(this, "温馨提示", "正在保存中,请稍候...");
        customerService = new CustomerRequests(this);
        bindViews();
        Intent intent = this.getIntent();
        improveCustomerInfo = intent.getBooleanExtra("improve_customer_info_ornot",
                false);
        customerSource = intent.getIntExtra("customer_source", 1);

        tags = new ArrayList<UserTag>();
        // Without an addtype extra, no 完成 button is added and initFromIntent is skipped, so
        // customer stays null.
        addType = intent.getStringExtra("addtype");
        if (addType != null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.topbar_right_textview, null);
            TextView saveText = (TextView) view.findViewById(R.id.topbar_right_textview);
            saveText.setText("完成");
            saveText.setOnClickListener(this);
            topBar.setRightView(view);
            initFromIntent(intent);
        }
    }

    /**
     * 从上一个页面获得的数据初始化界面
     *
     * @param intent
     */
    private void initFromIntent(Intent intent) {
        // Every mode starts from a fresh customer; mode "1" replaces it with the passed or stored
        // one.
        customer = new Customer();
        if (addType.equals("3")) {
            topBar.setTitle("客户导入");
            // A missing contact extra leaves the form blank under the import title.
            Contact contact = (Contact) intent.getSerializableExtra("contact");
            if (contact != null) {
                customer.setCustomerName(contact.getName());
                customer.setCustomerRemark(contact.getRemark());
                customer.setContactPhone(contact.getMobile());
                nameInput.setText(contact.getName());
            }
        } else if (addType.equals("2")) {
            topBar.setTitle("添加客户");
            // Shows the separate name layout, which addBackButton reads through addInput in this
            // mode.
            findViewById(R.id.custom_contact_name_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.custom_contact_shop_customer_header).setVisibility(View.GONE);
        } else if (addType.equals("1")) {//修改客户资料
            topBar.setTitle("客户信息编辑");
            customerId = intent.getIntExtra("customerid", 0);
            // A customer passed in the intent wins; otherwise it is looked up by id, which is 0 if
            // the extra is missing.
            customer = (Customer) intent.getSerializableExtra("customer");
            if (customer == null) {
                customer = SellerDao.getCustomerById(customerId);
            }
        } else if (addType.equals("4")) {
            topBar.setTitle("添加客户");
            int userId = intent.getIntExtra("user_id", 0);
            // The user data is requested asynchronously; a zero id sends no request.
            if (userId != 0)
                loadUserInfo(userId);
        }
        // Mode "4" skips populateViews here because its data is still being fetched.
        if (!addType.equals("4")) {
            //初始化联系人表单
            populateViews();
        }
        // Only edit mode shows the delete button, and it is also the only mode that sets
        // customerId.
        if (addType.equals("1")) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }

    }

    /**
     * 绑定各控件控件
     */
    private void bindViews() {
        topBar = getTopBarHelper();
        portraitView = (ImageView) findViewById(R.id.custom_contact_img);
        nameInput = (EditText) findViewById(R.id.custom_contact_name);
        addInput = (EditText) findViewById(R.id.custom_contact_add_edittext);
        nickNameView = (TextView) findViewById(R.id.custom_contact_nick_name);
        sourceView = (TextView) findViewById(R.id.custom_contact_from);
        nameInput.setOnFocusChangeListener(this);
        // Both name fields are given a filter built from word characters, spaces and CJK
        // ideographs U+4E00 to U+9FA5.
        InputFilterHelper.addFilter(nameInput, new RegexInputFilter("[\\w\\x20\\u4e00-\\u9fa5]*"));
        InputFilterHelper.addFilter(addInput, new RegexInputFilter("[\\w\\x20\\u4e00-\\u9fa5]*"));
        //添加电话号码按钮
        addPhoneLayout = (LinearLayout) findViewById(R.id.custom_contact_add_phonenumber_layout);
        addPhoneLayout.setOnClickListener(this);
        //其它电话号码布局
        phoneLayout = (LinearLayout) findViewById(R.id.custom_contact_other_phone_layout);
        //地址布局
        addressLayout = (LinearLayout) findViewById(R.id.custom_contact_other_address_layout);
        //添加地址按钮
        addAddressLayout = (LinearLayout) findViewById(R.id.custom_contact_add_address_layout);
        addAddressLayout.setOnClickListener(this);
        //删除客户按钮
        deleteButton = (Button) findViewById(R.id.custom_contact_del_customer);
        deleteButton.setOnClickListener(this);
    }

    /**
     * Add-row buttons; each is hidden once its counted rows reach three.
     */
    LinearLayout addPhoneLayout = null;
    LinearLayout addAddressLayout = null;
    private Button deleteButton = null;

    /**
     * 用客户数据填充头像、名称、电话和地址等控件
     */
    final void populateViews() {
        // Nothing is drawn when customer is null, e.g. when no addtype extra was given.
        if (customer != null) {
            if (customer.getUserId() > 0) {
            }
            ImageLoader2.displayRoundImage(customer.getPortrait(), portraitView, portraitView.getLayoutParams().width / 5);
            nameInput.setText(customer.getCustomerName());
            // The nickname line is hidden when the nickname is empty.
            if (customer.getNickName().equals("")) {
                nickNameView.setVisibility(View.GONE);
            } else {
                nickNameView.setText("用户名：" + customer.getNickName());
            }
            sourceView.setText("来源：" + customer.getCustomerSource());
            //初始化其它电话号码,将电话号码输入框填充数据,
            if (!TextUtils.isEmpty(customer.getBindingMobile())) {
                addPhoneRow(customer.getBindingMobile(), bindingType);
            }
            addPhoneRow(customer.getContactPhone(), mobileType);
            List<String> mobiles = customer.getOtherPhone();
            // The list form of the other phones wins; the comma string is used only when the list
            // is null or empty.
            if (mobiles == null || mobiles.isEmpty()) {
                String brForMobiles = customer.getOtherMobiles();
                if (!brForMobiles.equals("")) {
                    String[] mobileArray = brForMobiles.split(",");
                    // Only the first two entries become rows, keeping contact plus extras at
                    // three; e.g. "a,b,c" adds rows a and b only.
                    for (int i = 0, n = mobileArray.length; i < n; i++) {
                        if (i < 2) {
                            if (i == 0) {
                                addPhoneRow(mobileArray[i], null);
                            } else {
                                addPhoneRow(mobileArray[i], null);
                            }
                        } else {
                            break;
                        }
                    }
                }
            } else {
                for (int i = 0; i < mobiles.size(); i++) {
                    if (i < 2) {
                        addPhoneRow(mobiles.get(i), null);
                    } else {
                        break;
                    }
                }
            }

            // The store address is shown only for customers with a linked user (userId > 0); its
            // row is read-only in style and not counted.
            if (customer.getUserId() > 0) {
                addressText = customer.getStoreAddress();
                if (!TextUtils.isEmpty(addressText)) {
                    addAddressRow("店铺地址", addressText, "tag_shop_address");
                }
            }

            // The main address row is always added, even when empty; region and address are joined
            // with no space, unlike the extra rows.
            addressText = customer.getRegionName() + customer.getAddress();
            addAddressRow("客户地址", addressText, "tag_address");

            // Extra addresses are stored as a JSON array of ExtraRegion. The first entry fills the
            // office slot and its tag_office_address row. Each later entry overwrites the single
            // other slot and adds an untagged row.
            String osRegions = customer.getOtherAddreses();
            if (osRegions.length() > 0) {
                Gson gson = new Gson();
                // The type token's getType tells Gson to build a List of ExtraRegion rather than
                // raw maps.
                List<ExtraRegion> osRegionsList = gson.fromJson(osRegions, new ExtraRegionTypeToken(this).getType());
                for (int i = 0, n = osRegionsList.size(); i < n; i++) {
                    ExtraRegion otherRegion = osRegionsList.get(i);
                    if (i == 0) {
                        officeAreaId = otherRegion.getAreaId();
                        officeCityId = otherRegion.getCityId();
                        officeRegionId = otherRegion.getRegionId();
                        officeRegionName = otherRegion.getRegionName();
                        officeAddress = otherRegion.getAddress();
                        customer.setsRegionId(String.valueOf(officeRegionId));
                        customer.setsAddress(otherRegion.getAddress());
                        addAddressRow("客户地址", otherRegion.getRegionName() + " " + officeAddress, "tag_office_address");
                    } else {
                        otherAreaId = otherRegion.getAreaId();
                        otherCityId = otherRegion.getCityId();
                        otherRegionId = otherRegion.getRegionId();
                        otherRegionName = otherRegion.getRegionName();
                        otherAddress = otherRegion.getAddress();
                        customer.settRegionId(String.valueOf(otherRegionId));
                        customer.settAddress(otherRegion.getAddress());
                        addAddressRow("客户地址", otherRegion.getRegionName() + " " + otherAddress, null);
                    }
                }
            }

            // levelId is kept so addBackButton can write it back. Tags come from the local
            // database, and their ids are joined into tagText for the requests.
            levelId = customer.getLevelId();
            tags = SellerDao.getTagsByCustomer(customer);
            if (tags != null) {
            }

            tagText = joinTagIds(tags);
        }
    }

    /**
     * Office slot: the first extra address, edited through the tag_office_address row and written
     * first into the extras JSON.
     */
    int officeAreaId = 0;
    int officeCityId = 0;
    int officeRegionId = 0;
    private String officeRegionName = "";
    private String officeRegionGroupName = "";
    String officeAddress = "";

    /**
     * Other slot: the second extra address, tied to the untagged address row.
     */
    int otherAreaId = 0;
    int otherCityId = 0;
    int otherRegionId = 0;
    private String otherRegionName = "";
    private String otherRegionGroupName = "";
    String otherAddress = "";

    /**
     * Empties the office slot together with customer's setsRegionId and setsAddress values, so a
     * new office row or a promotion starts blank.
     */
    final void clearOfficeAddress() {
        customer.setsRegionId("");
        customer.setsAddress("");
        officeAreaId = 0;
        officeCityId = 0;
        officeRegionId = 0;
        officeAddress = "";
        officeRegionName = "";
        officeRegionGroupName = "";
    }

    /**
     * Same as clearOfficeAddress for the other slot and customer's settRegionId and settAddress
     * values.
     */
    final void clearOtherAddress() {
        customer.settRegionId("");
        customer.settAddress("");
        otherAreaId = 0;
        otherCityId = 0;
        otherRegionId = 0;
        otherAddress = "";
        otherRegionName = "";
        otherRegionGroupName = "";
    }

    /**
     * Blanks every main-address field on customer, using empty strings for the ids.
     */
    final void clearCustomerAddress() {
        customer.setAreaId("");
        customer.setCityId("");
        customer.setRegionId("");
        customer.setAddress("");
        customer.setRegionName("");
        customer.setRegionGroupName("");
    }

    /**
     * Inflates one address row. The row, its text and its delete icon all get the same tag, so the
     * listeners and onActivityResult can tell which slot the row belongs to.
     */
    private void addAddressRow(String customerAddessStr, String value, String adderssTag) {
        View addressRow = View.inflate(this, R.layout.item_add_address, null);
        addressRow.setTag(adderssTag);
        TextView itemNameTextView = (TextView) addressRow.findViewById(R.id.item_add_address_name);
        itemNameTextView.setText(customerAddessStr);
        TextView addressTextView = (TextView) addressRow.findViewById(R.id.item_add_address_content);
        addressTextView.setText(value);
        // The shop row has its compound drawables removed.
        if ("tag_shop_address".equals(adderssTag)) {
            addressTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        addressTextView.setTag(adderssTag);
        addressTextView.setOnClickListener(new AddressFieldClickListener(this));
        ImageView delView = (ImageView) addressRow.findViewById(R.id.item_add_address_del_img);
        View dividerView = addressRow.findViewById(R.id.item_add_phone_del_divider);
        delView.setTag(adderssTag);
        delView.setOnClickListener(new ContactRemoveClickListener(this));

        // Only the shop and main rows lose the delete icon and divider; when customer is null the
        // layout defaults stay.
        if (customer != null) {
            delView.setVisibility(!"tag_shop_address".equals(adderssTag) && !"tag_address".equals(adderssTag) ? View.VISIBLE : View.GONE);
            dividerView.setVisibility("tag_shop_address".equals(adderssTag) || "tag_address".equals(adderssTag) ? View.GONE : View.VISIBLE);
        }

        addressLayout.addView(addressRow);
        // Shop rows are not counted. The add-address button hides after the third counted row,
        // e.g. main, office, other.
        if (!"tag_shop_address".equals(adderssTag)) {
            addressCount++;
            if (addressCount >= 3) {
                addAddressLayout.setVisibility(View.GONE);
            }
        } else {
            itemNameTextView.setTextColor(getResources().getColor(R.color.textColor_2));
            addressTextView.setTextColor(getResources().getColor(R.color.textColor_2));
        }
    }

    /**
     * Rows counted toward the limit of three; binding phone rows and shop address rows are
     * excluded.
     */
    int phoneCount = 0;
    int addressCount = 0;

    /**
     * Inflates one phone row. A null tag means an extra phone, mobileType the editable contact
     * phone, and bindingType the read-only bound mobile.
     */
    private void addPhoneRow(String phone, String phoneTag) {
        View phoneRow = View.inflate(this, R.layout.item_add_phonenumber, null);
        phoneRow.setTag(phoneTag);
        final TextView itemNameTextView = (TextView) phoneRow.findViewById(R.id.item_add_phone_name);
        itemNameTextView.setText(bindingType.equals(phoneTag) ? "客户电话" : "联系电话");

        final TextView phoneTextView = (TextView) phoneRow.findViewById(R.id.item_add_phone_number_textview);
        // Binding rows show the number in a TextView and hide the EditText; all other rows do the
        // reverse.
        phoneTextView.setVisibility(bindingType.equals(phoneTag) ? View.VISIBLE : View.GONE);
        phoneTextView.setText(phone);
        phoneTextView.setOnClickListener(new PhoneLockClickListener(this));

        final EditText phoneEditText = (EditText) phoneRow.findViewById(R.id.item_add_phone_number);
        phoneEditText.setHint("请输入电话号码");
        phoneEditText.setVisibility(bindingType.equals(phoneTag) ? View.GONE : View.VISIBLE);

        if (bindingType.equals(phoneTag)) {
            itemNameTextView.setTextColor(getResources().getColor(R.color.textColor_2));
            phoneEditText.setTextColor(getResources().getColor(R.color.textColor_2));
        }

        // The EditText is filled even when hidden, because collectPhones reads every row's
        // EditText, binding rows included.
        phoneEditText.setText(phone);
        final View dividerView = phoneRow.findViewById(R.id.item_add_phone_del_divider);
        final ImageView delView = (ImageView) phoneRow.findViewById(R.id.item_add_phone_del_img);
        delView.setOnClickListener(new RemoveItemClickListener(this));
        // Only untagged rows get a delete icon; binding rows also have their EditText disabled.
        if (customer != null) {
            delView.setVisibility((phoneTag == null ? View.VISIBLE : View.GONE));
            dividerView.setVisibility((phoneTag == null ? View.VISIBLE : View.GONE));
            phoneEditText.setEnabled((bindingType.equals(phoneTag) ? false : true));
        }
        phoneLayout.addView(phoneRow);
        // Binding rows are not counted; the contact row plus two extras reach three and hide the
        // add button.
        if (!bindingType.equals(phoneTag)) {
            phoneCount++;
            if (phoneCount >= 3) {
                addPhoneLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Joins tag ids with commas, e.g. ids 5 and 9 give "5,9"; a null or empty list gives "".
     */
    private String joinTagIds(List<UserTag> tags) {
        //重新赋值tag
        StringBuilder tagTextBuilder = new StringBuilder();
        if (tags != null && tags.size() > 0) {
        	int size = tags.size();
        	for (int i = 0; i < size; i++) {
			  if(i<size - 1)
				tagTextBuilder.append(tags.get(i).getTagId()+",");
        	  else
        		tagTextBuilder.append(tags.get(i).getTagId());
			}
        }
        return tagTextBuilder.toString();
    }

    private int levelId = 0;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //点击完成按钮时
            case R.id.topbar_right_textview:
                // Attaches the current tags before the save flow in addBackButton runs.
                if (customer != null)
                    customer.setTagList(tags);
                addBackButton();
                break;
            case R.id.custom_contact_add_phonenumber_layout:
                // Adds a blank untagged phone row while fewer than three are counted.
                if (phoneCount < 3) {
                    addPhoneRow("", null);
                } else {
                    showLongToast("最多只能添加3个联系电话!");
                    addPhoneLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.custom_contact_add_address_layout:
                if (addressCount < 3) {
                	// The new row's slot depends on the last row. After the main address, or with
                	// no rows at all, it becomes the office slot; otherwise it is the other slot.
                	// E.g. rows [main, office] give a new untagged row.
                	int childCount = addressLayout.getChildCount();
                	View child = addressLayout.getChildAt(childCount - 1);
                	if(child == null || "tag_address".equals(child.getTag())){
                		// The slot is cleared first so the new blank row starts with empty values.
                		clearOfficeAddress();
                		addAddressRow("客户地址", "", "tag_office_address");
                	}else{
                		clearOtherAddress();
                		addAddressRow("客户地址", "", null);
                	}
                } else {
                    addAddressLayout.setVisibility(View.GONE);
                    showLongToast("最多只能添加3个客户地址!");
                }
                break;
            case R.id.custom_contact_del_customer:
                showDeleteDialog();
        }
    }

    /**
     * 确认删除客户
     */
    private void showDeleteDialog() {
        // The buttons are handled by DismissDialogListener and ConfirmDialogListener.
        new AlertDialog.Builder(this)
                .setTitle("删除客户")
                .setMessage("确定要删除此客户么?")
                .setNegativeButton("取消", new DismissDialogListener(this))
                .setPositiveButton("确定", new ConfirmDialogListener(this))
                .create()
                .show();
    }

    final void deleteCustomer() {
        // Reuses the shared dialog with a delete message; DeleteContactCallback receives the
        // outcome for customerId.
        loadingDialog.setMessage("正在删除中,请稍候...");
        loadingDialog.show();
        customerService.deleteCustomer(customerId, new DeleteContactCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // 312 is the tag picker result: its taglist replaces the contents of tags, and tagText
            // is rebuilt.
            if (requestCode == 312) {
                List<UserTag> newTags = (List<UserTag>) data.getSerializableExtra("taglist");
                tags.clear();
                tags.addAll(newTags);
                tagText = joinTagIds(tags);
            } else if (requestCode == 18533) {
                // A customer is created if none exists so the picked address has somewhere to go.
                if (customer == null) {
                    customer = new Customer();
                }
                int areaId = data.getIntExtra("areaid", 0);
                int cityId = data.getIntExtra("cityid", 0);
                int regionId = data.getIntExtra("regionid", 0);
                String addressInfo = data.getStringExtra("address");
                String regionName = data.getStringExtra("regionName");
                String regionGroupName = data.getStringExtra("regionGroupName");
                // The result carries the tag of the row that opened the picker, read under
                // addressTagExtraKey, and that tag picks which slot receives the address.
                String addressTag = data.getStringExtra(addressTagExtraKey);
                if ("tag_address".equals(addressTag)) {
                    customer.setAreaId(String.valueOf(areaId));
                    customer.setCityId(String.valueOf(cityId));
                    customer.setRegionId(String.valueOf(regionId));
                    customer.setRegionName(regionName);
                    customer.setAddress(addressInfo);
                    customer.setRegionGroupName(regionGroupName);

                } else if ("tag_office_address".equals(addressTag)) {
                    officeAreaId = areaId;
                    officeCityId = cityId;
                    officeRegionId = regionId;
                    customer.setsRegionId(String.valueOf(officeRegionId));
                    officeRegionName = regionName;
                    officeAddress = addressInfo;
                    customer.setsAddress(addressInfo);
                    officeRegionGroupName = regionGroupName;
                } else {
                    otherAreaId = areaId;
                    otherCityId = cityId;
                    otherRegionId = regionId;
                    customer.settRegionId(String.valueOf(otherRegionId));
                    otherRegionName = regionName;
                    otherAddress = addressInfo;
                    customer.settAddress(addressInfo);
                    otherRegionGroupName = regionGroupName;
                }
                // Finds the row with the same tag and shows "region address" in it. Untagged rows
                // compare as "". If several rows match, the last one is updated.
                int childCount = addressLayout.getChildCount();
                TextView addressInfoTxt = null;
                for (int i = 0; i < childCount; i++) {
                    View child = addressLayout.getChildAt(i);
                    if (addressTag.equals((child.getTag() == null ? "" : child.getTag().toString()))) {
                        addressInfoTxt = (TextView) child.findViewById(R.id.item_add_address_content);
                    }
                }
                if (addressInfoTxt != null)
                    addressInfoTxt.setText(regionName + " " + addressInfo);
            }
        }
    }


    /**
     * Any failed check shows a toast and returns with nothing sent.
     */
    public void addBackButton() {
        if (customer == null) {
            customer = new Customer();
        }
        String username = "";
        // Mode "2" takes the name from addInput; every other mode uses nameInput.
        if (addType.equals("2")) {
            username = addInput.getText().toString().trim();
        } else {
            username = nameInput.getText().toString().trim();
        }

        // An empty name is rejected only when the customer has no linked user (userId 0).
        if (customer.getUserId() == 0 && username.equals("")) {
            showLongToast("备注名称不能为空!");
        } else {

            // The length from TextColorUtil.getCharLength must not exceed 12.
            if (TextColorUtil.getCharLength(username) > 12) {
                showLongToast("备注名称不能超过12个字符(汉字算2个字符)");
            } else {
                // collectPhones has already shown its own toast when it returns false.
                if (collectPhones()) {
                    collectAddresses();
                    customer.setLevelId(levelId);
                    // A zero region id falls back to the city id, e.g. city 5 with region 0 is
                    // saved with region 5.
                    if (customer.getRegionId() == 0) {
                        customer.setRegionId(String.valueOf(customer.getCityId()));
                    }
                    customer.setCustomerName(username);
                    // The dialog is shown before the request; mode "1" modifies, and every other
                    // mode adds.
                    loadingDialog.show();
                    if (addType.equals("1")) {
                        updateCustomer();
                    } else {
                        addCustomer();
                    }
                }
            }
        }
    }

    /**
     * 准备有效的电话号码数据,并做表单验证
     */
    private boolean collectPhones() {
        // Walks the phone rows in order, checking non-empty values by tag. Mobile rows must pass
        // InputValidator.isValidMobile. Untagged rows may hold only digits, spaces and - + * # ,
        // characters. Binding rows are not checked.
        StringBuilder mobilesBuilder = new StringBuilder();
        int rowCount = phoneLayout.getChildCount();
        String contactPhoneStr = "";
        Pattern regexPhoneNumber = Pattern.compile("^[\\d\\-\\x20\\+\\*\\#\\,]*$");
        ArrayList<String> otherPhones = new ArrayList<String>();
        for (int i = 0; i < rowCount; i++) {
            View row = phoneLayout.getChildAt(i);
            String rowTag = (row.getTag() == null ? "" : row.getTag().toString());
            EditText phoneEditText = (EditText) row.findViewById(R.id.item_add_phone_number);
            String phone = phoneEditText.getText().toString().trim();
            if (phone.length() > 0) {
                if ("mobile".equals(rowTag) && !InputValidator.isValidMobile(phone)) {
                    showLongToast("请输入正确的联系电话!");
                    return false;
                } else if (rowTag.length() == 0) {
                    Matcher matcher = regexPhoneNumber.matcher(phone);
                    if (!matcher.matches()) {
                        showLongToast("请输入正确的联系电话!");
                        return false;
                    }
                }
            }
            // Non-empty untagged values become other phones joined by commas, e.g. "021-1" and
            // "400 2" give "021-1,400 2". Each tagged row overwrites contactPhoneStr, so the
            // contact row, added after the binding row, wins.
            if (rowTag.length() <= 0) {
                if (phone.length() > 0) {
                    otherPhones.add(phone);
                    if (mobilesBuilder.length() > 0) {
                        mobilesBuilder.append(',');
                    }
                    mobilesBuilder.append(phone);
                }
            } else {
                contactPhoneStr = phone;
            }
        }
        // customer is changed only after every row has passed validation.
        customer.setContactPhone(contactPhoneStr);
        customer.setOtherMobiles(mobilesBuilder.toString());
        customer.setOtherPhone(otherPhones);
        return true;
    }

    /**
     * 整理客户地址:主地址为空时用附加地址补上,其余附加地址转成JSON保存
     */
    private void collectAddresses() {
        // If no main address was picked, the office slot (or else the other slot) is promoted to
        // it, then cleared so it is not also saved in the extras.
        if (customer.getAreaId() == 0) {
            if (officeAreaId > 0) {
                customer.setAreaId(String.valueOf(officeAreaId));
                customer.setCityId(String.valueOf(officeCityId));
                customer.setRegionId(String.valueOf(officeRegionId));
                // getsAddress is read before clearOfficeAddress empties it; reversing these steps
                // would save a blank main address.
                customer.setAddress(customer.getsAddress());
                customer.setRegionName(officeRegionName);
                customer.setRegionGroupName(officeRegionGroupName);
                clearOfficeAddress();
            } else if (otherAreaId > 0) {
                customer.setAreaId(String.valueOf(otherAreaId));
                customer.setCityId(String.valueOf(otherCityId));
                customer.setRegionId(String.valueOf(otherRegionId));
                customer.setAddress(customer.gettAddress());
                customer.setRegionName(otherRegionName);
                customer.setRegionGroupName(otherRegionGroupName);
                clearOtherAddress();
            }
        }
        // The slots still holding an area id become the extras list, office first, matching
        // populateViews, which reads the first entry back as the office slot. An empty list
        // serializes as "[]".
        List<ExtraRegion> osRegionsList = new ArrayList<ExtraRegion>();
        if (officeAreaId > 0) {
            ExtraRegion officeRegion = new ExtraRegion();
            officeRegion.setAreaId(String.valueOf(officeAreaId));
            officeRegion.setCityId(String.valueOf(officeCityId));
            officeRegion.setRegionId(String.valueOf(officeRegionId));
            officeRegion.setAddress(customer.getsAddress());
            officeRegion.setRegionName(officeRegionName);
            osRegionsList.add(officeRegion);
        }
        if (otherAreaId > 0) {
            ExtraRegion otherRegion = new ExtraRegion();
            otherRegion.setAreaId(String.valueOf(otherAreaId));
            otherRegion.setCityId(String.valueOf(otherCityId));
            otherRegion.setRegionId(String.valueOf(otherRegionId));
            otherRegion.setAddress(customer.gettAddress());
            otherRegion.setRegionName(otherRegionName);
            osRegionsList.add(otherRegion);
        }
        Gson gson = new Gson();
        String otherRegions = gson.toJson(osRegionsList);
        customer.setAddressExtras(osRegionsList);
        if (otherRegions != null)
            customer.setOtherAddreses(otherRegions);
    }

    /**
     * 发送修改客户信息请求
     */
    private void updateCustomer() {
        // Sends the comma-joined tag ids alongside the customer; SaveContactCallback receives the
        // result.
        customerService.modifyCustomerInfo(customer, tagText, new SaveContactCallback(this));
    }

    /**
     * 发送保存客户信息请求
     */
    private void addCustomer() {
        System.out.println(customer);
        // Sends the customer, tag ids and customerSource; SaveCustomerCallback receives the
        // result.
        customerService.addCustomer(customer, tagText, customerSource, 0, "", new SaveCustomerCallback(this));
    }

    /**
     * 获取用户信息
     */
    private void loadUserInfo(int userId) {
        LogUtil.log("test", "uid:" + userId);
        // A local dialog separate from the loadingDialog field is shown and handed to
        // CustomerFetchCallback along with the activity.
        CustomProgressDialog loadingDialog = CustomProgressDialog.create(this, "温馨提示", "正在获取用户信息,请稍候...");
        loadingDialog.show();
        customerService.getUserInfo(userId, new CustomerFetchCallback(this, loadingDialog));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        customerService.cancelAll();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Fires on both gaining and losing focus. Only nameInput registers this listener, which is
        // why the cast to EditText holds. MoveCursorToEndRunnable is posted to run after 100 ms.
        if (v != null) {
            final EditText editText = (EditText) v;
            new Handler().postDelayed(new MoveCursorToEndRunnable(this, editText), 100);
        }
    }

    @Override
    public void onBackPressed() {
        // The main screen is opened before the default back handling closes this activity.
        if (improveCustomerInfo) {// 是否需要完善客户信息
            // 跳到主界面
            startActivity(MainActivity.createCustomerIntent(this, new Object[0]));
        }
        super.onBackPressed();
    }

}
