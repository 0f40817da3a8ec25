/*
 * Takes customer groups passed in the Intent, first plays a timed counting display, and then
 * imports the selected customers into the phone's contacts. readIntentExtras fills the category
 * and group lists, and loadCustomers, called from initViews, derives totalCount and
 * importableCount. startProgressTimer schedules the counting display; once updateCatchProgress
 * sees its progress reach totalCount, it stops the timer, fills the expandable list and reveals
 * the import button. startImport checks the selection, the remaining contact room and the network
 * before it hands the selected customers to LockFansPresenter. updateImportProgress shows the
 * result once both importDone and countDone are set, and the entryType extra changes the counts,
 * group expansion and Back behaviour.
 */
package com.brivaza.seller.business.lockfans.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivaza.framework.util.NetworkUtil;
import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.lockfans.adapter.LockFansExpandableAdapter;
import com.brivaza.seller.business.lockfans.adapter.OnLoadMoreListener;
import com.brivaza.seller.business.lockfans.presenter.LockFansPresenter;
import com.brivaza.seller.business.lockfans.view.gifview.BrivazaGifView;
import com.brivaza.seller.common.dialog.ConfirmDialog;
import com.brivaza.seller.common.helper.ContactSyncHelper;
import com.brivaza.seller.entry.activity.MainActivity;
import com.brivaza.seller.model.lockfans.FansType;
import com.brivaza.seller.model.lockfans.NewCustomer;
import com.brivaza.seller.model.lockfans.SuoFenBean;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class LockFansActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener {

	private BrivazaGifView beeGifView;
	private BrivazaGifView importGifView;
	/** 采集提示 */
	private TextView catchingTipView;
	/** 进度条 */
	private ProgressBar beeProgressBar;
	/** 导入成功标示 */
	private ImageView finalImageView;
	/** 顾客列表 */
	private ExpandableListView customerListView;
	/** 合并联系人按钮 */
	private Button mergeContactsButton;
	/** 删除联系人按钮 */
	private Button deleteContactsButton;
	/** 查看顾客列表按钮 */
	private Button lookCustomerListButton;
	/** 加至微信客户端按钮 */
	private Button lockToWechatButton;

	/**
	 * Created first in onCreate and released in onDestroy; startImport and onLoadMore both send
	 * their work through it.
	 */
	private LockFansPresenter importPresenter = null;

	/** 入口类型 */
	int entryType = 1;
	/* 标题栏 */
	private TopBarHelper titleBarHelper = null;

	/* 展开顾客列表 */
	LockFansExpandableAdapter customerAdapter = null;
	/** 采集/导入进度提示 */
	private TextView catchTipView = null;
	/** 选择了多少个顾客 */
	TextView chosenNumView = null;
	/** 开始导入通讯录 */
	private Button startImportButton = null;
	private List<FansType> fansTypes = new ArrayList<FansType>();
	List<SuoFenBean> suofenList = new ArrayList<SuoFenBean>();
	/**
	 * Holds only the categories used for load-more paging; readIntentExtras fills it for entryType
	 * 1, and for other entry types it stays empty.
	 */
	private List<SuoFenBean> suofenListCopy = new ArrayList<SuoFenBean>();
	/** 有手机号的顾客 {@link NewCustomer} */
	List<NewCustomer> allCustomers = new ArrayList<NewCustomer>();
	/** 有手机号的顾客副本 {@link NewCustomer} */
	List<NewCustomer> importableCustomers = new ArrayList<NewCustomer>();
	/** 全部顾客数 */
	int totalCount = 0;
	/** 可导入的顾客个数 */
	int importableCount = 0;
	/** 导入的顾客个数 */
	int importCount = 0;

	private boolean unusedFlag = false;
	/**
	 * Sent as the page size with each loadMoreCustomers request from onLoadMore.
	 */
	int pageSize = 2;
	/** 我的顾客总人数 */
	private int myUserCount;

	/** 用以添加至列表中进行loading */
	private NewCustomer loadingItem = new NewCustomer();

	/** 进行导入通讯录 */
	private boolean importing = false;

	/**
	 * 从手机抓取客户是否已经准备好
	 */
	boolean countDone = false;

	/**
	 * 从服务器导入到本地通讯录是否已经准备好
	 */
	boolean importDone = false;

	/** 用以页面数据采集而创建 */
	private Timer progressTimer = new Timer();

	Handler handler = new LockFansHandler(this);

	Runnable runnable = new SaveCustomersRunnable(this);

	/**
	 * 创建启动本页面的Intent
	 */
	public static Intent newIntent(Context context, List<SuoFenBean> suofenList, int entryType, int mineUserSize) {
		Intent intent = new Intent(context, LockFansActivity.class);
		// The list must be Serializable at runtime, for example an ArrayList, or this cast throws
		// ClassCastException. No selectedTypes extra is put here, so readIntentExtras rebuilds
		// fansTypes from these groups.
		intent.putExtra("suofenList", (Serializable) suofenList);
		intent.putExtra("entryType", entryType);
		intent.putExtra("myUserCount", mineUserSize);
		return intent;
	}

	/**
	 * 显示导入结果
	 * 
	 * @param res
	 */
	private void showResult(SpannableString res) {
		// Switches to the final screen: it hides the customer list, the progress text, the
		// progress bar and the import animation, and shows the result text, the done image and the
		// layout with the follow-up buttons.
		chosenNumView.setText(res);
		findViewById(R.id.magic_tool_customer_explistview).setVisibility(View.GONE);
		findViewById(R.id.look_customer_list_layout).setVisibility(View.VISIBLE);
		catchTipView.setVisibility(View.GONE);
		chosenNumView.setVisibility(View.VISIBLE);
		beeProgressBar.setVisibility(View.GONE);
		importGifView.setVisibility(View.GONE);
		finalImageView.setVisibility(View.VISIBLE);
	}

	/**
	 * 更新采集顾客信息
	 * 
	 * @param obj
	 */
	void updateCatchProgress(Object obj) {
		int progress = (Integer) obj;
		SpannableString string = new SpannableString(getString(R.string.lock_fans_catching, (progress)));
		// 改变大小
		string.setSpan(new AbsoluteSizeSpan(14, true), 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		// The span offsets assume the formatted text has five characters before the number. For
		// progress 120 the digits take 5 to 8 at size 26, and the small span covers 9 to 12,
		// leaving the character at 8 unstyled.
		int tempLen = String.valueOf(progress).length();
		string.setSpan(new AbsoluteSizeSpan(26, true), 5, 5 + tempLen, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		string.setSpan(new AbsoluteSizeSpan(14, true), 5 + tempLen + 1, 5 + tempLen + 4,
				Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		catchTipView.setText(string);
		// This branch handles the final tick. A cancelled Timer cannot be scheduled again, so the
		// counting display runs only once for each activity.
		if (progress >= totalCount) {
			progressTimer.cancel();
			// 内部进度提示隐藏
			catchTipView.setVisibility(View.GONE);
			// 采集提示变更成功提示
			if (entryType == 4) {
				catchingTipView.setText(getString(R.string.lock_fans_cathing_tips1, 0));
			} else {
				catchingTipView.setText(getString(R.string.lock_fans_cathing_tips1, totalCount));
			}
			// 进度值,进度值文字（xx/xx)可见
			chosenNumView.setVisibility(View.VISIBLE);
			// 开始添加联系人按钮可见
			startImportButton.setVisibility(View.VISIBLE);
			// Until startImport replaces it with the size of the selection, importCount assumes
			// that every importable customer will be imported.
			importCount = importableCount;
			// 更新选择数文字
			if (entryType == 4) {
				ContactSyncHelper.getInstance().setStyledChooseText(this, chosenNumView, String.valueOf(0),
						String.valueOf(importableCount), String.valueOf(importableCount));
			} else {
				ContactSyncHelper.getInstance().setStyledChooseText(this, chosenNumView, String.valueOf(totalCount),
						String.valueOf(importableCount), String.valueOf(importableCount));
			}
			// 更新Adapter数据
			customerAdapter.updateAll(fansTypes, suofenList, allCustomers, totalCount, importableCount);
			// 列表可用
			customerListView.setEnabled(true);
			// Other entry types open every group; entryType 1 leaves the groups collapsed.
			if (entryType != 1) {
				// 展开全部
				for (int j = 0; j < customerAdapter.getGroupCount(); j++) {
					customerListView.expandGroup(j);
				}
			}
		}

	}

	/** 用以添加至列表中进行loading */
	void addLoadingItem(List<NewCustomer> importableCustomers) {
		// Reuses the single loadingItem object, so the same instance is appended each time; its
		// type is set to 0 and both of its names are set to the loading text.
		loadingItem.setTitleType(0);
		loadingItem.setCustomerName(getString(R.string.lock_fans_loading_more));
		loadingItem.setInputName(getString(R.string.lock_fans_loading_more));
		importableCustomers.add(loadingItem);
	}

	/**
	 * 更新导入进度，导入和抓取都完成后显示结果
	 * 
	 * @param obj
	 */
	void updateImportProgress(Object obj) {
		int trueCount = (Integer) obj;
		// This is an integer percentage. With importCount 7, a trueCount of 6 gives 85 and 7 gives
		// 100, so importDone is set only once trueCount reaches importCount.
		if (trueCount * 100 / importCount == 100) {
			importDone = true;
		}
		// The result appears only when both flags are true, so whichever of counting and importing
		// finishes last is the one that shows it.
		if (importDone == true && countDone == true) {
			// 内部进度提示隐藏
			importing = false;
			SpannableString string = new SpannableString(getString(R.string.lock_fans_import_success, importCount));
			// 改变大小
			string.setSpan(new AbsoluteSizeSpan(14, true), 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			// Uses the same fixed-offset styling as the counting text, but with a four-character
			// prefix: importCount 35 makes 4 to 6 large and 7 to 9 small.
			int tempLen = String.valueOf(importCount).length();
			string.setSpan(new AbsoluteSizeSpan(26, true), 4, 4 + tempLen, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			string.setSpan(new AbsoluteSizeSpan(14, true), 4 + tempLen + 1, 4 + tempLen + 3,
					Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			showResult(string);
		}
	}

	/** 移除loading */
	void removeLoadingItem(List<NewCustomer> importableCustomers) {
		// Drops whatever element is last, so it undoes addLoadingItem only if nothing was appended
		// after the loading row; a null or empty list is left unchanged.
		if (importableCustomers != null && importableCustomers.size() > 0) {
			importableCustomers.remove(importableCustomers.size() - 1);
		}
	}

	/**
	 * 启动采集进度定时器
	 */
	private void startProgressTimer() {
		// totalCount / 20 is integer division: 250 customers give a step of 12, and anything under
		// 40 gives a step of 1. The task starts at once and repeats with a 100 ms fixed delay
		// until updateCatchProgress or onDestroy cancels the timer.
		int inc = totalCount / 20 >= 1 ? Math.round(totalCount / 20) : 1;
		ProgressTimerTask task = new ProgressTimerTask(this, inc);
		progressTimer.schedule(task, 0, 100);
	}

	private void readIntentExtras() {
		Intent extras = getIntent();
		if (extras != null) {
			// Both list extras are cast without a check, so an extra of another type fails with
			// ClassCastException when it is read.
			Serializable serializableExtra = extras.getSerializableExtra("selectedTypes");
			if (serializableExtra != null) {
				fansTypes.addAll((List<FansType>) serializableExtra);
			}
			serializableExtra = extras.getSerializableExtra("suofenList");
			if (serializableExtra != null) {
				suofenList.addAll((List<SuoFenBean>) serializableExtra);
			}
			// Without a selectedTypes extra, one FansType is built for each group, using the
			// group's type as the title id and its title name.
			if (fansTypes.size() == 0 && suofenList != null) {
				FansType fansType;
				for (SuoFenBean type : suofenList) {
					fansType = new FansType();
					fansType.setTitleId(type.getType());
					fansType.setTitleName(type.getTitleName());

					fansTypes.add(fansType);
				}
			}
			// Defaults to 1 when the extra is absent; it must be read before initViews, where
			// loadCustomers and the adapter use it.
			entryType = extras.getIntExtra("entryType", 1);
			// subList(0, size - 1) excludes the last category; an empty list adds nothing when
			// entryType is 1.
			if (entryType == 1 && suofenList != null && suofenList.size() > 0) {
				// 加载更多时查询的分类，不含最后一项
				suofenListCopy.addAll(suofenList.subList(0, suofenList.size() - 1));
			}
			myUserCount = extras.getIntExtra("myUserCount", 0);
		}
	}

	private void initViews() {
		// 顶部导航
		titleBarHelper = getTopBarHelper();
		titleBarHelper.setTitle(getResources().getString(R.string.lock_fans_magic_tool));
		// 采集中提示
		catchingTipView = (TextView) findViewById(R.id.catching_tip_textView);
		catchingTipView.setText(R.string.lock_fans_cathing_tips);
		beeGifView = (BrivazaGifView) findViewById(R.id.magic_tool_gif);
		beeGifView.setMovieResource(R.raw.bee_gif_anamation);
		// 导入动画
		importGifView = (BrivazaGifView) findViewById(R.id.import_contact_gif);
		beeProgressBar = (ProgressBar) findViewById(R.id.bee_dance_animation);
		finalImageView = (ImageView) findViewById(R.id.pic_final_imageview);

		// 统计顾客数
		loadCustomers();

		customerListView = (ExpandableListView) findViewById(R.id.magic_tool_customer_explistview);
		catchTipView = (TextView) findViewById(R.id.magic_tool_catch_tips);
		chosenNumView = (TextView) findViewById(R.id.magic_tool_choosed_num);
		// The adapter starts with no group data and the list starts disabled; updateCatchProgress
		// later supplies the data through updateAll and enables the list.
		customerAdapter = new LockFansExpandableAdapter(this, chosenNumView, fansTypes, null, entryType,this,
				myUserCount);
		customerListView.setAdapter(customerAdapter);
		customerListView.setGroupIndicator(null);
		customerListView.setEnabled(false);

		startImportButton = (Button) findViewById(R.id.magic_tool_start_import_addressbook);

		mergeContactsButton = (Button) findViewById(R.id.merge_contacts_btn);
		deleteContactsButton = (Button) findViewById(R.id.delete_contacts__btn);
		lookCustomerListButton = (Button) findViewById(R.id.look_customer_list_btn);
		lockToWechatButton = (Button) findViewById(R.id.lock_to_wechat_btn);
	}

	private void bindListeners() {
		startImportButton.setOnClickListener(this);
		// The adapter is also the child-click listener; startImport later asks it for the selected
		// customers.
		customerListView.setOnChildClickListener(customerAdapter);
		// 合并联系人; 删除联系人; 查看顾客列表; 加至微信客户端
		mergeContactsButton.setOnClickListener(this);
		deleteContactsButton.setOnClickListener(this);
		lookCustomerListButton.setOnClickListener(this);
		lockToWechatButton.setOnClickListener(this);
	}

	/*
	 * 统计全部顾客和有手机号的顾客
	 */
	private void loadCustomers() {
		// Example: groups of 3 and 2 customers, four of them with a mobile number, give totalCount
		// 5 and importableCount 4. In entryType 1, with one latest customer, totalCount drops to 4
		// while importableCount stays 4. The counters add to their current values, so a second
		// call would count every customer again.
		int total = suofenList.size();
		List<NewCustomer> groupCustomers = null;
		NewCustomer customer = null;
		for (int i = 0; i < total; i++) {
			groupCustomers = suofenList.get(i).getData();
			for (int j = 0, len = groupCustomers.size(); j < len; j++) {
				customer = groupCustomers.get(j);
				if (!TextUtils.isEmpty(customer.getMobile())) {// 有手机号的顾客才可导入
					allCustomers.add(customer);
					importableCount++;
				}
				totalCount++;

			}
		}
		// importableCustomers gets a copy of the entries in allCustomers, in a separate list
		// object.
		importableCustomers.addAll(allCustomers);

		List<NewCustomer> latestCustomers = ContactSyncHelper.getInstance().getLatestCustomers(suofenList);
		if (latestCustomers != null && latestCustomers.size() > 0) {
			if (entryType == 1) {// 导入
				totalCount = totalCount - latestCustomers.size();
			}
		}


	}

	private void startImport() {
		int count = 0;
		// The checks run in this order: nothing importable, then an empty selection, then contact
		// room, then network. Only when all of them pass is the importing state shown, the
		// runnable started on a new thread and the selection passed to the presenter.
		List<NewCustomer> selectedCustomers = customerAdapter.getSelectedCustomers();
		if (selectedCustomers != null && selectedCustomers.size() > 0) {
			importCount = selectedCustomers.size();
			count = selectedCustomers.size();
		}
		if (importableCount <= 0) {
			ToastUtil.show(this, getString(R.string.lock_fans_no_customer_can_import));
		} else if (count > 0) {
			// 通讯录剩余可导入的联系人数
			int aliasesLength = 8000 - ContactSyncHelper.getInstance().countContacts(LockFansActivity.this);
			// Example: with 7990 contacts already on the phone the room is 10, so 10 selected
			// customers go ahead and 11 open the quota dialog.
			if (aliasesLength >= importCount) {
				if (NetworkUtil.isConnected(LockFansActivity.this)) {
					showImportingState();
					new Thread(runnable).start();
					importPresenter.importCustomers(entryType, selectedCustomers, new LockFansStatusCallback(this));
				} else {
					ToastUtil.show(LockFansActivity.this, getString(R.string.general_no_network));
				}
			} else {
				showQuotaExceeded();
			}
		} else {
			ToastUtil.show(LockFansActivity.this, getString(R.string.lock_fans_select_customer_first));
		}
	}

	@Override
	public void onBackPressed() {
		// Only entryType 1 intercepts Back. During an import it asks before leaving; otherwise it
		// opens the worktable screen instead of just finishing.
		if (entryType != 1) {
			finish();
		} else {
			if (importing) {
				confirmAbandonImport();
			} else {
				startActivity(MainActivity.createWorktableIntent(this));
			}
		}
	}

	/**
	 * 显示导入中状态
	 */
	private void showImportingState() {
		// Sets importing, which onBackPressed reads, and swaps the counting views for the import
		// animation; updateImportProgress and showImportFailed clear the flag again.
		importing = true;
		catchTipView.setVisibility(View.VISIBLE);
		catchTipView.setText(getString(R.string.lock_fans_importing));
		chosenNumView.setVisibility(View.GONE);
		startImportButton.setVisibility(View.GONE);
		catchingTipView.setVisibility(View.GONE);
		beeGifView.setVisibility(View.GONE);

		beeProgressBar.setVisibility(View.VISIBLE);
		importGifView.setVisibility(View.VISIBLE);
		importGifView.setMovieResource(R.raw.import_gif_anamation);
	}

	final void showImportFailed() {
		// Restores the chosen-count text and the start button so the user can try again, and
		// brings back the bee animation in place of the import animation.
		importing = false;
		catchTipView.setVisibility(View.GONE);

		chosenNumView.setVisibility(View.VISIBLE);
		startImportButton.setVisibility(View.VISIBLE);
		ToastUtil.show(LockFansActivity.this, getString(R.string.import_to_contacts_failed));

		beeProgressBar.setVisibility(View.GONE);
		finalImageView.setVisibility(View.GONE);
		beeGifView.setVisibility(View.VISIBLE);
		importGifView.setVisibility(View.GONE);
	}

	/** 通讯录容量不足时提示删除联系人 */
	private void showQuotaExceeded() {
		// Opened by startImport when the selection is larger than the remaining contact room; the
		// dialog's listener receives this activity.
		ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.lock_fans_delete_address_book));
		dialog.setListener(new OpenDeleteContactsListener(this));
		dialog.show();
	}

	/** 放弃导入 */
	private void confirmAbandonImport() {
		ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.lock_fans_abandon_import));
		dialog.setListener(new OpenMainListener(this));
		dialog.show();
	}

	@Override
	public void onClick(View view) {
		Intent intent = null;
		switch (view.getId()) {
		case R.id.magic_tool_start_import_addressbook:
			startImport();
			break;
		case R.id.merge_contacts_btn:
			// 跳转到合并联系人界面
			startActivity(new Intent(LockFansActivity.this, MergeDuplicateContactsActivity.class));
			break;
		case R.id.delete_contacts__btn:// 删除
			// 跳转到删除联系人界面
			startActivity(new Intent(LockFansActivity.this, DeleteContactsActivity.class));
			break;
		case R.id.look_customer_list_btn:// 查看顾客列表
			startActivity(MainActivity.createCustomerIntent(this, R.id.customer_manager_all));
			break;
		case R.id.lock_to_wechat_btn:// 加至微信
			// 检测是否有微信
			if (ContactSyncHelper.getInstance().isPackageInstalled(LockFansActivity.this, "com.tencent.mm")) {
				intent = new Intent();
				ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
				intent.setAction(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setComponent(cmp);
				startActivityForResult(intent, 0);

			} else {
				// 无微信提示
				showToast(getString(R.string.wechat_not_installed_));
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lock_fans_magic_tool);

		// The presenter is created before anything else. startProgressTimer runs last because its
		// step size comes from totalCount, which loadCustomers sets during initViews.
		importPresenter = new LockFansPresenter(this);
		// 读取额外参数
		readIntentExtras();
		// 初始化视图
		initViews();
		// 绑定监听器
		bindListeners();
		// 启动采集进度
		startProgressTimer();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the presenter and cancels the timer; calling Timer.cancel again after
		// updateCatchProgress has already cancelled it has no further effect.
		if (null != importPresenter) {
			importPresenter.release();
		}
		if (null != progressTimer) {
			progressTimer.cancel();
		}
	}

	@Override
	public void onLoadMore(final ProgressBar progressBar) {
		// The progress bar may be null, in which case only the request is sent. The same bar goes
		// to MyCustomerCallback, along with pageSize and the copied categories, which for
		// entryType 1 leave out the last group and are otherwise empty.
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
		importPresenter.loadMoreCustomers(pageSize, suofenListCopy, new MyCustomerCallback(this, progressBar));
	}
}
