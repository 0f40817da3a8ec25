package com.brivaza.seller.business.shopmanager.adapter;

/**
 * Has no fields or methods.
 */
class EmptyPlaceholder {
}
