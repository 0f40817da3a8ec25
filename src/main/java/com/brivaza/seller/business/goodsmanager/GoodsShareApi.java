/*
 * Builds network requests for goods: an image upload task, and a share-info request whose JSON is
 * parsed into ShareGoods by ShareGoodsParser. Both append controller and action query parameters
 * to a base URL from ApiRequestBase.
 */
package com.brivaza.seller.business.goodsmanager;

import android.content.Context;

import com.brivaza.seller.common.api.ApiRequestBase;
import com.brivaza.seller.model.goods.ShareGoods;
import com.brivaza.sellerbuyer.net.ApiRequest;
import com.brivaza.sellerbuyer.net.RequestCallback;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.sellerbuyer.net.UploadTask;

import java.io.File;

public class GoodsShareApi extends ApiRequestBase {

    public GoodsShareApi(Context context) {
        super(context);
    }


    /**
     * 上传商品图片
     */
    public static UploadTask uploadGoodsImage(Context context, File file, int itemId, RequestCallback requestCallback) {
        // The task is configured and returned but not started here; it carries the instance,
        // itemId and returnType params plus the file under the form field "file".
        UploadTask uploadTask = createUploadTask(getBaseUrl(context) + "&c=Upfile&a=upFile", requestCallback);
        uploadTask.addParam("instance", "goods_image");
        uploadTask.addParam("itemId", itemId);
        uploadTask.addParam("returnType", "json");
        uploadTask.addFile("file", file);
        // The socket timeout is set ten times longer than the connect timeout.
        uploadTask.setConnectTimeout(20000);
        uploadTask.setSocketTimeout(200000);
        return uploadTask;
    }



    /**
     * 功能说明：分享商品<br>
     * 参数说明：@param goods_id
     * 参数说明：@param responseCallback<br>
     */
    public void loadShareGoods(String goods_id, ResponseCallback<ShareGoods> responseCallback) {
        // Builds the request with goodsId and attaches ShareGoodsParser as its converter so the
        // response body becomes a ShareGoods.
        ApiRequest apiRequest = createRequest(0, getApiUrl() + "&c=myGoods&a=getGoodsInfoGid", responseCallback);
        apiRequest.addParam("goodsId", goods_id);
        apiRequest.setConverter(new ShareGoodsParser(this));
    }
}
