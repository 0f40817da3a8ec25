/*
 * Collects an arbitration request for one order (contact phone, QQ number, a description and at
 * least one image) and passes it to ReturnsApi.applyArbitrate as an upload task. The order id
 * comes from the launching intent. The image path list is shared with the grid adapter, and
 * results for request code 1 edit that list in place before the adapter is notified. The submit
 * button runs validation in a fixed order. The running task is kept so onDestroy can cancel it.
 */
package com.brivaza.seller.business.returns.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.brivaza.framework.annotation.ViewInject;
import com.brivaza.framework.util.InputFilterHelper;
import com.brivaza.framework.util.RegexInputFilter;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.returns.adapter.ImageGridAdapter;
import com.brivaza.seller.business.returns.api.ReturnsApi;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.sellerbuyer.net.UploadTask;

import java.util.ArrayList;

/**
 * 申请仲裁.
 */
public class ReturnsArbitrationActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(resId = R.id.returns_arbitration_phone)
    private TextView mPhoneView;
    @ViewInject(resId = R.id.returns_arbitration_qq)
    private TextView mQQView;
    @ViewInject(resId = R.id.returns_arbitration_content)
    private EditText mContentView;
    @ViewInject(resId = R.id.returns_arbitration_content_length)
    TextView mContentLengthView;
    @ViewInject(resId = R.id.returns_arbitration_images_list)
    private GridView mImagesGridView;
    @ViewInject(resId = R.id.returns_arbitration_submit_button)
    private Button mSubmitButton;
    ImageGridAdapter imageAdapter;
    /**
     * Ordered list of selected image paths. The same list object is handed to imageAdapter, so it
     * must be changed in place and never reassigned for the grid to show edits after
     * notifyDataSetChanged.
     */
    ArrayList<String> imagePaths = new ArrayList<String>();
    CustomProgressDialog progressDialog;
    /**
     * Stays null until a submission passes validation, and is then kept only so onDestroy can
     * cancel an unfinished upload.
     */
    private UploadTask submitTask;
    private int orderId;

    /**
     * Checks phone, QQ, description and images in that order and stops at the first missing one
     * with a toast, so a click shows at most one message. Text is trimmed first, so input of only
     * spaces counts as empty.
     */
    private void submitArbitration() {
        String phone = mPhoneView.getText().toString().trim();
        if(TextUtils.isEmpty(phone)) {
            showLongToast("请输入联系电话");
            return;
        }
        String qq = mQQView.getText().toString().trim();
        if(TextUtils.isEmpty(qq)) {
            showLongToast("请输入QQ号");
            return;
        }
        String content = mContentView.getText().toString().trim();
        if(TextUtils.isEmpty(content)) {
            showLongToast("请输入情况说明");
            return;
        }
        if(imagePaths.size() == 0) {
            showLongToast("请添加图片凭证");
            return;
        }

        // A new task is created on every valid click and replaces the previous reference in
        // submitTask. The app cache directory is passed along with the fields.
        submitTask = ReturnsApi.applyArbitrate(this, orderId, phone, qq, content,
            imagePaths, getCacheDir(), new ArbitrationUploadListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results with request code 1 are applied. Removals go first, then
        // additions skip paths already listed, so this step adds no duplicates. For example, [a,
        // b] with remove [b] and add [a, c] becomes [a, c].
        if(resultCode == Activity.RESULT_OK && requestCode == 1) {
            ArrayList<String> addPaths = (ArrayList<String>) data.getSerializableExtra("add");
            ArrayList<String> removePaths = (ArrayList<String>) data.getSerializableExtra("remove");
            if(removePaths != null) {
                imagePaths.removeAll(removePaths);
            }
            if(addPaths != null) {
                for(String path : addPaths) {
                    if(!imagePaths.contains(path)) {
                        imagePaths.add(path);
                    }
                }
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
        case R.id.returns_arbitration_submit_button:
            submitArbitration();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_returns_arbitration);
        getTopBarHelper().setTitle("申请仲裁");

        // Is -1 when the intent has no param_orderid extra; the value is sent to the API
        // unchanged.
        orderId = getIntent().getIntExtra("param_orderid", -1);

        mSubmitButton.setOnClickListener(this);
        progressDialog = CustomProgressDialog.create(this, "退款", "提交中...",
            false, false);
        progressDialog.setCancelable(false);
        // Adds a RegexInputFilter built from a character-class pattern of the listed ranges to the
        // description field.
        InputFilterHelper.addFilter(mContentView,
            new RegexInputFilter("[\\x20-\\x7f\\u2000-\\u206f\\u3000-\\u303f\\u4e00-\\u9fa5\\uff00-\\uffef]*"));
        mContentView.addTextChangedListener(new ArbitrationContentWatcher(this));
        imageAdapter = new ImageGridAdapter(this,
            3, imagePaths, new ArbitrationImageListener(this));
        mImagesGridView.setAdapter(imageAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels an upload that has not finished, passing true so a running task may be
        // interrupted. A task that was never started or has already finished is left alone.
        if(submitTask != null && submitTask.getStatus() != AsyncTask.Status.FINISHED) {
            submitTask.cancel(true);
        }
    }
}
