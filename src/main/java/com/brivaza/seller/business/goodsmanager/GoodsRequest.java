/*
 * Builds ApiRequest objects for the seller goods API: two goods-list queries, delete, a
 * shipping-template check and on/off-shelf. Each call creates a request against getApiUrl() or
 * getRestApiUrl(), adds only the parameters that are set, and attaches a converter that maps the
 * JSON reply to the callback's type. The list queries also record type, and the filtered one also
 * records category, on this object; their parsers copy these values and write the parsed rows to
 * the local store.
 */
package com.brivaza.seller.business.goodsmanager;

import android.content.Context;

import com.brivaza.seller.common.api.ApiRequestBase;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.goods.GoodsInfo;
import com.brivaza.sellerbuyer.net.ApiRequest;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 商品相关请求
 */
public class GoodsRequest extends ApiRequestBase{
    /**
     * type and category hold the values of the latest list request. Its parser keeps them for the
     * cache tasks, so a newer request does not change them before a save.
     */
    int type;

    /**
     * Session singleton taken at construction. The cache tasks read the user id through the
     * parser's owner.
     */
    com.brivaza.seller.init.UserSession settings;
    String category;

    public GoodsRequest(Context context) {
        super(context);
        // Called before any request, so the settings field is available to every cache task.
        settings = UserSession.getInstance();
    }

    /**
     * 获取商品列表
     */
    public ApiRequest<?> getGoodsList(
            ResponseCallback<GoodsInfo> callback,
            int type,
            String sort,
            String order,
            int categoryId,
            int page,
            int pageLimit,
            String keyword,
            int id,
            int releaseType) {
        // Stored first so the GoodsListParser built below copies this type.
        this.type = type;
        ApiRequest<GoodsInfo> request = createRequest(-1, getApiUrl() + "&c=myGoods&a=goodsList", callback);
        request.addParam("type", this.type);
        request.addParam("page", page);
        request.addParam("pageLimit", pageLimit);
        request.addParam("releaseType", releaseType);
                // sort and order are sent when non-null even if empty, unlike the filtered
                // variant, which also skips empty strings.
                if (null != sort) {
                    request.addParam("sort", sort);
                }
                if (null != order) {
                    request.addParam("order", order);
                }
                // A categoryId or id of 0 means not set, and the parameter is left out.
                if (0 != categoryId) {
                    request.addParam("cateId", categoryId);
                }
                // The keyword is sent only when it is non-null and non-empty.
                if (null != keyword&&keyword.length()>0) {
                    request.addParam("keyword", keyword);
                }
                if (0 != id) {
                    request.addParam("infoId", id);
                }
                request.setCache(false);
        // The parser gets the int categoryId from this call; the category field is left unchanged
        // by this method.
        return request.setConverter(new GoodsListParser(this, categoryId));
    }

    /**
     * 获取商品列表, 可按关键字、上架时间(lastShowTimeType)、价格类型(isPublic)和分类过滤
     *
     * @param type
     * @param sort 排序
     * @param order 排序方向
     * @param categoryId
     * @param page
     * @param pageLimit
     * @param keyword 关键字
     * @param id
     * @param lastShowTimeType 上架时间
     * @param isPublic 价格类型
     * @return
     */
    public ApiRequest<?> getGoodsListFiltered(
            ResponseCallback<GoodsInfo> callback,
            int type,
            String sort,
            String order,
            String categoryId,
            int page,
            int pageLimit,
            String keyword,
            int id,
            String lastShowTimeType,
            String isPublic
    ) {
        this.type = type;
        // Saved so GoodsInfoParser copies it, and the cache task tags each saved row with this
        // string.
        this.category = categoryId;
        ApiRequest<GoodsInfo> request = createRequest(-1, getApiUrl() + "&c=myGoods&a=goodsList", callback);
        request.addParam("type", type);
        request.addParam("page", page);
        request.addParam("pageLimit", pageLimit);
        // releaseType is always sent as 0 in this variant.
        request.addParam("releaseType", 0);
        if (null != sort && sort.length() > 0) {
            request.addParam("sort", sort);
        }
        if (null != order && order.length() > 0) {
            request.addParam("order", order);
        }
        // An empty categoryId is not sent, but it is still kept in category above, so the saved
        // rows get an empty category.
        if (null != categoryId && categoryId.length() > 0) {
            request.addParam("cateId", categoryId);
        }
        if (null != keyword && keyword.length() > 0) {
            request.addParam("keyword", keyword);
        }
        if (null != lastShowTimeType && lastShowTimeType.length() > 0) {
            request.addParam("lastShowTimeType", lastShowTimeType);
        }
        if (null != isPublic && isPublic.length() > 0) {
            request.addParam("isPublic", isPublic);
        }
        // An id of 0 means no infoId is sent.
        if (0 != id) {
            request.addParam("infoId", id);
        }
        request.setCache(false);
        // GoodsInfoParser copies type and category now, before any later call can change them.
        return request.setConverter(new GoodsInfoParser(this));
    }

    /**
     * 删除商品
     * @param goodsId 商品Id
     * @return 商品Id为空时返回null
     */
    public ApiRequest<?> dropGoods(String goodsId, ResponseCallback<String> callback) {
        ApiRequest<String> request = null;
        // goodsId must be non-null. An empty id returns null and builds no request, so callers
        // must handle null.
        if (goodsId.length() == 0) {
            return null;
        }

        String url = getApiUrl() + "&c=myGoods&a=dropGoods";
        request = createRequest(-1, url, callback);
        StringBuilder builder = new StringBuilder();
        request.addParam("goodsId", goodsId);
        // The callback gets the reply's "message" string, or null when the field is missing.
        request.setConverter(new MessageParser(this));
        return request;
    }
    /**
     * 检查是否已经设置有运费模板了
     * @param callback
     */
    public void checkShippingSetting(ResponseCallback<Boolean> callback){
        // Uses the REST path instead of the c/a URL. The response is turned into a Boolean by
        // ShippingSettingParser.
        ApiRequest<Boolean> request = createRequest(1, getRestApiUrl() + "/MyShipping/isSetShipping", callback);
        // The callback value is true only when the reply's "result" field is "1".
        request.setConverter(new ShippingSettingParser(this));
    }
    /**
     *
     * @param ifShow 上架/下架标识
     * @param goodsId 商品ID
     * @param callback 异步回调
     */
    public ApiRequest<?> setGoodsOnOffShelf(String ifShow, String goodsId, ResponseCallback<String> callback){
        ApiRequest<String> request = createRequest(0, getApiUrl() + "&c=myGoods&a=onOffShelfGoods", callback);
                request.addParam("ifShow", ifShow);
                request.addParam("goodsId", goodsId);
        // The callback receives the whole reply serialized as a JSON string.
        return request.setConverter(new RawJsonParser(this));
    }
}
