/*
 * Builds the server calls behind a seller's shop management screens. Each request method appends a
 * controller and action query (c= and a=) or a path to getApiUrl(). It then creates the request
 * with the inherited createRequest and adds form params. Some methods also turn on caching, and
 * each sets a JsonConverter that shapes the JSON reply into the callback's type. Methods declared
 * void don't return the request, so the caller only sees the callback. Upload methods instead fill
 * an UploadTask with fields and files and call execute() themselves before returning it. Shipping
 * saves flatten nested data into indexed keys such as data[0][baseFee], with fillExpressFees
 * passing a running index between express types.
 */
package com.brivaza.seller.business.shopmanager.api;

import android.content.Context;

import com.brivaza.seller.business.shopmanager.view.ChildTemplateLayout;
import com.brivaza.seller.common.api.ApiRequestBase;
import com.brivaza.seller.model.goods.MixSet;
import com.brivaza.seller.model.login.VerifyCode;
import com.brivaza.seller.model.openshop.FloorLocation;
import com.brivaza.seller.model.openshop.MarketLocation;
import com.brivaza.seller.model.openshop.StoreData;
import com.brivaza.seller.model.shop.BankList;
import com.brivaza.seller.model.shop.BusinessModel;
import com.brivaza.seller.model.shop.CardInfo;
import com.brivaza.seller.model.shop.Fans.FansInfo;
import com.brivaza.seller.model.shop.HotRegion;
import com.brivaza.seller.model.shop.MobileBinding;
import com.brivaza.seller.model.shop.PriceRange;
import com.brivaza.seller.model.shop.ReputationCommentList;
import com.brivaza.seller.model.shop.ReputationSummary;
import com.brivaza.seller.model.shop.ShopAddress;
import com.brivaza.seller.model.shop.ShopCategory;
import com.brivaza.seller.model.shop.ShopEvaluateData;
import com.brivaza.seller.model.shop.ShopInfo;
import com.brivaza.seller.model.shop.ShopNews;
import com.brivaza.seller.model.shop.certificate.PersonInfo;
import com.brivaza.seller.model.shop.new_certificate.StoreState;
import com.brivaza.seller.model.template.FreightTemplate;
import com.brivaza.seller.model.template.FreightTemplateHome;
import com.brivaza.seller.model.template.Province;
import com.brivaza.seller.model.template.Region;
import com.brivaza.seller.model.template.RegionTemplate;
import com.brivaza.seller.model.template.TransportData;
import com.brivaza.sellerbuyer.net.ApiRequest;
import com.brivaza.sellerbuyer.net.RequestCallback;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.sellerbuyer.net.UploadTask;
import com.brivaza.sellerbuyer.util.ImageCompressOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopManagerApi extends ApiRequestBase {
	public ShopManagerApi(Context context) {
		super(context);
	}

	/**
	 * 获取店铺营业执照和许可证审核状态主题显示内容
	 * 
	 */
	public ApiRequest<?> getStoreStateText(
			ResponseCallback<String> callback) {

		// Uses the same c=store&a=getStoreState endpoint as getStoreStateInfo. Only the converter
		// differs: this method keeps the reply as a plain string, while the other parses it into a
		// StoreState.
		StringBuilder endpoint = new StringBuilder();
		endpoint.append(getApiUrl()).append("&c=store&a=getStoreState");

		ApiRequest<?> request = createRequest(0,
				endpoint.toString(), callback);
		return request.setConverter(new PlainStringParser(this));
	}
	
	/**
	 * 获取店铺营业执照和许可证审核状态
	 * 
	 */
	public ApiRequest<?> getStoreStateInfo(
			ResponseCallback<StoreState> callback) {

		StringBuilder endpoint = new StringBuilder();
		endpoint.append(getApiUrl()).append("&c=store&a=getStoreState");

		ApiRequest<?> request = createRequest(0,
				endpoint.toString(), callback);
		return request.setConverter(new StoreStateParser(this));
	}
	
	/**
	 * 获取商家信息
	 */
	public void getPersonInfo(ResponseCallback<PersonInfo> callback) {
		String url = getApiUrl() + "&c=MyInfo&a=personInfo";
		ApiRequest<?> request = createRequest(0, url, callback);
		request.setConverter(new PersonInfoParser(this));
	}

	/**
	 * 检测用户是否设置过密码
	 */
	public void hasPassword(ResponseCallback<String> callback) {
		// Built from getApiUrl() plus a path (m=api/user/hasPassword), not with c/a query parameters like
		// most calls here.
		String url = getApiUrl() + "/user/hasPassword";
		ApiRequest<?> request = createRequest(1, url, callback);
		request.setConverter(new ResultStringParser(this));
	}

	/**
	 * 检测手机号是否已绑定
	 */
	public void isBindingMobile(ResponseCallback<MobileBinding> callback) {
		String url = getApiUrl() + "&c=StoreManage&a=isBindingMobile";
		ApiRequest<?> request = createRequest(0, url, callback);
		request.setConverter(new MobileBindingParser(this));
	}

	/**
	 * 绑定手机号
	 */
	public void addBindingMobile(String mobile, String captcha,
			ResponseCallback<Void> callback) {
		// Passes null for newMobile, so bindMobile never sends that field for an add. The string
		// "add" is sent as opType.
		bindMobile("add", mobile, captcha, null, callback);
	}

	private void bindMobile(String opType, String mobile, String captcha,
			String newMobile, ResponseCallback<Void> callback) {
		// Shared helper for the bindingMobile action. It always sends opType, mobile and captcha,
		// and sends newMobile only when it is non-null and non-empty.
		String url = getApiUrl() + "&c=StoreManage&a=bindingMobile";
		ApiRequest<?> request = createRequest(1, url, callback);
		request.addParam("opType", opType);
		request.addParam("mobile", mobile);
		request.addParam("captcha", captcha);
		if (newMobile != null && newMobile.length() > 0) {
			request.addParam("newMobile", newMobile);
		}
		// Null is passed as the converter, in step with the Void callback.
		request.setConverter(null);
	}

	/**
	 * 商家业务模式
	 */
	public void getBusinessModel(
			ResponseCallback<ArrayList<BusinessModel>> callback) {
		String url = getApiUrl() + "&c=MemberCenter&a=getBusinessModel";
		ApiRequest<?> request = createRequest(0, url, callback);
		// Caching is switched on without calling setCacheTime, unlike getBankList and
		// getHotProvince, which also set a lifetime.
		request.setCache(true);
		request.setConverter(new BusinessListParser(this));
	}
	
	/**
	 * 免邮规则
	 */
	public ApiRequest<?> getDistributionStyleList(
			ResponseCallback<ArrayList<TransportData>> callback) {
		String url = getApiUrl() + "&c=MyShipping&a=distributionStyleList";
		ApiRequest<?> request = createRequest(0, url, callback);
		request.setCache(true);
		return request.setConverter(new TransportListParser(this));
	}

	/**
	 * 获取可配送区域
	 */
	public ApiRequest<?> getShippingRegion(
			ResponseCallback<ArrayList<Region>> callback) {
		String url = getApiUrl() + "&c=MyShipping&a=getShippingRegion";
		ApiRequest<?> request = createRequest(1, url, callback);
		return request.setConverter(new RegionListParser(this));
	}

	/**
	 * 获取配送设置
	 */
	public ApiRequest<?> getShippingDetail(
			ResponseCallback<FreightTemplateHome> callback) {
		String url = getApiUrl() + "&c=MyShipping&a=getShippingDetail";
		ApiRequest<?> request = createRequest(1, url, callback);
		return request.setConverter(new FreightTemplateHomeParser(this));
	}

	/**
	 * 获取银行卡列表
	 */
	public ApiRequest<?> getBankList(ResponseCallback<BankList> callback) {
		String url = getApiUrl() + "&c=storeManage&a=getBankList";
		ApiRequest<?> request = createRequest(0, url, callback);
		request.setCache(true);
		// 24 * 60 * 60 * 1000 = 86,400,000 ms, one day; the L suffix makes the product a long.
		request.setCacheTime(24 * 60 * 60 * 1000L);
		return request.setConverter(new BankListParser(this));
	}

	/**
	 * 热门省份列表
	 */
	public ApiRequest<?> getHotProvince(
			ResponseCallback<ArrayList<HotRegion>> callback) {
		String url = getApiUrl() + "&c=city&a=hotProvince";
		ApiRequest<?> request = createRequest(0, url, callback);
		request.setCache(true);
		// 60 * 60 * 1000 = 3,600,000 ms, one hour, a shorter lifetime than the bank list's one
		// day.
		request.setCacheTime(60 * 60 * 1000L);
		return request.setConverter(new HotRegionListParser(this));
	}

	/**
	 * 设置店铺基本信息
	 */
	public void setBaseInfo(String storeParam, String storeValue,
			ResponseCallback<String> callback) {
		String url = getApiUrl() + "&c=MemberCenter&a=setBaseInfo";
		ApiRequest<?> request = createRequest(1, url, callback);
		// The field name and its new value travel as two fixed params, storeParam and storeValue.
		// setUserInfo instead uses the name itself as the key.
		request.addParam("storeParam", storeParam);
		request.addParam("storeValue", storeValue);
		request.setConverter(new BaseInfoResultParser(this));
	}

	/**
	 * 删除评论
	 */
	public void deleteComment(int commentId, ResponseCallback<String> callback) {
		String url = getApiUrl() + "&c=StoreManage&a=deleteComment";
		ApiRequest<?> request = createRequest(1, url, callback);
		// The comment id is sent under the key "orderId". The key string, not the Java parameter
		// name, is what the request carries.
		request.addParam("orderId", commentId);
		request.setConverter(new ResStringParser(this));
	}

	/**
	 * 顶级分类
	 */
	public ApiRequest<?> getMainCategory(
			ResponseCallback<ArrayList<ShopCategory>> callback) {
		String url = getApiUrl() + "&c=MemberCenter&a=getMainCategory";
		ApiRequest<?> request = createRequest(0, url, callback);
		request.setCache(true);
		return request.setConverter(new ShopCategoryListParser(this));
	}

	/**
	 * 修改用户信息
	 */
	public void setUserInfo(String storeParam, String storeValue,
			ResponseCallback<String> callback) {
		String url = getApiUrl() + "&c=MemberCenter&a=setUserInfo";
		ApiRequest<?> request = createRequest(1, url, callback);
		request.addParam(storeParam, storeValue);
		request.setConverter(new UserInfoResultParser(this));
	}

	/**
	 * 设置混批数/混批
	 */
	public void setMixNum(int mx, ResponseCallback<String> callback) {
		String url = getApiUrl() + "&c=StoreManage&a=setMix";
		ApiRequest<?> request = createRequest(1, url, callback);
		request.addParam("mixNum", mx);
		request.setConverter(new StringResultParser(this));
	}

	/**
	 * 获取评论
	 */
	public void getEvaluate(int pageIndex, int pagesize,
			ResponseCallback<ShopEvaluateData> callback) {
		String url = getApiUrl() + "&c=storeManage&a=evalua";
		ApiRequest<?> request = createRequest(1, url, callback);
		// Paging uses bracketed keys, pagerParams[page] and pagerParams[limit]. This is the same
		// indexed form that saveShipping uses for its data[n][...] rows.
		request.addParam("pagerParams[page]", pageIndex);
		request.addParam("pagerParams[limit]", pagesize);
		request.setConverter(new ShopEvaluateParser(this));
	}

	/**
	 * 获取混批
	 */
	public void getMix(int mixOrNum, ResponseCallback<MixSet> callback) {
		String url = getApiUrl() + "&c=StoreManage&a=getMix";
		ApiRequest<?> request = createRequest(1, url, callback);
		request.addParam("mixOrNum", mixOrNum);
		request.setConverter(new MixSetParser(this));
	}

	/**
	 * 获取验证码
	 */
	public void createCaptcha(String mobile, String type,
			ResponseCallback<VerifyCode> callback) {
		String url = getApiUrl() + "&c=user&a=createCaptcha";
		ApiRequest<?> request = createRequest(1, url, callback);
		request.addParam("mobile", mobile);
		request.addParam("type", type);
		request.setConverter(new VerifyCodeParser(this));
	}

	/**
	 * 设置新密码
	 */
	public void modifyPassword(String paramKey, String paramValue,
			String passwordNew, long timestamp,
			ResponseCallback<String> callback) {
		String url = getApiUrl() + "&c=user&a=modifyPassword";
		ApiRequest<?> request = createRequest(1, url, callback);
		// The caller chooses the key naming the account field (paramKey) along with its value. The
		// timestamp is sent as a long next to the new password.
		request.addParam(paramKey, paramValue);
		request.addParam("newPassword", passwordNew);
		request.addParam("timestamp", timestamp);
		request.setConverter(new SuccessStringParser(this));
	}

	/**
	 * 回复评论
	 */
	public void replyComment(int orderId, String replyComment,
			ResponseCallback<String> callback) {
		String url = getApiUrl() + "&c=StoreManage&a=replyComment";
		ApiRequest<?> request = createRequest(0, url, callback);
		request.addParam("orderId", orderId);
		request.addParam("replyComment", replyComment);
		request.setConverter(new ReplyCommentResultParser(this));
	}

	/**
	 * 修改昵称
	 */
	public void modifyNickname(String displayName,
			ResponseCallback<String> callback) {
		// Like hasPassword, the action is a path appended to getApiUrl() rather than a pair of c=
		// and a= query params.
		String url = getApiUrl() + "/user/modifyNickname";
		ApiRequest<?> request = createRequest(1, url, callback);
		request.addParam("nickname", displayName);
		request.setConverter(new NicknameResultParser(this));
	}

	/**
	 * 编辑保存
	 */
	public ApiRequest<?> setStoreInfo(ShopInfo shopInfo, ShopAddress shopAddress,
			ResponseCallback<Void> callback) {
		String setStoreUrl = getApiUrl() + "&c=MemberCenter&a=setStoreInfo";
		ApiRequest<?> request = createRequest(1, setStoreUrl,
				callback);
		request.addParam("storeName", shopInfo.getStoreName());
		request.addParam("ownerName", shopInfo.getOwnerName());
		// getMobile() is dereferenced here, so it must not return null. An empty mobile is left
		// out of the request rather than sent blank.
		if (shopInfo.getMobile().length() > 0) {
			request.addParam("mobile", shopInfo.getMobile());
		}
		request.addParam("cateId", shopInfo.getCateId());
		// PriceRange.listToJson serializes the whole price range list into one JSON string param.
		request.addParam("priceRange",
				PriceRange.listToJson(shopInfo.getPriceRanges()));
		request.addParam("storeDescription", shopInfo.getStoreDescription());
		// Only a given shopAddress is sent; a locked address (null) stays as the server keeps it.
		if (shopAddress != null) {
			request.addParam("regionId", shopAddress.getRegionId());
			request.addParam("detailedAddress", shopAddress.getStreet());
		}
		return request.setConverter(null);
	}

	/**
	 * 银行卡信息
	 */
	public ApiRequest<?> getStoreCardInfo(ResponseCallback<CardInfo> callback) {
		String storeCardInfoUrl = getApiUrl()
				+ "&c=storeManage&a=storeCardInfo";
		ApiRequest<?> request = createRequest(0, storeCardInfoUrl,
				callback);
		request.setCache(true);
		return request.setConverter(new CardInfoParser(this));
	}

	/**
	 * 添加收款账户
	 */
	public ApiRequest<?> editStoreCardInfo(CardInfo cardInfo, String bankInfo,
			ResponseCallback<CardInfo> callback) {
		String url = getApiUrl() + "&c=storeManage&a=editStoreCardInfo";
		ApiRequest<?> request = createRequest(1, url, callback);
		// CardInfo getters map onto keys with other names: getRealName to userName, getTel to
		// telphone, and getUserAddress to address. bankInfo arrives separately as a ready-made
		// string.
		request.addParam("userName", cardInfo.getRealName());
		request.addParam("mobile", cardInfo.getMobile());
		request.addParam("telphone", cardInfo.getTel());
		request.addParam("fax", cardInfo.getFax());
		request.addParam("email", cardInfo.getEmail());
		request.addParam("qq", cardInfo.getQq());
		request.addParam("address", cardInfo.getUserAddress());
		request.addParam("remark", cardInfo.getRemark());
		request.addParam("bankInfo", bankInfo);
		return request.setConverter(null);
	}

	/**
	 * 回复消息
	 */
	public ApiRequest<?> replyAssess(int assessid, String assessComment,
			String replyContent, ResponseCallback<Void> callback) {
		String assessUrl = getApiUrl() + "&c=storeManage&a=AssessReply";
		ApiRequest<?> request = createRequest(1, assessUrl,
				callback);
		request.addParam("assessId", assessid);
		request.addParam("uid", assessComment);
		request.addParam("replyContent", replyContent);
		return request.setConverter(null);
	}

	/**
	 * 粉丝信息
	 */
	public ApiRequest<?> getStoreCollect(int count, String since,
			long timeStamp, ResponseCallback<FansInfo> callback) {
		String storeCollectUrl = getApiUrl() + "&c=storeManage&a=storeCollect";
		ApiRequest<?> request = createRequest(0, storeCollectUrl,
				callback);
		// Only the first page is cached: since "before" with timeStamp 0. Writing
		// "before".equals(since) also keeps a null since from throwing here.
		if ("before".equals(since) && timeStamp == 0) {
			request.setCache(true);
		}
		request.addParam("count", count);
		request.addParam("since", since);
		// timeStamp is sent only when positive. For example, getStoreCollect(20, "before", 0, cb)
		// is cached and sends just count=20 and since=before.
		if (timeStamp > 0) {
			request.addParam("timeStamp", timeStamp);
		}
		return request.setConverter(new FansInfoParser(this));
	}

	/**
	 * 评论界面
	 */
	public ApiRequest<?> getStoreAssess(int count, int type, String value,
			String since, ResponseCallback<ReputationCommentList> callback) {
		String storeAssessUrl = getApiUrl() + "&c=storeManage&a=storeAssess";
		ApiRequest<?> request = createRequest(0, storeAssessUrl,
				callback);
		// since.equals runs only when type == 1, because && short-circuits. So since must be
		// non-null for type 1 calls, or this throws NullPointerException. Caching applies only to
		// type 1, first page "before", with no filter value.
		if (type == 1 && since.equals("before")
				&& (value == null || value.length() == 0)) {
			request.setCache(true);
		}
		request.addParam("count", count);
		request.addParam("type", type);
		request.addParam("since", since);
		// A null or empty value is dropped. This is the same test that permits caching above, so a
		// filtered list is never cached.
		if (value != null && value.length() > 0) {
			request.addParam("value", value);
		}
		return request.setConverter(new ReputationCommentListParser(this));
	}

	/**
	 * 场馆列表
	 */
	public ApiRequest<?> getMarketLocations(int regionId,
			ResponseCallback<ArrayList<MarketLocation>> callback) {
		String marketUrl = getApiUrl() + "&c=AuthService&a=getMarketOrFloor";
		ApiRequest<?> request = createRequest(1, marketUrl,
				callback);
		// getMarketOrFloor serves both lists. This method sends type 1 with a region id;
		// getFloorLocations sends type 2 with a market id. The converter decides the parsed shape.
		request.addParam("type", 1);
		request.addParam("id", regionId);
		return request.setConverter(new MarketLocationListParser(this));
	}

	/**
	 * 楼层列表
	 */
	public ApiRequest<?> getFloorLocations(String marketId,
			ResponseCallback<ArrayList<FloorLocation>> callback) {
		String floorUrl = getApiUrl() + "&c=AuthService&a=getMarketOrFloor";
		ApiRequest<?> request = createRequest(1, floorUrl,
				callback);
		request.addParam("type", 2);
		request.addParam("id", marketId);
		return request.setConverter(new FloorLocationListParser(this));
	}

	/**
	 * 删除评论
	 */
	public ApiRequest<?> deleteAssessReply(int assessId, int uid,
			ResponseCallback<Void> callback) {
		String deleteAssessUrl = getApiUrl() + "&c=storeManage&a=delAssessReply";
		ApiRequest<?> request = createRequest(1, deleteAssessUrl,
				callback);
		request.addParam("assessId", assessId);
		request.addParam("uid", uid);
		return request.setConverter(null);
	}
	

	/**
	 * 获取商家信息/店铺信息
	 */
	public ApiRequest<?> getStoreInfo(ResponseCallback<ShopInfo> callback) {
		String mobileEndpoint = getApiUrl() + "&c=MemberCenter&a=getStoreInfo";
		return createRequest(0, mobileEndpoint, callback).setConverter(new ShopInfoParser(this));
	}

	/**
	 * 获取运费模板首页
	 */
	public ApiRequest<?> getShippingTypeDetail(ResponseCallback<FreightTemplate>callback,int type){
		String mobileEndpoint = getApiUrl() + "&c=MyShipping&a=getShippingTypeDetail";
		ApiRequest<?> request = createRequest(0, mobileEndpoint, callback);
		// The caller's type is sent as a param; getShippingRegionList and saveShippingTypeRegion
		// send their own type in the same way.
		request.addParam("type", type);
		return request.setConverter(new FreightTemplateParser(this));
	}

	/**
	 * 获取运费模板省份列表
	 */
	public  ApiRequest<?>  getShippingRegionList(ResponseCallback<ArrayList<RegionTemplate>>callback,int type){
		String mobileEndpoint = getApiUrl() + "&c=MyShipping&a=getShippingTypeRegionList";
		ApiRequest<?> request = createRequest(0, mobileEndpoint, callback);
		request.addParam("type", type);
		return request.setConverter(new RegionTemplateListParser(this));
	}
	/**
	 * 保存运费模板省份列表
	 */
	public ApiRequest<?> saveShippingTypeRegion(ResponseCallback<String> callback,int type,int allowCollect,float baseFee,float overFee,int regionsAction,ArrayList<String> regionsBaseFee,ArrayList<String> regionsOverFee,ArrayList<String> regionsIds){
		String mobileEndpoint = getApiUrl() + "&c=MyShipping&a=saveShippingTypeRegion";
		ApiRequest<?> request = createRequest(1, mobileEndpoint, callback);
		request.addParam("type", type);
		request.addParam("allowCollect", allowCollect);
		request.addParam("baseFee",baseFee);
		request.addParam("overFee", overFee);
		request.addParam("regionsAction", regionsAction);
		// Region rows are sent only for regionsAction 1. Other values never touch the three lists,
		// so they may be null in that case.
		if(regionsAction==1){
			// The loop length comes from regionsIds, so regionsOverFee and regionsBaseFee need at
			// least as many entries, or get throws IndexOutOfBoundsException. For example, two ids
			// send regionsOverFee[0], regionsBaseFee[0] and regionsIds[0], then the same trio for
			// [1].
			for(int i = 0;i<regionsIds.size();i++){
				request.addParam("regionsOverFee["+i+"]",regionsOverFee.get(i));
				request.addParam("regionsBaseFee["+i+"]",regionsBaseFee.get(i));
				request.addParam("regionsIds["+i+"]",regionsIds.get(i));
			}
		}
		return request.setConverter(new ResultFieldStringParser(this));
	}


	/**
	 * 新增或修改配送设置
	 */
	public ApiRequest<?> saveShipping(boolean isEdit, String expressName,String shippingId,
			ChildTemplateLayout tl, ChildTemplateLayout zl, ChildTemplateLayout pl,
			ResponseCallback<String> callback) {
		// isEdit picks the action, editShipping or addShipping. Only an edit also carries
		// shippingId.
		String url = getApiUrl()+ "&c=MyShipping&a="+(isEdit?"editShipping":"addShipping");
		ApiRequest<?> request = createRequest(1, url, callback);
		int index = 0;
		request.addParam("expressName", expressName);
		if(isEdit){
			request.addParam("shippingId", shippingId);
		}
		// index threads through the three calls, so data[n] rows are numbered without gaps across
		// express types 2, 1 and 3, in the order tl, zl, pl. Example: tl visible with one special
		// area writes data[0] and data[1]; zl hidden adds nothing; pl visible with no areas writes
		// data[2].
		index = fillExpressFees(2, tl, request, index);
		index = fillExpressFees(1, zl, request, index);
		index = fillExpressFees(3, pl, request, index);
		return request.setConverter(new SafeResultStringParser(this));
	}
	/**
	 * 填入快递模板信息
	 * 
	 * @param expressType
	 *            快递类型
	 */
	private int fillExpressFees(int expressType, ChildTemplateLayout clayout,
			ApiRequest<?> request, int index) {
		// 即未填写，也未开启此快递服务时，不填入
		if (!clayout.isPanelVisible()) {
			// A hidden panel adds no rows and hands back index unchanged, so the next express type
			// continues from the same number.
			return index;
		}
		// The default row for this express type has an empty provinceId. It is the only row that
		// carries allowCollect.
		request.addParam("data[" + index + "][expressType]", expressType);
		request.addParam("data[" + index + "][provinceId]", "");
		request.addParam("data[" + index + "][baseFee]",
				clayout.getFirstWeight());
		request.addParam("data[" + index + "][overFee]",
				clayout.getSecondWeight());
		request.addParam("data[" + index + "][allowCollect]",
				clayout.getSupportReachPay());
		index++;

		ArrayList<HashMap<String, String>> specialAreas = clayout
				.getSpecialAreaData();
		for (int i = 0; i < specialAreas.size(); i++) {
			// Rows pair special areas with province lists by position, so getSelectedProvinces()
			// must hold a list at every index i that getSpecialAreaData() has.
			List<Province> province_list = clayout.getSelectedProvinces().get(
					i);
			HashMap<String, String> fees = specialAreas.get(i);

			// Each special area becomes its own row, with comma-joined province ids and fees taken
			// from the map's firstFee and secondFee. A missing key makes HashMap.get yield null.
			request.addParam("data[" + index + "][expressType]", expressType);
			request.addParam("data[" + index + "][provinceId]",
					joinProvinceIds(province_list));
			request.addParam("data[" + index + "][baseFee]",
					fees.get("firstFee"));
			request.addParam("data[" + index + "][overFee]",
					fees.get("secondFee"));

			index++;
		}

		return index;
	}

	/**
	 * 将省份的id拼接成字符串，用半角逗号分割，如 1,2,3,4
	 */
	private String joinProvinceIds(List<Province> provinces) {
		StringBuffer ids = new StringBuffer();
		for (int i = 0; i < provinces.size(); i++) {
			// A comma is added only after items that are not the last, so there is no trailing
			// comma. For example, ids 3 and 7 give "3,7".
			if (i < provinces.size() - 1) {
				ids.append(provinces.get(i).getId() + ",");
			} else {
				ids.append(provinces.get(i).getId());
			}
		}
		return ids.toString();
	}

	/**
	 * 获取首页图标
	 */
	public ApiRequest<?> getStoreIndex(ResponseCallback<StoreData> callback) {
		String url = getApiUrl() + "&c=MemberCenter&a=index";
		return createRequest(0, url,
				callback).setConverter(new StoreDataListParser(this));
	}

	/**
	 * 创建上传任务
	 */
	public UploadTask createStoreWithLogo(Context context, String ownerName,
			String storeName, String mobile, int cateId, int regionId,
			String detailedAddress, File logo, RequestCallback callback) {
		// The URL comes from the static createStoreUrl, built with getBaseUrl on the passed
		// context rather than getApiUrl(). The logo file part is optional. execute() is called
		// before returning, so every field must already be added.
		UploadTask httpTask = createUploadTask(createStoreUrl(context),
				callback);
		httpTask.addParam("ownerName", ownerName);
		httpTask.addParam("storeName", storeName);
		httpTask.addParam("mobile", mobile);
		httpTask.addParam("cateId", cateId);
		httpTask.addParam("regionId", regionId);
		if (logo != null) {
			httpTask.addFile("storeLogo", logo);
		}
		httpTask.addParam("detailedAddress", detailedAddress);
		httpTask.execute();
		return httpTask;
	}

	/**
	 * Being static, this URL can be built without a ShopManagerApi instance.
	 */
	public static String createStoreUrl(Context context) {
		return getBaseUrl(context) + "&c=MemberCenter&a=CreateStore";
	}

	/**
	 * 上传店铺LOGO(大图和小图)
	 */
	public UploadTask uploadStoreLogo(ShopInfo shopInfo,
			ShopAddress shopAddress, File file, File thumbFile,
			RequestCallback callback) {
		UploadTask uploadTask = createUploadTask(
				getApiUrl() + "&c=MemberCenter&a=setBaseInfo", callback);
		// storeValue stays empty; the image travels as the storeLogo file part instead.
		uploadTask.addParam("storeParam", "storeLogo");
		uploadTask.addParam("storeValue", "");
		uploadTask.addFile("storeLogo", file);
		// The image is shrunk to at most 200 x 200 into thumbFile, the cache folder the caller
		// passes, before it is sent.
		ImageCompressOptions options = new ImageCompressOptions();
		options.maxWidth = 200;
		options.maxHeight = 200;
		uploadTask.setOptions(options, thumbFile);
		uploadTask.execute();
		return uploadTask;
	}

	/**
	 * 上传店铺场景照(大图和小图)
	 */
	public UploadTask uploadStorePhoto(ShopInfo shopInfo,
			ShopAddress shopAddress, File file, File thumbFile,
			RequestCallback callback,Context context) {
		UploadTask uploadTask = createUploadTask(
				getApiUrl() + "&c=MemberCenter&a=setBaseInfo", callback);
		// Same setBaseInfo endpoint as uploadStoreLogo. The two differ only in storeParam
		// "storePhoto", the file part name, and the 260 size limit.
		uploadTask.addParam("storeParam", "storePhoto");
		uploadTask.addParam("storeValue", "");
		uploadTask.addFile("storePhoto", file);
		ImageCompressOptions options = new ImageCompressOptions();
		// The scene photo is shrunk to at most 260 x 260, larger than the logo's 200.
		options.maxWidth = 260;
		options.maxHeight = 260;
		uploadTask.setOptions(options, thumbFile);
		uploadTask.execute();
		return uploadTask;
	}

	public UploadTask uploadFile(File file, RequestCallback callback) {
		String baseUrl = getApiUrl() + "&c=Upfile&a=upFile";
		UploadTask uploadTask = createUploadTask(baseUrl, callback);
		// Sends returnType=json alongside the optional file. With a null file, only that field
		// goes out.
		uploadTask.addParam("returnType", "json");
		if (file != null) {
			uploadTask.addFile("file", file);
		}
		uploadTask.execute();
		return uploadTask;
	}

	/**
	 * 上传店铺LOGO
	 */
	public UploadTask uploadStoreLogoOnly(File file, File thumbFile,
			RequestCallback callback) {
		UploadTask uploadTask = createUploadTask(
				getApiUrl() + "&c=MemberCenter&a=setBaseInfo", callback);
		// Unlike uploadStoreLogo, no empty storeValue field is sent. The file itself is attached
		// under the storeValue name.
		uploadTask.addParam("storeParam", "storeLogo");

		uploadTask.addFile("storeValue", file);
		ImageCompressOptions options = new ImageCompressOptions();
		options.maxWidth = 200;
		options.maxHeight = 200;
		uploadTask.setOptions(options, thumbFile);
		uploadTask.execute();
		return uploadTask;
	}

	/**
	 * 开通店铺
	 */
	public UploadTask commitStoreNews(final String storeName,
			final String ownerName, final String tel, final String logo,
			final String invitationCode, final RequestCallback callback) {
		UploadTask uploadTask = createUploadTask(
				getApiUrl() + "&c=storeNews&a=storeCommit", callback);

		// These keys are snake_case. logo is a plain string field with no file part or compression
		// options, unlike the other upload methods.
		uploadTask.addParam("owner_name", ownerName);
		uploadTask.addParam("store_name", storeName);
		uploadTask.addParam("tel", tel);
		uploadTask.addParam("invitation_code", invitationCode);
		uploadTask.addParam("logo", logo);

		uploadTask.execute();
		return uploadTask;
	}


	/**
	 * 店铺动态
	 */
	public ApiRequest<?> getStoreDynamic(int timeStamp,int count,
			ResponseCallback<ShopNews> callback) {
		String storeDynamicUrl = getApiUrl() + "&c=storeManage&a=storeDynamic";
		ApiRequest<?> request = createRequest(0, storeDynamicUrl,
				callback);
		// Only the first page (timeStamp 0) is cached. A positive stamp is sent to page onward,
		// and since is always "before". A negative stamp is neither cached nor sent.
		if (timeStamp == 0) {
			request.setCache(true);
		}
		if (timeStamp > 0) {
			request.addParam("timeStamp", timeStamp);
		}
		request.addParam("count", count);
		request.addParam("since", "before");
		return request.setConverter(new ShopNewsParser(this));
	}

	/**
	 * 根据评分数据
	 */
	public ApiRequest<?> getAssessScoreStatistic(
			ResponseCallback<ReputationSummary> callback) {
		String assessScoreUrl = getApiUrl()
				+ "&c=storeManage&a=accessScoreStatistic";
		ApiRequest<?> request = createRequest(0, assessScoreUrl,
				callback);
		// Cached, with no lifetime set by this method.
		request.setCache(true);
		return request.setConverter(new ReputationSummaryParser(this));
	}
}
