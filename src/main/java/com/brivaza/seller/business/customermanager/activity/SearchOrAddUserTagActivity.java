/*
 * Lets the seller enter a tag name, with autocomplete suggestions taken from the user's locally
 * stored tags. On save, a name that matches an existing tag exactly returns that tag to the caller
 * with type "1". A new non-empty name is instead sent through importCustomers, with
 * SaveUserTagCallback given this activity and the name. Input is limited by a regex filter, and
 * pending requests are cancelled on destroy.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.brivaza.framework.util.InputFilterHelper;
import com.brivaza.framework.util.RegexInputFilter;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.customermanager.customer.CustomerRequests;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索或添加标签的界面
 */
public class SearchOrAddUserTagActivity extends BaseActivity {
    private CustomerRequests customerManager = null;
    private AutoCompleteTextView tagInput = null;
    private List<Customer.UserTag> tags = null;
    CustomProgressDialog progressDialog = null;

    /**
     * Exact, case-sensitive lookup that returns the first tag with the same name, or null when
     * there are no tags or no match.
     */
    private Customer.UserTag findTagByName(String tagName) {
        if (tags == null) {
            return null;
        }
        for (int i = 0, size = tags.size(); i < size; i++) {
            if (tags.get(i).getTagName().equals(tagName)) {
                return tags.get(i);
            }
        }
        return null;
    }

    private void addBackButton() {
        TopBarHelper helper = getTopBarHelper();
        helper.setTitle("新增标签");
        View btnSubmit = View.inflate(this, R.layout.topbar_right_textview, null);
        TextView textBtn = (TextView) btnSubmit.findViewById(R.id.topbar_right_textview);
        textBtn.setOnClickListener(new SubmitClickListener(this));
        textBtn.setText("保存");
        helper.setRightView(btnSubmit);
    }

    final void saveTag() {
        String tagName = tagInput.getText().toString().trim();
        // Length is checked first, on the trimmed text. For example, "abcdefg" has 7 characters
        // and is rejected, while "abcdef" passes.
        if (tagName.length() > 6) {
            showLongToast("标签名称不能超过6个字符!");
        } else {
            Customer.UserTag tag = findTagByName(tagName);
            // An existing tag is returned right away without a request.
            if (tag != null) {
                Intent intent = new Intent();
                intent.putExtra("obj_usertag", tag);
                intent.putExtra("type", "1");
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // The empty-name check only runs after no existing tag matched.
                if (tagName.length() == 0) {
                    showLongToast("请输入标签名称！");
                } else {
                    progressDialog.show();
                    // The dialog stays open while the request runs.
                    customerManager.importCustomers(0, tagName, "", new SaveUserTagCallback(this, tagName));
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens the keyboard on entry and resizes the layout to stay above it.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_search_or_add_usertag);
        customerManager = new CustomerRequests(this);
        addBackButton();
        progressDialog = CustomProgressDialog.create(this, "温馨提示", "正在保存中,请稍候...");
        tagInput = (AutoCompleteTextView) findViewById(R.id.search_or_add_usertag_content);
        InputFilterHelper.addFilter(tagInput, new RegexInputFilter("[\\x20-\\x7f\\u2000-\\u206f\\u3000-\\u303f\\u4e00-\\u9fa5\\uff00-\\uffef]*"));
        tags = SellerDao.getTagsByUser(UserSession
                .getInstance().getUser().getUid());
        ArrayList<String> tagNames = new ArrayList<>();
        // When no tags are stored, no adapter is set, so there are no suggestions, and
        // findTagByName returns null.
        if (tags != null) {
            for (Customer.UserTag tag : tags) {
                tagNames.add(tag.getTagName());
            }
            UserTagAdapter adapter = new UserTagAdapter(
                    this, this, R.layout.item_add_usertag, tagNames);
            tagInput.setAdapter(adapter);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before the base class tears the activity down.
        customerManager.cancelAll();
        super.onDestroy();
    }
}
