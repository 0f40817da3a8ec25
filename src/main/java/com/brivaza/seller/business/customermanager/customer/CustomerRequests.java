/*
 * Builds configured ApiRequest objects for the seller's customer-management endpoints. Most
 * methods start from buildBaseUrl, append an "&a=" action, add parameters taken from their
 * arguments, and attach a JsonConverter that receives this instance so it can use its gson on the
 * reply. Optional parameters are usually left out when they are empty, zero or null, so they are
 * absent from the request rather than sent blank. The caller gets the request back, and the
 * ResponseCallback goes to createRequest along with it.
 */
package com.brivaza.seller.business.customermanager.customer;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.brivaza.framework.util.LogUtil;
import com.brivaza.seller.common.api.ApiRequestBase;
import com.brivaza.seller.model.customermanager.Contact;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.model.customermanager.Customer.UserTag;
import com.brivaza.seller.model.customermanager.Goods;
import com.brivaza.seller.model.customermanager.Grade;
import com.brivaza.seller.model.customermanager.PurchaseRecord;
import com.brivaza.seller.model.customermanager.SearchCustomer;
import com.brivaza.seller.model.goods.GoodsInfo;
import com.brivaza.seller.model.shop.CardInfo;
import com.brivaza.sellerbuyer.net.ApiRequest;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class CustomerRequests extends ApiRequestBase
{
  public CustomerRequests(Context context) {
    super(context);
  }

  /**
   * Every customer endpoint here shares this prefix. getCardInfo is the one builder that does not
   * use it.
   */
  private String buildBaseUrl() {
    return getApiUrl() + "&c=customer";
  }

  /**
   * getCustomers and getGrades both call the bare base URL with no action and differ only in type:
   * "1" here and "2" in getGrades.
   */
  public ApiRequest<?> getCustomers(ResponseCallback<List<Customer>> responseCallback)
  {
    ApiRequest request = createRequest(0, buildBaseUrl(), responseCallback);
    request.addParam("type", "1");
    return request.setConverter(new CustomerListParser(this));
  }

  /**
   * type goes through Integer.parseInt, so a non-numeric or null type throws before
   * anything is sent.
   */
  public ApiRequest<?> getNewStyleList(String type, int sort, int order, int page, int pageLimit, int cateId, ResponseCallback<List<Goods>> responseCallback)
  {
    ApiRequest request = createRequest(0, buildBaseUrl() + "&a=getNewStyleList", responseCallback);
    request.addParam("type", Integer.parseInt(type));
    request.addParam("sort", sort);
    request.addParam("order", order);
    request.addParam("page", page);
    request.addParam("pageLimit", pageLimit);
    // A cateId of 0 leaves cateId out. For example, cateId 0 sends only type, sort, order, page
    // and pageLimit.
    if (cateId != 0){
      request.addParam("cateId", cateId);
    }
    return request.setConverter(new GoodsListParser(this));
  }

  /**
   * type picks the action: "2" adds a record for customer customerId, and any other value
   * modifies one. goodsInfo is sent Base64-encoded.
   */
  public ApiRequest<?> savePurchaseRecord(PurchaseRecord record, String type, int customerId, String goodsInfo, ResponseCallback<Void> responseCallback)
  {
    String action;
    // A null type throws here. Type "2" sends customerId and type "1" sends recordsId. Any other
    // type goes to modifyPurchaseRecord carrying neither id.
    if (type.equals("2")){
      action = "&a=addPurchaseRecord";
    }else{
    	action = "&a=modifyPurchaseRecord";
    }
    ApiRequest request = createRequest(0, buildBaseUrl()+action, responseCallback);
    if (type.equals("2")){
    	request.addParam("customerId", customerId);
    }
    if (type.equals("1")){
    	request.addParam("recordsId", record.getId());
    }
    // time, goodsInfo, purchasePrice and purchaseNum are added for every type.
    request.addParam("time", record.getPurchaseTime());
    LogUtil.log("test", Base64.encodeToString(goodsInfo.getBytes(), 0));
    // goodsInfo is turned into bytes with the platform default charset. Flag 0 is Base64.DEFAULT,
    // so encoded text longer than 76 characters contains line breaks.
    request.addParam("goodsInfo", Base64.encodeToString(goodsInfo.getBytes(), 0));
    request.addParam("purchasePrice", record.getPurchasePrice());
    // An empty remark is left out, and a null remark throws before the request is returned.
    if(record.getPurchaseRemark().length() > 0){
    	request.addParam("remark", record.getPurchaseRemark());
    }
    request.addParam("purchaseNum", record.getPurchaseNum());
    // SavePurchaseRecordParser handles the reply for both the add and the modify action.
    return request.setConverter(new SavePurchaseRecordParser(this));
  }

  public void sendInvitations(String messageType, ResponseCallback<String> responseCallback)
  {
    ApiRequest request = createRequest(0, buildBaseUrl() + "&a=sendInvitations", responseCallback);
    request.addParam("messageType", messageType);
    request.setConverter(new MessageStrParser(this));
  }

  /**
   * Any non-empty orderNumber adds orderType=2 and its content is never read. A null string
   * throws.
   */
  public ApiRequest<?> getPurchaseRecordGoods(int recordsId, String orderNumber, ResponseCallback<List<Goods>> responseCallback)
  {
    ApiRequest request = createRequest(0, buildBaseUrl() + "&a=getPurchaseRecord", responseCallback);
    request.addParam("recordsId", recordsId);
    if (orderNumber.length() > 0){
    	request.addParam("orderType", 2);
    }
    return request.setConverter(new PurchaseRecordGoodsParser(this));
  }

  public ApiRequest<?> addCustomer(Customer customer, String belongTag, int customerSource, int isSendMessage, String inviteMessage, ResponseCallback<Customer> responseCallback)
  {
    ApiRequest request = createRequest(0, buildBaseUrl() + "&a=addCustomer", responseCallback);
    // userId, customerName, remark, mobile and customerSource are added without any check.
    request.addParam("userId", customer.getUserId());
    request.addParam("customerName", customer.getCustomerName());
    request.addParam("remark", customer.getCustomerRemark());
    request.addParam("mobile", customer.getContactPhone());
    request.addParam("customerSource", customerSource);
    // A non-zero sRegionId sends the region together with its sAddress, and 0 sends neither.
    // tRegionId below follows the same pairing.
    if (customer.getsRegionId() != 0)
    {
      request.addParam("sRegionId", customer.getsRegionId());
      request.addParam("sAddress", customer.getsAddress());
    }
    if (customer.gettRegionId() != 0)
    {
      request.addParam("tRegionId", customer.gettRegionId());
      request.addParam("tAddress", customer.gettAddress());
    }
    // getOtherMobiles must not be null. An empty string leaves otherMobile out.
    if (customer.getOtherMobiles().length() > 0){
    	request.addParam("otherMobile", customer.getOtherMobiles());
    }
    request.addParam("address", customer.getAddress());
    // regionId has to be positive, while levelId, sRegionId and tRegionId only need to be
    // non-zero. So a negative regionId is dropped, but a negative levelId is still sent.
    if (customer.getRegionId() > 0){
    	request.addParam("regionId", customer.getRegionId());
    }
    // A null belongTag throws. An empty one leaves the parameter out.
    if (belongTag.length() > 0){
    	request.addParam("belongTag", belongTag);
    }
    if (customer.getLevelId() != 0){
    	request.addParam("customerLevelId", customer.getLevelId());
    }
    // isSendMessage is always sent, and inviteMessage goes with it only for the value 1. For
    // example, isSendMessage 0 sends no invitation text even when inviteMessage is set.
    request.addParam("isSendMessage", isSendMessage);
    if (isSendMessage == 1){
    	request.addParam("inviteMessage", inviteMessage);
    }
    request.addParam("openAutoGroup", customer.getOpenAutoGroup());
    // AddCustomerParser turns the reply into the Customer passed to the callback.
    return request.setConverter(new AddCustomerParser(this));
  }

  public ApiRequest<?> deleteRecords(int recordsId, ResponseCallback<Void> responseCallback)
  {
    ApiRequest request = createRequest(0, buildBaseUrl() + "&a=deleteRecords", responseCallback);
    request.addParam("recordsId", recordsId);
    return request.setConverter(new DeleteRecordsParser(this));
  }

  public ApiRequest<?> getGoodsStyles(ResponseCallback<List<GoodsInfo.GoodsCategoryList>> responseCallback)
  {
    // getGoodsStyle needs no parameters, so the converter is attached straight to the new request.
    return createRequest(0, buildBaseUrl() + "&a=getGoodsStyle", responseCallback).setConverter(new GoodsCategoryListParser(this));
  }

  public ApiRequest<?> getSellerTags(ResponseCallback<List<UserTag>> responseCallback)
  {
    ApiRequest request = createRequest(0, buildBaseUrl() + "&a=getSellerTag", responseCallback);
    return request.setConverter(new UserTagListParser(this));
  }

  public ApiRequest<?> getUserInfo(int uid, ResponseCallback<Customer> responseCallback)
  {
    ApiRequest request = createRequest(0, buildBaseUrl() + "&a=getUserInfo", responseCallback);
    // The Customer in the callback comes from UserInfoParser and is looked up by uid, not by
    // customerId.
    request.addParam("uid", uid);
    return request.setConverter(new UserInfoParser(this));
  }

  /**
   * Sends the same customer fields as addCustomer, identifying the customer by customerId instead
   * of userId. It leaves out customerSource, isSendMessage and inviteMessage. The same empty, zero
   * and positive checks decide which optional fields go out.
   */
  public ApiRequest<?> modifyCustomerInfo(Customer customer, String belongTag, ResponseCallback<Void> responseCallback)
  {
    ApiRequest request = createRequest(0, buildBaseUrl() + "&a=modifyCustomerInfo", responseCallback);
    request.addParam("customerId", customer.getCustomerId());
    request.addParam("customerName", customer.getCustomerName());
    request.addParam("remark", customer.getCustomerRemark());
    request.addParam("mobile", customer.getContactPhone());
    if (customer.getOtherMobiles().length() > 0){
    	request.addParam("otherMobile", customer.getOtherMobiles());
    }
    request.addParam("address", customer.getAddress());
    if (customer.getRegionId() > 0){
    	request.addParam("regionId", customer.getRegionId());
    }
    if (belongTag.length() > 0){
    	request.addParam("belongTag", belongTag);
    }
    if (customer.getLevelId() != 0){
    	request.addParam("customerLevelId", customer.getLevelId());
    }
    if (customer.getsRegionId() != 0){
      request.addParam("sRegionId", customer.getsRegionId());
      request.addParam("sAddress", customer.getsAddress());
    }
    if (customer.gettRegionId() != 0){
      request.addParam("tRegionId", customer.gettRegionId());
      request.addParam("tAddress", customer.gettAddress());
    }
    request.addParam("openAutoGroup", customer.getOpenAutoGroup());
    // VoidResultParser ignores the reply body, so the callback's value is always null.
    return request.setConverter(new VoidResultParser(this));
  }

  /**
   * The callback comes first here.
   */
  public ApiRequest<?> autoCustomerGroup(ResponseCallback<String> responseCallback, int customerId, int openAutoGroup)
  {
    ApiRequest request = createRequest(1, buildBaseUrl() + "&a=autoCustomerGroup", responseCallback);
    request.addParam("customerId", customerId);
    // Both values go out unchanged, and the callback receives the reply's "result" string.
    request.addParam("openAutoGroup", openAutoGroup);
    return request.setConverter(new AutoCustomerGroupParser(this));
  }

  public ApiRequest<?> removeTag(int tagId, ResponseCallback<Void> responseCallback)
  {
    ApiRequest request = createRequest(0, buildBaseUrl() + "&a=removeTag", responseCallback);
    request.addParam("tagId", tagId);
    return request.setConverter(new RemoveTagParser(this));
  }

  public ApiRequest<?> groupSetting(int groupId, String isBrowseNewArrival, String groupName, String discountGrade, String purchaseQuota, ResponseCallback<Void> responseCallback)
  {
    ApiRequest request = createRequest(0, buildBaseUrl() + "&a=groupSetting", responseCallback);
    // groupId, isBrowseNewArrival and groupName are added without checks.
    request.addParam("groupId", groupId);
    request.addParam("isBrowseNewArrival", isBrowseNewArrival);
    request.addParam("groupName", groupName);
    // discountGrade and purchaseQuota are each left out when empty, and either one throws if null.
    if (discountGrade.length() > 0){
    	request.addParam("discountGrade", discountGrade);
    }
    if (purchaseQuota.length() > 0){
    	request.addParam("purchaseQuota", purchaseQuota);
    }
    return request.setConverter(new SaveGroupSettingParser(this));
  }

  public ApiRequest<?> getCustomerInfo(int customerId, ResponseCallback<Customer> responseCallback)
  {
    ApiRequest request = createRequest(0, buildBaseUrl() + "&a=getCustomerInfo", responseCallback);
    request.addParam("customerId", customerId);
    // CustomerInfoParser builds the single Customer for the callback.
    return request.setConverter(new CustomerInfoParser(this));
  }

  public ApiRequest<?> getGroupSettings(ResponseCallback<List<Grade>> responseCallback)
  {
    ApiRequest request = createRequest(1, buildBaseUrl() + "&a=getGroupSetting", responseCallback);
    return request.setConverter(new GroupSettingParser(this));
  }

  public ApiRequest<?> sendMassMessage(int messageType, String message, String customerIds, String newStyleIds, ResponseCallback<Void> responseCallback)
  {
    ApiRequest request = createRequest(0, buildBaseUrl() + "&a=sendMassMessage", responseCallback);
    // sendMassMessage is the only builder here that sets its own timeout.
    request.setTimeout(10000);
    request.addParam("messageType", messageType);
    request.addParam("message", message);
    request.addParam("customerIds", customerIds);
    // Only null leaves newStyleIds out. An empty string is still sent, unlike the length checks
    // used by the other builders.
    if (newStyleIds != null){
    	request.addParam("newStyleIds", newStyleIds);
    }
    return request.setConverter(new SendMassMessageParser(this));
  }

  public ApiRequest<?> importCustomers(int tagId, String tagName, String customerIds, ResponseCallback<UserTag> responseCallback)
  {
    ApiRequest request = createRequest(0, buildBaseUrl() + "&a=importCustomer", responseCallback);
    // A tagId of 0 omits the id, so only tagName and customerIds are sent. The reply is parsed
    // into a UserTag.
    if (tagId != 0){
    	request.addParam("tagId", tagId);
    }
    request.addParam("tagName", tagName);
    request.addParam("customerIds", customerIds);
    return request.setConverter(new UserTagParser(this));
  }

  public ApiRequest<?> searchCustomer(String content, ResponseCallback<SearchCustomer> responseCallback)
  {
    ApiRequest request = createRequest(0, buildBaseUrl() + "&a=searchCustomer", responseCallback);
    // searchCustomer and findCustomer send the same content parameter. This one yields a
    // SearchCustomer object, and findCustomer yields a List<Customer>.
    request.addParam("content", content);
    return request.setConverter(new SearchCustomerParser(this));
  }

  public ApiRequest<?> findCustomer(String content, ResponseCallback<List<Customer>> responseCallback)
  {
    ApiRequest request = createRequest(0, buildBaseUrl() + "&a=findCustomer", responseCallback);
    request.addParam("content", content);
    return request.setConverter(new FindCustomerParser(this));
  }

  public ApiRequest<?> getPurchaseRecords(int customerId, int page, int pageLimit, ResponseCallback<List<PurchaseRecord>> responseCallback)
  {
    ApiRequest request = createRequest(0, buildBaseUrl() + "&a=purchaseRecord", responseCallback);
    // getPurchaseRecords is the only builder here that turns on caching. page and pageLimit are
    // passed as given.
    request.setCache(true);
    request.addParam("customerId", customerId);
    request.addParam("page", page);
    request.addParam("pageLimit", pageLimit);
    return request.setConverter(new PurchaseRecordListParser(this));
  }

  public ApiRequest<?> importCustomerLevel(int customerLevelId, String customerId, ResponseCallback<String> responseCallback)
  {
    ApiRequest request = createRequest(1, buildBaseUrl() + "&a=importCustomerLevel", responseCallback);
    request.addParam("customerLevelId", customerLevelId);
    // customerId is a String here and is sent unchanged, while setCustomerLevel takes an int.
    request.addParam("customerId", customerId);
    return request.setConverter(new ImportCustomerLevelParser(this));
  }

  /**
   * The callback comes first here.
   */
  public ApiRequest<?> setCustomerLevel(ResponseCallback<String> responseCallback, int customerId, int customerLevelId)
  {
    ApiRequest request = createRequest(1, buildBaseUrl() + "&a=setCustomerLevel", responseCallback);
    request.addParam("customerId", customerId);
    request.addParam("customerLevelId", customerLevelId);
    return request.setConverter(new SetCustomerLevelParser(this));
  }

  public ApiRequest<?> setBelongTags(ResponseCallback<String> responseCallback, int customerId, ArrayList<String> tags)
  {
    ApiRequest request = createRequest(1, buildBaseUrl() + "&a=belongTag", responseCallback);
    request.addParam("customerId", customerId);
    // A null tags list throws in the loop below.
    String belongTag = "";
    // Appends a comma after every tag. For example, ["vip","new"] builds "vip,new,", which the
    // next step sends as "vip,new". An empty list sends "", and a tag that contains a comma can't
    // be told apart from two tags.
    for (int i = 0; i < tags.size(); i++)
      belongTag = belongTag + tags.get(i) + ",";
    // drop the trailing comma
    request.addParam("belongTag", !TextUtils.isEmpty(belongTag) ? belongTag.substring(0, belongTag.length() - 1) : belongTag);
    return request.setConverter(new BelongTagParser(this));
  }

  public ApiRequest<?> sendRequest(String userId, String message, ResponseCallback<String> responseCallback)
  {
    ApiRequest request = createRequest(0, buildBaseUrl() + "&a=sendRequest", responseCallback);
    request.addParam("message", message);
    // userId is a String here. SendRequestParser reads the reply's "message" key, not "result".
    request.addParam("userId", userId);
    return request.setConverter(new SendRequestParser(this));
  }

  public ApiRequest<?> deleteCustomer(int customerId, ResponseCallback<Void> responseCallback)
  {
    ApiRequest request = createRequest(0, buildBaseUrl() + "&a=deleteCustomer", responseCallback);
    // DeleteCustomerParser takes the reply for a Void callback.
    request.addParam("customerId", customerId);
    return request.setConverter(new DeleteCustomerParser(this));
  }

  public ApiRequest<?> importCommunication(String mobileList, ResponseCallback<List<Contact>> responseCallback)
  {
    ApiRequest request = createRequest(1, buildBaseUrl() + "&a=importCommunication", responseCallback);
    // mobileList is sent as a single string, and the reply becomes a List<Contact>.
    request.addParam("mobileList", mobileList);
    return request.setConverter(new ContactListParser(this));
  }

  public ApiRequest<?> getCardInfo(int userId, ResponseCallback<CardInfo> responseCallback)
  {
    // Uses the businessCard controller, so the URL is built from getApiUrl directly instead of
    // buildBaseUrl.
    ApiRequest request = createRequest(1, getApiUrl() + "&c=businessCard&a=getCardInfo", responseCallback);
    request.addParam("userId", userId);
    return request.setConverter(new CardInfoParser(this));
  }

  public ApiRequest<?> setCustomerGroup(String customerLevel, ResponseCallback<String> responseCallback)
  {
    ApiRequest request = createRequest(1, buildBaseUrl() + "&a=customerGroupSetting", responseCallback);
    // customerLevel is passed as one string, and the callback gets the reply's "result" string.
    request.addParam("customerLevel", customerLevel);
    return request.setConverter(new CustomerGroupSettingParser(this));
  }

  public ApiRequest<?> getGrades(ResponseCallback<List<Grade>> responseCallback)
  {
    ApiRequest request = createRequest(0, buildBaseUrl(), responseCallback);
    // Same bare URL as getCustomers. Only type "2" selects the grade list that GradeListParser
    // reads.
    request.addParam("type", "2");
    return request.setConverter(new GradeListParser(this));
  }
}
