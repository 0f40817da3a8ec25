/*
 * Gson-mapped holder for the access_token and life_time JSON fields, read-only, with empty strings
 * kept when a field is absent.
 */
package com.brivaza.seller.model.token;

import com.google.gson.annotations.SerializedName;

public class AccessToken {
    @SerializedName("access_token")
    private String accessToken = "";
    
    @SerializedName("life_time")
    private String lifeTime = "";

    public String getAccesstoken() {
        return accessToken;
    }

    public String getLifeTime() {
        return lifeTime;
    }
}
