/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.brivaza.seller.business.popularize_goods.share;

class UnusedPlaceholder {
}
