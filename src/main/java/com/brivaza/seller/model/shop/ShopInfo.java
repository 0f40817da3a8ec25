/*
 * Shop profile data with setters for a few editable fields. Most fields are strings, including
 * flag-like ones such as isNicknameEditable, isPromise and the status fields, so tests on them
 * compare text. getCertificate is the only logic: it turns the autonymAuth status into a
 * PersonalCertificate or CorporateCertificate and lets CertificateData.setupIdentityCertificate
 * apply status and fail reason. Some string getters map null to empty and others return the raw
 * field, so check before adding a null-guarded use.
 */
package com.brivaza.seller.model.shop;

import com.brivaza.seller.model.shop.certificate.BaseCertificate;
import com.brivaza.seller.model.shop.certificate.CertificateData;
import com.brivaza.seller.model.shop.certificate.CorporateCertificate;
import com.brivaza.seller.model.shop.certificate.PersonalCertificate;

import java.util.ArrayList;

/**
 * 店铺信息
 */
public class ShopInfo {

    private String storeName = "";
    private String storeLogo = "";
    private String storePhoto = "";
    private String storeDescription = "";
    private String nickName = "";
    private String isNicknameEditable = "";
    private String ownerName = "";
    private String mobile = "";
    private String email = "";
    private String qqNumber = "";
    private String wxNumber = "";
    private String sJobNum = "";
    private String cateId = "";
    private String cateName = "";
    private String modelId = "";
    private String modelName = "";
    private String regionId = "";
    private String entityAddress = "";
    private String returnAddress = "";
    private String entityStatus = "";
    private String entityFailReason = "";
    /**
     * The only boolean field; it defaults to false.
     */
    private boolean openShopFailed;
    private String isPromise = "";
    private String storeNewsEntityAuthStatus = "";
    private String wapStoreUrl = "";
    /**
     * The PriceRange list; the getter falls back to a new empty list, and setPriceRanges replaces
     * the whole list.
     */
    private ArrayList<PriceRange> priceRanges = new ArrayList<PriceRange>();
    /** 实名认证状态，与认证状态接口的 autonymAuth 同形 */
    private CertificateData.CertificateStatus autonymAuth;

    /**
     * The identity certificate this shop holds: personal or corporate by the auth type, with its
     * status set up as the auth status reply does it. With no auth yet it is a personal certificate
     * in status none.
     */
    public BaseCertificate getCertificate() {
        // The default PersonalCertificate gets no type, name or setup call here.
        if (autonymAuth == null) {
            return new PersonalCertificate();
        }
        // The choice rests only on isPersonalCertificate; every other auth falls through to the
        // corporate case.
        if (autonymAuth.isPersonalCertificate()) {
            PersonalCertificate certificate = new PersonalCertificate();
            // Personal certificates get type 1 here and corporate ones type 2 below, set before
            // the shared setup call.
            certificate.setType(1);
            certificate.setRealName(autonymAuth.getRealName());
            // The same setup call is used in both branches, so status and fail reason are applied
            // the same way for either kind.
            CertificateData.setupIdentityCertificate(certificate, autonymAuth.getStatus(), autonymAuth.getFailReason());
            return certificate;
        }
        CorporateCertificate certificate = new CorporateCertificate();
        // The corporate path copies no name from autonymAuth, only the status and fail reason.
        certificate.setType(2);
        CertificateData.setupIdentityCertificate(certificate, autonymAuth.getStatus(), autonymAuth.getFailReason());
        return certificate;
    }

    public String getStoreName() {
        // Null-safe, like mobile, email, modelId, description, entityAddress and entityFailReason;
        // the other string getters are not.
        return storeName == null ? "" : storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getStorePhoto() {
        return storePhoto;
    }

    public String getStoreDescription() {
        return storeDescription == null ? "" : storeDescription;
    }

    public void setStoreDescription(String storeDescription) {
        this.storeDescription = storeDescription;
    }

    public String getNickName() {
        return nickName;
    }

    public String getIsNicknameEditable() {
        return isNicknameEditable;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public String getQqNumber() {
        return qqNumber;
    }

    public String getWxNumber() {
        return wxNumber;
    }

    public String getsJobNum() {
        return sJobNum;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public String getModelId() {
        return modelId == null ? "" : modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getEntityAddress() {
        return entityAddress == null ? "" : entityAddress;
    }

    public String getReturnAddress() {
        return returnAddress;
    }

    public String getEntityStatus() {
        return entityStatus;
    }

    public String getEntityFailReason() {
        return entityFailReason == null ? "" : entityFailReason;
    }

    public boolean isOpenShopFailed() {
        return openShopFailed;
    }

    public String getIsPromise() {
        return isPromise;
    }

    public String getStoreNewsEntityAuthStatus() {
        return storeNewsEntityAuthStatus;
    }

    public String getWapStoreUrl() {
        return wapStoreUrl;
    }

    public ArrayList<PriceRange> getPriceRanges() {
        return priceRanges == null ? new ArrayList<PriceRange>() : priceRanges;
    }

    public void setPriceRanges(ArrayList<PriceRange> priceRanges) {
        this.priceRanges = priceRanges;
    }
}
