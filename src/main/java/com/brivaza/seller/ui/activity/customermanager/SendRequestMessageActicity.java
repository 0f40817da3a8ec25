/*
 * Sends a friend request with a note to the user whose id arrives as the "user_id" extra, which
 * newIntent sets. The note is held to 200 characters by cutting longer text back while a counter
 * shows the length. Tapping send shows a loading dialog, posts the trimmed text through
 * sendFriendRequest and closes the screen on success.
 */
package com.brivaza.seller.ui.activity.customermanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.api.AbstractApiResponseHandler;
import com.brivaza.seller.api.CustomerApi;
import com.brivaza.seller.model.BaseResponse;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.dialog.LoadingDialog;

/**
 * 发送附加消息
 *
 */
public class SendRequestMessageActicity extends BaseActivity implements View.OnClickListener {

    private CustomerApi customerApi;
    // 发送请求加好友
    LoadingDialog loadingDialog;
    // 布置的文本框
    private EditText inputEditText;
    TextView inputNumView;
    // 发送对象的 userId
    private String userId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendrequest_message);
        userId = getIntent().getStringExtra("user_id");
        // Without an id the screen shows a toast and finishes, but finish does not end onCreate,
        // so the rest of the setup still runs.
        if (TextUtils.isEmpty(userId)) {
            showToast("");
            finish();
        }
        // 设置标题
        getTitleBar().setTitle("");
        
        customerApi = new CustomerApi(this);
        loadingDialog = LoadingDialog.create(SendRequestMessageActicity.this,
                "", "数据正在同步中...");
        
        findViewById(R.id.send_request).setOnClickListener(this);
        inputEditText = (EditText) findViewById(R.id.input_message);
        inputNumView = (TextView) findViewById(R.id.input_num);
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For example, pasting up to 205 characters sets "205 / 200", then the text is cut
                // to 200. That re-enters this watcher, which sets "200 / 200", and the cursor
                // moves to the end.
                inputNumView.setText(editable.length() + " / 200");
                if (editable.length() > 200) {
                    String str = editable.toString().substring(0, 200);
                    inputEditText.setText(str);
                    showToast("超出了最大字数限制(200)");
                    inputEditText.setSelection(200);
                }
            }
        });

      
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        customerApi.cancelRequests();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.send_request) {
            // 请求发送好友
            final String input = inputEditText.getText().toString().trim();
            loadingDialog.show();
            customerApi.sendFriendRequest(userId, input, new AbstractApiResponseHandler<BaseResponse>(SendRequestMessageActicity.this) {

                @Override
                public void onSuccess(BaseResponse response) {
                    // The dialog is dismissed in both callbacks, so it closes on success and again
                    // in onFinish.
                    loadingDialog.dismiss();
                    showToast("请求发送成功!");
                    finish();
                }

                @Override
                public void onFinish() {
                    loadingDialog.dismiss();
                }
            });
           
        }
    }

    /**
     * Builds the intent with the "user_id" key that onCreate reads.
     */
    public static Intent newIntent(Context context, String userId) {
        Intent intent = new Intent(context, SendRequestMessageActicity.class);
        intent.putExtra("user_id", userId);
        return intent;
    }
    
}
