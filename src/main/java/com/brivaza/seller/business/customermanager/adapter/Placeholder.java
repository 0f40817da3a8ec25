/*
 * An empty package-private class with no members or behaviour.
 */
package com.brivaza.seller.business.customermanager.adapter;

class Placeholder {
}
