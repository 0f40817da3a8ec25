/*
 * Full quick-release screen: on top of the shared fields it adds a goods number, a publish-now
 * switch, and color/size and price-range tables that are filled from child screens and drawn into
 * TableLayouts. onCreate inflates the picture stub, runs the shared initViews, binds its own views
 * and then prefills everything from intent extras. Clicks are handled here first and then always
 * passed to the base class; activity results go to the base before the two codes handled here.
 * Publishing validates the fields in a fixed order, builds a multipart request through
 * fillSubmitParams with compressed images and a token header, and closes the screen on success.
 */
package com.brivaza.seller.ui.activity.quickrelease;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.Toast;

import com.brivaza.lib.util.ImageCompressor;
import com.brivaza.seller.R;
import com.brivaza.seller.SessionManager;
import com.brivaza.seller.api.ApiClient;
import com.brivaza.seller.model.goods.GoodsDetail.ImageList;
import com.brivaza.seller.model.login.User;
import com.brivaza.seller.model.quickrelease.ColorSizeModel;
import com.brivaza.seller.model.quickrelease.PriceRange;
import com.brivaza.seller.model.quickrelease.SizeStock;
import com.brivaza.seller.ui.activity.goodsmanager.ColorSizeRowView;
import com.brivaza.seller.ui.activity.goodsmanager.GoodsBooksLayout;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.http.HttpRequest;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * 功能描述 :完全版快速上款
 *
 */
public class QuickReleaseFullActivity extends QuickReleaseBaseActivity implements OnClickListener {

    /**
     * 颜色/尺寸
     */
    private RelativeLayout colorSizeLayout;

    /**
     * Holds the color/size table; it is shown only when at least one color is chosen, and the
     * selection row takes its place otherwise.
     */
    private LinearLayout colorSizeContainer;

    /**
     * 订货批量
     */
    private RelativeLayout orderNumLayout;

    /**
     * Holds the price table; it is visible only when at least one price range exists, and is
     * swapped with the selection row otherwise.
     */
    private LinearLayout orderNumContainer;

    /**
     * 商品编号
     */
    private String goodsNumber;

    /**
     * 图片
     */
    private ViewStub imageViewStub;

    /**
     * Goods number input; prefilled from the GOODS_NUMBER extra and sent trimmed as goodsNumber.
     */
    EditText goodsNumberEditText;


    /**
     * 商品名称
     */
    String goodsName;

    /**
     * 批量价格数据
     */
    ArrayList<PriceRange> priceRanges = new ArrayList<PriceRange>();

    /**
     * 颜色和尺寸tablelayout
     */
    private TableLayout colorTable;

    /**
     * 价格tablelayout
     */
    private TableLayout priceTable;

    /**
     * When checked, publishing sends ifShow 1; when unchecked, it sends 3.
     */
    private CheckBox publishNowCheckBox;

    /**
     * 请求码-颜色尺码
     */
    final static int REQUEST_COLOR_SIZE = 5;
    /**
     * 请求码-批量和价格
     */
    final static int REQUEST_PRICE_RANGE = 6;
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base handles camera, album and category results first; codes 5 and 6 do not collide
        // with its 1, 7 and 8.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_COLOR_SIZE:
                    // The whole list is replaced by the returned one and the table is redrawn; a
                    // missing extra leaves it null, which refreshColorSizes treats as empty.
                    colorSizeList = data.getParcelableArrayListExtra("object");
                    refreshColorSizes();
                    break;
                case REQUEST_PRICE_RANGE:
                    // The returned ranges replace the current ones through an unchecked cast, so
                    // the extra must hold PriceRange objects.
                    priceRanges = (ArrayList) data.getSerializableExtra("object");
                    refreshPriceRanges();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 刷新价格区间
     */
    private void refreshPriceRanges() {
        // Each row shows a price and an order-quantity band: a row runs from its own range to one
        // below the next row's range, and the last row is open-ended. E.g. ranges "1", "10" and
        // "50" give "1-9", "10-49" and "≥50"; every range after the first must parse as an
        // integer.
        if (priceRanges != null && priceRanges.size() > 0) {
            findViewById(R.id.goods_select_order_num_layout).setVisibility(View.GONE);
            // Cleared first so repeated refreshes do not stack rows.
            priceTable.removeAllViews();
            String unit = unitTextView.getText().toString();
            for (int i = 0; i < priceRanges.size(); i++) {
                PriceRange priceRange = priceRanges.get(i);
                GoodsBooksLayout view = new GoodsBooksLayout(this);
                String bookNum;
                if (priceRanges.size() == 1 || (priceRanges.size() - 1) == i) {
                    bookNum = "≥" + priceRange.getRange();
                } else {
                    int res = Integer.parseInt(priceRanges.get(i + 1).getRange());
                    bookNum = priceRange.getRange() + "-" + (res -1);
                }
                // The price label uses the unit text at render time, e.g. price 12 with unit text
                // "X" gives "¥12/X".
                view.setPrice("¥" + priceRange.getPrice() + "/" + unit);
                view.setBookNum(bookNum);
                priceTable.addView(view);
            }
            orderNumContainer.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.goods_select_order_num_layout).setVisibility(View.VISIBLE);
            orderNumContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新尺寸信息
     */
    private void refreshColorSizes() {
        // One table row is added per color-and-size pair, each repeating the color swatch and
        // name; a color whose size list is null adds no rows. E.g. a color with sizes S and M
        // yields two rows.
        if (colorSizeList != null && colorSizeList.size() > 0) {
            findViewById(R.id.goods_color_size_model_layout).setVisibility(View.GONE);
            ArrayList<ColorSizeModel> infos = colorSizeList;
            if (colorTable != null) {
                colorTable.removeAllViews();
            }
            for (int i = 0, n = infos.size(); i < n; i++) {
                ColorSizeRowView pt = null;
                ColorSizeModel info = infos.get(i);
                ArrayList<SizeStock> list = info.getColorStockList();
                if (list == null) {
                    continue;
                }
                for (int j = 0, o = list.size(); j < o; j++) {
                   pt = new ColorSizeRowView(this);
                    pt.setColor(info.getColorRGB(), info.getColorName());
                    SizeStock size = list.get(j);
                    pt.setSize(size.getName());
                    // Stock text has the current unit label appended, so a later unit change shows
                    // in the rows only after the next refresh.
                    pt.setStock(size.getStock() + unitTextView.getText().toString());
                    colorTable.addView(pt);
                }
            }
            colorSizeContainer.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.goods_color_size_model_layout).setVisibility(View.VISIBLE);
            colorSizeContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goods_detail_info_unit_layout:
                showUnitPicker();
                break;
            // The price editor opens with the current list and unit text so it starts from the
            // existing data; its result returns under REQUEST_PRICE_RANGE.
            case R.id.goods_select_order_num_layout : //选择价格
            case R.id.goods_price_textview :
                startActivityForResult(new Intent(this, PriceRangeActivity.class)
                .putExtra("object", priceRanges).putExtra("param1", unitTextView.getText()), REQUEST_PRICE_RANGE);
                break;
            case R.id.goods_color_size_model_layout : //选择颜色和尺寸
            case R.id.edit_color:
                // Colors and sizes can only be edited after a category is chosen; the second-level
                // category id is sent as category_id.
                if (!TextUtils.isEmpty(categoryTextView.getText())) {
                    Intent intent = new Intent(this, SelectColorAndSizeActivity.class);
                    intent.putExtra("object", colorSizeList);
                    intent.putExtra("category_id", secondCategoryId);
                    intent.putExtra("param1", unitTextView.getText());
                    startActivityForResult(intent, REQUEST_COLOR_SIZE);
                } else {
                    Toast.makeText(getApplicationContext(), "请先选择商品分类！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.goods_complete_publish :
                // Checks run in this order and stop at the first failure, so only one toast
                // appears: images, name, weight text, unit, category, colors/sizes, price ranges,
                // then a zero weight (0 and 0).
                boolean flag = true;
                //检查图片
                if (pictureView.getImageList().isEmpty()) {
                    showToast("请选择需要上传的图片！");
                    flag = false;
                } else if (TextUtils.isEmpty(goodsNameEditText.getText().toString().trim())) {
                    showToast("请填写商品标题！");
                    flag = false;
                } else if (TextUtils.isEmpty(weightTextView.getText().toString().trim())) {
                    showToast("请选择商品重量！");
                    flag = false;
                } else if (TextUtils.isEmpty(unitTextView.getText().toString().trim())) {
                    showToast("请选择商品单位！");
                    flag = false;
                } else if (TextUtils.isEmpty(categoryTextView.getText())) {
                    showToast("请选择商品分类！");
                    flag = false;
                } else if (colorSizeList.isEmpty()) {
                    showToast("请选择颜色/尺码！");
                    flag = false;
                } else if (priceRanges.isEmpty()) {
                    showToast("请选择价格区间！");
                    flag = false;
                } else if(weightIntegerPart == 0 && weightFractionPart == 0){
                    showToast("商品重量必须大于0,最好不超过2KG");
                    flag = false;
                }
                if (flag) {

                    final LoadingDialog loadingDialog = new LoadingDialog(this);
                    // The request is fully configured (timeouts, parameters, cancel hook) before
                    // execute; each callback dismisses the loading dialog, and only success closes
                    // the screen.
                    final HttpRequest request = ApiClient.createRequest(ApiClient.getBaseUrl(this) + "&c=QuickOnline&a=goodsRelease", new ApiClient.ResponseListener() {
                        @Override
                        public void onSuccess(JSONObject json) {
                            loadingDialog.dismiss();
                            // A duration of 0 is Toast.LENGTH_SHORT.
                            Toast.makeText(getApplicationContext(), "上款成功", 0).show();
                            finish();
                        }

                        @Override
                        public void onNotifyMessage(int returnCode, String message) {
                            loadingDialog.dismiss();
                            Toast.makeText(getApplicationContext(), message, 0).show();
                        }

                        @Override
                        public void onFailure(HttpRequest request, boolean isNetworkError) {
                            loadingDialog.dismiss();
                            Toast.makeText(getApplicationContext(), isNetworkError ? "网络连接出现问题"
                                    : "未知问题", 0).show();
                        }
                    });
                    request.setConnectTimeout(20000);
                    request.setReadTimeout(20000);
                    fillSubmitParams(request);
                    // Backing out of the loading dialog cancels the HTTP request; touches outside
                    // it do not dismiss it.
                    loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            request.cancel(true);
                        }
                    });
                    loadingDialog.setMessage("上款中，请稍等");
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.setCancelable(true);
                    loadingDialog.show();
                    request.execute();

                }
                break;
            default:
                break;
        }
        // Runs for every click, including those handled above, so the base class still handles the
        // weight row, the category row and the unit text view.
        super.onClick(view);
    }

    /**
     * 填充完全版上款接口参数
     */
    private void fillSubmitParams(HttpRequest request) {
        //商品名称
        goodsName = goodsNameEditText.getText().toString().trim();
        goodsNumber = goodsNumberEditText.getText().toString().trim();
        // ifShow is 1 to publish immediately and 3 otherwise; the unit is sent as unitIndex + 1,
        // so the first unit label goes out as 1.
        int ifShow = 1;
        if (!publishNowCheckBox.isChecked()) {
            ifShow = 3;
        }
        request.addParam("goodsName", goodsName);
        //商品的货号
        request.addParam("goodsNumber", goodsNumber);
        //分类名称
        request.addParam("cateName", categoryName);
        //分类id
        request.addParam("firstCateId", categoryId + "");
        //第二分类id
        request.addParam("twoCateId", secondCategoryId + "");
        //重量
        request.addParam("weight", weightIntegerPart + "." + weightFractionPart);
        //是否立即发布
        request.addIntParam("ifShow", ifShow);
        //商品单位
        request.addIntParam("unit", unitIndex + 1);
        // batch[] and price[] are added pairwise in list order, so the nth batch and the nth price
        // come from the same range.
        int size = priceRanges.size();
        for (int i = 0; i < size ; i++) {
            PriceRange priceRange = priceRanges.get(i);
            request.addParam("batch[]", priceRange.getRange());
            request.addParam("price[]", priceRange.getPrice());
        }
        // Keys nest by color id and size id, e.g. color id 3 with size id 7 adds color[3],
        // size[3][7] and stock[3][7]; a color without a size list sends only its name.
        for (int i = 0; i < colorSizeList.size(); i++) {
            ColorSizeModel colorSizeModel = colorSizeList.get(i);
            String colorId = colorSizeModel.getColorId();
            request.addParam("color[" + colorId+ "]", colorSizeModel.getColorName());
            //尺寸
            ArrayList<SizeStock> list = colorSizeModel.getColorStockList();
            for (int k = 0; list != null && k < list.size(); k++) {
                SizeStock sizeStock = list.get(k);
                request.addParam("size[" + colorId + "][" + sizeStock.getId() + "]", sizeStock.getName());
                request.addParam("stock[" + colorId + "][" + sizeStock.getId() + "]", sizeStock.getStock());
            }
        }
        //压缩图片到缓存目录
        String cacheDirPath = getCacheDirPath();
        // Each image is compressed from its source path into the cache directory before upload;
        // only files the compressor reports as created are attached.
        ArrayList<ImageList> imageLists = pictureView.getImageList();
        for (int i = 0; i < imageLists.size(); i++) {
            ImageList imageList = imageLists.get(i);
            boolean createFile;
            // The index prefix keeps files from one loop apart, since newPhotoFileName alone can
            // repeat within a millisecond.
            String f = cacheDirPath + i + newPhotoFileName();
            createFile = ImageCompressor.compress(imageList.getImageUrl(false), f, 800, 50);
            if (createFile) {
                // Field names follow list position (images1, images2 and so on), so a failed
                // compression leaves a gap in the numbering.
                request.addFile("images" + (i + 1), new File(f));
            }
        }
        // The token header is added only when a session user exists; otherwise the request goes
        // without it.
        User user = SessionManager.getInstance().getUser();
        if(user != null){
            request.addHeader(
                    "AndroidAuthorization",
                    user == null ? "" : user.getTokenKey()
                    );
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_release_full);
        getActionBarHelper().setTitle("完全版上款");
        // The stub is inflated before initViews so the picture view it contains can be found.
        imageViewStub = (ViewStub) findViewById(R.id.view_stub_image);
        imageViewStub.inflate();
        initViews();
        goodsNumberEditText = (EditText) findViewById(R.id.goods_num_textview);
        findViewById(R.id.goods_detail_info_unit_layout).setOnClickListener(this);
        colorSizeLayout = (RelativeLayout) findViewById(R.id.goods_color_size_model_layout);
        colorSizeLayout.setOnClickListener(this);

        //编辑颜色
        findViewById(R.id.edit_color).setOnClickListener(this);
        orderNumLayout = (RelativeLayout) findViewById(R.id.goods_select_order_num_layout);
        orderNumLayout.setOnClickListener(this);
        findViewById(R.id.goods_price_textview).setOnClickListener(this);
        findViewById(R.id.goods_complete_publish).setOnClickListener(this);
        // Tables and containers are bound before the intent is read, because the refresh calls
        // below draw into them.
        colorTable = (TableLayout) findViewById(R.id.tab_color);
        priceTable = (TableLayout) findViewById(R.id.tab_num_price);
        publishNowCheckBox = (CheckBox) findViewById(R.id.quick_release_publish_now_checkbox);
        colorSizeContainer = (LinearLayout) findViewById(R.id.colorSizeModel);
        orderNumContainer = (LinearLayout) findViewById(R.id.goods_order_num_layout);

        Intent intent = getIntent();
        if (intent != null) {
            String goodsName = intent.getStringExtra("goods_name");
            categoryName = intent.getStringExtra("goods_category_name");
            // Missing extras fall back to 0, meaning the first unit and zero weight; category ids
            // stay unchanged unless firstCateId is present.
            unitIndex = intent.getIntExtra("goods_unit", 0);
            //设置分类ID
            if(intent.hasExtra("firstCateId")){
                categoryId = intent.getIntExtra("firstCateId", 0);
                secondCategoryId = intent.getIntExtra("twoCateId", 0);
            }

            weightIntegerPart = intent.getIntExtra("firstWeight", 0);
            weightFractionPart = intent.getIntExtra("secondWeight", 0);
            // Prefilled images go into both selectedImagePaths and the picture view; an empty list
            // changes nothing.
            if(intent.hasExtra("goods_image")) {
                ArrayList<String> value = (ArrayList) intent.getSerializableExtra("goods_image");
                if (value != null && value.size() > 0) {
                    selectedImagePaths.clear();
                    selectedImagePaths.addAll(value);
                    pictureView.addImages(selectedImagePaths);
                    pictureView.refresh();
                }
            }
            if(intent.hasExtra("goods_color_size")){
                // Prefilled colors and price ranges are drawn into their tables right away.
                colorSizeList = (ArrayList) intent.getSerializableExtra("goods_color_size");
                refreshColorSizes();
            }
            if(intent.hasExtra("goods_price_range")){
                priceRanges = (ArrayList) intent.getSerializableExtra("goods_price_range");
                refreshPriceRanges();
            }
            goodsNameEditText.setText(goodsName);
            // The weight label is always written, so without weight extras it reads "0.0kg", which
            // passes the text check but fails the zero-weight check on publish.
            weightTextView.setText(weightIntegerPart + "." + weightFractionPart + "kg");
            // The unit label is looked up by unitIndex, so the goods_unit extra must be a valid
            // index into the unit array.
            unitTextView.setText(getUnitOptions().get(unitIndex));
            categoryTextView.setText(categoryName);
            String goodsNumberStr = intent.getStringExtra("GOODS_NUMBER");
            goodsNumberEditText.setText(goodsNumberStr);


        }

    }
}
