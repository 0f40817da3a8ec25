/*
 * Shows one refund or return request to the seller and offers the actions that fit its state.
 * onCreate reads orderid, infoId and applyType from the Intent, finishes at once if orderid or
 * applyType is missing, and otherwise wires listeners and calls loadOrder, which sends the request
 * through ReturnsApi with a callback. bindOrder fills the screen from a ReturnsOrder:
 * updateOperationButtons sets the bottom bar by return type, bindGoodsList shows the first goods
 * item, and updateStatusView then adjusts the views by applyType and order status. Child screens
 * opened with request codes cause a reload when they return RESULT_OK, and onDestroy stops the
 * countdown timer and any pending requests.
 */
package com.brivaza.seller.business.returns.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.easesdk.IM.view.ChatProgressDialog;
import com.brivaza.easesdk.sdk.constant.ChatConstants;
import com.brivaza.framework.annotation.ViewInject;
import com.brivaza.framework.util.LogUtil;
import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.dealmanager.activity.OrderDetailActicity;
import com.brivaza.seller.business.dealmanager.activity.OrderSortActivity;
import com.brivaza.seller.business.dealmanager.activity.TrackLogisticsActivity;
import com.brivaza.seller.business.login.api.ImUserApi;
import com.brivaza.seller.business.returns.adapter.ImageGridAdapter;
import com.brivaza.seller.business.returns.api.ReturnsApi;
import com.brivaza.seller.business.shopfinancemanager.activity.BillListActivity;
import com.brivaza.seller.common.dialog.ConfirmDialog;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.model.dealmanage.OrderGoodsDetail;
import com.brivaza.seller.model.dealmanage.OrderType;
import com.brivaza.seller.model.dealmanage.SpecInfo;
import com.brivaza.seller.model.returns.ReturnsOrder;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 退款/退货 详情
 *
 */
@PageAnalytics
public class ReturnsDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Used as the log tag when onCreate rejects bad launch extras.
     */
    private static final String TAG = ReturnsDetailActivity.class.getSimpleName();

    //工具类
    CustomProgressDialog loadingDialog;
    /**
     * Built once in initListeners and reused by confirmDelayReceipt, so each use replaces its
     * message and listener before showing it.
     */
    ConfirmDialog confirmDialog;

    //网络请求相关工具类
    LoadingView2 pageBuilder;
    /**
     * Created in onCreate only when the launch extras are valid, which is why onDestroy checks it
     * for null.
     */
    ReturnsApi api;
    /**
     * Created before the extras are checked; onClick uses it to fetch the buyer's chat user info.
     */
    private ImUserApi loginApi;

    //UI控件
    @ViewInject(resId = R.id.returns_detail_title)
    private TextView mTitleView;

    /**
     * updateOperationButtons makes this visible on every bind, and several status branches in
     * updateStatusView hide it again.
     */
    @ViewInject(resId = R.id.returns_detail_info_layout)
    private View mInfoLayout;

    @ViewInject(resId = R.id.returns_detail_buyername)
    private TextView mBuyerNameText;

    @ViewInject(resId = R.id.returns_detail_order_number)
    private TextView mOrderNumberText;

    @ViewInject(resId = R.id.returns_detail_type)
    private TextView mTypeText;

    @ViewInject(resId = R.id.returns_detail_return_amount)
    private TextView mReturnAmountText;

    @ViewInject(resId = R.id.returns_detail_goods_amount)
    private TextView mGoodsAmountText;

    @ViewInject(resId = R.id.returns_detail_shippingfee_amount)
    private TextView mShippingfeeAmountText;

    @ViewInject(resId = R.id.returns_detail_reason_label)
    private TextView mReasonLabelText;

    @ViewInject(resId = R.id.returns_detail_reason)
    private TextView mReasonText;

    @ViewInject(resId = R.id.returns_detail_remark)
    private TextView mRemarkText;

    @ViewInject(resId = R.id.returns_detail_apply_time)
    private TextView mApplyTimeText;

    @ViewInject(resId = R.id.returns_detail_certificate_layout)
    private View mCertificateLayout;

    @ViewInject(resId = R.id.returns_detail_certificate_list_layout)
    private View mCertificateListLayout;

    @ViewInject(resId = R.id.returns_detail_certificate_list_content)
    private TextView mCertificateContent;

    @ViewInject(resId = R.id.returns_detail_certificate_list_images)
    private GridView mCertificateListImages;

    @ViewInject(resId = R.id.returns_detail_certificate_button)
    private View mCertificateButton;

    /**
     * Shows the summed piece count that bindGoodsList returns.
     */
    @ViewInject(resId = R.id.returns_detail_order_goods)
    private TextView mGoodsNumView;

    @ViewInject(resId = R.id.returns_detail_order_goods_layout)
    private View mGoodsLayout;
    /**
     * Child 0 is always the first goods item; children 1 and up are the remaining items, inflated
     * the first time the list is expanded.
     */
    @ViewInject(resId = R.id.returns_detail_order_goods_item_layout)
    private ViewGroup mGoodsItemLayout;

    /**
     * Its text also serves as the expand or collapse state, and its tag holds the goods after the
     * first item, or null when there are none.
     */
    @ViewInject(resId = R.id.returns_detail_order_goods_more_button)
    private TextView mGoodsMoreButton;

    //底部按钮栏
    @ViewInject(resId = R.id.returns_detail_operation_layout)
    private ViewGroup mOperationsLayout;
    /**
     * The three bottom buttons are reused with different text and listeners for each return type,
     * and updateStatusView may hide them again.
     */
    @ViewInject(resId = R.id.returns_detail_operation_button1)
    private TextView mOperationButton1;
    @ViewInject(resId = R.id.returns_detail_operation_button2)
    private TextView mOperationButton2;
    @ViewInject(resId = R.id.returns_detail_operation_button3)
    private TextView mOperationButton3;

    /**
     * Block for address and logistics lines; updateStatusView hides it by default and only the
     * return branch for statuses 71 and 72 shows it.
     */
    @ViewInject(resId = R.id.returns_detail_title_item1_layout)
    private View mTitleItem1Layout;
    @ViewInject(resId = R.id.returns_detail_title_item1_hint1_label)
    private TextView mTitleItem1Hint1Label;
    @ViewInject(resId = R.id.returns_detail_title_item1_hint1)
    private TextView mTitleItem1Hint1;

    @ViewInject(resId = R.id.returns_detail_title_item1_hint2_label)
    private TextView mTitleItem1Hint2Label;
    @ViewInject(resId = R.id.returns_detail_title_item1_hint2)
    private TextView mTitleItem1Hint2;

    @ViewInject(resId = R.id.returns_detail_title_item1_hint3_label)
    private TextView mTitleItem1Hint3Label;
    @ViewInject(resId = R.id.returns_detail_title_item1_hint3)
    private TextView mTitleItem1Hint3;

    @ViewInject(resId = R.id.returns_detail_title_item1_hint4_label)
    private TextView mTitleItem1Hint4Label;
    @ViewInject(resId = R.id.returns_detail_title_item1_hint4)
    private TextView mTitleItem1Hint4;

    @ViewInject(resId = R.id.returns_detail_title_item1_button)
    private View mTitleItem1Button;

    @ViewInject(resId = R.id.returns_detail_content2)
    private TextView mContent2;

    /**
     * Secondary action buttons; each refresh resets them to hidden, opaque black text and a gray
     * background before a status branch reconfigures them.
     */
    @ViewInject(resId = R.id.returns_detail_content4)
    private Button mContent4;
    @ViewInject(resId = R.id.returns_detail_content5)
    private Button mContent5;

    @ViewInject(resId = R.id.returns_detail_content1)
    private ViewGroup mContent1;

    /**
     * Plain hint line; status branches set mHintText1 and show this layout.
     */
    @ViewInject(resId = R.id.returns_detail_hint1_layout)
    private ViewGroup mHintLayout1;
    @ViewInject(resId = R.id.returns_detail_hint1)
    private TextView mHintText1;

    /**
     * Countdown hint line, made visible only through startCountdown.
     */
    @ViewInject(resId = R.id.returns_detail_hint2_layout)
    private ViewGroup mHintLayout2;
    @ViewInject(resId = R.id.returns_detail_hint2)
    private TextView mHintText2;
    /**
     * CountdownTask receives this view and writes the remaining time into it.
     */
    @ViewInject(resId = R.id.returns_detail_hint2_lefttime)
    private TextView mLeftTimeText;

    /**
     * Arbitration outcome block, shown for status 79 when isArbitrateDone is true.
     */
    @ViewInject(resId = R.id.returns_detail_hint3_layout)
    private ViewGroup mHintLayout3;
    @ViewInject(resId = R.id.returns_detail_hint3_arbitrateblame)
    private TextView mHint3Text1;
    @ViewInject(resId = R.id.returns_detail_hint3_arbitrate_result)
    private TextView mHint3Text2;

    @ViewInject(resId = R.id.returns_detail_log_button)
    private TextView mResturnsLogButton;

    @ViewInject(resId = R.id.returns_detail_order_detail_buttom)
    private TextView mOrderDetailButton;

    @ViewInject(resId = R.id.returns_detail_im)
    private View mImView;

    /**
     * Made visible in bindOrder for isBaoxiao orders, together with the day count.
     */
    @ViewInject(resId = R.id.sale_test)
    private RelativeLayout mSaleTestLayout;

    @ViewInject(resId = R.id.sale_test_days)
    private TextView mSaleTestDays;

    //数据变量
    List<String> certificateImages;
    /**
     * Read by openTrackLogistics and by the chat click in onClick, so it must be set before either
     * of them runs.
     */
    ReturnsOrder order;
    /**
     * Filled by bindOrder in this index order: return amount, goods amount, shipping fee, coupon
     * amount, coupon value, return goods amount.
     */
    float[] amounts;

    /**
     * Both ids come from the launch extras and default to -1 when absent; newIntent leaves out
     * infoId when it is given null.
     */
    int orderId;
    int infoId;
    /**
     * 2 means return and 3 means refund, as newIntent documents; it selects the top bar title and
     * the status table in updateStatusView.
     */
    private int applyType;
    // 定时器
    private Timer timer;
    // 倒计时实现类
    private TimerTask timerTask;
    /**
     * Wraps the certificateImages list, so bindOrder changes that same list in place and then
     * notifies the adapter; replacing the list object would leave the grid showing stale data.
     */
    private ImageGridAdapter certificateAdapter;

    /**
     * 返回退款退货列表
     * 如果是从退款列表进来的,按照默认的返回键执行
     * 否则返回到全部被拒绝的订单列表
     */
    final void backToOrderList() {
        // When the screen was not opened from the refund list, the rejected-order list is started
        // with CLEAR_TOP, which closes any activities above an existing instance of it in the
        // task. In both cases this screen then finishes.
        if (!getIntent().getBooleanExtra("is_from_refundlist", false)) {
            Intent intent = OrderSortActivity.newIntent(this, OrderType.getRejectedOrderType(), null);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    /**
     * 取消定时器任务
     */
    private void cancelTimer() {
        // The timer stays null until the first countdown starts. A cancelled java.util.Timer
        // refuses any further schedule call, so this is meant to be the last use and is called
        // only from onDestroy.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * @param context
     * @param orderId
     * @param infoId
     * @param orderPosition  在订单列表中的位置
     * @param applyType      2 退货 3退款
     * @param isFromRefundlist 是否从退款列表进入
     * @return
     */
    public static Intent newIntent(Context context, int orderId, Integer infoId, int orderPosition, int applyType,
                                   boolean isFromRefundlist) {
        // The extras keys must match the ones onCreate reads: "orderid", "infoId", "applyType" and
        // "is_from_refundlist".
        Intent intentActivity = new Intent(context, ReturnsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("orderid", orderId);
        // A null infoId is not written at all, so onCreate falls back to -1 for it.
        if (infoId != null) {
            bundle.putInt("infoId", infoId);
        }
        bundle.putInt("order_position", orderPosition);
        bundle.putInt("applyType", applyType);
        bundle.putBoolean("is_from_refundlist", isFromRefundlist);
        intentActivity.putExtras(bundle);
        return intentActivity;
    }

    /**
     * 开启倒计时
     *
     * @param lefttime    剩余时间
     * @param hintTextId
     */
    private void startCountdown(long lefttime, int hintTextId) {

        // One Timer per activity is reused. Before a new countdown starts, the previous task is
        // cancelled so only one task writes to mLeftTimeText.
        if (timer == null) {
            timer = new Timer(ReturnsDetailActivity.class.getSimpleName() + " 定时任务");
        } else {
            if (timerTask != null) {
                timerTask.cancel();
            }
        }

        // updateStatusView hides this layout on every refresh, so calling this method after that
        // reset is what makes the countdown line appear.
        mHintLayout2.setVisibility(View.VISIBLE);
        mHintText2.setText(hintTextId);
        /** CountdownTask 传入 动态设置倒计时 **/
        timerTask = new CountdownTask(this, lefttime, mLeftTimeText, R.string.returns_detail_lefttime);
        // The first run is immediate and later runs come every 1000 ms on the Timer's own
        // background thread, with CountdownTask getting the activity, the remaining time, the
        // target view and the format string.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * isBaoxiao 的订单隐藏整个操作按钮栏
     *
     * @param button   按钮
     */
    private void hideOperationsIfBaoxiao(View button, ReturnsOrder order) {
        // Only the order decides the outcome; for an isBaoxiao order the whole bar is hidden,
        // whichever button is passed.
        if (order.isBaoxiao()) {
            mOperationsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 添加一个商品数据
     *
     * @param goods
     */
    private void addGoodsItem(OrderGoodsDetail goods) {
        // Each call appends one fully built item view to mGoodsItemLayout, so the order of calls
        // fixes the child indexes that onClick depends on.
        View goodsView = getLayoutInflater().inflate(R.layout.activity_returns_detail_goods_item, null);

        ImageView imageView = (ImageView) goodsView.findViewById(R.id.returns_detail_goods_item_image);
        ImageLoader2.displayImage(goods.getGoodsImage(), imageView);

        TextView textView = (TextView) goodsView.findViewById(R.id.returns_detail_goods_item_goodsName);
        textView.setText(goods.getGoodsName());

        textView = (TextView) goodsView.findViewById(R.id.returns_detail_goods_item_totalPrice);
        textView.setText(getString(R.string.returns_detail_amount_text, goods.getTotalPrice()));

        textView = (TextView) goodsView.findViewById(R.id.returns_detail_goods_item_goodsNumber);
        textView.setText("货号:" + goods.getGoodsNumber());

        textView = (TextView) goodsView.findViewById(R.id.returns_detail_goods_item_goodsCount);
        // For example a total of 5, 2 colors and 3 sizes gives "5件商品,2色,3码".
        textView.setText(String.format("%s件商品,%s色,%s码",
                goods.getTotalCount(), goods.getColorCount(), goods.getSizeCount()));

        List<SpecInfo> specInfo = goods.getSpecInfo();
        // Spec rows are built only for a non-null, non-empty list; otherwise the spec layout is
        // left as the item layout defines it.
        if (specInfo != null && specInfo.size() > 0) {

            ViewGroup goodsSpecLayout = (ViewGroup) goodsView.findViewById(R.id.returns_detail_goods_item_specinfo_layout);
            final int size = specInfo.size();
            for (int i = 0; i < size; i++) {
                SpecInfo SpecInfo = specInfo.get(i);
                // A divider goes before every row except the first, so n specs give n rows and n-1
                // dividers; 3 specs add 5 children.
                if (i != 0) {
                    goodsSpecLayout.addView(getLayoutInflater().inflate(R.layout.divider_horizontal, null));
                }

                View specView = getLayoutInflater().inflate(R.layout.activity_returns_detail_goods_item_spec, null);
                TextView nameView = (TextView) specView.findViewById(R.id.returns_detail_goods_item_spec_name);
                TextView sizeView = (TextView) specView.findViewById(R.id.returns_detail_goods_item_spec_size);
                TextView countView = (TextView) specView.findViewById(R.id.returns_detail_goods_item_spec_count);

                nameView.setText(SpecInfo.getColor());
                sizeView.setText(SpecInfo.getSize());
                countView.setText(SpecInfo.getQuantity() + "件");

                goodsSpecLayout.addView(specView);
            }
        }
        mGoodsItemLayout.addView(goodsView);
    }

    /**
     * 绑定订单数据
     */
    void bindOrder(final ReturnsOrder order) {
        // Fills the views in a fixed order. updateStatusView runs last so that its status-specific
        // visibility settings override the defaults updateOperationButtons has just set.
        if (order.isBaoxiao()) {
            mSaleTestLayout.setVisibility(View.VISIBLE);
            mSaleTestDays.setText(String.format("%s天", order.getBaoxiaoDays()));
        }
        //解析订单数据
        mTitleView.setText(order.getStatusTitle());
        mBuyerNameText.setText(order.getBuyerName());
        mOrderNumberText.setText(order.getOrderSn());
        mTypeText.setText(order.getReturnTypeTitle());

        //填充金额
        amounts = new float[] {
                order.getReturnAmount(),
                order.getGoodsAmount(),
                order.getShippingFee(),
                order.getCouponAmount(),
                order.getCouponValue(),
                order.getReturnGoodsAmount() };

        // Left padding equal to the width of "+" lines up the unsigned return amount with the
        // goods and shipping lines below, which carry a "+" prefix.
        int plusWidth = (int) mReturnAmountText.getPaint().measureText("+");
        mReturnAmountText.setPadding(plusWidth,0,0,0);
        mReturnAmountText.setText(TextColorUtil.colorText(
                getString(R.string.returns_detail_amount_text, order.getReturnAmount()), getResources().getColor(R.color.brivaza_red)));

        // The signed format takes the sign string first and the amount second.
        mGoodsAmountText.setText(getString(R.string.returns_detail_signed_amount_text, "+", order.getGoodsAmount()));
        mShippingfeeAmountText.setText(getString(R.string.returns_detail_signed_amount_text,"+",order.getShippingFee()));
        // Only return type 4 gets the return-reason label; every other type is labelled as a
        // refund reason.
        mReasonLabelText.setText(order.getReturnType() == 4 ? "退货原因" : "退款原因");
        mReasonText.setText(order.getReturnReason());
        mRemarkText.setText(order.getReturnRemark());
        mApplyTimeText.setText(order.formatApplyTime());

        String certificateRemark = order.getCertificateRemark();//留言
        List<String> certificateImage = order.getCertificateImage();//图片list
        // An empty or null remark hides the whole certificate list, images included, so the images
        // are only looked at when a remark exists.
        if (TextUtils.isEmpty(certificateRemark)) {
            mCertificateListLayout.setVisibility(View.GONE);
        } else {
            mCertificateListLayout.setVisibility(View.VISIBLE);
            mCertificateContent.setText(new StringBuilder()
                    .append(order.isBuyerCertificate() ? "买家留言: " : "卖家留言: ")
                    .append(certificateRemark)
                    .toString());
            if (certificateImage.isEmpty()) {
                mCertificateListImages.setVisibility(View.GONE);
            } else {
                //加载申诉图片列表
                mCertificateListImages.setVisibility(View.VISIBLE);
                // The adapter holds this exact list, so it is cleared and refilled rather than
                // replaced before the grid is notified.
                certificateImages.clear();
                certificateImages.addAll(certificateImage);
                certificateAdapter.notifyDataSetChanged();
            }
        }

        // 更新操作按钮
        updateOperationButtons(order);
        // The count covers every goods item, including those still collapsed.
        final int totalCount = bindGoodsList(order);
        // For example two items with counts 2 and 3 give "已选退 5 件商品".
        mGoodsNumView.setText(String.format("已选退 %d 件商品", totalCount));
        // 订单状态
        updateStatusView(order);
    }

    /**
     * 根据订单数据,设置退款退货操作按钮
     */
    private void updateOperationButtons(ReturnsOrder order) {
        //首先让 按钮 都显示
        mInfoLayout.setVisibility(View.VISIBLE);
        // Everything is reset to a default layout first, so a reload never keeps buttons left over
        // from an earlier return type or status.
        mCertificateLayout.setVisibility(View.VISIBLE);
        mCertificateButton.setVisibility(View.GONE);
        mOperationsLayout.setVisibility(View.VISIBLE);
        mOperationButton1.setVisibility(View.VISIBLE);
        mOperationButton2.setVisibility(View.VISIBLE);
        mOperationButton3.setVisibility(View.GONE);

        //不同的returnType, 操作按钮不一样

        int returnType = order.getReturnType();
        int orderStatus = order.getOrderStatus();
        // Each return type attaches its own click handlers, each built around this activity, and
        // button 3 appears only for types 2, 3 and 4.
        switch (returnType) {
            // Type 1 hides the certificate section and relabels button 2 for delivery; button 1
            // keeps its layout text.
            case 1:
                mCertificateLayout.setVisibility(View.GONE);
                mOperationButton1.setOnClickListener(new AgreeReturnType1Listener(this, order));
                // 发货
                mOperationButton2.setText("立即发货");
                mOperationButton2.setOnClickListener(new DeliverLauncherListener(this, order));
                mOperationButton3.setVisibility(View.GONE);
                break;
            // Types 2 and 3 share one set of handlers, and the appeal button is offered only while
            // the order status is 70.
            case 2:
            case 3:
                mOperationButton1.setOnClickListener(new AgreeReturnListener(this, order));
                mOperationButton2.setText("拒绝退款");
                mOperationButton2.setOnClickListener(new RejectReturnType1Listener(this));
                mOperationButton3.setVisibility(View.VISIBLE);
                mOperationButton3.setOnClickListener(new ReturnsDetailQListenerA(this));
                if (orderStatus == 70) {
                    mCertificateButton.setVisibility(View.VISIBLE);
                }
                break;
            // Type 4 relabels both main buttons and offers the appeal button at status 70 or 74;
            // it then falls through into default, which only breaks.
            case 4:
                // 同意退货
                mOperationButton1.setText("同意退货");
                mOperationButton1.setOnClickListener(new ConsentReturnListener(this));
                // 不同意退货
                mOperationButton2.setText("拒绝退货");
                mOperationButton2.setOnClickListener(new RejectReturnType2Listener(this));
                mOperationButton3.setVisibility(View.VISIBLE);
                mOperationButton3.setOnClickListener(new ReturnsDetailQListenerB(this));
                if (orderStatus == 70
                        || orderStatus == 74) {
                    mCertificateButton.setVisibility(View.VISIBLE);
                }
            default:
                break;
        }

        // Runs after the switch so that an isBaoxiao order loses the whole bar whatever the return
        // type set up.
        hideOperationsIfBaoxiao(mOperationButton1, order);
        hideOperationsIfBaoxiao(mOperationButton2, order);
        hideOperationsIfBaoxiao(mOperationButton3, order);
    }

    /**
     * 设置退货商品列表
     *
     * @return 退货总件数
     */
    private int bindGoodsList(final ReturnsOrder order) {
        //退货商品信息
        List<OrderGoodsDetail> returnsList = order.getGoodsList();
        // Resets the expand button's text, tag and visibility and drops every item view, so a
        // reload always starts again from a single collapsed item.
        mGoodsMoreButton.setText("展开更多商品");
        mGoodsMoreButton.setTag(null);
        mGoodsMoreButton.setVisibility(View.VISIBLE);
        mGoodsItemLayout.removeAllViews();

        int totalCount = 0;
        // With no goods the whole section is hidden and the method returns 0.
        if (returnsList == null || returnsList.size() == 0) {
            //没有商品信息
            mGoodsLayout.setVisibility(View.GONE);
        } else {
            //有商品信息
            final int size = returnsList.size();
            // A single item needs no expand button, and its tag stays null.
            if (size == 1) {
                mGoodsMoreButton.setVisibility(View.GONE);
            } else {
                // subList is a view backed by returnsList that holds items 1 to size-1; for 3
                // goods it holds the second and third.
                mGoodsMoreButton.setTag(returnsList.subList(1, size));
            }
            // Only the first item is inflated here; the rest wait for the first expand click.
            addGoodsItem(returnsList.get(0));
            mGoodsLayout.setVisibility(View.VISIBLE);

            // For example counts 1, 2 and 4 give a total of 7, although only the first item is
            // shown.
            for (int i = 0; i < size; i++) {
                totalCount += returnsList.get(i).getTotalCount();
            }
        }
        return totalCount;
    }

    /**
     * 根据订单状态 设置订单状态模块 ui
     */
    private void updateStatusView(ReturnsOrder order) {
        // Resets every status-dependent view: the address block is hidden, labels get their
        // default text and values are cleared, before one status branch adjusts them.
        mTitleItem1Layout.setVisibility(View.GONE);
        mTitleItem1Hint1Label.setText("收货地址:");
        mTitleItem1Hint2Label.setText("物流公司:");
        mTitleItem1Hint3Label.setText("运单号码:");
        mTitleItem1Hint1.setText("");
        mTitleItem1Hint2.setText("");
        mTitleItem1Hint3.setText("");
        mTitleItem1Hint4.setText("");

        mHintLayout1.setVisibility(View.GONE);
        mHintLayout2.setVisibility(View.GONE);
        mHintLayout3.setVisibility(View.GONE);
        mContent1.setVisibility(View.VISIBLE);
        mContent2.setVisibility(View.GONE);
        mContent4.setVisibility(View.GONE);
        // 0xFF000000 is opaque black; the withdraw button later uses 0xFFFFFFFF, opaque white, on
        // a green background.
        mContent4.setTextColor(0xFF000000);
        mContent4.setBackgroundResource(R.drawable.bg_btn_gray);
        mContent5.setVisibility(View.GONE);
        mContent5.setTextColor(0xFF000000);
        mContent5.setBackgroundResource(R.drawable.bg_btn_gray);

        int orderStatus = order.getOrderStatus();
        LogUtil.log("test", "orderStatus:" + orderStatus);
        // The status codes are read against applyType, so the same code can lead to different
        // screens for a refund and for a return; any other applyType gets only the reset above.
        if (applyType == 3) {  // 退款
            switch (orderStatus) {
                // Status 0 hides the operations and info sections and leaves one follow-up button.
                case 0://买家撤销
                    mTitleView.setText("买家撤销退款，退款取消！");
                    mOperationsLayout.setVisibility(View.GONE);
                    mInfoLayout.setVisibility(View.GONE);
                    mContent4.setText("跟进该订单");
                    mContent4.setOnClickListener(new ReturnsDetailOListenerA(this));
                    mContent4.setVisibility(View.VISIBLE);
                    break;
                case 1://卖家已发货
                    mTitleView.setText("您已发货，退款取消！");
                    mHintText1.setText("您已补发货物，买家的退款申请已经取消");
                    mHintLayout1.setVisibility(View.VISIBLE);
                    mOperationsLayout.setVisibility(View.GONE);
                    mInfoLayout.setVisibility(View.GONE);
                    mContent4.setText("查看收支明细");
                    mContent4.setVisibility(View.VISIBLE);
                    mContent4.setOnClickListener(new ReturnsDetailPListenerA(this));
                    break;
                // Status 70 only adds the countdown; the buttons set by updateOperationButtons
                // stay as they are.
                case 70:
                    startCountdown(order.getLeftTime(), R.string.returns_detail_refund_apply_lefttime_text);
                    break;
                // Status 71 hides the operations and the main content, shows two hint texts and
                // offers a way back to the list.
                case 71://同意
                    mTitleView.setText("您已经同意退款，星帆处理中");
                    mOperationsLayout.setVisibility(View.GONE);
                    mHintLayout2.setVisibility(View.GONE);
                    mHintText1.setText("您已同意退款，星帆客服会在7个工作日内完成结算");
                    mContent2.setText("如果长时间未有处理结果反馈，请联系星帆网客服：400-1234567");
                    mHintLayout1.setVisibility(View.VISIBLE);
                    mInfoLayout.setVisibility(View.GONE);
                    mContent1.setVisibility(View.GONE);
                    mContent2.setVisibility(View.VISIBLE);
                    mContent4.setText("回到退货退款列表");
                    mContent4.setOnClickListener(new ReturnsDetailAListener(this));
                    mContent4.setVisibility(View.VISIBLE);
                    break;
                // Status 74 keeps only button 3 in the bar and starts the refund-reject countdown.
                case 74://拒绝
                    mTitleView.setText("您拒绝了买家的退款申请");
                    mHintText2.setText("如果买家继续申请退款,您需要再次处理");
                    startCountdown(order.getLeftTime(), R.string.returns_detail_refund_reject_lefttime_text);
                    mOperationButton1.setVisibility(View.GONE);
                    mOperationButton2.setVisibility(View.GONE);
                    mOperationButton3.setVisibility(View.VISIBLE);
                    break;
                // Statuses 76 and 77 share the same hints; only 77 on a non-isBaoxiao order also
                // gets the green withdraw-arbitration button.
                case 76:
                case 77:
                    mOperationsLayout.setVisibility(View.GONE);
                    mInfoLayout.setVisibility(View.GONE);
                    mHintText1.setText("星帆客服将在2个工作日内通过邮件、站内信、QQ或电话方式与交易双方进行情况核实");
                    mHintLayout1.setVisibility(View.VISIBLE);
                    mContent2.setText("如果一直未有处理反馈，可直接联系星帆网客服热线 400-1234567 咨询具体情况");
                    mContent2.setVisibility(View.VISIBLE);
                    if (orderStatus == 77) {
                        if (!order.isBaoxiao()) {
                            mContent4.setText("撤销仲裁");
                            mContent4.setTextColor(0xFFFFFFFF);
                            mContent4.setBackgroundResource(R.drawable.bg_btn_green);
                            mContent4.setOnClickListener(new ReturnsDetailTListener(this));
                            mContent4.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                // Status 79 shows the completion hint and, when arbitration has finished, its
                // blame and result, plus buttons for the order detail and the bill list.
                case 79://退款完成
                    mTitleView.setText("退款完成");
                    mOperationsLayout.setVisibility(View.GONE);
                    mHintLayout2.setVisibility(View.GONE);
                    mHintText1.setText("订单款项将退还到买家的支付账户，3-5天到账");
                    mHintLayout1.setVisibility(View.VISIBLE);
                    if (order.isArbitrateDone()) {
                        // 仲裁结束
                        mHint3Text1.setText(order.getArbitrateBlame());
                        mHint3Text2.setText(order.getArbitrateResult());
                        mHintLayout3.setVisibility(View.VISIBLE);
                    }
                    mInfoLayout.setVisibility(View.GONE);
                    mContent1.setVisibility(View.GONE);
                    mContent4.setText("查看订单详情");
                    mContent4.setOnClickListener(new ReturnsDetailOListenerB(this));
                    mContent4.setVisibility(View.VISIBLE);
                    mContent5.setText("查看收支明细");
                    mContent5.setOnClickListener(new ReturnsDetailPListenerB(this));
                    mContent5.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        } else if (applyType == 2) {  // 退货
            switch (orderStatus) {
                case 0://买家撤销
                    mTitleView.setText("买家撤销退货");
                    mOperationsLayout.setVisibility(View.GONE);
                    mInfoLayout.setVisibility(View.GONE);
                    mContent4.setText("跟进该订单");
                    mContent4.setOnClickListener(new ReturnsDetailOListenerC(this));
                    mContent4.setVisibility(View.VISIBLE);
                    break;
                // Status 71 keeps only button 3 in the bar and shows only the fourth address line,
                // relabelled for the return address, with its label and value.
                case 71:
                    mOperationButton1.setVisibility(View.GONE);
                    mOperationButton2.setVisibility(View.GONE);
                    mOperationButton3.setVisibility(View.VISIBLE);
                    mTitleItem1Button.setVisibility(View.GONE);
                    mTitleItem1Layout.setVisibility(View.VISIBLE);

                    mTitleItem1Hint1Label.setVisibility(View.GONE);
                    mTitleItem1Hint2Label.setVisibility(View.GONE);
                    mTitleItem1Hint3Label.setVisibility(View.GONE);
                    mTitleItem1Hint4Label.setText("退货地址:");

                    mTitleItem1Hint1.setVisibility(View.GONE);
                    mTitleItem1Hint2.setVisibility(View.GONE);
                    mTitleItem1Hint3.setVisibility(View.GONE);
                    mTitleItem1Hint4.setText(order.getRDeliveryAddress());
                    startCountdown(order.getLeftTime(), R.string.returns_detail_returns_reject_lefttime_text);
                    break;
                // Status 72 turns button 1 into receipt confirmation. Button 2 offers the 5-day
                // extension only if isLengthenTime is false, and the address block shows the
                // delivery address, the logistics company and the waybill number, plus a tracking
                // button.
                case 72://卖家确认收货
                    mOperationButton1.setVisibility(View.VISIBLE);
                    mOperationButton1.setText("确认收货");
                    mOperationButton1.setOnClickListener(new AgreeReturnType2Listener(this, order));
                    if (order.isLengthenTime()) {//是否已经延长了收货时间
                        mOperationButton2.setVisibility(View.GONE);
                    } else {
                        mOperationButton2.setVisibility(View.VISIBLE);
                        mOperationButton2.setText("延长收货时间");
                        mOperationButton2.setOnClickListener(new ReturnsDetailSListener(this));
                        mHintText1.setText("您可以延长5天收货时间");
                        mHintLayout1.setVisibility(View.VISIBLE);
                    }
                    mOperationButton3.setVisibility(View.VISIBLE);

                    mTitleItem1Layout.setVisibility(View.VISIBLE);
                    mTitleItem1Hint1.setText(order.getRDeliveryAddress());
                    mTitleItem1Hint2.setText(order.getLogisticsCompany());
                    mTitleItem1Hint3.setText(order.getLogisticsNumber());
                    mTitleItem1Hint4.setVisibility(View.GONE);
                    mTitleItem1Hint4Label.setVisibility(View.GONE);
                    mTitleItem1Button.setVisibility(View.VISIBLE);
                    mTitleItem1Button.setOnClickListener(new ReturnsDetailRListener(this));
                    startCountdown(order.getLeftTime(), R.string.returns_detail_returns_wait_confirm_lefttime_text);
                    break;
                case 76:
                case 77:
                    mOperationsLayout.setVisibility(View.GONE);
                    mInfoLayout.setVisibility(View.GONE);
                    mHintText1.setText("星帆客服将在2个工作日内通过邮件、站内信、QQ或电话方式与交易双方进行情况核实");
                    mHintLayout1.setVisibility(View.VISIBLE);
                    mContent2.setText("如果一直未有处理反馈，可直接联系星帆网客服热线 400-1234567 咨询具体情况");
                    mContent2.setVisibility(View.VISIBLE);
                    if (orderStatus == 77) {
                        if (!order.isBaoxiao()) {
                            mContent4.setText("撤销仲裁");
                            mContent4.setTextColor(0xFFFFFFFF);
                            mContent4.setBackgroundResource(R.drawable.bg_btn_green);
                            mContent4.setOnClickListener(new ReturnsDetailTListenerB(this));
                            mContent4.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                // Status 74 hides buttons 1 and 2, shows the hint line and starts the
                // return-reject countdown.
                case 74:
                    mHintLayout1.setVisibility(View.VISIBLE);
                    mOperationButton1.setVisibility(View.GONE);
                    mOperationButton2.setVisibility(View.GONE);
                    mHintText1.setText("如果买家继续申请退货,您需要再次处理退货");
                    startCountdown(order.getLeftTime(), R.string.returns_detail_returns_reject_lefttime_text);
                    break;
                // Status 79 differs from the refund branch in its title and in leaving mContent1
                // visible.
                case 79://退货完成
                    mTitleView.setText("退货完成，退款已退回到支付账户");
                    mOperationsLayout.setVisibility(View.GONE);
                    mHintText1.setText("订单款项将退还到买家的支付账户，3-5天到账");
                    mHintLayout1.setVisibility(View.VISIBLE);
                    if (order.isArbitrateDone()) {
                        //仲裁结束
                        mHint3Text1.setText(order.getArbitrateBlame());
                        mHint3Text2.setText(order.getArbitrateResult());
                        mHintLayout3.setVisibility(View.VISIBLE);
                    }
                    mInfoLayout.setVisibility(View.GONE);
                    mContent4.setText("查看订单详情");
                    mContent4.setOnClickListener(new ReturnsDetailOListenerD(this));
                    mContent4.setVisibility(View.VISIBLE);
                    mContent5.setText("查看收支明细");
                    mContent5.setOnClickListener(new ReturnsDetailPListenerC(this));
                    mContent5.setVisibility(View.VISIBLE);
                    break;
                case 70:
                    //倒计时
                    startCountdown(order.getLeftTime(), R.string.returns_detail_returns_apply_lefttime_text);
                    break;
                // Status 75 matches refund status 71 in layout, with wording for confirmed
                // receipt.
                case 75://已确认收货
                    mTitleView.setText("您已经确认收货，星帆处理中");
                    mHintLayout2.setVisibility(View.GONE);
                    mHintText1.setText("您已确认收货，星帆客服会在7个工作日内完成结算。");
                    mContent2.setText("如果长时间未有处理结果反馈，请联系星帆网客服：400-1234567。");
                    mHintLayout1.setVisibility(View.VISIBLE);
                    mOperationsLayout.setVisibility(View.GONE);
                    mInfoLayout.setVisibility(View.GONE);
                    mContent1.setVisibility(View.GONE);
                    mContent2.setVisibility(View.VISIBLE);
                    mContent4.setText("回到退货退款列表");
                    mContent4.setOnClickListener(new ReturnsDetailAListenerB(this));
                    mContent4.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    private void addBackButton() {
    }

    /**
     * Must run before any bindOrder call, because bindOrder uses certificateImages and
     * certificateAdapter, which are created here.
     */
    private void initListeners() {
        // 设置各个按钮点击事件
        mGoodsMoreButton.setOnClickListener(this);//商品
        mOrderDetailButton.setOnClickListener(this);//查看订单详情
        mResturnsLogButton.setOnClickListener(this);//退货退款申诉列表
        mCertificateButton.setOnClickListener(this);//退货退款申诉
        mImView.setOnClickListener(this);

        TopBarHelper topBar = getTopBarHelper();
        switch (applyType) {
            case 2:
                topBar.setTitleRes(R.string.returns_detail_title_return);
                break;
            case 3:
                topBar.setTitleRes(R.string.returns_detail_title_refund);
                break;
            default:
                break;
        }
        // Not cancelable, so the user cannot dismiss it while a submission is running;
        // submitRefundAction shows it.
        loadingDialog = CustomProgressDialog.create(this, "提交", "提交中...", false, false);
        loadingDialog.setCancelable(false);
        confirmDialog = new ConfirmDialog(this);
        certificateImages = new ArrayList<>();
        certificateAdapter = new ImageGridAdapter(this, certificateImages, null);
        mCertificateListImages.setAdapter(certificateAdapter);
        // Grid taps go to a handler built around this activity; certificateImages supplies the
        // image data.
        mCertificateListImages.setOnItemClickListener(new ReturnsDetailImageItemListener(this));
    }

    /**
     * 打开订单详情
     */
    final void openOrderDetail() {
        // This screen finishes after the order detail opens, so going back from there skips it.
        startActivity(OrderDetailActicity.newIntent(this, orderId, null, null));
        finish();
    }

    /**
     * 打开收支明细
     */
    final void openBillList() {
        startActivity(new Intent(this, BillListActivity.class));
    }

    /**
     * 打开仲裁
     */
    final void openArbitration() {
        Intent intent = new Intent(this, ReturnsArbitrationActivity.class);
        intent.putExtra("param_orderid", orderId);
        // Request code 5 makes onActivityResult reload the order after arbitration returns
        // RESULT_OK.
        startActivityForResult(intent, 5);
    }

    /**
     * 打开物流追踪
     */
    final void openTrackLogistics() {
        // Reads order.getOrderSn(), so it must be called only after an order has been set;
        // logistics_type is fixed at 2.
        Intent intent = new Intent(this, TrackLogisticsActivity.class);
        intent.putExtra("order_data", orderId);
        intent.putExtra("order_sn", order.getOrderSn());
        intent.putExtra("logistics_type", 2);
        startActivity(intent);
    }

    // ======== 操作按钮 ======== //

    /**
     * 确认延长收货时间
     */
    final void confirmDelayReceipt() {
        // The message tells the user the receipt time grows by 5 days and can be extended only
        // once.
        confirmDialog.setMessage("本次操作将延长收货时间5天,注意您只能延长收货时间1次");
        confirmDialog.setListener(new CancelReturnConfirmListener(this));
        confirmDialog.show();
    }

    /**
     * 确认撤销仲裁
     */
    final void confirmCancelArbitration() {
        // A new dialog is built on every call, unlike confirmDelayReceipt, which reuses the shared
        // confirmDialog.
        ConfirmDialog dialog = new ConfirmDialog(this, "确定撤销仲裁?");
        dialog.setTitle("撤销");
        dialog.setListener(new ConfirmReturnListener(this));
        dialog.show();
    }

    /**
     * 显示提交进度并发起撤销仲裁请求
     */
    final void submitRefundAction() {
        // The loading dialog is shown before the request goes out, and closing it is left to
        // ReturnRevokeCallback.
        loadingDialog.show();
        api.cancelArbitrate(orderId, new ReturnRevokeCallback(this));
    }

    /**
     * 拉取订单详情
     */
    final void loadOrder() {
        pageBuilder.showLoading();
        // infoId may be -1 when the launch Intent had none; it is passed through to ReturnsApi as
        // it is.
        api.applyReturn(orderId, infoId, new ReturnsDetailLoadCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK from request codes 1 to 7 reloads the order, so the screen shows the
        // server state after a child screen acts; other codes and cancelled results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    loadOrder();
                    break;
                case 2:
                    loadOrder();
                    break;
                case 3:
                    loadOrder();
                    break;
                case 4:
                    loadOrder();
                    break;
                case 5:
                    // 仲裁申请
                    loadOrder();
                    break;
                case 6:
                    loadOrder();
                    break;
                case 7:
                    // 填写申诉
                    loadOrder();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.returns_detail_order_detail_buttom:
                openOrderDetail();
                break;
            case R.id.returns_detail_im:
                // The progress dialog cannot be cancelled and is handed to ContactBuyerCallback
                // along with this activity.
                final ChatProgressDialog dialog = new ChatProgressDialog(this);
                dialog.setStyle(0);
                dialog.setCancelEnabled(false);
                dialog.setMessageText("连接客户中...");
                dialog.showDialog();

                // The buyer id is turned into a string by concatenating it with an empty string.
                loginApi.fetchUserInfo(order.getBuyerId() + "", ChatConstants.TARGET_TYPE,
                        new ContactBuyerCallback(this, dialog));

                break;
            case R.id.returns_detail_order_goods_more_button:
                final TextView moreButton = (TextView) v;
                // The tag is null when the order has at most one goods item, and then the click
                // does nothing.
                List<OrderGoodsDetail> lists = (List<OrderGoodsDetail>) moreButton.getTag();
                if (lists != null) {
                    final int childCount = mGoodsItemLayout.getChildCount();
                    // The button's current text tells whether the next click expands or collapses.
                    if ("展开更多商品".equals(moreButton.getText().toString())) {
                        //展开商品列表

                        if (childCount <= 1) {
                            for (OrderGoodsDetail goods : lists) {
                                addGoodsItem(goods);
                            }
                        } else {
                            for (int i = 1; i < childCount; i++) {
                                View goodsLayout = mGoodsItemLayout.getChildAt(i);
                                goodsLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        moreButton.setText("收起");
                    } else {
                        //收起商品

                        for (int i = childCount - 1; i >= 1; i--) {
                            View goodsLayout = mGoodsItemLayout.getChildAt(i);
                            goodsLayout.setVisibility(View.GONE);
                        }
                        moreButton.setText("展开更多商品");
                    }
                }
                break;

            case R.id.returns_detail_certificate_button://填写申诉

                Intent intentMsg = new Intent(this, ReturnsApplyMsgActivity.class);
                intentMsg.putExtra("orderid", orderId);
                // Request code 7 makes onActivityResult reload the order once the appeal form
                // returns RESULT_OK.
                startActivityForResult(intentMsg, 7);

                break;

            case R.id.returns_detail_log_button://退货退款申诉列表
                Intent intent = new Intent(this, ReturnsLogActivity.class);
                intent.putExtra("param_orderid", orderId);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page builder wraps the content layout, so loading and retry states are drawn around
        // the screen's own views.
        pageBuilder = new PageLayoutBuilder(this).build();
        setContentView(pageBuilder.createContentView(R.layout.activity_returns_detail));
        pageBuilder.setReloadListener(new ReturnsDetailRetryListener(this));
        // A missing extra reads as -1, and onCreate checks that value; infoId is not checked and
        // may stay -1.
        orderId = getIntent().getIntExtra("orderid", -1);
        infoId = getIntent().getIntExtra("infoId", -1);
        applyType = getIntent().getIntExtra("applyType", -1);
        loginApi = new ImUserApi(getApplicationContext());
        if (orderId == -1 || applyType == -1) {
            LogUtil.log(TAG, "启动参数错误 orderid=" + orderId + " applyType=" + applyType);
            finish();
        } else {
            addBackButton();
            initListeners();
            api = new ReturnsApi(this);
            loadOrder();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops the background countdown from writing to views after destroy,
        // and pending ReturnsApi requests are cancelled only if api was created.
        cancelTimer();
        if (api != null) {
            api.cancelAll();
        }
    }
}
