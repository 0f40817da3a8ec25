/*
 * Stores shop-manager data in a SharedPreferences file chosen per signed-in user. Model objects
 * are turned into JSON with Gson, and flags are kept as booleans or as 1/0 ints. Every accessor
 * goes through getPreferences, which builds the file name from the current user's uid, so values
 * saved under one user are not read back under another. Every write uses commit, so it finishes
 * before the call returns. The JSON readers return null both when the key is absent and when the
 * stored text cannot be parsed.
 */
package com.brivaza.seller.business.shopmanager.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivaza.seller.model.customermanager.CustomerNum;
import com.brivaza.seller.model.openshop.StoreData;
import com.brivaza.seller.model.shop.MobileBinding;
import com.brivaza.seller.model.shop.certificate.BaseCertificate;
import com.brivaza.seller.model.shop.finance.BankCard;
import com.brivaza.seller.init.UserSession;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ShopPreferences {

	/**保存获取三种数据的key值
	 */
	private static final  String KEY_STORE_DATA="key_store_data";
	private static final  String KEY_MOBILE_BINDING="key_mobile_binding";
	private static final  String KEY_IDENTITY_CERTIFICATE="key_identity_certificate";


	/**
	 * Guide flags stay false until the matching mark method stores true.
	 */
	private static final String KEY_QRCODE_GUIDE="key_qrcode_guide_shown";
	private static final String KEY_BARCODE_GUIDE="key_barcode_guide_shown";


	private static final String KEY_NICK_NOT_REMIND="key_nick_not_remind";

	/**
	 * 保存客服电话
	 * */
	private static final  String KEY_SERVICE_PHONE="key_service_phone";

	/**
	 * 保存是否设置密码
	 * */
	private static final String KEY_IS_PASSWORD_SET = "is_password_set";

	/**
	 * 保存是否设置运费模板
	 * */
	private static final String KEY_FREIGHT_SET = "key_freight_template_set";

	/**
	 * 保存银行卡列表
	 * */
	private static final String KEY_BANKCARD = "finance_bankcard";

	public static void saveCustomerNum(Context context, CustomerNum customerNum) {
		// The key is an inline literal and must stay identical to the one read in getCustomerNum.
		getPreferences(context).edit().putString("key_customer_num", new Gson().toJson(customerNum)).commit();
	}

	public static void saveStoreData(Context context, StoreData data){
		getPreferences(context).edit()
				.putString(KEY_STORE_DATA,new Gson().toJson(data)).commit();
	}

	public static void saveMobileBinding(Context context, MobileBinding mobile){
		getPreferences(context).edit()
				.putString(KEY_MOBILE_BINDING,new Gson().toJson(mobile)).commit();
	}

	public static void saveIdentityCertificate(Context context, BaseCertificate certificate){
		getPreferences(context).edit()
				.putString(KEY_IDENTITY_CERTIFICATE,new Gson().toJson(certificate)).commit();
	}

	public static void saveServicePhone(Context context, String servicePhone){
		getPreferences(context).edit()
				.putString(KEY_SERVICE_PHONE, servicePhone).commit();
	}

	public static void saveBankCards(Context context, ArrayList<BankCard> bankCards) {
		getPreferences(context).edit()
				.putString(KEY_BANKCARD, new Gson().toJson(bankCards)).commit();
	}

	/**
	 * Stored as an int instead of a boolean so getPasswordSetState can tell "never saved" (-1)
	 * apart from false (0).
	 */
	public static void setPasswordSet(Context context, boolean passwordSet) {
		getPreferences(context).edit()
				.putInt(KEY_IS_PASSWORD_SET, passwordSet?1:0).commit();
	}

	/**
	 * Returns 1 or 0 as last saved for this user, or -1 if setPasswordSet was never called.
	 */
	public static int getPasswordSetState(Context context) {
		return getPreferences(context).getInt(KEY_IS_PASSWORD_SET, -1);
	}

	public static ArrayList<BankCard> getBankCards(Context context) {
		String json = getPreferences(context).getString(KEY_BANKCARD, null);
		if (json != null) {
			try {
				// BankCardListType supplies the element type; with only a raw ArrayList class,
				// Gson would build generic maps instead of BankCard objects. A parse failure is
				// swallowed, and the method falls through to null, the same result as a missing
				// key.
				return new Gson().fromJson(json, new BankCardListType().getType());
			} catch (Exception ignored) {
			}
		}
		return null;
	}

	public static void setFreightTemplateSet(Context context, boolean hasSet) {
		getPreferences(context).edit()
				.putInt(KEY_FREIGHT_SET, hasSet?1:0).commit();
	}

	/**
	 * Same pattern as getBankCards: missing key or unparsable JSON both give null.
	 */
	public static StoreData getStoreData(Context context){
		String json = getPreferences(context).getString(KEY_STORE_DATA, null);
		if(json != null){
			StoreData storeData;
			try {
				storeData= new Gson().fromJson(json, StoreData.class);
				return storeData;
			} catch (Exception ignored) {
			}
		}
		return null;
	}

	public static MobileBinding getMobileBinding(Context context){
		String json = getPreferences(context).getString(KEY_MOBILE_BINDING, null);
		if(json != null){
			MobileBinding mobileBinding;
			try {
				mobileBinding= new Gson().fromJson(json, MobileBinding.class);
				return mobileBinding;
			} catch (Exception ignored) {
			}
		}
		return null;
	}

	public static void markQrcodeGuideShown(Context context){
		getPreferences(context).edit()
				.putBoolean(KEY_QRCODE_GUIDE, true).commit();
	}

	public static boolean isQrcodeGuideShown(Context context){
		return getPreferences(context).getBoolean(KEY_QRCODE_GUIDE, false);
	}

	public static void markBarcodeGuideShown(Context context){
		getPreferences(context).edit()
				.putBoolean(KEY_BARCODE_GUIDE, true).commit();
	}

	public static boolean isBarcodeGuideShown(Context context){
		return getPreferences(context).getBoolean(KEY_BARCODE_GUIDE,false);
	}

	public static void markNickNotRemind(Context context){
		getPreferences(context).edit()
				.putBoolean(KEY_NICK_NOT_REMIND,true).commit();
	}

	public static boolean isNickNotRemind(Context context){
		return getPreferences(context).getBoolean(KEY_NICK_NOT_REMIND,false);
	}

	public static String getServicePhone(Context context){
		return getPreferences(context).getString(KEY_SERVICE_PHONE, null);
	}

	/**
	 * The file is resolved on every call, so values follow whichever user is current at the time
	 * of the call.
	 */
	private static SharedPreferences getPreferences(final Context context) {
		// Falls back to "0" when the session lookup throws, for example when no user is signed in.
		// All such calls then share the file "shopmanager0".
		String uid = "0";
		try {
			uid = UserSession.getInstance().getUser().getUid();
		} catch (Exception ignored){
		}

		// Example: uid "123" gives the file "shopmanager123"; MODE_PRIVATE keeps the file to this
		// app.
		return context.getSharedPreferences("shopmanager" + uid,
				Context.MODE_PRIVATE);
	}

	public static CustomerNum getCustomerNum(Context context) {
		String json = getPreferences(context).getString("key_customer_num", null);
		if (json != null) {
			try {
				return new Gson().fromJson(json, CustomerNum.class);
			} catch (Exception ignored) {
			}
		}
		return null;
	}
}
