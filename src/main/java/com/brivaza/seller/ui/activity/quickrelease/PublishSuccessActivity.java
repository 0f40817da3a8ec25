/*
 * Shows the screen after a quick release succeeds and reads every value it uses from the launching
 * Intent's extras. onCreate sends three body buttons and the top-bar button to onClick. It also
 * shows a one-time prompt to set up a freight template, recorded through ShopPreferences. onClick
 * can reopen a blank QuickReleaseActivity, close the screen, reopen a release form prefilled from
 * the previous item's extras, or build share text from those extras for ShareUtil.
 */
package com.brivaza.seller.ui.activity.quickrelease;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.model.openshop.StoreData;
import com.brivaza.seller.ui.activity.shopmanager.ShopPreferences;
import com.brivaza.seller.ui.dialog.ConfirmDialog;
import com.brivaza.seller.util.ShareUtil;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;
import com.brivaza.sellerbuyer.ui.activity.BaseActivity;

import java.math.BigDecimal;

/**
 * 上款成功的Activity
 *
 */
public class PublishSuccessActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onClick(final View v) {
        Intent intent = getIntent();
        intent.getSerializableExtra("object");

        switch (v.getId()) {
        case R.id.quick_release_continue_textview:
            intent = new Intent(this, QuickReleaseActivity.class);
            startActivity(intent);
            //没有break，继续执行finish()关闭当前界面
        case R.id.topbar_right_textview:
            finish();
            break;
        case R.id.quick_release_add_same_type_textview://添加同类型的宝贝

            // 1快速上款/2快速上款（完整版）


            intent = getIntent();
            // Defaults to 1, so an Intent without release_type is treated as a quick release and
            // reopened in QuickReleaseActivity.
            final int releaseType = intent.getIntExtra("release_type", 1);

            final Intent quicklyIntent = new Intent();

            // Keys here match those QuickReleaseActivity.refreshDragImageHint reads. goods_name is
            // not copied, so the new form starts with an empty title while unit, category, weight
            // and images carry over.
            quicklyIntent.putExtra("goods_unit", intent.getIntExtra("goods_unit", 0));

            quicklyIntent.putExtra("goods_category_name", intent.getStringExtra("goods_category_name"));
            quicklyIntent.putExtra("firstCateId", intent.getIntExtra("firstCateId", 0));
            quicklyIntent.putExtra("twoCateId", intent.getIntExtra("twoCateId", 0));

            quicklyIntent.putExtra("firstWeight", intent.getIntExtra("firstWeight", 0));
            quicklyIntent.putExtra("secondWeight", intent.getIntExtra("secondWeight", 0));

            quicklyIntent.putExtra("goods_image", intent.getSerializableExtra("goods_image"));

            //清空商品重量
            quicklyIntent.putExtra("goods_weight", "");

            // startPublishSuccess always sends 1. Any other value routes to
            // QuickReleaseFullActivity, which gets its own number, colour/size and price-range
            // extras instead of price, stock and spec rows.
            if(releaseType == 1){
                quicklyIntent.setClass(this, QuickReleaseActivity.class);
                quicklyIntent.putExtra("goods_price", intent.getStringExtra("goods_price"));
                quicklyIntent.putExtra("goods_stock", intent.getStringExtra("goods_stock"));

                //规格列表直接按Serializable传递
                quicklyIntent.putExtra("goods_speciation", intent.getSerializableExtra("goods_speciation"));

                //是否显示高级选项
                quicklyIntent.putExtra("is_add_contet", intent.getBooleanExtra("is_add_contet", false));
            }else{
                quicklyIntent.putExtra("GOODS_NUMBER", intent.getStringExtra("GOODS_NUMBER"));
                quicklyIntent.putExtra("goods_color_size", intent.getSerializableExtra("goods_color_size"));
                quicklyIntent.putExtra("goods_price_range", intent.getSerializableExtra("goods_price_range"));

                quicklyIntent.setClass(this, QuickReleaseFullActivity.class);
            }

            startActivity(quicklyIntent);
            // Finishing here means Back from the new form does not return to this screen.
            finish();
            break;
        case R.id.quick_release_view_result_textview://查看上款结果


            // intent is still the launching Intent fetched at the top of onClick, because the
            // branches that reassign it end before this case.
            final String shareUrl = intent.getStringExtra("goods_shareUrl");
            final String goodsName = intent.getStringExtra("goods_name");
            final String imageUrl = intent.getStringExtra("goods_imageUrl");
            final String goodsPrice = intent.getStringExtra("goods_price");
            final String shareContent = intent.getStringExtra("shareContent");
            final int unitspan = intent.getIntExtra("goods_unit", 0);
            // goods_unit is the zero-based position in the goods_unit string array;
            // QuickReleaseActivity also keeps it zero-based and only adds 1 when sending it to the
            // server.
            final String unit = getResources().getStringArray(R.array.goods_unit)[unitspan];

            // BigDecimal keeps the price string's exact digits, and setScale(2, ROUND_HALF_UP)
            // below formats it: "12.345" becomes 12.35 and "5" becomes 5.00.
            final BigDecimal big = new BigDecimal(goodsPrice);
            StoreData shopData = ShopPreferences.getStoreData(this);
            String mTitle = null;
            // Without stored shop data the title stays null and is passed to ShareUtil as null.
            if (shopData!=null) {
                mTitle = shopData.getStoreName() + " 给你推荐商品";
            }
            String mContent;
            // A shareContent extra replaces the generated line; otherwise the line is name + "
            // 起批价" + price + "/" + unit, e.g. "12.50/" plus the unit name. The share URL is
            // appended on a new line either way.
            if(shareContent==null) {
                mContent = goodsName + " 起批价" + big.setScale(2, BigDecimal.ROUND_HALF_UP) + "/" + unit + "\n" + shareUrl;
            }else{
                mContent = shareContent + "\n" + shareUrl;
            }
            ShareUtil.share(this, mTitle, mContent, shareUrl, imageUrl);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_quick_release_publish_success);

        //设置topBarHelper
        final ActionBarHelper topBarHelper = getActionBarHelper();
        topBarHelper.setTitle("上款成功");
        // With Back hidden, the 完成 button added below is the top-bar way to leave, and its click
        // goes to onClick.
        topBarHelper.setBackVisible(false);

        //设置button
        final TextView mButton = (TextView) View.inflate(this, R.layout.topbar_right_textview, null);
        mButton.setText("完成");
        topBarHelper.setRightView(mButton);
        mButton.setOnClickListener(this);

        findViewById(R.id.quick_release_continue_textview).setOnClickListener(this);
        findViewById(R.id.quick_release_add_same_type_textview).setOnClickListener(this);
        findViewById(R.id.quick_release_view_result_textview).setOnClickListener(this);

        //未设置物流模板时提示，只提示一次
        final String hasLogisticsTpl = getIntent().getStringExtra("hasLogisticsTpl");
        // Only the exact string "no" triggers the prompt; a missing extra or any other value skips
        // it.
        if ("no".equals(hasLogisticsTpl) && !ShopPreferences.isLogisticsTipShown(this)) {

            final ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitle(null);
            dialog.setContent("您还没设置运费模板，使用运费模板方便管理各地物流业务。");
            dialog.setConfirmText("马上设置");
            dialog.setCancelText("取消");
            dialog.setOnConfirmListener(new LogisticsTemplateListener(this));
            dialog.show();

            // The flag is saved right after show() rather than on confirm, so cancelling still
            // keeps the prompt from appearing again.
            ShopPreferences.markLogisticsTipShown(this);
        }
    }
}
