/*
 * Builds the network requests for the shop certificate flow: market or floor list, address check,
 * certificate submit, submitted-details lookup, store-name check, and a file upload. Each request
 * method creates an ApiRequest from the API URL plus an action-specific query suffix and adds form
 * parameters. It then sets a converter: MarketListParser or CertificateDetailsParser where data
 * comes back, and null where the callback is typed Void. getInstance keeps one shared instance in
 * a static field, and the parsers read its gson field.
 */
package com.brivaza.seller.business.shopnewcertificate;

import android.content.Context;

import com.brivaza.framework.util.LogUtil;
import com.brivaza.seller.business.shopnewcertificate.CertificateDetailsParser;
import com.brivaza.seller.business.shopnewcertificate.MarketListParser;
import com.brivaza.seller.common.api.ApiRequestBase;
import com.brivaza.seller.model.shop.new_certificate.CertifiCateDetails;
import com.brivaza.seller.model.shop.new_certificate.ChooseGoodMarket;
import com.brivaza.sellerbuyer.net.ApiRequest;
import com.brivaza.sellerbuyer.net.RequestCallback;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.sellerbuyer.net.UploadTask;
import com.brivaza.sellerbuyer.util.ImageCompressOptions;

import java.io.File;
import java.util.ArrayList;

public class CertificateService extends ApiRequestBase {
    /**
     * Holds the first service built by getInstance; contexts passed on later calls are not used.
     */
    private static CertificateService instance;
    public CertificateService(Context context) {
        super(context);
    }

    /**
     * Creates the instance from the given context on the first call only; every later call returns
     * that same object.
     */
    public static CertificateService getInstance(Context context) {
        if (instance == null)
            instance = new CertificateService(context);
        return instance;
    }

    /**
     * 获取市场或楼层列表
     */
    public ApiRequest<?> loadMarketList(int parent_id,ResponseCallback<ArrayList<ChooseGoodMarket>> responseCallback)
    {
        ApiRequest<?> apiRequest = createRequest(1,getApiUrl()+"&c=AuthService&a=getMarketOrFloor",responseCallback);
        // The caller's parent_id is sent under the key id, and type is fixed at 1.
        apiRequest.addParam("id",parent_id);
        apiRequest.addParam("type",1);
        // MarketListParser turns the response into the ArrayList<ChooseGoodMarket> that the
        // callback receives.
        return apiRequest.setConverter(new MarketListParser(this));
    }


    /**
     * 地址检测
     */
    public ApiRequest<?> checkAddress(int region_id,String market_id,String address ,ResponseCallback<Void> responseCallback)
    {
        ApiRequest<?> apiRequest = createRequest(1,getApiUrl()+"&c=storeNews&a=checkAddress",responseCallback);
        apiRequest.addParam("region_id",region_id);
        apiRequest.addParam("market_id",market_id);
        apiRequest.addParam("address",address);

        // A null converter is set because the callback's result type is Void and no response body
        // is parsed here.
        return apiRequest.setConverter(null);
    }


    /**
     * 提交资质证书
     */
    public ApiRequest<?> submitCertificate(CertifiCateDetails certifiCateDetails,int pos,ResponseCallback<Void> responseCallback)
    {
        ApiRequest<?> apiRequest = createRequest(1,getApiUrl()+"&c=storeNews&a=payEntityCommit",responseCallback);
        apiRequest.addParam("store_name",certifiCateDetails.getStore_name());
        apiRequest.addParam("owner_name",certifiCateDetails.getOwner_name());
        apiRequest.addParam("tel",certifiCateDetails.getTel());
        apiRequest.addParam("address",certifiCateDetails.getAddress());
        // Numeric fields are sent as strings, and the area id goes out under the region_id key.
        apiRequest.addParam("market_id",String.valueOf(certifiCateDetails.getMarket_id()));
        apiRequest.addParam("region_id",String.valueOf(certifiCateDetails.getArea_id()));
        apiRequest.addParam("type",String.valueOf(certifiCateDetails.getType()));

        ArrayList<String> image = certifiCateDetails.getImage();
        // Sends every image except the last as image[0] to image[size-2]; with three images this
        // loop sends image[0] and image[1]. When pos is 2 to 4 the last element is read below, so
        // the list must then hold at least one image.
        for (int i = 0; i < image.size()-1; i++) {
            apiRequest.addParam("image["+i+"]",image.get(i));
        }
        //最后一张图片放到 pos 位置，2~4 中其余位置置空
        for (int j = 2; j < 5; j++) {
            if (j==pos){
                // Example: three images and pos 3 give image[2]="", image[3]=last image,
                // image[4]="". A pos outside 2 to 4 leaves all three slots empty, and the last
                // image is not sent.
                apiRequest.addParam("image["+pos+"]",image.get(image.size()-1));
            }else{
                apiRequest.addParam("image["+j+"]","");
            }
        }

        return apiRequest.setConverter(null);
    }

    /**
     * 资质证书已提交的详情
     */
    public ApiRequest<?> loadCertificateDetails(ResponseCallback<CertifiCateDetails> responseCallback)
    {
        ApiRequest<?> apiRequest = createRequest(1,getApiUrl()+"&c=storeNews&a=payEntityView",responseCallback);
        // No parameters are added; CertificateDetailsParser converts the response into the
        // CertifiCateDetails passed to the callback.
        return apiRequest.setConverter(new CertificateDetailsParser(this));
    }

    /**
     * 资质证书店铺名检测
     */
    public ApiRequest<?> checkStoreName(String storeName,ResponseCallback<Void> responseCallback)
    {
        ApiRequest<?> apiRequest = createRequest(1,getApiUrl()+"&c=storeNews&a=checkStoreName",responseCallback);
        apiRequest.addParam("store_name",storeName);
        return apiRequest.setConverter(null);
    }

    //文件上传，file 为空时不上传并返回 null
    public UploadTask uploadFile(Context context, File file, RequestCallback callback) {
        UploadTask uploadTask = null;
        // Built from getBaseUrl(context) rather than getApiUrl, unlike the other requests in this
        // class.
        String url = getBaseUrl(context)+"&c=Upfile&a=upFile";
        // The task is created before the null check; with a null file it is neither executed nor
        // returned.
        UploadTask task = createUploadTask(url, callback);
        if (file != null) {
            LogUtil.log("mine",getBaseUrl(context)+"&c=Upfile&a=upFile");
            task.addFile("file", file);
            // The form fields sent with the file are itemId fixed at "0" and returnType "json".
            task.addParam("itemId", "0");
            task.addParam("returnType", "json");
            // Caches under the app cache directory, with no ImageCompressOptions.
            task.setOptions((ImageCompressOptions) null, context.getCacheDir());
            // The upload starts before the task is returned to the caller, and results arrive
            // through callback.
            task.execute();
            uploadTask = task;
        }
        return uploadTask;
    }

}
