/*
 * Handles the reply to SellingGoodsAdapter.requestFactoryEdit. An API error shows its message as a
 * toast, and any other error returns without a message. A successful reply with non-null data goes
 * to startFastUpload, together with a newly constructed UploadFastArgs and the position this
 * callback was created with; null data does nothing.
 */
package com.brivaza.seller.business.goods.adapter;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.model.goods.FactoryGoodEditInfo;
import com.brivaza.seller.model.goods.UploadFastArgs;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class FastUploadCallback implements ResponseCallback<FactoryGoodEditInfo>
{
    final SellingGoodsAdapter adapter;
    final int position;

    FastUploadCallback(SellingGoodsAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onResult(ApiResult<FactoryGoodEditInfo> result)
    {
        if(result.hasError())
        {
            if(result.isApiError())
            {
                ToastUtil.show(adapter.context, result.getErrorMessage());
            }
            return;
        }

        FactoryGoodEditInfo editData = result.getData();
        UploadFastArgs fastUploadArgs = new UploadFastArgs();
        if(editData != null)
        {
            adapter.startFastUpload(editData, fastUploadArgs, position);
        }
    }
}
