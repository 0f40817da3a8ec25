/*
 * Serializable model of the API response envelope: a status, an info text and a nested retval
 * holding data and signature strings. When retval is absent, the data and signature getters return
 * the empty string. setData changes only an existing retval, so it does nothing when there is
 * none.
 */
package com.brivaza.sellerbuyer.net;

import com.brivaza.framework.app.NonProguard;

import java.io.Serializable;

public class ApiReponseModel implements NonProguard, Serializable {
    private static final long serialVersionUID = 1L;
    private int status = 0;
    private String info = "";
    private Retval retval;

    public static class Retval implements NonProguard, Serializable {
        private static final long serialVersionUID = 1L;
        String data = "";
        String signature = "";
    }

    public String getData() {
        return retval == null ? "" : retval.data;
    }

    public String getInfo() {
        return info;
    }

    public String getSignature() {
        return retval == null ? "" : retval.signature;
    }

    public int getStatus() {
        return status;
    }

    public void setData(String data) {
        if (retval != null) {
            retval.data = data;
        }
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
