/*
 * Lets the seller create a customer tag or edit an existing one, with the mode read from the
 * launching intent. The chosen customers live in one list that the list adapter also holds, so
 * every change to it is followed by a refresh. The same customers are kept as an id string built
 * by CustomerManager, and saving submits that string. Customers are picked in
 * SelectCustomerActivity and a tag's members are read through SellerDao. Saving and deletion go
 * through CustomerRequests, whose pending calls are cancelled in onDestroy.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.InputFilterHelper;
import com.brivaza.framework.util.RegexInputFilter;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.customermanager.adapter.CustomerSearchAdapter;
import com.brivaza.seller.business.customermanager.customer.CustomerRequests;
import com.brivaza.seller.business.customermanager.ui.UserTagFragment;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.common.dialog.ConfirmDialog;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.common.dialog.MenuDialog;
import com.brivaza.seller.common.view.DividerDrawable;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.model.customermanager.Customer.UserTag;
import com.brivaza.seller.model.customermanager.CustomerManager;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.umeng.analytics.PageAnalytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新增或编辑用户标签
 */
@PageAnalytics
public class AddUserTagActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Sends the save and delete requests; created in onCreate and cancelled in onDestroy.
     */
    private CustomerRequests customerPresenter = null;

    /**
     * 客户列表
     */
    private ListView listView = null;

    /**
     * 标签适配器
     */
    private CustomerSearchAdapter userTagAdapter = null;

    /**
     * 已选的客户列表
     */
    List<Customer> selectedCustomers = null;

    /**
     * 名称编辑框
     */
    private EditText nameEdit = null;

    /**
     * 打开模式(新增标签,编辑标签)
     */
    private String mode = "add_tag";

    /**
     * 已选客户列表的字符串形式,保存标签时提交
     */
    String selectedCustomerIds = "";

    /**
     * 已有标签
     */
    UserTag userTag = null;

    /**
     * 标签ID
     */
    int tagId = 0;

    /**
     * 编辑或保存按钮
     */
    private TextView rightTextView = null;

    /**
     * 新增标签时,未选择客户返回则关闭页面
     */
    private boolean pendingFinish = false;

    /**
     * 是否正在编辑操作(移除客户)
     */
    private boolean editing = false;

    /**
     * Created with the saving message; deleteTag switches its message to the deleting text before
     * showing it.
     */
    CustomProgressDialog loadingDialog = null;

    /**
     * Reads mode, so onCreate calls it only after mode is taken from the intent; add mode focuses
     * the name field and reveals the header here.
     */
    private void initViews() {
        headerLayout = (LinearLayout) findViewById(R.id.add_user_tag_header_layout);
        nameEdit = (EditText) findViewById(R.id.add_user_tag_name);
        // The pattern admits only printable ASCII, General Punctuation, CJK Symbols and
        // Punctuation, CJK ideographs up to U+9FA5 and Halfwidth/Fullwidth Forms, so other scripts
        // and emoji don't match it.
        InputFilterHelper
                .addFilter(nameEdit, new RegexInputFilter(
                        "[\\x20-\\x7f\\u2000-\\u206f\\u3000-\\u303f\\u4e00-\\u9fa5\\uff00-\\uffef]*"));
        addTagButton = (Button) findViewById(R.id.add_user_tag_button);
        addTagButton.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.listview);
        listView.setDivider(new DividerDrawable(AddUserTagActivity.this, 82));
        listView.setDividerHeight(1);
        listView.setOnItemClickListener(this);
        listTipView = (View) findViewById(R.id.listviewtip);

        // A 24dp spacer footer is added here, before onCreate sets the adapter, because older
        // Android versions reject footers added after setAdapter. The footer sits at the index
        // just past the last customer, which onItemClick's bounds check rules out.
        View view = new View(this);
        view.setBackgroundColor(getResources().getColor(R.color.bg_color2));
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                DensityUtil2.dip2px(this, 24.0F)));
        listView.addFooterView(view);
        if (mode.equals("add_tag")) {
            nameEdit.requestFocus();
            headerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads userTag, so it runs only after onCreate takes the tag from the intent. The right text
     * is "操作" when editing an existing tag and "保存" otherwise; onClick decides by mode what a tap
     * does.
     */
    private void initTopBar() {
        TopBarHelper topBar = getTopBarHelper();
        topBar.setTitle(userTag != null ? userTag.getTagName() : "新增标签");
        View rightView = View.inflate(AddUserTagActivity.this, R.layout.topbar_right_textview,
                null);
        rightTextView = (TextView) rightView.findViewById(R.id.topbar_right_textview);
        rightTextView.setOnClickListener(this);
        rightTextView.setText(mode.equals("edit_tag") ? "操作" : "保存");
        topBar.setRightView(rightView);
    }

    /**
     * Saves with tagId (0 for a new tag, the existing id when editing), the trimmed name and the
     * current id string. A blank or whitespace-only name only shows a toast, and the progress
     * dialog is shown just before the request is sent.
     */
    private void saveTag() {
        String newName = nameEdit.getText().toString().trim();
        if (newName.length() == 0) {
            showToast("请输入标签名称！");
        } else {
            loadingDialog.show();
            customerPresenter.importCustomers(tagId, newName, selectedCustomerIds,
                    new SaveTagCallback(this, newName));
        }
    }

    /**
     * 显示标签操作菜单
     */
    private void showOperationMenu() {
        // The entries are edit, group message, push new goods and delete, in that order;
        // OperationMenuClickListener receives the choice.
        MenuDialog dialog = new MenuDialog(AddUserTagActivity.this);
        dialog.setItemsFromResources(new int[]{R.string.edit_tag, R.string.send_group_message,
                R.string.customer_push_new_goods, R.string.del_user_tag});
        dialog.setListener(new OperationMenuClickListener(this));
        dialog.show();
    }

    /**
     * Asks for confirmation before a tag is deleted; the two buttons are handled by
     * CancelDeleteListener and ConfirmDeleteListener.
     */
    final void showDeleteDialog() {
        new AlertDialog.Builder(this).setTitle("删除标签").setMessage("确定要删除此标签么?")
                .setNegativeButton("取消", new CancelDeleteListener(this))
                .setPositiveButton("确定", new ConfirmDeleteListener(this)).create().show();
    }

    /**
     * Takes the id from userTag, so it needs an existing tag, which only edit mode loads.
     */
    final void deleteTag() {
        loadingDialog.setMessage("正在删除中,请稍候...");
        loadingDialog.show();
        customerPresenter.removeTag(userTag.getTagId(), new DeleteTagCallback(this));
    }

    /**
     * 选择要加入标签的客户
     */
    private void importCustomers() {
        // Compares all of this shop's customers in the local database with those already chosen.
        // For example, 5 and 5 disables the add button and shows a toast, 0 and 0 means the shop
        // has no customers and offers a dialog to add one instead, and 5 and 2 opens the picker. A
        // null customer list ends the method silently.
        String shopId = UserSession.getInstance().getUser().getUid();
        List<Customer> customerList = SellerDao.getCustomersByUser(shopId);
        if (customerList == null) {
            return;
        }
        if (customerList.size() == selectedCustomers.size()) {
            addTagButton.setEnabled(false);
            if (selectedCustomers.size() != 0) {
                showToast("所有客户已选完！");
            } else {
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setMessage("您还没有客户，赶紧去添加新客户吧！");
                confirmDialog.setConfirmText("添加新客户");
                confirmDialog.setCancelText("暂不处理");
                confirmDialog.setListener(new ChooseAddUserListener(this));
                confirmDialog.show();
            }
        } else {
            // Both the full list and the current selection go to the picker; its result returns
            // under request code 14163.
            Intent intent = new Intent(AddUserTagActivity.this, SelectCustomerActivity.class);
            //标识从添加标签页面进入,跳转到客户选择页面
            intent.putExtra(SelectCustomerActivity.TYPE_EXTRA_KEY,
                    "import_tag");
            //客户列表
            intent.putExtra("customerlist", (Serializable) customerList);
            //已选中的客户
            intent.putExtra("select_customerlist", (Serializable)selectedCustomers);
            startActivityForResult(intent, 14163);
        }
    }

    /**
     * 刷新客户列表
     */
    final void refreshCustomerList() {
        // The tip row shows only while at least one customer is selected.
        listTipView.setVisibility(selectedCustomers.size() > 0 ? View.VISIBLE : View.GONE);
        userTagAdapter.notifyDataSetChanged();
    }

    /**
     * Enters editing: the right button now saves, the adapter switches to delete mode and the
     * header is shown.
     */
    public void addBackButton() {
        editing = true;
        rightTextView.setText("保存");
        userTagAdapter.setDeleteMode(editing);
        refreshCustomerList();
        headerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // The id string is rebuilt from the returned list before its null check. A non-null
            // list replaces the selection wholesale and also enters editing.
            if (requestCode == 14163) {   // 客户选择返回
                @SuppressWarnings("unchecked")
                List<Customer> customerList = (List<Customer>) data
                        .getSerializableExtra("customerlist");
                selectedCustomerIds = customerManager.customerListToString(customerList);
                if (customerList != null) {
                    selectedCustomers.clear();
                    selectedCustomers.addAll(customerList);
                    refreshCustomerList();
                    addBackButton();
                }
            } else if (requestCode == 27011) {
                //客户详情返回
                List<Customer> customerList = SellerDao.getCustomersByTag(userTag);
                if (customerList != null) {
                    selectedCustomers.clear();
                    selectedCustomers.addAll(customerList);
                    refreshCustomerList();
                }
            }
        } else if (pendingFinish) { // 新增标签
            if (selectedCustomers.size() == 0) {
                finish();
            }
        }
        pendingFinish = false;
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.add_user_tag_button/* 添加客户 */) {
            importCustomers();
        } else if (vId == R.id.topbar_right_textview/* 操作 */) {
            // For an existing tag, the first tap opens the operation menu; once editing has been
            // entered, the same button saves.
            if (mode.equals("edit_tag")) { // 编辑标签
                if (!editing) {
                    showOperationMenu();
                } else {
                    saveTag();
                }
            } else { // 添加新的标签
                saveTag();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user_tag);
        customerPresenter = new CustomerRequests(this);
        loadingDialog = CustomProgressDialog.create(this, "温馨提示", "正在保存中,请稍候...");
        selectedCustomers = new ArrayList<Customer>();

        Intent intent = getIntent();
        // initViews and initTopBar both read mode, and initTopBar also needs userTag, hence this
        // order.
        mode = intent.getStringExtra(UserTagFragment.TAG_TYPE);
        initViews();
        userTag = (UserTag) intent.getSerializableExtra("userTag");
        initTopBar();
        customerManager = new CustomerManager(this);
        // Edit mode preloads the tag's name and customers and builds the initial id string, so
        // saving without changes resubmits the same customers.
        if (mode.equals("edit_tag") && userTag != null) {
            tagId = userTag.getTagId();
            nameEdit.setText(userTag.getTagName());
            List<Customer> customerList = SellerDao.getCustomersByTag(userTag);
            if (customerList != null) {
                selectedCustomers.addAll(customerList);
            }
            selectedCustomerIds = customerManager.customerListToString(selectedCustomers);
        }

        // The adapter receives selectedCustomers itself; the rest of the class edits that list in
        // place and then calls refreshCustomerList.
        userTagAdapter = new CustomerSearchAdapter(this, selectedCustomers,
                new TagCustomerChangeListener(this));
        listView.setAdapter(userTagAdapter);
        refreshCustomerList();
        // A new tag opens the customer picker at once; pendingFinish lets an empty return close
        // the page.
        if (mode.equals("add_tag")) {
            pendingFinish = true;
            importCustomers();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before the activity is torn down.
        customerPresenter.cancelAll();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int index, long id) {
        // The bounds check excludes the footer spacer. Only edit mode outside editing opens
        // details, using request code 27011 so the list reloads on return.
        if ((index >= 0 && index < selectedCustomers.size()) && mode.equals("edit_tag")) {
            if (!editing) {  //只在非编辑模式下跳转到详情页面
                Customer customer = selectedCustomers.get(index);
                if (customer != null) {
                    Intent intent = new Intent(this,
                            CustomerDetailActivity.class);
                    intent.putExtra("customerid", customer.getCustomerId());
                    startActivityForResult(intent, 27011);
                }
            }
        }
    }

    private View listTipView;

    /**
     * Made visible in add mode and when editing starts.
     */
    private LinearLayout headerLayout;

    /**
     * Disabled by importCustomers once no unselected customer remains.
     */
    Button addTagButton;

    /**
     * Created in onCreate after the views; turns customer lists into the id string that is saved
     * with the tag.
     */
    CustomerManager customerManager;

}
