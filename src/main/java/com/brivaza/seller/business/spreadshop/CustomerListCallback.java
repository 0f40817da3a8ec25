/*
 * Handles the result of loading one page of customers for a single tab of SpreadCustomerFragment.
 * On a refresh it first clears the selection, then either shows the error state or merges the
 * returned customers into that tab's adapter. It then updates the list view's no-more and refresh
 * flags. A page with fewer than 20 entries is taken as the last one.
 */
package com.brivaza.seller.business.spreadshop;

import com.brivaza.seller.R;
import com.brivaza.seller.model.statistics.FissionCustomer;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

/**
 * 加载裂变顾客数据后的回调
 */
class CustomerListCallback implements ResponseCallback<ArrayList<FissionCustomer>>
{
    final SpreadCustomerFragment page;
    /**
     * Picks the tab's adapter through page.getAdapter; it may come back null, so every adapter
     * call below is guarded.
     */
    final String tabKey;
    /**
     * True when reloading from the first page: selection is reset and the adapter is emptied
     * before new rows are added.
     */
    final boolean refresh;
    /**
     * Forwarded unchanged to every showAdapter call.
     */
    final boolean showLoading;

    CustomerListCallback(SpreadCustomerFragment page, String tabKey, boolean refresh, boolean showLoading)
    {
        this.page = page;
        this.tabKey = tabKey;
        this.refresh = refresh;
        this.showLoading = showLoading;
    }

    @Override
    public void onResult(ApiResult<ArrayList<FissionCustomer>> result)
    {
        SpreadCustomerAdapter adapter = page.getAdapter(tabKey);

        // The reset runs before the result is checked, so even a failed refresh leaves nothing
        // selected and the add button at a count of 0.
        if (refresh)
        {
            page.selectAllText.setSelected(false);
            page.updateAddButton(0);
            if (adapter != null)
            {
                adapter.setAllChecked(false);
            }
        }

        if (result.hasError())
        {
            if (result.isApiError())
            {
                page.showToastResource(R.string.general_operation_fail);
            }

            // On error the adapter is shown with false and resumeLoading lets the list try again;
            // finishRefresh is not called on this path.
            page.showAdapter(adapter, false, showLoading);
            page.listView.resumeLoading();
        }
        else
        {
            ArrayList<FissionCustomer> customers = result.getData();
            if (customers != null && customers.size() >= 1)
            {
                if (adapter != null)
                {
                    if (refresh)
                    {
                        adapter.clear();
                    }
                    adapter.addCustomers(customers);
                }

                // 没有更多数据
                boolean noMore = customers.size() < 20;
                // A full page keeps loading open; for example, 20 rows leave noMore false, while
                // 19 rows set it true.
                page.showAdapter(adapter, true, showLoading);
                page.listView.setNoMore(noMore);
            }
            else // 没有数据
            {
                // An empty result on refresh empties the adapter and shows it with true. On
                // load-more it is shown with false and the list is marked as having no more.
                if (refresh)
                {
                    if (adapter != null)
                    {
                        adapter.clear();
                    }
                }
                else if (adapter != null && adapter.getPageCount(20) == 1)
                {
                    // 加载更多，没有数据
                }
                page.showAdapter(adapter, refresh, showLoading);
                page.listView.setNoMore(true);
            }
            // Reached by both success branches, whether or not rows arrived.
            page.listView.finishRefresh();
        }
    }
}
