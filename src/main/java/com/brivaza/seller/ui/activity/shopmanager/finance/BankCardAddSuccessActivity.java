/*
 * Confirmation page after a bank card is added: it fills a shared success layout's title, note and
 * button texts in code and leaves the button's click to a SuccessConfirmListener given this
 * activity.
 */
package com.brivaza.seller.ui.activity.shopmanager.finance;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.ui.activity.BaseActivity;

/** 添加成功 */
public class BankCardAddSuccessActivity extends BaseActivity
{
    private Button confirmButton;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        // The layout is reused, so its title, note and button texts are all set here.
        setContentView( R.layout.activity_qq_first_success );
        getTitleBar().setTitle( "添加银行卡" );
        confirmButton = (Button) findViewById( R.id.success_submit_button );
        ((TextView)findViewById(R.id.success_title_textview)).setText("添加成功！");
        ((TextView)findViewById(R.id.success_note_textview)).setText("您的银行卡已经绑定成功！");
        confirmButton.setText( "确定" );
        confirmButton.setOnClickListener( new SuccessConfirmListener(this));
    }

}
