/*
 * Runnable that, when executed, moves the fragment list view's selection to whatever position the
 * adapter reports at that moment, so it can be posted after data changes.
 */
package com.brivaza.seller.business.spreadshop;

class ScrollToSelectionRunnableCopy implements  Runnable
{
    final SpreadCustomerFragment page;
    final SpreadCustomerAdapter adapter;

    ScrollToSelectionRunnableCopy(SpreadCustomerFragment page, SpreadCustomerAdapter adapter)
    {
        this.page = page;
        this.adapter = adapter;
    }

    @Override
    public void run()
    {
        page.listView.setSelection(adapter.getPosition());
    }
}
