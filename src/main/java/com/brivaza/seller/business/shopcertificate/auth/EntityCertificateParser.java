/*
 * Maps the entityDetail reply onto an EntityCertificate through the CertificateApi's Gson; the
 * parser holds no state other than that api reference.
 */
package com.brivaza.seller.business.shopcertificate.auth;

import com.brivaza.seller.model.shop.certificate.EntityCertificate;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class EntityCertificateParser implements JsonConverter<EntityCertificate> {

    private final CertificateApi api;

    EntityCertificateParser(CertificateApi api) {
        this.api = api;
    }

    @Override
    public EntityCertificate convert(JsonElement jsonElement) {
        return api.gson.fromJson(jsonElement, EntityCertificate.class);
    }
}
