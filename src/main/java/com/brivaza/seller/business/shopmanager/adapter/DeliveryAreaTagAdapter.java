/*
 * Lists delivery regions, each as a title above a multi-select tag layout of provinces. For each
 * bound row it builds a ProvinceTagAdapter to draw the tags, a TagBeforeSelectTrigger that can
 * refuse a change on a locked province, and a ProvinceTagSelectionListener that writes the new
 * state onto the Province and calls updateSummary. Selection state lives on the Province objects,
 * so getSelectedProvinces and updateSummary both recount by walking every region.
 */
package com.brivaza.seller.business.shopmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.common.view.TagFlowLayout;
import com.brivaza.seller.model.template.Province;
import com.brivaza.seller.model.template.Region;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送区域适配器
 */
public class DeliveryAreaTagAdapter extends BaseAdapter implements View.OnClickListener {


    Context context;
    ArrayList<Province> selectedProvinces;//所有选中的省份
    ArrayList<ArrayList<Province>> lockedGroups;//已经有对应运费模板的省份

    /**
     * Shared by reference; the tag listeners set flags directly on these Province objects.
     */
    private ArrayList<Region> regions;
    private TextView summaryText;

    public DeliveryAreaTagAdapter(Context context, ArrayList<Region> regions,
                                  ArrayList<Province> selectedProvinces,
                                  ArrayList<ArrayList<Province>> lockedGroups,
                                  TextView summaryText) {
        this.context = context;
        this.regions = regions;
        this.summaryText = summaryText;
        this.selectedProvinces = selectedProvinces;
        this.lockedGroups = lockedGroups;
    }


    /**
     * 获取选中的省份
     */
    public ArrayList<Province> getSelectedProvinces() {
        // No duplicate check is made here, so a province object present in two region lists
        // appears once per list.
        ArrayList<Province> list = new ArrayList<>();
        for (int i = 0; i < regions.size(); i++) {
            ArrayList<Province> provinces = regions.get(i).getProvinces();
            for (int j = 0; j < provinces.size(); j++) {
                Province province = provinces.get(j);
                if (province.isSelected()) {
                    list.add(province);
                }
            }
        }
        return list;
    }

    /**
     * 更新已选省份的数量
     */
    public void updateSummary() {

        // Counts flagged provinces across all regions; with none flagged the summary shows zero.
        // Only the summary text changes; the list is not redrawn.
        int count = 0;
        for (int i = 0; i < regions.size(); i++) {
            List<Province> provinces = regions.get(i).getProvinces();
            for (int j = 0; j < provinces.size(); j++) {
                if (provinces.get(j).isSelected()) {
                    count++;
                }
            }
        }

        summaryText.setText("已选" + count + "个省份");

    }

    @Override
    public int getCount() {
        return regions == null ? 0 : regions.size();
    }

    @Override
    public Object getItem(int position) {
        return regions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagAreaHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_group_delivery_area, null);
            holder = new TagAreaHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.delivery_area_textview);
            holder.tagLayout = (TagFlowLayout) convertView.findViewById(R.id.delivery_area_view);
            // Multi-select and extendable are set once at inflation since they stay with the view;
            // the adapter and listeners are replaced on every bind below.
            holder.tagLayout.setMultiSelect(true);
            holder.tagLayout.setExtendable(true);
            convertView.setTag(holder);
        } else {
            holder = (TagAreaHolder) convertView.getTag();
        }

        Region region = regions.get(position);
        holder.titleText.setText(region.getName());
        ArrayList<Province> provinces = region.getProvinces();
        ProvinceTagAdapter adapter = new ProvinceTagAdapter(this, provinces);
        holder.tagLayout.setTagAdapter(adapter);

        // Both listeners hold the same province list as the tag adapter, so a tag position maps
        // straight to its Province.
        holder.tagLayout.setOnTagSelectionChangedListener(new ProvinceTagSelectionListener(this, provinces));
        holder.tagLayout.setBeforeTagSelectionChangeTrigger(new TagBeforeSelectTrigger(this, provinces));



        return convertView;

    }

    @Override
    public void onClick(View v) {


    }

}
