/*
 * Second step of adding a personal bank card. The payment password comes in as pay_pass and is
 * held until submit, which checks the holder name and card number and then starts
 * CommitBankTypeAndPhoneActivity with all three for request 130. When that page returns RESULT_OK,
 * ShopFinanceActivity.addLeftBackButton is called and this page finishes. A 取消 view in the title
 * bar and the Back key both call addLeftBackButton, which creates one confirmation dialog on first
 * use and shows it again later.
 */
package com.brivaza.seller.ui.activity.shopmanager.finance;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.dialog.ConfirmDialog;

import java.util.regex.Pattern;

/**
 * 添加银行卡——填入银行卡号/开户人(个人)
 * <p>添加银行卡，第二步。
 * @param pay_pass 支付密码
 */
public class BankCardAddPersonalActivity extends BaseActivity
{
    private Button submitButton;
     
    EditText nameEditText;  /** 银行卡开户人姓名 */
    EditText cardNumberEditText;  /** 银行卡卡号 */
    String payPassword; /** 支付密码 */
    /** 取消按钮 */
    private TextView cancelButton;
    /** 取消绑定确认对话框 */
    ConfirmDialog cancelDialog;
    
    /** 校验开户人姓名和卡号，通过后进入下一步 */
    static void submit(BankCardAddPersonalActivity activity) {
        boolean valid = false;
        String name = activity.nameEditText.getText().toString().trim();
        String cardNumber = activity.cardNumberEditText.getText().toString().trim();
        // The name is trimmed and must hold 1 to 24 characters; the card check runs only when the
        // name passes, so one toast at most is shown.
        if( name != null && name.length() > 0 && name.length() <= 24 ) {
            // Accepted forms: 16 to 19 digits in a row; 6 digits, a dash or space, and 10 to 13
            // more digits; or 4-4-4 digit groups and a last group of 4 to 7, separated by dashes
            // or spaces. For example, 123456-7890123456 matches the second form, while 1234-5678
            // fails.
            if( !Pattern.matches( "^\\d{16,19}$|^\\d{6}[- ]\\d{10,13}$|^\\d{4}[- ]\\d{4}[- ]\\d{4}[- ]\\d{4,7}$", cardNumber ) ) {
                activity.showToast( "请输入正确的银行卡账号" );
            } else {
                valid = true;
            }
        } else {
            activity.showToast( "请输入正确的持卡人姓名" );
        }
        if( valid ) {
            Intent intent = new Intent( activity, CommitBankTypeAndPhoneActivity.class );
            intent.putExtra( "person_name", name );
            // Passed on as entered, including any separators, after trimming.
            intent.putExtra( "card_number", cardNumber );
            intent.putExtra( "pay_pass", activity.payPassword );
            activity.startActivityForResult( intent, 130 );
        }
    }
    
    /** 确认是否取消绑定银行卡 */
    final void addLeftBackButton() {
        // The dialog is created once, with a CancelBindCallback2 given this activity, then shown
        // again on later calls.
        if( cancelDialog != null ) {
            cancelDialog.show();
        } else {
            cancelDialog = new ConfirmDialog( this, getString( R.string.money_manager_add_cancel_concont ) );
            cancelDialog.setTitle( "是否取消绑定银行卡？" );
            cancelDialog.setOnConfirmListener(new CancelBindCallback2(this));
            cancelDialog.show();
        }
    }
    
    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        super.onActivityResult( requestCode, resultCode, data );
        // Other results, such as cancelling the next page, keep this form open with its entries.
        if( resultCode == RESULT_OK && requestCode == 130) {
                ShopFinanceActivity.addLeftBackButton();
                this.finish();
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_bank_card_add_card );
        getTitleBar().setTitle( "添加银行卡" );
        // getStringExtra gives null if pay_pass is missing; the value is passed to the next page
        // unchanged.
        payPassword = getIntent().getStringExtra( "pay_pass" );
        nameEditText = (EditText) findViewById( R.id.add_bank_card_person_name_edittext );//银行卡开户人姓名
        cardNumberEditText = (EditText) findViewById( R.id.add_bank_card_number_edittext );//银行卡卡号
        submitButton = (Button) findViewById( R.id.add_bank_card_submit_button );
        submitButton.setOnClickListener( new SubmitClickListener2(this));
        cancelButton = new TextView( this );
        // Fills its parent within the title bar's left slot; taps open the same cancel dialog as
        // Back.
        cancelButton.setLayoutParams( new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) );
        cancelButton.setGravity( Gravity.CENTER );//设置对齐方式
        cancelButton.setTextColor( getResources().getColor( R.color.white ) );
        cancelButton.setTextSize( 20 );
        cancelButton.setText( "取消" );
        getTitleBar().setLeftView(cancelButton);
        cancelButton.setOnClickListener( new CancelClickListener2(this));
    }
    
    /**
     * 拦截返回键，弹出取消绑定确认对话框。
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event )
    {
        // Back shows the cancel dialog and consumes the key; other keys use the default handling.
        if( keyCode == KeyEvent.KEYCODE_BACK )
        {
            addLeftBackButton();
            return true;
        }
        return super.onKeyDown( keyCode, event );
    }

}
