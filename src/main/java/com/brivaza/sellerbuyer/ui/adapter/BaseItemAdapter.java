/*
 * Abstract base for ItemAdapter implementations, adding a public itemCount that starts at zero.
 */
package com.brivaza.sellerbuyer.ui.adapter;

/**
 * 适配器基本类
 *
 */
public abstract class BaseItemAdapter implements ItemAdapter {
    public int itemCount = 0;

}
