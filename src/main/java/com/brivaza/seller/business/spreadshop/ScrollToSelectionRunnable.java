/*
 * Deferred scroll: when run, it sets the fragment's list view selection to adapter.getPosition(),
 * read at run time rather than at construction.
 */
package com.brivaza.seller.business.spreadshop;

class ScrollToSelectionRunnable implements  Runnable
{
    final SpreadCustomerFragment page;
    final SpreadCustomerAdapter adapter;

    ScrollToSelectionRunnable(SpreadCustomerFragment page, SpreadCustomerAdapter adapter)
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
