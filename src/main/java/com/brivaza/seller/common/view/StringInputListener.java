/*
 * Callback interface that receives one string of entered text.
 */
package com.brivaza.seller.common.view;

public interface StringInputListener {

    void onInput(String text);
}
