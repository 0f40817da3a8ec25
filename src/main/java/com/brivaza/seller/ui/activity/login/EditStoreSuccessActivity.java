/*
 * Shows a fixed store-created screen whose only way forward is its button, which opens
 * MainActivity and finishes this screen. The top-bar back control is hidden, and the hardware back
 * key is swallowed in onKeyDown.
 */
package com.brivaza.seller.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.MainActivity;

/**
 * 成功页面
 * 
 */
public class EditStoreSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qq_first_success);
        getTopBar().setBackVisible(false);
        getTopBar().setTitle("创建店铺成功");

        titleView = (TextView) findViewById(R.id.success_title_textview);
        noteView = (TextView) findViewById(R.id.success_note_textview);
        submitButton = (Button) findViewById(R.id.success_submit_button);

        titleView.setText("创建店铺成功");
        // Only the title and button are used here; the note view is hidden.
        noteView.setVisibility(View.GONE);
        submitButton.setText("马上体验");
        submitButton
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(
                                EditStoreSuccessActivity.this,
                                MainActivity.class));
                        finish();
                    }
                });
    }

    private TextView titleView;
    private TextView noteView;
    private Button submitButton;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 按的物理按钮是返回键
            // Skipping the super call skips the Activity's default back-key handling, so a back
            // press does not close this screen.
            return false;// 不做任何处理
        }
        return super.onKeyDown(keyCode, event);
    }

}
