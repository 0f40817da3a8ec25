/*
 * Shows one seller order in detail. onCreate reads the order id, info id and list position from
 * the launching Intent and builds a ListView. The list's header holds the amount, invoice, contact
 * and logistics views, and its footer holds the order number, times and remarks. onCreate then
 * asks OrderApi for the detail through OrderDetailCallback. The orderDetail field is not assigned
 * in this class, but nearly every display and click method dereferences it, so they rely on it
 * holding a loaded order. A result with request code 160 reloads the order and returns its number
 * and list position to the caller.
 */
package com.brivaza.seller.business.dealmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.framework.util.ApkIntents;
import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.LogUtil;
import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.dealmanager.adapter.GoodsDetailAdapter;
import com.brivaza.seller.business.dealmanager.api.OrderApi;
import com.brivaza.seller.business.dealmanager.operate.OrderOperationBase;
import com.brivaza.seller.common.dialog.EditTextDialog;
import com.brivaza.seller.model.dealmanage.OrderDetail;
import com.brivaza.seller.model.dealmanage.OrderGoodsDetail;
import com.brivaza.seller.model.dealmanage.OrderList;
import com.brivaza.sellerbuyer.dialog.CustomProgressDialog;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;

@PageAnalytics
public class OrderDetailActicity extends BaseActivity implements View.OnClickListener {
	private TextView orderSnView, addTimeView, finishTimeView, buyerNameView, phoneView, addressView, logisticsContextView, logisticsTimeView;
	GoodsDetailAdapter dealManager;
	private OrderApi orderService;
	String sellerMemo;
	private TextView takeButton1,takeButton2,copyView;
	private ImageView messageButton, callButton;
	/**
	 * Name, phone and address joined by semicolons in setContactInfo; the copy button puts this
	 * string on the clipboard.
	 */
	private String contactInfo;
	/**
	 * Order id from the "order_data" extra; sent to getOrderDetail on every load.
	 */
	private int orderDataId;
	LoadingView2 pageView;
	private TopBarHelper titleBar;
	
	// 备注
	private EditTextDialog memoDialog;
	/**
	 * Current order, read without a null check by the update, memo, contact and click methods.
	 */
	OrderDetail orderDetail;
	private CustomProgressDialog loadingDialog;
	/**
	 * Position of the order in the caller's list; it is echoed back in the result built in
	 * onActivityResult.
	 */
	private int orderPosition;
	private LinearLayout orderRemarkLayout;
	private LinearLayout buyerRemarkLayout;
	private OrderOperationBase actionHelper;

	private RelativeLayout amountLayout;
	private TextView orderAmountView;
	private TextView shippingFeeView;
	private RelativeLayout returnsLayout;
	private TextView returnAmountView;
	private TextView returnShippingView;
	private LinearLayout invoiceLayout;
	private RadioGroup invoiceGroup;
	private RadioButton invoiceButton;
	private RadioButton rInvoiceButton;
	private TextView buyerRemarkView;
	TextView sellerRemarkView;
	private LinearLayout copyLayout;
	private RelativeLayout logisticsLayout;
	/**
	 * 列表对象
	 */
	ListView orderListView = null;
	
	/**
	 * Second id sent with orderDataId to getOrderDetail; 0 when the Intent does not supply it.
	 */
	int infoId;
	/**
	 * Builds the launch Intent; infoId and orderPosition are nullable and are only added as extras
	 * when given, so onCreate then falls back to 0 and -1. Example: newIntent(ctx, 42, null, 3)
	 * carries order_data=42 and order_position=3 but no infoId.
	 */
	public static Intent newIntent(Context packageContext, int orderDataId,Integer infoId,Integer orderPosition)
	{
		Intent intent = new Intent(packageContext,OrderDetailActicity.class);
		intent.putExtra("order_data",orderDataId);
		if (infoId!=null) intent.putExtra("infoId", infoId.intValue());
		if (orderPosition!=null)intent.putExtra("order_position", orderPosition.intValue());
		return intent;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The built page view wraps the activity layout so it can show loading and reload states;
		// a reload request goes to OrderDetailReloadListener.
		pageView = new PageLayoutBuilder(this).build();
		setContentView(pageView.createContentView(R.layout.activity_deal_order_detail));
		pageView.setReloadListener(new OrderDetailReloadListener(this));
		titleBar = getTopBarHelper();
		dealManager = new GoodsDetailAdapter(this);
		// The progress dialog is created before bindListeners because it is handed to the
		// operation helper built there.
		loadingDialog = CustomProgressDialog.show(this, "", "正在为您催付款...");
		// 获取Intent对象
		Intent intent = getIntent();
		if (intent != null) {
			// 判断intent中是否有所需数据
			if (intent.hasExtra("order_data")) {
				// Extras are only read when "order_data" exists; otherwise all three ids keep
				// their field default of 0, so orderPosition is then 0 rather than -1.
				orderDataId = intent.getIntExtra("order_data",0);
				infoId = intent.getIntExtra("infoId",0);
				orderPosition = intent.getIntExtra("order_position", -1);
			}
		}
		orderService = new OrderApi(this);

		// Order matters: addBackButton looks up the views that bindListeners attaches to, and
		// bindListeners needs orderService and loadingDialog built above.
		addBackButton();
		bindListeners();
		loadOrderDetail();

	}

	/**
	 * Copies the summary fields of the detail into the list-item model so the operation helper can
	 * bind its buttons. Goods name, image and count come only from the first goods entry. Any
	 * exception, such as one from an empty goods list, is logged and yields null, which makes
	 * updateOperationButtons skip binding.
	 */
	private OrderList convertToOrderList(OrderDetail orderDetail)
	{	OrderList orderList = null;
		try {
			orderList = new OrderList();
			orderList.setInitAmount(orderDetail.getInitAmount());
			orderList.setInitShippingFee(orderDetail.getInitShippingFee());
			orderList.setBuyerName(orderDetail.getBuyerName());
			orderList.setOrderId(orderDetail.getOrderId());
			orderList.setOrderSn(orderDetail.getOrderSn());
			orderList.setConsignee(orderDetail.getConsignee());
			orderList.setOrderAmount(orderDetail.getOrderAmount());
			orderList.setDeliveryAddress(orderDetail.getDeliveryAddress());
			orderList.setShippingFee(orderDetail.getShippingFee());
			orderList.setStyleCounts(orderDetail.getStyleCount());
			
			OrderGoodsDetail goodsList= orderDetail.getGoodsList().get(0);

			orderList.setGoodsName(goodsList.getGoodsName());

			// The list model takes a list of images, but only the single image of the first goods
			// entry is put in.
			ArrayList<String> goodsIamge = new ArrayList<String >();
			goodsIamge.add(goodsList.getGoodsImage());
			orderList.setGoodsImage(goodsIamge);
			
			orderList.setTotalCount(String.valueOf(goodsList.getTotalCount()));
			
			orderList.setOpType(orderDetail.getOpType());

		} catch (Exception e) {
			orderList = null;
			LogUtil.e("OrderDetailActicity", "convert2OrderList error.");
		}
		return orderList;
	}
	/**
	 * 添加备注
	 * @param memo
	 */
	void updateMemo(String memo) {
		// Stored before the request is sent so that reopening the memo dialog shows the text just
		// entered.
		sellerMemo = memo;
		orderService.addMemo(orderDetail.getOrderId(), memo, new AddRemarkCallback(this,memo));
	}

	

	/**
	 * Shows one contact set and rebuilds contactInfo for the copy button. The mobile number wins;
	 * the landline is used only when the mobile is null or empty, so a mobile of "" and a landline
	 * of "123" display "123".
	 */
	private void setContactInfo(String buyerName, String phoneMob, String phoneTel, String deliveryAddress) {
		buyerNameView.setText(buyerName);
		String phone = phoneMob;
		if (phone == null || phone.length() <= 0) {
			phone = phoneTel;
		}
		String.format(getString(R.string.goods_detail_phone), phone);
		phoneView.setText(phone);
		addressView.setText(deliveryAddress);
		contactInfo = (buyerName + ";" + phone + ";"+orderDetail.getDeliveryAddress());
	}

	/**
	 * An empty string hides the whole logistics block; a non-empty one shows the text plus the
	 * date and time joined by two spaces. Callers pass a trimmed string, so whitespace-only
	 * logistics text counts as empty.
	 */
	private void showLogistics(String logisticsContext) {
		if(logisticsContext.length() > 0) {
			logisticsContextView.setVisibility(View.VISIBLE);
			logisticsContextView.setText(logisticsContext);
			logisticsTimeView.setVisibility(View.VISIBLE);
			logisticsTimeView.setText(orderDetail.getLogisticsDate() + "  " + orderDetail.getLogisticsTime());
		} else {
			logisticsLayout.setVisibility(View.GONE);
			logisticsContextView.setVisibility(View.GONE);
			logisticsTimeView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Looks up every view the activity uses: the bottom bar buttons come from the activity layout,
	 * the amount, invoice, contact and logistics views from an inflated header, and the order
	 * number, times and remarks from an inflated footer.
	 */
	private void addBackButton() {
		
		orderListView = (ListView) findViewById(R.id.order_detail_expandlistview);
		messageButton = (ImageView) findViewById(R.id.order_detail_message_textview);
		callButton = (ImageView) findViewById(R.id.order_detail_call_textview);
		takeButton1 = (TextView) findViewById(R.id.order_detail_take_button1_textview);
		takeButton2 = (TextView) findViewById(R.id.order_detail_take_button2_textview);

		LinearLayout headerView = (LinearLayout) View.inflate(this, R.layout.activity_deal_order_detail_header, null);
		amountLayout = (RelativeLayout) headerView.findViewById(R.id.order_detail_header_amount_layout);
		orderAmountView = (TextView) headerView.findViewById(R.id.order_detail_header_order_amoumd_textview);
		shippingFeeView = (TextView) headerView.findViewById(R.id.order_detail_header_order_amoumd_shipping_textview);
		returnsLayout = (RelativeLayout) headerView.findViewById(R.id.order_detail_header_returns_layout);
		returnAmountView = (TextView) headerView.findViewById(R.id.order_detail_header_order_return_amoumd_textview);
		returnShippingView = (TextView) headerView.findViewById(R.id.order_detail_header_order_return_amoumd_shipping_textview);
		invoiceLayout = (LinearLayout) headerView.findViewById(R.id.order_detail_header_invoice_layout);
		invoiceGroup = (RadioGroup) headerView.findViewById(R.id.order_detail_header_select_invoice_layout);
		invoiceButton = (RadioButton) headerView.findViewById(R.id.order_detail_header_select_invoice_button);
		rInvoiceButton = (RadioButton) headerView.findViewById(R.id.order_detail_header_select_rinvoice_button);
		buyerNameView = (TextView) headerView.findViewById(R.id.order_detail_header_order_buyer_textview);
		phoneView = (TextView) headerView.findViewById(R.id.order_detail_header_order_phone_textview);
		addressView = (TextView) headerView.findViewById(R.id.order_detail_header_order_address_textview);
		copyLayout = (LinearLayout) headerView.findViewById(R.id.order_detail_header_order_copy_layout);
		copyView = (TextView) headerView.findViewById(R.id.order_detail_header_order_copy_textview);
		logisticsLayout = (RelativeLayout) headerView .findViewById(R.id.order_detail_header_logistcis_status_layout);
		logisticsContextView = (TextView) headerView .findViewById(R.id.order_detail_header_logistcis_context_textview);
		logisticsTimeView = (TextView) headerView.findViewById(R.id.order_detail_header_logistcis_time_textview);

		LinearLayout footerView = (LinearLayout) View.inflate(this, R.layout.activity_deal_order_detail_footer, null);
		orderSnView = (TextView) footerView.findViewById(R.id.order_detail_footer_order_sn_textview);
		addTimeView = (TextView) footerView.findViewById(R.id.order_detail_footer_add_time_textview);
		finishTimeView = (TextView) footerView.findViewById(R.id.order_detail_footer_finish_time_textview);
		orderRemarkLayout = (LinearLayout) footerView.findViewById(R.id.order_detail_footer_order_remank_layout);
		
		buyerRemarkLayout = (LinearLayout) footerView.findViewById(R.id.order_detail_footer_order_buyer_remank_layout);
		buyerRemarkView = (TextView) footerView.findViewById(R.id.order_detail_footer_order_buyer_remank_textview);
		sellerRemarkView = (TextView) footerView.findViewById(R.id.order_detail_footer_order_seller_remank_textview);
		
		// Header and footer are added here, before any adapter is set, which older Android
		// versions require for addHeaderView.
		orderListView.addHeaderView(headerView);
		orderListView.addFooterView(footerView);
	}

	/**
	 * Routes every clickable view to onClick and builds actionHelper with the shared service and
	 * progress dialog; updateOperationButtons later uses it to bind the two action buttons.
	 */
	private void bindListeners() {
		sellerRemarkView.setOnClickListener(this);
		invoiceButton.setOnClickListener(this);
		rInvoiceButton.setOnClickListener(this);
		copyView.setOnClickListener(this);
		messageButton.setOnClickListener(this);
		callButton.setOnClickListener(this);
		takeButton1.setOnClickListener(this);
		takeButton2.setOnClickListener(this);
		
		actionHelper = new OrderListHandlerHolder(this, orderService, loadingDialog, 96, 66, this);
		
	}
	
	

	/**
	 * getContactPhone already shows a toast when no number exists; a null Intent from ApkIntents
	 * is reported with a long toast instead of starting an activity.
	 */
	private void sendSms() {
		String phone = getContactPhone();
		if (phone != null) {
			if (phone.length() > 0) {
				Intent sendIntent = ApkIntents.createSmsIntent(this, phone);
				if (sendIntent == null) {
					showLongToast((CharSequence) getString(R.string.general_cannot_send_sms_tip));
				} else {
					startActivity(sendIntent);
				}
			}
		}
	}

	/**
	 * Returns the trimmed mobile number, or the trimmed landline when the mobile is empty, or null
	 * after a toast when both are empty. Example: a mobile of " " and a landline of "123" give
	 * "123".
	 */
	private String getContactPhone(){
		String mobPhone = orderDetail.getPhoneMob().trim();
		String telPhone = orderDetail.getPhoneTel().trim();
		if (mobPhone==null||mobPhone.length()<=0) {
			if (telPhone==null||telPhone.length()<=0) {
				ToastUtil.show(this, "该客户没有留下任何联系电话！");
				return null;
			} else {
				mobPhone = telPhone;
			}
		}
		
		return mobPhone;
	}
	
	/**
	 * Same flow as sendSms, but builds a call Intent and uses the phone-call error text.
	 */
	private void callPhone() {
		String phone = getContactPhone();
		if (phone != null) {
			if (phone.length() > 0) {
				Intent callIntent = ApkIntents.createCallIntent(this, phone, false);
				if (callIntent == null) {
					showLongToast((CharSequence) getString(R.string.general_cannot_phone_call_tip));
				} else {
					startActivity(callIntent);
				}
			}
		}
	}

	/**
	 * The dialog is built once and reused, and its input is capped at 200 characters. Title, hint,
	 * line count and text are reset on every show, so it opens with the latest sellerMemo.
	 */
	private void showMemoDialog() {
		if (memoDialog == null) {
			memoDialog = new EditTextDialog(this);
			memoDialog.setMaxLength(200);
			memoDialog.setListener(new RemarkDialogListener(this));
		}
		memoDialog.setTitleText("填写备注");
		memoDialog.setHint("为订单添加备注");
		memoDialog.setLines(3);
		memoDialog.enableFocusOnShow();
		memoDialog.setText(sellerMemo);
		memoDialog.show();
	}

	/**
	 * 从服务器获取订单详细信息
	 */
	final void loadOrderDetail() {
		// Starts a new request on each call: once from onCreate and again after a request-code-160
		// result.
		orderService.getOrderDetail(orderDataId, infoId, new OrderDetailCallback(this));
	}

	/**
	 * Normal orders get no action buttons. Other op types show both buttons and let actionHelper
	 * bind them to a list-model copy of the order with index 0. If the conversion fails, the
	 * buttons stay visible but are not bound.
	 */
	final void updateOperationButtons() {
		if (orderDetail.getOpType() == OrderList.OP_TYPE_NORMAL) {
			takeButton1.setVisibility(View.GONE);
			takeButton2.setVisibility(View.GONE);
		} else {
			takeButton1.setVisibility(View.VISIBLE);
			takeButton2.setVisibility(View.VISIBLE);
			OrderList order = convertToOrderList(orderDetail);
			if (order != null) {
				actionHelper.bindTakeButtons(takeButton1, takeButton2, order, 0);
			}
		}
	}
	
	final void updateOrderView() {
		titleBar.resetToDefault();
		// An empty status title falls back to a fixed title string.
		titleBar.setTitle(orderDetail.getStatusTitle().length() == 0 ? "订单详情" : orderDetail.getStatusTitle());

		orderAmountView.setText(getString(R.string.order_manage_price0, orderDetail.getOrderAmount()));
		shippingFeeView.setText(getString(R.string.order_manage_price_freight0, orderDetail.getShippingFee()));
		float returnOrderAmount = orderDetail.getReturnOrderAmount();
		returnAmountView.setText(getString(R.string.order_manage_price0, returnOrderAmount));
		returnShippingView.setText(getString(R.string.order_manage_price_freight0, orderDetail.getReturnshippingFee()));

		// Return amounts are shown only when getIsRejected() is above 1; OrderSearchActivity opens
		// ReturnsDetailActivity for the values 2 and 3.
		if (orderDetail.getIsRejected() > 1) {
			returnsLayout.setVisibility(View.VISIBLE);
		} else {
			returnsLayout.setVisibility(View.GONE);
		}
		
		// Op types 212 and 232 start on the second contact set (the r-prefixed getters), with the
		// invoice radio group shown and the copy row hidden; every other op type uses the primary
		// contact set and shows the order remark row.
		if (orderDetail.getOpType() == 212||orderDetail.getOpType() == 232) {
			invoiceLayout.setVisibility(View.GONE);
			invoiceGroup.setVisibility(View.VISIBLE);
			copyLayout.setVisibility(View.GONE);
			logisticsLayout.setVisibility(View.VISIBLE);
			setContactInfo(orderDetail.getrConsignee(),orderDetail.getrPhoneMob(),"", orderDetail.getrDeliveryAddress());
		} else {
			invoiceLayout.setVisibility(View.VISIBLE);
			invoiceGroup.setVisibility(View.GONE);
			orderRemarkLayout.setVisibility(View.VISIBLE);
			copyLayout.setVisibility(View.VISIBLE);
			setContactInfo(orderDetail.getConsignee(),orderDetail.getPhoneMob(),orderDetail.getPhoneTel(),orderDetail.getDeliveryAddress());
		}
		
		// Trimmed so that whitespace-only logistics text hides the block.
		showLogistics(orderDetail.getLogisticsContext().trim());
	}

	final void showOrderInfo() {
		String hightlight = TextColorUtil.toHexColor(getResources().getColor(R.color.textColor_1));
		// Each value is put in brackets and passed to TextColorUtil.colorize with the textColor_1
		// colour as a hex string.
		orderSnView.setText(TextColorUtil.colorize("订单编号：" + "[" + orderDetail.getOrderSn() + "]", hightlight));
		addTimeView.setText(TextColorUtil.colorize("成交时间：" + "[" + orderDetail.getAddTime() + "]", hightlight));
		String finishTime = orderDetail.getFinishedTime();
		// A finish time of four characters or fewer is treated as absent, and the row is hidden.
		if (finishTime != null && finishTime.length() > 4) {
			finishTimeView.setText(TextColorUtil.colorize("结束时间：" + "[" + finishTime + "]", hightlight));
		} else {
			finishTimeView.setVisibility(View.GONE);
		}

		if (orderDetail.getMemo().trim().length() > 0) {
			buyerRemarkLayout.setVisibility(View.VISIBLE);
			buyerRemarkView.setText("买家留言：" + orderDetail.getMemo());
		}else{
			buyerRemarkLayout.setVisibility(View.GONE);
		}
				
		// A non-empty seller memo also seeds sellerMemo so the memo dialog opens with it; an empty
		// one leaves the view showing only a hint.
		String memo = orderDetail.getSellerMemo();
		if (memo.length() > 0) {
			sellerMemo = memo;
			memo = "备注信息：" + memo;
			sellerRemarkView.setText(memo);
		} else {
			sellerRemarkView.setHint("你还未进行备注！");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Request code 160 with non-null data reloads the order and sets a result carrying its
			// order number and list position, so the caller can refresh that row.
			if (requestCode == 160) {
				if (data != null) {
					loadOrderDetail();
					Intent intent = new Intent();
					intent.putExtra("order_sn", orderDetail.getOrderSn());
					intent.putExtra("order_position", orderPosition);
					setResult(RESULT_OK,intent);
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.order_detail_message_textview:
			sendSms();
			break;
		case R.id.order_detail_call_textview:
			callPhone();
			break;
		case R.id.order_detail_footer_order_seller_remank_textview:
			showMemoDialog();
			break;
		// The two radio buttons switch contact sets; the r-set button reshows the logistics block
		// when logistics text exists, and the other button hides it.
		case R.id.order_detail_header_select_rinvoice_button:
			if (orderDetail.getLogisticsContext().trim().length()>0) {
				logisticsLayout.setVisibility(View.VISIBLE);
			}
			setContactInfo(orderDetail.getrConsignee(),orderDetail.getrPhoneMob(),"", orderDetail.getrDeliveryAddress());
			break;
		case R.id.order_detail_header_select_invoice_button:
			logisticsLayout.setVisibility(View.GONE);
			setContactInfo(orderDetail.getConsignee(),orderDetail.getPhoneMob(),orderDetail.getPhoneTel(),orderDetail.getDeliveryAddress());
			break;
		case R.id.order_detail_header_order_copy_textview:
			// Copies whatever contactInfo setContactInfo last built, trimmed.
			DensityUtil2.copyToClipboard(this, contactInfo.trim());
			ToastUtil.show(this, "收货信息已复制到剪切板");
			break;	
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		// Cancels outstanding OrderApi requests before the activity is torn down.
		orderService.cancelAll();
		super.onDestroy();
	}
}
