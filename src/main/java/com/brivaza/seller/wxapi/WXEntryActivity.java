package com.brivaza.seller.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.brivaza.seller.business.login.activity.LoginActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes its launch intent to api in onCreate with itself as listener; onReq and onResp
 * below receive what api dispatches.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	
	/**
	 * Set only for a SendAuth.Resp with status 0, then read by AccessTokenTask on its own thread.
	 */
	String code="";
	public static String appId = "YOUR_WECHAT_APP_ID";
	
	public Handler handler = new WXEntryHandler(this);
	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		// Type 2 finishes first, yet the switch below still runs, so status 0 still starts the
		// token thread.
		int type = resp.getType();
		Log.d("weixin", "type..."+type);
		if (type== ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
			finish();
		}
		// The branch is chosen by resp.errCode, not by resp.getType() above.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			if (resp instanceof SendAuth.Resp) {
				code = ((SendAuth.Resp)resp).code;
				try {
					// The HTTP call has to stay off the main thread; this catch covers only
					// starting the thread.
					new Thread(new AccessTokenTask(this)).start();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			Toast.makeText(this, "授权取消！", Toast.LENGTH_SHORT).show();
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Only a 200 reply is parsed; any other status or exception ends here with no broadcast, and
	 * the activity is closed as after a cancelled sign-in.
	 */
	public void requestAccessToken(String urlStr) {
		// 建立一个远程连接句柄，此时尚未真正连接
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(urlStr);
			HttpResponse httpResponse = httpclient.execute(httpget);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
	            HttpEntity entity = httpResponse.getEntity();  
	                String result = EntityUtils.toString(entity, HTTP.UTF_8);  
	               handleTokenResponse(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		finish();
	}

	/**
	 * getString throws if access_token, openid or unionid is absent, so no broadcast is sent;
	 * requestAccessToken then closes the activity.
	 */
	String handleTokenResponse(String response) {
		String token = null;
		String unionid =null;
		try {
			JSONObject json = new JSONObject(response);
			token = json.getString("access_token");
			String openid = json.getString("openid");
			unionid = json.getString("unionid");
			Intent intent = new Intent(LoginActivity.wxLoginAction);
			intent.putExtra("token", token);
			intent.putExtra("openid", openid);
			intent.putExtra("unionid", unionid);
			// Delivery is limited to receivers in this app's own package.
			intent.setPackage(getPackageName());
			// finish only marks the activity to close, so the broadcast below still goes out.
			finish();
			sendBroadcast(intent);
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return null;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// api is created here, before the two calls below use it.
		api = WXAPIFactory.createWXAPI(this, appId, true);
		api.registerApp(appId);
		api.handleIntent(getIntent(), this);
		Log.d("weixin_token", "回调了WXEntryActivity");
	}
	private IWXAPI api;
}
