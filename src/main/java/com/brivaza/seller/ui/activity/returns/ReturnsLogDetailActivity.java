/*
 * Shows one returns log entry: the refund or return amounts and reason, the buyer's or seller's
 * evidence remark and images, and the returned goods with their specs. onCreate reads the "logsid"
 * extra and closes at once if it is not positive. Otherwise it wraps the layout in a PageLayout,
 * wires the goods-expand button and the evidence image grid, then calls addLeftBackButton, which
 * shows the loading state and requests the detail by logId. showLogDetail fills the views from a
 * ReturnsLogDetail, adds only the first goods item, and stores the rest as a tag on the more
 * button. toggleMoreGoods later uses that tag to add, hide or show again the extra items.
 */
package com.brivaza.seller.ui.activity.returns;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.lib.inject.ViewInject;
import com.brivaza.lib.util.KeyboardUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.api.ReturnsApi;
import com.brivaza.seller.model.returns.ReturnsLogDetail;
import com.brivaza.seller.model.returns.ReturnsOrder.ReturnsGoods;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.view.deal.SpecInfoView;
import com.brivaza.sellerbuyer.ui.PageLayout;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.brivaza.sellerbuyer.util.RoundedCornerTransform;

import java.util.ArrayList;
import java.util.List;

public class ReturnsLogDetailActivity extends BaseActivity {
    @ViewInject(id = R.id.returns_detail_order_goods_layout)
    View mGoodsLayout;

    @ViewInject(id = R.id.returns_detail_order_goods)
    TextView mGoodsNumView;
    @ViewInject(id = R.id.returns_detail_goods_amount)
    private TextView mGoodsAmountText;
    @ViewInject(id = R.id.returns_detail_order_goods_more_button)
    TextView mGoodsMoreButton;

    @ViewInject(id = R.id.returns_detail_reason_label)
    TextView mReasonLabelText;
    @ViewInject(id = R.id.returns_detail_reason)
    TextView mReasonText;

    @ViewInject(id = R.id.returns_detail_return_amount)
    TextView mReturnAmountText;
    @ViewInject(id = R.id.returns_detail_shippingfee_amount)
    TextView mShippingfeeAmountText;

    @ViewInject(id = R.id.returns_detail_certificate_remark_label)
    TextView mCertificateRemarkLabel;
    @ViewInject(id = R.id.returns_detail_certificate_remark_content)
    TextView mCertificateRemarkView;

    @ViewInject(id = R.id.returns_detail_remark)
    TextView mRemarkText;

    @ViewInject(id = R.id.returns_detail_order_goods_item_layout)
    ViewGroup mGoodsItemLayout;
    @ViewInject(id = R.id.returns_detail_certificate_images_layout)
    View mCertificateImagesLayout;
    @ViewInject(id = R.id.returns_detail_certificate_remark_layout)
    View mCertificateRemarkLayout;
    @ViewInject(id = R.id.returns_detail_order_reason_layout)
    View mReasonLayout;

    @ViewInject(id = R.id.returns_detail_certificate_list_images)
    private GridView mCertificateImagesView;

    PageLayout addressLoader;

    private ReturnsApi returnsService;

    /**退货记录详情的对象**/
    ReturnsLogDetail logDetail;

    private int logId;

    /**
     * certificateImages中凭证图片
     * imageAdapter中的图片适配器
     */
    List<String> certificateImages;
    /**
     * Built over certificateImages by reference, so showLogDetail refills that list and notifies
     * this adapter instead of creating a new one.
     */
    ImageGridAdapter imageAdapter;

    /***
     * 初始化界面、数据加载
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 从上个页面拿到的记录id，无效时直接关闭
        logId = getIntent().getIntExtra(
                "logsid", -1);
        // Ids that are not positive, including the -1 default for a missing extra, finish the
        // activity before any view or ReturnsApi is set up. For that reason onDestroy must handle
        // a null returnsService.
        if (logId <= 0) {
            finish();
            return;
        }
        getTopBar().setTitle("退货退款信息");

        addressLoader = new PageLayoutBuilder(this).build();
        View view = addressLoader.inflate(R.layout.activity_returns_log_detail);
        setContentView(view);
        addressLoader.setPageCallback(new DetailTitleCallback(this));

        returnsService = new ReturnsApi(this);

        mGoodsMoreButton.setOnClickListener(new GoodsMoreClickListener(this));

        certificateImages = new ArrayList<String>();
        imageAdapter = new ImageGridAdapter(this, certificateImages);
        mCertificateImagesView.setAdapter(imageAdapter);
        mCertificateImagesView
                .setOnItemClickListener(new CertificateImageClickListener(this));

        // The detail request starts only after the adapter and both listeners are in place.
        addLeftBackButton();
    }

    /***
     * 加载退货记录详情
     */
    final void addLeftBackButton() {
        // Puts the page into its loading state before asking ReturnsApi for the detail of logId.
        addressLoader.showLoading();
        returnsService.loadLogDetail(logId, new ReturnsLogDetailCallback(this));
    }

    /**
     * 展开或收起其余商品
     */
    static void toggleMoreGoods(ReturnsLogDetailActivity activity, View view) {
        TextView moreButton = (TextView) view;
        @SuppressWarnings("unchecked")
        List<ReturnsGoods> moreGoods = (List<ReturnsGoods>) moreButton.getTag();
        // The tag holds the goodsList.subList(1, size) set by showLogDetail. A null tag, meaning
        // zero or one goods, makes the click do nothing.
        if (moreGoods != null) {
            int childCount = activity.mGoodsItemLayout.getChildCount();
            // The button text holds the state: any text other than "展开更多商品" means the list is
            // expanded. In that case every child from the last down to index 1 is hidden, only the
            // first goods item stays, and the text is reset.
            if (!"展开更多商品".equals(moreButton.getText().toString())) {
                for (int i = childCount - 1; i > 0; i--) {
                    activity.mGoodsItemLayout.getChildAt(i).setVisibility(View.GONE);
                }
                moreButton.setText("展开更多商品");
                return;
            }
            // showLogDetail always adds the first goods item as child 0, so childCount <= 1 means
            // the extra items were never added. For example, with 4 goods the first expand adds 3
            // views, making childCount 4, and later expands only make children 1 to 3 visible
            // again.
            if (childCount <= 1) {
                // 首次展开时才添加其余商品
                for (ReturnsGoods goods : moreGoods) {
                    activity.addGoodsItem(goods);
                }
            } else {
                for (int i = 1; i < childCount; i++) {
                    activity.mGoodsItemLayout.getChildAt(i).setVisibility(View.VISIBLE);
                }
            }
            moreButton.setText("收起");
        }
    }

    /**
     * 显示退货记录详情
     */
    static void showLogDetail(ReturnsLogDetailActivity activity, ReturnsLogDetail detail) {
        // An entry that is neither a refund nor a return hides the reason block and leaves the
        // amount, reason and remark texts unset.
        if (!detail.isTypeRefund() && !detail.isTypeReturns()) {
            activity.mReasonLayout.setVisibility(View.GONE);
        } else {
            activity.mReturnAmountText.setText(activity.getString(R.string.returns_detail_amount_text,
                    detail.getReturnAmount()));
            activity.mShippingfeeAmountText.setText(activity.getString(R.string.order_manage_price_freight0,
                    detail.getShippingFee()));
            activity.mReasonLabelText.setText(detail.isTypeReturns() ? "退货原因" : "退款原因");
            activity.mReasonText.setText(detail.getReturnReason());
            activity.mRemarkText.setText(detail.getReturnRemark());
        }
        String certificateRemark = detail.getCertificateRemark();
        List<String> certificateImage = detail.getCertificateImage();
        // A null or empty remark hides the remark block. Otherwise the label shows whether the
        // buyer or the seller wrote it.
        if (TextUtils.isEmpty(certificateRemark)) {
            activity.mCertificateRemarkLayout.setVisibility(View.GONE);
        } else {
            activity.mCertificateRemarkView.setText(certificateRemark);
            activity.mCertificateRemarkLabel.setText(detail.isBuyerCertificate() ? "买家留言" : "卖家留言");
        }
        // getCertificateImage() must not return null, since isEmpty() is called on it directly. An
        // empty list hides the image grid.
        if (certificateImage.isEmpty()) {
            activity.mCertificateImagesLayout.setVisibility(View.GONE);
        } else {
            // Clearing and then adding keeps the same list instance that imageAdapter was built
            // with.
            activity.certificateImages.clear();
            activity.certificateImages.addAll(certificateImage);
            activity.imageAdapter.notifyDataSetChanged();
        }
        List<ReturnsGoods> goodsList = detail.getGoodsList();
        // Each call resets the button's text, tag and visibility and removes all goods views, so a
        // repeated call starts from the collapsed state instead of keeping items from the previous
        // detail.
        activity.mGoodsMoreButton.setText("展开更多商品");
        activity.mGoodsMoreButton.setTag(null);
        activity.mGoodsMoreButton.setVisibility(View.VISIBLE);
        activity.mGoodsItemLayout.removeAllViews();
        int totalCount;
        if (goodsList != null && goodsList.size() != 0) {
            int size = goodsList.size();
            // With one item there is nothing to expand, so the button is hidden and its tag stays
            // null.
            if (size == 1) {
                activity.mGoodsMoreButton.setVisibility(View.GONE);
            } else {
                // subList is a view over goodsList, not a copy, and holds items 1 to size-1. For
                // example, a list of 4 gives 3 tagged items.
                activity.mGoodsMoreButton.setTag(goodsList.subList(1, size));
            }
            activity.addGoodsItem(goodsList.get(0));
            activity.mGoodsLayout.setVisibility(View.VISIBLE);
            totalCount = 0;
            // The count sums getTotalCount over all goods, not only the first one shown. For
            // example, items of 2, 3 and 5 pieces give "共10件".
            for (int i = 0; i < size; i++) {
                totalCount += goodsList.get(i).getTotalCount();
            }
        } else {
            activity.mGoodsLayout.setVisibility(View.GONE);
            // With no goods the goods block is hidden, but the header text is still set and shows
            // a count of 0.
            totalCount = 0;
        }
        activity.mGoodsNumView.setText(String.format("所退商品(共%d件)", totalCount));
    }

    /**
     * 释放网络资源
     */
    @Override
    protected void onDestroy() {
        // returnsService stays null when onCreate returned early on a bad logId.
        if (returnsService != null) {
            returnsService.release();
        }
        super.onDestroy();
    }

    /***
     * 添加一个商品条目
     */
    private void addGoodsItem(ReturnsGoods goods) {
        // Each call appends one new view to mGoodsItemLayout, and toggleMoreGoods relies on that
        // child order, with the first item added by showLogDetail at index 0.
        View goodsView = getLayoutInflater().inflate(
                R.layout.activity_returns_detail_goods_item, null);
        ImageView imageView = (ImageView) goodsView
                .findViewById(R.id.returns_detail_goods_item_image);
        // The 4dp corner radius is converted to pixels before it is applied to the goods image.
        RoundedCornerTransform roundedCornerTransform = new RoundedCornerTransform(
                KeyboardUtil.dip2px(this, 4.0F));
        ImageLoader2.display(goods.getGoodsImage(), imageView,
                roundedCornerTransform);
        ((TextView) goodsView.findViewById(R.id.returns_detail_goods_item_goodsName))
                .setText(goods.getGoodsName());
        ((TextView) goodsView.findViewById(R.id.returns_detail_goods_item_totalPrice))
                .setText(getString(R.string.returns_detail_amount_text,
                        goods.getTotalPrice()));

        ((TextView) goodsView.findViewById(R.id.returns_detail_goods_item_goodsNumber))
                .setText("货号:" + goods.getGoodsNumber());
        ((TextView) goodsView.findViewById(R.id.returns_detail_goods_item_goodsCount))
                .setText(String.format("%s件商品,%s色,%s码",
                        goods.getTotalCount(), goods.getColorCount(),
                        goods.getSizeCount()));
        // Each spec entry becomes a SpecInfoView showing the color, the size and the quantity with
        // "件" appended; for example, quantity 3 shows "3件". A null or empty spec list adds no
        // views.
        List<ReturnsGoods.SpecInfo> specInfos = goods.getSpecInfo();
        if (specInfos != null && specInfos.size() > 0) {
            ViewGroup specLayout = (ViewGroup) goodsView
                    .findViewById(R.id.returns_detail_goods_item_specinfo_layout);
            SpecInfoView infoView;
            ReturnsGoods.SpecInfo specInfo;
            int spectInfoSize = specInfos.size();
            for (int i = 0; i < spectInfoSize; i++) {
                specInfo = specInfos.get(i);
                infoView = new SpecInfoView(this);
                infoView.setSpec(specInfo.getColor(), specInfo.getSize(),
                        new StringBuilder(String.valueOf(specInfo.getQuantity()))
                                .append("件").toString());
                specLayout.addView(infoView);
            }
        }
        // The goods view is attached only after all its fields and spec rows are filled.
        mGoodsItemLayout.addView(goodsView);
    }


}
