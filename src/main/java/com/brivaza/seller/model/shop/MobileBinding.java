/*
 * Pairs a mobile number with a state string in which "1" means bound.
 */
package com.brivaza.seller.model.shop;

/**
 * 手机绑定
 */
public class MobileBinding {

    private String mobile = "";
    private String state = "";

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public String getState() {
        return state;
    }

    public boolean isBind() {
        // The constant comes first, so a null state gives false. setBind writes "1" or "0", while
        // setState can store any other value, which also reads as unbound.
        return "1".equals(state);
    }

    public void setBind(boolean isBind) {
        state = isBind ? "1" : "0";
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setState(String state) {
        this.state = state;
    }

}
