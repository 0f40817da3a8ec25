/*
 * Declares an empty package-private class with no members.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

class EmptyPlaceholder {}
