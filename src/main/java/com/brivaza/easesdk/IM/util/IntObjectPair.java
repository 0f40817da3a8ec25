/*
 * Holds a mutable int code together with an arbitrary payload object, both public.
 */
package com.brivaza.easesdk.IM.util;

/**
 * int object pair
 * <p/>
 */
public class IntObjectPair {

    public int code;
    public Object payload;

    public IntObjectPair(int code, Object payload) {
        this.code = code;
        this.payload = payload;
    }
}
