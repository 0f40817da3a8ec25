/*
 * Shows a submitted entity certificate with its review status. From there the seller can resubmit
 * a rejected certificate or revoke one that is under review or approved. onCreate takes one of two
 * entry paths. A full EntityCertificate in the intent is shown at once through showResult. A
 * status-only extra calls addLeftBackButton instead, which puts statusPage into its loading state
 * and asks certificateService for the certificate, with ApplySubmitCallback receiving the reply.
 * Clicks on the buttons wired in showResult reach onClick, which either opens EntityApplyActivity
 * or shows a confirm dialog whose listener holds this activity. revokeCertificate shows
 * loadingDialog and sends the cancel request.
 */
package com.brivaza.seller.ui.activity.shopmanager.certificate;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.lib.util.KeyboardUtil;
import com.brivaza.lib.util.ViewUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.api.CertificateUploader;
import com.brivaza.seller.model.shop.certificate.EntityCertificate;
import com.brivaza.seller.ui.dialog.ConfirmDialog;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.ImageBrowseActivity;
import com.brivaza.sellerbuyer.ui.PageLayout;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.umeng.analytics.PageAnalytics;

import java.io.Serializable;
import java.util.ArrayList;

@PageAnalytics
public class EntityResultActivity extends BaseActivity implements OnClickListener {
    /**
     * Wraps the inflated layout so the screen can switch between a loading view and the content;
     * onCreate sets it before any other method here uses it.
     */
    PageLayout statusPage;
    CertificateUploader certificateService;
    LoadingDialog loadingDialog;
    EntityCertificate statusCertificate;
    /**
     * Certificate being displayed, taken from the "certify_data" extra in onCreate. showResult and
     * onClick both read it, so it must be set before either runs.
     */
    EntityCertificate certificate;

    /**
     * Sets the text only when the id resolves to a view in the current layout, so an id missing
     * from the layout is skipped instead of throwing.
     */
    private void setTextById(int id, CharSequence text) {
        TextView textView = (TextView) findViewById(id);
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * Lays the thumbnails out in right-aligned rows inside the container with the given id, as
     * many per row as fit its inner width. For example, if the 80 and 4 values convert to 240 and
     * 12 pixels and the inner width is 1080, each slot takes 240 + 2 × 12 = 264 pixels. That gives
     * 1080 / 264 = 4 per row: images 0–3 fill the first row and image 4 starts a second. A null or
     * empty list leaves the container untouched.
     */
    @SuppressLint("RtlHardcoded")
    private void showImages(int viewId, ArrayList<String> images) {
        if (images == null || images.size() == 0) {
            return;
        }
        LinearLayout container = (LinearLayout) findViewById(viewId);

        final int size = KeyboardUtil.dpToPx(this, 80.0F);
        final int margin = KeyboardUtil.dpToPx(this, 4.0F);
        // Uses the full screen width minus the container's own padding as the space one row can
        // fill.
        final int scrWidth = getResources().getDisplayMetrics().widthPixels
                - container.getPaddingLeft() - container.getPaddingRight();
        final int perLine = scrWidth / (size + 2 * margin);

        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(size, size);
        // All four margins are equal, so every thumbnail occupies size + 2 × margin across, the
        // figure the per-row count divides by.
        itemParams.bottomMargin = itemParams.topMargin = itemParams.leftMargin = itemParams.rightMargin = margin;

        LinearLayout row = null;
        for (int i = 0; i < images.size(); i++) {
            // A new row starts at every multiple of perLine, index 0 included, so row is set
            // before the first addView.
            if ((i % perLine == 0)) {
                row = new LinearLayout(this);
                row.setGravity(Gravity.RIGHT);
                container.addView(row, rowParams);
            }
            ImageView iv = new ImageView(this);
            iv.setScaleType(ScaleType.FIT_CENTER);
            row.addView(iv, itemParams);
            ImageLoader2.display(images.get(i), iv);
            ImageBrowseActivity.bindImages(iv, images, i); // 图片浏览
        }
    }

    // 撤销认证
    static void revokeCertificate(EntityResultActivity activity) {
        // The loading dialog is created on first use and reused by later revocations.
        if (activity.loadingDialog == null) {
            activity.loadingDialog = LoadingDialog.newInstance(activity, "", activity.getString(R.string.general_wait));
        }
        activity.loadingDialog.show();
        // The dialog is shown before the request is sent, so the wait is covered from the start;
        // the reply goes to EntityCancelCallback, which holds this activity.
        activity.certificateService.cancelCertificate(1, new EntityCancelCallback(activity));
    }

    /**
     * Puts statusPage into its loading view and requests the entity certificate, with
     * ApplySubmitCallback receiving the result. certificateService must already exist, and
     * onCreate creates it before calling this.
     */
    final void addLeftBackButton() {
        statusPage.showLoading();
        certificateService.loadEntityCertificate(new ApplySubmitCallback(this));
    }

    /**
     * Switches to the content view and fills the page from certificate. Only statuses 2, 3 and 4
     * are shown; any other status finishes the activity before a title or field is set. The cancel
     * button gets this listener in every case, but only 2 and 3 make it visible here, and 3 also
     * shows its parent.
     */
    final void showResult() {
        statusPage.showContent();
        View btnCert = findViewById(R.id.shop_certify_entitiy_result_cancel_button);
        btnCert.setOnClickListener(this);
        String title; //标题
        switch (certificate.getStatus()) {
        case 2: // 审核中
            title = "认证审核中";
            btnCert.setVisibility(View.VISIBLE);
            break;
        case 3: // 已通过
            title = "已通过审核";
            btnCert.setVisibility(View.VISIBLE);
            ViewUtil.getParentView(btnCert).setVisibility(View.VISIBLE);
            break;
        case 4: // 未通过
            title = "未通过审核";
            View failLay = findViewById(R.id.shop_certify_entitiy_result_fail_layout);
            failLay.setVisibility(View.VISIBLE);
            View submitBtn = findViewById(R.id.shop_certify_entitiy_result_fail_button);
            submitBtn.setOnClickListener(this);
            TextView failTv = (TextView) findViewById(R.id.shop_certify_entitiy_result_fail_textview);
            // An empty description hides the reason line instead of showing a bare prefix.
            if (certificate.getStatusDesc().length() > 0) {
                String reason = "未通过原因：" + certificate.getStatusDesc();
                failTv.setText(reason);
            } else {
                failTv.setVisibility(View.GONE);
            }
            break;
        default:
            finish();
            return;
        }
        // 设置标题
        resetTopBar();
        getTopBar().setTitle(title);

        // 相关信息
        setTextById(R.id.shop_certify_entitiy_result_address_textview, certificate.getEntAdrress());
        setTextById(R.id.shop_certify_entitiy_result_entname_textview, certificate.getEntName());
        setTextById(R.id.shop_certify_entitiy_result_entno_textview, certificate.getEntNo());
        setTextById(R.id.shop_certify_entitiy_result_owner_textview, certificate.getEntOwner());
        setTextById(R.id.shop_certify_entitiy_result_tel_textview, certificate.getTel());
        // Long term wins. Otherwise a range is shown only when both start and end are positive,
        // and in any other case the view is cleared with the empty string.
        String timeText = "";
        if (certificate.isLongTime()) {
            timeText = "长期";
        } else if (certificate.getStartTime() > 0 && certificate.getEndTime() > 0) {
            timeText = certificate.getStartDate() + " 到 " + certificate.getEndDate();
        }
        setTextById(R.id.shop_certify_entitiy_result_expiretime_textview, timeText);
        setTextById(R.id.shop_certify_entitiy_result_size_textview, certificate.getEntSize() + "平方米");
        setTextById(R.id.shop_certify_entitiy_result_usetype_textview, certificate.getUseTypeName() + "");
        // Without a positive apply time the view keeps whatever text the layout gives it.
        if (certificate.getApplyTime() > 0) {
            setTextById(R.id.shop_certify_entitiy_result_applytime_textview, certificate.getApplyTimeString());
        }

        showImages(R.id.shop_certify_entitiy_result_vpics_layout, certificate.getVoucherImages());
        showImages(R.id.shop_certify_entitiy_result_spics_layout, certificate.getStoreImages());

        // 其他市场信息
        if (certificate.isOtherMarket()) {
            // Reached only for a certificate flagged for another market; otherwise this section
            // keeps its layout visibility.
            View marketLay = findViewById(R.id.shop_certify_entitiy_result_othermarket_layout);
            marketLay.setVisibility(View.VISIBLE);
            setTextById(R.id.shop_certify_entitiy_result_marketname_textview, certificate.getMarketName());
            setTextById(R.id.shop_certify_entitiy_result_floorname_textview, certificate.getFloorName());

            ImageView mv = (ImageView) findViewById(R.id.shop_certify_entitiy_result_mpic_imageview);
            ImageLoader2.display(certificate.getMarketImage(), mv);
            ImageBrowseActivity.bindImage(mv, certificate.getMarketImage());
        }
    }

    @Override
    public void onClick(View v) {
        // Resubmission passes the owner name on as "param_realname" and closes this page, so Back
        // does not return to the old result.
        if (v.getId() == R.id.shop_certify_entitiy_result_fail_button) { // 重新提交
            Intent intent = new Intent(EntityResultActivity.this, EntityApplyActivity.class);
            intent.putExtra("param_realname", certificate.getEntOwner());
            startActivity(intent);
            finish();
        } else { // 撤销确认
            String arbTitle;
            // An approved certificate gets the stronger warning that reapplying is blocked for
            // three months; any other status gets the plain question.
            if (certificate.isStatusSuccess()) {
                arbTitle = "撤销认证后，三个月内不得再次申请该认证。您确定要撤销认证吗？";
            } else {
                arbTitle = "您确定要撤销认证吗？";
            }
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitle(null);
            dialog.setMessage(arbTitle);
            dialog.setConfirmText("撤销认证");
            // Confirming is handled by ArbitrationTextWatcher, which receives this activity; this
            // method itself sends nothing.
            dialog.setOnConfirmListener(new ArbitrationTextWatcher(this));
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getTopBar().setTitle("认证资料");

        // Created before either entry path because the status-only path calls addLeftBackButton
        // right away, and that call needs it.
        certificateService = new CertificateUploader(this);

        statusPage = new PageLayoutBuilder(this).build();
        statusPage.setOnReloadListener(new EntityReloadListener(this));
        // The layout is inflated into statusPage and the wrapper becomes the content view, so
        // showLoading and showContent can switch what is visible.
        View contentView = statusPage.inflateContent(R.layout.activity_shop_certify_entity_result);
        setContentView(contentView);

        // 已传入认证资料
        Serializable data = getIntent().getSerializableExtra("certify_data");
        // A full certificate takes priority: when "certify_data" is present, "certify_status" is
        // never read.
        if (data != null) {
            certificate = (EntityCertificate) data;
            // 显示结果
            showResult();
            return;
        }

        // 只传入状态，重新加载资料
        data = getIntent().getSerializableExtra("certify_status");
        if (data != null) {
            statusCertificate = (EntityCertificate) data;
            addLeftBackButton();
            return;
        }

        // With neither extra there is nothing to show, so the page closes.
        finish();
    }
}
