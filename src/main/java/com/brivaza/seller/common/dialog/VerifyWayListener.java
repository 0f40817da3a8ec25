/*
 * Receives an option's displayed label with its fixed code, or a cancel.
 */
package com.brivaza.seller.common.dialog;

/**
 * 选择验货方式监听
 */
public interface VerifyWayListener {
    void onSelect(String way, int id);

    void onCancel();
}
