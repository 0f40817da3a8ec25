/*
 * Builds requests to the Suofen service in the Mall module, with one public method for each remote
 * method. Each method attaches the caller's callback and a converter that turns the reply's JSON
 * into the callback's type. Request arguments are beans serialized by one shared Gson instance,
 * and the private builders flatten id lists into comma-separated strings. Every public method
 * returns the configured RequestBuilder.
 */
package com.brivaza.seller.business.lockfans.api;

import android.content.Context;

import com.brivaza.seller.common.api.AppResourceReleaser;
import com.brivaza.seller.model.lockfans.FansType;
import com.brivaza.seller.model.lockfans.ImportCustomerArgsBean;
import com.brivaza.seller.model.lockfans.MyCustomerArgsBean;
import com.brivaza.seller.model.lockfans.MyCustomerResponseBean;
import com.brivaza.seller.model.lockfans.NewCustomer;
import com.brivaza.seller.model.lockfans.NewCustomerArgsBean;
import com.brivaza.seller.model.lockfans.SuoFenBean;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.google.gson.Gson;

import java.util.List;

/**
 * 锁粉接口
 */
public class SuofenApi extends AppResourceReleaser {
  /**
   * Used here to serialize request params, and by the parser classes in this package, which reach
   * it through their api field.
   */
  Gson gson = new Gson();

	public SuofenApi(Context context) {
		super(context);
	}

	/**
	 * 获取新客户请求数据
	 */
	private NewCustomerArgsBean buildNewCustomerArgs(List<FansType> suoFenBeans) {
		// Returns null for a null or empty list; requestSuofenCustomers then passes that null to
		// Gson, which turns it into the JSON text null.
		NewCustomerArgsBean args = null;
		if (suoFenBeans != null && suoFenBeans.size() != 0) {
			args = new NewCustomerArgsBean();
			StringBuilder titleString = new StringBuilder();
			for (FansType suoFenBean : suoFenBeans) {
				titleString.append(suoFenBean.getTitleId());
				titleString.append(",");
			}
			String title = titleString.toString();
			// Drops the trailing comma: title ids 3 and 7 build "3,7," which becomes "3,7".
			if (title != null && title.length() > 0) {
				title = title.substring(0, title.length() - 1);
			}
			args.setTitleId(title);
		}
		return args;
	}

    /**
     * Requests one 20-row page of getMyUserInfo with no user ids, decoded by MyCustomerInfoParser;
     * pageId is sent as a string, so 2 becomes "2".
     */
    public RequestBuilder<?> requestMyCustomerInfo(int pageId,
            ResponseCallback<MyCustomerResponseBean> callback) {
        RequestBuilder<MyCustomerResponseBean> mRequestBuilder = createRequest(callback);
        mRequestBuilder.setModule("Mall");
        mRequestBuilder.setService("Store\\Service\\ServiceTools\\Suofen\\SuofenService");
        mRequestBuilder.setMethod("getMyUserInfo");
        MyCustomerArgsBean args = new MyCustomerArgsBean();
        args.setPage(pageId + "");
        args.setPageSize("20");
        mRequestBuilder.setParams(gson.toJson(args));
        return mRequestBuilder.setConverter(new MyCustomerInfoParser(this));
    }
	/**
	 * 获取我的客户信息(分页)
	 */
	public RequestBuilder<?> requestMyCustomers(int pageId,
			List<SuoFenBean> suoFenBeans,
			ResponseCallback<MyCustomerResponseBean> callback) {
    // Calls the same remote method with the same page size as requestMyCustomerInfo, but the args
    // also carry the user ids of every customer in suoFenBeans, and MyCustomerParser decodes the
    // reply.
    RequestBuilder<MyCustomerResponseBean> mRequestBuilder = createRequest(callback);
    mRequestBuilder.setModule("Mall");
    mRequestBuilder.setService("Store\\Service\\ServiceTools\\Suofen\\SuofenService");
    mRequestBuilder.setMethod("getMyUserInfo");
		MyCustomerArgsBean args = buildMyCustomerArgs("" + pageId,
				suoFenBeans, "20");
    mRequestBuilder.setParams(gson.toJson(args));
    return mRequestBuilder.setConverter(new MyCustomerParser(this));
	}


	/**
	 * Joins the user ids of all beans, in order, into one comma-separated string and skips beans
	 * whose data is null or empty; beans holding customers 5, 8 and then 9 give "5,8,9".
	 * suoFenBeans must be non-null because the loop iterates it directly.
	 */
	private MyCustomerArgsBean buildMyCustomerArgs(String pageCount,
			List<SuoFenBean> suoFenBeans, String pageSize) {
		StringBuilder userIds = new StringBuilder();
		MyCustomerArgsBean args = new MyCustomerArgsBean();
		args.setPage(pageCount);
		args.setPageSize(pageSize);
		// 组装userId
		for (SuoFenBean suoFenBean : suoFenBeans) {
			List<NewCustomer> data = suoFenBean.getData();
			if (data != null && data.size() > 0) {
				for (NewCustomer newCustomer : data) {
					userIds.append(newCustomer.getUserId());
					userIds.append(",");
				}
			}
		}
		String userId = userIds.toString();
		// When no bean holds customers, the string stays empty and is set as the user id
		// unchanged.
		if (userId != null && userId.length() > 0) {
			userId = userId.substring(0, userId.length() - 1);
		}
		args.setUserId(userId);
		return args;
	}

	/**
	 * 获取锁粉类型
	 */
	public RequestBuilder<?> requestFansTypes(ResponseCallback<List<FansType>> callback) {
		// Sends no params; FansTypeParser turns the reply into a list of FansType.
		RequestBuilder mRequestBuilder = createRequest(callback);
		mRequestBuilder.setModule("Mall");
		mRequestBuilder.setService("Store\\Service\\ServiceTools\\Suofen\\SuofenService");
    mRequestBuilder.setMethod("getSuofenTitle");
		return mRequestBuilder.setConverter(new FansTypeParser(this));
	}

	/**
	 * 获取锁粉数据
	 */
	public RequestBuilder<?> requestSuofenCustomers(List<FansType> suoFenBeans,
			ResponseCallback<List<SuoFenBean>> callback) {
		RequestBuilder mRequestBuilder = createRequest(callback);
		mRequestBuilder.setModule("Mall");
		mRequestBuilder.setService("Store\\Service\\ServiceTools\\Suofen\\SuofenService");
		mRequestBuilder.setMethod("getSuofenUserInfo");
		// The chosen fan types become a comma-separated title id string for getSuofenUserInfo.
		NewCustomerArgsBean args = buildNewCustomerArgs(suoFenBeans);
		mRequestBuilder.setParams(gson.toJson(args));
		return mRequestBuilder.setConverter(new SuoFenListParser(this));
	}

	/**
	 * 设置导入联系人状态
	 */
	public RequestBuilder<?> setImportStatus(
			int statusType, List<NewCustomer> importCustomers, ResponseCallback<String> callback) {
		RequestBuilder mRequestBuilder = createRequest(callback);
		mRequestBuilder.setModule("Mall");
		mRequestBuilder.setService("Store\\Service\\ServiceTools\\Suofen\\SuofenService");
		mRequestBuilder.setMethod("setImportStatus");
		// statusType is sent as sourceType together with the joined user ids; ResultStringParser3
		// gives the callback the reply's result string.
		ImportCustomerArgsBean args = buildImportArgs(statusType,
				importCustomers);
		mRequestBuilder.setParams(gson.toJson(args));
		return mRequestBuilder.setConverter(new ResultStringParser3(this));
	}

	/**
	 * 组装导入提交请求参数
	 */
	private ImportCustomerArgsBean buildImportArgs(int statusType,
			List<NewCustomer> mImportCustomers) {
		// importCustomers must be non-null; an empty list leaves userIds empty, so an empty user
		// id is sent.
		StringBuilder userIds = new StringBuilder();
		ImportCustomerArgsBean args = new ImportCustomerArgsBean();
		args.setSourceType(statusType);
		// 组装导入联系人ID
		for (NewCustomer customer : mImportCustomers) {
			userIds.append(customer.getUserId());
			userIds.append(",");
		}
		String userId = userIds.toString();
		if (userId != null && userId.length() > 0) {
			userId = userId.substring(0, userId.length() - 1);
		}
		args.setUserId(userId);
		return args;
	}

	/**
	 * 判断锁粉列表数据是否为空
	 */
	public RequestBuilder<?> isSuofenDataEmpty(ResponseCallback<String> callback) {
		// Sends no params; the callback receives the reply's result field as text through
		// ResultStringParser.
		RequestBuilder mRequestBuilder = createRequest(callback);
		mRequestBuilder.setModule("Mall");
		mRequestBuilder.setService("Store\\Service\\ServiceTools\\Suofen\\SuofenService");
		mRequestBuilder.setMethod("isSuofenDataEmpty");
		return mRequestBuilder.setConverter(new ResultStringParser(this));
	}

	/**
	 * 判断是否集成锁粉接口
	 */
	public RequestBuilder<?> isSuofenStore(ResponseCallback<String> callback) {
		// Sends no params; ResultStringParser2 passes the result field to the callback.
		RequestBuilder mRequestBuilder = createRequest(callback);
		mRequestBuilder.setModule("Mall");
		mRequestBuilder.setService("Store\\Service\\ServiceTools\\Suofen\\SuofenService");
		mRequestBuilder.setMethod("isSuofenStore");
		return mRequestBuilder.setConverter(new ResultStringParser2(this));
	}
}
