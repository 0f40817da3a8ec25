/*
 * Declares an empty package-private class with no members.
 */
package com.brivaza.seller.business.dealmanager.adapter;

class PlaceholderHolder {
}
