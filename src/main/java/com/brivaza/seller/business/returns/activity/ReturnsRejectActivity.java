/*
 * Collects the seller's reason for rejecting a refund or a return, with optional images, and sends
 * it through ReturnsApi.rejectReturn as an upload task. The title comes from the applyType extra
 * and the order id from the orderid extra. The image path list is shared with the grid adapter and
 * edited in place from results with request code 1. The running task is kept so onDestroy can
 * cancel it.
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
 * 拒绝退款.
 * 拒绝退货.
 */
public class ReturnsRejectActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(resId = R.id.returns_reject_reason)
    private EditText mReasonTextView;
    @ViewInject(resId = R.id.returns_apply_msg_content_length)
    TextView mMsgContentLenghtView;
    @ViewInject(resId = R.id.returns_reject_images_list)
    private GridView mImagesGridView;
    @ViewInject(resId = R.id.returns_reject_submit_button)
    private Button mSubmitButton;
    ImageGridAdapter imageAdapter;
    /**
     * The same list object imageAdapter shows, so edits must happen in place before
     * notifyDataSetChanged.
     */
    ArrayList<String> imagePaths = new ArrayList<String>();
    CustomProgressDialog progressDialog;
    private UploadTask submitTask;
    private int orderId;

    /**
     * Only the reason is required, and it is trimmed, so spaces alone count as empty; the image
     * list may be empty. Each accepted click starts a new task and replaces submitTask.
     */
    private void submitReject() {
        String reason = mReasonTextView.getText().toString().trim();
        if(TextUtils.isEmpty(reason)) {
            showLongToast("请输入拒绝理由");
        } else {
            submitTask = ReturnsApi.rejectReturn(this,
                orderId, reason, imagePaths, getCacheDir(), new RejectSubmitCallback(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Removals are applied before additions, and added paths are appended with no duplicate
        // check. For example, [a, b] with remove [b] and add [c] becomes [a, c].
        if(resultCode == Activity.RESULT_OK && requestCode == 1) {
            ArrayList<String> addPaths = (ArrayList<String>) data.getSerializableExtra("add");
            ArrayList<String> removePaths = (ArrayList<String>) data.getSerializableExtra("remove");
            if(removePaths != null) {
                imagePaths.removeAll(removePaths);
            }
            if(addPaths != null) {
                imagePaths.addAll(addPaths);
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
        case R.id.returns_reject_submit_button:
            submitReject();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_returns_reject);
        // Is -1 when the intent lacks the orderid extra.
        orderId = getIntent().getIntExtra("orderid", -1);
        String title = "";
        // A value of 1 titles the screen as a refund rejection and 2 as a return rejection. Any
        // other value, including -1 when the extra is absent, leaves the title empty.
        int applyType = getIntent().getIntExtra("applyType",-1);
        switch (applyType)
        {
            case 1:
                title = "拒绝退款";
                break;
            case 2:
                title = "拒绝退货";
                break;
            default:
                break;
        }
        getTopBarHelper().setTitle(title);

        // Adds a RegexInputFilter built from a character-class pattern of the listed ranges to the
        // reason field.
        InputFilterHelper.addFilter(mReasonTextView,
            new RegexInputFilter("[\\x20-\\x7f\\u2000-\\u206f\\u3000-\\u303f\\u4e00-\\u9fa5\\uff00-\\uffef]*"));
        mReasonTextView.addTextChangedListener(new RejectContentWatcher(this));
        imageAdapter = new ImageGridAdapter(this,
            3, imagePaths, new RejectPictureListener(this));
        progressDialog = CustomProgressDialog.create(this, "退款", "提交中...",
            false, false);
        progressDialog.setCancelable(false);
        mImagesGridView.setAdapter(imageAdapter);
        mSubmitButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels an unfinished upload with interruption allowed; a null or finished task is
        // skipped.
        if(submitTask != null && submitTask.getStatus() != AsyncTask.Status.FINISHED) {
            submitTask.cancel(true);
        }
    }
}
