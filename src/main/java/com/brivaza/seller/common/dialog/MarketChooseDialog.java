/*
 * Dialog listing markets from a ChooseGoodMarket list, with a text view shown in place of the list
 * when that list is empty. Tapping a row reports that market and dismisses. Tapping the text view
 * goes through MarketOtherClickListener, which reports a synthesized other-market entry. The list
 * can be supplied in the constructor or replaced later through setMarkets.
 */
package com.brivaza.seller.common.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.business.shopmanager.adapter.ChooseMarketAdapter;
import com.brivaza.seller.model.shop.new_certificate.ChooseGoodMarket;

import java.util.ArrayList;

public class MarketChooseDialog extends BaseDialog implements AdapterView.OnItemClickListener {
    MarketChooseListener listener;

    private ListView listView;

    private TextView emptyView; // 其他有货市场

    /**
     * May be null, in which case no adapter is bound and both views keep their layout visibility.
     */
    private ArrayList<ChooseGoodMarket> markets;

    public MarketChooseDialog(Context context, ArrayList<ChooseGoodMarket> markets) {
        super(context);

        this.markets = markets;
    }

    // 更新View状态
    private void updateEmptyState(ArrayList<ChooseGoodMarket> list) {
        if (list.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.choosemarket_listview, null);
        listView = (ListView) view.findViewById(R.id.lv_choose_market);
        emptyView = (TextView) view.findViewById(R.id.tv_hasMarkert);

        bindAdapter(listView);

        listView.setOnItemClickListener(this);
        emptyView.setOnClickListener(new MarketOtherClickListener(this));
        return view;
    }

    public void bindAdapter(ListView view) {
        if (markets != null) {
            ChooseMarketAdapter adapter = new ChooseMarketAdapter(markets, getContext());
            view.setAdapter(adapter);
            updateEmptyState(markets);
        }
    }


    public void setListener(MarketChooseListener listener) {
        this.listener = listener;
    }

    public void setMarkets(ArrayList<ChooseGoodMarket> markets) {
        this.markets = markets;

        // Before the content view exists, the list is only stored, and createContentView binds it
        // later through bindAdapter.
        if (this.markets != null && listView != null) {
            ChooseMarketAdapter adapter = new ChooseMarketAdapter(this.markets, getContext());
            listView.setAdapter(adapter);
            updateEmptyState(this.markets);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            // The row position indexes the markets list, which is the same list the current
            // adapter was built from.
            listener.onMarketChosen(markets.get(position));
        }

        // Dismisses after every row tap, with or without a listener.
        this.dismiss();
    }

}
