/*
 * Shows the page after a first authorized QQ login, with a note and a button whose
 * FirstLoginEditStoreListener leads on to store setup. The top bar's left button is hidden and the
 * back key bypasses the default handling, so that button is the way out the page offers.
 */
package com.brivaza.seller.business.login.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;

public class QQFirstLoginSuccessActivity extends BaseActivity {
    private TextView titleTextView;
    private TextView noteTextView;
    private Button submitButton;

    /**
     * Needs findViews to have run first, because it writes through the three view fields.
     */
    private void addBackButton() {
        titleTextView.setText("授权登录成功");
        noteTextView.setText(getString(R.string.qq_first_login_note1));
        submitButton.setText("设置店铺");
        submitButton.setOnClickListener(new FirstLoginEditStoreListener(this));
    }

    private void findViews() {
        titleTextView = (TextView) findViewById(R.id.success_title_textview);
        noteTextView = (TextView) findViewById(R.id.success_note_textview);
        submitButton = (Button) findViewById(R.id.success_submit_button);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qq_first_success);
        getTopBarHelper().setLeftVisible(false);
        //设置标题
        getTopBarHelper().setTitle("授权成功");
        findViews();
        addBackButton();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super.onKeyDown skips the superclass's back handling for
        // this key; all other keys go through normally.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
