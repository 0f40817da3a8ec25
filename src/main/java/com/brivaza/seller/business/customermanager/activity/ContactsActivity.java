/*
 * Imports the phone's address book as possible customers. Numbers read from the contacts provider
 * are normalized and checked against locally stored customers, and matches go straight into
 * registeredContacts. The remaining numbers are sent to the server as one comma-joined request.
 * matchContacts takes a server list and splits those numbers into online and offline groups, then
 * rebuilds the shown list. Taps route each row to adding, inviting or details, and the list
 * reloads when those pages report a change.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.customermanager.adapter.ContactAdapter;
import com.brivaza.seller.business.customermanager.customer.CustomerRequests;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.model.customermanager.Contact;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录导入
 */
@PageAnalytics
public class ContactsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private TopBarHelper topBar = null;

    private CustomerRequests customerPresenter = null;

    private ListView listView = null;

    /**
     * 通讯录列表
     */
    private ContactAdapter contactsAdapter = null;

    /**
     * Display list held by the adapter: local customers first, then online matches, then offline
     * matches.
     */
    private List<Contact> contacts = null;

    /**
     * Phone contacts already stored as local customers; filled by loadPhoneContacts.
     */
    List<Contact> registeredContacts = null;

    /**
     * Unknown numbers that matchContacts files as online.
     */
    private List<Contact> onlineContacts = null;

    /**
     * Unknown numbers that matchContacts files as offline.
     */
    private List<Contact> offlineContacts = null;

    /**
     * Created in addBackButton and shown while the server lookup runs.
     */
    CustomProgressDialog loadingDialog = null;

    /**
     * Uses the first letter of the sort key: "zhang" gives "Z", and a non-Latin first character
     * gives "#". An empty or null key throws, which the catch in loadPhoneContacts absorbs, ending
     * the read.
     */
    private String sortKeyOf(String name) {
        String key = name.substring(0, 1).toUpperCase();
        if (key.matches("[A-Z]")) {
            return key;
        } else {
            return "#";
        }
    }

    /**
     * Joins the numbers with commas after removing spaces, e.g. "130 1111" and "131" give
     * "1301111,131"; a null or empty list gives "".
     */
    private String joinMobiles(List<Contact> selectedContacts) {
        StringBuilder sb = new StringBuilder();
        if (selectedContacts != null) {
            int contactsLen = selectedContacts.size();
            for (int i = 0; i < contactsLen; i++) {
                if (i < contactsLen - 1) {
                    sb.append(selectedContacts.get(i).getMobile().replaceAll(" ", "") + ",");
                } else {
                    sb.append(selectedContacts.get(i).getMobile().replaceAll(" ", ""));
                }
            }
        }
        return sb.toString();
    }

    /**
     * 添加、邀请或查看详情操作
     */
    void openContactAction(Contact contact, int action) {
        Intent intent;
        // Adding and inviting share request code 38183, and details use 8500, which
        // onActivityResult tells apart; any other action does nothing.
        switch (action) {
            case 0:  // 添加
                intent = new Intent(ContactsActivity.this, SearchCustomerAddContactActivity.class);
                intent.putExtra("user_id", contact.getUserId());
                intent.putExtra("customer_source", 3);
                startActivityForResult(intent, 38183);
                break;
            case 1:  // 邀请
                intent = new Intent(ContactsActivity.this, InviteCustomerActivity.class);
                intent.putExtra("customer_source", 3);
                intent.putExtra("contact", contact);
                startActivityForResult(intent, 38183);
                break;
            case 2:  // 详情
                intent = new Intent(ContactsActivity.this, CustomerDetailActivity.class);
                intent.putExtra("customerid", contact.getUserId());
                startActivityForResult(intent, 8500);
                break;
        }
    }

    /**
     * The parameter registeredContacts holds the server's numbers and hides the field of local
     * customers, which is used when rebuilding the list. Each phone contact takes the key of the
     * first server entry with the same mobile and is filed by its own isOnline flag, and only
     * online ones receive the server's user id. Contacts with no server match are left out of the
     * list.
     */
    void matchContacts(List<Contact> registeredContacts, List<Contact> phoneContacts) {
        onlineContacts.clear();
        offlineContacts.clear();
        for (Contact phoneContact : phoneContacts) {
            for (Contact registeredContact : registeredContacts) {
                if (registeredContact.getMobile().equals(phoneContact.getMobile())) {
                    phoneContact.setKey(registeredContact.getKey());
                    if (phoneContact.isOnline()) {
                        phoneContact.setUserId(registeredContact.getUserId());
                        onlineContacts.add(phoneContact);
                    } else {
                        offlineContacts.add(phoneContact);
                    }
                    break;
                }
            }
        }

        // Rebuild order: local customers, then online matches, then offline matches.
        contacts.clear();
        contacts.addAll(this.registeredContacts);
        contacts.addAll(onlineContacts);
        contacts.addAll(offlineContacts);
        contactsAdapter.notifyDataSetChanged();
    }

    /**
     * Sets up the title, progress dialog, list and adapter; it must run before loadPhoneContacts,
     * which uses the adapter and the dialog.
     */
    private void addBackButton() {
        topBar = getTopBarHelper();
        topBar.setTitle("通讯录导入");
        loadingDialog = CustomProgressDialog.create(this, "温馨提示", "数据加载中,请稍候...");

        listView = (ListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        contactsAdapter = new ContactAdapter(this, contacts,
                new ContactItemClickListener(this));
        listView.setAdapter(contactsAdapter);
    }

    private void loadPhoneContacts() {
        List<Contact> phoneContacts = new ArrayList<Contact>();
        Cursor phones = null;

        try {

            // 得到手机通讯录联系人信息
            Uri contactUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            // Columns 0 and 1 are read by index as the display name and sort key, so this order
            // matters; rows come back sorted by sort key.
            String[] projection = new String[]{
                    "display_name",
                    "sort_key",
                    "contact_id",
                    "data1"};
            // 读取通讯录的电话号码
            phones = getContentResolver().query(contactUri, projection, null,
                    null, "sort_key");
            // A missing or empty result only shows a toast, and the finally block still closes the
            // cursor. registeredContacts is cleared only when there are rows to replace it.
            if (phones != null && phones.getCount() > 0) {
                registeredContacts.clear();
                if (phones.moveToFirst()) {
                    do {

                        Contact contact = new Contact();
                        String phoneNumber = phones.getString(phones.getColumnIndex("data1"));
                        if (phoneNumber != null) {
                            // For example, "+86 138-0000-0000" becomes "13800000000"; the 12593
                            // prefix is checked after +86 has been removed.
                            phoneNumber = phoneNumber.replaceAll(" ", "").replaceAll("-", "");
                            if (phoneNumber.startsWith("+86")) {
                                phoneNumber = phoneNumber.substring(3);
                            }
                            // 处理12593前缀
                            if (phoneNumber.startsWith("12593")) {
                                phoneNumber = phoneNumber.substring("12593".length());
                            }
                            String name = phones.getString(0);
                            String sortKey = sortKeyOf(phones.getString(1));
                            contact.setName(name);
                            contact.setSortKey(sortKey);
                            contact.setMobile(phoneNumber);
                            // 在数据库中找匹配的号码
                            Customer customer = SellerDao.getCustomerByPhone(phoneNumber);
                            if (customer != null) {
                                contact.setUserId(customer.getCustomerId());
                                contact.setName(customer.getCustomerName());
                                contact.setPortrait(customer.getPortrait());
                                contact.setAdded(true);
                                if (!registeredContacts.contains(contact)) {
                                    registeredContacts.add(contact);
                                }
                            } else {
                                if (!phoneContacts.contains(contact)) {
                                    phoneContacts.add(contact);
                                }
                            }
                        }
                    } while (phones.moveToNext());
                }
            } else {
                showToast("您的通讯录还没有联系人喔~");
                return;
            }
        } catch (Exception e) {
            // Failures are only logged; contacts collected before the failure are still used
            // below.
            e.printStackTrace();
        } finally {
            if (phones != null) {
                phones.close();
            }
        }

        // When there are no unknown numbers, nothing needs to go to the server, so the local
        // matches are shown directly.
        if (phoneContacts.isEmpty()) {  // 没有未注册的
            contacts.clear();
            contacts.addAll(this.registeredContacts);
            contactsAdapter.notifyDataSetChanged();
        } else {
            loadingDialog.show();
            String phonePhones = joinMobiles(phoneContacts);
            customerPresenter.importCommunication(phonePhones, new ContactsLoadCallback(
                    this, phoneContacts));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 38183) {//添加或邀请后需刷新
                // Only a positive customer id returned from adding or inviting triggers a reload.
                int customerId = data.getIntExtra("customerid", 0);
                if (customerId > 0) {
                    loadPhoneContacts();
                }
            } else if (requestCode == 8500) {
                // Returning from details reloads the list only when the customer was deleted.
                if (data != null
                        && "deleted".equals(data
                                .getStringExtra("edit_state"))) {
                    loadPhoneContacts();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        customerPresenter = new CustomerRequests(this);
        contacts = new ArrayList<Contact>();
        onlineContacts = new ArrayList<Contact>();
        offlineContacts = new ArrayList<Contact>();
        registeredContacts = new ArrayList<Contact>();
        addBackButton();
        loadPhoneContacts();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        customerPresenter.cancelAll();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // position maps straight onto contacts because this list has no header or footer. An added
        // contact opens details (2), a not-added online one opens adding (0), and any other opens
        // inviting (1).
        Contact contact = contacts.get(position);
        if (contact != null) {

            // 2:详情 0:添加 1:邀请
            int action = contact.isAdded() ? 2 :
                    (contact.isOnline() ? 0 : 1);
            openContactAction(contact, action);
        }
    }

}
