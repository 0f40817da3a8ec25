/*
 * Converts the authStatus reply into a CertificateData by handing the whole JSON element to the
 * Gson of the owning CertificateApi.
 */
package com.brivaza.seller.business.shopcertificate.auth;

import com.brivaza.seller.model.shop.certificate.CertificateData;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class CertificateDataParser implements JsonConverter<CertificateData> {

    private final CertificateApi api;

    CertificateDataParser(CertificateApi api) {
        this.api = api;
    }

    @Override
    public CertificateData convert(JsonElement jsonElement) {
        return api.gson.fromJson(jsonElement, CertificateData.class);
    }
}
