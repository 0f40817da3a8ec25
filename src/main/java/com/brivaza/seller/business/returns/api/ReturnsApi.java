/*
 * Builds the seller's after-sale requests: applying for, agreeing to and rejecting returns,
 * reading return logs, managing the return address and its region picker, and filing or cancelling
 * arbitration. Instance methods create an ApiRequest through the inherited createRequest and
 * getApiUrl, add form parameters and attach a JsonConverter. That converter is a nested parser
 * that turns the response's JsonElement into the callback's model using the inherited gson. Static
 * methods instead build an UploadTask from a Context, attach any certificate image files through
 * attachCertificates and start the task before returning it. Calls whose callback takes Void set a
 * null converter.
 */
package com.brivaza.seller.business.returns.api;

import android.content.Context;

import com.brivaza.seller.common.api.ApiRequestBase;
import com.brivaza.seller.model.returns.ReturnsAddress;
import com.brivaza.seller.model.returns.ReturnsLog;
import com.brivaza.seller.model.returns.ReturnsLogDetail;
import com.brivaza.seller.model.returns.ReturnsOrder;
import com.brivaza.seller.model.shop.RegionInfo;
import com.brivaza.sellerbuyer.net.ApiRequest;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.brivaza.sellerbuyer.net.RequestCallback;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.sellerbuyer.net.UploadTask;
import com.brivaza.sellerbuyer.util.ImageCompressOptions;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 售后相关请求接口
 *
 */
public class ReturnsApi extends ApiRequestBase {

    /**
     * Passes the Context to ApiRequestBase, which supplies the createRequest, getApiUrl and gson
     * members that every instance method here relies on.
     */
    public ReturnsApi(Context context) {
        super(context);
    }

    /**
     * Applies for a return on an order. The status argument is sent under the infoId key, and
     * ReturnsOrderParser parses the reply into a ReturnsOrder.
     */
    public ApiRequest<?> applyReturn(int orderID, int status, ResponseCallback<ReturnsOrder> responseCallback) {
        ApiRequest<?> request = createRequest(1,
                getApiUrl() + "&c=SellerOrder&a=applyReturn", responseCallback);
        request.addParam("orderId", orderID);
        request.addParam("infoId", status);
        final ReturnsOrderParser parser = new ReturnsOrderParser(this);
        return request.setConverter(parser);
    }

    /**
     * Converter for applyReturn. It keeps the owning ReturnsApi only to reach its gson instance.
     */
    private static class ReturnsOrderParser implements JsonConverter {

        private final ReturnsApi api;

        ReturnsOrderParser(ReturnsApi api) {
            this.api = api;
        }

        public ReturnsOrder parseOrder(JsonElement data) {
            return api.gson.fromJson(data,
                                     new TypeToken<ReturnsOrder>() {
                                     }.getType());
        }

        /**
         * The request calls this with the response data. It returns Object, so the value handed to
         * the ResponseCallback<ReturnsOrder> is the ReturnsOrder from parseOrder.
         */
        @Override
        public Object convert(JsonElement data) {
            return parseOrder(data);
        }

    }

    /**
     * Agrees to a return using the seller's password and a timestamp. It shares the agreeReturn
     * action with agreeReturnWithAddress; the two differ only in parameters, since this one sends
     * password and timeStamp and the other sends addrId.
     */
    public ApiRequest<?> agreeReturn(int orderID,String pwd,long timestamp, ResponseCallback<Void> responseCallback) {
        ApiRequest<?> request = createRequest(1,
                                                 getApiUrl() + "&c=SellerOrder&a=agreeReturn", responseCallback);
        request.addParam("orderId", orderID);
        request.addParam("password", pwd);
        request.addParam("timeStamp", timestamp);
        // The callback takes Void, so no converter is attached for the response.
        return request.setConverter(null);
    }

    /**
     * Agrees to a return while naming a saved return address by its id, sent as addrId. No
     * password or timestamp is sent.
     */
    public ApiRequest<?> agreeReturnWithAddress(int orderID,int address,ResponseCallback<Void> responseCallback) {
        ApiRequest<?> request = createRequest(1,
                                                 getApiUrl() + "&c=SellerOrder&a=agreeReturn", responseCallback);
        request.addParam("orderId", orderID);
        request.addParam("addrId", address);
        return request.setConverter(null);
    }

    /**
     * Fetches one return log entry by logId and parses it into a ReturnsLogDetail.
     */
    public ApiRequest<?> getReturnLogDetail(int logId,ResponseCallback<ReturnsLogDetail>responseCallback) {
        ApiRequest<?> request = createRequest(1,
                                                 getApiUrl() + "&c=SellerOrder&a=returnLogsInfo", responseCallback);
        request.addParam("logId", logId);
        final ReturnsLogDetailParser parser = new ReturnsLogDetailParser(this);
        return request.setConverter(parser);
    }
    private static class ReturnsLogDetailParser implements JsonConverter {
        private final ReturnsApi api;

        ReturnsLogDetailParser(ReturnsApi api) {
            this.api = api;
        }

        public ReturnsLogDetail parseLogDetail(JsonElement data) {
            // A plain Class token is enough here because ReturnsLogDetail is not generic.
            return api.gson.fromJson(data,ReturnsLogDetail.class);
        }

        @Override
        public Object convert(JsonElement data) {
            return parseLogDetail(data);
        }
    }
    /**
     * 拒绝退货，交给UploadTask执行网络请求
     *
     * @param orderID
     * @param message
     * @return
     */
    public static UploadTask rejectReturn(Context ctx,int orderID,String message, ArrayList<String> path, File tmpDir, RequestCallback requestCallback) {
        // This method is static, so the URL comes from getBaseUrl(ctx) rather than getApiUrl. An
        // UploadTask is used so that certificate images can travel with the form fields.
        UploadTask task = createUploadTask(getBaseUrl(ctx) + "&c=SellerOrder&a=rejectReturn", requestCallback);
        task.addParam("orderId", orderID);
        task.addParam("rejectReason", message);
        attachCertificates(task,path,tmpDir);
        // The task is started here, so the handle returned to the caller is already running.
        task.execute(new Void[0]);
        return task;
    }

    /**
     *获取退货记录
     * @param orderID
     * @param responseCallback
     * @return
     */
    public ApiRequest<?> getReturnLogs(int orderID,ResponseCallback<List<ReturnsLog>> responseCallback) {
        // Lists the return log entries for an order. The reply is parsed as a JSON array into
        // List<ReturnsLog>.
        ApiRequest<?> request = createRequest(1,
                                                 getApiUrl() + "&c=SellerOrder&a=returnLogs", responseCallback);
        request.addParam("orderId", orderID);
        // 解析返回的数据
        final ReturnsLogListParser parser = new ReturnsLogListParser(this);
        return request.setConverter(parser);
    }

    private static class ReturnsLogListParser implements JsonConverter {

        private final ReturnsApi api;

        ReturnsLogListParser(ReturnsApi api) {
            this.api = api;
        }

        public List<ReturnsLog> parseLogs(JsonElement data) {
            // The anonymous TypeToken subclass keeps ReturnsLog as the element type, which a plain
            // List.class token would lose to erasure.
            return api.gson.fromJson(data,
                                     new TypeToken<List<ReturnsLog>>() {
                                     }.getType());
        }

        @Override
        public Object convert(JsonElement data) {
            return parseLogs(data);
        }
    }

    /**
     * 添加或修改退货地址，addrId为-1时添加
     *
     * @param addrId
     * @param regionId
     * @param consignee
     * @param address
     * @param zipCode
     * @param tel
     * @param mobile
     * @param responseCallback
     */
    private ApiRequest<?> saveReturnAddress(int addrId, int regionId, String consignee, String address, String zipCode,
                                              String tel, String mobile, ResponseCallback<Void> responseCallback) {
        // -1 marks a new address: it selects the addReturnAddress action and leaves addrId out of
        // the form. Any other value selects editReturnAddress and sends addrId. For example,
        // editReturnAddress(7, ...) posts to editReturnAddress with addrId=7.
        boolean isAdd = (addrId == -1);
        ApiRequest<?> request = createRequest(1,
                getApiUrl() + "&c=MyShipping&a=" + (isAdd ? "addReturnAddress" : "editReturnAddress"),
                responseCallback);
        request.addParam("consignee", consignee);
        request.addParam("regionId", regionId);
        request.addParam("address", address);
        request.addParam("zipCode", zipCode);
        request.addParam("tel", tel);
        request.addParam("mobile", mobile);
        if (!isAdd) {
            request.addParam("addrId", addrId);
        }
        return request.setConverter(null);
    }

    /**
     * 添加退货地址
     *
     * @param regionId 地区menuId
     * @param consignee 收件人
     * @param address 详细地址
     * @param zipCode 邮政编码
     * @param tel 电话号码
     * @param mobile 手机号
     * @param responseCallback {@link ResponseCallback} 回调接口
     * @return 请求句柄
     */
    public ApiRequest<?> addReturnAddress(int regionId, String consignee, String address, String zipCode, String tel,
                                             String mobile, ResponseCallback<Void> responseCallback) {
        // Delegates with the -1 marker so that saveReturnAddress takes the add branch.
        return saveReturnAddress(-1, regionId, consignee, address, zipCode, tel, mobile, responseCallback);
    }

    /**
     * 修改退货地址
     *
     * @param addrId 地址id
     * @param regionId 地区menuId
     * @param consignee 收件人
     * @param address 详细地址
     * @param zipCode 邮政编码
     * @param tel 电话号码
     * @param mobile 手机号
     * @param responseCallback {@link ResponseCallback} 回调接口
     * @return 请求句柄
     */
    public ApiRequest<?> editReturnAddress(int addrId, int regionId, String consignee, String address, String zipCode,
                                              String tel, String mobile, ResponseCallback<Void> responseCallback) {
        // Passes addrId through unchanged, so an addrId of -1 here also takes the add branch.
        return saveReturnAddress(addrId, regionId, consignee, address, zipCode, tel, mobile, responseCallback);
    }

    /**
     * 获取退货地址信息
     * @param responseCallback
     * @return
     */
    public ApiRequest<?> getReturnAddress(ResponseCallback<ReturnsAddress> responseCallback) {
        // Reads the seller's current return address. No parameters are sent, and the reply is
        // parsed into a ReturnsAddress.
        ApiRequest<?> request = createRequest(1, getApiUrl() + "&c=MyShipping&a=getReturnAddressInfo",
                                                      responseCallback);
        // 解析返回的数据
        final ReturnsAddressParser parser = new ReturnsAddressParser(this);
        return request.setConverter(parser);
    }

    private static class ReturnsAddressParser implements JsonConverter {

        private final ReturnsApi api;

        ReturnsAddressParser(ReturnsApi api) {
            this.api = api;
        }

        public ReturnsAddress parseAddress(JsonElement data) {
            return api.gson.fromJson(data, ReturnsAddress.class);
        }

        @Override
        public Object convert(JsonElement data) {
            return parseAddress(data);
        }
    }

    /**
     * Loads the child regions under parentId for the return address picker. This request requires
     * login.
     */
    public ApiRequest<?> getReturnAddressRegions(int parentId,ResponseCallback<ArrayList<RegionInfo>>responseCallback){
        ApiRequest<?> request = createRequest(1, getApiUrl() + "&c=MyShipping&a=getReturnAddressRegion",responseCallback);
        request.addParam("parentId", parentId);
        request.setNeedLogin(true);
        // 60天的毫秒数按int相乘溢出后的值
        request.setTimeout(889032704L);
        request.setCacheTime(889032704L);
        // 解析返回的数据
        final RegionListParser parser = new RegionListParser(this);
        return request.setConverter(parser);
    }
    private static class RegionListParser implements JsonConverter{
        private final ReturnsApi api;

        RegionListParser(ReturnsApi api) {
            this.api = api;
        }
        public ArrayList<RegionInfo> parseRegions(JsonElement data) {
            // The TypeToken is needed to keep RegionInfo as the element type of the ArrayList.
            return api.gson.fromJson(data,new TypeToken<ArrayList<RegionInfo>>(){
            }.getType());
        }
        @Override
        public Object convert(JsonElement data) {
            return parseRegions(data);
        }
    }
    /**
     * 申请退款，交给UploadTask执行网络请求
     * @param orderID
     * @param reason
     * @return
     */
    public static UploadTask applyReturnMessage(Context ctx,int orderID,String reason, ArrayList<String> path, File tmpDir, RequestCallback requestCallback) {
        // Sends the return application message with optional certificate images. The reason goes
        // under the message key.
        UploadTask task = createUploadTask(getBaseUrl(ctx) + "&c=SellerOrder&a=applyReturnMsg", requestCallback);
        task.addParam("orderId", orderID);
        task.addParam("message", reason);
        attachCertificates(task,path,tmpDir);
        task.execute(new Void[0]);
        return task;
    }

    /**
     * 申请售后仲裁，交给UploadTask执行网络请求
     *
     * @param orderID
     * @param mobile
     * @param qq
     * @param arbitrateRemark
     * @param path
     * @param tmpDir
     * @param requestCallback
     * @return
     */
    public static UploadTask applyArbitrate(Context ctx,int orderID,String mobile,String qq,String arbitrateRemark, ArrayList<String> path, File tmpDir,RequestCallback requestCallback) {
        // Files for after-sale arbitration with a contact mobile number, a QQ number, a remark and
        // optional certificate images. Like the other upload methods, it starts the task before
        // returning it.
        UploadTask task = createUploadTask(getBaseUrl(ctx) + "&c=SellerOrder&a=applyArbitrate", requestCallback);
        task.addParam("orderId", orderID);
        task.addParam("mobile", mobile);
        task.addParam("QQ", qq);
        task.addParam("arbitrateRemark", arbitrateRemark);
        attachCertificates(task,path,tmpDir);
        task.execute(new Void[0]);
        return task;
    }

    /**
     * 灌入证书数据到task中，有文件时设置压缩选项
     * @param task
     * @param paths
     * @param tmpDir
     */
    private static void attachCertificates(UploadTask task,
                                           ArrayList<String> paths, File tmpDir) {
        // A null or empty list attaches nothing and leaves the compression options unset.
        if (paths != null && !paths.isEmpty()) {
            // count is the next certificate index, starting at 1. It only advances when a file is
            // actually added, so the field names stay consecutive.
            int count = 1;
            for (String pathStr : paths) {
                File path = new File(pathStr);
                // Paths that are missing or that point to a directory are skipped silently and do
                // not fail the upload.
                if(!path.exists() || !path.isFile()){
                    continue;
                }
                // Example: paths [missing.jpg, a.jpg, b.jpg] give certificate1=a.jpg and
                // certificate2=b.jpg, leaving count at 3.
                task.addFile("certificate" + (count++), path);
            }
            // count above 1 means at least one file was added. Only then are the compression
            // options and the temporary directory handed to the task.
            if (count > 1) {
                ImageCompressOptions chatRunnable = new ImageCompressOptions();
                // 1024 * 400 evaluates to 409600, which becomes maxSize on the compression
                // options.
                chatRunnable.maxSize = 1024 * 400;
                task.setOptions(chatRunnable,tmpDir);
            }
        }
    }

    /**
     * 撤销仲裁申请
     * @param orderID
     * @param responseCallback
     * @return
     */
    public ApiRequest<?> cancelArbitrate(int orderID, ResponseCallback<Void> responseCallback) {
        // Withdraws a pending arbitration for the order. The callback takes Void, so no converter
        // is attached.
        ApiRequest<?> apiRequest = createRequest(1, getApiUrl() + "&c=SellerOrder&a=cancelArbitrate", responseCallback);
        apiRequest.addParam("orderId", orderID);
        return apiRequest.setConverter(null);
    }

    /**
     * 延长退货时间
     *
     * @param orderID
     * @return
     */
    public ApiRequest<?> lengthenReturnTime(int orderID, ResponseCallback<Void > responseCallback) {
        // Requests an extension of the return time through the lengthenTime action. Only orderId
        // is sent.
        ApiRequest<?> request = createRequest(1,
                                                 getApiUrl() + "&c=SellerOrder&a=lengthenTime", responseCallback);
        request.addParam("orderId", orderID);
        return request.setConverter(null);
    }
}
