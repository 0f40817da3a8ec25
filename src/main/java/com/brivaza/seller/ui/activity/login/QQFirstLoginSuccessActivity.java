/*
 * Confirmation screen after a first QQ authorization. It hides the title bar back button and fills
 * in the title, the note from qq_first_login_note1 and the "设置店铺" button, whose clicks
 * SetShopClickListener handles.
 */
package com.brivaza.seller.ui.activity.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.ui.activity.BaseActivity;

/**
 * QQ代登陆成功界面
 */
public class QQFirstLoginSuccessActivity extends BaseActivity {
    private Button submitButton;

    private TextView titleTextView;

    private TextView noteTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qq_first_success);
        getTitleBar().setBackVisible(false);
        getTitleBar().setTitle("授权成功");

        titleTextView = (TextView) findViewById(R.id.success_title_textview);
        noteTextView = (TextView) findViewById(R.id.success_note_textview);
        submitButton = (Button) findViewById(R.id.success_submit_button);

        titleTextView.setText("授权登录成功");
        noteTextView.setText(getString(R.string.qq_first_login_note1));
        submitButton.setText("设置店铺");
        submitButton.setOnClickListener(new SetShopClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns false without calling super, so the default back handling never
        // runs here. With the title bar back button hidden as well, the button is the way forward
        // from this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
