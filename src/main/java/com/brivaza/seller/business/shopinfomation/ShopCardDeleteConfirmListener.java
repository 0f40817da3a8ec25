/*
 * Confirmation handler for deleting a bank card in ShopCardEditActivity. On the positive button it
 * removes the card at selectedBankIndex from cardInfo's bank list and redraws the list. Other
 * buttons do nothing.
 */
package com.brivaza.seller.business.shopinfomation;

import android.content.DialogInterface;

import com.brivaza.seller.model.shop.BankCardInfo;

class ShopCardDeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
    
    final ShopCardEditActivity activity;
    
    ShopCardDeleteConfirmListener(ShopCardEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            BankCardInfo removedCard = activity.cardInfo.getBankInfo().remove(
                    activity.selectedBankIndex);
            // Only cards with a positive id are queued in removedBankCards. A card with id 0 or
            // less is just dropped from the list.
            if(removedCard.getId() > 0){
                activity.removedBankCards.add(removedCard);
            }
            activity.refreshBankList();
        }
    }

}
