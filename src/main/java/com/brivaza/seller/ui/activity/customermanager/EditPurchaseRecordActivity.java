/*
 * Shows one purchase record of a customer with its goods list, and lets the record be edited only
 * when it has no linked order number. onCreate reads the record from the launching intent and
 * builds either the title bar edit action or the linked-order row. It then binds goodsList to a
 * GoodsAdapter and starts loadGoodsList, whose GoodsLoadCallback receives the goods.
 * addLeftBackButton redraws time, price and count from purchaseRecord. onActivityResult copies an
 * edited record into that same object, replaces goodsList, redraws and marks the result OK for the
 * caller.
 */
package com.brivaza.seller.ui.activity.customermanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.lib.util.DateUtils;
import com.brivaza.lib.util.SpanUtils;
import com.brivaza.seller.R;
import com.brivaza.seller.api.CustomerApi;
import com.brivaza.seller.model.customermanager.Goods;
import com.brivaza.seller.model.customermanager.PurchaseRecord;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.PageLayout;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *  最近购记录详情
 */
public class EditPurchaseRecordActivity extends BaseActivity {
    private TitleBar titleBar = null;
    private CustomerApi recordApi = null;
    private ListView listView = null;
    GoodsAdapter goodsAdapter = null; // 商品列表

    List<Goods> goodsList = null;
    PageLayout pageLayout = null;

    int customerId;
    PurchaseRecord purchaseRecord = null;
    TextView styleNumView = null;
    private TextView timeView = null;
    private TextView priceView = null;
    private TextView numView = null;

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        // Only request code 600 with RESULT_OK is handled. The returned fields are copied into the
        // existing purchaseRecord instead of replacing it, so its id and order number, which
        // loadGoodsList uses, stay as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == 600) {
                PurchaseRecord record = (PurchaseRecord)data.getSerializableExtra("record");
                long time = record.getPurchaseTime();
                int num = record.getPurchaseNum();
                String tag = record.getPurchaseRemark();

                // Time and count come back as numbers and go through String setters, e.g. a count
                // of 3 is stored as "3".
                purchaseRecord.setPurchaseTime(String.valueOf(time));
                purchaseRecord.setPurchasePrice(record.getPurchasePrice());
                purchaseRecord.setPurchaseNum(String.valueOf(num));
                // An empty remark keeps the old remark instead of clearing it.
                if (!tag.equals("")) {
                    purchaseRecord.setPurchaseRemark(tag);
                }
                List<Goods> goodses = (List<Goods>)data.getSerializableExtra("goodsList");
                if (goodses != null) {
                    goodsList.clear();
                }
                goodsList.addAll(goodses);
                // Redraws the views from the updated record. setResult then reports RESULT_OK to
                // the screen that started this one.
                addLeftBackButton();
                setResult(RESULT_OK);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page layout wraps the activity layout, so setContentView receives its inflated root
        // and the page listener is attached to it.
        pageLayout = new PageLayoutBuilder(this).build();
        setContentView(pageLayout.inflate(R.layout.activity_edit_purchase_record));
        pageLayout.setPageListener(new PageListener(this));

        customerId = getIntent().getIntExtra("customerid", 0);
        // A blank record is the fallback when no "record" extra is passed, so the getters below
        // run on a real object.
        purchaseRecord = new PurchaseRecord();
        if (getIntent().getSerializableExtra("record") != null) {
            purchaseRecord = (PurchaseRecord)getIntent().getSerializableExtra("record");
        }

        recordApi = new CustomerApi(this);
        goodsList = new ArrayList<Goods>();
        titleBar = getTitleBar();
        titleBar.setTitle("");

        //组装右侧的编辑按钮
        if (purchaseRecord.getOrderNumber().equals("")) {// 没有关联订单号时可编辑
            View rightView = LayoutInflater.from(this).inflate(R.layout.topbar_right_imageview, null);
            ImageView editView = (ImageView) rightView.findViewById(R.id.topbar_right_imageview);
            editView.setImageResource(R.drawable.icon_customer_edit);
            editView.setOnClickListener(new EditClickListener(this));
            titleBar.setRightView(rightView);
        } else { //有关联订单号时展示关联单信息
            findViewById(R.id.edit_purchase_record_brivaza_order_layout).setVisibility(View.VISIBLE);
            TextView numberView = (TextView) findViewById(R.id.edit_purchase_record_order_number);
            String text = getString(R.string.order_manage_order_id, purchaseRecord.getOrderNumber());
            numberView.setText(SpanUtils.highlight(text, this, new int[]{}));
        }

        timeView = (TextView) findViewById(R.id.edit_purchase_record_time);
        priceView = (TextView) findViewById(R.id.edit_purchase_record_price);
        numView = (TextView) findViewById(R.id.edit_purchase_record_num);
        styleNumView = (TextView) findViewById(R.id.edit_purchase_record_style_num);
        listView = (ListView) findViewById(R.id.listview);
        int type = 3; // 类型为3
        // The adapter holds the same goodsList instance, so later clear and addAll calls on it
        // appear after notifyDataSetChanged.
        goodsAdapter = new GoodsAdapter(this, String.valueOf(type),
                goodsList, new GoodsListener(this));
        listView.setAdapter(goodsAdapter);
        // Draws the record fields first; the goods arrive later through GoodsLoadCallback.
        addLeftBackButton();
        loadGoodsList();
    }

    /**
     * 绘制界面
     */
    private void addLeftBackButton() {
        // The stored time is in seconds; multiplying by 1000 gives the milliseconds that Date
        // expects.
        timeView.setText(DateUtils.format(new Date(purchaseRecord.getPurchaseTime()*1000),
                "yyyy/MM/dd"));
        String text = getString(R.string.purchase_record_price, purchaseRecord.getPurchasePrice2());
        priceView.setText(SpanUtils.highlight(text, this, new int[]{}));
        text = getString(R.string.purchase_record_num, purchaseRecord.getPurchaseNum());
        numView.setText(SpanUtils.highlight(text, this, new int[]{}));
        // notifyDataSetChanged is skipped while the list is empty, as on the first draw from
        // onCreate before any goods arrive.
        if (!goodsList.isEmpty()) {
            goodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载商品数据
     */
    final void loadGoodsList () {
        // Goods are looked up by both the record id and its order number, and the callback gets
        // this activity so it can update the list.
        recordApi.loadGoods(purchaseRecord.getId(), purchaseRecord.getOrderNumber(),
                new GoodsLoadCallback(this));
    }

    /**
     * 释放资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the api object created in onCreate, after super.onDestroy().
        recordApi.release();
    }

}
