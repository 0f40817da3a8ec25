/*
 * The seller dashboard screen: onActivityCreated sets up the top bar, binds the header views,
 * creates the store, message and goods API objects and registers two broadcast receivers. Each
 * resume while the fragment is not hidden then requests the store summary and the message count.
 * StoreDataCallback2 puts the summary into storeData and calls refreshStoreViews, which fills the
 * header, counters and dynamic rows and may raise one of two popups below the bottom tabs. Helper
 * listener classes in this package share the package-private fields storeData, the two popups and
 * pullRefreshView. onDestroyView cancels pending requests and unregisters the receivers.
 */
package com.brivaza.seller.business.worktable;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.framework.util.BitmapUtils;
import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.fragment.BaseFragment;
import com.brivaza.seller.business.customermanager.activity.AddUserActivity;
import com.brivaza.seller.business.customermanager.activity.ScanQRCodeActivity;
import com.brivaza.seller.business.goodsmanager.GoodsRequest;
import com.brivaza.seller.business.fast_upload.activity.GoodsFastUploadActivity;
import com.brivaza.seller.business.message.activity.MessageActivity;
import com.brivaza.seller.business.message.fetch.MessageApi;
import com.brivaza.seller.business.oldstatistics.activity.ShopStatisticsActivity;
import com.brivaza.seller.business.shopfinancemanager.activity.IncomeListActivity;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.seller.config.AppConstants;
import com.brivaza.seller.entry.activity.MainActivity;
import com.brivaza.seller.model.openshop.StoreData;
import com.brivaza.seller.model.openshop.StoreDynamic;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.brivaza.sellerbuyer.ui.activity.view.PullToRefreshView;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.brivaza.sellerbuyer.util.QrCodeUtil;
import com.brivaza.sellerbuyer.util.ScaledImageListener;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;

/**
 * 后台首页
 * 
 */
@PageAnalytics(label = "工作台")
@Deprecated
public class WorkTableFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * These are created in initScanButton and initMessageButton, not in bindViews, because they
	 * live in the top bar rather than in rootView.
	 */
	private ImageView scanButton, messageButton;
	/**
	 * 屏幕xml解析转化成的view
	 */
	private View rootView;
	private View storeLayout;
	private ImageView storeIconView;
	private TextView storeNameView;
	private TextView ownerView;
	private TextView entityCertView;
	private TextView enterpriseCertView;

	private LinearLayout myCustomerLayout;
	private LinearLayout focusCountLayout;
	private LinearLayout customerPugLayout;
	private TextView incomeView;
	private TextView followedView;
	private TextView todayViewsView;
	private TextView findNewCustomerView;
	private TextView myCardView;
	private TextView quickReleaseView;
	private TextView pushGoodView;
	private TextView storeStatusView;

	private TopBarHelper topBar;
	private RelativeLayout topRightLayout;
	private LinearLayout dynamicContainer;

	/**
	 * Set from hidden state in onHiddenChanged(). The quick-release tip is shown only while this is true.
	 */
	private boolean visible;

	private BroadcastReceiver dataReceiver;
	private BroadcastReceiver messageCountReceiver;
	/**
	 * Both popups are package-private so the button listeners can dismiss them; each is built on
	 * first use and reused after that.
	 */
	PopupWindow incompleteInfoPopup;
	PopupWindow quickReleasePopup;
	/**
	 * Package-private so StoreDataCallback2 can end the refresh once a network result arrives.
	 */
	PullToRefreshView pullRefreshView;
	private ScaledImageListener cornerTransform;

	/**
	 * 消息
	 */
	private MessageApi messageModel;
	/**
	 * 店铺
	 */
	private ShopManagerApi shopManagerModel;
	/**
	 * 交易管理
	 */
	private GoodsRequest dealModel;
	/**
	 * Badge on the message button; onActivityResult hides it after the message screen returns.
	 */
	TextView messagePointView;
	/**
	 * 店铺数据
	 */
	StoreData storeData;
	int messageCount;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null root, so the layout attributes on the layout's root element are not
		// applied from a parent here.
		rootView = inflater.inflate(R.layout.fragment_worktable, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Order matters: refreshTopBar creates scanButton and messageButton, and bindViews finds
		// the header views, both before bindClickListeners attaches listeners to them. The three
		// API objects must also exist before onResume loads data.
		refreshTopBar();
		bindViews(rootView);
		shopManagerModel = new ShopManagerApi(getActivity());
		messageModel = new MessageApi(getActivity());
		dealModel = new GoodsRequest(getActivity());
		// storeData is non-null from here on, so refreshStoreViews and showShopQrcode can read it
		// before any response has arrived.
		initStoreData();
		registerStoreReceiver();
		registerMessageReceiver();
		bindClickListeners();
	}

	/**
	 * Every listener set here routes to onClick, which dispatches on the view id.
	 */
	private void bindClickListeners() {
		scanButton.setOnClickListener(this);
		messageButton.setOnClickListener(this);
		storeLayout.setOnClickListener(this);
		myCustomerLayout.setOnClickListener(this);
		focusCountLayout.setOnClickListener(this);
		customerPugLayout.setOnClickListener(this);
		findNewCustomerView.setOnClickListener(this);
		myCardView.setOnClickListener(this);
		quickReleaseView.setOnClickListener(this);
		pushGoodView.setOnClickListener(this);
		// Also used for remote logos in refreshStoreViews and onHiddenChanged(), so it must exist before either
		// runs.
		cornerTransform = new ScaledImageListener(DensityUtil2.dip2px(getActivity(), 8f));
	}

	/** 店铺数据接收卧底 */
	private void registerStoreReceiver() {
		// Listens for the store data broadcast action; the receiver is registered on the activity,
		// so onDestroyView unregisters it there.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.brivaza.seller.revice.data");
		// The same receiver instances are unregistered in onDestroyView(), so these fields must stay unchanged
		// in between.
		getActivity().registerReceiver(dataReceiver, filter);
	}

	/** 获取消息接收卧底 */
	private void registerMessageReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.brivaza.seller.receiver.message.count");
		getActivity().registerReceiver(messageCountReceiver, filter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// A hidden fragment fetches nothing on resume. loadStoreData passes the store summary to
		// StoreDataCallback2, which redraws the header through refreshStoreViews.
		if (!isHidden()) {
			loadStoreData();
			loadMessageCount();
		}
	}

	/**
	 * 获取首页头数据
	 */
	final void loadStoreData() {
		// 获取数据
		shopManagerModel.getStoreIndex(new StoreDataCallback2(this));
	}

	/**
	 * 获取消息
	 */
	final void loadMessageCount() {
		messageModel.getWorkTableMessage(new MessageCountCallback(this));
	}

	/**
	 * 初始化数据
	 */
	final void initStoreData() {
		// Placeholder store with empty texts and zero counts, used before the first response and
		// by StoreDataCallback2 when a request fails with nothing loaded.
		storeData = new StoreData("", "", "", "", "", "", 0, 0, 0, 0, 0, 0, 0, 0, "", 0);
	}

	@Override
	/**
	 * 获取返回信息
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The badge is hidden only when the message screen finishes with RESULT_OK; a cancelled
		// return keeps it visible.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 100) {
				messagePointView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Looks up the header, counters, shortcut buttons, dynamic container, QR image and
	 * pull-to-refresh view inside rootView.
	 */
	private void bindViews(View view) {
		storeLayout = view.findViewById(R.id.worktable_head_store_layout);
		storeIconView = (ImageView) view.findViewById(R.id.worktable_head_store_icon_imageview);
		storeNameView = (TextView) view.findViewById(R.id.worktable_head_store_name_textview);
		ownerView = (TextView) view.findViewById(R.id.worktable_head_store_owner_textview);
		// 实体认证
		entityCertView = (TextView) view.findViewById(R.id.worktable_head_has_entity_textview);
		// 企业认证
		enterpriseCertView = (TextView) view.findViewById(R.id.worktable_head_has_enterprise_textview);
		// 店铺状态显示TextView
		storeStatusView = (TextView) view.findViewById(R.id.store_status);
		// 店铺收入
		myCustomerLayout = (LinearLayout) view.findViewById(R.id.worktable_my_customer_layout);
		// 店铺粉丝
		focusCountLayout = (LinearLayout) view.findViewById(R.id.worktable_focus_count_layout);
		// 店铺访客
		customerPugLayout = (LinearLayout) view.findViewById(R.id.worktable_customer_pug_layout);

		incomeView = (TextView) view.findViewById(R.id.worktable_my_customer_textview);
		followedView = (TextView) view.findViewById(R.id.worktable_focus_count_textview);
		todayViewsView = (TextView) view.findViewById(R.id.worktable_customer_pug_textview);
		findNewCustomerView = (TextView) view.findViewById(R.id.worktable_head_find_new_customer_textview);
		myCardView = (TextView) view.findViewById(R.id.worktable_head_my_card_textview);
		quickReleaseView = (TextView) view.findViewById(R.id.worktable_head_quick_release_textview);
		pushGoodView = (TextView) view.findViewById(R.id.worktable_head_push_new_good_textview);
		dynamicContainer = (LinearLayout) view.findViewById(R.id.fragment_worktable_layout);
		ImageView shopQrcImageView = (ImageView) view.findViewById(R.id.imageView1);
		// The QR image is the only view given its click listener here; the rest are wired in
		// bindClickListeners.
		shopQrcImageView.setOnClickListener(this);
		pullRefreshView = (PullToRefreshView) view.findViewById(R.id.pull_scorll_view);
		pullRefreshView.setRefreshListener(new StoreRefreshListener(this), false);
	}

	private void setDynamicIcon(ImageView imageView, String name) {
		switch (name) {
		case "今日订单":
		case "在售商品":
		case "退货退款处理":
		case "等待发货订单":
		default:
			imageView.setImageResource(0);
			break;
		}

	}

	private void addStoreDynamics(ArrayList<StoreDynamic> storeDynamicList) {
		// The container is cleared first so each refresh replaces the rows instead of appending
		// duplicates.
		dynamicContainer.removeAllViews();
		for (int i = 0; i < storeDynamicList.size(); i++) {
			final StoreDynamic storeDynamic = storeDynamicList.get(i);
			RelativeLayout view = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.item_worktable_store_dynamic, null);
			TextView nameTextView = (TextView) view.findViewById(R.id.item_store_dynamic_name_textview);
			TextView numberTextView = (TextView) view.findViewById(R.id.item_store_dynamic_point_textview);
			ImageView dynamicImageView = (ImageView) view.findViewById(R.id.item_img);
			nameTextView.setText(storeDynamic.getStoreDynamicName());
			setDynamicIcon(dynamicImageView, storeDynamic.getStoreDynamicName());
			// The count string is parsed as a double, so "3" shows a badge while "0" or "0.0"
			// hides it; text that is not a number throws NumberFormatException.
			if (Double.parseDouble(storeDynamic.getStoreDynamicNo()) > 0) {
				numberTextView.setVisibility(View.VISIBLE);
				numberTextView.setText(String.valueOf(storeDynamic.getStoreDynamicNo()));
			} else {
				numberTextView.setVisibility(View.GONE);
			}
			// Each row gets its own listener holding that row's StoreDynamic.
			view.setOnClickListener(new StoreDynamicClickListener(this, storeDynamic));
			dynamicContainer.addView(view);
		}
	}

	/**
	 * 显示店铺数据
	 */
	final void refreshStoreViews() {

		String url = storeData.getStoreLogo();
		// A missing or empty logo falls back to the bundled user icon, rounded locally to 8dp
		// corners to match the cornerTransform used for remote logos.
		if (url == null || url.equals("")) {
			Bitmap icon = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.icon_user));
			storeIconView.setImageBitmap(BitmapUtils.toRoundCorner(icon, DensityUtil2.dip2px(getActivity(), 8f)));
		} else {
			ImageLoader2.displayImage(storeData.getStoreLogo(), storeIconView, R.drawable.ic_error, cornerTransform);
		}
		storeNameView.setText(storeData.getStoreName());

		ownerView.setText(storeData.getUserName() + storeData.getBusinessModel());
		// 审核状态
		String storeStatusInfo = storeData.getStoreStatusInfo();
		// Stored in a static field so the status text outlives this instance and can be read
		// without a reference to the fragment.
		WorkTableFragment.storeStatusInfo = storeStatusInfo;
		// Non-blank status text replaces both certification badges; text made only of spaces
		// counts as blank and falls through to the badge branch.
		if (storeStatusInfo.trim().length() > 0) {
			entityCertView.setVisibility(View.GONE);
			enterpriseCertView.setVisibility(View.GONE);
			storeStatusView.setVisibility(View.VISIBLE);

			storeStatusView.setText(storeStatusInfo);
			if (storeData.getStoreStatusId() == 2) {
			}
		} else {
			storeStatusView.setVisibility(View.GONE);

			boolean entityCertStatus = storeData.isEntityCertified();
			boolean enterpriseCertStatus = storeData.isEnterpriseCertified();
			// With at least one certification, each badge shows only for its own flag; with
			// neither, the entity badge is reused as a gray uncertified label.
			if (entityCertStatus || enterpriseCertStatus) {
				entityCertView.setVisibility(entityCertStatus ? View.VISIBLE : View.GONE);
				entityCertView.setText("实体认证");
				entityCertView.setBackgroundResource(R.drawable.bg_btn_orange_radius);
				enterpriseCertView.setVisibility(enterpriseCertStatus ? View.VISIBLE : View.GONE);
			} else {
				entityCertView.setVisibility(View.VISIBLE);
				entityCertView.setText("未有商家认证");
				entityCertView.setBackgroundResource(R.drawable.bg_btn_gray_radius);
				enterpriseCertView.setVisibility(View.GONE);
			}
		}
		// Income is shown with two decimals in the default locale, so 12.5 becomes 12.50.
		incomeView.setText(String.format("%.2f", storeData.getStoreIncome()));
		followedView.setText(String.valueOf(storeData.getFollowedCount()));
		todayViewsView.setText(String.valueOf(storeData.getTodayViews()));
		// 刷新动态
		ArrayList<StoreDynamic> storeDynamicList = storeData.getStoreDynamicList();
		// An empty or null list skips addStoreDynamics, so rows from an earlier refresh stay on
		// screen.
		if (storeDynamicList != null && storeDynamicList.size() > 0) {
			addStoreDynamics(storeDynamicList);
		}

		// 根据数据判断状态
		if (!storeData.isStoreStatusOK()) {
			// Reached when the store status is not OK, and the fail flag chooses the rejection
			// wording. The quick-release tip below is considered only for an OK store with no
			// goods while visible is true.
			showStoreTip(storeData.isStoreStatusFail());
		} else if (storeData.getAllGoodsCount() <= 0 && visible) { // 未发布商品
			showQuickReleaseTip();
		}
	}

	/**
	 * 启动上架宣传的提示PopupWindow
	 */
	final void showQuickReleaseTip() {
		// Built once and reused; its width is the screen width in pixels and its height 60dp,
		// anchored below the activity's home_bottom_tabs view.
		if (quickReleasePopup == null) {
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_worktable_quick_release, null);
			quickReleasePopup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, false);
			// An empty BitmapDrawable background is set because, on older Android releases, a
			// PopupWindow closes on outside touches only when it has a background.
			quickReleasePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
			quickReleasePopup.setWidth(getResources().getDisplayMetrics().widthPixels);
			quickReleasePopup.setHeight(DensityUtil2.dip2px(getActivity(), 60));
			quickReleasePopup.setOutsideTouchable(true);
			quickReleasePopup.setFocusable(true);

			Button submitButton = (Button) view.findViewById(R.id.dialog_submit_button);
			submitButton.setOnClickListener(new QuickReleaseClickListener(this));
		}
		quickReleasePopup.showAsDropDown(getActivity().findViewById(R.id.home_bottom_tabs));
	}

	/**
	 * 显示完善提示popup
	 */
	private void showStoreTip(boolean showPopup) {
		// Built on the first call only, so the button label and tip text follow the showPopup
		// value of that call; later calls reuse them even if the store state has changed.
		if (incompleteInfoPopup == null) {
			// Reuses the quick-release layout, restyling its button green and replacing the tip
			// text.
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_worktable_quick_release, null);
			incompleteInfoPopup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, false);
			incompleteInfoPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
			incompleteInfoPopup.setWidth(getResources().getDisplayMetrics().widthPixels);
			incompleteInfoPopup.setHeight(DensityUtil2.dip2px(getActivity(), 60));
			incompleteInfoPopup.setOutsideTouchable(true);
			incompleteInfoPopup.setFocusable(true);

			Button submitButton = (Button) view.findViewById(R.id.dialog_submit_button);
			submitButton.setOnClickListener(new ShopInfoClickListener(this));
			submitButton.setBackgroundResource(R.drawable.bg_btn_green);
			submitButton.setPadding(12, 0, 12, 0);
			// A true showPopup means the store failed review and asks for edits; false asks the
			// seller to complete the basic info.
			submitButton.setText(showPopup ? "修改信息" : "完善信息");
			TextView tipView = (TextView) view.findViewById(R.id.dialog_tip_textview);
			tipView.setText(showPopup ? "店铺未通过审核，请按要求修改后提交" : "您的店铺基础信息还没完善，快去完善吧");
		}
		incompleteInfoPopup.showAsDropDown(getActivity().findViewById(R.id.home_bottom_tabs));
	}

	private void initScanButton() {
		// Inflated on its own and given the id worktable_top_left_scan so onClick can recognise
		// it.
		scanButton = (ImageView) View.inflate(getActivity(), R.layout.topbar_right_imageview, null);
		scanButton.setId(R.id.worktable_top_left_scan);
		scanButton.setImageResource(R.drawable.icon_work_table_top_scan);
	}

	private void initMessageButton() {
		// The message button and its badge come from one layout inflated by the top bar helper,
		// and the whole layout is set as the bar's right view.
		topRightLayout = (RelativeLayout) topBar.inflateLayout(R.layout.view_worktable_top_message_imageview);
		messageButton = (ImageView) topRightLayout.findViewById(R.id.worktable_top_right_imageview);
		messagePointView = (TextView) topRightLayout.findViewById(R.id.worktable_top_message_point_imageview);
	}

	private void refreshTopBar() {
		// The helper and buttons are created once. Each call then resets the bar and reapplies
		// this fragment's title, scan button and message layout, which is why onHiddenChanged
		// calls it when the fragment is shown again.
		if (topBar == null) {
			topBar = getTopBarHelper();
			initScanButton();
			initMessageButton();
		}
		topBar.resetToDefault();
		topBar.setTitleRes(R.string.app_name);
		topBar.setLeftView(scanButton);
		topBar.setRightView(topRightLayout);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		shopManagerModel.cancelAll();
		messageModel.cancelAll();
		dealModel.cancelAll();
		// Each receiver is unregistered only when non-null, using the same instance passed to
		// registerReceiver.
		if (dataReceiver != null) {
			getActivity().unregisterReceiver(dataReceiver);
		}
		if (messageCountReceiver != null) {
			getActivity().unregisterReceiver(messageCountReceiver);
		}
	}

	/**
	 * Written in refreshStoreViews each time store data is drawn.
	 */
	public static String storeStatusInfo; // 店铺状态信息

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; the ids come from bindViews, initScanButton and
		// initMessageButton, and an id with no case does nothing.
		switch (v.getId()) {
		case R.id.worktable_head_store_layout:
			startActivity(MainActivity.createShopIntent(getActivity()));
			break;
		case R.id.worktable_focus_count_layout:
			startActivity(new Intent(getActivity(), ShopFansActivity.class));
			break;
		case R.id.worktable_my_customer_layout:
			Intent mIntent = new Intent(getActivity(), IncomeListActivity.class);
			mIntent.putExtra("income_type", 2);
			startActivity(mIntent);
			break;
		case R.id.worktable_customer_pug_layout:
			Intent intent = new Intent(getActivity(), ShopNewsActivity.class);
			startActivity(intent);
			break;
		case R.id.worktable_top_right_imageview: // 消息页面
			// Request code 100 is checked in onActivityResult to hide the badge.
			startActivityForResult(new Intent(getActivity(), MessageActivity.class), 100);
			break;
		case R.id.worktable_top_left_scan: // 扫一扫页面
			startActivity(new Intent(getActivity(), ScanQRCodeActivity.class));
			break;
		case R.id.worktable_head_find_new_customer_textview: // 添加会员
			startActivity(new Intent(getActivity(), AddUserActivity.class));
			break;
		case R.id.worktable_head_quick_release_textview: // 快速上架产品
			openFastUpload(getActivity());
			break;
		case R.id.worktable_head_my_card_textview: // 数据统计
			startActivity(new Intent(getActivity(), ShopStatisticsActivity.class));
			break;
		case R.id.worktable_head_push_new_good_textview: // 上架产品
			// Starts a request whose result is handled by ChatItemClickListener, rather than
			// opening a screen here.
			loadPushGoodsCount();
			break;
		case R.id.imageView1: // shop qr code
			showShopQrcode();
			break;
		}
	}

	/**
	 * 控制显示时机
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// visible mirrors the hidden flag on every change, so a refresh while hidden skips the
		// quick-release tip.
		visible = !hidden;
		if (!hidden) {
			refreshTopBar();
			// A deviceId longer than 10 characters is taken as a new logo URL, and a non-empty
			// deviceModel as a new store name. Each is applied to storeData and the views, then
			// reset to empty so it is applied only once.
			if (AppConstants.deviceId.length() > 10) {
				storeData.setStoreLogo(AppConstants.deviceId);
				ImageLoader2.displayImage(storeData.getStoreLogo(), storeIconView, R.drawable.ic_error, cornerTransform);
				AppConstants.deviceId = "";
			}
			if (AppConstants.deviceModel.length() > 0) {
				storeData.setStoreName(AppConstants.deviceModel);
				storeNameView.setText(AppConstants.deviceModel);
				AppConstants.deviceModel = "";
			}
		}
	}

	/**
	 * 请求获取商品上架数量的请求
	 */
	private void loadPushGoodsCount() {
		shopManagerModel.getStoreStateText(new ChatItemClickListener(this));
	}

	/**
	 * 显示店铺二维码
	 */
	private void showShopQrcode() {
		View qrcodeLayout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_show_qrcoder, null);
		ImageView qrCodeView = (ImageView) qrcodeLayout.findViewById(R.id.shop_qrcode_qrcode_imageview);
		ImageView sLogView = (ImageView) qrcodeLayout.findViewById(R.id.shop_qrcode_slogo_imageview);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		String shopUrl = storeData.getWapStoreUrl();
		// The QR square is the screen width less 64dp on each side: if 128dp is 384 px, a 1080 px
		// wide screen gives a 696 px square.
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		int padding = DensityUtil2.dip2px(getActivity(), 64 * 2); // 图片左右各有64
		try {
			Bitmap bitmap = QrCodeUtil.encodeQrCode(shopUrl, screenWidth - padding, screenWidth - padding);
			qrCodeView.setImageBitmap(bitmap);

			// The logo overlay is drawn only for URLs starting with http or file, which also
			// covers https; any other value hides it.
			if (storeData.getStoreLogo() != null && (storeData.getStoreLogo().startsWith("http") || storeData.getStoreLogo().startsWith("file")))
				ImageLoader2.displayImage(storeData.getStoreLogo(), sLogView, new ScaledImageListener(DensityUtil2.dip2px(getActivity(), 8f)));
			else {
				sLogView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			// An exception while encoding is only printed, and the dialog below is still shown,
			// possibly without a QR image.
			e.printStackTrace();
		}
		builder.setView(qrcodeLayout);
		builder.show();
	}

	/**
	 * 跳转到列表页面
	 */
	void openTab(int tabIndex) {
		Intent intent;
		// Tab indexes 1 to 4 map to the deal list (all, rejected, accepted) or to the goods
		// selling tab; any other index starts nothing.
		switch (tabIndex) {
		case 1:
			intent = MainActivity.createDealIntent(getActivity(), R.id.deal_manager_tab_all);
			startActivity(intent);
			break;
		case 2:
			intent = MainActivity.createGoodsIntent(getActivity(), R.id.goods_manager_tab_selling_cb);
			startActivity(intent);
			break;
		case 3: // 退款
			intent = MainActivity.createDealIntent(getActivity(), R.id.deal_manager_tab_rejected);
			startActivity(intent);
			break;
		case 4: // 交易管理(已确认的)
			intent = MainActivity.createDealIntent(getActivity(), R.id.deal_manager_tab_accepted);
			startActivity(intent);
			break;
		}
	}

	/** 快速上架 */
	public void openFastUpload(Context context) {
		// Takes an explicit Context so QuickReleaseClickListener can pass the activity; the new
		// screen is still started from this fragment.
		startActivity(new Intent(context, GoodsFastUploadActivity.class));
	}
}
