/*
 * Shows the radar scan results page: a tag grid and member count from the host activity's scan
 * data, a selectable customer list, and a peer-store list under a second tab. refreshAll pulls the
 * activity's current scan data. resetSelection fetches peer data once per fragment instance and
 * clears the select-all state. Tapping add sends the selected customer ids, and
 * CustomerLoadCallback hands the reply to onCustomersLoaded. onCustomersLoaded opens
 * LockFansActivity and remembers what was added, so a repeat tap with the same selection is
 * refused. The adapters, listeners and callbacks in this package read and write the
 * package-private fields directly.
 */
package com.brivaza.seller.business.radarscan.result;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.fragment.BaseFragment;
import com.brivaza.seller.business.lockfans.activity.LockFansActivity;
import com.brivaza.seller.business.radarscan.activity.RadarScanActivity;
import com.brivaza.seller.business.radarscan.api.RadarScanApi;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.common.helper.PermissionChecker;
import com.brivaza.seller.common.view.CircleImageView;
import com.brivaza.seller.common.view.InnerListView;
import com.brivaza.seller.common.view.OuterScrollView;
import com.brivaza.seller.model.lockfans.NewCustomer;
import com.brivaza.seller.model.lockfans.SuoFenBean;
import com.brivaza.seller.model.radarscan.RadarScanCustomer;
import com.brivaza.seller.model.radarscan.RadarScanCustomer.Customer;
import com.brivaza.seller.model.radarscan.RadarScanCustomer.Tag;
import com.brivaza.seller.model.radarscan.RadarScanPeer;
import com.brivaza.seller.model.radarscan.RadarScanPeer.Peer;
import com.brivaza.seller.model.radarscan.RadarSuoFenBean;
import com.brivaza.seller.model.radarscan.RadarSuoFenBean.RadarCustomerBean;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面  扫描结果
 */
public class ScanResultFragment extends BaseFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Package-private so CustomerListAdapter and the click listener can enable it and set its
	 * background whenever the selection changes.
	 */
	TextView addCustomerButton;
	ImageView allSelectImage;
	/**
	 * Shown before the add request and dismissed by CustomerLoadCallback when the reply arrives.
	 */
	CustomProgressDialog loadingDialog;

	// 控件
	private ImageView scanImage; // 扫描圆圈
	private TextView scanCountText; // 卖家圈人数
	private ImageView openScanImage; // 扫描返回按钮
	private GridView tagGrid;// 标签页
	private TagGridAdapter tagAdapter; // 标签适配器 卖家圈数据适配器
	private InnerListView thisResultList; // 本次扫描结果(已收录客户)列表区域控件
	private InnerListView peerList; // 同行列表区域控件
	/**
	 * ScanScrollListener reports to it whether the current list is at its top; the tab handlers
	 * choose which list it tracks.
	 */
	OuterScrollView outerScroll; // 最大Scrollview

	private RelativeLayout thisResultLayout; // 本次扫描结果布局
	private LinearLayout lookPeerLayout; // 查看同行布局

	private TextView thisResultTab; // 本次扫描
	private TextView lookPeerTab; // 查看同行
	private ImageView tabArrow; // 左右切换时的小箭头

	private CustomerListAdapter customerAdapter;

	private LinearLayout mainPageLayout;
	private RelativeLayout mainLayout; // 主页面控件

	private LinearLayout bottomLayout; // 添加客户按钮布局
	private LinearLayout allSelectLayout; // 全部选择按钮布局

	private float density; // 屏幕像素密度
	/**
	 * Pixel offsets of each floating avatar, filled by showFloatingAvatar at avatarIndex; sized to
	 * 500 entries in initViews.
	 */
	private int[][] positions; // 头像坐标位置数组
	private int avatarIndex = 0; // 头像坐标位置索引

	private RadarScanApi scanService = null; // 服务类

	private int limitDistance = 0; // 最大滚动距离

	public RadarScanCustomer scanResult = new RadarScanCustomer(); // 本次扫描结果列表源数据
	private List<Tag> tags = new ArrayList<Tag>(); // 卖家圈数据标签源数据
	/**
	 * The same list object is handed to CustomerListAdapter, and updateSelectState iterates it
	 * through the fragment. It is therefore refilled with clear and addAll rather than replaced.
	 */
	List<Customer> customers = new ArrayList<Customer>();

	private List<Peer> peers = new ArrayList<Peer>(); // 所有同行列表源数据

	// 同行的所有相关数据
	RadarScanPeer peerData = new RadarScanPeer(); // 获取所有相关数据

	private PeerListAdapter peerAdapter;

	private TextView yesterdayCountText; // 昨天扫描数量
	private TextView todayCountText; // 今天扫描数量
	private TextView todayAddText; // 今天增加数量

	/**
	 * Set once an add request succeeds with data; while false, tapping the back-to-scan image asks
	 * for confirmation first.
	 */
	public boolean hasResult = false; // 是否有新的实际结果

	/**
	 * Guards resetSelection so the peer request is sent only the first time.
	 */
	private boolean requested = false;

	// 加载选中的客户
	ArrayList<NewCustomer> selectedCustomers = new ArrayList<NewCustomer>();
	// 在加载成功后再保存加载成功的客户
	private ArrayList<NewCustomer> addedCustomers = new ArrayList<NewCustomer>();

	/**
	 * One listener instance serves both lists, since they differ only in which view is passed to
	 * onScroll.
	 */
	private AbsListView.OnScrollListener scrollListener = new ScanScrollListener(
			this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_radar_scan_result, null);
		// Views must be bound before listeners are attached and before initViews sizes the layouts
		// and reads the peer header.
		bindViews(view);
		bindListeners();
		initViews();
		return view;
	}

	/** 绑定控件监听事件 */
	private void bindListeners() {
		thisResultTab.setOnClickListener(this);
		lookPeerTab.setOnClickListener(this);
		openScanImage.setOnClickListener(this);

		thisResultList
				.setOnScrollListener(scrollListener);
		peerList.setOnScrollListener(scrollListener);

		allSelectLayout.setOnClickListener(this);
		addCustomerButton.setOnClickListener(this);
	}

	/** 初始化控件数据 */
	private void initViews() {
		scanService = new RadarScanApi(getContext());
		// 初始化时，要把查看同行隐藏
		thisResultLayout.setVisibility(View.VISIBLE);
		lookPeerLayout.setVisibility(View.GONE);

		// 设置本次扫描结果布局和查看同行布局高度
		int screenHeight = DensityUtil2.getScreenHeight(getContext());
		// StatusBar高度：getStatusBarHeight()
		// NavigationBar高度：getNavigationBarHeight()
		int barHeight = DensityUtil2.getStatusBarHeight(getContext())
				+ (int) DensityUtil2.getNavigationBarHeight(getContext());
		// For example, a 1920 px screen with a 72 px status bar and a 144 px navigation bar leaves
		// 1704 px; the 49 dp bottom button height is then subtracted from that.
		int contentHeight = screenHeight - barHeight;

		// 设置本次扫描结果布局的高度
		ViewGroup.LayoutParams thisParams = thisResultLayout.getLayoutParams();
		thisParams.height = contentHeight
				- DensityUtil2.dip2px(getContext(), 49);// 49为底部按钮的高度
		thisResultLayout.setLayoutParams(thisParams);
		// 设置查看同行布局的高度
		ViewGroup.LayoutParams tempParams = lookPeerLayout.getLayoutParams();
		thisParams.height = contentHeight
				- DensityUtil2.dip2px(getContext(), 49);// 49为底部按钮的高度
		lookPeerLayout.setLayoutParams(thisParams);

		// 查看同行列表头部
		View headView = LayoutInflater.from(getContext()).inflate(
				R.layout.layout_radar_look_peer_head, null);

		// The header holds the yesterday, today and today-added counts that refreshPeers fills.
		peerList.addHeaderView(headView);

		// find the childView
		yesterdayCountText = (TextView) headView
				.findViewById(R.id.tvYestodayCount);
		todayCountText = (TextView) headView.findViewById(R.id.tvTodayCount);
		todayAddText = (TextView) headView.findViewById(R.id.tvTodayAddClient);

		// 算界面最大的滚动距离
		limitDistance = DensityUtil2.dip2px(getContext(), 247);
		outerScroll.setLimitDis(limitDistance);

		// 获取当前屏幕密度
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		density = dm.density;

		// 初始化
		positions = new int[500][2];
		// Created here, so showFloatingAvatar and clearFloatingAvatars rely on initViews having
		// run.
		floatingAvatars = new ArrayList<ImageView>();

		loadingDialog = CustomProgressDialog.create(getContext(), "", "数据正在加载中...");
	}

	/** 加载同行数据 */
	private void loadPeers() {
		scanService.getOtherStoreInfo(new PeerLoadCallback(this));
	}

	/** 保存选择的客户 */
	private void addSelectedCustomers() {
		// 把选中的保存到一个新的用于传输的ArrayList中
		if (!prepareNewCustomers()) {
			// Runs only when prepareNewCustomers found a selection not already added; the dialog
			// is dismissed in CustomerLoadCallback.
			loadingDialog.show();
			ArrayList<String> ids = new ArrayList<String>();
			for (Customer c : customers) {
				if (c.isSelect()) {
					ids.add(c.getUser_id() + "");
				}
			}
			scanService.addSearchCustomers(ids, new CustomerLoadCallback(this));// 保存选中的客户
		}
	}

	/**
	 * Rebuilds selectedCustomers from the selected Customers with title type 8. It returns true,
	 * with a toast, when addedCustomers already contains all of them by containsAll. Example:
	 * after A and B were added, selecting just A (if it matches the earlier A) gives containsAll
	 * true and 2 >= 1, so it returns true and no request is sent. Selecting A and C returns false,
	 * and a new request goes out.
	 */
	private boolean prepareNewCustomers() {
		boolean added = false;
		selectedCustomers.clear();
		for (Customer c : customers) {
			if (c.isSelect()) {
				NewCustomer newCustomer = new NewCustomer();
				newCustomer.setCustomerId(c.getUser_id());
				newCustomer.setCustomerName(c.getRealName());
				newCustomer.setInputName(c.getRealName());
				newCustomer.setMobile(c.getMobile());
				newCustomer.setInputMobile(c.getMobile());
				newCustomer.setPortrait(c.getPortrait());
				newCustomer.setTitleType(8);
				selectedCustomers.add(newCustomer);
			}
		}
		// With an empty selection containsAll is true, so once anything has been added this
		// returns true with the toast.
		if (addedCustomers.size() != 0 && addedCustomers.containsAll(selectedCustomers)) { // 包含当前选中的客户
			if (addedCustomers.size() >= selectedCustomers.size()) {
				added = true;
				ToastUtil.show(getContext(), "你勾选的客户已全部添加成功");
			}
		}
		return added;
	}

	/** 刷新标签页面 */
	private void refreshTags() {
		// Reads the scan data held by the host RadarScanActivity, so the fragment must be attached
		// to that activity.
		scanResult = ((RadarScanActivity) getActivity()).customer;// 获取上级实例
		// 更新卖家圈条目
		scanCountText.setText("" + scanResult.getMembers().size());
		// 刷新标签
		tagAdapter = new TagGridAdapter(this, getContext(), scanResult.getTags());
		// A new TagGridAdapter is created and set on every refresh.
		tagGrid.setAdapter(tagAdapter);
	}

	/** 扫描结果列表 */
	private void refreshCustomers() {
		scanResult = ((RadarScanActivity) getActivity()).customer;// 获取上级实例

		// Cleared and refilled in place because the adapter keeps a reference to this list.
		customers.clear();
		customers.addAll(scanResult.getMembers());
		if (customerAdapter == null) {
			customerAdapter = new CustomerListAdapter(this, getContext(), customers);
			thisResultList.setAdapter(customerAdapter);
		} else {
			customerAdapter.notifyDataSetChanged();
		}
	}

	/** 查看同行适配器 */
	final void refreshPeers() {
		// Header counts are updated only when header data exists; the member list below is read
		// regardless.
		if (peerData != null && peerData.getHeadData() != null) {
			yesterdayCountText.setText(peerData.getHeadData().getYesterday());
			todayCountText.setText(peerData.getHeadData().getToday());
			todayAddText.setText(peerData.getHeadData().getTodayAddNum());
		}

		peers.clear();
		// After a failed load peerData keeps its previous value, so the list is rebuilt from the
		// earlier data.
		peers.addAll(peerData.getMember());

		if (peerAdapter == null) {
			peerAdapter = new PeerListAdapter(this, getContext(), peers);
			peerList.setAdapter(peerAdapter);
		} else {
			peerAdapter.notifyDataSetChanged();
		}
	}

	/** 绑定控件 */
	private void bindViews(View view) {
		scanImage = (ImageView) view.findViewById(R.id.imvScan);
		openScanImage = (ImageView) view.findViewById(R.id.imvOpenScan1);
		scanCountText = (TextView) view.findViewById(R.id.tvScanCount1);
		tagGrid = (GridView) view.findViewById(R.id.gvScanResult1);
		mainLayout = (RelativeLayout) view.findViewById(R.id.rlMain1);
		thisResultList = (InnerListView) view
				.findViewById(R.id.lvClientThisResult);
		peerList = (InnerListView) view.findViewById(R.id.lvClientLookPeer);
		thisResultTab = (TextView) view.findViewById(R.id.tvThisResult);
		lookPeerTab = (TextView) view.findViewById(R.id.tvLookPeer);
		tabArrow = (ImageView) view.findViewById(R.id.imvDirArr);
		mainPageLayout = (LinearLayout) view.findViewById(R.id.llMainPage);
		outerScroll = (OuterScrollView) view.findViewById(R.id.scvScanResult);
		bottomLayout = (LinearLayout) view.findViewById(R.id.llBottom);

		thisResultLayout = (RelativeLayout) view.findViewById(R.id.llThisResult);
		lookPeerLayout = (LinearLayout) view.findViewById(R.id.llLookPeer);

		// 底部按钮
		allSelectLayout = (LinearLayout) view.findViewById(R.id.llAllSelect);
		addCustomerButton = (TextView) view.findViewById(R.id.tvAddCustomer);
		allSelectImage = (ImageView) view.findViewById(R.id.imvAllSelect);
	}

	/** 显示头像 */
	public void showFloatingAvatar(String url) {
		final CircleImageView floatingAvatar = new CircleImageView(getContext()); // 声明ImageView控件变量
		floatingAvatars.add(floatingAvatar);

		// 显示网络图片
		ImageLoader2.displayImage(url, floatingAvatar, R.drawable.img_avatar);

		// 设置ImageView大小
		RelativeLayout.LayoutParams lParams2 = new RelativeLayout.LayoutParams(30, 30);
		// The 30 by 30 size is in raw pixels, not scaled by density.
		lParams2.addRule(RelativeLayout.ALIGN_LEFT, R.id.imvScan);
		lParams2.addRule(RelativeLayout.ALIGN_TOP, R.id.imvScan);

		float halfHeight = mainLayout.getHeight() / 2;

		// Radius is random in pixels from 1 up to just under 70 dp worth of pixels plus one; with
		// density 2 that is the range [1, 141).
		double numRadius = Math.random()
				* (((int) (35.0f * 2 * density) - 1) + 1) + 1;// 圆的半径
		// Angle is drawn from 1 up to 63 times density and passed straight to cos and sin, which
		// take radians; with density 2 the range is [1, 127).
		double numAngle = Math.random() * (((int) (63.0f * density) - 1) + 1)
				+ 1;// 扇形的角度

		// 获取坐标点
		int x = (int) (numRadius * Math.cos(numAngle))
				+ (int) (100.0f * density); // X
		int y = (int) (numRadius * Math.sin(numAngle))
				+ (int) (100.0f * density); // Y

		// Both coordinates are offset by 100 dp worth of pixels from the scan image's top-left
		// corner, which the ALIGN_LEFT and ALIGN_TOP rules anchor. Example with density 2, radius
		// 100 and angle 2: x is -41 + 200 = 159 and y is 90 + 200 = 290.
		lParams2.setMargins(x, y, 0, 0);

		// 添加显示ImageView控件
		mainLayout.addView(floatingAvatar, lParams2);

		// 保存控件坐标位置
		positions[avatarIndex][0] = x;
		positions[avatarIndex][1] = y;

		// More than 500 calls without clearFloatingAvatars would index past the positions array.
		avatarIndex++;
	}

	/**
	 * Tracks every avatar view added to mainLayout so clearFloatingAvatars can remove them.
	 */
	private ArrayList<ImageView> floatingAvatars = null;

	/** 添加客户后的回调 */
	public void onCustomersLoaded(ArrayList<RadarSuoFenBean> result) {
		// Success requires a non-null, non-empty result whose first element carries at least one
		// customer; only that first element is read.
		if (result != null && result.size() != 0 && result.get(0).getData().size() != 0) {

			// Set before the permission check below, so it stays true even if the next screen is
			// not opened.
			hasResult = true;
			// 直接复用锁粉的代码以保证功能的实现，需要传递的数据如下
			ArrayList<SuoFenBean> suofenList = new ArrayList<SuoFenBean>();
			SuoFenBean suofenBean = new SuoFenBean();
			suofenBean.setType(8);
			suofenBean.setTitleName("雷达扫客");

			ArrayList<NewCustomer> newCustomers = new ArrayList<NewCustomer>();
			List<RadarCustomerBean> tempCustomers = result.get(0).getData();

			for (RadarCustomerBean radarBean : tempCustomers) {
				NewCustomer newCustomer = new NewCustomer();
				newCustomer.setCustomerId(radarBean.getUserId());
				newCustomer.setUserId(radarBean.getUserId());
				newCustomer.setCustomerName(radarBean.getCustomerName());
				newCustomer.setInputName(radarBean.getInputName());
				newCustomer.setMobile(radarBean.getMobile());
				newCustomer.setInputMobile(radarBean.getInputMobile());
				newCustomer.setPortrait(radarBean.getPortrait());
				newCustomer.setTitleType(8);
				newCustomers.add(newCustomer);
			}

			// 添加成功记录当前的客户
			addedCustomers.clear();
			// The selection sent with this request becomes the reference prepareNewCustomers
			// checks, so the same selection is not sent twice.
			addedCustomers.addAll(selectedCustomers);
			suofenBean.setData(newCustomers);

			suofenList.add(suofenBean);
			Intent intent = new Intent(getContext(), LockFansActivity.class);
			intent.putExtra("suofenList", suofenList);
			// LockFansActivity receives the one-element SuoFenBean list and entry type 3 as
			// extras.
			intent.putExtra("entryType", 3);

			// If permission is denied, neither the update broadcast nor the activity launch
			// happens.
			if (PermissionChecker.getInstance(getActivity()).isDenied(getActivity())) {
				return;
			}
			getContext().sendBroadcast(new Intent(
					"com.brivaza.seller.receiver.action.update.customer.data"));
			startActivity(intent);
		} else {
			ToastUtil.show(getContext(), "服务器忙,稍候再试吧!");
		}

	}

	/** 判断listview是否滚动到顶部 */
	public boolean isListAtTop(AbsListView view) {
		boolean isAtTop = false;

		// Example: the first item is visible but scrolled 10 px up, so its top is -10 and this
		// reports false. An empty list with no child reports true.
		if (view.getFirstVisiblePosition() == 0) { // 显示的第一个是第0项
			View vChild = view.getChildAt(0); // 返回第一个可见项的视图
			if (vChild == null || vChild.getTop() == 0) { // 第一个可见项的top为0
				isAtTop = true;
			}
		}

		return isAtTop;
	}

	/** 重置所选状态 */
	public void resetSelection() {
		// Only the first call loads peers; later calls just clear the select-all icon and disable
		// the add button.
		if (!requested) {
			requested = true;
			loadPeers();
		}
		allSelectImage.setSelected(false); // 取消全选
		// 取消添加客户按钮操作
		addCustomerButton.setEnabled(false);
		addCustomerButton.setBackgroundResource(R.color.radar_add_customer_bg_color);
	}

	/** 刷新所有数据 */
	public void refreshAll() {
		// 刷新标签页面
		refreshTags();

		// 刷新结果页面
		refreshCustomers();
	}

	@Override
	public void onClick(View view) {
		if (view == openScanImage) {
			// Without a successful add, the user confirms through RescanDialogListener before
			// returning to page 0; otherwise the page switches at once.
			if (!hasResult) {
				((RadarScanActivity) getActivity()).showConfirmDialog("你尚未添加客户，是否重新扫客？",
						new RescanDialogListener(this));
			} else {
				((RadarScanActivity) getActivity()).selectPage(0);
			}
		} else if (view == allSelectLayout) {
			// 全选/反选
			allSelectImage.setSelected(!allSelectImage.isSelected());
			// 更新选中状态
			for (Customer customer : customers) {
				// Every customer follows the new select-all state, and the redraw below makes
				// getView re-run updateSelectState for each row.
				customer.setSelect(allSelectImage.isSelected());
			}
			// true就可以生效
			if (allSelectImage.isSelected()) {
				addCustomerButton.setEnabled(true);
				addCustomerButton.setBackgroundResource(R.color.blue);
			} else {
				addCustomerButton.setEnabled(false);
				addCustomerButton.setBackgroundResource(R.color.radar_add_customer_bg_color);
			}
			// Requires refreshCustomers to have created the adapter already.
			customerAdapter.notifyDataSetChanged();
		} else if (view == addCustomerButton) {
			addSelectedCustomers();
		} else if (view == thisResultTab) { // 本次扫描
			// 改变字体颜色和图片背景
			thisResultTab.setTextColor(getResources().getColor(R.color.white));
			tabArrow.setBackgroundResource(R.drawable.pic_swich_left);

			lookPeerTab.setTextColor(Color.parseColor("#626a77"));

			thisResultLayout.setVisibility(View.VISIBLE);
			lookPeerLayout.setVisibility(View.GONE);

			bottomLayout.setVisibility(View.VISIBLE);

			// The outer scroll view is pointed at whichever list is now visible.
			outerScroll.setListView(thisResultList);
		} else if (view == lookPeerTab) { // 查看同行
			thisResultTab.setTextColor(Color.parseColor("#626a77"));
			tabArrow.setBackgroundResource(R.drawable.pic_swich_right);

			lookPeerTab.setTextColor(getResources().getColor(R.color.white));

			thisResultLayout.setVisibility(View.GONE);
			lookPeerLayout.setVisibility(View.VISIBLE);

			// The select-all and add controls are hidden while peers are shown.
			bottomLayout.setVisibility(View.GONE);

			outerScroll.setListView(peerList);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	public void clearFloatingAvatars() {
		// Views are removed from mainLayout and the position index restarts at 0; the
		// floatingAvatars list itself is not emptied.
		for (int i = 0; i < floatingAvatars.size(); i++) {
			mainLayout.removeView(floatingAvatars.get(i));
		}
		avatarIndex = 0;
	}

}
