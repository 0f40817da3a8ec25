/*
 * Shows one return or refund log entry: amounts and reason, a buyer or seller note with images,
 * and the returned goods. onCreate finishes at once when the logsid extra is missing or not
 * positive. Otherwise it builds the loading wrapper, sets up the image grid and the more-goods
 * button, then requests the detail. bindDetail fills the views and calls bindGoods, which builds
 * only the first goods row and keeps the rest in the more button's tag. toggleGoodsMore uses that
 * tag and the button's text as its state.
 */
package com.brivaza.seller.business.returns.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.framework.annotation.ViewInject;
import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.dealmanager.view.SpecChildView;
import com.brivaza.seller.business.returns.adapter.ImageGridAdapter;
import com.brivaza.seller.business.returns.api.ReturnsApi;
import com.brivaza.seller.model.returns.ReturnsLogDetail;
import com.brivaza.seller.model.dealmanage.OrderGoodsDetail;
import com.brivaza.seller.model.dealmanage.SpecInfo;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.brivaza.sellerbuyer.util.ScaledImageListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 退货退款详情.
 */
public class ReturnsLogDetailActivity extends BaseActivity {

    // 退款金额栏
    @ViewInject(resId = R.id.returns_detail_return_amount)
    private TextView mReturnAmountText;
    @ViewInject(resId = R.id.returns_detail_shippingfee_amount)
    private TextView mShippingfeeAmountText;

    // 商品栏
    @ViewInject(resId = R.id.returns_detail_order_goods)
    private TextView mGoodsNumView;
    @ViewInject(resId = R.id.returns_detail_goods_amount)
    private TextView mGoodsAmountText;
    @ViewInject(resId = R.id.returns_detail_order_goods_more_button)
    private TextView mGoodsMoreButton;
    @ViewInject(resId = R.id.returns_detail_order_goods_layout)
    private View mGoodsLayout;
    @ViewInject(resId = R.id.returns_detail_order_goods_item_layout)
    private ViewGroup mGoodsItemLayout;

    // 退款原因栏
    @ViewInject(resId = R.id.returns_detail_reason_label)
    private TextView mReasonLabelText;
    @ViewInject(resId = R.id.returns_detail_order_reason_layout)
    private View mReasonLayout;
    @ViewInject(resId = R.id.returns_detail_reason)
    private TextView mReasonText;
    @ViewInject(resId = R.id.returns_detail_remark)
    private TextView mRemarkText;

    // 证书
    @ViewInject(resId = R.id.returns_detail_certificate_remark_label)
    private TextView mCertificateRemarkLabel;
    @ViewInject(resId = R.id.returns_detail_certificate_remark_layout)
    private View mCertificateRemarkLayout;
    @ViewInject(resId = R.id.returns_detail_certificate_remark_content)
    private TextView mCertificateRemarkView;
    @ViewInject(resId = R.id.returns_detail_certificate_images_layout)
    private View mCertificateImagesLayout;
    @ViewInject(resId = R.id.returns_detail_certificate_list_images)
    private GridView mCertificateImagesView;
    private int logsId;
    private ReturnsApi returnsManager;
    LoadingView2 pageState;
    ReturnsLogDetail detail;
    ImageGridAdapter certificateAdapter;
    /**
     * certificateAdapter wraps this same list, so bindDetail refills it in place instead of
     * replacing it.
     */
    List<String> certificateImages;

    /**
     * Static forwarder. The view must be the more button, whose tag and text carry the expand
     * state.
     */
    static void toggleGoodsMore(ReturnsLogDetailActivity activity, View view) {
        activity.toggleGoodsMore(view);
    }

    /** 显示退款信息.
     * @param detail 退款明细*/
    void bindDetail(ReturnsLogDetail detail) {
        // 退货、退款
        if (detail.isTypeRefund() || detail.isTypeReturns()) {
            // Amount, shipping fee and reason are filled only for refund or return types. For any
            // other type the reason section is hidden and the amount views are not touched.
            mReturnAmountText.setText(getString(R.string.returns_detail_amount_text,
                detail.getReturnAmount()));
            // 运费
            mShippingfeeAmountText.setText(getString(R.string.order_manage_price_freight0,
                detail.getShippingFee()));
            mReasonLabelText.setText(detail.isTypeReturns() ? "退货原因" : "退款原因");
            mReasonText.setText(detail.getReturnReason());
            mRemarkText.setText(detail.getReturnRemark());
        } else {
            mReasonLayout.setVisibility(View.GONE);
        }
        String certificateRemark = detail.getCertificateRemark();
        List<String> certificateImages = detail.getCertificateImage();
        // An empty or null note hides the note section. Otherwise the label names the writer,
        // buyer or seller.
        if (TextUtils.isEmpty(certificateRemark)) {
            mCertificateRemarkLayout.setVisibility(View.GONE); // 隐藏留言
        } else {
            mCertificateRemarkView.setText(certificateRemark);
            mCertificateRemarkLabel.setText(detail.isBuyerCertificate() ? "买家留言"
                    : "卖家留言");
        }
        // Clears the list first so that a repeated bind does not keep old images, then copies the
        // new images into the adapter's list.
        if (certificateImages.isEmpty()) {
            mCertificateImagesLayout.setVisibility(View.GONE); // 隐藏图片
        } else {
            this.certificateImages.clear();
            this.certificateImages.addAll(certificateImages);
            certificateAdapter.notifyDataSetChanged();
        }
        // 商品信息
        int goodsCount = bindGoods(detail);
        mGoodsNumView.setText(String.format("所退商品(共%d件)", goodsCount));
    }

    private void addGoodsItem(OrderGoodsDetail goods){
        View itemView = getLayoutInflater().inflate(
            R.layout.activity_returns_detail_goods_item, null);
        ImageView goodsImageView = (ImageView) itemView.findViewById(R.id.returns_detail_goods_item_image);
        ImageLoader2.displayImage(goods.getGoodsImage(), goodsImageView,
                new ScaledImageListener(DensityUtil2.dip2px(this, 4.0F)));
        ((TextView)itemView.findViewById(R.id.returns_detail_goods_item_goodsName)).setText(goods.getGoodsName());
        ((TextView)itemView.findViewById(R.id.returns_detail_goods_item_totalPrice)).setText(getString(R.string.returns_detail_amount_text,
            goods.getTotalPrice()));
        ((TextView)itemView.findViewById(R.id.returns_detail_goods_item_goodsNumber)).setText("货号:"+goods.getGoodsNumber());
        ((TextView)itemView.findViewById(R.id.returns_detail_goods_item_goodsCount)).setText(String.format("%s件商品,%s色,%s码", goods.getTotalCount(),goods.getColorCount(),goods.getSizeCount()));
        //颜色规格
        List<SpecInfo> specInfos = goods.getSpecInfo();
        //规格数据
        if (null != specInfos && specInfos.size() > 0) {
            ViewGroup specFrameLayout = (ViewGroup) itemView.findViewById(R.id.returns_detail_goods_item_specinfo_layout);
            int specCount = specInfos.size();
            SpecInfo specInfo = null;
            SpecChildView specChildView = null;
            for (int j = 0; j < specCount; j++) {
                specInfo = specInfos.get(j);
                specChildView = new SpecChildView(this);
                specChildView.bind(specInfo.getColor(), specInfo.getSize(),
                        specInfo.getQuantity() + "件");
                specFrameLayout.addView(specChildView);
            }
        }
        mGoodsItemLayout.addView(itemView);
    }

    /** 显示商品信息.
     * @param detail 退款明细
     * @return 商品数量合计*/
    private int bindGoods(ReturnsLogDetail detail) {
        // 商品合计数量
        int goodsCount = 0;
        List<OrderGoodsDetail> goodsList = detail.getGoodsList();
        mGoodsMoreButton.setText("展开更多商品"); // 恢复默认文字
        //清理可能存在的tag(两点)
        mGoodsMoreButton.setTag(null);
        // 默认显示按钮
        mGoodsMoreButton.setVisibility(View.VISIBLE);
        // 移除可能的商品明细.
        mGoodsItemLayout.removeAllViews();
        boolean isNotEmty = ((null == goodsList) || goodsList.size() == 0) ? false
                : true;
        if (isNotEmty) {
            int len = goodsList.size();
            if (len == 1) {
                mGoodsMoreButton.setVisibility(View.GONE);
            } else {
                // 保存多余的商品在两点的tag里
                mGoodsMoreButton.setTag(goodsList.subList(1, len));
            }
            // 显示第一个.
            addGoodsItem(goodsList.get(0));
            mGoodsLayout.setVisibility(View.VISIBLE);
            // 合计goods数量
            for (int i = 0; i < len; i++) {
                goodsCount += goodsList.get(i).getTotalCount();
            }
        } else {
            mGoodsLayout.setVisibility(View.GONE);
            goodsCount = 0;
        }
        return goodsCount;
    }

    /** 展开商品明细. */
    void toggleGoodsMore(View view) {
        TextView moreButton = (TextView) view;
        @SuppressWarnings("unchecked")
        List<OrderGoodsDetail> moreGoodsList = (List<OrderGoodsDetail>) moreButton
            .getTag();
        if (moreGoodsList != null) {
            int childCount = mGoodsItemLayout.getChildCount();
            String moreText = moreButton.getText().toString();
            if ("展开更多商品".equals(moreText)) {
                if (childCount <= 1) {
                    // 没有展开过，就把全部明细添加到容器里.
                    for (OrderGoodsDetail goods : moreGoodsList) {
                        addGoodsItem(goods);
                    }
                } else {
                    // 显示第一个之外的商品
                    for (int i = 1; i < childCount; i++) {
                        mGoodsItemLayout.getChildAt(i).setVisibility(View.VISIBLE);
                    }
                }
                moreButton.setText("收起");
            } else { // 收起
                // 隐藏第一个之外的商品
                for (int i = childCount - 1; i >= 1; i--) {
                    mGoodsItemLayout.getChildAt(i).setVisibility(View.GONE);
                }
                moreButton.setText("展开更多商品");
            }
        }
    }

    /**
     * Static forwarder to bindDetail with the activity passed in.
     */
    static void bindDetail(ReturnsLogDetailActivity activity, ReturnsLogDetail detail) {
        activity.bindDetail(detail);
    }

    /** 界面初始化. */
    private void initListeners(){
        mGoodsMoreButton.setOnClickListener(new LogDetailClickListener(this));
        this.certificateImages = new ArrayList<String>();
        this.certificateAdapter = new ImageGridAdapter(this, certificateImages, null);
        mCertificateImagesView.setAdapter(certificateAdapter);
        mCertificateImagesView.setOnItemClickListener(new LogDetailImageItemListener(this));
    }

    /** 获取协商记录详情. */
    final void loadDetail() {
        pageState.showLoading();
        returnsManager.getReturnLogDetail(logsId, new ReturnsLogDetailCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logsId = getIntent().getIntExtra("logsid", -1);
        // A missing extra gives -1, so the activity finishes without a layout and without creating
        // returnsManager.
        if(logsId <= 0) {
            finish();
        } else {
            getTopBarHelper().setTitle("退货退款信息");
            pageState = new PageLayoutBuilder(this).build();
            setContentView(pageState.createContentView(R.layout.activity_returns_log_detail));
            pageState.setReloadListener(new LogDetailRetryListener(this));
            returnsManager = new ReturnsApi(this);
            initListeners();
            loadDetail();
        }
    }

    @Override
    protected void onDestroy() {
        // returnsManager is null when onCreate finished early.
        if (returnsManager != null) {
            returnsManager.cancelAll();// 取消请求任务
        }
        super.onDestroy();
    }

}
