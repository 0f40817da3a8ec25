/*
 * Final step of fast mobile registration. The user enters a password twice, and the submit handler
 * checks both fields before calling regFastMobile with the phone number and captcha from the
 * intent. The password is signed with RequestSignature, whose signature and timestamp go into the
 * request, while a Base64 copy goes to RegisterCallback. The class also keeps a newest-first list
 * of up to five account names in the local_account_info preferences, stored as one comma-joined
 * string plus one JSON entry per account. Watchers and focus listeners on the fields call back
 * into getInputText and isInputFilled.
 */
package com.brivaza.seller.business.login.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.chat.util.IMBinder;
import com.brivaza.seller.business.login.api.LoginApi;
import com.brivaza.seller.business.login.util.InputValidator;
import com.brivaza.seller.common.helper.TextHelper;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.login.LocalAccount;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.brivaza.sellerbuyer.util.RequestSignature;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;

public class ConfirmPasswordActivity extends BaseActivity implements View.OnClickListener {
    ImageButton clearAgainButton;
    IMBinder imBinder;
    EditText passwordAgainInput;
    Button submitButton;
    UserSession sessionManager;
    TextView errorView;
    EditText passwordInput;
    private LoginApi loginService;

    ImageButton clearPasswordButton;
    private CheckBox displayPasswordCheck;
    ProgressDialog registerDialog;
    Gson gson;
    /**
     * Loaded from preferences in onCreate; index 0 is the newest account.
     */
    private ArrayList<String> recentAccounts;
    /**
     * Always true in this class, so every saved account JSON records the remember flag as true.
     */
    private boolean rememberAccount = true;
    private SharedPreferences prefs;
    String phoneNumber;
    private String phoneCaptcha;
    private final String accountListKey = "local_account_name_set";

    /**
     * Type 1 selects the first password field and any other value selects the confirmation field;
     * both are trimmed.
     */
    String getInputText(int passwordType) {
        if (passwordType == 1) {
            return passwordInput.getText().toString().trim();
        } else {
            return passwordAgainInput.getText().toString().trim();
        }
    }

    /**
     * Drops the name from the in-memory list, deletes that account's JSON entry and rewrites the
     * joined list, committing synchronously.
     */
    private void removeAccount(String account) {
        removeRecentAccount(account);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(account);
        editor.putString("local_account_name_set", joinAccountList(recentAccounts));
        editor.commit();
    }

    /**
     * Disables submit while the request runs. The confirmation argument is forwarded as given to
     * regFastMobile, and onClick passes an empty string.
     */
    private void register(String pwd, String confirmPwd) {
        registerDialog.show();
        submitButton.setEnabled(false);
        // The password and the fixed code 003 feed the signature; the timestamp taken from the
        // same object must go with it.
        RequestSignature sign = new RequestSignature(pwd, "003");
        String signStr = sign.getSignature();
        loginService.regFastMobile(phoneNumber, phoneCaptcha, signStr, confirmPwd, sign.getTimestamp(),
                new RegisterCallback(ConfirmPasswordActivity.this, Base64.encodeToString(pwd.getBytes(), Base64.NO_WRAP)));
    }

    private void removeRecentAccount(String account) {
        recentAccounts.remove(account);
    }

    /**
     * Moves the account to the front, then evicts from the end while more than five remain. For
     * example, with A,B,C,D,E stored, saving F gives F,A,B,C,D,E; E is then removed along with its
     * JSON entry, leaving F,A,B,C,D. The new JSON and the list are then committed.
     */
    void saveAccount(String account, String password) {
        String accountJson = buildAccountJson(account, password);
        // Removing an existing entry first keeps each name in the list at most once.
        if (recentAccounts.contains(account)) {
            recentAccounts.remove(account);
        }
        recentAccounts.add(0, account);
        while (recentAccounts.size() > 5) {
            String oldestAccount = recentAccounts.get(-1 + recentAccounts.size());
            removeAccount(oldestAccount);
            recentAccounts.remove(oldestAccount);
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(account, accountJson);
        editor.putString("local_account_name_set", joinAccountList(recentAccounts));
        editor.commit();
    }

    private String buildAccountJson(String userName, String passWord) {
        LocalAccount account = new LocalAccount();
        account.setUserName(userName);
        account.setPassWord(passWord);
        account.setRememberPassWord(rememberAccount);
        return gson.toJson(account);
    }

    /**
     * Reverses joinAccountList: a,b gives [a, b], and null or empty input gives an empty list.
     */
    private ArrayList<String> parseAccountList(String joined) {
        ArrayList<String> list = new ArrayList<String>();
        if (joined != null && joined.length() > 0) {
            String[] accounts = joined.split(",");
            if (accounts.length > 0) {
                int i = 0;
                while (i < accounts.length) {
                    list.add(accounts[i]);
                    i++;
                }
            }
        }
        return list;
    }

    /**
     * Wires the clicks, the watchers tagged 1 and 2 for the two fields, and a separate focus
     * listener for each field.
     */
    private void addBackButton() {
        submitButton.setOnClickListener(this);
        displayPasswordCheck.setOnClickListener(this);
        clearPasswordButton.setOnClickListener(this);
        clearAgainButton.setOnClickListener(this);
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this, 1));
        passwordAgainInput.addTextChangedListener(new PasswordTextWatcher(this, 2));
        passwordInput.setOnFocusChangeListener(new PasswordClearFocusListener(this));
        passwordAgainInput.setOnFocusChangeListener(new PasswordHintFocusListener(this));
    }

    private void initViews() {
        passwordInput = (EditText) findViewById(R.id.confirm_password_input_edittext);
        passwordAgainInput = (EditText) findViewById(R.id.confirm_password_input_again_edittext);
        displayPasswordCheck = (CheckBox) findViewById(R.id.displayPassword);
        submitButton = (Button) findViewById(R.id.confirm_password_submit_button);
        errorView = (TextView) findViewById(R.id.confirm_password_error_tv);
        clearPasswordButton = (ImageButton) findViewById(R.id.confirm_password_input_clear_btn);
        clearAgainButton = (ImageButton) findViewById(R.id.confirm_password_input_again_clear_btn);
        passwordInput.setHint(TextHelper.buildSmallSpanned("请输入6-16位密码"));
        passwordAgainInput.setHint(TextHelper.buildSmallSpanned("再次确认登录密码"));
    }

    /**
     * When the key is absent, the default parses to an empty list.
     */
    private void loadRecentAccounts() {
        String recentAccountList = prefs.getString("local_account_name_set", "");
        recentAccounts = parseAccountList(recentAccountList);
    }

    /**
     * True only when both trimmed fields are non-empty.
     */
    final boolean isInputFilled() {
        boolean pwdIsExist = false;
        String password = getInputText(1);
        String passwordAgin = getInputText(2);
        if (password.length() > 0 && passwordAgin.length() > 0) {
            pwdIsExist = true;
        }
        return pwdIsExist;
    }

    /**
     * 使用逗号拼接字符串列表
     */
    public String joinAccountList(ArrayList<String> list) {
        // Joins with commas and no trailing separator: [a, b, c] gives a,b,c, and an empty list
        // gives an empty string.
        StringBuffer sb = new StringBuffer();
        for (Iterator<String> iterator = list.iterator(); iterator.hasNext();) {
            String item = iterator.next();
            String append = item.equals("") ? "" : item;
            sb.append(append);
            if (iterator.hasNext()) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    @Override
    public void onBackPressed() {
        // Back always reopens LoginActivity and finishes this screen before the default back
        // handling runs.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.confirm_password_input_clear_btn:
            passwordInput.setText("");
            break;
        case R.id.confirm_password_input_again_clear_btn:
            passwordAgainInput.setText("");
            break;
        case R.id.displayPassword:
            // The checkbox switches both fields between plain and masked text together.
            if (displayPasswordCheck.isChecked()) {
                passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                passwordAgainInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passwordAgainInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            break;
        case R.id.confirm_password_submit_button:
            String pwd = passwordInput.getText().toString().trim();
            String confirmPwd = passwordAgainInput.getText().toString().trim();
            // Checks run in order and stop at the first failure, each writing its message to
            // errorView: empty password, empty confirmation, either one shorter than six,
            // mismatch, then the character check. For example, abc12 typed twice fails on length,
            // while abcdef and abcdeg fail on mismatch.
            if (TextUtils.isEmpty(pwd)) {
                errorView.setText("请输入登录密码");
            } else if (TextUtils.isEmpty(confirmPwd)) {
                errorView.setText("请输入确认密码");
            } else if (pwd.length() < 6) {
                errorView.setText("请输入6-16个字符");
            } else if (confirmPwd.length() < 6) {
                errorView.setText("请输入6-16个字符");
            } else if (!pwd.equals(confirmPwd)) {
                errorView.setText("两次输入密码不一致");
            } else if (pwd.length() > 16) {
            } else {
                if (!InputValidator.isValidPassword(pwd)) {
                    errorView.setText("密码包含非法字符");
                } else {
                    register(pwd, "");
                }
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_confirm_password);
        loginService = new LoginApi(this);
        TopBarHelper topBar = getTopBarHelper();
        topBar.setTitle("注册");
        sessionManager = UserSession.getInstance();
        Intent intent = getIntent();
        // The phone number and captcha are read only when phone_number is present; otherwise both
        // stay null for register.
        if (intent.hasExtra("phone_number")) {
            intent.getStringExtra("phone_number");
            phoneNumber = intent.getStringExtra("phone_number");
            phoneCaptcha = intent.getStringExtra("phone_captcha");

        }
        registerDialog = new ProgressDialog(this);
        registerDialog.setTitle("注册..");
        registerDialog.setMessage("正在为您进行注册，请稍候...");
        registerDialog.setCanceledOnTouchOutside(false);
        // initViews must run before addBackButton, which attaches listeners to the views that
        // initViews finds.
        initViews();
        addBackButton();
        gson = new Gson();
        imBinder = new IMBinder(this);
        // prefs must exist before loadRecentAccounts reads the stored list.
        prefs = getSharedPreferences("local_account_info", MODE_PRIVATE);
        loadRecentAccounts();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending LoginApi requests when the screen is destroyed.
        loginService.cancelAll();
    }

    @Override
    protected void onResume() {
        DensityUtil2.showSoftInput(passwordInput);
        // Reports result code 1 to the caller each time the screen resumes.
        setResult(1);
        super.onResume();
    }
}
