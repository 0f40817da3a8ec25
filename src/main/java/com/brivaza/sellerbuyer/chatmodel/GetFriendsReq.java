/*
 * Friends-list request carrying the user id, with device fixed to 3 by the only constructor.
 */
package com.brivaza.sellerbuyer.chatmodel;

public class GetFriendsReq
{

    private int device;

    private String uid;

    public GetFriendsReq(String uid)
    {
        this.uid = uid;
        device = 3;
    }

    public int getDevice()
    {
        return device;
    }

    public String getUid()
    {
        return uid;
    }

}
