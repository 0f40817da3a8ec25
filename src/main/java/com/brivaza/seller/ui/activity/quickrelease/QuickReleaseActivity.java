/*
 * Runs the quick release form. The base class holds the shared name, image, unit, category and
 * weight state, and this class adds price, stock, optional spec rows and the upload. onCreate
 * builds the views, then refreshDragImageHint fills them from Intent extras, which is how
 * PublishSuccessActivity reopens the form prefilled. The release button validates fields in a
 * fixed order, fills an HttpRequest in fillRequestParams and runs it behind a cancelable loading
 * dialog. Static helpers take the activity as an argument to open the full-version confirmation,
 * the success screen or the full-version form, passing state on as extras.
 */
package com.brivaza.seller.ui.activity.quickrelease;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.lib.util.ImageUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.UserManager;
import com.brivaza.seller.api.ApiRequests;
import com.brivaza.seller.model.goods.GoodsDetail;
import com.brivaza.seller.model.login.User;
import com.brivaza.seller.ui.activity.goodsmanager.SpecificationItemView;
import com.brivaza.seller.ui.dialog.ConfirmDialog;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.net.HttpRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 快速上款
 *
 */
public class QuickReleaseActivity extends QuickReleaseBaseActivity implements View.OnClickListener {

    /** 上传图片对话框 */
    LoadingDialog uploadDialog;
    /** 显示高级选项Button */
    private TextView advanceOptionsButton;
    /** 宝贝规格布局 */
    LinearLayout speciationLayout;
    /** 价格输入框 */
    EditText priceEditText;
    /** 库存输入框 */
    EditText stockEditText;
    /** 库存布局 */
    LinearLayout stockLayout;
    /** 内容区布局 */
    View contentLayout;
    /**上款说明*/
    private TextView introTextView;

    /**快速上款规格信息的列表*/
    private ArrayList<SpecificationItemView> specItems = new ArrayList<SpecificationItemView>();
    Handler handler = new UploadHandler(this);
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_release);

        // This button sits in the action bar's right slot; its clicks go to
        // FullVersionClickListener, not to onClick.
        final TextView mButton = new TextView(this);
        mButton.setText("完全版");
        mButton.setTextAppearance(this, R.style.TopBar_Menu);
        mButton.setGravity(Gravity.CENTER);
        mButton.setOnClickListener(new FullVersionClickListener(this));

        getActionBarHelper().setRightView(mButton);

        initViews();

        getActionBarHelper().setTitle("快速上款");
        findViewById(R.id.quick_release_issue_goods).setOnClickListener(this);
        stockLayout = (LinearLayout) findViewById(R.id.quick_release_stock_layout);
        priceEditText = (EditText) findViewById(R.id.quick_release_price_edittext);
        stockEditText = (EditText) findViewById(R.id.quick_release_stock_edittext);
        advanceOptionsButton = (TextView) findViewById(R.id.quick_release_advence_options);
        contentLayout = findViewById(R.id.quick_release_content_layout);
        speciationLayout = (LinearLayout) findViewById(R.id.quick_release_add_speciation_layout);
        introTextView = (TextView) findViewById(R.id.quick_release_intro_textview);
        introTextView.setOnClickListener(this);
        advanceOptionsButton.setOnClickListener(this);
        findViewById(R.id.quick_release_add_speciation_textview).setOnClickListener(this);
        final PriceTextWatcher priceTextWatcher = new PriceTextWatcher(this, priceEditText);
        priceEditText.addTextChangedListener(priceTextWatcher);
        // Shows the content area from the start, so the release check and fillRequestParams take
        // their visible-content branches.
        showContentLayout();
        //刷新数据
        refreshDragImageHint();
    }

    /**
     * 从Intent中恢复上次填写的商品数据
     */
    private void refreshDragImageHint() {
        final Intent intent = getIntent();

        if(intent != null){

            //判断是否拥有高级选项
            final boolean isAddContent = intent.getBooleanExtra("is_add_contet", false);

            // With no goods_name extra, setText(null) leaves the title empty, as happens after the
            // add-same-type path.
            goodsNameEditText.setText(intent.getStringExtra("goods_name"));

            // unitIndex is zero-based and later indexes getUnitOptions(), so it must fall within
            // that list's range.
            unitIndex = intent.getIntExtra("goods_unit", 0);

            final ArrayList imagePaths = (ArrayList) intent.getSerializableExtra("goods_image");

            // The current selection is replaced only when images were passed; otherwise
            // pictureView keeps what it has.
            if(imagePaths != null){
                selectedImagePaths.clear();
                selectedImagePaths.addAll(imagePaths);
                pictureView.setImages(selectedImagePaths);
                pictureView.refresh();
            }

            // Senders put the three category keys only when a category was chosen, so one hasExtra
            // check guards all three.
            if(intent.hasExtra("goods_category_name")){
                categoryName = intent.getStringExtra("goods_category_name");
                categoryTextView.setText(categoryName);
                categoryId = intent.getIntExtra("firstCateId", 0);
                secondCategoryId = intent.getIntExtra("twoCateId", 0);
            }

            weightIntegerPart = intent.getIntExtra("firstWeight", 0);
            // The two parts are joined with a dot: with no weight extras the text reads "0.1kg" (0
            // and the default 1); with firstWeight 1 and secondWeight 5 it reads "1.5kg".
            weightFractionPart = intent.getIntExtra("secondWeight", 1);
            weightTextView.setText(weightIntegerPart + "." + weightFractionPart + "kg"
            );

            // Each stored map becomes a new spec row through addSpecification, which also hides
            // the single stock field.
            if(intent.hasExtra("goods_speciation")){

                final ArrayList<HashMap<String, String>> mHashMaps = (ArrayList<HashMap<String, String>>)intent.getSerializableExtra("goods_speciation");

                if (mHashMaps != null) {

                    for (int i = 0; i < mHashMaps.size(); i++) {
                        addSpecification(mHashMaps.get(i));
                    }
                }
            }

            unitTextView.setText(getUnitOptions().get(unitIndex));

            priceEditText.setText(intent.getStringExtra("goods_price"));

            stockEditText.setText(intent.getStringExtra("goods_stock"));

            if(isAddContent){
                showContentLayout();
            }

        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
        case R.id.quick_release_add_speciation_textview: {
            addSpecification(null);
            break;
        }
        case R.id.quick_release_issue_goods:
            // Checks stop at the first failure, in this order: images, title, price present, price
            // at least 0.1, then spec rows or stock, then weight.
            boolean check = true;
            // 校验非空
            if(pictureView.getImages().isEmpty()){
                showToast("请选择需要上传的图片！");
                check = false;
            }else if(TextUtils.isEmpty(goodsNameEditText.getText().toString().trim())){
                showToast("请填写商品标题！");
                check = false;
            }else if(TextUtils.isEmpty(priceEditText.getText().toString().trim())){
                showToast("请填写价格！");
                check = false;
            } else if (Double.valueOf(priceEditText.getText().toString().trim()) < 0.1) {
                showToast("价格应大于等于0.1！");
                check = false;
            }else {
                // With the content area shown, every spec row needs a size and a stock. With no
                // rows the stock field is checked instead. A size of only spaces counts as empty.
                if(contentLayout.getVisibility() == View.VISIBLE && speciationLayout.getChildCount() > 0){
                    //检查规格信息是否完整

                    final int count = speciationLayout.getChildCount();

                    for (int i = 0; i < count; i++) {

                        final SpecificationItemView item = (SpecificationItemView) speciationLayout.getChildAt(i);

                        final String size = item.getSpecification();
                        final String stock = item.getStock();

                        // Only the size is trimmed, so a stock made of spaces passes this check.
                        if(TextUtils.isEmpty(size.trim()) || TextUtils.isEmpty(stock)){
                            showToast("请填写规格信息！");
                            check = false;
                            break;
                        }
                    }
                } else{
                    if(TextUtils.isEmpty(stockEditText.getText().toString().trim())){
                        showToast("请填写库存！");
                        check = false;
                    }
                }
                // Weight is checked only once a weight has been shown; 0 and 0 (0.0kg) is rejected
                // and any other pair passes.
                if(check && !TextUtils.isEmpty(weightTextView.getText())) {
                  if(weightIntegerPart == 0 && weightFractionPart == 0){
                      showToast("商品重量必须大于0,最好不超过2KG");
                      check = false;
                  }
                }
            }

            if(check){

                // Created on the first valid tap and reused afterwards; each tap sets its message
                // and cancel listener again.
                if(uploadDialog == null) {
                    uploadDialog = new LoadingDialog(this);
                }
                uploadDialog.setMessage("图片上传中 1／" + 1);
                uploadDialog.setCancelable(true);
                uploadDialog.setCanceledOnTouchOutside(false);
                // The response goes to ReleaseResponseCallback; connect and read timeouts are each
                // 20 seconds.
                final HttpRequest request = ApiRequests.createRequest(ApiRequests.getBaseUrl(this) + "&c=QuickOnline&a=simpleGoodsRelease", new ReleaseResponseCallback(this));// 请求快速上款接口
                request.setConnectTimeout(20 * 1000);
                request.setReadTimeout(20 * 1000);
                // Parameters, image files and the auth header must all be added before execute().
                // The cancel listener gets this same request, so cancelling the dialog can act on
                // the call in flight.
                fillRequestParams(request);
                uploadDialog.setOnCancelListener(new ReleaseCancelListener(this,request));

                uploadDialog.show();
                request.execute();
            }

            break;
        case R.id.quick_release_intro_textview:
            // The collapsed text is 10 characters and the expanded one much longer, so a length
            // over 15 means it is expanded. The tap then collapses it and shows the down arrow,
            // and the reverse when collapsed.
            final boolean isShow = introTextView.getText().length() > 15;
            introTextView.setText(isShow?"• 快速上款特殊说明":"• 快速上款的商品只展示在手机客户端上，如需同时在网页端和手机端展示，请点击右上角“完整版”发布商品。");
            introTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, isShow? R.drawable.icon_arrow_down: R.drawable.icon_arrow_up, 0);
            break;
        case R.id.quick_release_advence_options:
            showContentLayout();
            break;
        default:
            break;
        }
        // Every click, including those handled above, is also passed to the base class's onClick.
        super.onClick(v);
    }

    /**
     * 填充请求参数
     *
     * @param request 请求
     */
    private void fillRequestParams(final HttpRequest request) {
        // Values are trimmed as in validation, so the server gets the same strings that passed the
        // checks.
        request.addParam("goodsName", goodsNameEditText.getText().toString().trim());
        request.addParam("price", priceEditText.getText().toString().trim());
        // 规格与库存
        if (contentLayout.getVisibility() == View.VISIBLE) {
            // Rows become indexed pairs starting at 0: two rows send size[0], stock[0], size[1],
            // stock[1]. With no rows the single stock field is sent instead.
            final int count = speciationLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                final SpecificationItemView item = (SpecificationItemView) speciationLayout.getChildAt(i);
                final String size = item.getSpecification();
                final String stock = item.getStock();
                request.addParam("size[" + i + "]", size);
                request.addParam("stock[" + i + "]", stock);
            }
            if (count == 0) {// 没规格有库存
                request.addParam("stock", stockEditText.getText().toString().trim());
            }
        } else {
            request.addParam("stock", stockEditText.getText().toString().trim());
        }
        // The server's unit value is one-based, so index 0 is sent as 1.
        request.addIntParam("unit", unitIndex + 1);
        // 图片压缩到缓存文件后作为附件上传
        final String cachePath = getCacheDirPath();
        ArrayList<GoodsDetail.ImageList> imageLists = pictureView.getImages();
        for (int i = 0; i < imageLists.size(); i++) {
            final GoodsDetail.ImageList imageList = imageLists.get(i);
            // Each image is compressed to its own cache file named with its position. If
            // compression fails, that image is left out but the numbering still follows the
            // position, so keys can skip, e.g. images1 then images3.
            final String remoteFile = cachePath + i + newPhotoFileName();
            if (ImageUtil.compressImage(imageList.getImageUrl(false), remoteFile, 800, 100)) {
                request.addFile("images" + (i + 1), new File(remoteFile));
            }
        }
        // 重量和类型
        if (!TextUtils.isEmpty(categoryName)) {
            request.addParam("cateName", categoryName);
            request.addIntParam("firstCateId", categoryId);
            request.addIntParam("twoCateId", secondCategoryId);
        }
        if(!TextUtils.isEmpty(weightTextView.getText())) {
            // Sent as the integer and fraction parts joined by a dot, e.g. 1 and 5 give "1.5".
            request.addParam("weight", weightIntegerPart + "." + weightFractionPart);
        }

        // The AndroidAuthorization header carries the token only when a user is logged in;
        // otherwise the request goes without it.
        final User user = UserManager.getInstance().getUser();
        if (user != null) {
            request.addHeader("AndroidAuthorization", (null == user) ? "" : user.getTokenKey());
        }
    }

    private void addSpecification(HashMap<String, String> map) {
        // A null map gives an empty row to fill in; a map supplies the specific and store values,
        // the keys startPublishSuccess writes.
        final SpecificationItemView specificationItem = new SpecificationItemView(this);
        if(null != map){
            specificationItem.setSpecification(map.get("specific"));
            specificationItem.setStock(map.get("store"));
        }
        specificationItem.setOnDeleteListener(new SpecificationDeleteListener(this));
        speciationLayout.addView(specificationItem);
        // Adding any row hides the single stock field, since each row carries its own stock.
        stockLayout.setVisibility(View.GONE);
    }

    /**显示额外的内容区域*/
    private void showContentLayout() {
        // Nothing in this class hides the content area again, so once shown the advanced-options
        // button stays gone.
        advanceOptionsButton.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 弹出进入完全版发布的确认框
     */
    static void showFullVersionConfirmDialog(final QuickReleaseActivity activity) {
        // Static and given the activity explicitly; confirming runs EnterFullVersionListener with
        // that activity.
        final ConfirmDialog dialog = new ConfirmDialog(activity,
                "进入完全版发布后，只记录刚才快速上款的商品基础信息。");
        dialog.setTitle("确定进入完全版发布吗？");
        dialog.setOnConfirmListener(new EnterFullVersionListener(activity));
        dialog.show();
    }

    /**
     * 跳转到上款成功界面
     */
    static void startPublishSuccess(final QuickReleaseActivity activity, final String goodsId, final String imageUrl,
            final String shareUrl, final String shareContent, final String hasLogisticsTpl) {
        // Extras use the keys PublishSuccessActivity reads and copies back, so its add-same-type
        // button can rebuild this form.
        final Intent intent = new Intent(activity, PublishSuccessActivity.class);
        final String price = activity.priceEditText.getText().toString().trim();
        final String stock = activity.stockEditText.getText().toString().trim();
        intent.putExtra("goods_name", activity.goodsNameEditText.getText().toString().trim());
        intent.putExtra("goods_price", price);
        intent.putExtra("goods_imageUrl", imageUrl);
        intent.putExtra("goods_shareUrl", shareUrl);
        intent.putExtra("goods_stock", stock);
        intent.putExtra("shareContent", shareContent);
        intent.putExtra("hasLogisticsTpl", hasLogisticsTpl);
        intent.putExtra("goods_unit", activity.unitIndex);
        intent.putExtra("goods_image", activity.selectedImagePaths);
        // Category and weight extras are left out when unset, and the receiving screens then fall
        // back to their defaults such as 0.
        if (!TextUtils.isEmpty(activity.categoryName)) {
            intent.putExtra("goods_category_name", activity.categoryName);
            intent.putExtra("firstCateId", activity.categoryId);
            intent.putExtra("twoCateId", activity.secondCategoryId);
        }
        if (!TextUtils.isEmpty(activity.weightTextView.getText())) {
            intent.putExtra("firstWeight", activity.weightIntegerPart);
            intent.putExtra("secondWeight", activity.weightFractionPart);
        }
        // Spec rows are saved as maps keyed specific and store, the keys addSpecification reads
        // back.
        if (activity.contentLayout.getVisibility() == View.VISIBLE) {
            final int count = activity.speciationLayout.getChildCount();
            final ArrayList<HashMap<String, String>> speciations = new ArrayList<HashMap<String, String>>();
            for (int i = 0; i < count; i++) {
                final SpecificationItemView item = (SpecificationItemView) activity.speciationLayout.getChildAt(i);
                final String size = item.getSpecification();
                final String itemStock = item.getStock();
                final HashMap<String, String> map = new HashMap<String, String>();
                map.put("specific", size);
                map.put("store", itemStock);
                speciations.add(map);
            }
            intent.putExtra("goods_speciation", speciations);
            intent.putExtra("is_add_contet", true);
        } else {
            intent.putExtra("is_add_contet", false);
        }
        // release_type 1 makes PublishSuccessActivity return to this quick form rather than the
        // full one.
        intent.putExtra("release_type", 1);
        intent.putExtra("goods_id", goodsId);
        activity.startActivity(intent);
        // Finishing removes the filled form, so Back from the success screen does not return to
        // it.
        activity.finish();
    }

    /**
     * 带着已填写的基础信息跳转到完全版发布
     */
    static void startFullVersionRelease(final QuickReleaseActivity activity) {
        // Carries only the basic data: name, unit, images, category and weight. Price, stock and
        // spec rows are not passed, as the confirm dialog warns.
        final Intent intent = new Intent(activity, QuickReleaseFullActivity.class);
        intent.putExtra("goods_name", activity.goodsNameEditText.getText().toString().trim());
        intent.putExtra("goods_unit", activity.unitIndex);
        // Images are added only when at least one is selected.
        if (activity.selectedImagePaths != null && activity.selectedImagePaths.size() > 0) {
            intent.putExtra("goods_image", activity.selectedImagePaths);
        }
        if (!TextUtils.isEmpty(activity.categoryName)) {
            intent.putExtra("goods_category_name", activity.categoryName);
            intent.putExtra("firstCateId", activity.categoryId);
            intent.putExtra("twoCateId", activity.secondCategoryId);
        }
        if (!TextUtils.isEmpty(activity.weightTextView.getText())) {
            intent.putExtra("firstWeight", activity.weightIntegerPart);
            intent.putExtra("secondWeight", activity.weightFractionPart);
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
