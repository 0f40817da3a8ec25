/*
 * Hosts the seller app's main screen: five tab views whose ids double as fragment ids, each mapped
 * by switchFragment to a ContentFragment shown in R.id.fragment_content. Other screens reach it
 * through the static create*Intent builders, whose extras onNewIntent reads to exit, recreate the
 * activity or jump to a tab with a parameter. onCreate counts launches in preferences to show a
 * rating dialog on the fifth one, creates the shared loading dialog, initialises AppManager and
 * the main receiver, registers the upgrade-check receiver, starts push and opens the worktable
 * tab. onDestroy undoes the receiver and AppManager setup.
 */
package com.brivaza.seller.ui.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brivaza.lib.util.KeyboardUtil;
import com.brivaza.seller.AppManager;
import com.brivaza.seller.AppSession;
import com.brivaza.seller.R;
import com.brivaza.seller.model.PushBindInfo;
import com.brivaza.seller.model.setting.VersionUpdate;
import com.brivaza.seller.receiver.MainBroadcastReceiver;
import com.brivaza.seller.receiver.PushBindListener;
import com.brivaza.seller.receiver.PushMessageReceiver;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.seller.ui.fragment.ContentFragment;
import com.brivaza.seller.ui.fragment.CustomerFragment;
import com.brivaza.seller.ui.fragment.DealFragment;
import com.brivaza.seller.ui.fragment.GoodsFragment;
import com.brivaza.seller.ui.fragment.ShopAuditHelper;
import com.brivaza.seller.ui.fragment.ShopStatus;

import java.io.Serializable;

public class MainActivity extends BaseActivity implements View.OnClickListener, PushBindListener {

	/**
	 * Builds the intent that onNewIntent turns into a recreate; FLAG_ACTIVITY_CLEAR_TASK exists
	 * from API 11, hence the target annotation.
	 */
	@TargetApi(11)
	public static Intent createRestartIntent(Context context) {
		Intent intent = new Intent(context, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra("param_restart", true);
		return intent;
	}

	/**
	 * Shared by the four tab builders: stores the tab id and either merges a lone Bundle argument
	 * into the intent's extras with a marker flag, or stores the whole argument array as one
	 * serializable extra. An Object[] is always Serializable in Java, so any argument list other
	 * than a single Bundle, including an empty one, takes the second branch.
	 */
	private static Intent buildFragmentIntent(Context context, int fragmentId, Object... param) {
		Intent intent = new Intent(context, MainActivity.class);
		intent.putExtra("param_fragment_id", fragmentId);
		if (param != null) {
			if (param.length == 1 && param[0] instanceof Bundle) {
				intent.putExtras((Bundle) param[0]);
				intent.putExtra("param_fragment_bundle", true);
			} else if (param instanceof Serializable) {
				intent.putExtra("param_fragment_serializable", (Serializable) param);
			}
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}

	public static Intent createCustomerIntent(Context context, Object... param) {
		return buildFragmentIntent(context, R.id.customer, param);
	}

	public static Intent createDealIntent(Context context, Object... param) {
		return buildFragmentIntent(context, R.id.deal, param);
	}

	public static Intent createExitIntent(Context context) {
		Intent intent = new Intent(context, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("param_exit", true);
		return intent;
	}

	public static Intent createGoodsIntent(Context context, Object... param) {
		return buildFragmentIntent(context, R.id.goods, param);
	}

	public static Intent createShopIntent(Context context, Object... param) {
		return buildFragmentIntent(context, R.id.shop, param);
	}

	/**
	 * Visible fragment and selected tab view; showFragment and setSelectedTab keep them in step,
	 * and onClick compares against currentTab to skip reselection.
	 */
	private ContentFragment currentFragment;
	private View currentTab;

	private LoadingDialog loadingDialog = null;

	/**
	 * Time of the last back press that showed the exit hint; it starts at 0, so the first press
	 * always shows the hint.
	 */
	private long lastBackPressTime;
	SharedPreferences preferences;
	private AppSession userSession;
	/**
	 * Registered for the upgrade-check action in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver updateReceiver = new UpdateCheckReceiver(this);

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	/**
	 * 分页返回 切换Fragment
	 */
	private void switchFragment(int fragmentResId, Object param) {
		// Unknown ids fall to default and do nothing, leaving currentFragment as it was.
		switch (fragmentResId) {
			case R.id.worktable:
				// 默认首页是工作台
				showFragment(ShopStatus.class, param);
				break;
			case R.id.customer:
				showFragment(CustomerFragment.class, param);
				break;
			case R.id.deal:
				showFragment(DealFragment.class, param);
				break;
			case R.id.goods:
				showFragment(GoodsFragment.class, param);
				break;
			case R.id.shop:
				showFragment(ShopAuditHelper.class, param);
				break;
			default:
				break;
		}
	}

	/**
	 * 切换Fragment
	 */
	private void showFragment(Class<? extends ContentFragment> fragmentClass, Object param) {
		// The class name serves as both the tag and the name to instantiate, so each fragment
		// class is created once and afterwards found by its tag and reused.
		String fragmentTag = fragmentClass.getName();
		FragmentManager fragmentManager = c();
		FragmentTransaction transaction = fragmentManager.a();

		if (currentFragment != null) {
			transaction.a(currentFragment);
		}
		Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
		//初始fragment
		if (fragment == null) {
			fragment = Fragment.instantiate(this, fragmentTag);
			transaction.a(R.id.fragment_content, fragment, fragmentTag);
		} else {
			transaction.b(fragment);
		}
		//成功后执行fragment的显示方法
		currentFragment = (ContentFragment) fragment;
		// param is null for tab clicks, the launching Intent when a Bundle was passed, or the
		// Object[] read from the serializable extra, as chosen in onNewIntent.
		currentFragment.onShow(param);

		transaction.d();
	}


	/**
	 * Moves the selected state from the previous tab view to view; view must be non-null or the
	 * second setSelected call throws.
	 */
	private void setSelectedTab(View view) {
		if (currentTab != null) {
			currentTab.setSelected(false);
		}
		currentTab = view;
		currentTab.setSelected(true);
	}

	/**
	 * 显示版本更新对话框
	 */
	static void showUpdateDialog(MainActivity activity, VersionUpdate update) {
		// Texts and listeners are set on the inflated view after builder.show(); the confirm and
		// cancel listeners receive the shown dialog, and the ignore text gets the checkbox.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		View view = activity.getLayoutInflater().inflate(R.layout.dialog_check_update, null);
		TextView versionText = (TextView) view.findViewById(R.id.version_infon);
		TextView tipsText = (TextView) view.findViewById(R.id.update_info);
		CheckBox ignoreCheckBox = (CheckBox) view.findViewById(R.id.update_ignore_checkbox);
		builder.setView(view);
		AlertDialog dialog = builder.show();
		versionText.setText(update.getVersionName() + "更新");
		tipsText.setText(update.getUpdateTips());
		ignoreCheckBox.setOnCheckedChangeListener(new UpdateIgnoreCheckListener(activity));
		view.findViewById(R.id.update_ok).setOnClickListener(new UpdateConfirmListener(activity, update, dialog));
		view.findViewById(R.id.update_cancle).setOnClickListener(new UpdateCancelListener(activity, dialog));
		view.findViewById(R.id.update_ignore_text).setOnClickListener(new UpdateIgnoreTextListener(activity, ignoreCheckBox));
	}

	public final LoadingDialog getLoadingDialog() {
		return loadingDialog;
	}

	/**
	 * A second press within 2000 ms finishes: presses at t and t+1500 ms exit, while presses at t
	 * and t+2500 ms show the hint twice.
	 */
	@Override
	public void onBackPressed() {
		long backTime = System.currentTimeMillis();
		if (backTime - lastBackPressTime > 2000) {
			showToast("再按一次返回键退出应用");
			lastBackPressTime = backTime;
		} else {
			finish();
		}
	}

	/**
	 * A tap on the tab already selected is ignored, so its fragment's onShow is not called again.
	 */
	@Override
	public void onClick(View v) {
		if (v != currentTab) {
			switchFragment(v.getId(), null);
			setSelectedTab(v);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		userSession = AppSession.getInstance();
		setContentView(R.layout.activity_main);
		n().a(false);
		preferences = getSharedPreferences("check_updata_config", MODE_PRIVATE);
		// The count defaults to 1 and is stored incremented on every start, so the first launch
		// reads 1 and the fifth reads 5; only then is the rating dialog shown, and later launches
		// read 6 and up.
		int startCount = preferences.getInt("key_start_count", 1);
		if (startCount == 5) {
			//布局的话用系统的来处理的，样式之类可以自定义
			View viewEvaluate = getLayoutInflater().inflate(R.layout.dialog_evaluate, null);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setView(viewEvaluate);
			AlertDialog dialog = builder.show();

			EvaluateDialogListener listener = new EvaluateDialogListener(this, dialog);
			viewEvaluate.findViewById(R.id.good_evaluate).setOnClickListener(listener);
			viewEvaluate.findViewById(R.id.roast).setOnClickListener(listener);
			viewEvaluate.findViewById(R.id.next_show).setOnClickListener(listener);

			//在系统dip宽度的基础上再定义一些dip
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			// Set after show(), once the dialog window exists: 300 dip converted to pixels, height
			// wrapping the content.
			params.width = KeyboardUtil.dip2px(this, 300.0F);
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dialog.getWindow().setAttributes(params);
		}
		startCount++;
		// commit() writes synchronously, so the new count is stored before the rest of onCreate
		// runs.
		preferences.edit().putInt("key_start_count", startCount).commit();
		//全局的加载对话框
		loadingDialog = LoadingDialog.create(this, "温馨提示", "数据加载中,请稍候...");

		// Paired with AppManager.destroy in onDestroy.
		AppManager.init2(this);

		MainBroadcastReceiver.init(this);

		//接受更新广播
		IntentFilter updateFilter = new IntentFilter();
		updateFilter.addAction("com.brivaza.seller.receiver.action.app.upgrade.check.new");
		registerReceiver(updateReceiver, updateFilter);

		findViewById(R.id.worktable).setOnClickListener(this);
		findViewById(R.id.customer).setOnClickListener(this);
		findViewById(R.id.deal).setOnClickListener(this);
		findViewById(R.id.goods).setOnClickListener(this);
		findViewById(R.id.shop).setOnClickListener(this);

		//注册点推送广播
		PushMessageReceiver.startPush(this);
		// Bind results come back to onPushBindResult on this activity.
		PushMessageReceiver.setBindListener(this);
		// Sticky broadcasts stay available, so receivers registered later for these update actions
		// still get them.
		sendStickyBroadcast(new Intent("com.brivaza.seller.receiver.action.update.customer.data"));
		sendStickyBroadcast(new Intent("com.brivaza.seller.receiver.action.update.grade.data"));
		sendStickyBroadcast(new Intent("com.brivaza.seller.receiver.action.update.usertag.data"));

		// currentTab is still null here, so onClick always switches to the worktable.
		onClick(findViewById(R.id.worktable));
	}

	@Override
	protected void onDestroy() {
		// Undoes the receiver registration and the AppManager.init2 setup from onCreate.
		unregisterReceiver(updateReceiver);
		getApplication();
		AppManager.destroy();
		super.onDestroy();
	}

	/**
	 * 处理退出、重启和切换页面
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// 拦截退出应用事件
		if (intent.hasExtra("param_exit") && intent.getBooleanExtra("param_exit", false)) {
			intent.removeExtra("param_exit");
			finish();
		} else if (intent.hasExtra("param_restart") && intent.getBooleanExtra("param_restart", false)) {
			// recreate() exists from API 11; older versions finish and start a fresh MainActivity
			// instead.
			if (Build.VERSION.SDK_INT >= 11) {
				recreate();
			} else {
				Intent restartIntent = new Intent(this, MainActivity.class);
				restartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				finish();
				startActivity(restartIntent);
			}
			intent.removeExtra("param_restart");
		} else {
			// 0 when the extra is absent, which falls through to the worktable; resource ids are
			// positive, so any tab id passes the check.
			int fragmentId = intent.getIntExtra("param_fragment_id", 0);
			if (fragmentId > 0) {
				// Opening the deal tab clears the new-deal counter and notifies its observers.
				if (fragmentId == R.id.deal) {
					userSession.setNewDealCount(0);
					userSession.notifyDealCountChanged();
				}

				// The whole intent goes to the fragment, since buildFragmentIntent merged the
				// Bundle's entries into the intent's extras.
				if (intent.getBooleanExtra("param_fragment_bundle", false)) {
					switchFragment(fragmentId, intent);
				} else if (intent.hasExtra("param_fragment_serializable")) {
					Object param = intent.getSerializableExtra("param_fragment_serializable");
					switchFragment(fragmentId, param);
				} else {
					switchFragment(fragmentId, null);
				}
				setSelectedTab(findViewById(fragmentId));
			} else {
				// onClick does nothing when the worktable is already the current tab.
				onClick(findViewById(R.id.worktable));
			}
		}
	}

	@Override
	public final void onPushBindResult(PushBindInfo bindInfo) {
		// Only a zero error code counts as a successful bind and is forwarded.
		if (bindInfo.getErrorCode() == 0) {
			MainBroadcastReceiver.sendBindInfo(this, bindInfo);
		}
	}
}
