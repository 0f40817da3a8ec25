/*
 * Runs the seller login screen: password login through AccountApi, QQ and WeChat authorization,
 * and a dropdown of up to five locally remembered accounts. Remembered accounts live in the
 * "local_account_info" SharedPreferences as one Gson JSON entry per user name, plus a comma-joined
 * list of names under accountNameSetKey. splitAccountNames and joinAccountNames convert that list,
 * and saveAccount, removeAccount and loadAccount keep the entries and the list in step. onCreate
 * must run first, because it builds the API objects, dialogs, preferences and views that every
 * click handler and callback uses, and it registers loginReceiver, which onDestroy unregisters.
 * Back-key and result handling change when the intent came from a login request or from a logout.
 */
package com.brivaza.seller.ui.activity.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivaza.lib.util.KeyboardUtil;
import com.brivaza.lib.util.SpanUtils;
import com.brivaza.lib.util.ToastUtil;
import com.brivaza.seller.AppSession;
import com.brivaza.seller.R;
import com.brivaza.seller.api.AccountApi;
import com.brivaza.seller.api.AppInitializer;
import com.brivaza.seller.api.ShopService;
import com.brivaza.seller.model.login.LocalAccount;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.MainActivity;
import com.brivaza.seller.ui.activity.chat.ChatManager;
import com.brivaza.seller.ui.adapter.account.AccountItemListener;
import com.brivaza.seller.ui.adapter.account.AccountListAdapter;
import com.brivaza.seller.ui.dialog.ActionMenuItem;
import com.brivaza.seller.ui.dialog.ActionSheetDialog;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.brivaza.sellerbuyer.util.PasswordEncoder;
import com.google.gson.Gson;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

@PageAnalytics
public class LoginActivity extends BaseActivity implements OnClickListener {
    /** 弹出显示可选账号列表使用 */
    private PopupWindow accountPopup;

    /** 可选账号列表布局 */
    private View accountPopupView;

    EditText usernameEdit;

    EditText passwordEdit;

    private ImageView usernameSetButton;
    
    ImageButton usernameClearButton;

    ImageButton passwordClearButton;
    
    CheckBox rememberPasswordCheckBox;

    Button loginButton;

    Button netConfigButton;
    
    /** 用以标记是生效的本地账户 */
    private final String accountNameSetKey = "local_account_name_set";

    /**
     * Names of saved accounts, most recent first. It is filled in onCreate from the
     * accountNameSetKey preference and is never null after that, because splitAccountNames always
     * returns a list. saveAccount and removeAccount change it and then write it back to the
     * preference.
     */
    ArrayList<String> accountNames;

    /**
     * Holds the per-user JSON entries and the joined name list under accountNameSetKey in one
     * preferences file, so both must be edited together for the list to match the stored entries.
     */
    SharedPreferences accountPrefs;

    Gson gson;

    /** 来自验证登录的跳转 */
    private boolean fromLoginRequest = false;
    /** 来自退出登录后的重新登录 */
    private boolean fromLoginExit = false;
    /** 登录请求来源 */
    private String loginRequestFrom;
    
    /**
     * A single dialog shared by password login, QQ token login and the shop-status check.
     * addLeftBackButton replaces its message, so later uses show that new text.
     */
    ProgressDialog loadingDialog;

    AccountApi accountApi;

    AppSession sessionManager;
    
    private ShopService shopStatusApi;

    
    private com.tencent.tauth.c qqAuth;
    private final String qqAppId = "YOUR_QQ_APP_ID";
    
    /** 微信开放平台应用ID */
    public static String wxAppId = "YOUR_WECHAT_APP_ID";
    private com.tencent.c.b.g.a_2 wxApi;
    private boolean weixinInstalled;
    
    ChatManager chatManager;


    /** 记住密码 */
    boolean rememberPassword = true;
    /** 是否检查密码 */
    boolean passwordFormatCheck = true;
    
    private ImageView weixinButton;

    /** QQ授权返回数据中的令牌字段 */
    private final String accessTokenKey = "access_token";
    /**
     * Listens for the wxLoginAction broadcast. It is registered at the end of onCreate and
     * unregistered in onDestroy, so that pair must stay balanced.
     */
    private LoginReceiver loginReceiver = new LoginReceiver(this);
    
    public static String wxLoginAction = "com.brivaza.seller.wxlogin";
    boolean qqLoginInProgress = false;
    boolean weixinLoginInProgress = false;

    /** 用户登陆列表点击 */
    private AccountItemListener accountItemListener = new AccountItemHandler(this);

    /**
     * Splits the stored list on commas, for example "a,b" gives [a, b]. A null or empty input, or
     * a string of only commas such as ",,", gives an empty list, because String.split drops
     * trailing empty items. A leading comma still yields an empty first name: ",a" gives ["",
     * "a"].
     */
    private static ArrayList<String> splitAccountNames(String accountNameSet) {
        ArrayList<String> names = new ArrayList<String>();
        if (accountNameSet != null && accountNameSet.length() > 0) {
            String[] items = accountNameSet.split(",");
            if (items.length > 0) {
                for (String item : items) {
                    names.add(item);
                }
                return names;
            }
        }
        return names;
    }

    /**
     * Puts a comma only between items, so [a, b, c] becomes "a,b,c" and an empty list becomes "".
     * An empty name still keeps its slot: ["", "b"] becomes ",b", which splitAccountNames reads
     * back as the same two items.
     */
    private static String joinAccountNames(ArrayList<String> accountNames) {
        StringBuffer buff = new StringBuffer();
        Iterator<String> it = accountNames.iterator();
        while (it.hasNext()) {
            String name = it.next();
            buff.append((name.equals("")) ? "" : name);
            if (it.hasNext()) {
                buff.append(",");
            }
        }
        return buff.toString();
    }

    /**
     * 保存登录成功的账号，本地最多保留5个
     */
    final void saveAccount(String userName, String password) {
        // The password is kept only while rememberPassword is true. Otherwise an empty string is
        // stored, so loadAccount later returns the name without a password.
        LocalAccount account = new LocalAccount();
        account.setUserName(userName);
        if (rememberPassword) {
            account.setPassWord(password);
        } else {
            account.setPassWord("");
        }
        account.setRememberPassWord(rememberPassword);
        String accountJson = gson.toJson(account);
        // Removing the name before inserting it at index 0 moves it to the front instead of adding
        // a duplicate. For example, saving a into [b, a, c] gives [a, b, c].
        if (accountNames.contains(userName)) {
            accountNames.remove(userName);
        }
        accountNames.add(0, userName);
        // Trims the list to five names. With five names already stored, adding a sixth gives size
        // 6, so the last name is passed to removeAccount. That call deletes its JSON, rewrites the
        // list preference and can hide the popup. The loop then ends at five.
        while (accountNames.size() > 5) {
            String lastName = accountNames.get(accountNames.size() - 1);
            removeAccount(lastName);
            accountNames.remove(lastName);
        }
        // This commit runs after any commits made by removeAccount during trimming, so the final
        // list written here, with the user's new JSON, is what stays stored.
        SharedPreferences.Editor editor = accountPrefs.edit();
        editor.putString(userName, accountJson);
        editor.putString(accountNameSetKey, joinAccountNames(accountNames));
        editor.commit();
    }

    /**
     * 使用QQ授权返回的令牌登录
     */
    final void loginWithAccessToken(JSONObject object) {
        // Only a response that carries access_token starts the token login. The shared loading
        // dialog is shown first, and the token goes to accountApi.qqLogin with a
        // QQTokenLoginCallback bound to this activity.
        if (object.has(accessTokenKey)) {
            loadingDialog.show();
            try {
                String token = (String) object.get(accessTokenKey);
                accountApi.qqLogin(token, new QQTokenLoginCallback(this));
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Copies the checkbox state into rememberPassword, which saveAccount reads when it decides
     * whether to store the password. The field starts as true before any change.
     */
    private OnCheckedChangeListener rememberCheckListener = new OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            rememberPassword = isChecked;
        }
    };

    /**
     * Hides the password clear button when the trimmed text is empty, so input made only of spaces
     * counts as empty.
     */
    private TextWatcher passwordWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().trim().equals("")) {
                passwordClearButton.setVisibility(View.GONE);
            } else {
                passwordClearButton.setVisibility(View.VISIBLE);
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * When visible is true, any existing popup is dismissed and dropped, and a new one is built
     * around the same accountPopupView. It spans the full width and sits 10 pixels below
     * usernameEdit.
     */
    private void showAccountPopup(final boolean visible) {
        if (visible == true) {
            if (accountPopup != null) {
                if (accountPopup.isShowing()) {
                    accountPopup.dismiss();
                }
                accountPopup = null;
            }
            accountPopup = new PopupWindow(accountPopupView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // The background drawable, together with the outside-touchable and focusable settings,
            // lets a touch outside the popup close it.
            accountPopup.setBackgroundDrawable(new BitmapDrawable());
            accountPopup.showAsDropDown(usernameEdit, 0, 10);
            accountPopup.setFocusable(true);
            accountPopup.setOutsideTouchable(true);
            accountPopup.update();
        } else {
            // When visible is false, the popup is only dismissed and made unfocusable. The object
            // is kept until the next show replaces it.
            if (accountPopup != null) {
                accountPopup.dismiss();
                accountPopup.setFocusable(false);
            }
        }
    }

    /**
     * toStoredPassword 将本地存储的密码解码获得原始密码
     */
    static String toStoredPassword(String encoded) {
        // Runs the stored value through SpanUtils.convert. If the result is longer than 16
        // characters, it drops the first 3 and last 32 characters, converts again, and drops the
        // first 10 characters. For example, a 50-character result converts characters 3 to 17 (15
        // characters) once more and then removes the first 10 of that output. Results of 16
        // characters or fewer are returned as they are.
        String plain = SpanUtils.convert(encoded);
        if (plain.length() > 16) {
            plain = SpanUtils.convert(plain.substring(3, plain.length() - 32));
            plain = plain.substring(10, plain.length());
        }
        return plain;
    }

    /**
     * removeAccount 删除账号信息
     */
    final void removeAccount(String accountName) {
        // Removing the last name closes the popup and hides the selector button, because nothing
        // is left to pick.
        accountNames.remove(accountName);
        if (accountNames.size() == 0) {
            showAccountPopup(false);
            usernameSetButton.setVisibility(View.GONE);
        }
        // Deletes that user's JSON entry and rewrites the joined list in one commit.
        SharedPreferences.Editor editor = accountPrefs.edit();
        editor.remove(accountName);
        editor.putString(accountNameSetKey, joinAccountNames(accountNames));
        editor.commit();
    }

    /**
     * Returns null when no entry exists, because the default "" fails the length check. Otherwise
     * it parses the stored JSON into a LocalAccount.
     */
    final LocalAccount loadAccount(final String accountName) {
        LocalAccount account = null;
        String accountJson = accountPrefs.getString(accountName, "");
        if (accountJson.length() > 1) {
            account = gson.fromJson(accountJson, LocalAccount.class);
        }
        return account;
    }
    
    /**
     * Does something only when AppSession reports a logged-in user. It then shows the loading
     * dialog with a shop-status message and requests the shop status, with ShopStatusCallback
     * handling the reply.
     */
    final void addLeftBackButton() {
        if (sessionManager.isLoggedIn()) {
            loadingDialog.setMessage("正在检测店铺状态");
            loadingDialog.show();
            shopStatusApi.fetchShopStatus(new ShopStatusCallback(this));
        }
    }
    
    /**
     * Builds one menu item for each name in AppInitializer.ENV_NAMES and colours the current
     * environment opaque red, in ARGB format. ActionMenuListener receives the same items list, so
     * click positions match the entries.
     */
    private void showNetworkEnvDialog() {
        int colorRed = 0xFFFF0000;
        final String env = AppInitializer.getCurrentEnv(this);
        
        int len = AppInitializer.ENV_NAMES.length;
        ArrayList<ActionMenuItem> items = new ArrayList<ActionMenuItem>();
        for (int i = 0; i < len; i++) {
            ActionMenuItem item = new ActionMenuItem(AppInitializer.ENV_NAMES[i]);
            if (env.equals(AppInitializer.ENV_NAMES[i])) {
                item.textColor = colorRed;
            }
            items.add(item);
        }

        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.setItems(items);
        dialog.setOnItemClickListener(new ActionMenuListener(this, items));
        dialog.show();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results act. Codes 101 and 111 pass RESULT_OK back to the caller and
        // close this screen, and code 110 runs the shop-status check in addLeftBackButton.
        if (resultCode ==  Activity.RESULT_OK) {
            switch (requestCode) {
            case 101: {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
            case 111: {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
            case 110: {
                    addLeftBackButton();
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        // Opening registration also finishes this screen, so pressing back from there does not
        // return here.
        case R.id.topbar_right_textview: {
            Intent intent = new Intent(this, RegisterAcitvity.class);
            startActivity(intent);
            finish();
            break;
        }
        case R.id.login_username_clear_btn: {
            usernameEdit.setText("");
            break;
        }
        case R.id.login_password_clear_btn: {
            passwordEdit.setText("");
            break;
        }
        // Tapping the label toggles the checkbox, which fires rememberCheckListener, so the label
        // and the box update rememberPassword the same way.
        case R.id.login_remember_password_checkbox_textview: {
            rememberPasswordCheckBox.toggle();
            break;
        }
        case R.id.login_forget_password_textview: {
            Intent verifyIntent = new Intent(this, WriteAccountActivity.class);
            this.startActivity(verifyIntent);
            finish();
            break;
        }
        case R.id.login_qq_login_button: {
            if (!qqAuth.b()) {
                QQLoginListener listener = new QQLoginListener(this, this);
                qqAuth.a(LoginActivity.this, "all", listener);
            } else {
                qqAuth.a();
            }
            break;
        }
        case R.id.weixin_login_button: {
            // weixinInstalled is read only once, in onCreate, so an install made while this screen
            // is open is not seen until the activity is created again.
            if (weixinInstalled) {
                com.tencent.c.b.e.f req = new com.tencent.c.b.e.f();
                req.c = "snsapi_userinfo";
                req.d = "wechat_sdk_demo_test";
                wxApi.a(req);
            } else {
                showToast("您尚未安装微信，请先安装。");
            }
            break;
        }
        case R.id.login_username_set_button: {
            showAccountPopup(true);
            break;
        }
        case R.id.login_netconfig_button: {
            showNetworkEnvDialog();
            break;
        }
        case R.id.login_logining_button: {
            // Both inputs are trimmed and then checked in order: empty username, empty password,
            // then password format, which runs only when passwordFormatCheck is set. Each failure
            // shows a toast and sends no request.
            String username = usernameEdit.getText().toString().trim();
            String password = passwordEdit.getText().toString().trim();
            if (TextUtils.isEmpty(username)) {
                ToastUtil.show(LoginActivity.this, "账号不能为空");
            } else if (TextUtils.isEmpty(password)) {
                ToastUtil.show(LoginActivity.this, "密码不能为空");
            } else if (passwordFormatCheck && !PhoneValidator.isValidPassword(password)) {
                ToastUtil.show(LoginActivity.this, "密码格式不正确");
            } else {
                KeyboardUtil.hideKeyboard(LoginActivity.this);
                loadingDialog.show();
                // The button is disabled to block repeat submits. Nothing in this method enables
                // it again.
                loginButton.setEnabled(false);
                
                // The encoded password and the signature from the same encoder are sent together.
                // LoginCallback receives the username and the encoded value, not the typed text.
                PasswordEncoder encoder = new PasswordEncoder(password, "002");
                final String passwordValue = encoder.encode();
                accountApi.login(username, passwordValue, encoder.getSignature(), new LoginCallback(this, username, passwordValue));
            }
            break;
        }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases what onCreate set up: the broadcast receiver, both API objects and the chat
        // manager, before the base class is destroyed.
        unregisterReceiver(loginReceiver);
        accountApi.release();
        shopStatusApi.release();
        chatManager.release();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_loging);

        accountApi = new AccountApi(this);
        shopStatusApi = new ShopService(this);
        gson = new Gson();
        qqAuth = com.tencent.tauth.c.a(qqAppId, this);
        sessionManager = AppSession.getInstance();
        titleBar = getTitleBar();
        
        // The same preferences file that saveAccount, removeAccount and loadAccount use.
        accountPrefs = getSharedPreferences("local_account_info", Context.MODE_PRIVATE);
        
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle("登录中..");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setMessage("正在为您进行登录，请稍候...");
        
        // 微信初始化
        wxApi = com.tencent.c.b.g.c.a(this, wxAppId, true);
        wxApi.a(wxAppId);
        weixinInstalled = wxApi.a();

        // 判断是否是验证登录跳转或退出登录后跳转
        Intent intent = getIntent();
        // login_request_from is checked first, so if both extras are present only fromLoginRequest
        // is set.
        if (intent != null) {
            if (intent.hasExtra("login_request_from")) { // 验证登录跳转
                fromLoginRequest = true;
                loginRequestFrom = intent.getStringExtra("login_request_from");
            }else if (intent.hasExtra("login_exit_from")) { // 退出
                fromLoginExit = true;
            }
        }

        // The saved names are loaded before the views are wired, because the popup adapter and the
        // prefill below both read accountNames.
        String temp = accountPrefs.getString(accountNameSetKey, "");
        accountNames = splitAccountNames(temp);

        View rightView = View.inflate(this, R.layout.topbar_right_textview, null);
        registerTextView = (TextView) rightView;
        registerTextView.setText(getString(R.string.verify_login_goto_register));

        usernameEdit = (EditText) findViewById(R.id.login_input_username_edittext);
        passwordEdit = (EditText) findViewById(R.id.login_input_password_edittext);
        usernameSetButton = (ImageView) findViewById(R.id.login_username_set_button);
        rememberPasswordCheckBox = (CheckBox) findViewById(R.id.login_remember_password_checkbox);
        loginButton = (Button) findViewById(R.id.login_logining_button);
        netConfigButton = (Button) findViewById(R.id.login_netconfig_button);
        forgetPasswordTextView = (TextView) findViewById(R.id.login_forget_password_textview);
        usernameClearButton = (ImageButton) findViewById(R.id.login_username_clear_btn);
        passwordClearButton = (ImageButton) findViewById(R.id.login_password_clear_btn);

        titleBar.setTitle(R.string.login_title);
        titleBar.setRightView(rightView);

        LayoutInflater inater = getLayoutInflater();
        accountPopupView = inater.inflate(R.layout.popupwindow_select_account, null);
        ListView optionsList = (ListView) accountPopupView.findViewById(R.id.layout_options_list);

        if (accountNames != null && accountNames.size() > 0) {
            usernameSetButton.setVisibility(View.VISIBLE);
            usernameSetButton.setOnClickListener(this);
            // The adapter gets its own copy, so later changes to accountNames from saveAccount or
            // removeAccount do not change the list it shows.
            ArrayList<String> copyNames = new ArrayList<String>(accountNames);
            accountAdapter = new AccountListAdapter(this, copyNames);
            accountAdapter.setItemListener(accountItemListener);
            optionsList.setAdapter(accountAdapter);
        } else {
            usernameSetButton.setVisibility(View.GONE);
        }
        String env = AppInitializer.getCurrentEnv(this);
        netConfigButton.setText("网络环境：" + env);
        
        //  测试辅助环境作弊键
        findViewById(R.id.login_cheats_layout).setOnTouchListener(
        		new CheatsTouchListener(
    				LoginActivity.this, 
    				new int[] { 3, 5, 6, 4 }, 
    				new int[] { 1, 0, 0, 2 }
        		)
    		);

        // Prefills the form from the most recent account, at index 0. The stored password is
        // passed through toStoredPassword before it is shown.
        if (!accountNames.isEmpty()) {
            LocalAccount account = loadAccount(accountNames.get(0));
            if (account != null) {
                usernameEdit.setText(account.getUserName());
                String pwd = toStoredPassword(account.getPassWord());
                passwordEdit.setText(pwd);
            }
        }

        loginButton.setOnClickListener(this);
        netConfigButton.setOnClickListener(this);
        registerTextView.setOnClickListener(this);
        findViewById(R.id.login_qq_login_button).setOnClickListener(this);
        weixinButton = (ImageView) findViewById(R.id.weixin_login_button);
        weixinButton.setOnClickListener(this);
        findViewById(R.id.login_remember_password_checkbox_textview).setOnClickListener(this);
        passwordEdit.addTextChangedListener(passwordWatcher);
        forgetPasswordTextView.setOnClickListener(this);
        rememberPasswordCheckBox.setOnCheckedChangeListener(rememberCheckListener);
        usernameEdit.addTextChangedListener(usernameWatcher);
        usernameClearButton.setOnClickListener(this);
        passwordClearButton.setOnClickListener(this);
        usernameEdit.setOnFocusChangeListener(new UsernameFocusListener(this));
        passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
        
        registerReceiver(loginReceiver, new IntentFilter(LoginActivity.wxLoginAction));
        
        // 初始化IM环境
        chatManager = new ChatManager(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsumed = true;
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK: {
            // The back key is handled in a fixed order. A login request returns RESULT_OK and
            // closes the screen, and a logout opens MainActivity's exit intent. Only then is an
            // open popup dismissed, and otherwise the default behaviour runs. In the first two
            // modes back closes this screen even while the popup is open.
            if (fromLoginRequest) {
                setResult(Activity.RESULT_OK);
                finish();
            } else if (fromLoginExit) {
                startActivity(MainActivity.createExitIntent(this));
                finish();
            } else if ((accountPopup != null) && (accountPopup.isShowing())) {
                accountPopup.dismiss();
            } else {
                isConsumed = super.onKeyDown(keyCode, event);
            }
            break;
        }
        default: {
            isConsumed = super.onKeyDown(keyCode, event);
            break;
        }
        }
        return isConsumed;
    }
    
    long lastClickTime = 0;
    
    /**
     * Works like passwordWatcher: the username clear button is shown only while the trimmed text
     * is not empty.
     */
    private TextWatcher usernameWatcher = new TextWatcher() {
        // 账号改变监听
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().trim().equals("")) {
                usernameClearButton.setVisibility(View.GONE);
            } else {
                usernameClearButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    AccountListAdapter accountAdapter;
    
    @Override
    protected void onResume() {
        // In login-request and logout modes the title bar back button is hidden, so the back key,
        // handled in onKeyDown, is the way out. The selector button is shown again whenever saved
        // names exist, and the keyboard opens on the username field.
        if (fromLoginRequest || fromLoginExit) {
            titleBar.setBackVisible(false);
        }
        // 有保存的账号时显示账号选择按钮
        if (accountNames != null && accountNames.size() > 0) {
            usernameSetButton.setVisibility(View.VISIBLE);
        }
        KeyboardUtil.showKeyboard(usernameEdit);
        super.onResume();
    }
    
    private TitleBar titleBar;
    private TextView registerTextView;

    private TextView forgetPasswordTextView;
}
