/*
 * Tells the user the store has not passed review. It reuses the first-QQ-login layout, showing an
 * empty-state icon and a confirm button handled by StoreVerifyUnPassCloseListener. The top bar's
 * left button is hidden and the back key bypasses the default handling, so the button is the way
 * out the page offers.
 */
package com.brivaza.seller.business.login.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;

/**
 * 店铺审核未通过提示页
 */
public class StoreVerifyUnPassActivity extends BaseActivity {
    private ImageView iconView;
    private TextView noteTextView;
    private Button submitButton;

    private String noteText;

    {
        // Set in an instance initializer, so the text is ready before onCreate calls
        // addBackButton.
        noteText = "由于您的店铺还没审核通过，优品+暂时无法为您提供服务，审核通过后可再次开启店铺。";
    }

    private void addBackButton() {
        iconView.setImageResource(R.drawable.icon_empty_state);
        noteTextView.setText(noteText);
        submitButton.setText("确定");
        submitButton.setOnClickListener(new StoreVerifyUnPassCloseListener(this));
    }

    private void findViews() {
        iconView = (ImageView) findViewById(R.id.success_icon_imageview);
        noteTextView = (TextView) findViewById(R.id.success_note_textview);
        submitButton = (Button) findViewById(R.id.success_submit_button);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qq_first_success);
        getTopBarHelper().setLeftVisible(false);
        //设置标题
        getTopBarHelper().setTitle("审核中");
        findViews();
        addBackButton();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Not calling super.onKeyDown for back skips the superclass's back handling; other keys go
        // through normally.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
