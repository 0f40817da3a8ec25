/*
 * Lets the seller enter a phone number to bind as the security phone. The text watcher enables the
 * commit button only at exactly 11 characters. The click handler then requires exactly 11 digits
 * before it opens ValidatePhoneActivity in bind-phone mode, passing MainActivity.class, and closes
 * itself.
 */
package com.brivaza.seller.business.shoppwdmanager;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.entry.activity.MainActivity;

/**
 * 绑定安全手机号
 */
public class BindPhoneActivity extends BaseActivity implements TextWatcher,View.OnClickListener{
    EditText phoneInput;
    Button commitButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_manage_bind);
        getTopBarHelper().setTitle("绑定手机");
        phoneInput = (EditText)findViewById(R.id.password_manage_phone);
        phoneInput.addTextChangedListener(this);
        commitButton = (Button)findViewById(R.id.password_manage_commit);
        commitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.password_manage_commit:
                submitPhone();
                break;
        }
    }
    private void submitPhone(){
        String phone = phoneInput.getText().toString();
        // The button state checks length only, while this regex also rejects non-digits. For
        // example, "1380013800a" has 11 characters and enables the button, but it fails here and
        // shows a toast.
        if(!phone.matches("^\\d{11}$")){
            ToastUtil.show(this, "手机号不正确");
        }else{
            goToValidatePhone(phone);
        }
    }
    //跳转验证绑定手机界面
    public void goToValidatePhone(String phone){
        startActivity(ValidatePhoneActivity.createIntent(this,ValidatePhoneActivity.MODE_BIND_PHONE, phone, MainActivity.class));
        // finish removes this screen from the back stack, so going back from the validation screen
        // does not land here.
        finish();
    }
    @Override
    public void afterTextChanged(Editable s) {
        // Any 11 characters enable the button; 10 or 12 disable it.
        if(s.length()==11){
            commitButton.setEnabled(true);
        }else{
            commitButton.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
