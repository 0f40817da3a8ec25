/*
 * Request body for adding scanned users as customers; the setter replaces the whole id list with
 * the caller's.
 */
package com.brivaza.seller.model.radarscan;

import java.util.ArrayList;

/**
 * 加为客户的请求参数：所选客户的用户 id
 */
public class AddCustomer {

    private ArrayList<String> customIds = new ArrayList<String>();

    public void setCustomIds(ArrayList<String> customIds) {
        this.customIds = customIds;
    }
}
