/*
 * Maps the enterIdentDetail reply onto an EnterpriseCertificate with the owning CertificateApi's
 * Gson; getEnterpriseCertificate makes a new instance for each request.
 */
package com.brivaza.seller.business.shopcertificate.auth;

import com.brivaza.seller.model.shop.certificate.EnterpriseCertificate;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class EnterpriseCertificateParser implements JsonConverter<EnterpriseCertificate> {

    private final CertificateApi api;

    EnterpriseCertificateParser(CertificateApi api) {
        this.api = api;
    }

    @Override
    public EnterpriseCertificate convert(JsonElement jsonElement) {
        return api.gson.fromJson(jsonElement, EnterpriseCertificate.class);
    }
}
