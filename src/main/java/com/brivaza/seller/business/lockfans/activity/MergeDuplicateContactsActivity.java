/*
 * Finds contacts that repeat and groups them by name so the seller can merge them in bulk.
 * onCreate inflates the layout, builds the adapter over duplicateNames and duplicatePairs, wires
 * the select-all box and merge button, and starts MergeContactsTask. A merge click shows a
 * progress dialog and runs loadRunnable on a new thread. mergeHandler is the handler field built
 * for the same activity.
 */
package com.brivaza.seller.business.lockfans.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.lockfans.adapter.MergeDuplicateContactAdapter;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.model.lockfans.NameContactPair;
import com.brivaza.seller.model.lockfans.SimpleContact;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 合并重复联系人的界面
 */
public class MergeDuplicateContactsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 标题条辅助类
     */
    private TopBarHelper titleBar = null;
    CustomProgressDialog progressDialog = null;
    ListView contactListView = null;
    MergeDuplicateContactAdapter contactAdapter;
    private List<String> duplicateNames = new ArrayList<>();
    /**
     * 按姓名分组的重复联系人列表
     */
    List<NameContactPair> duplicatePairs = new ArrayList<>();
    /**
     * 全选
     */
    CheckBox selectAllCheckBox;
    /**
     * Starts disabled in initViews and is enabled here only when select-all is checked.
     */
    Button batchMergeButton;
    /**
     * 无数据时显示的空白视图
     */
    View emptyView;

    /**
     * 找出重复的联系人并按姓名分组
     *
     * @param linkmans 联系人集合
     *
     * @return the list
     */
    List<NameContactPair> findDuplicatePairs(List<SimpleContact> linkmans) {
        // First pass: a contact counts as a repeat when the HashSet already holds an equal
        // contact, so its name is recorded once for each extra copy. For example, three equal
        // contacts named X record X twice.
        List<SimpleContact> duplicateSimpleContacts = new ArrayList<>();
        duplicateNames = new ArrayList<>();
        Set<SimpleContact> linkmanSet = new HashSet<>();
        for (SimpleContact simpleContact : linkmans) {
            if (linkmanSet.contains(simpleContact)) {
                // 记录重复联系人的姓名，去重后使用
                duplicateNames.add(simpleContact.getName());
            }
            linkmanSet.add(simpleContact);
        }
        // The names are made unique in place, so X appears once. The order of the names then
        // follows HashSet iteration, not input order.
        removeDuplicateNames(duplicateNames);
        // Second pass: every contact whose name is in the list is gathered, including the first
        // copy that the set let through and any same-named contact that was not equal.
        for (SimpleContact simpleContact : linkmans) {
            if (duplicateNames.contains(simpleContact.getName())) {
                // 收集姓名重复的联系人
                duplicateSimpleContacts.add(simpleContact);
            }
        }
        // One pair is built per unique name, holding its contacts in input order. In the example
        // above, X gets a pair of three contacts.
        for (int index = 0; index < duplicateNames.size(); index ++) {
            String name = duplicateNames.get(index);
            NameContactPair nameContactPair = new NameContactPair();
            List<SimpleContact> contacts = new ArrayList<>();
            for (SimpleContact simpleContact : duplicateSimpleContacts) {
                if (simpleContact.getName().equals(name)) {
                    contacts.add(simpleContact);
                }
            }
            nameContactPair.setName(name);
            nameContactPair.setContactList(contacts);
            // Pairs are appended to the existing list, which is the same list the adapter received
            // in initViews.
            duplicatePairs.add(nameContactPair);
        }

        return duplicatePairs;
    }

    /**
     * 姓名去重
     *
     * @param duplicateNames 名字集合
     */
    private void removeDuplicateNames(List<String> duplicateNames) {
        // 加入HashSet再取出返回去重复结果
        HashSet<String> duplicFriendsSet = new HashSet<>(duplicateNames);
        // Clears and refills the caller's list in place instead of returning a new one.
        duplicateNames.clear();
        duplicateNames.addAll(duplicFriendsSet);
    }

    /**
     * 加载重复的联系人
     */
    private void loadDuplicateContacts() {
        new MergeContactsTask(this).execute();
    }

    /**
     * 设置监听器
     */
    private void setListeners() {
        batchMergeButton.setOnClickListener(this);
        selectAllCheckBox.setOnClickListener(this);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // titlebar标题文字
        if (titleBar == null) {
            titleBar = getTopBarHelper();
        }
        titleBar.setLeftVisible(true);
        titleBar.setTitleRes(R.string.merge_duplicate_contact);
        selectAllCheckBox = (CheckBox) findViewById(R.id.merge_contact_all_cb);
        batchMergeButton = (Button) findViewById(R.id.batch_merge_btn);
        batchMergeButton.setText(getString(R.string.batch_merge_contact));
        batchMergeButton.setEnabled(false);
        batchMergeButton.setBackgroundResource(R.color.lock_fans_btn_disable_color);
        contactListView = (ListView) findViewById(R.id.merge_duplicate_contacts_listview);
        // The adapter is given the select-all box and the merge button along with both data lists.
        contactAdapter = new MergeDuplicateContactAdapter(this,
                selectAllCheckBox, batchMergeButton, duplicateNames, duplicatePairs);
        contactListView.setAdapter(contactAdapter);
        emptyView = findViewById(R.id.empty_data_layout);
        TextView textView = (TextView) emptyView.findViewById(R.id.default_data_load_empty_text);
        textView.setText(R.string.no_duplicate_data_in_contact_book);
    }

    /**
     * 合并联系人数据
     */
    private void startMerge() {
        // The dialog is shown before the thread starts and is not dismissed in this method.
        progressDialog = CustomProgressDialog.create(this,
                getString(R.string.lock_fans_warm_prompt),
                getString(R.string.merge_contact_loading_data));
        progressDialog.show();
        new Thread(loadRunnable).start();
    }

    /**
     * Both fields are initialised once per activity instance. Every merge click starts a new
     * thread with the same MergeRunnable.
     */
    Handler mergeHandler = new MergeHandler(this);

    Runnable loadRunnable = new MergeRunnable(this);

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.merge_contact_all_cb:
                // 全选
                if (view instanceof CheckBox) {
                    CheckBox selectAllCheckBox = (CheckBox) view;
                    // A CheckBox has already toggled when onClick runs, so isChecked() is the new
                    // state. Checking it selects every row and enables the merge button;
                    // unchecking does the reverse.
                    if (selectAllCheckBox.isChecked()) {
                        contactAdapter.setSelectAll(true);
                        selectAllCheckBox.setChecked(true);
                        batchMergeButton.setEnabled(true);
                        batchMergeButton.setBackgroundResource(R.color.lock_fans_btn_able_color);
                    } else {
                        contactAdapter.setSelectAll(false);
                        selectAllCheckBox.setChecked(false);
                        batchMergeButton.setEnabled(false);
                        batchMergeButton.setBackgroundResource(R.color.lock_fans_btn_disable_color);
                    }
                }
                break;
            case R.id.batch_merge_btn:
                // 批量处理
                startMerge();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merge_duplicate_contacts);
        initViews();
        setListeners();
        loadDuplicateContacts();
    }

}
