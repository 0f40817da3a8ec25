/*
 * Holds an email and a mobile number, each with a flag string. emailStatus and mobileStatus test
 * for exactly "1". Because the constant comes first, a null flag gives false instead of throwing.
 */
package com.brivaza.seller.model.shop;

public class BindingStatus {

    private String email;
    private String isEmail;
    private String isMobile;
    private String mobile;

    public boolean emailStatus() {
        return "1".equals(isEmail);
    }

    public String getEmail() {
        return email;
    }

    public String getIsEmail() {
        return isEmail;
    }

    public String getIsMobile() {
        return isMobile;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean mobileStatus() {
        return "1".equals(isMobile);
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIsEmail(String isEmail) {
        this.isEmail = isEmail;
    }

    public void setIsMobile(String isMobile) {
        this.isMobile = isMobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

}
