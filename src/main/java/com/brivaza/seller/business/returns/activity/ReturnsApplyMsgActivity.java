/*
 * Collects a text message and optional images as return evidence for one order and uploads them.
 * Images come back from a picker under request code 1 as "add" and "remove" path lists, which are
 * merged into imagePaths. That list is shared with ImageGridAdapter and refreshed in place. Submit
 * starts an upload through ReturnsApi.applyReturnMessage and keeps the returned UploadTask, which
 * onDestroy cancels if still running.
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

public class ReturnsApplyMsgActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the "orderid" extra, -1 if absent.
     */
    private int orderId;
    /**
     * Null until the first submit; each submit replaces it, so only the latest task can be
     * cancelled in onDestroy.
     */
    private UploadTask uploadTask;

    @ViewInject(resId = R.id.returns_apply_msg_content)
    private EditText mMsgContentView;
    @ViewInject(resId = R.id.returns_apply_msg_content_length)
    TextView mMsgContentLenghtView;
    @ViewInject(resId = R.id.returns_apply_msg_images_list)
    private GridView mImagesGridView;
    @ViewInject(resId = R.id.returns_apply_msg_submit_button)
    private Button mSubmitButton;

    /**
     * The adapter reads this same list instance, so it must be changed in place and followed by
     * notifyDataSetChanged, never reassigned.
     */
    ArrayList<String> imagePaths = new ArrayList<String>();
    ImageGridAdapter imageAdapter;
    CustomProgressDialog progressDialog;

    /**
     * A blank trimmed message only shows a toast; images are optional and may be empty. The cache
     * directory is passed to the upload, and ApplyMsgUploadListener receives its progress and
     * outcome.
     */
    private void submitMessage() {
        String content = mMsgContentView.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入留言内容");
            return;
        }
        uploadTask = ReturnsApi.applyReturnMessage(this, orderId, content, imagePaths,
                this.getCacheDir(), new ApplyMsgUploadListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 1 is handled.
        if (resultCode != Activity.RESULT_OK || requestCode != 1) {
            return;
        }

        @SuppressWarnings("unchecked")
        ArrayList<String> addPaths = (ArrayList<String>) data.getSerializableExtra("add");
        @SuppressWarnings("unchecked")
        ArrayList<String> removePaths = (ArrayList<String>) data.getSerializableExtra("remove");

        // Removals run before additions, and additions skip duplicates. For example, [a, b] with
        // remove [b] and add [b, c] becomes [a], then [a, b, c].
        if (removePaths != null) {
            imagePaths.removeAll(removePaths);
        }

        if (addPaths != null) {
            for (String path : addPaths) {
                if (!imagePaths.contains(path)) {
                    imagePaths.add(path);
                }
            }
        }

        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.returns_apply_msg_submit_button:
            submitMessage();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_returns_apply_msg);

        this.orderId = getIntent().getIntExtra("orderid", -1);

        getTopBarHelper().setTitle("上传凭证");
        // Allows only ASCII 0x20–0x7F, General Punctuation, CJK Symbols and Punctuation, CJK
        // Unified Ideographs up to U+9FA5, and Halfwidth and Fullwidth Forms.
        InputFilterHelper.addFilter(mMsgContentView, new RegexInputFilter(
                "[\\x20-\\x7f\\u2000-\\u206f\\u3000-\\u303f\\u4e00-\\u9fa5\\uff00-\\uffef]*"));

        mMsgContentView.addTextChangedListener(new MessageTextWatcher(this));

        // The adapter gets the shared imagePaths list and ApplyMsgImageListener, which is tied to
        // this activity.
        imageAdapter = new ImageGridAdapter(this, 3, imagePaths, new ApplyMsgImageListener(this));

        progressDialog = CustomProgressDialog.create(this, "凭条", "提交中...", false, false);
        progressDialog.setCancelable(false);

        mImagesGridView.setAdapter(imageAdapter);

        mSubmitButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only a task that exists and has not finished, and passes true so a running
        // upload may be interrupted.
        if (uploadTask != null && uploadTask.getStatus() != AsyncTask.Status.FINISHED) {
            uploadTask.cancel(true);
        }
    }

}
