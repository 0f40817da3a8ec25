/*
 * Flattens a pay-password info response into a HashMap holding the payPass, passProtect and phone
 * strings, each read with ApiRequestBase.getString. These are the same keys that
 * PayPwdCheckCallback and PassProtectCheckCallback read.
 */
package com.brivaza.seller.business.shoppwdmanager;

import com.google.gson.JsonElement;

import com.brivaza.seller.common.api.ApiRequestBase;
import com.brivaza.sellerbuyer.net.JsonConverter;

import java.util.HashMap;

class PayPassInfoParser implements JsonConverter {

    final PayPasswordApi service;

    PayPassInfoParser(PayPasswordApi service) {
        this.service = service;
    }

    public HashMap<String, String> parsePayPassInfo(JsonElement data) {
        HashMap<String, String> result = new HashMap<String, String>();
        String payPass = ApiRequestBase.getString(data, "payPass");
        String passProtect = ApiRequestBase.getString(data, "passProtect");
        String phone = ApiRequestBase.getString(data, "phone");
        // All three keys are put on every call, whatever value getString returns for them.
        result.put("payPass", payPass);
        result.put("passProtect", passProtect);
        result.put("phone", phone);
        return result;
    }

    @Override
    public Object convert(JsonElement data) {
        return parsePayPassInfo(data);
    }
}
