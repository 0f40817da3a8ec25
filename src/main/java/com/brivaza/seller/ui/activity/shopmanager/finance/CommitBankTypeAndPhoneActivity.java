/*
 * Collects a bank card type and the phone number tied to that card, asks the server to text a code
 * to that phone, then hands off to the verification screen. onCreate reads the holder name, card
 * number and pay password from the launching intent, binds the views and builds two non-cancelable
 * progress dialogs. onClick either opens the bank-type picker, fetching the list first when none
 * is cached, or validates the form and requests the code. The callback and listener objects are
 * given the activity, and a RESULT_OK from the verification screen is passed on to this screen's
 * caller before it closes.
 */
package com.brivaza.seller.ui.activity.shopmanager.finance;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.lib.util.SpanUtils;
import com.brivaza.seller.R;
import com.brivaza.seller.api.FinanceApi;
import com.brivaza.seller.model.shop.finance.BankAbbreviation;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.login.PhoneValidator;
import com.brivaza.seller.ui.dialog.OptionPickerDialog;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;

import java.util.List;

/**
 * 提交银行卡类型和手机号
 *
 */
public class CommitBankTypeAndPhoneActivity extends BaseActivity implements OnClickListener {

    /**
     * Tapping this field goes through onClick, which opens the bank-type picker or loads the types
     * first.
     */
    TextView typeTextView;
    private EditText phoneEditText;
    private CheckBox agreeProtocolCheckBox;
    private TextView agreeProtocolTextView;
    private Button submitButton;
    private FinanceApi api;
    /**
     * Shown before the bank-type request; like sendingDialog it is built non-cancelable in
     * onCreate, so it stays up until code dismisses it.
     */
    ProgressDialog loadingDialog;
    ProgressDialog sendingDialog;
    /**
     * Cache of bank types; null or empty means not loaded, so the next tap on the type field
     * fetches again instead of opening the picker.
     */
    List<BankAbbreviation> bankTypes;

    /**
     * 打开手机验证页面，结果在onActivityResult中处理
     */
    static void startVerifyPhone(CommitBankTypeAndPhoneActivity activity, String phone) {
        // All four card fields plus the phone are forwarded, because the verification screen
        // receives only what this intent carries.
        Intent intent = new Intent(activity, VerifyBankCardPhoneActivity.class);
        intent.putExtra("person_name", activity.personName);
        intent.putExtra("card_number", activity.cardNumber);
        intent.putExtra("card_type", activity.cardType);
        intent.putExtra("pay_pass", activity.payPassword);
        intent.putExtra("phone_number", phone);
        // Request code 130 must match the check in onActivityResult, or the success result is
        // ignored.
        activity.startActivityForResult(intent, 130);
    }

    /**
     * Builds a new picker on every call, filled from the cached bankTypes with five visible rows;
     * the pick goes to BankTypePickListener, which is given both the activity and the dialog.
     * onClick only calls this when the list has at least one entry.
     */
    final void showBankTypePicker() {
        OptionPickerDialog typePicker = new OptionPickerDialog<BankAbbreviation>(this);
        typePicker.setItems(bankTypes);
        typePicker.setOnItemPickListener(new BankTypePickListener(this, typePicker));
        typePicker.setTitle("选择银行类型");
        typePicker.setVisibleItemCount(5);
        typePicker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request 130 closes this screen; a cancelled verification leaves it
        // open so the user can retry.
        if (resultCode == Activity.RESULT_OK && requestCode == 130) {
            this.setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
        case R.id.commit_bank_type_textview:
            // Reuse the cached list when it is non-empty; otherwise show the loading dialog and
            // fetch, with BankTypesCallback holding the activity.
            if (bankTypes != null && bankTypes.size() > 0) {
                showBankTypePicker();
            } else {
                loadingDialog.show();
                api.loadBankTypes(new BankTypesCallback(this));
            }
            break;
        case R.id.commit_bank_agree_protocol_textview:
            startActivity(new Intent(this, AccountProtocolActivity.class));
            break;
        case R.id.commit_bank_submit_button:
            // Checks run in the order type, phone, agreement and stop at the first failure, so one
            // toast shows; with no type and a bad phone, only the bank-type toast appears.
            boolean check = true;
            // Trimmed so surrounding spaces don't fail PhoneValidator, and the same trimmed value
            // is sent and handed on.
            String phone = phoneEditText.getText().toString().trim();
            if (cardType == null || cardType.length() <= 0) {
                showToast("请选择银行卡类型");
                check = false;
            } else if (!PhoneValidator.isValid(phone)) {
                showToast("请输入正确的手机号");
                check = false;
            } else if (!agreeProtocolCheckBox.isChecked()) {
                showToast("请您认证阅读《用户协议》，并确定是否同意！");
                check = false;
            }
            if (check) {
                sendingDialog.show();
                // The phone is given to SendCodeCallback along with the activity, since the
                // request itself returns through the callback.
                api.sendBankPhoneCode(phone, new SendCodeCallback(this, phone));
            }
            break;
        }
    }

    /**
     * The first three come from the launching intent; cardType is not read from it, so it starts
     * null and submit is refused until it is non-empty.
     */
    String personName;
    String cardNumber;
    String payPassword;
    String cardType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_commit_bank_type);
        TitleBar titleBar = getTitleBar();
        titleBar.setTitle("");
        Intent intent = getIntent();
        this.personName = intent.getStringExtra("person_name");
        this.cardNumber = intent.getStringExtra("card_number");
        this.payPassword = intent.getStringExtra("pay_pass");
        // Returning here skips binding views, setting listeners and creating api, so the screen
        // stays inert and api is still null in onDestroy.
        if (this.personName == null || this.cardNumber == null) {
            showToast("请先填写持卡人和卡账号信息");
            return;
        }
        typeTextView = (TextView)findViewById(R.id.commit_bank_type_textview);
        phoneEditText = (EditText)findViewById(R.id.commit_bank_card_phone_edittext);
        agreeProtocolCheckBox = (CheckBox)findViewById(R.id.commit_bank_agree_protocol_button);
        agreeProtocolTextView = (TextView) findViewById(R.id.commit_bank_agree_protocol_textview);
        submitButton = (Button)findViewById(R.id.commit_bank_submit_button);
        String agreeStr = getString(R.string.money_manager_add_card_agree_protocol);
        agreeProtocolTextView.setText(SpanUtils.format(agreeStr, new String[]{}));

        typeTextView.setOnClickListener(this);
        agreeProtocolTextView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        api = new FinanceApi(this);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle("加载银行卡数据");
        loadingDialog.setMessage("正在加载银行卡类型...");
        loadingDialog.setCancelable(false);

        sendingDialog = new ProgressDialog(this);
        sendingDialog.setTitle("");
        sendingDialog.setMessage("正在为您发送验证码...");
        sendingDialog.setCancelable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // api is null when onCreate returned early for missing card data.
        if (api != null) {
            api.cancelRequests();
        }
    }
}
