/*
 * Shows the shop's entity and enterprise certification status and routes taps to the matching
 * pages. onResume loads the status through CertificateApi whenever this instance's seen counter is
 * behind the shared static version. CertificateDataCallback stores the data and calls
 * showCertificates, which binds one CertificateEntry per kind. Clicks are accepted only once stale
 * is set and the store is not paused; they are then dispatched using the tags that
 * CertificateEntry put on the view. requestRefresh bumps the static version so any instance
 * reloads on its next resume.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopcertificate.auth.CertificateApi;
import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.seller.business.worktable.WorkTableFragment;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.model.shop.certificate.BaseCertificate;
import com.brivaza.seller.model.shop.certificate.CertificateData;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.umeng.analytics.PageAnalytics;

@PageAnalytics
public class ShopCertificateActivity extends BaseActivity implements View.OnClickListener {

    CertificateData certificateData;

    BaseCertificate identityCertificate;

    LoadingView2 stateView;

    private CertificateApi requester;

    CustomProgressDialog loadingDialog;

    /**
     * The version this instance last loaded; it starts at 0 while refreshVersion starts at 1, so
     * the first resume loads.
     */
    private int seenRefresh = 0;

    /**
     * Static and shared by all instances; only requestRefresh changes it.
     */
    private static int refreshVersion = 1;

    /**
     * Never reset to false in this class, so after the first fresh load, later cached results do
     * not block taps.
     */
    boolean stale = false;

    /**
     * 设置子布局中图片，资源id无效时不处理
     */
    void setImage(ViewGroup group, int viewId, int resId) {
        ImageView view = (ImageView) group.findViewById(viewId);
        if (view != null && resId > 0) {
            view.setImageResource(resId);
        }
    }

    void setText(ViewGroup group, int viewId, CharSequence text) {
        TextView view = (TextView) group.findViewById(viewId);
        if (view != null) {
            view.setText(text);
        }
    }

    @Override
    public void onClick(View v) {

        if (!stale) {
            showLongToastResource(R.string.general_refreshing);
            return;
        }

        // 打烊
        if ("店铺暂停营业".equals(WorkTableFragment.storeStatusInfo)) {
            ToastUtil.show(this, "您的店铺处于非开启状态,暂时无法进行相关操作。");
            return;
        }

        // Requires the view to carry an Integer under the layout-id key and a CertificateEntry as
        // its plain tag, as bindSubject sets them.
        int action = (Integer) v.getTag(R.layout.activity_shop_certify_main);
        CertificateEntry entry = (CertificateEntry) v.getTag();
        entry.openPage(action);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getTopBarHelper().setTitle("商家认证");

        stateView = new PageLayoutBuilder(this).build();
        stateView.setReloadListener(new ShopCertificateRetryListener(this));
        // Content is shown at once while the first load runs behind loadingDialog; stateView
        // switches to its loading state only on a retry through ShopCertificateRetryListener.
        setContentView(stateView.createContentView(R.layout.activity_shop_certify_main));
        stateView.showContent();

        requester = new CertificateApi(this);
        loadingDialog = CustomProgressDialog.create(this, null, getString(R.string.general_wait));
    }

    @Override
    protected void onDestroy() {

        requester.cancelAll();
        super.onDestroy();
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Example: seenRefresh 0, refreshVersion 1, so it loads and becomes 1. After requestRefresh
        // sets the version to 2, the next resume loads again.
        if (seenRefresh < refreshVersion) {
            loadCertificates();
            seenRefresh = refreshVersion;

        }
    }

    final void loadCertificates() {

        loadingDialog.show();
        requester.getAuthStatus(new CertificateDataCallback(this));
    }

    final void showCertificates() {

        // Also saved to ShopPreferences. It is set before the entries are bound, and
        // CertificateEntry.openPage later reads it for the entity apply page.
        identityCertificate = certificateData.getIdentityCertificate();
        ShopPreferences.saveIdentityCertificate(this, identityCertificate);

        // The entity row gets three target pages, so only action codes 0 to 2 open anything for
        // it.
        CertificateEntry entryEntity = new CertificateEntry(this, certificateData.getEntityCertificate(),
                EntityInfoActivity.class, EntityApplyActivity.class, EntityResultActivity.class);
        entryEntity.bindSubject((ViewGroup) findViewById(R.id.shop_certify_entity_layout),
                "“实体认证”服务是一项对商户实体存在、经营场所真实性进行识别、审核的服务。", R.drawable.icon_indeed);

        // The enterprise row gets a fourth page, EnterprisePhotoActivity, which serves code 3 from
        // the pending state.
        CertificateEntry entryEnterprise = new CertificateEntry(this, certificateData.getEnterpriseCertificate(),
                EnterpriseInfoActivity.class, EnterpriseApplyActivity.class, EnterpriseResultActivity.class,
                EnterprisePhotoActivity.class);
        entryEnterprise.bindSubject((ViewGroup) findViewById(R.id.shop_certify_enterprise_layout),
                "“企业身份认证”服务是一项对企业身份的真实性进行识别、审核的服务。", R.drawable.icon_business);
    }

    /**
     * Called by SubmitCallback after a revoke succeeds.
     */
    public static void requestRefresh() {

        refreshVersion++;
    }

}
