/*
 * Lists buyer evaluations of the shop with pull-up loading and lets the seller reply to them or
 * delete replies. onCreate shows a progress dialog and asks ShopService for the first page through
 * ReputationLoadCallback. loadEvaluates fetches further pages, and addLeftBackButton fetches the
 * detail of currentEvaluate. showEvaluateMenu offers 评价 or 删除 depending on whether the selected
 * evaluation already has a seller reply. showReplyDialog opens an input dialog built on first use,
 * and submitReply sends its text for the entry at selectedPosition.
 */
package com.brivaza.seller.ui.activity.shopmanager;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.lib.util.RegexInputFilter;
import com.brivaza.lib.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.api.ShopService;
import com.brivaza.seller.model.shop.ShopEvaluateData;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.dialog.ActionSheetDialog;
import com.brivaza.seller.ui.dialog.NumberInputDialog;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 店铺信誉
 */
public class ShopReputationActivity2 extends BaseActivity {

	/**
	 * Index into evaluateList of the evaluation that the menus and submitReply act on. It must be
	 * a valid index before those are called.
	 */
	int selectedPosition;
	// 回复编辑框
	NumberInputDialog replyDialog;
	// 加载评论列表对话框
	ProgressDialog loadingDialog;

	//数据请求服务
	ShopService reputationRequest;
	//评价列表数据
	ShopEvaluateData evaluateData;
	
	PullToRefreshListView listView;
	EvaluateListAdapter evaluateAdapter;
	int pageNo = 1; // 当前加载页码
	int pageSize = 15; // 每页加载数量
	TextView countView;//评论总数
	ArrayList<ShopEvaluateData.list> evaluateList; // 加载的数据信息
	ShopEvaluateData.list currentEvaluate; // 当前查看的评价信息



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopreputation);
		evaluateList = new ArrayList<ShopEvaluateData.list>();
		listView = (PullToRefreshListView) findViewById(R.id.shop_requtation);
		countView = (TextView) findViewById(R.id.reputation_num);
		reputationRequest = new ShopService(this);
		evaluateAdapter = new EvaluateListAdapter(this);
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setTitle(R.string.general_wait);
		TitleBar titleBar = getTitleBar();
		titleBar.reset();
		titleBar.setTitle("店铺评论");
		loadingDialog.show();
		// The first request asks for page 1 with 10 items, independent of the pageNo and pageSize
		// fields.
		reputationRequest.loadEvaluateList(1, 10, new ReputationLoadCallback(this));

		listView.setAdapter(evaluateAdapter);

		// 设置上拉加载更多
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.a(new ReputationRefreshListener(this));
	}

	@Override
	protected void onDestroy() {
		reputationRequest.cancelRequests();
		super.onDestroy();
	}

	public final void loadEvaluates(int pageNo, int page) {
		reputationRequest.loadEvaluateList(pageNo, page, new EvaluateListCallback(this));
	}


	protected final void addLeftBackButton() {
		// currentEvaluate must be set before this call, since its order id selects the evaluation
		// whose detail is requested.
		reputationRequest.loadEvaluateDetail(currentEvaluate.getOrderId(), new EvaluateDetailCallback(this));
		
		}
	/**
	 * 显示菜单
	 */
	final void showReplyMenu() {
		// A null evaluateData means the data is not in yet, so only a refreshing notice is shown
		// and no menu opens.
		if (evaluateData == null) {
			ToastUtil.show(this, R.string.general_refreshing);
			return;
		}
		ActionSheetDialog dialog = new ActionSheetDialog(this);
		dialog.setItems(new String[] { "删除回复" });
		dialog.setOnItemClickListener(new DeleteReplyClickListener(this));
		dialog.show();
	}

	/**
	 * 提交回复内容，内容为空时提示并返回 false
	 */
	static boolean submitReply(ShopReputationActivity2 activity, EditText text) {
		String reply = text.getText().toString().trim();
		boolean submitted;
		// Whitespace-only input trims to empty and returns false without any request being sent.
		if (reply.length() == 0) {
			ToastUtil.show(activity, "内容不能为空");
			submitted = false;
		} else {
			activity.loadingDialog.show();
			// The order id comes from the entry at selectedPosition, and ReplyCallback also
			// receives the reply text.
			ShopEvaluateData.list evaluate = activity.evaluateList.get(activity.selectedPosition);
			activity.reputationRequest.replyEvaluate(evaluate.getOrderId(), reply, new ReplyCallback(activity, reply));
			submitted = true;
		}
		return submitted;
	}

	/**
	 * 根据是否已有卖家回复显示评价或删除菜单
	 */
	static void showEvaluateMenu(ShopReputationActivity2 activity) {
		ActionSheetDialog dialog = new ActionSheetDialog(activity);
		// TextUtils.isEmpty treats both null and "" as no reply, so either case offers 评价. Any
		// other reply offers 删除.
		if (TextUtils.isEmpty(activity.evaluateList.get(activity.selectedPosition).getSellerReply())) {
			dialog.setItems(new String[] { "评价" });
			dialog.setOnItemClickListener(new ReplyMenuClickListener(activity)).show();
		} else {
			dialog.setItems(new String[] { "删除" });
			dialog.setOnItemClickListener(new DeleteMenuClickListener(activity)).show();
		}
	}

	static void showReplyMenuIfLoaded(ShopReputationActivity2 activity) {
		// Uses the same null check as showReplyMenu. With data present, it opens the delete-reply
		// menu.
		if (activity.evaluateData == null) {
			ToastUtil.show(activity, R.string.general_refreshing);
		} else {
			activity.showReplyMenu();
		}
	}

	/**
	 * 显示回复编辑框，首次调用时创建
	 */
	static void showReplyDialog(ShopReputationActivity2 activity) {
		// The dialog is built once and then reused with its title, 5-line limit, 100-character
		// limit, filter and confirm listener.
		if (activity.replyDialog == null) {
			activity.replyDialog = new NumberInputDialog(activity);
			activity.replyDialog.setTitleText(activity.getString(R.string.shop_reputation_comment_reply_title));
			activity.replyDialog.setMaxLines(5);
			activity.replyDialog.setMaxLength(100);
			// RegexInputFilter limits typed characters to the ranges in this pattern.
			activity.replyDialog.setInputFilter(new RegexInputFilter("[\\x20-\\x7f\\u2000-\\u206f\\u3000-\\u303f\\u4e00-\\u9fa5\\uff00-\\uffef]*"));
			activity.replyDialog.setOnConfirmListener(new ReplyConfirmListener(activity));
		}
		activity.replyDialog.show();
	}
}
