/*
 * Maps the certificationDetail reply for type 2 onto a CorporateCertificate, using the Gson of the
 * CertificateApi passed in at construction.
 */
package com.brivaza.seller.business.shopcertificate.auth;

import com.brivaza.seller.model.shop.certificate.CorporateCertificate;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class CorporateCertificateParser implements JsonConverter<CorporateCertificate> {

    private final CertificateApi api;

    CorporateCertificateParser(CertificateApi api) {
        this.api = api;
    }

    @Override
    public CorporateCertificate convert(JsonElement jsonElement) {
        return api.gson.fromJson(jsonElement, CorporateCertificate.class);
    }
}
