/*
 * Turns the JSON payload of the certificate-details request into a CertifiCateDetails object. It
 * uses the Gson instance held by the CertificateService that created it. The network layer calls
 * convert, which forwards to parseDetails.
 */
package com.brivaza.seller.business.shopnewcertificate;

import com.brivaza.seller.model.shop.new_certificate.CertifiCateDetails;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class CertificateDetailsParser implements JsonConverter
{
    final CertificateService service;

    CertificateDetailsParser(CertificateService service) {
        this.service = service;
    }

    public CertifiCateDetails parseDetails(JsonElement json) {
        return service.gson.fromJson(json,CertifiCateDetails.class);
    }
    @Override
    public Object convert(JsonElement json) {
        return parseDetails(json);
    }
}
