/*
 * Empty package-private class with no members.
 */
package com.brivaza.seller.business.goodsmanager2;

class GoodsPlaceholder {
}
