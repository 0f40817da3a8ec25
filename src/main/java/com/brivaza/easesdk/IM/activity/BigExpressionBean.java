package com.brivaza.easesdk.IM.activity;

/**
 * A big expression (sticker) picked in the chat input panel.
 */
public class BigExpressionBean {
}
