/*
 * Shows the page that follows a published goods listing. It reads the goods and the publish result
 * from the intent built by newIntent, shows a tip when the result says the shop is not open, and
 * fills a grid with share targets. The grid's adapter and its click listener both index the
 * per-instance shareItems list, so a grid position is also a list position. Tapping a share item
 * either runs the item's own runnable or shares the goods through ShareHelper, using text and a
 * link from the result. The preview action keeps the page open, and every other view click routed
 * to onClick finishes it.
 */
package com.brivaza.seller.ui.activity.goodsmanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.brivaza.lib.annotation.ViewInject;
import com.brivaza.lib.util.SpanUtils;
import com.brivaza.lib.util.ViewUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.model.goods.Goods;
import com.brivaza.seller.model.goods.GoodsImage;
import com.brivaza.seller.model.goods.ReleaseResult;
import com.brivaza.seller.model.openshop.StoreData;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.shopmanager.BankCardManager;
import com.brivaza.seller.util.ShareHelper;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;

/**
 * 发布商品成功页面
 */
@PageAnalytics
public class ReleaseSuccessActivity extends BaseActivity implements View.OnClickListener {

    /**
     * onClick tells these three views apart by reference comparison, not by id.
     */
    @ViewInject(id = R.id.goods_release_success_preview_tv, click = true)
    private View mPreviewView;

    @ViewInject(id = R.id.goods_release_success_similar_tv, click = true)
    private View mSimilarView;

    @ViewInject(id = R.id.goods_release_success_continue_tv, click = true)
    private View mContinueView;

    /**
     * Each cell is one entry of shareItems, in list order.
     */
    @ViewInject(id = R.id.goods_release_success_share_gv)
    private GridView mGridView;

    /**
     * Shown only when the publish result reports the shop as not open.
     */
    @ViewInject(id = R.id.goods_release_success_tips_tv)
    private TextView mTipsTv;

    @ViewInject(id = R.id.goods_release_success_scrollview)
    private ScrollView mScrollView;

    /**
     * 保存商品信息
     */
    Goods goods;

    /**
     * 保存发布结果
     */
    ReleaseResult releaseResult;

    /**
     * 保存默认的分享项目列表
     */
    private final static ArrayList<ShareItem> defaultShareItems = new ArrayList<ShareItem>();
    static {
        // The static block builds the list once per class load, and all instances share it. Each
        // instance copies it into shareItems, so the order added here is the grid order.
        defaultShareItems.add(new ShareItem(Wechat.NAME, "微信好友", R.drawable.logo_wechat));
        defaultShareItems.add(new ShareItem(WechatMoments.NAME, "朋友圈", R.drawable.logo_wechatmoments));
        defaultShareItems.add(new ShareItem(WechatFavorite.NAME, "微信收藏", R.drawable.logo_wechatfavorite));
        defaultShareItems.add(new ShareItem(QQ.NAME, "QQ好友", R.drawable.logo_qq));
        defaultShareItems.add(new ShareItem(QZone.NAME, "QQ空间", R.drawable.logo_qzone));
        defaultShareItems.add(new ShareItem(TencentWeibo.NAME, "腾讯微博", R.drawable.logo_tencentweibo));
        defaultShareItems.add(new ShareItem(SinaWeibo.NAME, "新浪微博", R.drawable.logo_sinaweibo));
        defaultShareItems.add(new ShareItem(ShortMessage.NAME, "短信", R.drawable.logo_shortmessage));
    }

    /**
     * 这个变量的目的是：把自定义的分享按钮放在最后
     */
    ArrayList<ShareItem> shareItems = new ArrayList<ShareItem>();

    /**
     * 生成Intent，在调用该Activity时应调用此方法进行初始化，而不能直接用智能提示中的Intent
     */
    public static Intent newIntent(Context context, Goods goods, ReleaseResult result) {
        // The extra keys must match the ones onCreate reads. If either extra is missing, the page
        // finishes at once.
        Intent intent = new Intent(context, ReleaseSuccessActivity.class);
        intent.putExtra("param_goods", goods);
        intent.putExtra("param_result", result);
        return intent;
    }

    /**
     * 点击分享项：自定义项直接执行，其余按平台分享商品
     */
    private void shareItemAt(int position) {
        // The position comes straight from the grid. It is in range because getCount returns
        // shareItems.size().
        ShareItem item = shareItems.get(position);
        // Items that carry a runnable, such as copy link, skip the platform share entirely.
        if (item.runnable != null) {
            item.runnable.run();
        } else {
            // The title stays null when no store data is saved. Otherwise it is the store name
            // followed by the recommendation phrase.
            StoreData storeData = BankCardManager.getStoreData(this);
            String title = storeData != null
                    ? new StringBuilder(String.valueOf(storeData.getStoreName())).append(" 给你推荐商品").toString()
                    : null;
            // The share text and URL come from the publish result, and the image is the URL of the
            // goods' first image.
            ShareHelper.share(this, "share_goods", item.platformName, title, releaseResult.getShareText(),
                    releaseResult.getShareUrl(), ((GoodsImage) goods.getImages().get(0)).getImageUrl(), null);
        }
    }

    @Override
    public void onClick(View v) {
        // Preview opens the goods page by id without finishing, so pressing back returns here.
        if(v == mPreviewView) {
            GoodsPreviewActivity.start(this, String.valueOf(releaseResult.getGoodsId()));
        } else {
            // Similar opens the add page prefilled with this goods, and continue opens an empty
            // add page; both then finish. The title-bar done button also lands here. It matches
            // neither branch, so it only finishes.
            if(v == mSimilarView) {
                startActivity(GoodsAddActivity.newIntent(this, goods));
            } else if(v == mContinueView) {
                startActivity(new Intent(this, GoodsAddActivity.class));
            }
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_success);

        goods = (Goods) getIntent().getSerializableExtra("param_goods");
        releaseResult = (ReleaseResult) getIntent().getSerializableExtra("param_result");

        // Returning before any view setup means the later code, including shareItemAt and onClick,
        // can rely on both fields being non-null.
        if(goods == null || releaseResult == null) {
            finish();
            return;
        } else {
            // The defaults are copied first and copy link is appended, so the custom button is
            // always last. The shared static list is never changed.
            shareItems.addAll(defaultShareItems);
            shareItems.add(new ShareItem("复制链接", new CopyLinkRunnable(this)));
        }

        // The back button is hidden, so the page is left through this done button or one of the
        // three actions.
        TextView doneView = new TextView(this);
        doneView.setText("完成");
        doneView.setTextAppearance(this, R.style.TopBar_Menu);
        doneView.setGravity(Gravity.CENTER);
        doneView.setOnClickListener(this);
        TitleBar titleBar = getTitleBar();
        titleBar.setBackButtonVisible(false);
        titleBar.addRightView(doneView);
        titleBar.setTitle("上款成功");

        if(releaseResult.isShopOpen()) {
            mTipsTv.setVisibility(View.GONE);
        } else {
            mTipsTv.setVisibility(View.VISIBLE);
            // The parent container is made visible as well, because the tip alone would not show
            // if its container were hidden.
            mTipsTv.setText(SpanUtils.colorize("店铺[未开张]，商品暂不能在示例网页上展示", new int[]{Color.WHITE}));
            mTipsTv.requestFocus();
            ViewUtil.getParentView(mTipsTv).setVisibility(View.VISIBLE);
        }

        mGridView.setAdapter(new GradeSelectListener());

        mGridView.setOnItemClickListener(new GridItemClickListener());

        // Resets the scroll position after all content is set, so the page opens at the top.
        mScrollView.scrollTo(0, 0);
    }

    /**
     * 分享网格的适配器
     *
     */
    private class GradeSelectListener extends BaseAdapter {

        @Override
        public int getCount() {
            // The count is tied to the same list that shareItemAt indexes.
            return shareItems.size();
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Reuses a recycled row and only inflates a new one when none is given. The row is
            // inflated with a null root.
            if(convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_share_layout, null, true);
            }

            ShareItem item = shareItems.get(position);

            ImageView iconView = (ImageView) convertView.findViewById(R.id.item_share_icon);
            TextView nameView = (TextView) convertView.findViewById(R.id.item_share_name);

            iconView.setImageResource(item.iconRes);
            nameView.setText(item.name);

            return convertView;
        }

        /**
         * The click path uses only the position, so these return fixed values.
         */
        @Override
        public Object getItem(int position) { return null; }

        @Override
        public long getItemId(int position) { return 0; }
    }

    /**
     * 网格的点击事件
     */
    private class GridItemClickListener implements OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Passes the grid position straight through, so grid order and shareItems order must
            // match.
            shareItemAt(position);
        }
    }

}
