/*
 * Form screen that creates or edits one customer's purchase record. The launching intent's "type"
 * extra picks the mode: "1" (edit) fills the form from a serialized record and goods list, and "2"
 * (new) starts from today. Goods come back from a selection screen under request 565 into
 * goodsList. Each goods item is shown as a row in goodsListLayout, and the row totals prefill the
 * price and count fields. The year, month and day fields are shared by the date picker and by
 * saveRecord, which validates the inputs, writes them into purchaseRecord and sends it with a JSON
 * goods list through recordApi.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.framework.util.DateFormatUtil;
import com.brivaza.framework.util.InputFilterHelper;
import com.brivaza.framework.util.LogUtil;
import com.brivaza.framework.util.RegexInputFilter;
import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.customermanager.customer.CustomerRequests;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.common.dialog.EditTextDialog;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.model.customermanager.Goods;
import com.brivaza.seller.model.customermanager.PurchaseRecord;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: AddPurchaseRecordActivity.java
 * @Description: 添加进货记录
 *
 */

public class AddPurchaseRecordActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * 标题栏
     */
    private TopBarHelper topBar = null;
    /**
     * 进货记录相关服务
     */
    private CustomerRequests recordApi = null;
    /**
     * 商品列表
     */
    List<Goods> goodsList = null;
    /**
     * 进货记录，针对单条记录的增改，非进货记录的全部信息
     */
    PurchaseRecord purchaseRecord = null;
    /**
     * 进货时间
     */
    TextView timeView = null;
    /**
     * 金额
     */
    EditText priceEdit = null;
    /**
     * 数量
     */
    EditText goodsNumEdit = null;
    /**
     * 备注
     */
    EditText remarkEdit = null;
    /**
     * 当前活动类型：新增或编辑
     */
    private String type = "2";
    /**
     * 等待对话框
     */
    CustomProgressDialog loadingDialog = null;

    /**
     * 日期选择框使用的年、月、日
     **/
    int year = 2014, month = 1, day = 1;
    /**
     * 输入进货件数Dialog
     */
    private EditTextDialog numberDialog = null;
    /**
     * 商品列表样式
     */
    LinearLayout goodsListLayout;
    /**
     * 客户ID
     */
    private int customerId;
    /**
     * 客户信息
     */
    Customer customer = null;
    /**
     * 客户累计进货条数
     */
    int purchaseRecordsNum = 0;

    /**
     * 显示编辑商品件数对话框
     *
     * @param v 商品布局，其tag为库存TextView
     * @param goods 商品
     */
    final void showEditGoodsDialog(View v, Goods goods) {
        // The row's tag is its stock TextView, set in addGoodsView, so the input listener can
        // rewrite that label once a new count is entered.
        final TextView goodsStoreTextView = (TextView) v.getTag();
        numberDialog = new EditTextDialog(AddPurchaseRecordActivity.this);
        numberDialog.setListener(new GoodsNumInputListener(this, goods, goodsStoreTextView));
        numberDialog.setTitleText("编辑商品记录");
        numberDialog.setHint("输入进货件数");
        // InputType.TYPE_CLASS_NUMBER brings up a digits-only keyboard.
        numberDialog.setInputType(InputType.TYPE_CLASS_NUMBER);
        numberDialog.setLines(1);
        // Nine digits cap the entry at 999,999,999, which stays below Integer.MAX_VALUE
        // (2,147,483,647).
        numberDialog.setMaxLength(9);
        // Prefills the dialog with the goods item's current count, so the user edits it rather
        // than typing it again.
        numberDialog.setText(String.valueOf(goods.getGoodsNum()));
        numberDialog.enableFocusOnShow();
        numberDialog.show();
    }

    /**
     * 添加商品布局
     *
     * @param goods 商品
     */
    private void addGoodsView(Goods goods) {
        View goodsView = View.inflate(this, R.layout.item_edit_purchase_record, null);
        ImageView imageView = (ImageView) goodsView.findViewById(R.id.edit_purchase_record_img);
        TextView goodsName = (TextView) goodsView.findViewById(R.id.edit_purchase_record_goods_name);
        TextView goodsNum = (TextView) goodsView.findViewById(R.id.edit_purchase_record_goods_num);
        TextView goodsPrice = (TextView) goodsView.findViewById(R.id.edit_purchase_record_goods_price);
        TextView goodsStore = (TextView) goodsView.findViewById(R.id.edit_purchase_record_goods_store);
        ImageView delImageView = (ImageView) goodsView.findViewById(R.id.edit_purchase_record_delbutton);
        // A null goods item still gets a blank row, and its delete and click listeners still
        // receive the null.
        if (goods != null) {
            goodsName.setText(goods.getGoodsName());
            goodsNum.setText(TextColorUtil.colorize(getString(R.string.customer_manager_group_number, goods.getGoodsNumber()),
                    this, new int[]{R.color.textColor_1}));
            goodsPrice.setText(goods.getGoodsPrice());
            goodsStore.setText(TextColorUtil.colorize(getString(R.string.purchase_record_goods_store,
                    goods.getGoodsNum()), this, new int[]{R.color.textColor_1}));
            ImageLoader2.displayImage(goods.getPortrait(), imageView);
        }

        // 删除商品按钮
        delImageView.setOnClickListener(new DeleteGoodsListener(this, goods));
        // Tagging the row with its stock label lets showEditGoodsDialog reach that label from the
        // clicked view alone.
        goodsView.setTag(goodsStore);
        goodsView.setOnClickListener(new GoodsItemClickListener(this, goods));
        // Inserting at getChildCount() appends, so the rows keep the order of goodsList.
        goodsListLayout.addView(goodsView, goodsListLayout.getChildCount());
    }

    /**
     * 显示商品列表
     *
     * @param shownGoods 要显示的商品
     */
    private void showGoodsList(List<Goods> shownGoods) {
        // A null shownGoods skips the whole block, so the date, price, count and remark fields are
        // left unfilled.
        if (shownGoods != null) {
            // Appends first and then iterates the whole list, so it expects goodsList to be empty,
            // as it is when onCreate calls it; otherwise earlier goods would get a second row.
            goodsList.addAll(shownGoods);
            int length = goodsList.size();
            for (int i = 0; i < length; i++) {
                addGoodsView(goodsList.get(i));
            }
            // The stored purchase time is in seconds, and multiplying by 1000L gives milliseconds
            // for Date: 1,500,000,000 s becomes 1,500,000,000,000 ms.
            timeView.setText(DateFormatUtil.format(new Date(this.purchaseRecord.getPurchaseTime() * 1000L), "yyyy/MM/dd"));
            priceEdit.setText(this.purchaseRecord.getPurchasePrice());
            goodsNumEdit.setText(String.valueOf(this.purchaseRecord.getPurchaseNum()));
            remarkEdit.setText(this.purchaseRecord.getPurchaseRemark());
        }
    }

    /**
     * 初始化标题栏和控件
     */
    private void addBackButton() {
        // Must run before onCreate's type branch, which uses topBar, timeView and goodsListLayout,
        // all assigned here.
        topBar = getTopBarHelper();
        // 标题栏右侧完成按钮
        View view = LayoutInflater.from(this).inflate(R.layout.topbar_right_textview, null);
        ((TextView) view.findViewById(R.id.topbar_right_textview)).setText("完成");
        ((TextView) view.findViewById(R.id.topbar_right_textview)).setOnClickListener(this);
        topBar.setRightView(view);
        loadingDialog = CustomProgressDialog.create(AddPurchaseRecordActivity.this, "温馨提示", "正在保存中,请稍候...");
        // 添加商品按钮点击事件
        findViewById(R.id.add_purchase_record_addgoods).setOnClickListener(this);
        timeView = (TextView) findViewById(R.id.add_purchase_record_time);
        timeView.setOnClickListener(this);
        priceEdit = (EditText) findViewById(R.id.add_purchase_record_price);
        goodsNumEdit = (EditText) findViewById(R.id.add_purchase_record_goodsnum);
        remarkEdit = (EditText) findViewById(R.id.add_purchase_record_remark);
        // The pattern matches only ASCII from space through 0x7f, General Punctuation, CJK Symbols
        // and Punctuation, CJK Unified Ideographs, and Halfwidth and Fullwidth Forms; characters
        // such as emoji fall outside every range.
        InputFilterHelper.addFilter(remarkEdit, new RegexInputFilter(
                "[\\x20-\\x7f\\u2000-\\u206f\\u3000-\\u303f\\u4e00-\\u9fa5\\uff00-\\uffef]*"));
        goodsListLayout = (LinearLayout) findViewById(R.id.add_purchase_goodslist_layout);

        // Requests focus for the layout container when the screen opens, rather than for one of
        // the EditTexts.
        findViewById(R.id.add_purchase_more_info_layout).requestFocus();
    }

    /**
     * 获取商品列表商品总数量
     */
    final int getTotalGoodsNum() {
        // Sums each goods item's count; an empty list gives 0.
        int totalNum = 0;
        int length = goodsList.size();
        for (int i = 0; i < length; i++) {
            totalNum += goodsList.get(i).getGoodsNum();
        }
        return totalNum;
    }

    /**
     * 获取商品列表商品总金额
     */
    final float getTotalPrice() {
        float totalPrice = 0;
        float price = 0;
        int length = goodsList.size();
        for (int i = 0; i < length; i++) {
            // Each line adds count times the parsed minimum price: 3 × "12.5" plus 2 × "10" gives
            // 57.5. A non-numeric price string makes Float.parseFloat throw NumberFormatException
            // out of this method.
            price = Float.parseFloat(goodsList.get(i).getMinPrice());
            totalPrice += goodsList.get(i).getGoodsNum() * price;
        }
        return totalPrice;
    }

    /**
     * 保存进货记录
     */
    private void saveRecord() {
        String price = priceEdit.getText().toString().trim();
        String goodsNum = goodsNumEdit.getText().toString().trim();
        try {
            // All checks run before loadingDialog.show(), so invalid input only shows a toast and
            // nothing is sent.
            if (price.length() == 0 || goodsNum.length() == 0) {
                showLongToast("请填写进货金额或进货件数!");
                return;
            } else {
                double doublePrice = Double.parseDouble(price);
                if (doublePrice <= 0) {
                    showLongToast("进货金额必须大于0!");
                    return;
                } else if (doublePrice > 99999999.99) {
                    showLongToast("进货金额过大");
                    return;
                }
                // The count is parsed as a double, so a fractional entry such as "2.5" passes this
                // check.
                double doublegoodsNum = Double.parseDouble(goodsNum);
                if (doublegoodsNum <= 0) {
                    showLongToast("进货件数必须大于0!");
                    return;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            showLongToast("请填写正确的进货金额或进货件数!");
            return;
        }
        String remark = remarkEdit.getText().toString().trim();
        loadingDialog.show();

        // An existing record keeps its id, and a new one is sent with id 0.
        int recordId = 0;
        if (null != purchaseRecord) {
            recordId = purchaseRecord.getId();
        }

        Calendar selectedCalendar = Calendar.getInstance();
        // Keeps the current hour and minute on the chosen day, while seconds and milliseconds stay
        // those of now. month is zero-based, as Calendar expects and as DatePickerDialog reports
        // it.
        selectedCalendar.set(year, month, day, selectedCalendar.get(Calendar.HOUR_OF_DAY),
                selectedCalendar.get(Calendar.MINUTE));
        LogUtil.log("AddPurchaseRecordActivity", String.valueOf(selectedCalendar.getTime()));
        if (null == purchaseRecord) {

            purchaseRecord = new PurchaseRecord();
        }
        purchaseRecord.setId(recordId);
        // Stored as whole seconds: 1,500,000,000,123 ms / 1000 gives "1500000000".
        purchaseRecord.setPurchaseTime(String.valueOf((selectedCalendar.getTimeInMillis()) / 1000));
        LogUtil.log("AddPurchaseRecordActivity",
                "TimeInMillis" + String.valueOf((selectedCalendar.getTimeInMillis()) / 1000));
        purchaseRecord.setPurchasePrice(price);
        purchaseRecord.setPurchaseRemark(remark);
        purchaseRecord.setPurchaseNum(goodsNum);
        // type tells the request whether it edits or adds. The goods go as the JSON string from
        // buildGoodsJson, and PurchaseRecordCallback receives the response.
        recordApi.savePurchaseRecord(purchaseRecord, type, customerId, buildGoodsJson(),
                new PurchaseRecordCallback(this));

    }

    /**
     * 构造商品JSON列表
     *
     * @return 商品信息JSON字符串
     */
    private String buildGoodsJson() {
        // Produces {"goodsInfo":[{"goodsId":…,"goodsNum":…},…]}. An empty goodsList gives
        // {"goodsInfo":[]}, and after a JSONException it returns whatever was built up to that
        // point.
        JSONArray goods = new JSONArray();
        int length = goodsList.size();
        JSONObject jsongoods = new JSONObject();
        try {
            for (int i = 0; i < length; i++) {
                JSONObject object = new JSONObject();
                object.put("goodsId", goodsList.get(i).getGoodsId());
                object.put("goodsNum", goodsList.get(i).getGoodsNum());
                goods.put(object);
            }
            jsongoods.put("goodsInfo", goods);
            LogUtil.log("listToJson", jsongoods.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsongoods.toString();
    }

    /**
     * Marks the use of AlertDialog.THEME_HOLO_LIGHT, which was added in API 11 (Honeycomb).
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void showDatePicker() {
        DatePickerDialog dialog = new DatePickerDialog(AddPurchaseRecordActivity.this,
                AlertDialog.THEME_HOLO_LIGHT,
                new DateSetListener(this), year,
                month, day);
        // 通过反射取得对话框中的DatePicker，监听日期变化
        try {
            // Reads DatePickerDialog's private mDatePicker field and re-initializes the picker
            // with the same date plus DateChangedListener. If the field cannot be found or read,
            // the exception is printed and the dialog still shows, with only DateSetListener
            // attached.
            Field field = DatePickerDialog.class.getDeclaredField("mDatePicker");
            field.setAccessible(true);
            DatePicker dp = (DatePicker) field.get(dialog);
            dp.init(year, month, day, new DateChangedListener(this, dialog, dp));
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.show();
    }

    /**
     * 选择商品返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // 565 is the request code that onClick uses to start SelectNewStyleActivity.
            if (requestCode == 565) {
                // 显示商品列表
                goodsListLayout.setVisibility(View.VISIBLE);
                // 刷新商品列表
                goodsListLayout.removeAllViews();
                List<Goods> goodslist = (List<Goods>) data.getSerializableExtra("goodsList");
                goodsList.clear();
                goodsList.addAll(goodslist);
                int length = goodsList.size();
                for (int i = 0; i < length; i++) {
                    addGoodsView(goodsList.get(i));
                }
                // Overwrites any price and count the user typed with the computed totals; a total
                // of 57.5 is shown as "57.50".
                priceEdit.setText(String.format("%.2f", getTotalPrice()));
                goodsNumEdit.setText(String.valueOf(getTotalGoodsNum()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_right_textview:
                saveRecord();
                break;
            case R.id.add_purchase_record_time:
                showDatePicker();
                break;
            case R.id.add_purchase_record_addgoods:
                Intent addGoods = new Intent(this, SelectNewStyleActivity.class);
                addGoods.putExtra("type", "1");
                // Sends the current selection along. The cast holds because goodsList is the
                // ArrayList created in onCreate.
                addGoods.putExtra("goodsList", (Serializable) goodsList);
                startActivityForResult(addGoods, 565);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_purchase_record);
        addBackButton();
        recordApi = new CustomerRequests(this);
        Intent intent = getIntent();
        // The extra replaces the field's default value: "1" means edit and "2" means new.
        type = intent.getStringExtra("type");
        customerId = intent.getIntExtra("customerid", 0);
        goodsList = new ArrayList<Goods>();
        Calendar selectedCalendar = Calendar.getInstance();
        // An unknown customer id falls back to an empty Customer, and a non-numeric record count
        // falls back to 0.
        customer = SellerDao.getCustomerById(customerId);
        if (null == customer) {
            customer = new Customer();
        }
        try {
            purchaseRecordsNum = Integer.parseInt(customer.getPurchaseRecordsNum());
        } catch (NumberFormatException e) {
            purchaseRecordsNum = 0;
        }
        if (type.equals("1")) {
            // 编辑进货记录
            goodsListLayout.setVisibility(View.VISIBLE);
            topBar.setTitle("编辑进货记录");
            // Edit mode reads the "record" extra, and its timestamp in seconds seeds the calendar
            // that supplies the picker date.
            purchaseRecord = (PurchaseRecord) intent.getSerializableExtra("record");
            selectedCalendar.setTimeInMillis(purchaseRecord.getPurchaseTime() * 1000L);
            showGoodsList((List<Goods>) intent.getSerializableExtra("goodsList"));
        } else if (type.equals("2")) {
            // 新增进货记录
            timeView.setText("今天  " + DateFormatUtil.format(new Date(), "yyyy/MM/dd"));
            goodsListLayout.setVisibility(View.GONE);
            topBar.setTitle("新增进货记录");
        }
        // month comes from Calendar and so is zero-based; in new mode these fields hold today's
        // date.
        year = selectedCalendar.get(Calendar.YEAR);
        month = selectedCalendar.get(Calendar.MONTH);
        day = selectedCalendar.get(Calendar.DAY_OF_MONTH);
        // Once these are set, gaining focus on any of the three fields posts that field's own
        // runnable from onFocusChange.
        priceEdit.setOnFocusChangeListener(this);
        goodsNumEdit.setOnFocusChangeListener(this);
        remarkEdit.setOnFocusChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests made through recordApi, including a save that is still pending.
        recordApi.cancelAll();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.add_purchase_record_price:
                    // Each newly focused field posts its own runnable on a Handler bound to the
                    // calling thread's Looper.
                    new Handler().postAtTime(new PriceFocusRunnable(this), 100);
                    break;
                case R.id.add_purchase_record_goodsnum:
                    new Handler().postAtTime(new GoodsNumFocusRunnable(this), 100);
                    break;
                case R.id.add_purchase_record_remark:
                    new Handler().postAtTime(new RemarkFocusRunnable(this), 100);
                    break;
                default:
                    break;
            }
        }
    }

}
