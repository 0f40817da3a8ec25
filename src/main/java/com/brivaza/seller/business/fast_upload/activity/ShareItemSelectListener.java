/*
 * Fills the share helper of GoodsFastFinishActivity when a share item is picked, using the upload
 * result received by the activity and the goods name from the upload arguments. It returns false
 * until a result exists and true afterwards.
 */
package com.brivaza.seller.business.fast_upload.activity;

import com.brivaza.seller.business.fast_upload.view.ShareItem;
import com.brivaza.seller.business.fast_upload.view.ShareListener;
import com.brivaza.seller.model.goods.UploadFastArgs;

/**
 * Package-private listener that uses the upload result so the user can copy
 * or share the url of the freshly uploaded goods.
 */
class ShareItemSelectListener implements ShareListener {

    final GoodsFastFinishActivity activity;

    ShareItemSelectListener(GoodsFastFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShareItemSelected(ShareItem shareItem, int position) {
        if (activity.uploadResult == null) {
            return false;
        }
        UploadFastArgs args = activity.uploadHelper.getUploadArgs();
        // Positions 0, 1 and 3 to 6 pass the goods name as text; 7 builds a text of title, name
        // and url; 8 only sets the url to copy; position 2 sets nothing yet still returns true.
        switch (position) {
            case 0:
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
                activity.shareHelper.setShareTitleAndInfo(activity.shareTitle, args.getGoods_name(),
                        activity.uploadResult.getGoods_url(), activity.uploadResult.getGoodsImageUrl());
                break;
            case 7:
                // With title T, name N and url U the text becomes "TN:U".
                activity.shareHelper.setShareTitleAndInfo(activity.shareTitle, activity.shareTitle + args.getGoods_name()
                        + ":" + activity.uploadResult.getGoods_url(),
                        activity.uploadResult.getGoods_url(), activity.uploadResult.getGoodsImageUrl());
                break;
            case 8:
                activity.shareHelper.setcopyUrl(activity.uploadResult.getGoods_url());
                break;
        }
        return true;
    }
}
