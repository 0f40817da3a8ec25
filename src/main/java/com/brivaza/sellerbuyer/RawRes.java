/*
 * Declares no constants, so any reference to a member of RawRes fails to compile.
 */
package com.brivaza.sellerbuyer;

public final class RawRes {

}
