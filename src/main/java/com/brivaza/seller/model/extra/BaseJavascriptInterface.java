package com.brivaza.seller.model.extra;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.brivaza.framework.util.NetworkUtil;
import com.brivaza.framework.util.TextColorUtil;

/**
 * 实现 javascript 和 Java 交换的基础接口
 */
public class BaseJavascriptInterface {
	/**
	 * All of getData, saveData and deleteData share this one private preferences file.
	 */
	private static final String DATA_FILENAME = "webdata";

	/** 上下文对象 */
	protected Activity context;

	/** 操作结果 */
	protected String result;

	/** 页面是否已执行回退 */
	protected boolean backed;

	/** 要异步处理的 Android 层代码可以通过此变量来执行 javascript 方法 */
	protected WebView view;

	public BaseJavascriptInterface(Activity context, WebView view) {
		this.context = context;
		this.view = view;
	}

	protected void asyncFinish(String obj) {
		// obj is inserted as JavaScript source, so it must already be a valid JS expression such
		// as a returnJs result.
		view.loadUrl("javascript:Shell.done(" + obj + ")");
	}

	/**
	 * 检查当前网络状态。
	 * 
	 * @return 同步调用，返回 JS 布尔值 true 或者 false
	 */
	@JavascriptInterface
	public String checkNetworkStatus() {
		boolean result = NetworkUtil.isConnected(context);
		// Example: with a network available this returns {"async":false,"result":true}.
		return returnJs(result);
	}

	/**
	 * 关闭输入法
	 * 
	 * @return 同步操作，返回 JS 布尔值 true
	 */
	@JavascriptInterface
	public String closeKeyboard() {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flag 0 hides the keyboard with no extra conditions.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		return returnJs(true);
	}

	/**
	 * 清除本地一个数据
	 * 
	 * @param key
	 *            数据 ID
	 * @return 同步操作，返回 JS 布尔值 true
	 */
	@JavascriptInterface
	public String deleteData(String key) {
		SharedPreferences prefs = context.getSharedPreferences(DATA_FILENAME,
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.remove(key);
		// commit writes synchronously, so the value is on disk before true is returned to the
		// page.
		editor.commit();
		return returnJs(true);
	}

	/**
	 * 执行 JS 的 Shell.back 方法
	 * 
	 * @return
	 */
	public boolean doBack() {
		// Cleared first so only a call to isBacked(true) made during the wait below counts as the
		// page handling back itself.
		backed = false;
		view.loadUrl("javascript:if (window.Shell && window.Shell.back) Shell.back();");
		try {
			// Gives the page 100 ms to run Shell.back and report through isBacked. If it does not,
			// the WebView history is used instead. An interrupt just ends the wait early.
			Thread.sleep(100);
		} catch (InterruptedException e) {
		}
		if (!backed && view.canGoBack()) {
			view.goBack();
			backed = true;
		}
		return backed;
	}

	/**
	 * 获取一个本地数据
	 * 
	 * @param key
	 *            数据 ID
	 * @return 同步操作，返回 JS 字符串
	 */
	@JavascriptInterface
	public String getData(String key) {
		SharedPreferences prefs = context.getSharedPreferences(DATA_FILENAME,
				Context.MODE_PRIVATE);
		// A missing key returns an empty JS string rather than null.
		return returnJsEscapedString(prefs.getString(key, ""));
	}

	/**
	 * @return 返回 JS 字符串类型的操作结果
	 */
	@JavascriptInterface
	public String getOperationResult() {
		// Returned as is, so it is null until setResult has been called.
		return this.result;
	}

	/**
	 * 判断当前页面是否需要执行回退
	 * 
	 * @param isBack
	 *            true: 执行回退; false: 否则
	 * @return 同步操作，返回 JS 布尔值 true
	 */
	@JavascriptInterface
	public String isBacked(boolean isBack) {
		this.backed = isBack;
		return returnJs(true);
	}

	/**
	 * 返回一个 JS 值
	 * 
	 * @param value
	 * @return 格式化后的 JS 值
	 */
	protected String returnJs(Object value) {
		// value is appended through toString, so strings must already be quoted or be JSON.
		// Example: returnJs(true) gives {"async":false,"result":true}.
		return "{\"async\":false,\"result\":" + value + "}";
	}

	/**
	 * 返回一个异步操作的通知
	 * 
	 * @return JS 代码
	 */
	protected String returnJsAsync() {
		return "{\"async\":true}";
	}

	/**
	 * 返回 JS 错误
	 */
	protected String returnJsError(String error) {
		StringBuilder sb = new StringBuilder("{\"success\":false");
		// A null or empty error adds no error key. Example: "x" gives
		// {"async":false,"result":{"success":false,"error":"x"}}.
		if (error != null && error.length() != 0) {
			sb.append(",\"error\":\"").append(TextColorUtil.escape(error)).append(
					"\"");
		}		
		sb.append("}");
		return returnJs(sb.toString());
	}

	/**
	 * 返回一个 JS 字符串
	 * 
	 * @param value
	 * @return JS 代码
	 */
	protected String returnJsEscapedString(String value) {
		return returnJs("\"" + TextColorUtil.escape(value) + "\"");
	}

	/**
	 * 返回 JS 成功
	 */
	protected String returnJsOK(String value) {
		StringBuilder sb = new StringBuilder("{\"success\":true");
		// value must be ready-made key/value JSON text, e.g. "\"id\":3" gives
		// {"success":true,"id":3}.
		if (value != null && value.length() != 0) {
			sb.append(",").append(value);
		}
		sb.append("}");
		return returnJs(sb.toString());
	}

	/**
	 * 返回一个不转义的 JS 字符串
	 * 
	 * @param value
	 * @return JS 代码
	 */
	protected String returnJsString(String value) {
		// No escaping is done, so value must not contain a double quote or backslash.
		return returnJs("\"" + value + "\"");
	}

	/**
	 * 保存一个数据到本地
	 * 
	 * @param key
	 *            数据 ID
	 * @param value
	 *            数据值
	 * @return 同步操作，返回 JS 布尔值 true
	 */
	@JavascriptInterface
	public String saveData(String key, String value) {
		SharedPreferences prefs = context.getSharedPreferences(DATA_FILENAME,
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
		return returnJs(true);
	}

	protected void setResult(String result) {
		this.result = result;
	}

}
