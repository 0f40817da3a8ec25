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

/**
 * Builds the customer controller's requests. Each URL is the base URL plus "&c=customer" plus an
 * optional "&a=" action, and each request gets its own JSON converter.
 */
public class CustomerRequests extends ApiRequestBase
{
  public CustomerRequests(Context context) {
    super(context);
  }

  /**
   * Callers append "&a=<action>" to this. getCardInfo targets another controller, so it builds its
   * URL without this.
   */
  private String buildBaseUrl() {
    return getApiUrl() + "&c=customer";
  }

  /**
   * Shares the action-less endpoint with getGrades. Only the "type" value tells the two apart: "1"
   * here, "2" there.
   */
  public ApiRequest<?> getCustomers(ResponseCallback<List<Customer>> paramResponseCallback)
  {
    ApiRequest localApiRequest = createRequest(0, buildBaseUrl(), paramResponseCallback);
    localApiRequest.addParam("type", "1");
    return localApiRequest.setConverter(new CustomerListParser(this));
  }

  /**
   * paramString1 goes through Integer.parseInt, so a non-numeric or null type throws before
   * anything is sent.
   */
  public ApiRequest<?> getNewStyleList(String paramString1, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, ResponseCallback<List<Goods>> paramResponseCallback)
  {
    ApiRequest localApiRequest = createRequest(0, buildBaseUrl() + "&a=getNewStyleList", paramResponseCallback);
    localApiRequest.addParam("type", Integer.parseInt(paramString1));
    localApiRequest.addParam("sort", paramInt1);
    localApiRequest.addParam("order", paramInt2);
    localApiRequest.addParam("page", paramInt3);
    localApiRequest.addParam("pageLimit", paramInt4);
    // A cateId of 0 is left out of the request, not sent as zero.
    if (paramInt5 != 0){
      localApiRequest.addParam("cateId", paramInt5);
    }
    return localApiRequest.setConverter(new GoodsListParser(this));
  }

  /**
   * paramString1 picks the action: "2" adds a record for customer paramInt, and any other value
   * modifies one. paramString2 is sent Base64-encoded as goodsInfo.
   */
  public ApiRequest<?> savePurchaseRecord(PurchaseRecord paramPurchaseRecord, String paramString1, int paramInt, String paramString2, ResponseCallback<Void> paramResponseCallback)
  {
    String str;
    if (paramString1.equals("2")){
      str = "&a=addPurchaseRecord";
    }else{
    	str = "&a=modifyPurchaseRecord";
    }
    ApiRequest localApiRequest = createRequest(0, buildBaseUrl()+str, paramResponseCallback);
    // Only the add path sends customerId, and only flag "1" sends recordsId. All the fields below
    // are shared by both actions.
    if (paramString1.equals("2")){
    	localApiRequest.addParam("customerId", paramInt);
    }
    if (paramString1.equals("1")){
    	localApiRequest.addParam("recordsId", paramPurchaseRecord.getId());
    }
    localApiRequest.addParam("time", paramPurchaseRecord.getPurchaseTime());
    LogUtil.log("test", Base64.encodeToString(paramString2.getBytes(), 0));
    // Flag 0 is Base64.DEFAULT, which wraps lines at 76 characters and appends a newline, so those
    // line breaks reach the server. getBytes uses the platform default charset.
    localApiRequest.addParam("goodsInfo", Base64.encodeToString(paramString2.getBytes(), 0));
    localApiRequest.addParam("purchasePrice", paramPurchaseRecord.getPurchasePrice());
    // The remark must be non-null. An empty remark is omitted, not sent blank.
    if(paramPurchaseRecord.getPurchaseRemark().length() > 0){
    	localApiRequest.addParam("remark", paramPurchaseRecord.getPurchaseRemark());
    }
    localApiRequest.addParam("purchaseNum", paramPurchaseRecord.getPurchaseNum());
    return localApiRequest.setConverter(new SavePurchaseRecordParser(this));
  }

  public void sendInvitations(String paramString, ResponseCallback<String> paramResponseCallback)
  {
    ApiRequest localApiRequest = createRequest(0, buildBaseUrl() + "&a=sendInvitations", paramResponseCallback);
    localApiRequest.addParam("messageType", paramString);
    localApiRequest.setConverter(new MessageStrParser(this));
  }

  /**
   * Any non-empty paramString adds orderType=2 and its content is never read. A null string
   * throws.
   */
  public ApiRequest<?> getPurchaseRecordGoods(int paramInt, String paramString, ResponseCallback<List<Goods>> paramResponseCallback)
  {
    ApiRequest localApiRequest = createRequest(0, buildBaseUrl() + "&a=getPurchaseRecord", paramResponseCallback);
    localApiRequest.addParam("recordsId", paramInt);
    if (paramString.length() > 0){
    	localApiRequest.addParam("orderType", 2);
    }
    return localApiRequest.setConverter(new PurchaseRecordGoodsParser(this));
  }

  /**
   * paramInt1 is sent as customerSource, paramString1 as belongTag, paramInt2 as isSendMessage and
   * paramString2 as the invite text.
   */
  public ApiRequest<?> addCustomer(Customer paramCustomer, String paramString1, int paramInt1, int paramInt2, String paramString2, ResponseCallback<Customer> paramResponseCallback)
  {
    ApiRequest localApiRequest = createRequest(0, buildBaseUrl() + "&a=addCustomer", paramResponseCallback);
    localApiRequest.addParam("userId", paramCustomer.getUserId());
    localApiRequest.addParam("customerName", paramCustomer.getCustomerName());
    localApiRequest.addParam("remark", paramCustomer.getCustomerRemark());
    localApiRequest.addParam("mobile", paramCustomer.getContactPhone());
    localApiRequest.addParam("customerSource", paramInt1);
    // Each region id travels with its address. A zero id drops both fields.
    if (paramCustomer.getsRegionId() != 0)
    {
      localApiRequest.addParam("sRegionId", paramCustomer.getsRegionId());
      localApiRequest.addParam("sAddress", paramCustomer.getsAddress());
    }
    if (paramCustomer.gettRegionId() != 0)
    {
      localApiRequest.addParam("tRegionId", paramCustomer.gettRegionId());
      localApiRequest.addParam("tAddress", paramCustomer.gettAddress());
    }
    // otherMobiles must be non-null. An empty value omits the field.
    if (paramCustomer.getOtherMobiles().length() > 0){
    	localApiRequest.addParam("otherMobile", paramCustomer.getOtherMobiles());
    }
    localApiRequest.addParam("address", paramCustomer.getAddress());
    // regionId is sent only when positive. customerLevelId below is sent for any non-zero value,
    // negatives included.
    if (paramCustomer.getRegionId() > 0){
    	localApiRequest.addParam("regionId", paramCustomer.getRegionId());
    }
    if (paramString1.length() > 0){
    	localApiRequest.addParam("belongTag", paramString1);
    }
    if (paramCustomer.getLevelId() != 0){
    	localApiRequest.addParam("customerLevelId", paramCustomer.getLevelId());
    }
    // isSendMessage is always sent. The invite text goes along only when it equals 1.
    localApiRequest.addParam("isSendMessage", paramInt2);
    if (paramInt2 == 1){
    	localApiRequest.addParam("inviteMessage", paramString2);
    }
    localApiRequest.addParam("openAutoGroup", paramCustomer.getOpenAutoGroup());
    return localApiRequest.setConverter(new AddCustomerParser(this));
  }

  public ApiRequest<?> deleteRecords(int paramInt, ResponseCallback<Void> paramResponseCallback)
  {
    ApiRequest localApiRequest = createRequest(0, buildBaseUrl() + "&a=deleteRecords", paramResponseCallback);
    localApiRequest.addParam("recordsId", paramInt);
    return localApiRequest.setConverter(new DeleteRecordsParser(this));
  }

  public ApiRequest<?> getGoodsStyles(ResponseCallback<List<GoodsInfo.GoodsCategoryList>> paramResponseCallback)
  {
    return createRequest(0, buildBaseUrl() + "&a=getGoodsStyle", paramResponseCallback).setConverter(new GoodsCategoryListParser(this));
  }

  public ApiRequest<?> getSellerTags(ResponseCallback<List<UserTag>> paramResponseCallback)
  {
    ApiRequest localApiRequest = createRequest(0, buildBaseUrl() + "&a=getSellerTag", paramResponseCallback);
    return localApiRequest.setConverter(new UserTagListParser(this));
  }

  public ApiRequest<?> getUserInfo(int paramInt, ResponseCallback<Customer> paramResponseCallback)
  {
    ApiRequest localApiRequest = createRequest(0, buildBaseUrl() + "&a=getUserInfo", paramResponseCallback);
    localApiRequest.addParam("uid", paramInt);
    return localApiRequest.setConverter(new UserInfoParser(this));
  }

  /**
   * Applies the same optional-field rules as addCustomer, but is keyed by customerId and sends no
   * source or invitation fields. The body is discarded, so the callback receives null.
   */
  public ApiRequest<?> modifyCustomerInfo(Customer paramCustomer, String paramString, ResponseCallback<Void> paramResponseCallback)
  {
    ApiRequest localApiRequest = createRequest(0, buildBaseUrl() + "&a=modifyCustomerInfo", paramResponseCallback);
    localApiRequest.addParam("customerId", paramCustomer.getCustomerId());
    localApiRequest.addParam("customerName", paramCustomer.getCustomerName());
    localApiRequest.addParam("remark", paramCustomer.getCustomerRemark());
    localApiRequest.addParam("mobile", paramCustomer.getContactPhone());
    if (paramCustomer.getOtherMobiles().length() > 0){
    	localApiRequest.addParam("otherMobile", paramCustomer.getOtherMobiles());
    }
    localApiRequest.addParam("address", paramCustomer.getAddress());
    if (paramCustomer.getRegionId() > 0){
    	localApiRequest.addParam("regionId", paramCustomer.getRegionId());
    }
    if (paramString.length() > 0){
    	localApiRequest.addParam("belongTag", paramString);
    }
    if (paramCustomer.getLevelId() != 0){
    	localApiRequest.addParam("customerLevelId", paramCustomer.getLevelId());
    }
    if (paramCustomer.getsRegionId() != 0){
      localApiRequest.addParam("sRegionId", paramCustomer.getsRegionId());
      localApiRequest.addParam("sAddress", paramCustomer.getsAddress());
    }
    if (paramCustomer.gettRegionId() != 0){
      localApiRequest.addParam("tRegionId", paramCustomer.gettRegionId());
      localApiRequest.addParam("tAddress", paramCustomer.gettAddress());
    }
    localApiRequest.addParam("openAutoGroup", paramCustomer.getOpenAutoGroup());
    return localApiRequest.setConverter(new VoidResultParser(this));
  }

  /**
   * The callback comes first here. paramInt1 is sent as customerId and paramInt2 as openAutoGroup.
   */
  public ApiRequest<?> autoCustomerGroup(ResponseCallback<String> paramResponseCallback, int paramInt1, int paramInt2)
  {
    ApiRequest localApiRequest = createRequest(1, buildBaseUrl() + "&a=autoCustomerGroup", paramResponseCallback);
    localApiRequest.addParam("customerId", paramInt1);
    localApiRequest.addParam("openAutoGroup", paramInt2);
    return localApiRequest.setConverter(new AutoCustomerGroupParser(this));
  }

  public ApiRequest<?> removeTag(int paramInt, ResponseCallback<Void> paramResponseCallback)
  {
    ApiRequest localApiRequest = createRequest(0, buildBaseUrl() + "&a=removeTag", paramResponseCallback);
    localApiRequest.addParam("tagId", paramInt);
    return localApiRequest.setConverter(new RemoveTagParser(this));
  }

  /**
   * Empty discountGrade and purchaseQuota strings are omitted, and null ones throw.
   * isBrowseNewArrival and groupName are always sent.
   */
  public ApiRequest<?> groupSetting(int paramInt, String paramString1, String paramString2, String paramString3, String paramString4, ResponseCallback<Void> paramResponseCallback)
  {
    ApiRequest localApiRequest = createRequest(0, buildBaseUrl() + "&a=groupSetting", paramResponseCallback);
    localApiRequest.addParam("groupId", paramInt);
    localApiRequest.addParam("isBrowseNewArrival", paramString1);
    localApiRequest.addParam("groupName", paramString2);
    if (paramString3.length() > 0){
    	localApiRequest.addParam("discountGrade", paramString3);
    }
    if (paramString4.length() > 0){
    	localApiRequest.addParam("purchaseQuota", paramString4);
    }
    return localApiRequest.setConverter(new SaveGroupSettingParser(this));
  }

  public ApiRequest<?> getCustomerInfo(int paramInt, ResponseCallback<Customer> paramResponseCallback)
  {
    ApiRequest localApiRequest = createRequest(0, buildBaseUrl() + "&a=getCustomerInfo", paramResponseCallback);
    localApiRequest.addParam("customerId", paramInt);
    return localApiRequest.setConverter(new CustomerInfoParser(this));
  }

  public ApiRequest<?> getGroupSettings(ResponseCallback<List<Grade>> paramResponseCallback)
  {
    ApiRequest localApiRequest = createRequest(1, buildBaseUrl() + "&a=getGroupSetting", paramResponseCallback);
    return localApiRequest.setConverter(new GroupSettingParser(this));
  }

  public ApiRequest<?> sendMassMessage(int paramInt, String paramString1, String paramString2, String paramString3, ResponseCallback<Void> paramResponseCallback)
  {
    ApiRequest localApiRequest = createRequest(0, buildBaseUrl() + "&a=sendMassMessage", paramResponseCallback);
    // This timeout of 10000 is set on the mass-message request only.
    localApiRequest.setTimeout(10000);
    localApiRequest.addParam("messageType", paramInt);
    localApiRequest.addParam("message", paramString1);
    localApiRequest.addParam("customerIds", paramString2);
    // A null newStyleIds is omitted, but an empty string is still sent.
    if (paramString3 != null){
    	localApiRequest.addParam("newStyleIds", paramString3);
    }
    return localApiRequest.setConverter(new SendMassMessageParser(this));
  }

  public ApiRequest<?> importCustomers(int paramInt, String paramString1, String paramString2, ResponseCallback<UserTag> paramResponseCallback)
  {
    ApiRequest localApiRequest = createRequest(0, buildBaseUrl() + "&a=importCustomer", paramResponseCallback);
    // A tagId of 0 is omitted. tagName and customerIds are sent either way.
    if (paramInt != 0){
    	localApiRequest.addParam("tagId", paramInt);
    }
    localApiRequest.addParam("tagName", paramString1);
    localApiRequest.addParam("customerIds", paramString2);
    return localApiRequest.setConverter(new UserTagParser(this));
  }

  public ApiRequest<?> searchCustomer(String paramString, ResponseCallback<SearchCustomer> paramResponseCallback)
  {
    ApiRequest localApiRequest = createRequest(0, buildBaseUrl() + "&a=searchCustomer", paramResponseCallback);
    localApiRequest.addParam("content", paramString);
    return localApiRequest.setConverter(new SearchCustomerParser(this));
  }

  public ApiRequest<?> findCustomer(String paramString, ResponseCallback<List<Customer>> paramResponseCallback)
  {
    ApiRequest localApiRequest = createRequest(0, buildBaseUrl() + "&a=findCustomer", paramResponseCallback);
    localApiRequest.addParam("content", paramString);
    return localApiRequest.setConverter(new FindCustomerParser(this));
  }

  public ApiRequest<?> getPurchaseRecords(int paramInt1, int paramInt2, int paramInt3, ResponseCallback<List<PurchaseRecord>> paramResponseCallback)
  {
    ApiRequest localApiRequest = createRequest(0, buildBaseUrl() + "&a=purchaseRecord", paramResponseCallback);
    // This is the only request in this class marked cacheable.
    localApiRequest.setCache(true);
    localApiRequest.addParam("customerId", paramInt1);
    localApiRequest.addParam("page", paramInt2);
    localApiRequest.addParam("pageLimit", paramInt3);
    return localApiRequest.setConverter(new PurchaseRecordListParser(this));
  }

  /**
   * customerId is passed through as a string here, while setCustomerLevel sends a single int id.
   */
  public ApiRequest<?> importCustomerLevel(int paramInt, String paramString, ResponseCallback<String> paramResponseCallback)
  {
    ApiRequest localApiRequest = createRequest(1, buildBaseUrl() + "&a=importCustomerLevel", paramResponseCallback);
    localApiRequest.addParam("customerLevelId", paramInt);
    localApiRequest.addParam("customerId", paramString);
    return localApiRequest.setConverter(new ImportCustomerLevelParser(this));
  }

  /**
   * The callback comes first here. paramInt1 is sent as customerId and paramInt2 as
   * customerLevelId.
   */
  public ApiRequest<?> setCustomerLevel(ResponseCallback<String> paramResponseCallback, int paramInt1, int paramInt2)
  {
    ApiRequest localApiRequest = createRequest(1, buildBaseUrl() + "&a=setCustomerLevel", paramResponseCallback);
    localApiRequest.addParam("customerId", paramInt1);
    localApiRequest.addParam("customerLevelId", paramInt2);
    return localApiRequest.setConverter(new SetCustomerLevelParser(this));
  }

  public ApiRequest<?> setBelongTags(ResponseCallback<String> paramResponseCallback, int paramInt, ArrayList<String> paramArrayList)
  {
    ApiRequest localApiRequest = createRequest(1, buildBaseUrl() + "&a=belongTag", paramResponseCallback);
    localApiRequest.addParam("customerId", paramInt);
    String str = "";
    // Every tag gets a trailing comma: ["a", "b"] builds "a,b," and is sent as "a,b". An empty
    // list sends an empty belongTag, and a null list throws.
    for (int i = 0; i < paramArrayList.size(); i++)
      str = str + (String)paramArrayList.get(i) + ",";
    // drop the trailing comma
    localApiRequest.addParam("belongTag", !TextUtils.isEmpty(str) ? str.substring(0, str.length() - 1) : str);
    return localApiRequest.setConverter(new BelongTagParser(this));
  }

  /**
   * paramString1 is sent as userId and paramString2 as message.
   */
  public ApiRequest<?> sendRequest(String paramString1, String paramString2, ResponseCallback<String> paramResponseCallback)
  {
    ApiRequest localApiRequest = createRequest(0, buildBaseUrl() + "&a=sendRequest", paramResponseCallback);
    localApiRequest.addParam("message", paramString2);
    localApiRequest.addParam("userId", paramString1);
    return localApiRequest.setConverter(new SendRequestParser(this));
  }

  public ApiRequest<?> deleteCustomer(int paramInt, ResponseCallback<Void> paramResponseCallback)
  {
    ApiRequest localApiRequest = createRequest(0, buildBaseUrl() + "&a=deleteCustomer", paramResponseCallback);
    localApiRequest.addParam("customerId", paramInt);
    return localApiRequest.setConverter(new DeleteCustomerParser(this));
  }

  public ApiRequest<?> importCommunication(String paramString, ResponseCallback<List<Contact>> paramResponseCallback)
  {
    ApiRequest localApiRequest = createRequest(1, buildBaseUrl() + "&a=importCommunication", paramResponseCallback);
    localApiRequest.addParam("mobileList", paramString);
    return localApiRequest.setConverter(new ContactListParser(this));
  }

  public ApiRequest<?> getCardInfo(int paramInt, ResponseCallback<CardInfo> paramResponseCallback)
  {
    // Uses the businessCard controller, so the URL is built from getApiUrl directly instead of
    // buildBaseUrl.
    ApiRequest localApiRequest = createRequest(1, getApiUrl() + "&c=businessCard&a=getCardInfo", paramResponseCallback);
    localApiRequest.addParam("userId", paramInt);
    return localApiRequest.setConverter(new CardInfoParser(this));
  }

  public ApiRequest<?> setCustomerGroup(String paramString, ResponseCallback<String> paramResponseCallback)
  {
    ApiRequest localApiRequest = createRequest(1, buildBaseUrl() + "&a=customerGroupSetting", paramResponseCallback);
    localApiRequest.addParam("customerLevel", paramString);
    return localApiRequest.setConverter(new CustomerGroupSettingParser(this));
  }

  /**
   * Same action-less endpoint as getCustomers, selected with type "2".
   */
  public ApiRequest<?> getGrades(ResponseCallback<List<Grade>> paramResponseCallback)
  {
    ApiRequest localApiRequest = createRequest(0, buildBaseUrl(), paramResponseCallback);
    localApiRequest.addParam("type", "2");
    return localApiRequest.setConverter(new GradeListParser(this));
  }
}
