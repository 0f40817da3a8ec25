/*
 * Shows a screen telling the signed-in user to create a store, fills it from intent extras, and
 * then sends the user on to one of two store forms. onCreate gets the UserSession singleton and
 * binds the views in findViews, and only then fills them in addBackButton, which also records the
 * phone and a status code. The button opens EditStoreInfoActivity2 when that code is 3 and
 * EditStoreInfoActivity otherwise, then closes this screen. Back instead logs out and returns to
 * LoginActivity.
 */
package com.brivaza.seller.business.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.init.UserSession;

/**
 * 提示创建店铺的界面
 */
public class CreateStoreActivity extends BaseActivity implements View.OnClickListener {

    private UserSession userSession; // 用户登录信息

    private Button actionButton;

    private ImageView iconView;

    private TextView lblTitle, lblResult, nameView;

    /**
     * userName is the greeting name chosen in addBackButton and is only used for the label.
     */
    private String phone, userName; // 当前用户登录的手机号

    /**
     * Read from the "statusCode" extra with default 0. newIntent never writes that key, so intents
     * built there always lead to EditStoreInfoActivity.
     */
    private int statusCode;

    /**
     * 显示店铺创建成功和失败的界面
     *
     * @param title       标题
     * @param result      结果描述
     * @param buttonText  按钮文字
     * @param phoneNumber 手机号
     * @param iconResId   图标
     */
    public static Intent newIntent(Context context, String title, String result,
            String buttonText, String phoneNumber, int iconResId) {
        Intent intent = new Intent(context, CreateStoreActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("result", result);
        intent.putExtra("phone", phoneNumber);
        intent.putExtra("button_text", buttonText);
        intent.putExtra("image_id", iconResId);
        return intent;
    }

    /**
     * 根据传入的参数显示界面内容
     */
    private void addBackButton() {
        // Without a title extra the whole block is skipped, which leaves the layout's text and a
        // null phone that onClick still passes on.
        if (getIntent().hasExtra("title")) {
            statusCode = getIntent().getIntExtra("statusCode", 0);
            lblTitle.setText(getIntent().getStringExtra("title"));
            // The result extra is parsed as HTML, so callers may put simple markup in it.
            lblResult.setText(Html.fromHtml(getIntent().getStringExtra("result")));
            actionButton.setText(getIntent().getStringExtra("button_text"));
            int iconResId = getIntent().getIntExtra("image_id", 0);
            if (iconResId != 0) {
                iconView.setImageResource(getIntent().getIntExtra("image_id", 0));
            }
            phone = getIntent().getStringExtra("phone");
            // The greeting name falls back in order: phone extra, then the session user's email,
            // then a fixed fan label. For example, an empty phone with an email set greets the
            // email.
            if (TextUtils.isEmpty(phone)) {
                String email = userSession.getUser().getEmail();
                if (TextUtils.isEmpty(email)) {
                    userName = "小店粉丝";
                } else {
                    userName = email;
                }
            } else {
                userName = phone;
            }
            nameView.setText("亲爱的" + "\n" + userName);
        }
    }

    private void findViews() {
        lblTitle = (TextView) findViewById(R.id.lblTitle);
        lblResult = (TextView) findViewById(R.id.lblResult);
        actionButton = (Button) findViewById(R.id.btnCreate);
        iconView = (ImageView) findViewById(R.id.img_icon);
        nameView = (TextView) findViewById(R.id.create_store_name_tv);

        // 创建店铺
        actionButton.setOnClickListener(this);
    }

    private void logoutToLogin() {
        // 登出状态
        userSession.logout2();
        // 回到登录页面
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back never returns to the previous screen: logoutToLogin opens login and finishes, then
        // super runs the default handling on the finishing activity.
        logoutToLogin();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCreate:
                // 创建店铺(根据statusCode选择填写页面)
                startActivity(statusCode == 3 ? EditStoreInfoActivity2.newIntent(this, phone)
                        : EditStoreInfoActivity.newIntent(this, phone));
                // Finishing removes this prompt, so Back from the form cannot come back to it.
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_store);
        // 设置标题
        getTopBarHelper().setTitle("创建店铺");
        userSession = UserSession.getInstance();
        // findViews must run before addBackButton, which writes into those views. userSession must
        // already be set because addBackButton may read the user's email.
        findViews();
        addBackButton();
    }

}
