/*
 * Login screen of the seller app, offering account-and-password, QQ and WeChat sign-in and a
 * switch of the network environment. onCreate builds the API clients and the progress dialog,
 * reads up to five remembered accounts from private SharedPreferences, prefills the most recent
 * one and wires the views to this class and to helper listeners that receive the activity. A
 * password login signs the password through RequestSignature and hands the result to
 * AccountLoginCallback. QQ tokens reach loginWithToken, and loginReceiver listens for
 * wxLoginAction broadcasts. The intent extras decide what the back key does, and goMain picks the
 * next screen from the session user's entity status.
 */
package com.brivaza.seller.business.login.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivaza.easesdk.sdk.constant.ChatConstants;
import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.chat.util.IMBinder;
import com.brivaza.seller.business.login.account.AccountActionListener;
import com.brivaza.seller.business.login.account.AccountSelectAdapter;
import com.brivaza.seller.business.login.api.ImUserApi;
import com.brivaza.seller.business.login.api.LoginApi;
import com.brivaza.seller.business.login.util.InputValidator;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.seller.common.config.AppAnalytics;
import com.brivaza.seller.common.dialog.MenuDialog;
import com.brivaza.seller.common.dialog.MenuItem;
import com.brivaza.seller.entry.activity.EntryActivity;
import com.brivaza.seller.entry.activity.MainActivity;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.login.LocalAccount;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.brivaza.sellerbuyer.util.RequestSignature;
import com.google.gson.Gson;
import com.umeng.analytics.PageAnalytics;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面
 */
@PageAnalytics
public class LoginActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Set when the intent carries login_request_from; back then returns RESULT_OK to the caller
	 * instead of the default handling.
	 */
	private boolean fromLoginRequest = false;
	/**
	 * Set when the intent carries login_exit_from and not login_request_from; back then starts
	 * MainActivity's exit intent.
	 */
	private boolean fromExit = false;
	private String requestFrom;
	private TopBarHelper topBar;
	private TextView rightTextView;
	EditText usernameInput;
	EditText passwordInput;
	private ImageView usernameSetButton;
	CheckBox rememberPasswordCheckBox;
	Button netConfigButton;
	Button loginButton;
	private PopupWindow accountPopup;
	ImageButton usernameClearButton;
	ImageButton passwordClearButton;
	private TextView forgetPasswordView;
	
	/**
	 * Read by buildAccountJson; while false, a saved account keeps an empty password. Starts true.
	 */
	boolean rememberPassword = true;
	/**
	 * When false, the login button skips InputValidator's password format check; empty fields are
	 * still rejected.
	 */
	boolean checkPasswordFormat = true;
	
	/**
	 * Remembered user names, most recent first; saveAccount trims the list to five entries.
	 */
	ArrayList<String> accountNames;
	AccountSelectAdapter accountAdapter;
	ProgressDialog loadingDialog;

	IMBinder imBinder;
	LoginApi loginService;
	private ShopManagerApi shopManager;
	private ImUserApi imService;
	UserSession appInstance;
	String easemobUserName;
	String easemobPassword;
	
	/**
	 * Preference key for the comma-joined name list; each name is itself a key for that account's
	 * JSON in the same file.
	 */
	private final String accountSetKey = "local_account_name_set";
	private SharedPreferences accountPrefs;
	
	private View popupView;
	private final String qqAppId = "YOUR_QQ_APP_ID";
	private final String accessTokenKey = "access_token";
	private Gson gson;
	private com.tencent.tauth.Tencent qqAuth;
	
	public static String wxAppId = "YOUR_WECHAT_APP_ID";
	public static String wxLoginAction = "com.brivaza.seller.wxlogin";
	private IWXAPI wxApi;
	private boolean weixinInstalled;
	private ImageView weixinLoginButton;
	
	/**
	 * Registered for wxLoginAction in onCreate and unregistered in onDestroy, so the two calls
	 * must stay paired.
	 */
	private WeChatLoginReceiver loginReceiver = new WeChatLoginReceiver(this);
	
	boolean usernameFocused = false; 
	/** The last twelve touch zones of the hidden environment switch, four bits each. */
	long touchZoneHistory = 0;
	
	boolean passwordFocused = false; 
	
	String qqOpenId;
	String qqAccessToken;
	
	private AccountActionListener accountItemListener = new AccountSelectListener(this);
	
	private CompoundButton.OnCheckedChangeListener rememberCheckListener = new RememberPasswordCheckListener(this);
	
	private TextWatcher passwordWatcher = new LoginInputWatcher(this);
	
	long lastActionTime = 0L;
	
	private TextWatcher usernameWatcher = new UsernameInputWatcher(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_loging);
		loginService = new LoginApi(this);
		shopManager = new ShopManagerApi(this);
		imService = new ImUserApi(this);
		gson = new Gson();
		qqAuth = com.tencent.tauth.Tencent.createInstance(qqAppId, this);
		appInstance = UserSession.getInstance();
		topBar = getTopBarHelper();
		accountPrefs = getSharedPreferences("local_account_info", MODE_PRIVATE);
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setTitle("登录中..");
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setMessage("正在为您进行登录，请稍候...");
		wxApi = WXAPIFactory.createWXAPI(this, wxAppId, true);
		wxApi.registerApp(wxAppId);
		weixinInstalled = wxApi.isWXAppInstalled();
		// The two extras are exclusive here: login_request_from wins if both are present.
		Intent intent = getIntent();
		if (intent!=null) {
			if (intent.hasExtra("login_request_from")) {
				fromLoginRequest = true;
				requestFrom = intent.getStringExtra("login_request_from");
			} else if(intent.hasExtra("login_exit_from")) {
				fromExit = true;
			}
		}
		// Must run before initViews, which reads accountNames to decide whether to show the
		// account picker and to fill its adapter.
		loadAccountList();
		initViews();
		// Needs both the bound inputs and the loaded names, so it comes after initViews.
		addBackButton();
		bindListeners();
		registerReceiver(loginReceiver, new IntentFilter(wxLoginAction));
		imBinder = new IMBinder(this);
	}
	
	@Override
	protected void onDestroy() {
		// Pairs with the registerReceiver call in onCreate; pending requests of both API clients
		// are then cancelled.
		unregisterReceiver(loginReceiver);
		loginService.cancelAll();
		shopManager.cancelAll();
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		// Runs on every resume, so the left button stays hidden after coming back from another
		// screen whenever the login was requested or reached on exit.
		if (fromLoginRequest || fromExit) {
			topBar.setLeftVisible(false);
		}
		if (accountNames != null && accountNames.size() > 0) {
			usernameSetButton.setVisibility(View.VISIBLE);
		}
		DensityUtil2.showSoftInput(usernameInput);
		super.onResume();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed (true) in the first three branches: a login requested by another screen
		// reports RESULT_OK, an exit-path login goes to MainActivity's exit intent, and an open
		// account popup is only dismissed. Otherwise the default behaviour runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (fromLoginRequest) {
				this.setResult(RESULT_OK);
				finish();
			} else if (fromExit) {
				startActivity(MainActivity.createExitIntent(this));
				finish();
			} else if (accountPopup != null && accountPopup.isShowing()){
				accountPopup.dismiss();
			} else {
				return super.onKeyDown(keyCode, event);
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only OK results are handled. 110 is the request code used for RegisterAcitvity in
		// onClick and leads to goMain, while 101 and 111 pass RESULT_OK on to this screen's
		// caller.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 110:
				goMain();
				break;
			case 101:
				this.setResult(RESULT_OK);
				finish();
				break;
			case 111:
				this.setResult(RESULT_OK);
				finish();
				break;
			}
		}
	}
	
	/**
	 * Finishes this screen before starting the next one. Reads the session user directly, so
	 * UserSession must already hold a user.
	 */
	final void goMain() {
		this.finish();
		// 2 为未创建店铺, 3 为审核未通过: the launcher routes the session to the shop form, as on a start
		int entityStatus = appInstance.getUser().getEntityStatus();
		startActivity(entityStatus == 2 || entityStatus == 3 ? new Intent(this, EntryActivity.class)
				: MainActivity.createRestartIntent(this));
	}
	
	private void bindListeners() {
		loginButton.setOnClickListener(this);
		netConfigButton.setOnClickListener(this);
		rightTextView.setOnClickListener(this);
		findViewById(R.id.login_qq_login_button).setOnClickListener(this);
		weixinLoginButton = (ImageView) findViewById(R.id.weixin_login_button);
		weixinLoginButton.setOnClickListener(this);
		findViewById(R.id.login_remember_password_checkbox_textview).setOnClickListener(this);
		passwordInput.addTextChangedListener(passwordWatcher);
		forgetPasswordView.setOnClickListener(this);
		rememberPasswordCheckBox.setOnCheckedChangeListener(rememberCheckListener);
		usernameInput.addTextChangedListener(usernameWatcher);
		passwordClearButton.setOnClickListener(this);
		usernameClearButton.setOnClickListener(this);
		usernameInput.setOnFocusChangeListener(new LoginFocusListener(this));
		passwordInput.setOnFocusChangeListener(new LoginFocusListener2(this));
	}

	private void initViews() {
		// The register link is inflated on its own and placed as the top bar's right view; its id
		// topbar_right_textview routes its clicks in onClick.
		rightTextView = (TextView)View.inflate(this, R.layout.topbar_right_textview, null);
		rightTextView.setText(getString(R.string.verify_login_goto_register));
		usernameInput = (EditText) findViewById(R.id.login_input_username_edittext);
		passwordInput = (EditText) findViewById(R.id.login_input_password_edittext);
		usernameSetButton = (ImageView) findViewById(R.id.login_username_set_button);
		rememberPasswordCheckBox = (CheckBox) findViewById(R.id.login_remember_password_checkbox);
		loginButton = (Button) findViewById(R.id.login_logining_button);
		netConfigButton = (Button) findViewById(R.id.login_netconfig_button);
		forgetPasswordView = (TextView) findViewById(R.id.login_forget_password_textview);
		usernameClearButton = (ImageButton) findViewById(R.id.login_username_clear_btn);
		passwordClearButton = (ImageButton) findViewById(R.id.login_password_clear_btn);
		topBar.setTitleRes(R.string.login_title);
		topBar.setRightView(rightTextView);
		popupView =   getLayoutInflater().inflate(R.layout.popupwindow_select_account,null);
		ListView listView = (ListView) popupView.findViewById(R.id.layout_options_list);
		// The adapter gets a copy of accountNames, so later removals from accountNames leave the
		// list handed to the adapter unchanged.
		if (accountNames != null && accountNames.size() > 0) {
			usernameSetButton.setVisibility(View.VISIBLE);
			usernameSetButton.setOnClickListener(this);
			ArrayList<String> accounts = new ArrayList<String>(accountNames);
			accountAdapter = new AccountSelectAdapter(this, accounts);
			accountAdapter.setListener(accountItemListener);
			listView.setAdapter(accountAdapter);
		} else {
			usernameSetButton.setVisibility(View.GONE);
		}
		// The label shows the environment AppAnalytics currently reports; showNetConfigDialog lets
		// the user pick another.
		netConfigButton.setText("网络环境：" + AppAnalytics.getCurrentNetworkEnv(this));
		initCheatsTouch();
	}
	
	private void initCheatsTouch() {
		// Touches on login_cheats_layout go to LoginTouchListener together with these two
		// four-entry arrays; the activity only supplies them.
		int[] zoneXs = {3, 5, 6, 4};
		int[] triggerValues1 = {1, 0, 0, 2};
		findViewById(R.id.login_cheats_layout).setOnTouchListener(new LoginTouchListener(this, zoneXs, triggerValues1));
	}
	
	private void loadAccountList(){
		// A missing key yields an empty string, which splitAccounts turns into an empty list, so
		// accountNames is never null after this.
		String accountStr = accountPrefs.getString(accountSetKey, "");
		accountNames = splitAccounts(accountStr);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.login_username_set_button:
			showAccountPopup(true);
			break;
		case R.id.login_username_clear_btn:
			usernameInput.setText("");
			break;
		case R.id.login_password_clear_btn:
			passwordInput.setText("");
			break;
		case R.id.login_remember_password_checkbox_textview:
			rememberPasswordCheckBox.toggle();
			break;
		case R.id.login_forget_password_textview:
			startActivity(new Intent(this, WriteAccountActivity.class));
			finish();
			break;
		case R.id.login_logining_button:
			// Both fields are trimmed, so input of only spaces counts as empty. Checks run in
			// order: empty name, empty password, then password format; the first failure shows a
			// toast and sends nothing.
			String username = usernameInput.getText().toString().trim();
			String password = passwordInput.getText().toString().trim();
			if (TextUtils.isEmpty(username)) {
				ToastUtil.show(this, "账号不能为空");
				break;
			}
			if (TextUtils.isEmpty(password)) {
				ToastUtil.show(this, "密码不能为空");
				break;
			}
			if(checkPasswordFormat && (!InputValidator.isValidPassword(password))) {
				ToastUtil.show(this, "密码格式不正确");
				break;
			}
			loginWithAccount(username, password);
			break;
		case R.id.login_qq_login_button:
			loginQq();
			break;
		case R.id.weixin_login_button:
			// weixinInstalled is read once in onCreate, so installing WeChat later is only noticed
			// when the activity is created again.
			if(weixinInstalled){
				loginWeixin();
			}else{
				showLongToast("您尚未安装微信，请先安装。");
			}
			break;
		case R.id.login_netconfig_button:
			showNetConfigDialog();
			break;
		case R.id.topbar_right_textview:
			// Request code 110 is handled in onActivityResult by goMain.
			startActivityForResult(new Intent(this, RegisterAcitvity.class), 110);
			finish();
			break;
		}
	}
	
	private void loginWeixin() {
		// The authorization answer is not returned here; loginReceiver listens for wxLoginAction
		// broadcasts.
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "wechat_sdk_demo_test";
		wxApi.sendReq(req);
	}
	
	private void loginQq() {
		// With a valid QQ session a tap only logs out; the next tap starts a fresh login whose
		// result goes to LoginResponseHandler.
		if(!qqAuth.isSessionValid()) {
			LoginResponseHandler handler = new LoginResponseHandler(this);
			qqAuth.login(this, "all", handler);
		}else{
			qqAuth.logout(this);
		}
	}
	
	/**
	 * true always discards any existing popup and builds a new one over the same popupView; false
	 * only dismisses it.
	 */
	void showAccountPopup(boolean visible) {
		if (visible) {
			if (accountPopup !=null) {
				if(accountPopup.isShowing()){
					accountPopup.dismiss();
				}
				accountPopup = null;
			}
			accountPopup = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT,true);

			// A background drawable is set so that touches outside the window can dismiss it.
			accountPopup.setBackgroundDrawable(new BitmapDrawable());
	        accountPopup.showAsDropDown(usernameInput ,0,10);
	        accountPopup.setFocusable(true);
	        accountPopup.setOutsideTouchable(true);
	        accountPopup.update();
		} else if(accountPopup != null){
			accountPopup.dismiss();
			accountPopup.setFocusable(false);
		}
	}
	
	/**
	 * Moves username to the front, then drops the oldest names until five remain. Example: names
	 * a,b,c,d,e and a new login f give f,a,b,c,d,e; e is then removed with its stored JSON,
	 * leaving five. The account JSON and the name list are written in one commit.
	 */
	void saveAccount(String username, String password) {
		String accountJson = buildAccountJson(username, password);
		if (accountNames.contains(username)) {
			accountNames.remove(username);
		}
		accountNames.add(0, username);
		while (accountNames.size() > 5) {
			String oldName = accountNames.get(accountNames.size() - 1);
			removeAccount(oldName);
			accountNames.remove(oldName);
		}
		Editor editor = accountPrefs.edit();
		editor.putString(username, accountJson);
		editor.putString(accountSetKey, joinAccounts(accountNames));
		editor.commit();
	}
	
	/**
	 * Removes the name from the list, deletes its JSON entry and rewrites the list; the picker is
	 * hidden once no name is left.
	 */
	void removeAccount(String username) {
		removeAccountFromList(username);
		Editor editor = accountPrefs.edit();
		editor.remove(username);
		editor.putString(accountSetKey, joinAccounts(accountNames));
		editor.commit();
	}
	
	/**
	 * Stores the password only while rememberPassword is true, otherwise an empty string, together
	 * with the flag itself.
	 */
	private String buildAccountJson(String username, String password) {
		LocalAccount localAccount = new LocalAccount();
		localAccount.setUserName(username);
		if (rememberPassword) {
			localAccount.setPassWord(password);
		} else {
			localAccount.setPassWord("");
		}
		localAccount.setRememberPassWord(rememberPassword);
		return gson.toJson(localAccount);
	}
	
	private void removeAccountFromList(String username) {
		accountNames.remove(username);
		if (accountNames.size()==0) {
			showAccountPopup(false);
			usernameSetButton.setVisibility(View.GONE);
		}
	}
	
	private void showNetConfigDialog() {
		String netEnv = AppAnalytics.getCurrentNetworkEnv(this); 
		ArrayList<MenuItem> items = new ArrayList<MenuItem>();
		// One menu item per known environment; the current one is shown in red, and the selection
		// listener gets the same item list.
		for (String env: AppAnalytics.networkEnvs) {
			MenuItem item = new MenuItem(env);
			if (netEnv.equals(env)) {
				item.textColor = Color.RED;
			}
			items.add(item);
		}
		MenuDialog dialog = new MenuDialog(this).setItems(items).setListener(new NetworkEnvSelectListener(this, items));
		dialog.show();
	}
	
	/**
	 * Joins names with commas and no trailing separator: a, b, c becomes "a,b,c", and an empty
	 * list becomes an empty string. splitAccounts reverses this.
	 */
	public String joinAccounts(ArrayList<String> accountNames) {
		StringBuffer sb = new StringBuffer();
		Iterator<String> iterator = accountNames.iterator();
		boolean hasNext = iterator.hasNext();
		while (hasNext) {  
		    String next = iterator.next();
		    sb.append(next.equals("") ? "" : next);
		    hasNext = iterator.hasNext();
		    if (hasNext) {
		    	sb.append(",");
		    }
		}
		return sb.toString();
	}
	
	/**
	 * Splits the stored string on commas; null or empty input gives an empty list.
	 */
	private ArrayList<String> splitAccounts(String accountStr) {
		ArrayList<String> accounts = new ArrayList<String>();
		if (accountStr!=null && accountStr.length() > 0) {
			String[] accountsArray = accountStr.split(",");
			if (accountsArray.length > 0) {
				for (String account : accountsArray) {
					accounts.add(account);
				}
			}
		}
		return accounts;
	}
	
	/**
	 * Prefills the inputs from the most recent account, index 0 because saveAccount puts the
	 * latest login first. Nothing is filled when no account is stored or its JSON is missing.
	 */
	private void addBackButton() {
		if (!accountNames.isEmpty()) {
			LocalAccount localAccount = loadAccount(accountNames.get(0));
			if (localAccount != null) {
				usernameInput.setText(localAccount.getUserName());
				String decodePwd = decodePassword(localAccount.getPassWord());
				passwordInput.setText(decodePwd);
			}
		}
	}
	
	/**
	 * Returns null when no JSON is stored under the name; the empty default fails the length
	 * check.
	 */
	LocalAccount loadAccount(String username) {
		String json = accountPrefs.getString(username, "");
		if (json.length() > 1) {
			return gson.fromJson(json, LocalAccount.class);
 		} else {
			return null;
		}
	}

	/**
	 * The password runs through TextColorUtil.transform once; if the result is longer than 16
	 * characters, the first 3 and last 32 are cut, it is transformed again and its first 10
	 * characters are dropped. Example: a 60-character first result keeps characters 3 to 27, 25
	 * characters, before the second transform. Shorter results are returned after the single
	 * transform.
	 */
	String decodePassword(String password) {
		String pwd = password;
		pwd = TextColorUtil.transform(pwd);
		if (pwd.length() > 16) {
			pwd = pwd.substring(3, pwd.length() - 32);
			pwd = TextColorUtil.transform(pwd);
			pwd = pwd.substring(10, pwd.length());
		}
		return pwd;
	}
	
	private void loginWithAccount(final String username, final String password) {
		DensityUtil2.hideSoftInput(this);
		loadingDialog.show();
		loginButton.setEnabled(false);
		// Only the signature and its timestamp are passed to login; the callback also receives the
		// name and the raw password as Base64 without line breaks.
		RequestSignature requestSignature = new RequestSignature(password, "002");
		final String encodePwd = requestSignature.getSignature();
	    long timeStampStr = requestSignature.getTimestamp();
	    loginService.login(username, encodePwd, timeStampStr, new AccountLoginCallback(this, username, Base64.encodeToString(password.getBytes(), Base64.NO_WRAP)));
	}
	
	/**
	 * Reads the session user's uid, so a user must be set; the answer goes to ImUserInfoCallback.
	 */
	final void connectIm() {
		imService.fetchUserInfo(appInstance.getUser().getUid(), ChatConstants.IM_ACCOUNT_TYPE, new ImUserInfoCallback(this));
	}

	void loginWithToken(JSONObject token) {
		// Does nothing unless the token object has access_token; otherwise it shows the dialog and
		// sends that token through qqLogin.
		if (token.has(accessTokenKey)) {
			loadingDialog.show();
			try {
				String accessToken = (String) token.get(accessTokenKey);
				loginService.qqLogin(accessToken, new LoginCallback(this));
			} catch (JSONException ex) {
				
			}
		}
	}
}
