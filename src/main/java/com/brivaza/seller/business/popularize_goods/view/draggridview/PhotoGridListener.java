/*
 * Receives the photo grid's taps: delete and item taps by position, add taps by slot index.
 */
package com.brivaza.seller.business.popularize_goods.view.draggridview;

public interface PhotoGridListener {
    
    public void onDeleteTapped(int position);
    
    public void onAddTapped(int index);
    
    public void onItemTapped(int position);

}
