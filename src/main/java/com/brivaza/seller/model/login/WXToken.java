/*
 * Plain holder for a login result: user identity (uid, userName, nickName, realName, mobile,
 * portrait), a token key with its expiry, the values hasBindingMobile and isFirst, and a nested
 * Store with the shop's details. It has no logic. Each getter returns its field exactly as set.
 * Every field starts as null, or 0 for isFirst, until a setter or some field-level binder fills
 * it. Store is attached through setStore and read back through getStore, so a Store has to be
 * built and filled before it is attached.
 */
package com.brivaza.seller.model.login;

public class WXToken {

    private String hasBindingMobile;

    /**
     * The only numeric field, so it reads as 0 rather than null when never set. Every other value
     * here, tokenExpired included, is kept as a string with no parsing or checking.
     */
    private int isFirst;

    private String mobile;

    private String nickName;

    private String portrait;

    private String realName;

    private Store store;

    /**
     * Kept as the raw string given. Nothing in this class compares it with the current time.
     */
    private String tokenExpired;

    private String tokenKey;

    private String uid;

    private String userName;

    public String getHasBindingMobile() {
        return hasBindingMobile;
    }

    public int getIsFirst() {
        return isFirst;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getRealName() {
        return realName;
    }

    public Store getStore() {
        return store;
    }

    public String getTokenExpired() {
        return tokenExpired;
    }

    public String getTokenKey() {
        return tokenKey;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setHasBindingMobile(final String hasBindingMobile) {
        this.hasBindingMobile = hasBindingMobile;
    }

    public void setIsFirst(final int isFirst) {
        this.isFirst = isFirst;
    }

    public void setMobile(final String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(final String nickName) {
        this.nickName = nickName;
    }

    public void setPortrait(final String portrait) {
        this.portrait = portrait;
    }

    public void setRealName(final String realName) {
        this.realName = realName;
    }

    public void setStore(final Store store) {
        this.store = store;
    }

    public void setTokenExpired(final String tokenExpired) {
        this.tokenExpired = tokenExpired;
    }

    public void setTokenKey(final String tokenKey) {
        this.tokenKey = tokenKey;
    }

    public void setUid(final String uid) {
        this.uid = uid;
    }

    public void setUserName(final String userName) {
        this.userName = userName;
    }

    /**
     * Non-static and package-private. Each Store instance is tied to an enclosing WXToken, so
     * creating one needs an outer instance (outer.new Store()). Code outside this package can
     * receive one from getStore but cannot name the type.
     */
    class Store {

        /**
         * Like every Store field, this is an unparsed string, and its getter returns exactly what
         * the setter stored, null included.
         */
        private String hasAppStore;

        private String openStatus;

        private String storeLogo;

        private String storeName;

        private String storeRank;

        private String storeStatus;

        private String storeVersion;

        public String getHasAppStore() {
            return hasAppStore;
        }

        public String getOpenStatus() {
            return openStatus;
        }

        public String getStoreLogo() {
            return storeLogo;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStoreRank() {
            return storeRank;
        }

        public String getStoreStatus() {
            return storeStatus;
        }

        public String getStoreVersion() {
            return storeVersion;
        }

        public void setHasAppStore(final String hasAppStore) {
            this.hasAppStore = hasAppStore;
        }

        public void setOpenStatus(final String openStatus) {
            this.openStatus = openStatus;
        }

        public void setStoreLogo(final String storeLogo) {
            this.storeLogo = storeLogo;
        }

        public void setStoreName(final String storeName) {
            this.storeName = storeName;
        }

        public void setStoreRank(final String storeRank) {
            this.storeRank = storeRank;
        }

        public void setStoreStatus(final String storeStatus) {
            this.storeStatus = storeStatus;
        }

        public void setStoreVersion(final String storeVersion) {
            this.storeVersion = storeVersion;
        }
    }
}
