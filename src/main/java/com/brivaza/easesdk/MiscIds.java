/*
 * Holds three int identifiers as static final fields.
 */
package com.brivaza.easesdk;

public final class MiscIds {
    public static final int beep = 2131034113;
    /**
     * Because it is assigned in the static block, callers read it at run time rather than inlining
     * a copy.
     */
    public static final int em_outgoing;
    public static final int region = 2131034116;

    static {
        em_outgoing = 2131034114;
    }
}
