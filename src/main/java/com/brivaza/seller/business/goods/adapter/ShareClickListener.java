/*
 * Opens the share dialog for one goods item when isDenied returns false. The title uses the cached
 * shop name, and the share text joins the share content with the goods link. An extra share item
 * at index 2 gets a ShareChannelCallback that leads to SellingGoodsAdapter.startPushStyle. The
 * dialog is shown only when the context is a FragmentActivity; otherwise it is built and dropped.
 */
package com.brivaza.seller.business.goods.adapter;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.fragment.ShareContent;
import com.brivaza.seller.basefunction.fragment.ShareDialogFragment;
import com.brivaza.seller.basefunction.fragment.ShareTask;
import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.seller.common.helper.PermissionChecker;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsInfoList;
import com.brivaza.seller.model.openshop.StoreData;

/**
 * @Description: 分享商品
 *
 */
class ShareClickListener implements View.OnClickListener
{
    final GoodsInfoList goodsInfo;
    final SellingGoodsAdapter adapter;

    ShareClickListener(SellingGoodsAdapter adapter, GoodsInfoList goodsInfo)
    {
        this.adapter = adapter;
        this.goodsInfo = goodsInfo;
    }

    @Override
    public void onClick(View view)
    {
        if(! PermissionChecker.getInstance(adapter.context).isDenied((Activity) adapter.context,
                        -1, 4))
        {
            StoreData storeData = ShopPreferences.getStoreData(adapter.context);
            // Stays null when no store data is cached, so the dialog then gets a null title.
            String shareTitle = null;
            if(storeData != null)
            {
                shareTitle = storeData.getStoreName() + " 给你推荐商品";
            }

            // The text is the content, a space, then the link, so content X with link L gives "X
            // L". The link is also passed on its own, along with the goods image.
            ShareContent shareContent = new ShareContent("share_goods",
                            shareTitle, goodsInfo.getShareContent() + " " + goodsInfo.getCopyGoodsLink(),
                            goodsInfo.getCopyGoodsLink(), goodsInfo.getImage());
            ShareDialogFragment shareDialog = ShareDialogFragment.newInstance(shareContent);
            shareDialog.setShareItem(2, new ShareTask("我的客户", R.drawable.icon_share_template_clients,
                            new ShareChannelCallback(this)));
            if(adapter.context instanceof FragmentActivity)
            {
                FragmentActivity activity = (FragmentActivity) adapter.context;
                shareDialog.show(activity.getSupportFragmentManager(), "goods share");
            }
        }
    }
}
