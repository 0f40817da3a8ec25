/*
 * Builds the server requests used by the pay-password, password-protection and phone-binding
 * screens. Each method appends a controller/action pair ("&c=...&a=...") to getApiUrl(), attaches
 * form parameters and the caller's callback, and sets a converter that turns the JSON reply into
 * the callback's data type. Password values are never added raw: they are replaced by a
 * RequestSignature built from the password and the current time, and that same time is sent
 * alongside it.
 */
package com.brivaza.seller.business.shoppwdmanager;

import android.content.Context;

import com.brivaza.seller.common.api.ApiRequestBase;
import com.brivaza.sellerbuyer.net.ApiRequest;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.sellerbuyer.util.RequestSignature;

import java.util.HashMap;

/**
 * Every method here passes 1 as the first argument of createRequest and returns the configured
 * ApiRequest to the caller.
 */
public class PayPasswordApi extends ApiRequestBase {

	public PayPasswordApi(Context context) {
		super(context);
	}

	/**
	 * The only request here whose callback receives a map rather than a string; PayPassInfoParser
	 * produces it.
	 */
	public ApiRequest<?> getPassState(ResponseCallback<HashMap<String, String>> callback) {
		ApiRequest apiRequest = createRequest(1,
				getApiUrl() + "&c=finance&a=getPassState", callback);
		// The mock switch is explicitly set to false, so this request does not use the
		// "mock/passinfo" data.
		apiRequest.setMock(false, "mock/passinfo");
		return apiRequest.setConverter(new PayPassInfoParser(this));
	}
	
	/**
	 * The result is read from the reply's "result" field by ResultParser.
	 */
	public ApiRequest<?> verifyPassword(String pass, ResponseCallback<String> callback) {
		// The timestamp is captured once and used both for signing and as the "timeStamp"
		// parameter, so the two sent values always match.
		long timeStamp = System.currentTimeMillis();
		RequestSignature rs = new RequestSignature(pass, timeStamp);
		ApiRequest apiRequest = createRequest(1,
				getApiUrl() + "&c=finance&a=verifyPassword", callback);
		// The signature, not the password text, is sent under the "pass" key.
		apiRequest.addParam("pass", rs.getSignature());
		apiRequest.addParam("timeStamp", timeStamp);
		return apiRequest.setConverter(new ResultParser(this));
	}
	
	/**
	 * Sends the "resetPayPassword" action with the code, matching the action used by
	 * sendVerifySms.
	 */
	public ApiRequest<?> checkPhoneCode(String phoneNum, String phoneCode, ResponseCallback<String> callback) {
		ApiRequest apiRequest = createRequest(1,
				getApiUrl() + "&c=finance&a=checkPhoneCode", callback);
		apiRequest.addParam("phoneNum", phoneNum);
		apiRequest.addParam("phoneCode", phoneCode);
		// The action string must match the one in sendVerifySms below.
		apiRequest.addParam("action", "resetPayPassword");
		return apiRequest.setConverter(new ResultValueParser(this));
	}
	
	/**
	 * Signs the new password the same way as verifyPassword but parses the reply with
	 * ResultParser2.
	 */
	public ApiRequest<?> setPassword(String pass, ResponseCallback<String> callback) {
		long timeStamp = System.currentTimeMillis();
		RequestSignature rs = new RequestSignature(pass, timeStamp);
		ApiRequest apiRequest = createRequest(1,
				getApiUrl() + "&c=finance&a=setPassword", callback);
		apiRequest.addParam("pass", rs.getSignature());
		apiRequest.addParam("timeStamp", timeStamp);
		return apiRequest.setConverter(new ResultParser2(this));
	}
	
	
	/**
	 * Uses a different controller ("StoreManage") and different parameter names ("mobile",
	 * "captcha") than the finance calls.
	 */
	public ApiRequest<?> bindMobile(String phoneNum, String phoneCode, ResponseCallback<String> callback) {
		ApiRequest apiRequest = createRequest(1,
				getApiUrl() + "&c=StoreManage&a=bindingMobile", callback);
		apiRequest.addParam("mobile", phoneNum);
		apiRequest.addParam("opType", "add");
		apiRequest.addParam("captcha", phoneCode);
		return apiRequest.setConverter(new SuccessResultParserM(this));
	}
	
	
	/**
	 * Used by ValidatePhoneActivity for every mode except phone binding.
	 */
	public ApiRequest<?> sendVerifySms(String phoneNum, ResponseCallback<String> callback) {
		ApiRequest apiRequest = createRequest(1,
				getApiUrl() + "&c=finance&a=sendVerifySms", callback);
		apiRequest.addParam("phoneNum", phoneNum);
		apiRequest.addParam("action", "resetPayPassword");
		return apiRequest.setConverter(new ResultTextParser(this));
	}
	
	/**
	 * Checks an ID number against the stored password protection.
	 */
	public ApiRequest<?> validatePassProtect(String idNum, ResponseCallback<String> callback) {
		ApiRequest apiRequest = createRequest(1,
				getApiUrl() + "&c=finance&a=validatePassProtect", callback);
		apiRequest.addParam("idNum", idNum);
		return apiRequest.setConverter(new ResultMessageParser(this));
	}
	
	public ApiRequest<?> setPassProtect(String idNum, ResponseCallback<String> callback) {
		ApiRequest apiRequest = createRequest(1,
				getApiUrl() + "&c=finance&a=setPassProtect", callback);
		apiRequest.addParam("idNum", idNum);
		return apiRequest.setConverter(new ResultDataParser(this));
	}
	
	/**
	 * Requests a captcha of type "boundMobile" for the phone-binding flow.
	 */
	public ApiRequest<?> createCaptcha(String mobile, ResponseCallback<String> callback) {
		ApiRequest apiRequest = createRequest(1,
				getApiUrl() + "&c=user&a=createCaptcha", callback);
		apiRequest.addParam("mobile", mobile);
		apiRequest.addParam("type", "boundMobile");
		return apiRequest.setConverter(new SuccessResultParser(this));
	}
	
	/**
	 * Asks the server whether a mobile number can be used; ExistedResultParser turns the reply
	 * into the callback string.
	 */
	public ApiRequest<?> checkMobileNum(String mobile, ResponseCallback<String> callback) {
		ApiRequest apiRequest = createRequest(1,
				getApiUrl() + "&c=user&a=checkMobileNum", callback);
		apiRequest.addParam("mobile", mobile);
		return apiRequest.setConverter(new ExistedResultParser(this));
	}
}
