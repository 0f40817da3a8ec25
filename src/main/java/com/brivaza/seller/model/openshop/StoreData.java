/*
 * Carries the dashboard data for one seller's store: identity, certification codes, grade,
 * traffic, order counts and a list of StoreDynamic entries. The whole object can go through Java
 * serialization because StoreDynamic is Serializable as well. Most accessors return their field
 * unchanged, but getAllGoodsCount clamps negatives, getBusinessModel wraps its text in
 * parentheses, and the is* methods turn numeric or string status codes into booleans.
 * getTotalStoreState checks a missing object and the no-store-user flag first, each giving a
 * reserved result, and only then returns the stored state. Instances come from the no-argument
 * constructor, which Gson uses when parsing, or from one of two positional constructors, and are
 * then filled through setters.
 */
package com.brivaza.seller.model.openshop;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 店铺相关数据
 */
public class StoreData implements Serializable {
    /** 店铺状态 成功  */
    public static final int TYPE_STORE_HAS = 0;
    /** 店铺状态 开店申请  */ 
    public static final int TYPE_STORE_NO = 1;
    /** 权限 没有店铺 */
    public static final int TYPE_RIGHT_NO = 0;
    /** 权限 已经开店 */
    public static final int TYPE_RIGHT_HAS = 1;
    /** 店铺状态 可以开店 */
    public static final int TYPE_HAS_NOT_MSG = 0;
    /** 店铺状态 没有开过店 */
    public static final int TYPE_HAS_MSG = 1;
    
    /** 店铺升级提示tplstate */
    public static final String TYPE_TIP_UPLOADING_NEW = "new";
    /** 店铺升级提示tplstate */
    public static final String TYPE_TIP_STORE_ADDRESS = "addr";
    /** 店铺升级提示tplstate */
    public static final String TYPE_TIP_UPLOADING_IMAGE = "photo";
    /** 店铺升级提示tplstate */
    public static final String TYPE_TIP_BUSINESS_CATEGORY = "deal";
    /** 店铺升级提示tplstate */
    public static final String TYPE_TIP_FREIGHT_TEMPLATE = "tpl";
    /** 店铺等级的图片  */
    public static final String TYPE_GRADE_CAP = "cap";
    /** 店铺等级的图片  */
    public static final String TYPE_GRADE_BLUE = "blue";
    /** 店铺等级的图片 */
    public static final String TYPE_GRADE_CROWN = "crown";
    /** 店铺等级的图片  */
    public static final String TYPE_GRADE_RED = "red";
    /** 序列化ID */
    private static final long serialVersionUID = 1L;
    /** 个人平台实体的状态 */
    private final int STORE_ATTEST_STATUS = 1 ;
    
    /**
     * The three permission values start at 0 and are not assigned by any constructor; only their
     * setters change them.
     */
    private int leiDaPower = 0;
    private int suoFenPower = 0;
    private int weiShangPower = 0;
    /** 是否已认证实体店 0未认证，1为认证  */
    private int entityStatus = 0;
    /** 是否企业认证，1为认证，０未认证  */
    private int enterIdentStatus = 0;
    /** 店铺状态信息  */
    private String storeStatusInfo = "";
    /** 店铺状态ID */
    private int storeStatusId = -1;
    /** 店铺状态  */
    private int storeState = -1;
    /** 店铺创建的时间(年)  */
    private String storeYear = "";
    
    /**
     * Set only by the full constructor and setStoreYearNew. Like storeYear it is a string that
     * this class never parses.
     */
    private String storeYearNew = "";
    /** 赔偿承诺 */
    private int storePromise = 0;
    /** 等级图片  */
    private String gradeImg = "";
    /**  等级类型*/
    private String gradeType = "";
    /** 等级数量  */
    private int gradeNum = 0;
    /** 回流提示  */
    private String storeTip = "";
    /** 总流量  */
    private int storePv = 0;
    /** 今天流量  */
    private int totayPv = 0;
    /** 总关注 */
    private int storeFollow = 0;
    /**  今天关注*/
    private int todayFollow = 0;
    /** 店铺是否有消息  */
    private int isNewMessages = 0;
    /** 浏览足迹数目  */
    private int footprintCount = 0;
    /** 最新浏览足迹时间  */
    private long footTime = 0;
    /** 上下架宝贝数目  */
    private int putCount = 0;
    /** 是否有无店铺用户  */ 
    private int isNoStoreUser = 0;
    /** 店铺ID  */
    private String storeId = "";
    /** 店铺名称 */
    private String storeName = "";
    /** 店铺的链接  */
    private String wapStoreUrl = "";
    /** 店铺所属用户名 */
    private String userName = "";
    /** 店铺经营模式 */
    @SerializedName("modelName")
    private String businessModel = "";
    /** 店铺logo */
    private String storeLogo = "";
    /** 客户数量  */
    private int customerCount = 0;
    /** 关注数量  */
    private int followedCount = 0;
    /** 今天浏览  */
    private int todayViews = 0;
    /** 店铺收入 */
    private double storeIncome = 0;
    /** 店铺联系电话 */
    private String storePhone = "";
    /** 在售商品 */
    private int onSaleGoods = 0;
    /** 今天订单 */
    private int todayOrders = 0;
    /** 退货订单 */
    private int returnsOrders = 0;
    /** 姓名认证的状态：0，未认证；1，已认证；2，被拒绝 */
    private String autonymAuthStatus = "";
    /** 待处理订单  */
    private int acceptedOrders = 0;
    /** 商品数目 */
    private int allGoodsCount = 0;
    /** 店铺审核状态 0:正常，　2待审核， ３为审核未通过 */
    private String storeTipsStatus = "";
    /** 首页动态列表  */
    private ArrayList<StoreDynamic> storeDynamicList = null;

    /**
     * Resets the listed fields to the values their initializers already gave. Fields not listed
     * keep their initializer values, such as storeStatusId and storeState at -1 and the grade and
     * traffic fields. Gson builds instances through this constructor when one exists, so JSON keys
     * that are absent keep these defaults.
     */
    public StoreData() {
        storeId = "";
        storeName = "";
        wapStoreUrl = "";
        userName = "";
        businessModel = "";
        storeLogo = "";
        entityStatus = 0;
        enterIdentStatus = 0;
        customerCount = 0;
        followedCount = 0;
        todayViews = 0;
        storeIncome = 0.0;
        storePhone = "";
        onSaleGoods = 0;
        todayOrders = 0;
        returnsOrders = 0;
        autonymAuthStatus = "";
        acceptedOrders = 0;
        allGoodsCount = 0;
        storeTipsStatus = "";
        storeDynamicList = null;
    }

    /**
     * Assigns every instance field except the three permission fields and the final constant. The
     * list reference is stored as given, so later changes made by the caller show through
     * getStoreDynamicList. Arguments map by position only, so neighbouring int parameters such as
     * storePv and totayPv must be passed in this exact order.
     */
    public StoreData(String storeStatusInfo, int storeStatusId, int storeState,
            String storeYear, String storeYearNew, int storePromise,
            String gradeImg, String gradeType, int gradeNum, String storeTip,
            int storePv, int totayPv, int storeFollow, int todayFollow,
            int isNewMessages, int footprintCount, long footTime, int putCount,
            int isNoStoreUser, String storeId, String storeName,
            String wapStoreUrl, String userName, String businessModel,
            String storeLogo, int entityStatus, int enterIdentStatus,
            int customerCount, int followedCount, int todayViews,
            double storeIncome, String storePhone, int onSaleGoods,
            int todayOrders, int returnsOrders, String autonymAuthStatus,
            int acceptedOrders, int allGoodsCount, String storeTipsStatus,
            ArrayList<StoreDynamic> storeDynamicList) {
        super();
        this.storeStatusInfo = storeStatusInfo;
        this.storeStatusId = storeStatusId;
        this.storeState = storeState;
        this.storeYear = storeYear;
        this.storeYearNew = storeYearNew;
        this.storePromise = storePromise;
        this.gradeImg = gradeImg;
        this.gradeType = gradeType;
        this.gradeNum = gradeNum;
        this.storeTip = storeTip;
        this.storePv = storePv;
        this.totayPv = totayPv;
        this.storeFollow = storeFollow;
        this.todayFollow = todayFollow;
        this.isNewMessages = isNewMessages;
        this.footprintCount = footprintCount;
        this.footTime = footTime;
        this.putCount = putCount;
        this.isNoStoreUser = isNoStoreUser;
        this.storeId = storeId;
        this.storeName = storeName;
        this.wapStoreUrl = wapStoreUrl;
        this.userName = userName;
        this.businessModel = businessModel;
        this.storeLogo = storeLogo;
        this.entityStatus = entityStatus;
        this.enterIdentStatus = enterIdentStatus;
        this.customerCount = customerCount;
        this.followedCount = followedCount;
        this.todayViews = todayViews;
        this.storeIncome = storeIncome;
        this.storePhone = storePhone;
        this.onSaleGoods = onSaleGoods;
        this.todayOrders = todayOrders;
        this.returnsOrders = returnsOrders;
        this.autonymAuthStatus = autonymAuthStatus;
        this.acceptedOrders = acceptedOrders;
        this.allGoodsCount = allGoodsCount;
        this.storeTipsStatus = storeTipsStatus;
        this.storeDynamicList = storeDynamicList;
    }

    /**
     * Sets only the sixteen listed fields, and the rest keep their initializers. storeState stays
     * -1, so getTotalStoreState gives -1 for such an object unless isNoStoreUser is later set to
     * 1. enterIdentStatus is not a parameter and stays 0.
     */
    public StoreData(String storeId, String storeName, String wapStoreUrl,
            String userName, String businessModel, String storeLogo,
            int entityStatus, int customerCount, int followedCount,
            int todayViews, int onSaleGoods, int todayOrders,
            int returnsOrders, int acceptedOrders, String storeStatusInfo,
            int storeStatusId) {
        super();
        this.storeId = storeId;
        this.storeName = storeName;
        this.wapStoreUrl = wapStoreUrl;
        this.userName = userName;
        this.businessModel = businessModel;
        this.storeLogo = storeLogo;
        this.entityStatus = entityStatus;
        this.customerCount = customerCount;
        this.followedCount = followedCount;
        this.todayViews = todayViews;
        this.onSaleGoods = onSaleGoods;
        this.todayOrders = todayOrders;
        this.returnsOrders = returnsOrders;
        this.acceptedOrders = acceptedOrders;
        this.storeStatusInfo = storeStatusInfo;
        this.storeStatusId = storeStatusId;
    }

    /**
     * 得到店铺的总体状态：无数据为15，无店铺用户为14，否则为店铺状态值
     *
     * @param storeData 店铺数据
     * @return 店铺的总体状态
     */
    public static int getTotalStoreState(StoreData storeData) {

        // A null object gives 15, checked first so the later getters are never called on null.
        if (storeData == null) {
            return 15;
        }
      
        // The no-store-user flag is compared with TYPE_HAS_MSG, which is 1, and when it matches,
        // 14 wins over whatever storeState holds. Example: isNoStoreUser 1 with storeState 0 gives
        // 14, and isNoStoreUser 0 with storeState 0 gives 0.
        if (storeData.getIsNoStoreUser() == TYPE_HAS_MSG) {
            return 14;
        }
        // storeState defaults to -1, so an object whose state was never set yields -1. A stored
        // state of 14 or 15 cannot be told apart from the two reserved results above.
        return storeData.getStoreState();
    }

    /**
     * 获取代发货订单的 数目
     *
     * @return 数目
     */
    public int getAcceptedOrders() {
        // Returned raw, negatives included, unlike getAllGoodsCount.
        return acceptedOrders;
    }

    /**
     * 获取宝贝总数
     *
     * @return 宝贝总数
     */
    public int getAllGoodsCount() {
        // Negative counts read as 0: a stored -3 returns 0, while 0 and positive values pass
        // through. setAllGoodsCount stores negatives unchanged, so the clamp happens only here.
        return allGoodsCount >= 0 ? allGoodsCount : 0;
    }

    /**
     * 获取姓名认证状态
     * 
     * @return 姓名认证状态
     */
    public String getAutonymAuthStatus() {
        return autonymAuthStatus;
    }

    /**
     * 获取店铺经营模式
     *
     * @return 店铺经营模式
     */
    public String getBusinessModel() {
        // Adds parentheses only around non-empty text: "retail" becomes "(retail)" and "" stays
        // "". businessModel must not be null because length() is called on it; the field starts as
        // "", but setBusinessModel and both positional constructors accept null.
        return businessModel.length() == 0 ? "" : "(" + businessModel + ")";
    }
    
    /**
    * 客户数量
    * @return  
    */
    public int getCustomerCount() {
        // Both branches yield customerCount, so the stored value comes back as is, negatives
        // included.
        return customerCount == 0 ? 0 : customerCount;
    }

    /**
     * 企业认证的状态
     *
     * @return
     */
    public int getEnterIdentStatus() {
        // Raw code where 1 means certified; isEnterpriseCertified turns it into a boolean.
        return enterIdentStatus;
    }

    /**
     * 是否实体店认证
     *
     * @return 是否实体店认证
     */
    public int getEntityStatus() {
        // Raw code where 1 means certified; isEntityCertified turns it into a boolean.
        return entityStatus;
    }

    /**
     * 群体的粉丝数
     * @return  粉丝数
     */
    public int getFollowedCount() {
        // followedCount is a separate field from storeFollow: both positional constructors set
        // followedCount, while storeFollow comes only from the full constructor or its setter.
        return followedCount;
    }

    /**
     * 浏览足迹的事件
     *
     * @return 浏览足迹的时间
     */
    public long getFootTime() {
        // Starts at 0 and changes only through the full constructor or setFootTime.
        return footTime;
    }

    /**
     * 浏览足迹的数目
     *
     * @return 浏览足迹的数目
     */
    public int getFootprintCount() {
        return footprintCount;
    }

    /**
     * 店铺等级的图片
     *
     * @return
     */
    public String getGradeImg() {
        return gradeImg;
    }

    /**
     * 店铺等级的数目
     *
     * @return
     */
    public int getGradeNum() {
        return gradeNum;
    }

    /**
     * 店铺等级的图片名称  ： 皇冠为 "crown", 钻石为 "blue",红旗为"red"，顶戴花翎为"cap"
     *
     * @return
     */

    public String getGradeType() {
        // Returns the raw type string; the TYPE_GRADE_* constants hold the names listed above, but
        // any string can be stored.
        return gradeType;
    }

    /**
     * 是否有新消息
     *
     * @return
     */
    public int getIsNewMessages() {
        return isNewMessages;
    }

    /**
     * 是否没有店铺的操作者
     *
     * @return
     */
    public int getIsNoStoreUser() {
        return isNoStoreUser;
    }

    /**
     * 获取雷达的权限
     *
     * @return 权限
     */
    public int getLeiDaPower() {
        // Stays 0 unless setLeiDaPower has been called, since no constructor sets it.
        return leiDaPower;
    }

    /**
     * 商品在售
     * @return 在售商品的数目
     */
    public int getOnSaleGoods() {
        return onSaleGoods;
    }

    /**
     * 上下架操作的次数
     *
     * @return
     */
    public int getPutCount() {
        return putCount;
    }

    /**
     * 退货订单
     * @return 退货订单
     */
    public int getReturnsOrders() {
        return returnsOrders;
    }

    /**
     * 店铺动态列表
     *
     * @return 店铺动态列表
     */
    public ArrayList<StoreDynamic> getStoreDynamicList() {
        // Returns the internal list itself, or null when neither the full constructor nor
        // setStoreDynamicList supplied one, so callers must check for null before iterating.
        return storeDynamicList;
    }

    /**
     * 获取店铺粉丝的数目
     *
     * @return
     */
    public int getStoreFollow() {
        return storeFollow;
    }

    /**
     * 获取店铺ID
     *
     * @return 店铺ID
     */

    public String getStoreId() {
        return storeId;
    }

    /**
     * 店铺收入
     * @return  店铺收入
     */
    public double getStoreIncome() {
        return storeIncome;
    }

    /**
     * 获取店铺Logo
     *
     * @return Logo URL
     */
    public String getStoreLogo() {
        return storeLogo;
    }

    /**
     * 获取店铺名
     *
     * @return 店铺名
     */
    public String getStoreName() {
        return storeName;
    }

    /**
     * 店铺电话
     * @return 店铺电话
     */
    public String getStorePhone() {
        return storePhone;
    }

    /**
     * 获取赔偿承诺数量
     *
     * @return
     */
    public int getStorePromise() {
        return storePromise;
    }

    /**
     * 店铺流量
     *
     * @return
     */
    public int getStorePv() {
        return storePv;
    }

    /**
     * 店铺状态值
     *
     * @return 店铺状态值
     */
    public int getStoreState() {
        // Stays -1 until the full constructor or setStoreState assigns it.
        return storeState;
    }

    /**
     * 店铺状态ID
     * @return 店铺状态ID
     */
    public int getStoreStatusId() {
        // Also starts at -1, and both positional constructors assign it.
        return storeStatusId;
    }

    /**
     * 店铺信息
     *
     * @return 店铺消息
     */
    public String getStoreStatusInfo() {
        return storeStatusInfo;
    }

    /**
     * 获取store tip
     *
     * @return 返回tip
     */
    public String getStoreTip() {
        return storeTip;
    }

    /**
     * 审核状态
     *
     * @return
     */
    public String getStoreTipsStatus() {
        // The raw review code as a string; isStoreStatusFail and isStoreStatusOK interpret "2" and
        // "3".
        return storeTipsStatus;
    }

    /**
     * 店铺有没有年数
     *
     * @return
     */
    public String getStoreYear() {
        return storeYear;
    }

    /**
     * 获取店铺相关信息
     *
     * @return
     */
    public String getStoreYearNew() {
        return storeYearNew;
    }

    /**
     * 珊粉的权限
     * @return 珊粉的权限
     */
    public int getSuoFenPower() {
        return suoFenPower;
    }
    
    /**
     * 获取今天关注的数目
     *
     * @return
     */
    public int getTodayFollow() {
        return todayFollow;
    }

    /**
     * 今天订单的数目
     * @return 今天订单的数目
     */
    public int getTodayOrders() {
        return todayOrders;
    }

    /**
     * 今天浏览
     * @return  今天浏览
     */
    public int getTodayViews() {
        // todayViews is separate from totayPv: todayViews is set by both positional constructors,
        // while totayPv comes only from the full constructor or its setter.
        return todayViews;
    }

    /**
     * 获取店铺今天流量
     *
     * @return
     */
    public int getTotayPv() {
        return totayPv;
    }
    
    /**
     * 店铺所属用户名
     * @return  店铺所属用户名
     */
    public String getUserName() {
        // Starts as "", but the positional constructors and the setter store whatever they are
        // given, null included.
        return userName;
    }

    /**
     * 移动店链接
     *
     * @return
     */
    public String getWapStoreUrl() {
        return wapStoreUrl;
    }

    /**
     * 获取卫衫的权限
     *
     * @return 权限
     */
    public int getWeiShangPower() {
        return weiShangPower;
    }
    

    /**
     * 是否企业认证
     *
     * @return true：企业认证
     */
    public boolean isEnterpriseCertified() {
        // Only the exact value 1 counts; 0, 2 or any other code gives false.
        return 1 == enterIdentStatus;
    }

    /**
     * 判断用户是否实体店认证过
     *
     * @return true：是
     */
    public boolean isEntityCertified() {
        // Applies the same rule as isEnterpriseCertified to entityStatus.
        return 1 == entityStatus;
    }

    /**
     * 店铺审核是否没过 （3：审核出错）
     *
     * @return true：店铺审核出错
     */
    public boolean isStoreStatusFail() {
        // Comparing against the literal makes a null status return false rather than throw.
        return "3".equals(storeTipsStatus);
    }

    /**
     * 店铺状态是否正常（不是待审核或审核未通过）
     *
     * @return true:正常
     */
    public boolean isStoreStatusOK() {
        // True for every value other than "2" and "3", including the default "" and null. "3"
        // makes this false and isStoreStatusFail true, while "2" makes both false.
        return !"2".equals(storeTipsStatus) && !"3".equals(storeTipsStatus);
    }
    
    /**
     * 设置代发货订单的 数目
     * @param  acceptedOrders 待发货订单数 
     */
    public void setAcceptedOrders(int acceptedOrders) {
        this.acceptedOrders = acceptedOrders;
    }

    /**
     * 设置宝贝总数
     * @param 宝贝总数
     */
    public void setAllGoodsCount(int allGoodsCount) {
        // Stores negatives as given; getAllGoodsCount hides them on read.
        this.allGoodsCount = allGoodsCount;
    }
    
    /**
     * 设置姓名认证状态
     * @param mAutonymAuthStatus 姓名认证状态
     */
    public void setAutonymAuthStatus(String mAutonymAuthStatus) {
        this.autonymAuthStatus = mAutonymAuthStatus;
    }
    
    /**
     * 设置 经营模式
     * @param 经营模式
     */
    public void setBusinessModel(String businessModel) {
        // Passing null here makes a later getBusinessModel call throw on its length() call.
        this.businessModel = businessModel;
    }

    /**
     * 客户数量
     * @param 客户数量
     */
    public void setCustomerCount(int customerCount) {
        this.customerCount = customerCount;
    }
    
    /**
     * 企业认证的状态
     * @param enterAuthStatus
     */
    public void setEnterIdentStatus(int enterAuthStatus) {
        // The parameter name differs from the field, but the value lands in enterIdentStatus,
        // which isEnterpriseCertified reads.
        this.enterIdentStatus = enterAuthStatus;
    }
    
    
    /** 
    * 设置是否已认证实体店
    *
    * @param entityStatus
    */
    public void setEntityStatus(int entityStatus) {
        this.entityStatus = entityStatus;
    }

    /**
     * 群体的粉丝数
     * @param   群体的粉丝数
     */
    public void setFollowedCount(int followedCount) {
        this.followedCount = followedCount;
    }
    
    
    /**
     * 设置浏览足迹的时间
     *
     * @param footTime 浏览足迹的时间
     */
    public void setFootTime(long footTime) {
        this.footTime = footTime;
    }
    
    /**
     * 设置浏览足迹数目
     * @param 浏览足迹数目
     */
    public void setFootprintCount(int footprintCount) {
        this.footprintCount = footprintCount;
    }


    /**
     * 设置店铺等级的图片名称
     *
     * @param uStoreLevelImg 图片名称
     */
    public void setGradeImg(String uStoreLevelImg) {
        this.gradeImg = uStoreLevelImg;
    }
    
    
    /**
     * 店铺等级的数量
     *
     * @param uStoreLevelNum 等级数量
     */
    public void setGradeNum(int uStoreLevelNum) {
        this.gradeNum = uStoreLevelNum;
    }

    /**
     * 设置店铺等级的类型
     *
     * @param uStoreLevelType 店铺等级的类型
     */
    public void setGradeType(String uStoreLevelType) {
        // Any string is stored; the TYPE_GRADE_* constants hold the names described on
        // getGradeType.
        this.gradeType = uStoreLevelType;
    }
    
    /**
     * 店铺是否有新消息
     * @param isNewMessages
     */
    public void setIsNewMessages(int isNewMessages) {
        this.isNewMessages = isNewMessages;
    }

    /**
     * 是否没有店铺的操作者
     * @param isNoStoreUser
     */
    public void setIsNoStoreUser(int isNoStoreUser) {
        // A value of 1 makes getTotalStoreState return 14 regardless of storeState.
        this.isNoStoreUser = isNoStoreUser;
    }

    /**
     * 设置雷达的权限
     *
     * @param leiDaPower 雷达的权限
     */
    public void setLeiDaPower(int leiDaPower) {
        // Together with the other two permission setters, this is the only way these fields leave
        // 0.
        this.leiDaPower = leiDaPower;
    }
    
    
    /**
     * 设置在售商品数目
     * @param 在售商品数目
     */
    public void setOnSaleGoods(int onSaleGoods) {
        this.onSaleGoods = onSaleGoods;
    }
    
    /**
     * 设置上下架操作的次数
     *
     * @param putCount 上下架操作的次数
     */
    public void setPutCount(int putCount) {
        this.putCount = putCount;
    }

    /**
     * 设置退货订单数目
     * @param 退货订单数目
     */
    public void setReturnsOrders(int returnsOrders) {
        this.returnsOrders = returnsOrders;
    }

    /**
     * 店铺动态列表
     *
     * @param  动态列表
     */
    public void setStoreDynamicList(ArrayList<StoreDynamic> storeDynamicList) {
        // Stores the reference without copying; null is accepted and is what getStoreDynamicList
        // then returns.
        this.storeDynamicList = storeDynamicList;
    }

    /**
     * 店铺关注
     *
     * @param storeFollow 店铺关注数目
     */
    public void setStoreFollow(int storeFollow) {
        this.storeFollow = storeFollow;
    }
    
    /**
     * 设置店铺ID
     *
     * @param storeId 店铺ID
     */

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * 店铺收入
     * @param  店铺收入
     */
    public void setStoreIncome(double storeIncome) {
        // Used for double arguments; the float overload below handles float, int and long
        // arguments.
        this.storeIncome = storeIncome;
    }

    /**
     * 店铺收入
     * @param  店铺收入
     */
    public void setStoreIncome(float storeIncome) {
        // Widens a float into the double field and carries float rounding: 0.1f is stored as
        // 0.10000000149011612. An int argument also resolves here, because float is more specific
        // than double.
        this.storeIncome = storeIncome;
    }

    /**
     * 设置店铺Logo的URL
     *
     * @param storeLogo 店铺Logo的URL
     */
    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    /**
     * 设置店铺名
     *
     * @param storeName 店铺名
     */
    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
    /**
     * 店铺电话
     * @param  店铺电话
     */
    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    /**
     * 设置赔偿承诺
     *
     * @param storePromise 赔偿承诺
     */
    public void setStorePromise(int storePromise) {
        this.storePromise = storePromise;
    }

    /**
     * 店铺总流量
     *
     * @param storePv 总流量
     */
    public void setStorePv(int storePv) {
        this.storePv = storePv;
    }

    /**
     * 店铺状态值
     *
     * @param storeState 店铺状态值
     */
    public void setStoreState(int storeState) {
        // This value passes through getTotalStoreState unchanged whenever the object exists and
        // isNoStoreUser is not 1.
        this.storeState = storeState;
    }
    
    
    /**
     * 店铺状态ID
     * @param 店铺状态ID
     */
    public void setStoreStatusId(int storeStatusId) {
        this.storeStatusId = storeStatusId;
    }
   
    /**
     * 店铺信息
     * @param storeStatusInfo 店铺信息
     */
    public void setStoreStatusInfo(String storeStatusInfo) {
        this.storeStatusInfo = storeStatusInfo;
    }

    /**
     * 设置店铺提示信息
     *
     * @param storeTip 提示信息
     */
    public void setStoreTip(String storeTip) {
        this.storeTip = storeTip;
    }
    
    /**
     * 设置店铺审核的状态
     *
     * @param storeTipsStatus 店铺审核的状态
     */
    public void setStoreTipsStatus(String storeTipsStatus) {
        // "2" and "3" are the values isStoreStatusOK and isStoreStatusFail react to; any other
        // string counts as normal.
        this.storeTipsStatus = storeTipsStatus;
    }

    /**
     * 店铺创建的时间
     *
     * @param uStoreCreateTime 店铺创建的时间
     */
    public void setStoreYear(String uStoreCreateTime) {
        // Writes storeYear only; storeYearNew is an independent field with its own setter, even
        // though both take the same parameter name.
        this.storeYear = uStoreCreateTime;
    }

    /**
     * 店铺创建的时间
     *
     * @param uStoreCreateTime 店铺创建的时间
     */
    public void setStoreYearNew(String uStoreCreateTime) {
        this.storeYearNew = uStoreCreateTime;
    }
    
    /**
     * 设置珊粉的权限
     *
     * @param  suoFenPower 珊粉的权限
     */
    public void setSuoFenPower(int suoFenPower) {
        this.suoFenPower = suoFenPower;
    }
    
    
    /**
     * 今天关注
     *
     * @param storeFollow 今天关注数目
     */
    public void setTodayFollow(int storeFollow) {
        // The parameter is named storeFollow but writes todayFollow and leaves storeFollow
        // untouched.
        this.todayFollow = storeFollow;
    }
    /**
     * 今天的的订单
     *
     * @param todayOrders 今天的订单
     */
    public void setTodayOrders(int todayOrders) {
        this.todayOrders = todayOrders;
    }
    
    /**
     * 今天浏览
     * @param 今天浏览
     */
    public void setTodayViews(int todayViews) {
        this.todayViews = todayViews;
    }
    
    
    /**
     * 店铺访问的数量
     *
     * @param totayPv 店铺访问量
     */
    public void setTotayPv(int totayPv) {
        // Daily counterpart of storePv; both are set only by the full constructor or their own
        // setters.
        this.totayPv = totayPv;
    }

    /**
     * 店铺所属用户名
     *
     * @param userName 店铺所属用户名
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }
    
    
    /**
     * 移动店链接
     * @param 移动店链接
     */
    public void setWapStoreUrl(String wapStoreUrl) {
        this.wapStoreUrl = wapStoreUrl;
    }
    
    
    /**
     * 设置卫衫的权限
     *
     * @param  weiShangPower 卫衫的权限
     */
    public void setWeiShangPower(int weiShangPower) {
        // Like the other permission setters, this is the only path that changes the value from its
        // initial 0.
        this.weiShangPower = weiShangPower;
    }
}
