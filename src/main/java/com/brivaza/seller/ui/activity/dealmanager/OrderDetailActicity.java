/*
 * Shows one order to the seller in a ListView: the header holds status, amounts, return amounts,
 * contact details and logistics, and the footer holds the order number, times and memos. onCreate
 * reads the order id and optional infoId from the launching Intent, inflates the header and footer
 * into the list, wires every click handler, builds the action helper and finally calls loadDetail,
 * which asks LogisticsApi for the order through a DetailLoadCallback. showOrderHeader,
 * showOrderFooter and showActionButtons all read the shared orderDetail field, so they can only
 * run once it holds the loaded order. The contact toggles, copy, SMS and call actions also work
 * from orderDetail and from copyText, which showContact builds. Seller memo edits go through a
 * NumberInputDialog and saveSellerMemo, and a child result with request code 160 reloads the order
 * and reports its number and list position back to the caller.
 */
package com.brivaza.seller.ui.activity.dealmanager;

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

import com.brivaza.lib.util.ApkInstaller;
import com.brivaza.lib.util.KeyboardUtil;
import com.brivaza.lib.util.Logger;
import com.brivaza.lib.util.TextFormatUtil;
import com.brivaza.lib.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.api.LogisticsApi;
import com.brivaza.seller.model.dealmanage.OrderDetail;
import com.brivaza.seller.model.dealmanage.OrderGoodsDetail;
import com.brivaza.seller.model.dealmanage.OrderList;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.adapter.deal.OrderDetailAdapter;
import com.brivaza.seller.ui.dialog.NumberInputDialog;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;

/**
 * 交易详情
 *
 */
@PageAnalytics
public class OrderDetailActicity extends BaseActivity implements View.OnClickListener {

    /** 买家留言 */
    TextView buyerMemoView;
    /** 商家备注 */
    TextView sellerMemoView;
    /** 物流状态布局 */
    RelativeLayout logisticsStatusLayout;
    /** 物流状态内容 */
    TextView logisticsContextView;
    /** 物流状态时间 */
    TextView logisticsTimeView;
    /** 订单号 */
    TextView orderSnView;
    /** 成交时间 */
    TextView addTimeView;
    /** 订单完成时间 */
    TextView finishTimeView;
    /** 送货地址 */
    private TextView addressView;
    /** 查看买家选择信息 的布局 */
    LinearLayout invoiceLayout;
    /** 选择按钮组 */
    RadioGroup invoiceRadioGroup;
    /** 选择送货地址的 radio button */
    private RadioButton invoiceButton;
    /** 选择收货者地址的 radio button */
    private RadioButton rInvoiceButton;
    /** 收货人 */
    private TextView buyerNameView;
    /** 电话 */
    private TextView phoneView;
    /** 复制 */
    private TextView orderCopyView;
    /** 复制布局 */
    LinearLayout copyLayout;

    /** 退货 */
    RelativeLayout returnsLayout;
    TextView returnAmountView;
    TextView returnShippingFeeView;

    /** 订单金额 */
    TextView orderAmountView;
    /** 运费 */
    TextView shippingFeeView;
    /** 买家留言布局 */
    LinearLayout buyerRemarkLayout;
    /** 订单备注布局 */
    LinearLayout orderRemarkLayout;
    /** 消息图标 */
    private ImageView messageImageView;
    /** 电话图标 */
    private ImageView callImageView;
    /** 金额布局 */
    private RelativeLayout amountLayout;
    /** 按钮1 */
    TextView takeButton1View;
    /** 按钮2 */
    TextView takeButton2View;


    ListView detailListView = null;

    OrderDetailAdapter adapter;

    LogisticsApi logisticsApi;

    String sellerMemo;

    private int orderId;

    /** 上一个页面传下来的索引值 */
    private int orderPosition;

    int infoId;

    OrderDetail orderDetail;

    com.brivaza.sellerbuyer.ui.PageLayout layoutHelper;


    /**
     * 设置备注对话框
     */
    private NumberInputDialog remarkDialog;


    /**
     * 加载框
     */
    private LoadingDialog loadingDialog;


    TitleBar statusView;


    /** 待复制的信息 */
    private String copyText;

    /**
     * Builds the launch Intent. The order id goes under "order_data", which onCreate checks before
     * it reads any extra. infoId is added only when it is non-null, so onCreate then reads 0 for
     * it. No "order_position" is put here, so onCreate reads -1 for it unless the caller adds that
     * extra itself.
     */
    public static Intent newIntent(Context context, int orderId, Integer infoId) {
        Intent intent = new Intent(context, OrderDetailActicity.class);
        intent.putExtra("order_data", orderId);
        if (null != infoId)
            intent.putExtra("infoId", infoId.intValue());
        return intent;
    }



    /**
     * 显示收货信息.
     */
    final void showContact(String buyerName, String buryerTel, String buyerTelTwo,
                           String addressText) {
        buyerNameView.setText(buyerName);
       String phone = buryerTel;
        // Falls back to the second number when the first is null or empty. The receiver branch
        // passes "" as the second number, so the shown phone can end up empty there.
        if (phone == null || phone.length() <= 0) phone = buyerTelTwo;
        String.format(getString(R.string.goods_detail_phone), phone);
        // The shown phone is the raw number chosen above.
        phoneView.setText(phone);
        addressView.setText(addressText);
        // copyText joins name, phone and address with ";" for the copy button. The address part
        // comes from orderDetail's delivery address, not from addressText, so while the receiver
        // contact is shown the copied address is still the buyer's delivery address.
        copyText = buyerName + ";" + phone + ";" + orderDetail.getDeliveryAddress();
    }

    /**
     * 保存商家备注.
     */
    void saveSellerMemo(String memo) {
        // The memo is kept before the request is sent, so reopening the remark dialog (onClick
        // sets its text from sellerMemo) shows the new text right away.
        sellerMemo = memo;
        logisticsApi.updateSellerMemo(orderDetail.getOrderId(), memo, new SellerMemoCallback(this, memo));
    }

    /**
     * 显示订单头部信息: 状态、金额、退货、收货人及物流.
     */
    void showOrderHeader() {
        statusView.setTitle(orderDetail.getStatusTitle().length() == 0 ? ""
                : orderDetail.getStatusTitle());
        // Amounts are formatted through string resources that take the value as a format argument.
        orderAmountView.setText(getString(R.string.order_manage_price0,
                orderDetail.getOrderAmount()));
        shippingFeeView.setText(getString(R.string.order_manage_price_freight0,
                orderDetail.getShippingFee()));
        float returnOrderAmount = orderDetail.getReturnOrderAmount();
        returnAmountView.setText(getString(R.string.order_manage_price0,
                returnOrderAmount));
        returnShippingFeeView.setText(getString(R.string.order_manage_price_freight0,
                orderDetail.getReturnshippingFee()));
        // The return block appears only when isRejected is above 1. The search page treats 2 and 3
        // as return states, while 0 or 1 hide the block.
        if (orderDetail.getIsRejected() > 1) {
            returnsLayout.setVisibility(View.VISIBLE);
        } else {
            returnsLayout.setVisibility(View.GONE);
        }
        // Op types 212 and 232 show the radio group so the seller can switch between the buyer's
        // and the receiver's contact, hide the copy row and start on the receiver contact. Any
        // other op type shows the buyer contact, the order remark layout and the copy row.
        if (orderDetail.getOpType() != 212 && orderDetail.getOpType() != 232) {
            invoiceLayout.setVisibility(View.VISIBLE);
            invoiceRadioGroup.setVisibility(View.GONE);
            orderRemarkLayout.setVisibility(View.VISIBLE);
            copyLayout.setVisibility(View.VISIBLE);
            showContact(orderDetail.getConsignee(), orderDetail.getPhoneMob(), orderDetail.getPhoneTel(),
                    orderDetail.getDeliveryAddress());
        } else {
            invoiceLayout.setVisibility(View.GONE);
            invoiceRadioGroup.setVisibility(View.VISIBLE);
            copyLayout.setVisibility(View.GONE);
            logisticsStatusLayout.setVisibility(View.VISIBLE);
            showContact(orderDetail.getrConsignee(), orderDetail.getrPhoneMob(), "",
                    orderDetail.getrDeliveryAddress());
        }
        // This block runs after the branch above, so an empty logistics text hides the logistics
        // layout even when the 212/232 branch has just made it visible. Reordering the two blocks
        // would change what the receiver view shows. getLogisticsContext must not return null,
        // because it is trimmed.
        String logisticsContext = orderDetail.getLogisticsContext().trim();
        if (logisticsContext.length() > 0) {
            logisticsContextView.setVisibility(View.VISIBLE);
            logisticsContextView.setText(logisticsContext);
            logisticsTimeView.setVisibility(View.VISIBLE);
            // Date and time are joined with two spaces, e.g. a date and a time become "<date>
            // <time>".
            logisticsTimeView.setText(orderDetail.getLogisticsDate() + "  " + orderDetail.getLogisticsTime());
        } else {
            logisticsStatusLayout.setVisibility(View.GONE);
            logisticsContextView.setVisibility(View.GONE);
            logisticsTimeView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示订单底部信息: 订单号、时间及备注.
     */
    void showOrderFooter() {
        String color = TextFormatUtil.colorToHex(getResources().getColor(R.color.textColor_1));
        orderSnView.setText(TextFormatUtil.highlight("" + orderDetail.getOrderSn() + "",
                new String[]{}));
        addTimeView.setText(TextFormatUtil.highlight("" + orderDetail.getAddTime() + "",
                new String[]{}));
        String finishedTime = orderDetail.getFinishedTime();
        // The finish time is shown only when the string is longer than 4 characters, so null, ""
        // or a short value such as "0" hides the row.
        if (finishedTime != null && finishedTime.length() > 4) {
            finishTimeView.setText(TextFormatUtil.highlight("" + finishedTime + "",
                    new String[]{}));
        } else {
            finishTimeView.setVisibility(View.GONE);
        }
        // getMemo must not return null, because it is trimmed here. A memo made only of spaces
        // hides the buyer remark block.
        if (orderDetail.getMemo().trim().length() > 0) {
            buyerRemarkLayout.setVisibility(View.VISIBLE);
            buyerMemoView.setText("" + orderDetail.getMemo());
        } else {
            buyerRemarkLayout.setVisibility(View.GONE);
        }
        String memo = orderDetail.getSellerMemo();
        // A non-empty seller memo also becomes sellerMemo, which prefills the remark dialog. With
        // no memo, only a hint is shown and sellerMemo keeps its earlier value.
        if (memo.length() > 0) {
            sellerMemo = memo;
            String memoText = "" + memo;
            sellerMemoView.setText(memoText);
        } else {
            sellerMemoView.setHint("你还未进行备注！");
        }
    }

    /**
     * 显示底部操作按钮.
     */
    void showActionButtons() {
        // Op type 0 means there are no actions, so both buttons are hidden. Any other type
        // converts the detail into an OrderList and lets orderActionHelper bind both buttons,
        // passing 0 as the position.
        if (orderDetail.getOpType() == 0) {
            takeButton1View.setVisibility(View.GONE);
            takeButton2View.setVisibility(View.GONE);
        } else {
            takeButton1View.setVisibility(View.VISIBLE);
            takeButton2View.setVisibility(View.VISIBLE);
            OrderList orderList = toOrderList(orderDetail);
            // toOrderList returns null when the conversion throws, and then no binding is made.
            if (orderList != null) {
                orderActionHelper.bindActions(takeButton1View, takeButton2View, orderList, 0);
            }
        }
    }


    /**
     * Uses the ids read in onCreate. infoId is 0 when the launching Intent did not carry it.
     */
    final void loadDetail() {
        logisticsApi.getOrderDetail(orderId, infoId, new DetailLoadCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 160 with OK and non-null data is handled. It reloads this order and
        // sets a result that carries "order_sn" and "order_position", so the page that opened this
        // one can refresh that row. The order number is read from the orderDetail held at that
        // moment.
        if (resultCode == RESULT_OK){
            switch (requestCode) {
                case 160:
                    if (data != null) {
                        loadDetail();
                        Intent list = new Intent();
                        list.putExtra("order_sn", orderDetail.getOrderSn());
                        list.putExtra("order_position", orderPosition);
                        setResult(RESULT_OK, list);
                    }

                    break;
            }
        }
    }

    /**
     * @return 获取到电话
     */
    private String getContactPhone() {
        // Prefers the mobile number and then the fixed line. If neither is present it shows a
        // toast and returns null, and the SMS and call cases then do nothing. Both numbers come
        // from the buyer fields, whichever contact is being shown.
        String phone = orderDetail.getPhoneMob().trim();
        String phoneFixed = orderDetail.getPhoneTel().trim();

        if (phone == null || phone.length() <= 0) {
            if (phoneFixed != null && phoneFixed.length() > 0) {
                phone = phoneFixed;
            } else {
                ToastUtil.show(this, "该客户没有留下任何联系电话！");
                phone = null;
            }
        }
        return phone;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_detail_footer_order_seller_remank_textview:
                // The dialog is created once, with a 200-character limit and its listener. Each
                // opening resets it and refills it with the current sellerMemo.
                if (remarkDialog == null) {
                    remarkDialog = new NumberInputDialog(this);
                    remarkDialog.setMaxLength(200);
                    remarkDialog.setListener(new RemarkListener(this));
                }
                remarkDialog.setTitle("");
                remarkDialog.setMessage("为订单添加备注");
                remarkDialog.setLines(3);
                remarkDialog.reset();
                remarkDialog.setText(sellerMemo);
                remarkDialog.show();
                break;

            case R.id.order_detail_header_select_invoice_button:

                // The buyer option hides the logistics status and shows the buyer's consignee,
                // phones and delivery address.
                logisticsStatusLayout.setVisibility(View.GONE);
                showContact(orderDetail.getConsignee(), orderDetail.getPhoneMob(), orderDetail
                        .getPhoneTel(), orderDetail.getDeliveryAddress());
                break;

            case R.id.order_detail_header_select_rinvoice_button:

                // The receiver option shows logistics again only when there is logistics text,
                // matching the rule in showOrderHeader.
                if (orderDetail.getLogisticsContext().trim().length() > 0) {
                    // 显示物流状态
                    logisticsStatusLayout.setVisibility(View.VISIBLE);
                }


                showContact(orderDetail.getrConsignee(), orderDetail.getrPhoneMob(), "",
                        orderDetail.getrDeliveryAddress());
                break;

            /* 复制收货信息*/
            case R.id.order_detail_header_order_copy_textview:
                // Copies the copyText built by the last showContact call, so it follows whichever
                // contact the radio buttons last selected.
                KeyboardUtil.copyToClipboard(this, copyText.trim());
                ToastUtil.show(this, "收货信息已复制到剪切板");
                break;

            /* 短信 */
            case R.id.order_detail_message_textview:
                // The SMS intent is started only for a non-empty number. A null intent from
                // ApkInstaller means no app can handle it, and a tip is shown instead.
                String smsPhone = getContactPhone();
                if (smsPhone != null && smsPhone.length() > 0) {
                    Intent smsIntent = ApkInstaller.getSmsIntent(this, smsPhone);
                    if (smsIntent == null) {
                        showToast(getString(R.string.general_cannot_send_sms_tip));
                    } else {
                        startActivity(smsIntent);
                    }
                }
                break;

            /* 电话 */
            case R.id.order_detail_call_textview:
                // The call action uses the same buyer-number lookup and null-intent handling as
                // SMS.
                String telPhone = getContactPhone();
                if (telPhone != null && telPhone.length() > 0) {
                    Intent telIntent = ApkInstaller.getCallIntent(this, telPhone);
                    if (telIntent == null) {
                        showToast(getString(R.string.general_cannot_phone_call_tip));
                    } else {
                        startActivity(telIntent);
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

        // The page layout wraps the activity's own layout and gets a title bar listener. The title
        // bar later shows the order's status title.
        layoutHelper = new PageLayoutBuilder(this).build();
        setContentView(
                layoutHelper.wrapContent(R.layout.activity_deal_order_detail));
        layoutHelper.setListener(new TitleBarListener(this));
        statusView = getTitleBar();
        adapter = new OrderDetailAdapter(this);
        // One loading dialog is created here and shared with the action helper.
        loadingDialog = LoadingDialog.create(this, "", "正在为您催付款...");
        Intent data = getIntent();
        // The extras are read only when "order_data" is present. Otherwise orderId and infoId stay
        // 0 and orderPosition stays 0.
        if (data != null && data.hasExtra("order_data")) {
            orderId = data.getIntExtra("order_data", 0);
            infoId = data.getIntExtra("infoId", 0);
            orderPosition = data.getIntExtra("order_position", -1);
        }
        logisticsApi = new LogisticsApi(this);
        detailListView = (ListView) findViewById(R.id.order_detail_expandlistview);
        messageImageView = (ImageView) findViewById(R.id.order_detail_message_textview);
        callImageView = (ImageView) findViewById(R.id.order_detail_call_textview);
        takeButton1View = (TextView) findViewById(R.id.order_detail_take_button1_textview);
        takeButton2View = (TextView) findViewById(R.id.order_detail_take_button2_textview);

        /* 订单详情的头部部分*/
        LinearLayout orderDetailHeaderView = (LinearLayout) View.inflate(this,
                R.layout.activity_deal_order_detail_header, null);
        // The header views are looked up inside the inflated header layout, not through the
        // activity's own findViewById.
        amountLayout = (RelativeLayout)
                orderDetailHeaderView.findViewById(R.id.order_detail_header_amount_layout);
        orderAmountView = (TextView)
                orderDetailHeaderView.findViewById(R.id.order_detail_header_order_amoumd_textview);
        shippingFeeView = (TextView)
                orderDetailHeaderView.findViewById(R.id.order_detail_header_order_amoumd_shipping_textview);
        /*退货 信息  */
        returnsLayout = (RelativeLayout)
                orderDetailHeaderView.findViewById(R.id.order_detail_header_returns_layout);
        returnAmountView = (TextView)
                orderDetailHeaderView.findViewById(R.id.order_detail_header_order_return_amoumd_textview);
        returnShippingFeeView = (TextView)
                orderDetailHeaderView.findViewById(R.id.order_detail_header_order_return_amoumd_shipping_textview);



        invoiceLayout = (LinearLayout)
                orderDetailHeaderView.findViewById(R.id.order_detail_header_invoice_layout);
        invoiceRadioGroup = (RadioGroup)
                orderDetailHeaderView.findViewById(R.id.order_detail_header_select_invoice_layout);
        invoiceButton = (RadioButton)
                orderDetailHeaderView.findViewById(R.id.order_detail_header_select_invoice_button);
        rInvoiceButton = (RadioButton)
                orderDetailHeaderView.findViewById(R.id.order_detail_header_select_rinvoice_button);
        buyerNameView = (TextView)
                orderDetailHeaderView.findViewById(R.id.order_detail_header_order_buyer_textview);
        phoneView = (TextView)
                orderDetailHeaderView.findViewById(R.id.order_detail_header_order_phone_textview);
        addressView = (TextView)
                orderDetailHeaderView.findViewById(R.id.order_detail_header_order_address_textview);
        copyLayout = (LinearLayout)
                orderDetailHeaderView.findViewById(R.id.order_detail_header_order_copy_layout);
        orderCopyView = (TextView)
                orderDetailHeaderView.findViewById(R.id.order_detail_header_order_copy_textview);
        /* 物流状态布局*/
        logisticsStatusLayout = (RelativeLayout)
                orderDetailHeaderView.findViewById(R.id.order_detail_header_logistcis_status_layout);
        logisticsContextView = (TextView)
                orderDetailHeaderView.findViewById(R.id.order_detail_header_logistcis_context_textview);
        logisticsTimeView = (TextView)
                orderDetailHeaderView.findViewById(R.id.order_detail_header_logistcis_time_textview);


         /* 订单详情底部部分*/
        LinearLayout orderDetailFooterView = (LinearLayout) View.inflate(this,
                R.layout.activity_deal_order_detail_footer, null);
        orderSnView = (TextView)
                orderDetailFooterView.findViewById(R.id.order_detail_footer_order_sn_textview);
        addTimeView = (TextView)
                orderDetailFooterView.findViewById(R.id.order_detail_footer_add_time_textview);
        finishTimeView = (TextView)
                orderDetailFooterView.findViewById(R.id.order_detail_footer_finish_time_textview);

        /* 订单备注、买家留言的布局*/
        orderRemarkLayout = (LinearLayout)
                orderDetailFooterView.findViewById(R.id.order_detail_footer_order_remank_layout);
        buyerRemarkLayout = (LinearLayout)
                orderDetailFooterView.findViewById(R.id.order_detail_footer_order_buyer_remank_layout);
        buyerMemoView = (TextView)
                orderDetailFooterView.findViewById(R.id.order_detail_footer_order_buyer_remank_textview);
        sellerMemoView = (TextView)
                orderDetailFooterView.findViewById(R.id.order_detail_footer_order_seller_remank_textview);

        // The header and footer are added to the ListView before any adapter is attached, which
        // older Android versions require for addHeaderView.
        detailListView.addHeaderView(orderDetailHeaderView);
        detailListView.addFooterView(orderDetailFooterView);
        sellerMemoView.setOnClickListener(this);
        invoiceButton.setOnClickListener(this);
        rInvoiceButton.setOnClickListener(this);
        orderCopyView.setOnClickListener(this);
        messageImageView.setOnClickListener(this);
        callImageView.setOnClickListener(this);
        takeButton1View.setOnClickListener(this);
        takeButton2View.setOnClickListener(this);




        // 初始化订单操作控件
        orderActionHelper = new OrderActionBinder(this, logisticsApi, loadingDialog, this);

        // Runs last, so every view field is bound before the detail arrives.
        loadDetail();
    }

    /**
     * 将订单详情转换成 OrderList 数据.
     *
     * @param orderDetail 订单详情对象
     */
    private static OrderList toOrderList(final OrderDetail orderDetail) {
        // Copies the detail fields that the order list's action binding uses. Only the first goods
        // entry supplies the name, the single image and the total count. Any exception, such as an
        // empty or null goods list, is logged and gives null, so the caller skips binding.
        OrderList orderList = null;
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
            OrderGoodsDetail detail = orderDetail.getGoodsList().get(0);
            orderList.setGoodsName(detail.getGoodsName());
            ArrayList<String> goodsImagelist = new ArrayList<String>();
            goodsImagelist.add(detail.getGoodsImage());
            orderList.setGoodsImage(goodsImagelist);
            orderList.setTotalCount(String.valueOf(detail.getTotalCount()));
            orderList.setOpType(orderDetail.getOpType());
        } catch (Exception e) {

            orderList = null;

            Logger.d("OrderDetailActicity", "convert2OrderList error.");
        }
        return orderList;
    }


    /**
     * 底部操作按钮
     */
    OrderActionHelper orderActionHelper;

    @Override
    protected void onDestroy() {
        // Cancels the pending LogisticsApi requests while the activity is being destroyed.
        logisticsApi.cancelAll();
        super.onDestroy();
    }
}
