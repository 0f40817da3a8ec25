/*
 * Carries a single integer push status that can only be read.
 */
package com.brivaza.seller.model.setting;

public class PushStatus {

    private int status;
    public int getStatus() {
        return status;
    }

}
