/*
 * Wraps the seller's finance calls: account summary, withdrawal limit, bill history, bank list,
 * SMS codes, bank cards, payment password and withdrawal. Each method builds an ApiRequest through
 * newRequest on getApiUrl plus "&c=finance" and usually an "&a=" action, adds form parameters and
 * sets a converter. Calls with a Void result pass null, while data calls use a parser from this
 * package that reads this api's gson. Password and card changes carry a caller-supplied timeStamp,
 * and withdraw also signs its values into an authKey.
 */
package com.brivaza.seller.business.shopfinancemanager.finance;

import android.content.Context;

import com.brivaza.seller.common.api.ApiRequestBase;
import com.brivaza.seller.model.shop.finance.BankAbbreviation;
import com.brivaza.seller.model.shop.finance.Bill;
import com.brivaza.seller.model.shop.finance.IndexData;
import com.brivaza.seller.model.shop.finance.WithdrawData;
import com.brivaza.sellerbuyer.net.ApiRequest;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.sellerbuyer.util.RequestSignature;

import java.util.ArrayList;

/**
 * 账户和资金管理逻辑的接口。
 */
public class FinanceApi extends ApiRequestBase {

    /**
     * 构造器。
     */
    public FinanceApi(Context context) {
        // The context goes to ApiRequestBase, which provides getApiUrl, newRequest and the gson
        // the parsers read.
        super(context);
    }

    /**
     * 获取首页账户数据。
     */
    public void getIndex(ResponseCallback<IndexData> callback) {

        // The summary is the finance controller with no action parameter, and its reply is cached.
        ApiRequest<IndexData> request = newRequest(1, getApiUrl() + "&c=finance", callback);
        request.setCache(true);
        request.setConverter(new IndexDataParser(this));
    }

    /**
     * 获取提现限额数据。
     */
    public void getWithdrawLimit(ResponseCallback<WithdrawData> callback) {

        // The request is built and given its converter in one chain because no parameters are
        // needed.
        newRequest(0, getApiUrl() + "&c=finance&a=withdrawLimit", callback).setConverter(new WithdrawDataParser(this));
    }

    /**
     * 获取账单列表(交易记录)。
     *
     * @param params  请求必须的参数，参阅 {@link Bill.ApiParams}
     * @param infoId  条目 ID，大于 0 时才发送
     * @param callback 回调
     */
    public void getBills(Bill.ApiParams params, int infoId, ResponseCallback<ArrayList<Bill>> callback) {

        ApiRequest<ArrayList<Bill>> request = newRequest(0, getApiUrl() + "&c=finance&a=payments", callback);
        // The caller's params object adds the required paging or filter fields before the optional
        // infoId.
        params.apply(request);
        // An infoId of 0 or less is left out, so 0 asks for the list without an item reference.
        if (infoId > 0) {
            request.addParam("infoId", infoId);
        }
        request.setConverter(new BillListParser(this));
    }

    /**
     * 获取可以用于提现的银行列表。
     */
    public void getBankList(ResponseCallback<ArrayList<BankAbbreviation>> callback) {

        // This is the finance bank list, separate from the AuthService bankList that
        // CertificateApi calls.
        newRequest(0, getApiUrl() + "&c=finance&a=bankList", callback).setConverter(new BankAbbreviationListParser(this));
    }

    /**
     * 发送短信验证码。
     */
    public void sendVerifySms(String phoneNum, ResponseCallback<Void> callback) {
        // Delegates with a null action, which the overload below leaves out of the request.
        sendVerifySms(phoneNum, null, callback);
    }

    public void sendVerifySms(String phoneNum, String action, ResponseCallback<Void> callback) {

        ApiRequest<Void> request = newRequest(1, getApiUrl() + "&c=finance&a=sendVerifySms", callback);
        request.addParam("phoneNum", phoneNum);
        // Both null and "" count as no action, so the parameter is sent only when it has text.
        if (action != null && action.length() > 0) {
            request.addParam("action", action);
        }
        request.setConverter(null);
    }

    /**
     * 校验短信验证码是否正确。
     *
     * @return 异步任务。
     */
    public ApiRequest<?> checkPhoneCode(String phoneNum, String phoneNumCode, ResponseCallback<Void> callback) {
        // Same as the four-argument form with no action.
        return checkPhoneCode(phoneNum, phoneNumCode, null, callback);
    }

    public ApiRequest<?> checkPhoneCode(String phoneNum, String phoneNumCode, String action, ResponseCallback<Void> callback) {

        // The phone code travels under the key "phoneCode" although the argument is named
        // phoneNumCode.
        ApiRequest<Void> request = newRequest(-1, getApiUrl() + "&c=finance&a=checkPhoneCode", callback);
        request.addParam("phoneNum", phoneNum);
        request.addParam("phoneCode", phoneNumCode);
        if (action != null && action.length() > 0) {
            request.addParam("action", action);
        }
        // setConverter returns the request, which is what is handed back to the caller.
        return request.setConverter(null);
    }

    /**
     * 删除银行卡。
     *
     * @param cardId    卡号
     * @param timeStamp 时间戳
     * @param pass      密码
     */
    public void deleteBankCard(int cardId, String pass, long timeStamp, ResponseCallback<Void> callback) {

        // The card is removed by its ID; the password and timeStamp go as plain parameters with no
        // signature.
        ApiRequest<Void> request = newRequest(1, getApiUrl() + "&c=finance&a=delBankCard", callback);
        request.addParam("cardId", cardId);
        request.addParam("pass", pass);
        request.addParam("timeStamp", timeStamp);
        request.setCacheTime(8000L);
        request.setConverter(null);
    }

    /**
     * 添加银行卡。
     *
     * @return 异步任务
     */
    public ApiRequest<?> addBankCard(
            String bankType,
            String subBank,
            String accountName,
            String cardNumber,
            String pass,
            long timeStamp,
            ResponseCallback<Void> callback) {

        ApiRequest<Void> request = newRequest(1, getApiUrl() + "&c=finance&a=addBankCard", callback);
        request.addParam("bankType", bankType);
        // The sub-branch is optional: null or "" leaves it out, while every other field is always
        // sent.
        if (subBank != null && subBank.length() > 0) {
            request.addParam("subBank", subBank);
        }
        request.addParam("accountName", accountName);
        request.addParam("cardNumber", cardNumber);
        request.addParam("pass", pass);
        request.addParam("timeStamp", timeStamp);
        // The request is returned, unlike deleteBankCard, so the caller can keep a reference to
        // it.
        return request.setConverter(null);
    }

    /**
     * 设置默认卡。
     *
     * @param cardId 卡号
     */
    public void setDefaultBankCard(int cardId, ResponseCallback<Void> callback) {

        // Only the card ID is sent; no password or timeStamp is required.
        ApiRequest<Void> request = newRequest(1, getApiUrl() + "&c=finance&a=setDefaultBankCard", callback);
        request.addParam("cardId", cardId);
        request.setConverter(null);
    }

    /**
     * 设置密码。
     *
     * @param timeStamp 时间戳
     * @param pass      密码
     */
    public void setPassword(long timeStamp, String pass, ResponseCallback<Void> callback) {

        // Sets the payment password with a caller-given timeStamp and no converter, since the
        // callback is Void.
        ApiRequest<Void> request = newRequest(1, getApiUrl() + "&c=finance&a=setPassword", callback);
        request.addParam("timeStamp", timeStamp);
        request.addParam("pass", pass);
        request.setConverter(null);
    }

    /**
     * 修改密码。
     *
     * @param timeStamp 时间戳
     * @param oldPass   旧密码
     * @param newPass   新密码
     */
    public void alterPassword(long timeStamp, String oldPass, String newPass, ResponseCallback<Void> callback) {

        // The old and new password are sent together in one request, with the same timeStamp
        // convention as setPassword.
        ApiRequest<Void> request = newRequest(1, getApiUrl() + "&c=finance&a=alterPassword", callback);
        request.addParam("timeStamp", timeStamp);
        request.addParam("oldPass", oldPass);
        request.addParam("newPass", newPass);
        request.setConverter(null);
    }

    /**
     * 校验密码。
     *
     * @param timeStamp 时间戳
     * @param pass      密码
     */
    public void verifyPassword(long timeStamp, String pass, ResponseCallback<Void> callback) {

        // Success or failure of the check reaches the Void callback; no body is parsed.
        ApiRequest<Void> request = newRequest(1, getApiUrl() + "&c=finance&a=verifyPassword", callback);
        request.addParam("timeStamp", timeStamp);
        request.addParam("pass", pass);
        request.setConverter(null);
    }

    /**
     * 申请提现。
     *
     * @param timeStamp 时间戳
     * @param pass      校验密码
     */
    public void withdraw(int cardId, float money, String pass, long timeStamp, ResponseCallback<String> callback) {

        // Unlike the other writes, this one expects a String result, which ResultStringParser
        // takes from the reply.
        ApiRequest<String> request = newRequest(1, getApiUrl() + "&c=finance&a=withdraw", callback);
        request.addParam("cardId", cardId);
        request.addParam("money", money);
        request.addParam("pass", pass);
        request.addParam("timeStamp", timeStamp);
        // The signature covers cardId, money, pass and timeStamp in that order, each through
        // String.valueOf, so a money of 100f signs as "100.0" and 7 as "7"; changing the order or
        // formatting changes authKey.
        request.addParam("authKey", RequestSignature.sign(String.valueOf(cardId), String.valueOf(money), pass, String.valueOf(timeStamp)));
        request.setConverter(new ResultStringParser(this));
    }


}
