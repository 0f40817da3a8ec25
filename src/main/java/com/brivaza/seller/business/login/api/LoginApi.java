/*
 * Builds the login module's requests: mobile checks, account and third-party logins, password
 * recovery and reset, captcha creation and checks, fast registration and binding status. Each
 * method creates an ApiRequest for an endpoint, adds form parameters and attaches a parser from
 * this package; every parser keeps this LoginApi and decodes through its gson. Most endpoints are
 * chosen by c and a query parameters appended to getApiUrl(), while checkOldPassword and wxLogin
 * use paths under getRestApiUrl().
 */
package com.brivaza.seller.business.login.api;

import android.content.Context;

import com.brivaza.seller.common.api.ApiRequestBase;
import com.brivaza.seller.model.login.CheckMoblieNum;
import com.brivaza.seller.model.login.FindPasswordInfo;
import com.brivaza.seller.model.login.User;
import com.brivaza.seller.model.login.VerifyCode;
import com.brivaza.seller.model.shop.BindingStatus;
import com.brivaza.sellerbuyer.net.ApiRequest;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 登录模块api请求
 */
public class LoginApi extends ApiRequestBase {

    public LoginApi(Context context) {
        super(context);
    }

    /**
     * 检查手机号是否存在
     */
    public ApiRequest<?> checkMobileNum(String mobile, final ResponseCallback<CheckMoblieNum> listener) {
        // createRequest gets -1 as its first argument here, as in login, setPassword,
        // regFastMobile and checkMobileCaptcha; the other requests pass 1.
        ApiRequest<?> mRequest = createRequest(-1, getApiUrl() + "&c=user&a=checkMobileNum", listener);
        mRequest.addParam("mobile", mobile);
        // setConverter's result is returned, so the caller receives the configured request.
        return mRequest.setConverter(new CheckMobileParser(this));
    }

    /**
     * 登录
     */
    public ApiRequest<?> login(String account, String password, long timeStamp, final ResponseCallback<User> listener) {
        ApiRequest<?> mRequest = createRequest(-1, getApiUrl() + "&c=user&a=login", listener);
        mRequest.addParam("account", account);
        mRequest.addParam("password", password);
        // timeStamp is sent as a long beside the credentials; setPassword and regFastMobile add a
        // parameter under the same key.
        mRequest.addParam("timeStamp", timeStamp);
        return mRequest.setConverter(new LoginParser(this));
    }

    /**
     * 找回密码获取相关信息
     */
    public ApiRequest<?> findPassword(String account, String accountType, final ResponseCallback<FindPasswordInfo> listener) {
        // Sends the account together with accountType, and the reply is decoded as
        // FindPasswordInfo.
        ApiRequest<?> mRequest = createRequest(1, getApiUrl() + "&c=user&a=findPassword", listener);
        mRequest.addParam("account", account);
        mRequest.addParam("accountType", accountType);
        return mRequest.setConverter(new FindPasswordParser(this));
    }

    /**
     * 重新设置密码
     */
    public ApiRequest<?> setPassword(String mobile, String userId, String password,
                                     long timeStamp,
                                     final ResponseCallback<VerifyCode> listener) {
        ApiRequest<?> mRequest = createRequest(-1, getApiUrl() + "&c=user&a=setPassword" , listener);
        mRequest.addParam("mobile", mobile);
        mRequest.addParam("userId", userId);
        mRequest.addParam("password", password);
        mRequest.addParam("timeStamp", timeStamp);
        // The reset reply is decoded as a VerifyCode, the same model the captcha endpoints use.
        return mRequest.setConverter(new SetPasswordParser(this));
    }

    /**
     * 获取验证码，接收方的参数名由调用方指定
     */
    public ApiRequest<?> createCaptcha(String key, String value, String type, final ResponseCallback<VerifyCode> listener) {
        ApiRequest<?> mRequest = createRequest(1, getApiUrl() + "&c=user&a=createCaptcha", listener);
        // The parameter name is the caller's key, so key "mobile" with value "123" sends
        // mobile=123 next to type.
        mRequest.addParam(key, value);
        mRequest.addParam("type", type);
        return mRequest.setConverter(new CaptchaParser(this));
    }

    /**
     * 快速注册
     */
    public ApiRequest<?> regFastMobile(String mobile, String captcha, String password, String realName, long timeStamp,
                                       final ResponseCallback<User> listener) {
        // Registration sends mobile, captcha, password, realName and timeStamp, and the reply is
        // decoded as a User, as login does.
        ApiRequest<?> mRequest = createRequest(-1, getApiUrl() + "&c=user&a=regFastMobile" , listener);
        mRequest.addParam("mobile", mobile);
        mRequest.addParam("captcha", captcha);
        mRequest.addParam("password", password);
        mRequest.addParam("realName", realName);
        mRequest.addParam("timeStamp", timeStamp);
        return mRequest.setConverter(new FastRegParser(this));
    }

    /**
     * 验证码验证
     */
    public ApiRequest<?> checkMobileCaptcha(String key, String value, String captcha, String type, final ResponseCallback<VerifyCode> listener) {
        ApiRequest<?> mRequest = createRequest(-1, getApiUrl() + "&c=user&a=checkMobileCaptcha" , listener);
        // Uses the same caller-chosen key/value pair as createCaptcha, then adds the captcha
        // string and the type.
        mRequest.addParam(key, value);
        mRequest.addParam("captcha", captcha);
        mRequest.addParam("type", type);
        return mRequest.setConverter(new MobileCaptchaParser(this));
    }

    /**
     * 获取账号绑定状态
     */
    public void fetchBindingStatus(final ResponseCallback<BindingStatus> listener) {
        // No parameters are added; the request carries only the endpoint and the listener.
        ApiRequest<?> mRequest = createRequest(1, getApiUrl() + "&c=user&a=bindingStatus" , listener);
        // The configured request is not returned, unlike most methods here.
        mRequest.setConverter(new BindingStatusParser(this));
    }

    /**
     * 校验旧密码
     */
    public void checkOldPassword(String oldPassword, long timeStamp, ResponseCallback<String> listener) {
        // Uses the REST base URL with a path instead of the c and a query form, and its parser
        // extracts the "result" field as a String instead of a model.
        ApiRequest<?> mRequest = createRequest(1, getRestApiUrl() + "/user/checkOldPassword", listener);
        mRequest.addParam("oldPassword", oldPassword);
        // The key is lowercase "timestamp", while the other endpoints use "timeStamp".
        mRequest.addParam("timestamp", timeStamp);
        mRequest.setConverter(new OldPasswordParser(this));
    }

    /**
     * qq登录获取用户信息
     */
    public ApiRequest<?> qqLogin(String token, final ResponseCallback<User> listener) {
        // Sends only the token, and the reply is decoded as a User.
        ApiRequest<?> mRequest = createRequest(1, getApiUrl() + "&c=user&a=qqLogin" , listener);
        mRequest.addParam("token", token);
        return mRequest.setConverter(new QqLoginParser(this));
    }

    /**
     * 微信登录获取用户信息
     */
    public ApiRequest<?> wxLogin(String accessToken, String openId, String unionId, final ResponseCallback<User> listener) {
        // The access token goes under the key "token", with openid and unionid beside it; qqLogin
        // sends only a token.
        ApiRequest<?> mRequest = createRequest(1, getRestApiUrl() + "/User/wxLogin", listener);
        mRequest.addParam("token", accessToken);
        mRequest.addParam("openid", openId);
        mRequest.addParam("unionid", unionId);
        return mRequest.setConverter(new WxLoginParser(this));
    }

}
