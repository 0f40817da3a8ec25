/*
 * Builds the network requests for the quick goods upload flow and pairs each one with the parser
 * for its reply. Every method follows the same steps: createRequest(callback) from the superclass,
 * the module "Mall", a service and a method name, optional parameters produced by
 * ParamsBuilder.toString(), and finally a JsonConverter. Each converter receives this object so
 * that it can reuse the inherited gson. Parameters sent as JSON, such as the upload arguments and
 * the quantities, are serialized with the same gson the parsers read with. Each method returns
 * whatever setConverter returns.
 */
package com.brivaza.seller.business.fast_upload.api;

import android.content.Context;

import com.brivaza.seller.common.api.AppResourceReleaser;
import com.brivaza.seller.common.helper.ParamsBuilder;
import com.brivaza.seller.model.goods.AddGoodsCategoryData;
import com.brivaza.seller.model.goods.AllColorAndSize;
import com.brivaza.seller.model.goods.CateMaxWeight;
import com.brivaza.seller.model.goods.CustomerLevelAndTags;
import com.brivaza.seller.model.goods.FactoryGoodEditInfo;
import com.brivaza.seller.model.goods.PropKeyValInfo;
import com.brivaza.seller.model.goods.UploadFastArgs;
import com.brivaza.seller.model.goods.UploadGoodsResult;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

/**
 * 快速上货  模块
 */
public class FastUploadApi extends AppResourceReleaser {

    /**
     * Only forwards the context to the superclass constructor.
     */
    public FastUploadApi(Context context) {
        super(context);
    }

    /**
     * 获取addGoodsEdit需要展示内容
     */
    public RequestBuilder<?> requestFactoryGoodEditInfo(int gid,ResponseCallback<FactoryGoodEditInfo> callback) {
        RequestBuilder builder = createRequest(callback);
        builder.setModule("Mall");
        builder.setService("Goods\\Service\\GoodsService");
        builder.setMethod("getFactoryGoodEditInfo");

        ParamsBuilder pb=new ParamsBuilder<>();
        pb.put("goodsId", gid);
        // The goods id goes in as an int under goodsId, and the string from
        // ParamsBuilder.toString() is what addParams receives.
        builder.addParams(pb.toString());
        return builder.setConverter(new FactoryGoodEditInfoParser<FactoryGoodEditInfo>(this));
    }

    /**
     * 获取addGoods取得用户标签数据
     */
    public RequestBuilder<?> requestCustomerLevelAndTags(ResponseCallback<CustomerLevelAndTags> callback) {
        RequestBuilder builder = createRequest(callback);
        builder.setModule("Mall");
        builder.setService("Customer\\Service\\CustomerService");
        builder.setMethod("getCustomerLevelAndTag");
        // No parameters are added before the converter is set, unlike the requests that carry an
        // id.
        return builder.setConverter(new CustomerLevelAndTagsParser<CustomerLevelAndTags>(this));
    }

    /**
     * 保存基本商品数据(新增)
     *
     * @param args 商品参数，转成Json后作为data提交
     */
    public RequestBuilder<?> uploadFactoryGoods(ResponseCallback<UploadGoodsResult> callback, UploadFastArgs args) {
        RequestBuilder builder = createRequest(callback);
        builder.setModule("Mall");
        builder.setService("Goods\\Service\\GoodsService");
        builder.setMethod("addFactoryGoodsData");
        ParamsBuilder pb = new ParamsBuilder<>();
        pb.put("count", "6");
        // The fixed count "6" is sent in its own parameter block, exactly as in
        // requestAddGoodsCategoryData.
        builder.addParams(pb.toString());
        ParamsBuilder pb2 = new ParamsBuilder<>();
        pb2.put("data", gson.toJson(args));
        // The whole args object is serialized with gson and sent as the string value of data, in a
        // second parameter block added after the count block.
        builder.addParams(pb2.toString());
        // The reply is read into an UploadGoodsResult by UploadGoodsResultParser.
        return builder.setConverter(new UploadGoodsResultParser<UploadGoodsResult>(this));
    }

    /**
     * 保存商品库存
     *
     * @param quantities sku和库存的对应 keyvalue
     */
    public RequestBuilder<?> saveQuantities(ResponseCallback<String> callback, String[] quantities) {
        RequestBuilder builder = createRequest(callback);
        builder.setModule("Mall");
        builder.setService("Store\\Service\\StoreService");
        builder.setMethod("saveQuantity");
        ParamsBuilder pb = new ParamsBuilder<>();
        // gson turns the array into JSON array text, e.g. {"a","b"} becomes ["a","b"]; a null
        // array becomes the text null.
        pb.put("quantity", gson.toJson(quantities));
        builder.addParams(pb.toString());
        // StringResultParser hands back the string from AppResourceReleaser.getResultString rather
        // than a model object.
        return builder.setConverter(new StringResultParser<String>(this));
    }

    /**
     * 获取商品分类信息 子类最大重量
     */
    public RequestBuilder<?> requestCateMaxWeight(String cateId, ResponseCallback<CateMaxWeight> callback) {
        RequestBuilder builder = createRequest(callback);
        builder.setModule("Mall");
        builder.setService("Goods\\Service\\CategoryService");
        builder.setMethod("getCateMaxWeight");
        ParamsBuilder pb = new ParamsBuilder<>();
        pb.put("cateId", cateId);
        builder.addParams(pb.toString());
        // The reply is read into a CateMaxWeight.
        return builder.setConverter(new CateMaxWeightParser<CateMaxWeight>(this));
    }

    /**
     * 获取新增商品中需要的动态数据（类目，运费计扣方式，配送范围，市场，保证金等）
     */
    public RequestBuilder<?> requestAddGoodsCategoryData(ResponseCallback<AddGoodsCategoryData> callback) {
        RequestBuilder builder = createRequest(callback);
        builder.setModule("Mall");
        builder.setService("Goods\\Service\\CategoryService");
        builder.setMethod("getAddGoodsCategoryData");
        ParamsBuilder pb = new ParamsBuilder<>();
        pb.put("count", "6");
        // Uses the same fixed count parameter as uploadFactoryGoods.
        builder.addParams(pb.toString());
        return builder.setConverter(new AddGoodsCategoryDataParser<AddGoodsCategoryData>(this));
    }

    /**
     * 获取颜色和尺寸
     *
     * @param cateId   分类ID
     */
    public RequestBuilder<?> requestAllColorAndSize(String cateId, ResponseCallback<AllColorAndSize> callback) {
        RequestBuilder builder = createRequest(callback);
        builder.setModule("Mall");
        builder.setService("Goods\\Service\\PropCateKeyRelService");
        builder.setMethod("getAllColorAndSize");
        ParamsBuilder pb = new ParamsBuilder<>();
        pb.put("cateId", cateId);
        builder.addParams(pb.toString());
        // The reply is read into an AllColorAndSize for the given category.
        return builder.setConverter(new AllColorAndSizeParser<AllColorAndSize>(this));
    }

    /**
     * 获取用户APP可选的商品数量
     */
    public RequestBuilder<?> requestAppQuantity(ResponseCallback<String> callback) {
        RequestBuilder builder = createRequest(callback);
        builder.setModule("Mall");
        builder.setService("Store\\Service\\StoreService");
        builder.setMethod("getAPPQuantity");
        // The parser returns only the string stored under the quantity key of the reply element.
        return builder.setConverter(new QuantityParser<>(this));
    }

    /**
     * 获取属性和规格
     *
     * @param cateId   分类Id
     */
    public RequestBuilder<?> requestPropKeyValInfo(String cateId, ResponseCallback<ArrayList<PropKeyValInfo>> callback) {
        RequestBuilder builder = createRequest(callback);
        builder.setModule("Mall");
        builder.setService("Goods\\Service\\PropCateKeyRelService");
        builder.setMethod("getPropKeyValInfo");
        ParamsBuilder pb = new ParamsBuilder<>();
        pb.put("cateId", cateId);
        builder.addParams(pb.toString());
        // The reply is a JSON array, so it is parsed through PropKeyValListType to keep
        // PropKeyValInfo as the element type.
        return builder.setConverter(new PropKeyValListParser<ArrayList<PropKeyValInfo>>(this));
    }

}
