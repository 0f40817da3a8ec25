/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.brivaza.sellerbuyer.util;

class EmptyMarker
{
}
