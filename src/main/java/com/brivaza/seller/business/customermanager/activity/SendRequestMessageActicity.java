/*
 * Sends a request message to one user: createIntent puts the user id under "user_id", onCreate
 * reads it back, and the send button passes the trimmed text to sendRequest, which shows the
 * progress dialog and hands the reply to SendRequestCallback. InputWatcher is built with this
 * activity and is attached to the message input.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.customermanager.customer.CustomerRequests;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

public class SendRequestMessageActicity extends BaseActivity implements View.OnClickListener {

    private CustomerRequests customerApi;
    CustomProgressDialog loadingDialog;
    TextView inputNumView;
    private EditText messageInput;
    private String userId;

    public static Intent createIntent(Context context, String userId) {
        Intent intent = new Intent(context, SendRequestMessageActicity.class);
        intent.putExtra("user_id", userId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendrequest_message);
        userId = getIntent().getStringExtra("user_id");
        // finish() only schedules the close, so the setup below still runs for a missing id.
        if (TextUtils.isEmpty(userId)) {
            showLongToast("参数错误！");
            finish();
        }
        initTopBar();
        customerApi = new CustomerRequests(this);
        loadingDialog = CustomProgressDialog.create(this, "", "数据正在同步中...");
        findViewById(R.id.send_request).setOnClickListener(this);
        messageInput = (EditText) findViewById(R.id.input_message);
        inputNumView = (TextView) findViewById(R.id.input_num);
        messageInput.addTextChangedListener(new InputWatcher(this));
    }

    private void sendRequest(String input) {
        loadingDialog.show();
        customerApi.sendRequest(userId, input, new SendRequestCallback(this));
    }

    private void initTopBar() {
        TopBarHelper helper = getTopBarHelper();
        helper.setTitle("搜索客户");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        customerApi.cancelAll();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.send_request:
            // Leading and trailing whitespace is trimmed before sending.
            sendRequest(messageInput.getText().toString().trim());
            break;

        default:
            break;
        }
    }

}
