/*
 * Empty final class that declares no fields or methods.
 */
package com.brivaza.seller;

public final class SellerUtils {

}
