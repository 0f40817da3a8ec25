/*
 * Loads an existing goods listing by ID into the shared detail form and lets the seller save or
 * delete it. onCreate needs a positive ID and then requests the goods through loadGoods, showing
 * the page layout's loading and retry states. The title-bar button saves through saveGoods after
 * validation, and the delete button asks for confirmation first. finishWithResult returns the
 * edited goods to the caller under "goodsInfo".
 */
package com.brivaza.seller.ui.activity.goodsmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.ui.dialog.ConfirmDialog;
import com.brivaza.sellerbuyer.ui.PageLayout;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.umeng.analytics.PageAnalytics;

@PageAnalytics
public class GoodsEditActivity extends GoodsDetailActivity {

    public static Intent newIntent(Context context, int goodsId) {
        Intent intent = new Intent(context, GoodsEditActivity.class);
        intent.putExtra("param_goods_id", goodsId);
        return intent;
    }

    public static Intent newIntentFromString(Context context, String goodsId) {
        // Throws NumberFormatException if the string is not a whole number.
        return newIntent(context, Integer.parseInt(goodsId));
    }

    private int goodsId;
    PageLayout pageHelper;

    static void showDeleteDialog(GoodsEditActivity activity) {
        // The dialog message warns that deleting removes all data, including pictures; the delete
        // runs only after the seller confirms.
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitle("");
        dialog.setMessage("删除商品将清除包括图片在内的所有数据，你确定真的要这么做吗？");
        dialog.setConfirmText("");
        dialog.setOnConfirmListener(new DeleteConfirmListener(activity));
        dialog.show();
    }

    static void saveGoods(GoodsEditActivity activity) {
        // Validation failure leaves the screen as it is; otherwise the progress dialog stays up
        // while the update request runs.
        if (activity.goodsHelper.validate()) {
            activity.goodsHelper.progressDialog.show();
            activity.goodsService.updateGoods(activity.goods, new GoodsUpdateCallback(activity));
        }
    }

    // Returns the edited goods to the caller
    static void finishWithResult(GoodsEditActivity activity) {
        Intent intent = new Intent();
        intent.putExtra("goodsInfo", activity.goods);
        activity.setResult(RESULT_OK, intent);
        activity.finish();
    }

    static void deleteGoods(GoodsEditActivity activity) {
        activity.goodsHelper.progressDialog.show();
        // The delete API takes an array of IDs; this screen always sends one.
        activity.goodsService.deleteGoods(new GoodsDeleteCallback(activity), new int[]{activity.goodsId});
    }

    final void loadGoods() {
        pageHelper.showLoading();
        goodsService.loadGoods(goodsId, new GoodsLoadCallback(this));
    }

    /**
     * pageHelper must already be built, because its retry listener is set here.
     */
    @Override
    protected final void initViews() {
        super.initViews();

        TitleBar titleBar = getTitleBar();
        titleBar.setTitle("");
        TextView menuButton = new TextView(this);
        menuButton.setText("");
        menuButton.setTextAppearance(this, R.style.TopBar_Menu);
        menuButton.setGravity(Gravity.CENTER);
        menuButton.setOnClickListener(new SaveClickListener(this));
        titleBar.setRightView(menuButton);

        pageHelper.setOnRetryListener(new GoodsRetryListener(this));
        findViewById(R.id.editgoods_delete_button).setOnClickListener(new DeleteClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page layout wraps the content view, so it is created before setContentView and
        // initViews.
        pageHelper = new PageLayoutBuilder(this).build();
        setContentView(pageHelper.inflate(R.layout.activity_edit_goods));
        initViews();
        goodsId = getIntent().getIntExtra("param_goods_id", 0);
        // A missing or non-positive ID (the default is 0) closes the screen without loading
        // anything.
        if (goodsId <= 0) {
            finish();
        } else {
            loadGoods();
        }
    }
}
