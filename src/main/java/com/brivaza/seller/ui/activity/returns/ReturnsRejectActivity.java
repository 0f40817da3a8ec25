/*
 * Lets the seller reject a refund or return request for one order, with a typed reason and
 * optional images. onCreate sets the page title from the "applyType" extra, limits the reason
 * input with a regex filter, and binds an image grid adapter to imagePaths. Images are added or
 * removed through results for request code 1. Pressing submit checks the reason, then starts a
 * ReturnsApi.rejectReturns task that carries the order id, the reason, the image paths and the
 * cache directory. onDestroy cancels that task if it has not finished.
 */
package com.brivaza.seller.ui.activity.returns;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.brivaza.lib.inject.ViewInject;
import com.brivaza.lib.util.EditTextUtils;
import com.brivaza.lib.util.RegexInputFilter2;
import com.brivaza.seller.R;
import com.brivaza.seller.api.ReturnsApi;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.task.ImageUploadTask;

import java.util.ArrayList;

/**
 * 协商拒绝卖家界面
 *
 */
public class ReturnsRejectActivity extends BaseActivity implements OnClickListener {

    @ViewInject(id = R.id.returns_reject_reason)
    private EditText mReasonTextView;

    @ViewInject(id = R.id.returns_reject_submit_button)
    private Button mSubmitButton;
    @ViewInject(id = R.id.returns_apply_msg_content_length)
    TextView mMsgContentLenghtView;

    @ViewInject(id = R.id.returns_reject_images_list)
    private GridView mImagesGridView;

    ImageGridAdapter imageAdapter;
    /**
     * Shared by reference with imageAdapter, so onActivityResult edits this list in place and then
     * notifies the adapter.
     */
    ArrayList<String> imagePaths = new ArrayList<>();

    /**订单号**/
    private int orderId;

    /***网络连接**/
    private ImageUploadTask submitTask;

    /**正在加载对话框**/
    LoadingDialog loadingDialog;

    /**
     * 初始化进入拒绝退款的界面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_returns_reject);
        // Gives -1 when the "orderid" extra is missing. The value is passed as is to
        // rejectReturns.
        orderId = getIntent().getIntExtra("orderid", -1);
        int applyType = getIntent().getIntExtra("applyType", -1);
        String title = "";
        // applyType 1 titles the page for a refund and 2 for a return. Any other value, including
        // the -1 default, leaves the title empty.
        switch (applyType) {
            case 1:
                title = "拒绝退款";
                break;
            case 2:
                title = "拒绝退货";
                break;
        }
        getTopBar().setTitle(title);

        // Only characters in the listed ranges pass the filter: ASCII from space upward, the
        // U+2000–U+206F and U+3000–U+303F punctuation blocks, CJK ideographs U+4E00–U+9FA5, and
        // halfwidth and fullwidth forms U+FF00–U+FFEF.
        EditTextUtils.addInputFilter(mReasonTextView, new RegexInputFilter2(
                "[\\x20-\\x7f\\u2000-\\u206f\\u3000-\\u303f\\u4e00-\\u9fa5\\uff00-\\uffef]*"));
        mReasonTextView
                .addTextChangedListener(new RejectReasonWatcher(this));

        imageAdapter = new ImageGridAdapter(this, imagePaths,
                new RejectImageCallback(this));

        // Created once here and made non-cancelable.
        loadingDialog = LoadingDialog.createWithTitle(this, "退款", "提交中...");
        loadingDialog.setCancelable(false);

        mImagesGridView.setAdapter(imageAdapter);
        mSubmitButton.setOnClickListener(this);
    }

    /**
     * 回调执行退回界面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Removals are applied before additions, so a path present in both extras ends up in
            // the list. Either extra may be missing, and it is then skipped.
            if (requestCode == 1) {
                @SuppressWarnings("unchecked")
                ArrayList<String> addfiles = (ArrayList<String>) data
                        .getSerializableExtra("add");
                @SuppressWarnings("unchecked")
                ArrayList<String> removefiles = (ArrayList<String>) data
                        .getSerializableExtra("remove");
                if (removefiles != null) {
                    imagePaths.removeAll(removefiles);
                }
                if (addfiles != null) {
                    imagePaths.addAll(addfiles);
                }
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 点击执行事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.returns_reject_submit_button:
                String reason = mReasonTextView.getText().toString().trim();
                // The reason is trimmed first, so whitespace-only input counts as empty and only
                // shows a toast.
                if (TextUtils.isEmpty(reason)) {
                    showToast("请输入拒绝理由");
                    return;
                }
                // Each tap with a non-empty reason starts a new task and overwrites submitTask,
                // and onDestroy checks only the task stored last.
                submitTask =ReturnsApi.rejectReturns(this,
                        orderId, reason, imagePaths, getCacheDir(),new RejectSubmitCallback(this));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) is called only while the stored task is still pending or running. A
        // finished task is left alone, and no task exists if submit was never pressed.
        if (submitTask != null) {
            if (submitTask.getStatus() != AsyncTask.Status.FINISHED) {
                submitTask.cancel(true);
            }
        }
    }

}
