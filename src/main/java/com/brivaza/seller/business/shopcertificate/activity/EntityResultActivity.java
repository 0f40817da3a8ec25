/*
 * Displays a store's physical-shop certification read-only and lets the seller revoke it, or
 * reapply after a rejection. A ready certificate in the "certify_data" intent extra is rendered at
 * once by showResult. A "certify_status" extra instead triggers fetchStatus, which shows the
 * loading view and passes CertificateApi a callback built with this activity. showResult reads the
 * certificate field, so that field must be set before it runs, and it fills views that exist only
 * after onCreate has set the content view. The revoke path goes from the cancel button through
 * confirmCancel's dialog to cancelCertificate, which shows a shared wait dialog and calls
 * cancelAuth.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.ViewUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.basefunction.picture.activity.ImageBrowseActivity;
import com.brivaza.seller.business.shopcertificate.auth.CertificateApi;
import com.brivaza.seller.common.dialog.ConfirmDialog;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.model.shop.certificate.BaseCertificate;
import com.brivaza.seller.model.shop.certificate.EntityCertificate;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.umeng.analytics.PageAnalytics;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 实体店认证资料展示页面<br>
 * <p/>
 * <ol>
 * <li>会判断当前页面处于什么状态，如果是刚提交的认证还没获取数据，则会自动获取数据
 * <li>显示信息之前会先显示一个WaitView
 * </ol>
 */
@PageAnalytics
public class EntityResultActivity extends BaseActivity implements OnClickListener {

    /**
     * 状态视图
     */
    LoadingView2 statusView;

    /**
     * 要展示的认证资料
     */
    EntityCertificate certificate;

    /**
     * 用于在线获取认证状态的数据
     */
    EntityCertificate statusCertificate;

    /**
     * Progress dialog for the revoke request; cancelCertificate creates it on first use and reuses
     * it on later attempts.
     */
    CustomProgressDialog waitDialog;

    /**
     * Created in onCreate before loadFromIntent, because both the status fetch and the revoke
     * request go through it.
     */
    private CertificateApi certifyService;

    /**
     * 把对应ID的TextView改为指定的内容
     */
    private void setTextById(int id, CharSequence value) {
        // An id missing from the layout yields null, and the value is then dropped, so layouts
        // without a given field still work.
        TextView textView = (TextView) findViewById(id);
        if (textView != null) {
            textView.setText(value);
        }
    }

    /**
     * 把一列图片展示到指定的容器
     *
     * @param id        要增加图片列表的容器资源ID
     * @param uriList   图片列表，指定多个图片的URL地址
     */
    @SuppressLint("RtlHardcoded")
    private void showImageList(int id, ArrayList<String> uriList) {
        // A null or empty list adds nothing and leaves the container as the layout defines it.
        if (uriList == null || uriList.size() == 0) {
            return;
        }
        LinearLayout parentLayout = (LinearLayout) findViewById(id);

        int imageSize = DensityUtil2.dip2px(this, 80.0F);
        int padding = DensityUtil2.dip2px(this, 4.0F);

        // Rows are sized from the full screen width minus the container's own horizontal padding,
        // not from the container's measured width.
        int totalWidth = getResources().getDisplayMetrics().widthPixels - parentLayout.getPaddingLeft() - parentLayout.getPaddingRight();
        // Each image takes its size plus a margin on both sides. For example, if dip2px returns
        // 240 and 12 on a 1080-pixel screen with no container padding, one cell is 240 + 24 = 264
        // pixels, and 1080 / 264 gives 4 images per row.
        int countPerLine = totalWidth / (imageSize + padding * 2);

        LinearLayout lineLayout = null;
        LinearLayout.LayoutParams linePm = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams imagePm = new LinearLayout.LayoutParams(imageSize, imageSize);
        imagePm.bottomMargin = padding;
        imagePm.topMargin = padding;
        imagePm.leftMargin = padding;
        imagePm.rightMargin = padding;
        for (int i = 0; i < uriList.size(); i++) {
            // A new row starts whenever the index is a multiple of countPerLine. Index 0 always
            // qualifies, so lineLayout is set before the first image is added. With 4 per row,
            // indexes 0 and 4 start rows, and a sixth image lands second in row two.
            if (i % countPerLine == 0) {
                lineLayout = new LinearLayout(this);
                // Rows are right-aligned, and this is the reason the method suppresses the
                // RtlHardcoded lint check.
                lineLayout.setGravity(Gravity.RIGHT);
                parentLayout.addView(lineLayout, linePm);
            }

            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ScaleType.FIT_CENTER);
            lineLayout.addView(imageView, imagePm);

            // 加载图片并设传递图片列表，允许在单图预览中浏览所有图片
            ImageLoader2.displayImage(uriList.get(i), imageView);
            ImageBrowseActivity.setClickToBrowse(imageView, uriList, i);
        }
    }

    /**
     * 初始化页面基本控件和获取最新的认证状态
     */
    private void loadFromIntent() {
        // The full certificate takes priority; the status extra is read only when it is absent,
        // and with neither extra the page closes.
        Serializable serializable = getIntent().getSerializableExtra("certify_data");
        if (serializable != null) {
            // 直接展示页面
            certificate = (EntityCertificate) serializable;
            showResult();
        } else {
            // 获取认证数据
            serializable = getIntent().getSerializableExtra("certify_status");
            if (serializable != null) {
                this.statusCertificate = (EntityCertificate) serializable;
                fetchStatus();
            } else {
                finish();
            }
        }
    }

    /**
     * 获取目前的认证状态和显示认证资料
     */
    void fetchStatus() {
        // 显示等待框
        statusView.showLoading();
        // 请求网络
        certifyService.getEntityCertificate(new EntityResultCertificateCallback(this));
    }

    /**
     * 获取到认证状态之后展示到界面
     */
    void showResult() {
        // 隐藏等待框
        statusView.showContent();

        // 根据认证状态来设置显示不同的内容
        String titleText;
        // The click listener is attached whatever the status; the cases below decide whether the
        // button is shown.
        View cancelButton = findViewById(R.id.shop_certify_entitiy_result_cancel_button);
        cancelButton.setOnClickListener(this);
        // Each known status sets the title and reveals its own controls. An unknown status
        // finishes the activity and returns before the title or any field is filled.
        switch (certificate.getStatus()) {
            case BaseCertificate.STATUS_SUCCESS:
                // 已通过审核
                titleText = "已通过审核";
                cancelButton.setVisibility(View.VISIBLE);  //显示撤销按钮
                // For an approved certificate, the view that getNextSibling returns for the cancel
                // button is shown as well.
                View extraView = ViewUtil.getNextSibling(cancelButton);
                extraView.setVisibility(View.VISIBLE);
                break;

            case BaseCertificate.STATUS_FAIL:
                // 未通过审核
                titleText = "未通过审核";
                findViewById(R.id.shop_certify_entitiy_result_fail_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.shop_certify_entitiy_result_fail_button).setOnClickListener(this);
                TextView view = (TextView) findViewById(R.id.shop_certify_entitiy_result_fail_textview);
                // An empty reason hides the reason line instead of showing the bare prefix.
                if (certificate.getStatusDesc().length() > 0) {
                    view.setText("未通过原因：" + certificate.getStatusDesc());
                } else {
                    view.setVisibility(View.GONE);
                }
                break;

            case BaseCertificate.STATUS_AUDITING:
                // 待审核
                titleText = "认证审核中";
                cancelButton.setVisibility(View.VISIBLE);
                break;

            default:
                // 其它状态设置错误，直接关闭页面
                finish();
                return;
        }
        disablePermanentMenuKey();
        getTopBarHelper().setTitle(titleText);

        // 设置认证资料
        setTextById(R.id.shop_certify_entitiy_result_address_textview, certificate.getEntAdrress());
        setTextById(R.id.shop_certify_entitiy_result_entname_textview, certificate.getEntName());
        setTextById(R.id.shop_certify_entitiy_result_entno_textview, certificate.getEntNo());
        setTextById(R.id.shop_certify_entitiy_result_owner_textview, certificate.getEntOwner());
        setTextById(R.id.shop_certify_entitiy_result_tel_textview, certificate.getTel());
        // 营业执照过期时间
        String expiryTime = "";
        // Long-term validity takes precedence. Otherwise both start and end times must be positive
        // to show a range, and in every other case the field is set to an empty string.
        if (certificate.isLongTime()) {
            expiryTime = "长期";
        } else if (certificate.getStartTime() > 0 && certificate.getEndTime() > 0) {
            expiryTime = certificate.getStartDate() + " 到 " + certificate.getEndDate();
        }
        setTextById(R.id.shop_certify_entitiy_result_expiretime_textview, expiryTime);

        setTextById(R.id.shop_certify_entitiy_result_size_textview, certificate.getEntSize() + "平方米");
        // Appending an empty string turns the value into a String for setTextById.
        setTextById(R.id.shop_certify_entitiy_result_usetype_textview, certificate.getUseTypeName() + "");
        // 申请提交时间
        if (certificate.getApplyTime() > 0) {
            setTextById(R.id.shop_certify_entitiy_result_applytime_textview, certificate.getApplyTimeString());
        }

        // 添加图片
        showImageList(R.id.shop_certify_entitiy_result_vpics_layout, certificate.getVoucherImages());
        showImageList(R.id.shop_certify_entitiy_result_spics_layout, certificate.getStoreImages());

        // 添加其它的市场信息
        if (certificate.isOtherMarket()) {
            findViewById(R.id.shop_certify_entitiy_result_othermarket_layout).setVisibility(View.VISIBLE);
            setTextById(R.id.shop_certify_entitiy_result_marketname_textview, certificate.getMarketName());
            setTextById(R.id.shop_certify_entitiy_result_floorname_textview, certificate.getFloorName());
            ImageView imageView = (ImageView) findViewById(R.id.shop_certify_entitiy_result_mpic_imageview);
            ImageLoader2.displayImage(certificate.getMarketImage(), imageView);
            // 加载图片并设置点击事件以便浏览大图
            ImageBrowseActivity.setClickToBrowse(imageView, certificate.getMarketImage());
        }
    }

    /**
     * 提示确认并显示确认对话框
     */
    private void confirmCancel() {
        String msg = "您确定要撤销认证吗？";
        // Revoking an approved certificate shows a longer message, warning of the three-month wait
        // before the seller can reapply.
        if (certificate.isStatusSuccess()) {
            msg = "撤销认证后，三个月内不得再次申请该认证。您确定要撤销认证吗？";
        }

        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle(null);
        dialog.setMessage(msg);
        dialog.setConfirmText("撤销认证");
        // Handling of the confirmed choice lives in this listener, which is built with this
        // activity.
        dialog.setListener(new EntityResultSelectionListener(this));

        dialog.show();
    }

    /**
     * Sends the revoke request, showing the wait dialog first; the result goes to a callback built
     * with this activity. The first argument to cancelAuth is passed as the fixed value 1.
     */
    void cancelCertificate() {
        // 显示等待框
        if (waitDialog == null) {
            waitDialog = CustomProgressDialog.create(this, "", getString(R.string.general_wait));
        }

        waitDialog.show();

        // 请求网络取消审核
        certifyService.cancelAuth(1, new EntityResultRevokeCallback(this));
    }

    @Override
    public void onClick(View view) {
        // showResult gives this listener only to the fail button and the cancel button, so any
        // other click that arrives here comes from the cancel button.
        if (view.getId() == R.id.shop_certify_entitiy_result_fail_button) {
            // 重新认证
            Intent intent = new Intent(this, EntityApplyActivity.class);
            // The owner's name is passed to the apply page as "param_realname", and this page
            // finishes, so back navigation does not return to the rejected result.
            intent.putExtra("param_realname", certificate.getEntOwner());
            startActivity(intent);
            finish();
        } else {
            confirmCancel();
        }
    }

    /**
     * The status view is built before setContentView because it wraps the page layout.
     * loadFromIntent runs last so the result views can already be found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBarHelper().setTitle("认证资料");
        certifyService = new CertificateApi(this);
        statusView = new PageLayoutBuilder(this).build();
        // 添加重新加载监听器
        statusView.setReloadListener(new EntityResultReloadListener(this));
        setContentView(statusView.createContentView(R.layout.activity_shop_certify_entity_result));
        loadFromIntent();
    }

}
