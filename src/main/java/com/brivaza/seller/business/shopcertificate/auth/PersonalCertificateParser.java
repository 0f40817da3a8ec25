/*
 * Maps the certificationDetail reply for type 1 onto a PersonalCertificate, using the Gson that
 * the owning CertificateApi exposes.
 */
package com.brivaza.seller.business.shopcertificate.auth;

import com.brivaza.seller.model.shop.certificate.PersonalCertificate;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class PersonalCertificateParser implements JsonConverter<PersonalCertificate> {

    private final CertificateApi api;

    PersonalCertificateParser(CertificateApi api) {
        this.api = api;
    }

    @Override
    public PersonalCertificate convert(JsonElement jsonElement) {
        return api.gson.fromJson(jsonElement, PersonalCertificate.class);
    }
}
