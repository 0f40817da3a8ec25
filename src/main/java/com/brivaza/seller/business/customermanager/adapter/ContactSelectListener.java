/*
 * Callback that receives a contact together with an integer action code when that contact changes.
 */
package com.brivaza.seller.business.customermanager.adapter;

import com.brivaza.seller.model.customermanager.Contact;

/**
 * 联系人Adapter中的回调
 *
 */
public interface ContactSelectListener {
    void onContactChanged(Contact contact, int actionCode);
}
