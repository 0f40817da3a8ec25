/*
 * Shows one return or refund application to the seller, and lets them act on it according to its
 * return type and status. onCreate checks the launch extras, builds dialogs, the certificate image
 * adapter and the API, then calls loadDetail. The result is handed to bindReturnsOrder, which
 * resets every status view, fills the detail fields, binds the goods list through bindGoodsList
 * and addGoodsItem, and may start a one-second countdown. Action buttons get per-state listener
 * objects that call back into the static helpers here. Any screen that returns RESULT_OK triggers
 * loadDetail again.
 */
package com.brivaza.seller.ui.activity.returns;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.lib.annotation.ViewInject;
import com.brivaza.lib.util.Logger;
import com.brivaza.lib.util.TextColorUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.api.ReturnsApi;
import com.brivaza.seller.model.dealmanage.OrderType;
import com.brivaza.seller.model.returns.ReturnsOrder;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.chat.ChatOneToOneActivity;
import com.brivaza.seller.ui.activity.dealmanager.OrderDetailActicity;
import com.brivaza.seller.ui.activity.dealmanager.OrderSortActivity;
import com.brivaza.seller.ui.activity.dealmanager.TrackLogisticsActivity;
import com.brivaza.seller.ui.activity.shopmanager.finance.BillListActivity;
import com.brivaza.seller.ui.dialog.ConfirmDialog;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.PageLayout;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Handles clicks only for the fixed views wired in onCreate; buttons whose meaning depends on the
 * order state get their own listener objects, replaced on every bind.
 */
@PageAnalytics
public class ReturnsDetailActivity extends BaseActivity implements View.OnClickListener{

	private static final String TAG = ReturnsDetailActivity.class.getSimpleName();
	
	/**
	 * Order id taken from the "orderid" extra; -1 means the extra was missing, and onCreate then
	 * finishes without loading.
	 */
	int orderId;

	/**
	 * Taken from the "infoId" extra, which newIntent writes only for a non-null value; it stays -1
	 * otherwise and is still passed to loadReturnsDetail.
	 */
	int infoId;
	
	/**
	 * Chooses which status table bindReturnsOrder applies: 3 is refund and 2 is return, per the
	 * comments in onCreate; -1 aborts onCreate.
	 */
	int applyType;
	
	@ViewInject(id = R.id.returns_detail_title)
	TextView mTitleView;

	/**
	 * Made visible on every bind and hidden only by the completed and processing states.
	 */
	@ViewInject(id = R.id.returns_detail_content1)
	ViewGroup mContent1;

	@ViewInject(id = R.id.returns_detail_content2)
	TextView mContent2;

	/**
	 * First footer button; each bind resets it to hidden, black text and gray background, so only
	 * the states that turn it green must restyle it.
	 */
	@ViewInject(id = R.id.returns_detail_content4)
	Button mContent4;

	/**
	 * Second footer button, reset the same way as mContent4 and used only in the completed (79)
	 * states.
	 */
	@ViewInject(id = R.id.returns_detail_content5)
	Button mContent5;

	//退换状态标题
	@ViewInject(id = R.id.returns_detail_title_item1_layout)
	View mTitleItem1Layout;
	
	@ViewInject(id = R.id.returns_detail_title_item1_hint1_label)
	TextView mTitleItem1Hint1Label;
	@ViewInject(id = R.id.returns_detail_title_item1_hint1)
	TextView mTitleItem1Hint1;
	@ViewInject(id = R.id.returns_detail_title_item1_hint2_label)
	TextView mTitleItem1Hint2Label;
	@ViewInject(id = R.id.returns_detail_title_item1_hint2)
	TextView mTitleItem1Hint2;
	@ViewInject(id = R.id.returns_detail_title_item1_hint3_label)
	TextView mTitleItem1Hint3Label;
	@ViewInject(id = R.id.returns_detail_title_item1_hint3)
	TextView mTitleItem1Hint3;
	@ViewInject(id = R.id.returns_detail_title_item1_hint4_label)
	TextView mTitleItem1Hint4Label;
	@ViewInject(id = R.id.returns_detail_title_item1_hint4)
	TextView mTitleItem1Hint4;
	/**
	 * Opens logistics tracking; shown only when the return goods are shipped (status 72).
	 */
	@ViewInject(id = R.id.returns_detail_title_item1_button)
	View mTitleItem1Button;
	/**
	 * 
	 * 申请退换状态提示内容区域
	 */
	@ViewInject(id = R.id.returns_detail_hint1_layout)
	ViewGroup mHintLayout1;

	@ViewInject(id = R.id.returns_detail_hint1)
	TextView mHintText1;

	/**
	 * 
	 * 商家审单与买家审单提示内容区域
	 */
	@ViewInject(id = R.id.returns_detail_hint2_layout)
	ViewGroup mHintLayout2;

	@ViewInject(id = R.id.returns_detail_hint2)
	TextView mHintText2;

	/**
	 * Handed to each CountdownTask, which receives it together with the remaining time.
	 */
	@ViewInject(id = R.id.returns_detail_hint2_lefttime)
	private TextView mLeftTimeText;

	/**
	 * Shown with its day count only when orderExtension is 2; bindReturnsOrder never hides it.
	 */
	@ViewInject(id = R.id.sale_test)
	RelativeLayout mSaleTestLayout;
	
	@ViewInject(id = R.id.sale_test_days)
	TextView mSaleTestDays;
	
	/**
	 * 
	 * 属于仲裁时，显示仲裁结果
	 */
	@ViewInject(id = R.id.returns_detail_hint3_layout)
	ViewGroup mHintLayout3;

	/**
	 * 仲裁责任方
	 */
	@ViewInject(id = R.id.returns_detail_hint3_arbitrateblame)
	TextView mHint3Text1;

	/**
	 * 仲裁结果提示内容
	 */
	@ViewInject(id = R.id.returns_detail_hint3_arbitrate_result)
	TextView mHint3Text2;

	// 详情body内容

	@ViewInject(id = R.id.returns_detail_info_layout)
	View mInfoLayout;

	@ViewInject(id = R.id.returns_detail_buyername)
	TextView mBuyerNameText;

	@ViewInject(id = R.id.returns_detail_type)
	TextView mTypeText;

	@ViewInject(id = R.id.returns_detail_reason_label)
	TextView mReasonLabelText;

	@ViewInject(id = R.id.returns_detail_reason)
	TextView mReasonText;

	@ViewInject(id = R.id.returns_detail_order_number)
	TextView mOrderNumberText;

	@ViewInject(id = R.id.returns_detail_goods_amount)
	TextView mGoodsAmountText;

	@ViewInject(id = R.id.returns_detail_shippingfee_amount)
	TextView mShippingfeeAmountText;

	@ViewInject(id = R.id.returns_detail_return_amount)
	TextView mReturnAmountText;

	@ViewInject(id = R.id.returns_detail_apply_time)
	TextView mApplyTimeText;

	@ViewInject(id = R.id.returns_detail_remark)
	TextView mRemarkText;

	/**
	 * 资料补件按钮区域
	 */
	@ViewInject(id = R.id.returns_detail_certificate_layout)
	View mCertificateLayout;

	@ViewInject(id = R.id.returns_detail_certificate_button)
	View mCertificateButton;

	/**
	 * 
	 * 买家提交的资料
	 */
	@ViewInject(id = R.id.returns_detail_certificate_list_layout)
	View mCertificateListLayout;

	@ViewInject(id = R.id.returns_detail_certificate_list_content)
	TextView mCertificateContent;

	@ViewInject(id = R.id.returns_detail_certificate_list_images)
	GridView mCertificateListImages;

	/**
	 * Reads certificateImages, so bindReturnsOrder must change the list contents and then call
	 * notifyDataSetChanged rather than swap in a new list.
	 */
	CertificateImageAdapter certificateAdapter;

	/**
	 * Created in onCreate and shared with certificateAdapter; refilled in place on each bind.
	 */
	List<String> certificateImages;

	/**
	 * 订单详情底部
	 */
	@ViewInject(id = R.id.returns_detail_order_detail_buttom)
	private TextView mOrderDetailButton;

	//商品列表
	@ViewInject(id = R.id.returns_detail_order_goods_layout)
	private View mGoodsLayout;
	@ViewInject(id = R.id.returns_detail_order_goods_item_layout)
	private ViewGroup mGoodsItemLayout;
	@ViewInject(id = R.id.returns_detail_order_goods_more_button)
	private TextView mGoodsMoreButton;
	
	@ViewInject(id = R.id.returns_detail_im)
	private View mImView;
	
	
	@ViewInject(id = R.id.returns_detail_order_goods)
	TextView mGoodsNumView;
	
	
	@ViewInject(id = R.id.returns_detail_log_button)
	private TextView mResturnsLogButton;


	// operation 按钮区域
	@ViewInject(id = R.id.returns_detail_operation_layout)
	ViewGroup mOperationsLayout;
	
	/**
	 * 主按钮
	 */
	@ViewInject(id = R.id.returns_detail_operation_button1)
	TextView mOperationButton1;
	
	
	/**
	 * 辅按钮
	 */
	@ViewInject(id = R.id.returns_detail_operation_button2)
	TextView mOperationButton2;

	/**
	 * 辅按钮
	 */
	@ViewInject(id = R.id.returns_detail_operation_button3)
	TextView mOperationButton3;

	/**
	 * 当前处理中的订单
	 */
	ReturnsOrder returnsOrder;

	/**
	 * Filled by bindReturnsOrder in a fixed order: return amount, goods amount, shipping fee,
	 * coupon amount, coupon value, returned goods amount.
	 */
	float amounts[];

	/**
	 * 延长收货时间确认框
	 */
	ConfirmDialog extendDialog;

	/**
	 * api
	 */
	ReturnsApi returnsApi;

	/**
	 * UI状态
	 */
	PageLayout pageHelper;

	/**
	 * 倒计时
	 */
	private Timer timer;
	/**
	 * Kept so a later startCountdown can cancel it before scheduling the next one, leaving at most
	 * one running on the shared timer.
	 */
	private TimerTask countdownTask;
	
	/**
	 * 提交进度
	 */
	LoadingDialog progressDialog;

	/**
	 * 
	 * @param position
	 *            详情列表的item position
	 */
	public static Intent newIntent(Context context, int orderid, Integer infoId,
			int position, int applyType, boolean isFromRefundListActivity) {
		// Packs the launch extras that onCreate reads back; "order_position" is written but not
		// read in this class.
		Intent intent = new Intent(context, ReturnsDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("orderid", orderid);
		// Skipping a null infoId leaves the extra absent, so onCreate's default of -1 applies.
		if(infoId!=null){
			bundle.putInt("infoId", infoId);
		}
		bundle.putInt("order_position", position);
		bundle.putInt("applyType", applyType);
		bundle.putBoolean("is_from_refundlist", isFromRefundListActivity);
		intent.putExtras(bundle);
		return intent;
	}

	/**
	 * 开始一个倒计时任务
	 * 
	 * @param leftTime
	 *            剩余时间
	 * @param hintResId
	 *            计时框内容提示文字
	 */
	private void startCountdown(long leftTime, int hintResId) {
		// The timer thread is made on first use and reused, because onDestroy cancels only this
		// one timer; a second call cancels the earlier task instead of stacking two countdowns.
		if (timer == null) {
			timer = new Timer(ReturnsDetailActivity.class.getSimpleName()
					+ " 定时任务");
		} else if (countdownTask != null) { // 取消上一次的定时任务
			countdownTask.cancel();
		}
		// 修改UI
		mHintLayout2.setVisibility(View.VISIBLE);
		mHintText2.setText(hintResId);
		// 开始定时任务
		countdownTask = new CountdownTask(this, leftTime, mLeftTimeText);
		// Runs at once with no delay, then once every 1000 ms.
		timer.schedule(countdownTask, 0, 1000);
	}

	/**
	 * 添加一个商品
	 * 
	 * @param goods
	 *            商品信息
	 */
	private void addGoodsItem(ReturnsOrder.ReturnsGoods goods) {
		// Inflating with a null parent keeps the row detached until the final addView puts it into
		// mGoodsItemLayout.
		View view = getLayoutInflater().inflate(R.layout.activity_returns_detail_goods_item, null);
		ImageView iconImageView = (ImageView) view.findViewById(R.id.returns_detail_goods_item_image);
		ImageLoader2.displayImage(goods.getGoodsImage(), iconImageView);
		((TextView) view.findViewById(R.id.returns_detail_goods_item_goodsName)).setText(goods.getGoodsName());
		((TextView) view.findViewById(R.id.returns_detail_goods_item_totalPrice)).setText(getString(R.string.returns_detail_amount_text, goods.getTotalPrice()));
		((TextView) view.findViewById(R.id.returns_detail_goods_item_goodsNumber)).setText("货号:" + goods.getGoodsNumber());
		((TextView) view.findViewById(R.id.returns_detail_goods_item_goodsCount)).setText(String.format("%s件商品,%s色,%s码",goods.getTotalCount(),goods.getColorCount(),goods.getSizeCount()));
		List<ReturnsOrder.ReturnsGoods.SpecInfo> specInfos = goods.getSpecInfo();
		if(specInfos != null && specInfos.size() > 0){
			ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.returns_detail_goods_item_specinfo_layout);
			int specInfoCount = specInfos.size();
			for(int index=0;index < specInfoCount;index++){
				ReturnsOrder.ReturnsGoods.SpecInfo specInfo = specInfos.get(index);
				// A divider goes before every spec row except the first, so three specs give three
				// rows and two dividers.
				if(index != 0){
					View divView = getLayoutInflater().inflate(R.layout.divider_horizontal, null);
					viewGroup.addView(divView);
				}
				View specView = getLayoutInflater().inflate(R.layout.activity_returns_detail_goods_item_spec, null);
				TextView colorTextView = (TextView)specView.findViewById(R.id.returns_detail_goods_item_spec_name);
				TextView sizeTextView = (TextView)specView.findViewById(R.id.returns_detail_goods_item_spec_size);
				TextView countTextView = (TextView)specView.findViewById(R.id.returns_detail_goods_item_spec_count);
				colorTextView.setText(specInfo.getColor());
				sizeTextView.setText(specInfo.getSize());
				countTextView.setText(specInfo.getQuantity()+"件");
				viewGroup.addView(specView);
			}
		}
		// Appended last, so rows stay in the order of the calls; onClick relies on child 0 being
		// the first goods item.
		mGoodsItemLayout.addView(view);
	}

	/**
	 * 根据返回的数据更新操作区域的显示状态<br>
	 * 订单扩展类型为2时隐藏操作区域
	 */
	private void updateOperationsVisibility(ReturnsOrder returnsOrder){
		// Only ever hides the operation area; it never makes it visible again, so a visible state
		// has to come from the caller.
		if(returnsOrder.getOrderExtension() == 2){
			mOperationsLayout.setVisibility(View.GONE);
		} 
	}
		
	
	/**
	 * 绑定商品列表数据
	 * 
	 * @param returnsOrder
	 * @return 商品总件数
	 */
	private int bindGoodsList(ReturnsOrder returnsOrder) {
		List<ReturnsOrder.ReturnsGoods> goodsList = returnsOrder
				.getGoodsList();
		// Button text, tag and rows are reset first so a reload does not show rows or a tag from
		// the previous order.
		mGoodsMoreButton.setText("展开更多商品");
		mGoodsMoreButton.setTag(null);
		mGoodsMoreButton.setVisibility(View.VISIBLE);
		mGoodsItemLayout.removeAllViews();
		// With no goods the section is hidden and the count is 0, which the caller prints as "0"
		// selected items.
		if (goodsList == null || goodsList.size() == 0) { // 没有商品,隐藏栏目
			mGoodsLayout.setVisibility(View.GONE);
			return 0;
		}
		int goodsCount = goodsList.size();
		// With one item the expand button is hidden and its tag stays null. With more, the tag
		// holds a subList view of the items after the first; for 3 goods that is items 1 and 2,
		// and onClick adds them on the first expand.
		if (goodsCount == 1) { // 只有一个商品,隐藏展开更多按钮
			mGoodsMoreButton.setVisibility(View.GONE);
		} else { // 不只有一个商品
			// 将除了第一个后所有商品信息设置成tag
			mGoodsMoreButton.setTag(goodsList.subList(1, goodsCount));
		}
		// 添加第一个商品显示
		addGoodsItem(goodsList.get(0));
		// 显示商品部分
		mGoodsLayout.setVisibility(View.VISIBLE);

		// 计算商品总数
		int goodsAmount = 0;
		// Sums getTotalCount over every item, not only the one shown; for counts 2, 1 and 4 the
		// result is 7.
		for (int i = 0; i < goodsCount; i++) {
			goodsAmount += goodsList.get(i).getTotalCount();
		}
		return goodsAmount;
	}

	/**
	 * 绑定退换订单详情数据
	 */
	static void bindReturnsOrder(ReturnsDetailActivity activity, ReturnsOrder order) {
		// Static and given the activity explicitly, so listener and callback objects can call it.
		// Each call sets every view it touches, so it can be repeated after any reload.
		if (order.getOrderExtension() == 2) {
			activity.mSaleTestLayout.setVisibility(View.VISIBLE);
			activity.mSaleTestDays.setText(String.format("%s天", order.getBaoxiaoDays()));
		}
		activity.mTitleView.setText(order.getStatusTitle());
		activity.mBuyerNameText.setText(order.getBuyerName());
		activity.mOrderNumberText.setText(order.getOrderSn());
		activity.mTypeText.setText(order.getReturnTypeTitle());
		// Stored on the activity; the texts below are formatted from the order getters directly,
		// not from this array.
		activity.amounts = new float[] { order.getReturnAmount(), order.getGoodsAmount(), order.getShippingFee(),
				order.getCouponAmount(), order.getCouponValue(), order.getReturnGoodsAmount() };
		// 左侧留出与"+"号等宽的空白,使金额对齐
		int signWidth = (int) activity.mReturnAmountText.getPaint().measureText("+");
		// Left padding equal to the width of "+" lines the unsigned return amount up with the
		// "+"-signed goods and shipping amounts below it.
		activity.mReturnAmountText.setPadding(signWidth, 0, 0, 0);
		activity.mReturnAmountText.setText(TextColorUtil.colorText(activity,
				activity.getString(R.string.returns_detail_amount_text, order.getReturnAmount()),
				R.color.brivaza_red));
		activity.mGoodsAmountText.setText(activity.getString(R.string.returns_detail_signed_amount_text, "+",
				order.getGoodsAmount()));
		activity.mShippingfeeAmountText.setText(activity.getString(R.string.returns_detail_signed_amount_text, "+",
				order.getShippingFee()));
		// Return type 4 is the goods-return case, so the label reads as a return reason; every
		// other type is labelled as a refund reason.
		activity.mReasonLabelText.setText(order.getReturnType() == 4 ? "退货原因" : "退款原因");
		activity.mReasonText.setText(order.getReturnReason());
		activity.mRemarkText.setText(order.getReturnRemark());
		activity.mApplyTimeText.setText(order.formatApplyTime());

		// 补充的资料
		String certificateRemark = order.getCertificateRemark();
		List<String> certificateImage = order.getCertificateImage();
		// The whole certificate block depends on the remark text alone; images are shown only when
		// a remark exists and the image list is not empty.
		if (TextUtils.isEmpty(certificateRemark)) {
			activity.mCertificateListLayout.setVisibility(View.GONE);
		} else {
			activity.mCertificateListLayout.setVisibility(View.VISIBLE);
			activity.mCertificateContent.setText((order.isBuyerCertificate() ? "买家留言: " : "卖家留言: ")
					+ certificateRemark);
			// Images are copied into the shared list and the adapter is told to redraw; an empty
			// list only hides the grid and leaves the old entries in certificateImages.
			if (certificateImage.isEmpty()) {
				activity.mCertificateListImages.setVisibility(View.GONE);
			} else {
				activity.mCertificateListImages.setVisibility(View.VISIBLE);
				activity.certificateImages.clear();
				activity.certificateImages.addAll(certificateImage);
				activity.certificateAdapter.notifyDataSetChanged();
			}
		}

		// 操作按钮区域
		activity.mInfoLayout.setVisibility(View.VISIBLE);
		// Defaults before the type switch: certificate area shown but its button hidden, operation
		// area with buttons 1 and 2 shown and button 3 hidden. The status switch further down then
		// adjusts these.
		activity.mCertificateLayout.setVisibility(View.VISIBLE);
		activity.mCertificateButton.setVisibility(View.GONE);
		activity.mOperationsLayout.setVisibility(View.VISIBLE);
		activity.mOperationButton1.setVisibility(View.VISIBLE);
		activity.mOperationButton2.setVisibility(View.VISIBLE);
		activity.mOperationButton3.setVisibility(View.GONE);
		int returnType = order.getReturnType();
		int orderStatus = order.getOrderStatus();
		// Return type 1 agrees to a refund or ships now and has no certificate area. Types 2 and 3
		// agree, reject or arbitrate a refund. Type 4 agrees, rejects or arbitrates a goods
		// return. Any other type keeps the defaults.
		switch (returnType) {
		case 1:
			activity.mCertificateLayout.setVisibility(View.GONE);
			activity.mOperationButton1.setOnClickListener(new AgreeUnshippedRefundListener(activity, order));
			activity.mOperationButton2.setText("立即发货");
			activity.mOperationButton2.setOnClickListener(new ShipNowListener(activity, order));
			activity.mOperationButton3.setVisibility(View.GONE);
			break;
		case 2:
		case 3:
			activity.mOperationButton1.setOnClickListener(new AgreeRefundListener(activity, order));
			activity.mOperationButton2.setText("拒绝退款");
			activity.mOperationButton2.setOnClickListener(new RejectRefundListener(activity));
			activity.mOperationButton3.setVisibility(View.VISIBLE);
			activity.mOperationButton3.setOnClickListener(new RefundArbitrationListener(activity));
			// Refund certificates can be added only while the application awaits the seller
			// (status 70).
			if (orderStatus == 70) {
				activity.mCertificateButton.setVisibility(View.VISIBLE);
			}
			break;
		case 4:
			activity.mOperationButton1.setText("同意退货");
			activity.mOperationButton1.setOnClickListener(new AgreeReturnListener(activity));
			activity.mOperationButton2.setText("拒绝退货");
			activity.mOperationButton2.setOnClickListener(new RejectReturnListener(activity));
			activity.mOperationButton3.setVisibility(View.VISIBLE);
			activity.mOperationButton3.setOnClickListener(new ReturnArbitrationListener(activity));
			// Return certificates can be added while awaiting the seller (70) and also after a
			// rejection (74).
			if (orderStatus == 70 || orderStatus == 74) {
				activity.mCertificateButton.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
		activity.updateOperationsVisibility(order);
		activity.updateOperationsVisibility(order);
		activity.updateOperationsVisibility(order);

		// 商品列表
		int goodsTotal = activity.bindGoodsList(order);
		// Uses the total piece count from bindGoodsList, not the number of goods rows.
		activity.mGoodsNumView.setText(String.format("已选退 %d 件商品", goodsTotal));

		// 重置状态区域
		activity.mTitleItem1Layout.setVisibility(View.GONE);
		// Resets the status header, hint areas and footer buttons so the state switches below only
		// need to turn on what their state shows.
		activity.mTitleItem1Hint1Label.setText("收货地址:");
		activity.mTitleItem1Hint2Label.setText("物流公司:");
		activity.mTitleItem1Hint3Label.setText("运单号码:");
		activity.mTitleItem1Hint1.setText("");
		activity.mTitleItem1Hint2.setText("");
		activity.mTitleItem1Hint3.setText("");
		activity.mTitleItem1Hint4.setText("");
		activity.mHintLayout1.setVisibility(View.GONE);
		activity.mHintLayout2.setVisibility(View.GONE);
		activity.mHintLayout3.setVisibility(View.GONE);
		activity.mContent1.setVisibility(View.VISIBLE);
		activity.mContent2.setVisibility(View.GONE);
		activity.mContent4.setVisibility(View.GONE);
		activity.mContent4.setTextColor(Color.BLACK);
		activity.mContent4.setBackgroundResource(R.drawable.bg_btn_gray);
		activity.mContent5.setVisibility(View.GONE);
		activity.mContent5.setTextColor(Color.BLACK);
		activity.mContent5.setBackgroundResource(R.drawable.bg_btn_gray);

		int currentStatus = order.getOrderStatus();
		Logger.log("test", "orderStatus:" + currentStatus);
		// Refund flow. Statuses the switch does not list keep the reset views with no countdown.
		if (activity.applyType == 3) { // 退款
			switch (currentStatus) {
			case 0:
				activity.mTitleView.setText("买家撤销退款，退款取消！");
				activity.mOperationsLayout.setVisibility(View.GONE);
				activity.mInfoLayout.setVisibility(View.GONE);
				activity.mContent4.setText("跟进该订单");
				activity.mContent4.setOnClickListener(new RefundFollowOrderListener(activity));
				activity.mContent4.setVisibility(View.VISIBLE);
				break;
			case 1:
				activity.mTitleView.setText("您已发货，退款取消！");
				activity.mHintText1.setText("您已补发货物，买家的退款申请已经取消");
				activity.mHintLayout1.setVisibility(View.VISIBLE);
				activity.mOperationsLayout.setVisibility(View.GONE);
				activity.mInfoLayout.setVisibility(View.GONE);
				activity.mContent4.setText("查看收支明细");
				activity.mContent4.setVisibility(View.VISIBLE);
				activity.mContent4.setOnClickListener(new RefundCancelledBillListener(activity));
				break;
			// Awaiting the seller: the operation buttons from the type switch stay and a countdown
			// shows the time left.
			case 70:
				activity.startCountdown(order.getLeftTime(), R.string.returns_detail_refund_apply_lefttime_text);
				break;
			// Seller has agreed: operations, countdown area, details and mContent1 are hidden, and
			// a processing notice with a link back to the list is shown.
			case 71:
				activity.mTitleView.setText("您已经同意退款，示例处理中");
				activity.mOperationsLayout.setVisibility(View.GONE);
				activity.mHintLayout2.setVisibility(View.GONE);
				activity.mHintText1.setText("您已同意退款，示例客服会在7个工作日内完成结算");
				activity.mContent2.setText("如果长时间未有处理结果反馈，请联系示例网客服：400-1234567");
				activity.mHintLayout1.setVisibility(View.VISIBLE);
				activity.mInfoLayout.setVisibility(View.GONE);
				activity.mContent1.setVisibility(View.GONE);
				activity.mContent2.setVisibility(View.VISIBLE);
				activity.mContent4.setText("回到退货退款列表");
				activity.mContent4.setOnClickListener(new RefundBackToListListener(activity));
				activity.mContent4.setVisibility(View.VISIBLE);
				break;
			// After a rejection only the arbitration button stays in the operation area;
			// startCountdown then sets mHintText2 to the rejection countdown hint.
			case 74:
				activity.mTitleView.setText("您拒绝了买家的退款申请");
				activity.mHintText2.setText("如果买家继续申请退款,您需要再次处理");
				activity.startCountdown(order.getLeftTime(), R.string.returns_detail_refund_reject_lefttime_text);
				activity.mOperationButton1.setVisibility(View.GONE);
				activity.mOperationButton2.setVisibility(View.GONE);
				activity.mOperationButton3.setVisibility(View.VISIBLE);
				break;
			// Arbitration states both hide operations and details and show the customer service
			// notice; only 77 adds the green button that cancels the arbitration.
			case 76:
			case 77:
				activity.mOperationsLayout.setVisibility(View.GONE);
				activity.mInfoLayout.setVisibility(View.GONE);
				activity.mHintText1.setText("示例客服将在2个工作日内通过邮件、站内信、QQ或电话方式与交易双方进行情况核实");
				activity.mHintLayout1.setVisibility(View.VISIBLE);
				activity.mContent2.setText("如果一直未有处理反馈，可直接联系示例网客服热线 400-1234567 咨询具体情况");
				activity.mContent2.setVisibility(View.VISIBLE);
				if (currentStatus == 77) {
					activity.mContent4.setText("撤销仲裁");
					activity.mContent4.setTextColor(Color.WHITE);
					activity.mContent4.setBackgroundResource(R.drawable.bg_btn_green);
					activity.mContent4.setOnClickListener(new RefundCancelArbitrationListener(activity));
					activity.mContent4.setVisibility(View.VISIBLE);
				}
				break;
			// Completed refund; the arbitration blame and result appear only when isArbitrateDone
			// is true, and the footer links to order details and the bill list.
			case 79:
				activity.mTitleView.setText("退款完成");
				activity.mOperationsLayout.setVisibility(View.GONE);
				activity.mHintLayout2.setVisibility(View.GONE);
				activity.mHintText1.setText("订单款项将退还到买家的支付账户，3-5天到账");
				activity.mHintLayout1.setVisibility(View.VISIBLE);
				if (order.isArbitrateDone()) {
					activity.mHint3Text1.setText(order.getArbitrateBlame());
					activity.mHint3Text2.setText(order.getArbitrateResult());
					activity.mHintLayout3.setVisibility(View.VISIBLE);
				}
				activity.mInfoLayout.setVisibility(View.GONE);
				activity.mContent1.setVisibility(View.GONE);
				activity.mContent4.setText("查看订单详情");
				activity.mContent4.setOnClickListener(new RefundOrderDetailListener(activity));
				activity.mContent4.setVisibility(View.VISIBLE);
				activity.mContent5.setText("查看收支明细");
				activity.mContent5.setOnClickListener(new RefundCompletedBillListener(activity));
				activity.mContent5.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		} else if (activity.applyType == 2) { // 退货
			// Return flow, using the same status numbers as the refund flow but with
			// return-specific texts and listeners.
			switch (currentStatus) {
			case 0:
				activity.mTitleView.setText("买家撤销退货");
				activity.mOperationsLayout.setVisibility(View.GONE);
				activity.mInfoLayout.setVisibility(View.GONE);
				activity.mContent4.setText("跟进该订单");
				activity.mContent4.setOnClickListener(new ReturnFollowOrderListener(activity));
				activity.mContent4.setVisibility(View.VISIBLE);
				break;
			case 70:
				activity.startCountdown(order.getLeftTime(), R.string.returns_detail_returns_apply_lefttime_text);
				break;
			// Return agreed: only the arbitration button stays, and the header shows just the
			// fourth row, relabelled as the return address, while the countdown runs.
			case 71:
				activity.mOperationButton1.setVisibility(View.GONE);
				activity.mOperationButton2.setVisibility(View.GONE);
				activity.mOperationButton3.setVisibility(View.VISIBLE);
				activity.mTitleItem1Button.setVisibility(View.GONE);
				activity.mTitleItem1Layout.setVisibility(View.VISIBLE);
				activity.mTitleItem1Hint1Label.setVisibility(View.GONE);
				activity.mTitleItem1Hint2Label.setVisibility(View.GONE);
				activity.mTitleItem1Hint3Label.setVisibility(View.GONE);
				activity.mTitleItem1Hint4Label.setText("退货地址:");
				activity.mTitleItem1Hint1.setVisibility(View.GONE);
				activity.mTitleItem1Hint2.setVisibility(View.GONE);
				activity.mTitleItem1Hint3.setVisibility(View.GONE);
				activity.mTitleItem1Hint4.setText(order.getRDeliveryAddress());
				activity.startCountdown(order.getLeftTime(), R.string.returns_detail_returns_reject_lefttime_text);
				break;
			// Returned goods shipped: the seller can confirm receipt, and the header shows
			// address, logistics company and waybill number with a tracking button.
			case 72:
				activity.mOperationButton1.setVisibility(View.VISIBLE);
				activity.mOperationButton1.setText("确认收货");
				activity.mOperationButton1.setOnClickListener(new ConfirmReceiveListener(activity, order));
				// Extending is allowed once, so after isLengthenTime is true the extend button and
				// its hint are not shown.
				if (order.isLengthenTime()) { // 已经延长过收货时间
					activity.mOperationButton2.setVisibility(View.GONE);
				} else {
					activity.mOperationButton2.setVisibility(View.VISIBLE);
					activity.mOperationButton2.setText("延长收货时间");
					activity.mOperationButton2.setOnClickListener(new ExtendReceiveTimeListener(activity));
					activity.mHintText1.setText("您可以延长5天收货时间");
					activity.mHintLayout1.setVisibility(View.VISIBLE);
				}
				activity.mOperationButton3.setVisibility(View.VISIBLE);
				activity.mTitleItem1Layout.setVisibility(View.VISIBLE);
				activity.mTitleItem1Hint1.setText(order.getRDeliveryAddress());
				activity.mTitleItem1Hint2.setText(order.getLogisticsCompany());
				activity.mTitleItem1Hint3.setText(order.getLogisticsNumber());
				activity.mTitleItem1Hint4.setVisibility(View.GONE);
				activity.mTitleItem1Hint4Label.setVisibility(View.GONE);
				activity.mTitleItem1Button.setVisibility(View.VISIBLE);
				activity.mTitleItem1Button.setOnClickListener(new TrackLogisticsListener(activity));
				activity.startCountdown(order.getLeftTime(), R.string.returns_detail_returns_wait_confirm_lefttime_text);
				break;
			// Rejected return: only button 3 remains from the type switch, and a countdown shows
			// the time left.
			case 74:
				activity.mHintLayout1.setVisibility(View.VISIBLE);
				activity.mOperationButton1.setVisibility(View.GONE);
				activity.mOperationButton2.setVisibility(View.GONE);
				activity.mHintText1.setText("如果买家继续申请退货,您需要再次处理退货");
				activity.startCountdown(order.getLeftTime(), R.string.returns_detail_returns_reject_lefttime_text);
				break;
			// Receipt confirmed and in processing: everything but the notice and the back-to-list
			// footer is hidden.
			case 75:
				activity.mTitleView.setText("您已经确认收货，示例处理中");
				activity.mHintLayout2.setVisibility(View.GONE);
				activity.mHintText1.setText("您已确认收货，示例客服会在7个工作日内完成结算。");
				activity.mContent2.setText("如果长时间未有处理结果反馈，请联系示例网客服：400-1234567。");
				activity.mHintLayout1.setVisibility(View.VISIBLE);
				activity.mOperationsLayout.setVisibility(View.GONE);
				activity.mInfoLayout.setVisibility(View.GONE);
				activity.mContent1.setVisibility(View.GONE);
				activity.mContent2.setVisibility(View.VISIBLE);
				activity.mContent4.setText("回到退货退款列表");
				activity.mContent4.setOnClickListener(new ReturnBackToListListener(activity));
				activity.mContent4.setVisibility(View.VISIBLE);
				break;
			case 76:
			case 77:
				activity.mOperationsLayout.setVisibility(View.GONE);
				activity.mInfoLayout.setVisibility(View.GONE);
				activity.mHintText1.setText("示例客服将在2个工作日内通过邮件、站内信、QQ或电话方式与交易双方进行情况核实");
				activity.mHintLayout1.setVisibility(View.VISIBLE);
				activity.mContent2.setText("如果一直未有处理反馈，可直接联系示例网客服热线 400-1234567 咨询具体情况");
				activity.mContent2.setVisibility(View.VISIBLE);
				if (currentStatus == 77) {
					activity.mContent4.setText("撤销仲裁");
					activity.mContent4.setTextColor(Color.WHITE);
					activity.mContent4.setBackgroundResource(R.drawable.bg_btn_green);
					activity.mContent4.setOnClickListener(new ReturnCancelArbitrationListener(activity));
					activity.mContent4.setVisibility(View.VISIBLE);
				}
				break;
			// Completed return; like the refund case it shows the arbitration outcome only when
			// isArbitrateDone is true, but mContent1 stays visible here.
			case 79:
				activity.mTitleView.setText("退货完成，退款已退回到支付账户");
				activity.mOperationsLayout.setVisibility(View.GONE);
				activity.mHintText1.setText("订单款项将退还到买家的支付账户，3-5天到账");
				activity.mHintLayout1.setVisibility(View.VISIBLE);
				if (order.isArbitrateDone()) {
					activity.mHint3Text1.setText(order.getArbitrateBlame());
					activity.mHint3Text2.setText(order.getArbitrateResult());
					activity.mHintLayout3.setVisibility(View.VISIBLE);
				}
				activity.mInfoLayout.setVisibility(View.GONE);
				activity.mContent4.setText("查看订单详情");
				activity.mContent4.setOnClickListener(new ReturnOrderDetailListener(activity));
				activity.mContent4.setVisibility(View.VISIBLE);
				activity.mContent5.setText("查看收支明细");
				activity.mContent5.setOnClickListener(new ReturnCompletedBillListener(activity));
				activity.mContent5.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 提交撤销仲裁
	 */
	static void submitCancelArbitration(ReturnsDetailActivity activity) {
		// The progress dialog was made non-cancelable in onCreate, so it stays up until the cancel
		// call reaches CancelArbitrationCallback.
		activity.progressDialog.show();
		activity.returnsApi.cancelArbitration(activity.orderId, new CancelArbitrationCallback(activity));
	}
	
	/**
	 * Replaces this screen with the order detail screen: the new activity starts first, then this
	 * one finishes.
	 */
	final void addLeftBackButton() {
		Intent intent = OrderDetailActicity.newIntent(this, orderId, null);
		startActivity(intent);
		finish();
	}
	
	
	/**
	 * Shows the loading state, then asks the API for the detail; ReturnsLoadCallback gets the
	 * result. onCreate calls it, and so does onActivityResult after any OK result.
	 */
	final void loadDetail() {
		pageHelper.showLoading();
		returnsApi.loadReturnsDetail(orderId,infoId,new ReturnsLoadCallback(this));
	}

	/**
	 * 申请仲裁
	 */
	static void startArbitration(ReturnsDetailActivity activity) {
		// Request code 5 matches the reload case in onActivityResult, so a submitted arbitration
		// refreshes this screen.
		Intent intent = new Intent(activity, ReturnsArbitrationActivity.class);
		intent.putExtra("param_orderid", activity.orderId);
		activity.startActivityForResult(intent, 5);
	}

	/**
	 * 撤销仲裁确认
	 */
	static void showCancelArbitrationDialog(ReturnsDetailActivity activity) {
		// A new dialog on each call; the cancel only runs if the user confirms, through
		// CancelArbitrationConfirmListener.
		ConfirmDialog dialog = new ConfirmDialog(activity, "确定撤销仲裁?");
		dialog.setTitle("撤销");
		dialog.setOnConfirmListener(new CancelArbitrationConfirmListener(activity));
		dialog.show();
	}

	/**
	 * 回到退货退款列表
	 */
	static void backToReturnsList(ReturnsDetailActivity activity) {
		// Opened from the refund list, finishing is enough to go back to it. Otherwise the
		// rejected-order list is started with CLEAR_TOP, so an existing copy in the back stack is
		// brought forward and the activities above it are closed.
		if (!activity.getIntent().getBooleanExtra("is_from_refundlist", false)) {
			Intent intent = OrderSortActivity.newIntent(activity, OrderType.getRejectedOrderType(), null);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
		}
		activity.finish();
	}

	/**
	 * 查看收支明细
	 */
	static void openBillList(ReturnsDetailActivity activity) {
		// No extras are passed, so the bill list opens without any filter from this order.
		activity.startActivity(new Intent(activity, BillListActivity.class));
	}

	/**
	 * 延长收货时间确认
	 */
	static void showExtendReceiveDialog(ReturnsDetailActivity activity) {
		// Reuses the one dialog made in onCreate, setting its message and listener again each time
		// it is shown.
		activity.extendDialog.setMessage("本次操作将延长收货时间5天,注意您只能延长收货时间1次");
		activity.extendDialog.setOnConfirmListener(new ExtendReceiveConfirmListener(activity));
		activity.extendDialog.show();
	}

	/**
	 * 查看物流
	 */
	static void trackLogistics(ReturnsDetailActivity activity) {
		// logistics_type 2 and the order sn go with the order id; getOrderSn is read from the
		// returnsOrder field, which must already hold the loaded order.
		Intent intent = new Intent(activity, TrackLogisticsActivity.class);
		intent.putExtra("order_data", activity.orderId);
		intent.putExtra("order_sn", activity.returnsOrder.getOrderSn());
		intent.putExtra("logistics_type", 2);
		activity.startActivity(intent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored; an OK result with request code 1 to 7 reloads
		// the detail. This class itself starts code 5 (arbitration) and code 7 (certificates).
		if(resultCode == RESULT_OK){
			switch (requestCode) {
			case 1:
				loadDetail(); // 重新加载
				break;
			case 2:
				loadDetail(); // 重新加载
				break;
			case 3:
				loadDetail(); // 重新加载
				break;
			case 4:
				loadDetail(); // 重新加载
				break;
			case 5: // 提交仲裁
				loadDetail(); // 重新加载
				break;
			case 6:
				loadDetail(); // 重新加载
				break;
			case 7: // 补充资料
				loadDetail(); // 重新加载
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = null;
		switch (view.getId()) {
		case R.id.returns_detail_order_detail_buttom:// 订单详情
			addLeftBackButton();
			break;
		case R.id.returns_detail_im:
			intent = new Intent(this, ChatOneToOneActivity.class);
			// The chat partner id is the buyer id of the loaded order, converted to a String.
			intent.putExtra("chat_fid", String.valueOf(returnsOrder.getBuyerId()));
			startActivity(intent);
			break;
		case R.id.returns_detail_order_goods_more_button: // 商品展开或收起
			TextView textView = (TextView) view;
			@SuppressWarnings("unchecked")
			List<ReturnsOrder.ReturnsGoods> goodsList = (List<ReturnsOrder.ReturnsGoods>) textView
					.getTag();
			// A null tag means there is a single item or none, so there is nothing to expand.
			if (goodsList == null) { // 没有更多商品信息
				break;
			}
			// The row count and the button text together give the state: one row means the extra
			// items were never added, more rows mean they were added and may be hidden.
			int curCount = mGoodsItemLayout.getChildCount();
			if ("展开更多商品".equals(textView.getText().toString())) { // 当前是收起状态
				// First expand: adds every item from the tag. For 3 goods the layout grows from 1
				// to 3 rows.
				if (curCount <= 1) { // 还没加载更多商品
					for (ReturnsOrder.ReturnsGoods goods : goodsList) {
						addGoodsItem(goods);
					}
				} else { // 已经加载了更多商品，但是被隐藏了
					// Later expands only make rows 1 and up visible again instead of inflating
					// them a second time.
					for (int i = 1; i < curCount; i++) {
						mGoodsItemLayout.getChildAt(i).setVisibility(View.VISIBLE);
					}
				}
				// 修改按钮文字
				textView.setText("收起");
			} else { // 当前是展开状态
				// Collapsing hides every row but row 0, so the first item always stays visible.
				for (int i = curCount - 1; i > 0; i--) {
					mGoodsItemLayout.getChildAt(i).setVisibility(View.GONE);
				}
				// 修改按钮文字
				textView.setText("展开更多商品");
			}
			break;
		case R.id.returns_detail_certificate_button: // 补充资料
			// Request code 7 makes onActivityResult reload once the extra material is submitted.
			intent = new Intent(this,ReturnsApplyMsgActivity.class);
			intent.putExtra("orderid",orderId);
			startActivityForResult(intent, 7);
			break;
		case R.id.returns_detail_log_button: // 查看退换日志
			intent = new Intent(this,ReturnsLogActivity.class);
			intent.putExtra("param_orderid", orderId);
			startActivity(intent);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 动态设置加载页面，等待状态，错误提示状态
		pageHelper = new PageLayoutBuilder(this).build();
		// 设置内容视图
		setContentView(pageHelper.wrapContent(R.layout.activity_returns_detail));
		// 页面事件回调
		pageHelper.setPageListener(new PageListener(this));
				
		// Each value defaults to -1 when its extra is absent.
		orderId = getIntent().getIntExtra("orderid", -1);
		infoId = getIntent().getIntExtra("infoId", -1);
		applyType = getIntent().getIntExtra("applyType", -1);
		// A missing order id or apply type finishes the activity before the API and dialogs exist,
		// which is why onDestroy checks returnsApi for null.
		if(orderId == -1 || applyType == -1){
			Logger.log(TAG, "启动参数错误 orderid="+orderId+" applyType="+applyType);
			finish();
			return ;
		}
		mGoodsMoreButton.setOnClickListener(this);
		mOrderDetailButton.setOnClickListener(this);
		mResturnsLogButton.setOnClickListener(this);
		mCertificateButton.setOnClickListener(this);
		mImView.setOnClickListener(this);
		
		TitleBar titleBar = getTitleBar();
		// Only apply types 2 and 3 get a title; any other value keeps the title bar unchanged.
		switch (applyType) {
		case 2: // 退货
			titleBar.setTitle(R.string.returns_detail_title_return);
			break;
		case 3: // 退款
			titleBar.setTitle(R.string.returns_detail_title_refund);
			break;
			
		}
		
		// Created here so submitCancelArbitration and the other submit paths can show it without a
		// null check.
		progressDialog = LoadingDialog.create(this, "提交", "提交中...");
		progressDialog.setCancelable(false);
		extendDialog = new ConfirmDialog(this);
		// The list and adapter must exist before loadDetail, because the load callback leads to
		// bindReturnsOrder, which fills this list.
		certificateImages = new ArrayList<String>();
		certificateAdapter = new CertificateImageAdapter(this, certificateImages);
		mCertificateListImages.setAdapter(certificateAdapter);	
		mCertificateListImages.setOnItemClickListener(
				new ImageClickListener(this));
		returnsApi = new ReturnsApi(this);
		// Called last, after every object the bind path reads has been created.
		loadDetail();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the timer also drops any running CountdownTask; timer stays null if no
		// countdown was ever started.
		if(timer != null){
			timer.cancel();
		}
		// Cancels pending requests, since their callbacks are built with this activity; it is null
		// when onCreate finished early.
		if(returnsApi != null) {
			returnsApi.cancelRequests();
		}
	}
	
}
