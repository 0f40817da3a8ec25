/*
 * Declares an empty package-private class with no members.
 */
package com.brivaza.seller.business.shopmanager.activity;

class Placeholder {
}
