/*
 * Drives the seller's shop-management home screen: the store logo, certification states, bound
 * phone and customer-service job number, plus routing of each tile click to another screen. Store
 * data is read from ShopPreferences by refreshStore, which re-reads every 3 seconds through
 * mHandler while the cache is empty and then falls back to a server request whose callback reposts
 * the same runnable. Replies arrive in callback classes that are handed this fragment, such as
 * ServicerCallback and StoreDataCallback, which write into its package-visible fields and call its
 * methods. mHandler, the API loaders and progressDialog are created in onActivityCreated and are
 * used by the later lifecycle methods and those callbacks.
 */
package com.brivaza.seller.business.shopmanager.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.fragment.BaseFragment;
import com.brivaza.seller.basefunction.webview.WebViewActivity;
import com.brivaza.seller.business.setting.activity.SettingActivity;
import com.brivaza.seller.business.shopcertificate.activity.ShopCertificateActivity;
import com.brivaza.seller.business.shopfinancemanager.activity.ShopFinanceActivity;
import com.brivaza.seller.business.shopinfomation.ShopCardActivity;
import com.brivaza.seller.business.shopinfomation.ShopInfoActivity;
import com.brivaza.seller.business.shopinfomation.ShopQrcodeActivity;
import com.brivaza.seller.business.shopinfomation.ShopReputationActivity2;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi2;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.seller.business.shopmanager.api.WorkTableApi;
import com.brivaza.seller.business.shopmanager.activity.BindMicroShopActivity;
import com.brivaza.seller.business.shopmanager.activity.GoodsMixNumActivity;
import com.brivaza.seller.business.shopmanager.activity.ShopSmallQuantityActivity;
import com.brivaza.seller.business.shopmanager.activity.ShowInfoCheck$ShopFreightClassifyActivity;
import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.seller.business.shopnewcertificate.CertificateService;
import com.brivaza.seller.business.shopnewcertificate.EntitySumbitResultActivity;
import com.brivaza.seller.business.shopnewcertificate.EntityVerifyBodysActivity;
import com.brivaza.seller.business.shopnewcertificate.EntityVerifyDone;
import com.brivaza.seller.business.shoppwdmanager.PwdManager;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.common.helper.PermissionChecker;
import com.brivaza.seller.common.helper.ShareHelper;
import com.brivaza.seller.config.AppConstants;
import com.brivaza.seller.entry.activity.MainActivity;
import com.brivaza.seller.model.openshop.StoreData;
import com.brivaza.seller.model.shop.MobileBinding;
import com.brivaza.seller.model.shop.ShopInfo;
import com.brivaza.seller.model.shop.certificate.BaseCertificate;
import com.brivaza.seller.model.shop.new_certificate.CertifiCateDetails;
import com.brivaza.seller.model.shop.new_certificate.StoreState;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.brivaza.sellerbuyer.util.QrCodeUtil;
import com.brivaza.sellerbuyer.util.ScaledImageListener;
import com.umeng.analytics.PageAnalytics;

@PageAnalytics(label = "店铺管理")
public class ShopHomeFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Holds the inflated layout until onCreateView replaces it with the statusView wrapper it
     * returns.
     */
    View rootView;

    /**
     * Shared by every instance of this fragment. requestRefresh raises it, and refreshData
     * runs on resume or show only while lastSeenCount is below it. It starts at 1 against 0, so
     * the first display reloads.
     */
    static int refreshCount = 1;

    /**
     * Null until refreshStore finds a cached copy or StoreDataCallback sets it; each reader in
     * this file checks for null first.
     */
    StoreData storeData;
    /**
     * Never assigned in this file; the methods that read it return early or toast when it is null,
     * except the password click, which catches the failure.
     */
    ShopInfo shopInfo;

    /**
     * Built in onCreate so it exists before onCreateView wraps the layout with it and before
     * refreshData switches it to loading.
     */
    LoadingView2 statusView;

    //实名认证
    CertifiCateDetails certificateDetails;
    private CertificateService certificateManager;
    private BaseCertificate certificate;

    /**
     * Created in onActivityCreated; StoreDataCallback null-checks it, while requestStoreState,
     * bindServicer and requestStoreData call show on it directly.
     */
    CustomProgressDialog progressDialog;
    private ShopManagerApi shopManagerLoader;
    private WorkTableApi storeStatusLoader;

    private TextView nameText;
    private ImageView portraitImage;
    private TextView certificateDiscrText;
    private TextView entityDiscrText;
    private ImageView certificateIcon;
    private ImageView entityIcon;
    private TextView addressText;
    private TextView phoneText;
    private TextView phoneBindingLabel;
    private LinearLayout phoneLayout;

    private TextView servicerNumberText;
    private TextView servicerErrorTip;
    EditText servicerInput;
    Button servicerOkButton;
    private ImageButton servicerCallButton;
    private ShopManagerApi2 servicerApi;

    MobileBinding mobileBinding;

    /**
     * Cache reads left before refreshStore falls back to the server; nothing in this class resets
     * it, so once spent, later empty reads go straight to requestStoreData.
     */
    private int retryCount = 5;

    /**
     * -1 means not yet known and makes shareStoreClick ask the server; 1 means open, which sharing
     * and entity certification both require.
     */
    int storeState = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusView = new PageLayoutBuilder(getActivity()).build();
    }

    /**
     * The job-number load below also requests store info, so this is the full reload gated by
     * refreshCount.
     */
    private void refreshData() {
        // 获取店铺信息
        statusView.showLoading();
        loadCustomServicer();
    }

    /**
     * Used by shareStoreClick while storeState is still -1; the reply goes to StatusCallback with
     * this fragment.
     */
    private void requestStoreState() {
        progressDialog.show();
        shopManagerLoader.getStoreStateText(new StatusCallback(this));
    }

    /**
     * The QR code is sized to the screen width less 68dp: if 68dp converts to 204px on a
     * 1080px-wide screen, the code is 876px wide. It is written to a PNG named after storeId under
     * external storage, then ShareTaskCallback receives the title, description and link.
     */
    public static void shareStore(Activity activity,String storeName, String storeURL, String img_url,String storeId) {
        String title = storeName;//当前登陆ID的店铺名字
        String descr = activity.getString(R.string.share_shop);
        // 根据屏幕缩放系数来适配二维码显示大小
        int width = activity.getResources().getDisplayMetrics().widthPixels
                - DensityUtil2.dip2px(activity, 68.0F);
        // 不用共用文件名称作为sdcard 交互的文件名称，所以每个卖家不一样
        String file = Environment.getExternalStorageDirectory() + "/brivaza/" + storeId + ".png";
        ShareTaskCallback shareTaskCallback = new ShareTaskCallback(activity,title, descr, storeURL,storeId);
        QrCodeUtil.createQrAsync(storeURL, width, img_url, shareTaskCallback, file);

    }

    /**
     * 分享店铺
     */
    public static void shareShop(Activity self, String title, String link, String imagePath) {
        // Shares the link directly, with the share text followed by the link as the message; no QR
        // code is made here.
        ShareHelper.shareLink(self, "share_shop", title,
                self.getString(R.string.share_shop) + link, link, imagePath);
    }

    /**
     * 加载店铺头像
     *
     * @param context 上下文
     * @param imageView ImageView
     * @param logoUrl 店铺Logo路径
     */
    public static void loadStoreLogo(Context context, ImageView imageView,String logoUrl,int radius) {
        // Only http, https and file URLs are loaded through ImageLoader2, with radius converted
        // from dp to pixels for ScaledImageListener; null or any other string shows the default
        // store picture.
        if(logoUrl!=null && (logoUrl.startsWith("http://") || logoUrl.startsWith("https://") || logoUrl.startsWith("file://"))){
            // 网络或者文件加载
            ImageLoader2.displayImage(logoUrl, imageView, R.drawable.pic_img_defaultstore,
                    new ScaledImageListener(DensityUtil2.dip2px(context,radius)));
        }else{
            imageView.setImageResource(R.drawable.pic_img_defaultstore);
        }
    }


    /**
     * Static so other screens can mark the data stale without a reference to a fragment; each call
     * makes the next resume or show of any instance whose lastSeenCount is lower reload.
     */
    public static void requestRefresh() {
        refreshCount++;
    }

    /**
     * Compared with refreshCount in onResume and onHiddenChanged; this class only reads it.
     */
    int lastSeenCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        initTopBar();

        storeStatusLoader = new WorkTableApi(getActivity());
        // Starts the certificate-details request as soon as the view is made; onResume requests it
        // again.
        initCertificateManager();

        rootView = View.inflate(getActivity(), R.layout.fragment_shop_home, null);

        // All tiles route to onClick; the two description texts get this listener later, in
        // refreshStore, once store data exists.
        rootView.findViewById(R.id.shop_main_info_layout).setOnClickListener(this);
        rootView.findViewById(R.id.shop_main_qrcode_textview).setOnClickListener(this);
        rootView.findViewById(R.id.shop_main_card_textview).setOnClickListener(this);
        rootView.findViewById(R.id.shop_main_certificate_textview).setOnClickListener(this);
        rootView.findViewById(R.id.shop_main_freight_textview).setOnClickListener(this);
        rootView.findViewById(R.id.shop_main_info_textview).setOnClickListener(this);
        rootView.findViewById(R.id.shop_main_mixture_textview).setOnClickListener(this);
        rootView.findViewById(R.id.shop_main_finance_textview).setOnClickListener(this);
        rootView.findViewById(R.id.shop_main_share).setOnClickListener(this);
        rootView.findViewById(R.id.shop_main_entity_textview).setOnClickListener(this);
        rootView.findViewById(R.id.shop_main_reputation_textview).setOnClickListener(this);
        rootView.findViewById(R.id.shop_main_preview).setOnClickListener(this);
        rootView.findViewById(R.id.shop_main_password_textview).setOnClickListener(this);
        // 设置手机提示布局
        phoneText = (TextView) rootView.findViewById(R.id.shop_myphone_num);
        phoneBindingLabel = (TextView) rootView.findViewById(R.id.shop_number_phone_binding);
        phoneLayout = (LinearLayout) rootView.findViewById(R.id.shop_number_phone);

        servicerInput = (EditText) rootView.findViewById(R.id.et_customServicer);

        servicerNumberText = (TextView) rootView.findViewById(R.id.tv_customServicer);
        servicerErrorTip = (TextView) rootView.findViewById(R.id.tv_error_customservice_tip);
        servicerNumberText.setOnClickListener(this);
        servicerOkButton = (Button) rootView.findViewById(R.id.btn_ok_customServicer);
        servicerCallButton = (ImageButton) rootView.findViewById(R.id.btn_call_servicer);
        servicerCallButton.setOnClickListener(this);
        servicerOkButton.setOnClickListener(this);

        rootView.findViewById(R.id.shop_main_bindmall_textview).setOnClickListener(this);
        rootView.findViewById(R.id.shop_main_min_number_textview).setOnClickListener(this);
        servicerInput.addTextChangedListener(new ServicerInputWatcher(this));

        portraitImage = (ImageView) rootView.findViewById(R.id.shop_main_portrait_imageview);
        nameText = (TextView) rootView.findViewById(R.id.shop_main_name_textview);
        nameText.setText("店铺资料与个人信息");
        certificateDiscrText = (TextView) rootView.findViewById(R.id.shop_main_cretificate_discr);
        entityDiscrText = (TextView) rootView.findViewById(R.id.shop_main_entity_discr);
        entityIcon = (ImageView) rootView.findViewById(R.id.entity_icon);
        certificateIcon = (ImageView) rootView.findViewById(R.id.cretificate_icon);
        addressText = (TextView) rootView.findViewById(R.id.shop_address);


        // Must follow every findViewById above, because from here rootView is the wrapper, not the
        // inflated layout.
        rootView = statusView.wrap(rootView, true);
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the shop-info screen opened from the info layout; on OK the logo URL
        // in AppConstants.deviceId and the name in AppConstants.deviceModel are shown and saved
        // into the cached StoreData so the next refreshStore keeps them.
        if(resultCode == Activity.RESULT_OK && requestCode == 0){
            // 设置logo同步
            if(AppConstants.deviceId!=null && AppConstants.deviceId.length() > 0){
                loadStoreLogo(getActivity(), portraitImage, AppConstants.deviceId, 8);
                // With no store data yet the view changes but nothing is saved, so the next
                // refreshStore shows the cache again.
                if(storeData!=null){
                    storeData.setStoreLogo(AppConstants.deviceId);
                    ShopPreferences.saveStoreData(getActivity(), storeData);
                }
            }
            if(AppConstants.deviceModel != null && AppConstants.deviceModel.length() > 0){
                nameText.setText(AppConstants.deviceModel);
                if(storeData!=null){
                    storeData.setStoreName(AppConstants.deviceModel);
                    ShopPreferences.saveStoreData(getActivity(), storeData);
                }
            }
        }
    }

    /**
     * Created in onActivityCreated; refreshStore's delayed posts and the removals in onPause and
     * onHiddenChanged use it.
     */
    Handler mHandler;

    /**
     * Shared by refreshStore's retry loop and StoreDataCallback, and removed on pause and on hide.
     */
    Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            refreshStore();
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mHandler = new Handler();
        shopManagerLoader = new ShopManagerApi(getActivity());
        servicerApi = new ShopManagerApi2(getActivity());
        // Passes false, so loading is not requested; progressDialog only exists from the next
        // line.
        requestShopInfo(false);
        progressDialog = CustomProgressDialog.create(getActivity(), "", "数据正在同步中...");
        // First cache read; an empty cache starts the 3-second retry loop.
        refreshStore();
    }

    @Override
    public void onClick(View v) {
        // 权限检查
        int viewId = v.getId();
        // Runs before every click; a denied id stops here with no further action.
        if(PermissionChecker.getInstance(getContext()).isDenied(getActivity(),viewId,5)){
            return;
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.shop_main_info_layout: // 查看店铺信息
                // Request code 0 ties this launch to the logo and name sync in onActivityResult.
                startActivityForResult(new Intent(getActivity(), ShopInfoActivity.class), 0);
                break;
            case R.id.shop_main_card_textview: // 名片
                startActivity(new Intent(getActivity(),ShopCardActivity.class));
                break;
            case R.id.shop_main_qrcode_textview: // 店铺二维码
                startActivity(new Intent(getActivity(), ShopQrcodeActivity.class));
                break;
            case R.id.shop_main_share: // 分享店铺
                shareStoreClick();
                break;
            case R.id.shop_main_preview: // 预览店铺
                previewStore();
                break;
            case R.id.shop_main_finance_textview: // 店铺的账户中心
                startActivity(new Intent(getActivity(), ShopFinanceActivity.class));
                break;
            case R.id.shop_main_reputation_textview: // 店铺的声望管理
                startActivity(new Intent(getActivity(), ShopReputationActivity2.class));
                break;
            case R.id.shop_main_freight_textview: // 管理店铺的运费和配送规则
                startActivity(new Intent(getActivity(), ShowInfoCheck$ShopFreightClassifyActivity.class));
                break;
            case R.id.shop_main_mixture_textview: // 设置同款商品混批
                startActivity(new Intent(getActivity(),GoodsMixNumActivity.class));
                break;
            case R.id.shop_main_min_number_textview: // 修改店铺的最小订货量
                startActivity(new Intent(getActivity(),ShopSmallQuantityActivity.class));
                break;
            case R.id.shop_main_info_textview: // 设置、帮助、反馈
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;

            case R.id.shop_main_certificate_textview: // 认证信息
            // The description texts share their title's action, but only respond after
            // refreshStore has attached the listener.
            case R.id.shop_main_cretificate_discr:
                // Requests store state info with loading shown instead of opening a screen
                // directly.
                requestShopInfo(true);
                break;
            case R.id.shop_main_entity_textview: // 进入实体认证
            case R.id.shop_main_entity_discr:
                // Goes through startCertification, which needs the mobile binding and shopInfo
                // before opening the certificate's own screen.
                openEntityAuth();
                break;
            case R.id.shop_main_bindmall_textview: // 进入绑定微店
                startActivity(new Intent(getActivity(), BindMicroShopActivity.class));
                break;

            case R.id.btn_ok_customServicer: // 对客服工号进行保存操作
                bindServicer();
                break;
            case R.id.shop_main_password_textview: // 进入密码修改页面
                intent = new Intent(getActivity(), PwdManager.class);
                // shopInfo may be null here; the catch lets the password screen open without the
                // email extra.
                try {
                    intent.putExtra("email", shopInfo.getEmail());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    private void initCertificateManager() {
        certificateManager = CertificateService.getInstance(getActivity());
        // A new CertificateCallback is made on each call, at view creation and on every resume.
        certificateManager.loadCertificateDetails(new CertificateCallback(this));
    }

    private void startCertification() {
        // Checks run in order, no binding info yet, then an unbound phone, then no shopInfo; each
        // stops before any screen opens.
        if(mobileBinding == null){
            return;
        }
        if (!mobileBinding.isBind()) { // 未绑定时弹出提示
            showToast("请先绑定手机，然后才能实名认证。");
            return;
        }
        if (shopInfo == null) {
            return;
        }
        certificate = shopInfo.getCertificate();

        // Even with a bound phone, a certificate with no status and an empty mobile in shopInfo
        // gets the same prompt.
        if (certificate.isStatusNone() && shopInfo.getMobile().length() == 0) {
            showToast("请先绑定手机，然后才能实名认证。");
            return;
        }
        // 获得跳转意图
        Intent intent = certificate.getIntent(getActivity());
        startActivity(intent);// 开启认证页面
    }

    private void previewStore() {
        if (shopInfo == null || TextColorUtil.isEmpty(shopInfo.getWapStoreUrl())) {
            showToast("获取店铺信息失败,无法预览");
            return;
        }
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("title", "店铺预览");
        // The check above guarantees a non-empty URL before isInApp is appended; the page's title
        // refresh is turned off.
        intent.putExtra("url", shopInfo.getWapStoreUrl() + "?isInApp=1");
        intent.putExtra("title_refresh", false);
        startActivity(intent);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing redoes the top bar and the cache read and reloads when refreshCount is ahead;
        // hiding removes any queued retry so the cache is not re-read while hidden.
        if(!hidden){
            initTopBar();
            refreshStore();
            if(lastSeenCount < refreshCount){
                refreshData();
            }
        }else{
            mHandler.removeCallbacks(retryRunnable);
        }
    }

    /**
     * Callers must pass a non-null mobileBinding; only the bound case fills in the number, the
     * unbound case hides the whole row.
     */
    void updateBindingView(){
        if(mobileBinding.isBind()){
            phoneLayout.setVisibility(View.VISIBLE);
            phoneBindingLabel.setVisibility(View.VISIBLE);
            phoneText.setText(mobileBinding.getMobile());
        }else{
            phoneLayout.setVisibility(View.GONE);
        }
    }

    private void loadBindingInfo() {
        // 读取绑定信息更新绑定的手机的显示
        mobileBinding = ShopPreferences.getMobileBinding(getActivity());
        if(mobileBinding != null){
            updateBindingView();
        }
        // 向服务器获取信息
        shopManagerLoader.isBindingMobile(new MobileBindingCallback(this));
    }

    /**
     * Views are found through the activity, not rootView, so the activity must be attached with
     * this layout in its hierarchy. isPromise "14" switches the tile to entity certification and
     * maps the status: "3" failed, "0" or empty not applied, "1" or "4" pending, "2" approved with
     * the icon shown; null or other values leave the text as it was. MainActivity.active records
     * which mode was shown, and refreshStore skips its own certificate text while it is true.
     */
    void updateCertificateStatus() {
        //刷新店铺状态
        if (shopInfo == null) {
            return;
        }
        String isPromise = shopInfo.getIsPromise();//是否开启承诺（14开启）
        String entityAuthStatus = shopInfo.getStoreNewsEntityAuthStatus();
        TextView varifyType = (TextView) getActivity().findViewById(R.id.shop_main_cretificate_discr);
        TextView tvVarify = (TextView) getActivity().findViewById(R.id.tv_isVip_verify);
        ImageView ivIcon = (ImageView) getActivity().findViewById(R.id.cretificate_icon);
        if ("14".equals(isPromise)) {
            tvVarify.setText("实体认证");
            if ("3".equals(entityAuthStatus)) {//审核失败
                varifyType.setText("未通过");
                ivIcon.setVisibility(View.GONE);
            }else if ("0".equals(entityAuthStatus) || "".equals(entityAuthStatus)) {// 首次状态
                varifyType.setText("未申请");
                ivIcon.setVisibility(View.GONE);
            } else if ("1".equals(entityAuthStatus)|| "4".equals(entityAuthStatus)) {// 待审核
                varifyType.setText("待审核");
                ivIcon.setVisibility(View.GONE);
            } else if ("2".equals(entityAuthStatus)) {//审核通过
                varifyType.setText("审核通过");
                ivIcon.setVisibility(View.VISIBLE);//审核通过显示新icon
            }
            MainActivity.active = true;//实体认证是打开状态
        } else {//未开启承诺
            tvVarify.setText("商家认证");
            MainActivity.active = false;//实体认证是关闭状态
        }

    }

    /**
     * Needs storeState 1 and shopInfo. With isPromise "14": "0" or empty opens the first-time
     * form, "1" or "4" the result screen in pending mode, "2" the done screen, "3" the result
     * screen with the audit reason; any other value, null included, opens the result screen with
     * no extras. Without it, the shop certificate screen opens.
     */
    void openEntityCertification() {
        if (storeState != 1) {
            showToast("店铺未开启,暂时不能进行实体认证");
            return;
        }
        if (shopInfo == null) {
            return;
        }
        String autonymAuthStatus = shopInfo.getStoreNewsEntityAuthStatus();//店铺状态
        String isPromise = shopInfo.getIsPromise();//是否开启承诺（14开启）
        if ("14".equals(isPromise)) {

            if ("0".equals(autonymAuthStatus)) {//首次认证
                startActivity(new Intent(getActivity(), EntityVerifyBodysActivity.class));
            } else {//已认证过
                Intent intent;
                intent = new Intent(getActivity(), EntitySumbitResultActivity.class);
                if ("1".equals(autonymAuthStatus) || "4".equals(autonymAuthStatus)) {//待审核
                    intent.putExtra("verify_status", true);//显示待审核状态提示
                } else if ("2".equals(autonymAuthStatus)) {
                    intent = new Intent(getActivity(), EntityVerifyDone.class);//审核通过
                } else if ("3".equals(autonymAuthStatus)) {//审核失败显示失败原因
                    intent.putExtra("verify_status", false);
                    intent.putExtra("verify_reason",certificateDetails.getAuditDescription());
                }else if (autonymAuthStatus!=null&&autonymAuthStatus.isEmpty()) {//首次认证
                    intent = new Intent(getActivity(), EntityVerifyBodysActivity.class);
                }

                startActivity(intent);
            }


        } else {
            //开启认证页面
            startActivity(new Intent(getActivity(), ShopCertificateActivity.class));
        }
    }

    /**
     * showLoading is handed to StoreStateCallback along with this fragment.
     */
    private void requestShopInfo(boolean showLoading) {
        ResponseCallback<StoreState> cb = new StoreStateCallback(this, showLoading);
        //获得店铺状态信息
        shopManagerLoader.getStoreStateInfo(cb);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Certificate details are requested on every resume, not only at creation.
        initCertificateManager();

        // Binding info and the counted reload run only while visible; storeState and the job
        // number update even when hidden.
        if(!isHidden()){
            loadBindingInfo();
            if(lastSeenCount < refreshCount){
                refreshData();
            }
        }
        if(storeData!=null){
            storeState = storeData.getStoreState();
        }
        // Also reached through refreshData above, so a resume that reloads issues two store-info
        // requests.
        loadCustomServicer();
    }

    private void openEntityAuth() {
        startCertification();
    }

    /**
     * Rebuilt from defaults each time: no left button, the shop manager title, and a settings text
     * on the right handled by OpenSettingsListener.
     */
    private void initTopBar(){
        TopBarHelper topBar = getTopBarHelper();
        topBar.resetToDefault();
        topBar.setLeftVisible(false);
        topBar.setTitleRes(R.string.shop_manager_title);
        TextView topTextView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_shop_setting_topbar_tvbtn, null);
        topTextView.setText(getResources().getString(R.string.shop_setting));
        topTextView.setOnClickListener(new OpenSettingsListener(this));
        topBar.setRightView(topTextView);
    }

    @Override
    public void onPause() {
        // Removed before super so a queued retry does not run while paused; StoreDataCallback can
        // still post it again.
        mHandler.removeCallbacks(retryRunnable);
        super.onPause();
    }

    /**
     * Empty input only gets a prompt; otherwise the keyboard is hidden, the dialog shown and the
     * number sent, and ServicerCallback hides the dialog on reply.
     */
    private void bindServicer() {
        String servicerNum = servicerInput.getText().toString();
        if (TextColorUtil.isEmpty(servicerNum)) {
            showToast("请输入您的客服工号");
            return;
        }
        DensityUtil2.hideSoftInput(getActivity());
        progressDialog.show();
        ResponseCallback<String> cb = new ServicerCallback(this);
        servicerApi.saveStaffIdByJobNumber(servicerNum, cb);
    }

    /**
     * The cached number is shown at once without the operate prompt; an empty cache leaves the
     * views unchanged until ShopInfoCallback handles the store-info reply.
     */
    private void loadCustomServicer() {
        // 本地有数据显示本地数据
        String localNumber = ShopPreferences.getServicePhone(getActivity());
        if (!TextColorUtil.isEmpty(localNumber)) {
            showServicer(localNumber, false);
        }
        // 显示从服务器获取的数据
        ResponseCallback<ShopInfo> cb = new ShopInfoCallback(this);
        shopManagerLoader.getStoreInfo(cb);
    }

    /**
     * Empty number: shows the input and OK button, hides the number text, and shows the error tip
     * only when showOperateUI is true; with false the tip keeps whatever visibility it had.
     * Non-empty: hides the input and button and shows the number as text. The call button is
     * hidden in both branches.
     */
    void showServicer(String num,boolean showOperateUI) {
        //判断当前是否有存过客服工号
        if (TextColorUtil.isEmpty(num)) {
            servicerInput.setText("");
            servicerInput.setVisibility(View.VISIBLE);
            servicerOkButton.setVisibility(View.VISIBLE);
            servicerCallButton.setVisibility(View.GONE);

            servicerNumberText.setText("");
            servicerNumberText.setVisibility(View.GONE);

            if (showOperateUI) {//是否显示绑定序列号的相关提示操作
                servicerErrorTip.setVisibility(View.VISIBLE);
            } else {
                servicerNumberText.setVisibility(View.GONE);
            }
        } else {
            servicerInput.setText("");
            servicerInput.setVisibility(View.GONE);
            servicerOkButton.setVisibility(View.GONE);

            servicerNumberText.setText(num);
            servicerNumberText.setVisibility(View.VISIBLE);

            servicerCallButton.setVisibility(View.GONE);
        }
    }

    /**
     * Called in this class only by refreshStore, with false, after its cache retries are spent;
     * StoreDataCallback dismisses the dialog if shown.
     */
    private void requestStoreData(boolean showLoading) {
        // 当获取的店铺信息为空时进行获取
        if (showLoading) {
            progressDialog.show();
        }
        getContext();
        storeStatusLoader.getStoreData(new StoreDataCallback(this));
    }

    /**
     * Always replaces storeData with the cached copy, or with null when nothing is cached,
     * whatever was set before.
     */
    void refreshStore() {
        // 读取本地缓存的店铺信息
        storeData = ShopPreferences.getStoreData(getActivity());
        if(storeData!=null){
            // 有数据显示数据
            // 头像图片显示
            loadStoreLogo(getActivity(), portraitImage, storeData.getStoreLogo(),8);
            nameText.setText("店铺资料与个人信息");

            certificateDiscrText.setOnClickListener(this);
            entityDiscrText.setOnClickListener(this);

            boolean entityVerified = storeData.isEntityCertified();
            boolean shopVerified = storeData.isEnterpriseCertified();

            // The entity text follows getAutonymAuthStatus "1", not the entityVerified flag read
            // above.
            if ("1".equals(storeData.getAutonymAuthStatus())) {
                entityDiscrText.setText("已认证");
                entityIcon.setVisibility(View.VISIBLE);
            } else {
                entityDiscrText.setText("待认证");
                entityIcon.setVisibility(View.GONE);
            }

            //刷新店铺的认证状态
            if (!MainActivity.active) {
                updateCertificateView(certificateDiscrText,certificateIcon,entityVerified,shopVerified);
            }

        }else {
            // With retryCount 5, empty reads one to five each schedule another read in 3 s and
            // drop it to 0; the sixth empty read, about 15 s in, takes the else branch.
            if (retryCount > 0) {   // 获取店铺信息失败
                //获取失败最多五次，3秒内再获取
                mHandler.postDelayed(retryRunnable,3000);
                retryCount--;
            } else{ // 重试用尽后向服务器请求
                // StoreDataCallback posts retryRunnable after the reply, so refreshStore runs
                // again and reads whatever was saved.
                requestStoreData(false);
            }

        }
    }

    /**
     * Shows "已认证" with the icon only when both the entity and enterprise flags are true; any other
     * pair shows "待认证" without it.
     */
    private void updateCertificateView(TextView varifyType,ImageView ivIcon,boolean isAuth,boolean isShopAuth) {
        if (isAuth && isShopAuth) {
            varifyType.setVisibility(View.VISIBLE);
            varifyType.setText("已认证");
            ivIcon.setVisibility(View.VISIBLE);//审核通过显示新icon

        } else {
            varifyType.setVisibility(View.VISIBLE);
            varifyType.setText("待认证");
            ivIcon.setVisibility(View.GONE);
        }
    }

    public void shareStoreInternal(Activity activity) {
        // Name, mobile URL and id must all be non-empty: the URL is encoded in the QR code and the
        // id names its file.
        if (storeData == null || TextColorUtil.isEmpty(storeData.getStoreName())
                || TextColorUtil.isEmpty(storeData.getWapStoreUrl())||TextColorUtil.isEmpty(storeData.getStoreId())) {
            showToast("无法获取店铺信息，暂不能进行分享店铺");
            return;
        }
        shareStore(activity,storeData.getStoreName(), storeData.getWapStoreUrl(), storeData.getStoreLogo(),storeData.getStoreId());
    }

    public void shareStoreClick(){
        if(storeData!=null){
            storeState = storeData.getStoreState();
        }
        // storeState is taken from storeData when present; -1 asks the server first, 1 shares, and
        // any other value, such as 0 or 2, shows the closed-store toast.
        if(storeState<0){
            requestStoreState();
        }else if(storeState==1){
            shareStoreInternal(getActivity());
        }else{
            showToast("店铺未开启，暂不能进行分享店铺");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loaders are created in onCreateView and onActivityCreated, not onCreate, hence the
        // null checks.
        if (shopManagerLoader != null) {
            shopManagerLoader.cancelAll();
        }
        if(servicerApi!=null){
            servicerApi.cancelAll();
        }
        if(storeStatusLoader!=null){
            storeStatusLoader.cancelAll();
        }
    }
}
