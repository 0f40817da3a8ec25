/*
 * Caches one source row's child views. StatisticSourceAdapter.getView fills it on first inflation
 * and stores it as the row's tag for reuse.
 */
package com.brivaza.seller.business.newstatistics.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.business.newstatistics.view.StatisticCircle;

/**
 * 流量来源适配器的ViewHolder
 */

 class StatisticSourceViewHolder {
    StatisticCircle circle;
    ImageView arrowIcon;
    TextView sourceText, countText, ratioText;

    final StatisticSourceAdapter adapter;

    StatisticSourceViewHolder(StatisticSourceAdapter statisticSourceAdapter) {
        adapter = statisticSourceAdapter;
    }
}
