/*
 * List adapter for traffic-source rows. Each row shows a coloured dot, the source title, the count
 * formatted by BaseStatisticActivity.formatRadto, and the percentage change from the previous
 * count computed by growthRate and shown by showRadto. Row views are reused through a
 * StatisticSourceViewHolder kept as the view's tag.
 */
package com.brivaza.seller.business.newstatistics.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.business.newstatistics.activity.BaseStatisticActivity;
import com.brivaza.seller.business.newstatistics.view.StatisticCircle;
import com.brivaza.seller.model.statistics.newStatistics.PieChartChildModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版流量统计流量来源适配器
 */
public class StatisticSourceAdapter extends BaseAdapter {

    private List<PieChartChildModel> items = new ArrayList<>();
    private Context context;

    public StatisticSourceAdapter(List<PieChartChildModel> items, Context context) {
        // The list is stored as passed; unlike setItems, the constructor does not replace null, so
        // a null here fails in getCount.
        this.items = items;
        this.context = context;
    }

    public void setItems(List<PieChartChildModel> data) {
        // A null becomes an empty list, so getCount and getView never see null after this call.
        if (data == null) {
            items = new ArrayList<>();
        } else {
            items = data;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they do not follow an item when setItems reorders or
        // replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.e("statistic", "getView: position=" + position);
        // Example: count 30 and old count 24 give a rate of 0.25, shown as an up arrow with 25%.
        // An old count of 0 with count 30 gives 100%.
        final PieChartChildModel model = items.get(position);

        StatisticSourceViewHolder viewHolder;
        // Inflated without a parent; the holder caches the child views, so recycled rows skip the
        // findViewById lookups.
        if (convertView == null) {
            viewHolder = new StatisticSourceViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_source_statistic, null);
            viewHolder.circle = (StatisticCircle) convertView.findViewById(R.id.iv_color_icon);
            viewHolder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_arrow);
            viewHolder.countText = (TextView) convertView.findViewById(R.id.tv_count);
            viewHolder.ratioText = (TextView) convertView.findViewById(R.id.tv_ratio);
            viewHolder.sourceText = (TextView) convertView.findViewById(R.id.tv_source);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StatisticSourceViewHolder) convertView.getTag();
        }

        // 设置标志颜色
        viewHolder.circle.setPaintColor(model.getColor());
        // 设置标题
        viewHolder.sourceText.setText(model.getTitle());
        // 设置数量
        viewHolder.countText.setText(BaseStatisticActivity.formatRadto(model.getCount()));
        //设置同比
        BaseStatisticActivity.showRadto(context, viewHolder.arrowIcon, viewHolder.ratioText, BaseStatisticActivity.growthRate(model.getCount(), (float) model.getOldCount()), true);
        return convertView;
    }
}
