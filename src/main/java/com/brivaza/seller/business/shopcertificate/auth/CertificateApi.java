/*
 * Builds the shop certification calls of the AuthService endpoint. The static build methods fill
 * an UploadTask with form fields and image files and start it before returning it. The instance
 * methods create an ApiRequest through newRequest and attach a converter that maps the JSON reply
 * to a model with the Gson this api carries. Every URL is a base URL plus "&c=AuthService" plus an
 * "&a=" action. The static side takes its base from a Context through getBaseUrl, and the instance
 * side takes it from getApiUrl.
 */
package com.brivaza.seller.business.shopcertificate.auth;

import android.content.Context;

import com.brivaza.seller.common.api.ApiRequestBase;
import com.brivaza.seller.model.openshop.MarketLocation;
import com.brivaza.seller.model.shop.certificate.BankCard;
import com.brivaza.seller.model.shop.certificate.CertificateData;
import com.brivaza.seller.model.shop.certificate.CorporateCertificate;
import com.brivaza.seller.model.shop.certificate.EnterpriseCertificate;
import com.brivaza.seller.model.shop.certificate.EntityCertificate;
import com.brivaza.seller.model.shop.certificate.PersonalCertificate;
import com.brivaza.sellerbuyer.net.ApiRequest;
import com.brivaza.sellerbuyer.net.RequestCallback;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.sellerbuyer.net.UploadTask;
import com.brivaza.sellerbuyer.util.ImageCompressOptions;

import java.io.File;
import java.util.ArrayList;

/**
 * 鉴权认证接口
 */
public class CertificateApi extends ApiRequestBase {

     /**
      * The context goes to ApiRequestBase, which supplies the getApiUrl, newRequest and gson
      * members that the instance methods and parsers use.
      */
     public CertificateApi(Context context) {
        super(context);
    }

    /**
     * 申请个人身份认证
     *
     * @param context
     * @param idcardFront 身份证（正面）
     * @param idcardBack  身份证（反面）
     * @return 线程对象
     */
    public static UploadTask buildPersonalAuth(
            Context context,
            PersonalCertificate certificate,
            File idcardFront, File idcardBack,
            RequestCallback callback) {

        // Personal and corporate applications share the "certification" action and are told apart
        // by the type field sent first.
        UploadTask task = createUploadTask(buildServiceUrl(context) + "&a=certification", callback);
        task.addParam("type", certificate.getType());

        task.addParam("realName", certificate.getRealName());
        task.addParam("idCard", certificate.getIdCard());
        task.addParam("expireTime", certificate.getExpireTime());
        task.addParam("bankDic", certificate.getBankId());
        task.addParam("bankAccount", certificate.getBankAccount());

        // The front and back ID images go up as two separate file parts, so both files are
        // expected.
        task.addFile("frontImage", idcardFront);
        task.addFile("backImage", idcardBack);

        // The null is cast so that the call binds to the setOptions overload taking
        // ImageCompressOptions; the cache directory is passed alongside it.
        task.setOptions((ImageCompressOptions) null, context.getCacheDir());
        // The task is started here, so callers receive a task that is already running and only
        // keep it to track it.
        task.execute(new Void[0]);

        return task;
    }

    /**
     * 申请公司对公认证
     *
     * @param context
     * @param regLicense  营业执照照片
     * @return 线程对象
     */
    public static UploadTask buildCorporateAuth(
            Context context,
            CorporateCertificate certificate,
            File regLicense,
            RequestCallback callback) {

        // The form carries company name, registration number, expiry, bank, region, account and
        // branch name, plus one license image.
        UploadTask task = createUploadTask(buildServiceUrl(context) + "&a=certification", callback);
        task.addParam("type", certificate.getType());

        task.addParam("enterpriseName", certificate.getEnterpriseName());
        task.addParam("registrNo", certificate.getRegisterNo());
        task.addParam("expireTime", certificate.getExpireTime());
        task.addParam("bankId", certificate.getBankId());
        task.addParam("regionId", certificate.getRegionId());
        task.addParam("bankAccount", certificate.getBankAccount());
        task.addParam("bankBranchName", certificate.getSubBankName());

        task.addFile("licenseImage", regLicense);

        task.setOptions((ImageCompressOptions) null, context.getCacheDir());
        task.execute(new Void[0]);

        return task;
    }

    /**
     * 申请企业类型身份认证
     *
     * @param context
     * @param files 依次为身份证正面、身份证反面、营业执照照片
     * @return 线程对象
     */
    public static UploadTask buildEnterpriseAuth(
            Context context,
            EnterpriseCertificate certificate,
            ArrayList<File> files, RequestCallback callback) {

        // Enterprise identity uses its own action, enterIdentAuth, rather than the shared
        // certification action.
        UploadTask task = createUploadTask(buildServiceUrl(context) + "&a=enterIdentAuth", callback);
        // The most specific region that is set wins, with 0 meaning unset: areaId 0, cityId 12 and
        // provinceId 3 send 12, and if all three are 0 then 0 is sent.
        int regionId = certificate.getAreaId();
        if (regionId == 0) {
            regionId = certificate.getCityId();
        }
        if (regionId == 0) {
            regionId = certificate.getProvinceId();
        }
        task.addParam("regionId", regionId);

        task.addParam("entName", certificate.getEntName());
        task.addParam("entType", certificate.getEntType());
        task.addParam("businessScope", certificate.getBusinessScope());
        task.addParam("regCapital", certificate.getRegisterCapital());
        task.addParam("registerNo", certificate.getRegisterNo());
        task.addParam("longTime", certificate.getLongTime());
        task.addParam("startTime", certificate.getStartTime());
        task.addParam("endTime", certificate.getEndTime());
        task.addParam("legalPersonName", certificate.getLegalPerson());
        task.addParam("tel", certificate.getTelephone());
        task.addParam("address", certificate.getStreet());
        task.addParam("idCard", certificate.getIdCard());

        // The list must hold at least three files in the order front ID, back ID, license; a
        // shorter list makes get throw IndexOutOfBoundsException before anything is sent.
        task.addFile("frontImage", files.get(0));
        task.addFile("backImage", files.get(1));
        task.addFile("licenseImage", files.get(2));

        task.setOptions((ImageCompressOptions) null, context.getCacheDir());
        task.execute(new Void[0]);

        return task;
    }

    /**
     * 实体认证
     *
     * @param files 店铺图片
     * @return 线程对象
     */
    public static UploadTask buildEntityAuth(
            Context context,
            EntityCertificate certificate,
            ArrayList<File> files, RequestCallback callback) {

        UploadTask task = createUploadTask(buildServiceUrl(context) + "&a=entityAuth", callback);
        // The region falls back from area to city to province in the same way as the enterprise
        // form.
        int regionId = certificate.getAreaId();
        if (regionId == 0) {
            regionId = certificate.getCityId();
        }
        if (regionId == 0) {
            regionId = certificate.getProvinceId();
        }
        task.addParam("regionId", regionId);

        // For a market that isOtherMarket reports as "other", a photo of the market is uploaded in
        // place of the business, market and floor IDs.
        if (MarketLocation.isOtherMarket(certificate.getMarketId())) {
            task.addFile("marketImage", certificate.getMarketFile());
        }else {
            task.addParam("businessId", certificate.getBusinessId());
            task.addParam("marketId", certificate.getMarketId());
            task.addParam("floorId", certificate.getFloorId());
        }

        // Market and floor names are sent in both branches, so a typed-in name still reaches the
        // server when no IDs are sent.
        task.addParam("marketName", certificate.getMarketName());
        task.addParam("floorName", certificate.getFloorName());

        task.addParam("longTime", certificate.getLongTime());

        task.addParam("entOwner", certificate.getEntOwner());
        task.addParam("entName", certificate.getEntName());
        task.addParam("entNo", certificate.getEntNo());

        // The boolean is sent as 1 or 0.
        task.addParam("ifJoinEnt", certificate.isJoinEnt() ? 1 : 0);
        task.addParam("tel", certificate.getTel());

        task.addParam("startTime", certificate.getStartTime());
        task.addParam("endTime", certificate.getEndTime());

        task.addParam("floorSpace", certificate.getEntSize());
        task.addParam("useType", certificate.getUseType());

        // The "%d" in each name pattern is left for addFiles to fill; voucher files and store
        // photos go under separate patterns.
        task.addFiles("useImage%d", certificate.getVoucherFiles());
        task.addFiles("storeImage%d", files);

        task.setOptions((ImageCompressOptions) null, context.getCacheDir());
        task.execute(new Void[0]);

        return task;
    }

    /**
     * 上传企业图片
     */
    public static UploadTask buildEnterImageAuth(
            Context context,
            ArrayList<File> shopFiles, ArrayList<File> bossFiles,
            ArrayList<File> licenseFiles, ArrayList<File> qualificationFiles,
            RequestCallback callback) {

        // Each of the four lists is optional: a null list adds no parts, so any subset of image
        // groups can be uploaded, and all null sends a request with no files.
        UploadTask task = createUploadTask(buildServiceUrl(context) + "&a=enterImage", callback);
        if (shopFiles != null) {
            task.addFiles("gateImage%d", shopFiles);
        }
        if (bossFiles != null) {
            task.addFiles("spaceImage%d", bossFiles);
        }
        if (licenseFiles != null) {
            task.addFiles("workImage%d", licenseFiles);
        }
        if (qualificationFiles != null) {
            task.addFiles("houseImage%d", qualificationFiles);
        }

        task.setOptions((ImageCompressOptions) null, context.getCacheDir());
        task.execute(new Void[0]);

        return task;
    }

    /**
     * 获取银行卡列表
     *
     * @param callback 获取回调
     */
    public void getBankCards(ResponseCallback<ArrayList<BankCard>> callback) {
        // The bank list is cached; the cache time below is 24 × 60 × 60 × 1000.
        ApiRequest<ArrayList<BankCard>> request = newRequest(0, getServiceUrl() + "&a=bankList", callback);
        request.setCache(true);
        request.setCacheTime(86400000L);
        // A new parser is made for each call; it reads this api's gson when the reply is
        // converted.
        request.setConverter(new BankCardListParser(this));
    }

    /**
     * 获取个人认证信息
     *
     * @param callback 获取回调
     */
    public void getPersonalCertificate(ResponseCallback<PersonalCertificate> callback) {
        // Personal and corporate detail share the certificationDetail action and differ only in
        // the type parameter, 1 here and 2 in the corporate call, and in the parser used.
        ApiRequest<PersonalCertificate> request = newRequest(1, getServiceUrl() + "&a=certificationDetail", callback);
        request.addParam("type", 1);
        request.setConverter(new PersonalCertificateParser(this));
    }

    /**
     * 获取对公认证信息
     *
     * @param callback 获取回调
     */
    public void getCorporateCertificate(ResponseCallback<CorporateCertificate> callback) {
        ApiRequest<CorporateCertificate> request = newRequest(1, getServiceUrl() + "&a=certificationDetail", callback);
        request.addParam("type", 2);
        request.setConverter(new CorporateCertificateParser(this));
    }

    /**
     * 获取企业类型认证信息
     *
     * @param callback 获取回调
     */
    public void getEnterpriseCertificate(ResponseCallback<EnterpriseCertificate> callback) {
        // Enterprise and entity details each have their own action and need no type parameter.
        ApiRequest<EnterpriseCertificate> request = newRequest(0, getServiceUrl() + "&a=enterIdentDetail", callback);
        request.setConverter(new EnterpriseCertificateParser(this));
    }

    /**
     * 获取实体认证信息
     *
     * @param callback 获取回调
     */
    public void getEntityCertificate(ResponseCallback<EntityCertificate> callback) {
        ApiRequest<EntityCertificate> request = newRequest(0, getServiceUrl() + "&a=entityDetail", callback);
        request.setConverter(new EntityCertificateParser(this));
    }

    /**
     * 获取认证信息
     *
     * @param callback 获取回调
     */
    public void getAuthStatus(ResponseCallback<CertificateData> callback) {
        // Caching is switched on without setting a cache time, unlike getBankCards.
        ApiRequest<CertificateData> request = newRequest(0, getServiceUrl() + "&a=authStatus", callback);
        request.setCache(true);
        request.setConverter(new CertificateDataParser(this));
    }

    /**
     * 撤销认证
     *
     * @param type     请求类型：1=个人认证，2=企业认证
     * @param callback 取消认证回调
     */
    public void cancelAuth(int type, ResponseCallback<Void> callback) {
        // No converter is set, which matches the Void callback: the reply carries no data to map.
        ApiRequest<Void> request = newRequest(1, getServiceUrl() + "&a=cancelAuth", callback);
        request.addParam("type", type);
        request.setConverter(null);
    }

    /**
     * 获取服务地址
     *
     * @return 服务地址
     */
    private String getServiceUrl() {
        // Used by the instance methods, which have the base URL through getApiUrl.
        return getApiUrl() + "&c=AuthService";
    }

    /**
     * 获取服务地址
     *
     * @param context
     * @return 服务地址
     */
    private static String buildServiceUrl(Context context) {
        // Used by the static builders, which have no instance and so build the base URL from the
        // Context.
        return getBaseUrl(context) + "&c=AuthService";
    }
}
