/*
 * Creates a new goods listing, either blank or copied from goods passed in the intent, and
 * publishes it to the store or for sale through the shared GoodsDetailActivity machinery. onCreate
 * binds the goods to the helper and then saves a snapshot, which lets the base class detect
 * unsaved edits on back. Both publish buttons go through onClick, which validates and then sends
 * the goods. A successful publish opens the success screen and closes this one.
 */
package com.brivaza.seller.ui.activity.goodsmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.brivaza.seller.R;
import com.brivaza.seller.model.goods.Goods;
import com.brivaza.seller.model.goods.ReleaseResult;
import com.brivaza.seller.ui.event.goods.GoodsEvents;
import com.umeng.analytics.PageAnalytics;

@PageAnalytics
public class GoodsAddActivity extends GoodsDetailActivity
        implements OnClickListener {

    public static Intent newIntent(Context context, Goods goods) {
        Intent intent = new Intent(context, GoodsAddActivity.class);
        intent.putExtra("param_goods", goods);
        return intent;
    }

    // Called once the goods were published successfully
    static void onReleaseSuccess(GoodsAddActivity activity, ReleaseResult result) {
        GoodsEvents.onGoodsReleased();
        activity.startActivity(ReleaseSuccessActivity.newIntent(activity, activity.goods, result));
        activity.finish();
    }

    @Override
    protected final void initViews() {
        super.initViews();
        getTitleBar().setTitle("");
        findViewById(R.id.addgoods_publish_for_store_button).setOnClickListener(this);
        findViewById(R.id.addgoods_publish_for_sale_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both publish buttons share this handler; forSale is true only for the sale button and
        // false for the store button.
        boolean forSale = view.getId() == R.id.addgoods_publish_for_sale_button;
        if (goodsHelper.validate()) {
            goodsHelper.progressDialog.show();
            goodsService.publishGoods(goods, forSale, new PublishCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because initViews looks up both publish buttons
        // by ID.
        setContentView(R.layout.activity_add_goods);
        initViews();
        goods = (Goods) getIntent().getSerializableExtra("param_goods");
        if (goods != null) {
            // The ID of a copied goods is reset to 0 so it is published as a new listing; the true
            // flag tells the helper it is binding existing data.
            goods.setGoodsId(0);
            goodsHelper.bindGoods(goods, true);
        } else {
            goods = new Goods();
            goodsHelper.bindGoods(goods, false);
        }
        // Taken after binding, so the snapshot holds the starting form state that onBackPressed
        // compares against.
        saveSnapshot();
    }
}
