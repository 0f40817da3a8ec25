/*
 * Reads phone numbers from the device address book, normalizes them, and splits them into contacts
 * already stored locally as customers (addedContacts) and the rest. The rest are joined into a
 * comma-separated string and sent through queryRegisteredMobiles with a CustomerLoadCallback.
 * mergeQueriedContacts sorts queried results into onlineContacts and offlineContacts and rebuilds
 * displayedContacts, the adapter's list, in the order added, online, offline. A tap opens a screen
 * chosen by the contact's state, and some returns from those screens rerun the whole load through
 * addLeftBackButton.
 */
package com.brivaza.seller.ui.activity.customermanager;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivaza.seller.R;
import com.brivaza.seller.api.CustomerApi;
import com.brivaza.seller.db.CustomerDao;
import com.brivaza.seller.model.customermanager.Contact;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取手机通讯录中的联系人和手机号的Activity
 */
@PageAnalytics
public class ContactsActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {

    private TitleBar topBar = null;

    private CustomerApi api = null;

    private ListView listView = null;

    /**
     * 联系人列表适配器
     */
    ContactsAdapter adapter = null;

    /**
     * 所有联系人
     */
    List<Contact> displayedContacts = null;
    /**
     * 已经被加为好友的联系人
     */
    List<Contact> addedContacts = null;

    /**
     * 未被加为好友且已注册的联系人
     */
    List<Contact> onlineContacts = null;

    /**
     * 未被加为好友且未注册的联系人
     */
    List<Contact> offlineContacts = null;

    /**
     * 加载对话框，用于在查询联系人时显示
     */
    LoadingDialog loadingDialog = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 从搜索结果页面返回时，也可能客户信息有修改
                case 38183:
                    // A positive customer id in the result triggers a full reload of the address
                    // book; the default of 0 means no id came back.
                    if (data.getIntExtra("customerid", 0) > 0) {
                        addLeftBackButton();
                    }
                    break;

                case 8500:
                    if (data != null) {
                        String editState = data.getStringExtra("edit_state");
                        // 客户已被删除时重新加载
                        if ("deleted".equals(editState)) {
                            addLeftBackButton();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        api = new CustomerApi(this);
        displayedContacts = new ArrayList<Contact>();
        onlineContacts = new ArrayList<Contact>();
        offlineContacts = new ArrayList<Contact>();
        addedContacts = new ArrayList<Contact>();
        topBar = getTitleBar();
        topBar.setTitle("");
        loadingDialog = LoadingDialog.create(this, "", "数据加载中,请稍候...");
        listView = (ListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        adapter = new ContactsAdapter(this, displayedContacts,
                new ContactItemListener(this));
        listView.setAdapter(adapter);
        addLeftBackButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        api.cancelRequests();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Positions map straight onto displayedContacts because this list has no header or footer.
        Contact contact = displayedContacts.get(position);
        if (contact != null) {
            // Added contacts go to option 2, contacts the server reports as online go to 0, and
            // all others go to 1.
            int option = 0;
            if (contact.isAdded()) {// 已加好友，直接进入客户详情
                option = 2;
            } else if (contact.isOnline()) {// 没有加好友但是能查询到，进入添加好友
                option = 0;
            } else {// 没有加好友并且查询不到，进入邀请注册
                option = 1;
            }
            handleContactAction(contact, option);
        }
    }

    /**
     * 处理联系人列表的点击
     * 
     * @param contact
     *            联系人
     * @param opt
     *            0：添加已注册用户为好友
     *            1：进入邀请客户页面
     *            2：跳转到用户已添加好友的详细页面
     */
    private void handleContactAction(Contact contact, int opt) {
        // Used as the request code: 38183 for the add and invite screens and 8500 for the detail
        // screen, which onActivityResult tells apart.
        int resultCode = 38183;
        Intent intent = null;
        switch (opt) {
            case 0:// 没有加好友但是能查询到，进入添加好友
                intent = new Intent(this, SearchCustomerAddContactActivity.class);
                intent.putExtra("user_id", contact.getUserId());
                intent.putExtra("customer_source", 3);
                resultCode = 38183;
                break;

            case 1:// 没有加好友并且查询不到，进入邀请注册
                intent = new Intent(this, InviteCustomerActivity.class);
                intent.putExtra("customer_source", 3);
                intent.putExtra("contact", contact);
                resultCode = 38183;
                break;

            case 2:// 跳转到用户详情页
                intent = new Intent(this, CustomerDetailActivity.class);
                intent.putExtra("customerid", contact.getUserId());
                resultCode = 8500;
                break;
        }
        if (intent != null) {
            startActivityForResult(intent, resultCode);
        }

    }

    /**
     * 按查询结果整理未添加的联系人并刷新列表
     */
    static void mergeQueriedContacts(ContactsActivity activity,
            List<Contact> queried, List<Contact> local) {
        // Both lists are cleared first so that repeated loads don't pile up entries.
        activity.onlineContacts.clear();
        activity.offlineContacts.clear();
        for (Contact contact : local) {
            for (Contact result : queried) {
                // The first queried result with the same mobile supplies the key, and isOnline()
                // is checked only after the key is copied. The break puts each local contact into
                // at most one list, and a contact with no matching result lands in neither list
                // and is not displayed.
                if (result.getMobile().equals(contact.getMobile())) {
                    contact.setKey(result.getKey());
                    if (contact.isOnline()) {
                        contact.setUserId(result.getUserId());
                        activity.onlineContacts.add(contact);
                        break;
                    }
                    activity.offlineContacts.add(contact);
                    break;
                }
            }
        }
        // The display order is added contacts, then online ones, then offline ones.
        activity.displayedContacts.clear();
        activity.displayedContacts.addAll(activity.addedContacts);
        activity.displayedContacts.addAll(activity.onlineContacts);
        activity.displayedContacts.addAll(activity.offlineContacts);
        activity.adapter.notifyDataSetChanged();
    }

    /**
     * 组装联系人电话号码的字符串
     * 
     * @param contacts
     * @return
     */
    private static String joinMobiles(List<Contact> contacts) {
        // Strips spaces and puts commas only between items; e.g. ["12 34", "56"] gives "1234,56".
        // A null or empty list gives an empty string.
        StringBuilder builder = new StringBuilder();
        if (contacts != null) {
            int len = contacts.size();
            for (int i = 0; i < len; i++) {
                if (i < len - 1) {
                    builder.append(contacts.get(i).getMobile().replaceAll(" ", "") + ",");
                } else {
                    builder.append(contacts.get(i).getMobile().replaceAll(" ", ""));
                }

            }
        }

        return builder.toString();
    }

    /**
     * 获取通讯录所有联系人
     */
    private void addLeftBackButton() {
        try {
            List<Contact> phoneContacts = new ArrayList<Contact>();
            Cursor phoneContactsCursor = null;
            try {
                // 得到手机通讯录联系人信息
                Uri contactUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                // 得到ContentResolver对象
                ContentResolver cr = getContentResolver();
                // Columns are read back by position, so index 0 must stay the display name and
                // index 1 the sort key. Rows come back ordered by that key.
                phoneContactsCursor = cr.query(contactUri, new String[] {
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        "sort_key",
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.NUMBER },
                        null, null, "sort_key");
                // Returning here still runs the finally block, which closes a cursor that is
                // non-null but empty.
                if (phoneContactsCursor == null || phoneContactsCursor.getCount() <= 0) {
                    showToast("您的通讯录还没有联系人噢~");
                    return;
                } else {
                    // Cleared so that a reload starts fresh; displayedContacts is rebuilt further
                    // down.
                    addedContacts.clear();
                    if (phoneContactsCursor.moveToFirst()) {
                        do {
                            Contact contact = new Contact();
                            String mobile = phoneContactsCursor
                                    .getString(phoneContactsCursor
                                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            // Rows without a number are skipped.
                            if (mobile != null) {
                                // Normalization traced: "+86 123-45" loses spaces and dashes to
                                // "+8612345" and then the prefix to "12345"; "1259312345" likewise
                                // becomes "12345".
                                mobile = mobile.replaceAll(" ", "");
                                mobile = mobile.replaceAll("-", "");
                                if (mobile.startsWith("+86")) {
                                    mobile = mobile.substring(3);// 兼容+86开头的号码
                                }
                                if (mobile.startsWith("12593")) {
                                    mobile = mobile.substring(5);// 兼容12593开头的号码
                                }
                                String name = phoneContactsCursor.getString(0);
                                String phoneNumber = mobile;
                                // Uses the upper-cased first character of the sort key, and any
                                // key that fails the pattern check is grouped under "#".
                                String sortKey = phoneContactsCursor.getString(1)
                                        .substring(0, 1).toUpperCase();
                                if (!sortKey
                                        .matches("")) {
                                    sortKey = "#";
                                }
                                contact.setName(name);
                                contact.setSortKey(sortKey);
                                contact.setMobile(phoneNumber);
                                // 查询当前手机号码是否添加为好友
                                Customer customer = CustomerDao.getCustomerByMobile(mobile);
                                if (customer == null) {
                                    // contains relies on Contact.equals to skip repeated rows,
                                    // since one person can appear in several phone rows.
                                    if (!phoneContacts.contains(contact)) {// 用户不存在、判断列表内是否包含当前电话号码，避免重复
                                        phoneContacts.add(contact);
                                    }

                                } else {// 好友存在已添加列表
                                    // For known customers, the stored id, name and portrait
                                    // replace the address-book values.
                                    contact.setUserId(customer.getCustomerId());
                                    contact.setName(customer
                                            .getCustomerName());
                                    contact.setPortrait(customer
                                            .getPortrait());
                                    contact.setAdded(true);
                                    if (!addedContacts.contains(contact)) {// 用户已经存在、判断列表内是否包含当前电话号码，避免重复
                                        addedContacts.add(contact);
                                    }
                                }
                            }
                        } while (phoneContactsCursor.moveToNext());
                    }
                }
            } catch (Exception ex) {
                // Any failure while reading is only logged, and whatever was collected up to that
                // point is still used below.
                ex.printStackTrace();
            } finally {
                if (phoneContactsCursor != null) {
                    phoneContactsCursor.close();
                    phoneContactsCursor = null;
                }

            }
            // With no unknown numbers, only added contacts are shown and no request is made.
            // Otherwise the loading dialog is shown, and the callback is given the unknown
            // contacts so it can match them against the server result.
            if (phoneContacts.isEmpty()) {
                // 不存在未注册联系人，加载完成
                displayedContacts.clear();
                displayedContacts.addAll(addedContacts);
                adapter.notifyDataSetChanged();
            } else {
                // 将每个无名用户的电话号码查询是否已经注册
                loadingDialog.show();
                api.queryRegisteredMobiles(joinMobiles(phoneContacts),
                        new CustomerLoadCallback(this, phoneContacts));

            }
        } catch (Throwable t) {
            throw t;// 注意此处要抛出异常
        }
    }
}
