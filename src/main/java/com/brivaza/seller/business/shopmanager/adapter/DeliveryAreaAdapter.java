/*
 * Lists delivery regions, each as a title plus a grid of province check boxes drawn by a fresh
 * ProvinceGridAdapter for every bound row. Selection lives on the Province objects themselves: the
 * check-box listener sets each Province's flag and then calls refreshSaveCount, which rewrites the
 * save button's label and redraws the list. The selectedProvinces and lockedGroups lists are read
 * by the grid adapter to decide which provinces are disabled. getSelectedProvinces walks every
 * region to gather the provinces currently flagged.
 */
package com.brivaza.seller.business.shopmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.model.template.Province;
import com.brivaza.seller.model.template.Region;
import com.brivaza.sellerbuyer.ui.activity.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送区域适配器
 */
public class DeliveryAreaAdapter extends BaseAdapter implements
        View.OnClickListener {

    /**
     * Shared by reference with the caller, so flags set on these Province objects are visible
     * outside the adapter.
     */
    ArrayList<Region> regions;
    Context context;
    ArrayList<Province> selectedProvinces;//所有选中的省份
    ArrayList<ArrayList<Province>> lockedGroups;//已经有对应运费模板的省份

    private TextView saveButton;

    public DeliveryAreaAdapter(Context context, ArrayList<Region> regions,
                               ArrayList<Province> selectedProvinces,
                               ArrayList<ArrayList<Province>> lockedGroups,
                               TextView saveButton) {
        this.context = context;
        this.regions = regions;
        this.saveButton = saveButton;
        this.selectedProvinces = selectedProvinces;
        this.lockedGroups = lockedGroups;
    }

    /**
     * Walks every region in order and gathers flagged provinces, skipping any already in the
     * result by Province.equals; a new list is built on each call.
     */
    public ArrayList<Province> getSelectedProvinces() {
        ArrayList<Province> list = new ArrayList<Province>();
        for (int i = 0; i < regions.size(); i++) {
            ArrayList<Province> provinces = regions.get(i).getProvinces();
            for (int j = 0; j < provinces.size(); j++) {
                Province province = provinces.get(j);
                if (province.isSelected() && !list.contains(province)) {
                    list.add(province);
                }
            }
        }
        return list;
    }

    /**
     * 更新保存按钮的数量
     */
    public void refreshSaveCount() {
        int count = 0;
        for (int i = 0; i < regions.size(); i++) {
            List<Province> provinces = regions.get(i).getProvinces();
            for (int j = 0; j < provinces.size(); j++) {
                if (provinces.get(j).isSelected()) {
                    count++;
                }
            }
        }
        // The label carries the size of getSelectedProvinces, e.g. three flagged provinces across
        // two regions give a count of 3 in parentheses.
        saveButton.setText("保存" + "(" + getSelectedProvinces().size() + ")");
        // Redrawing rebinds each row with a new grid adapter, so the check boxes follow the model
        // again.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null region list yields zero rows.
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
        DeliveryAreaHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_group_delivery_area, null);
            holder = new DeliveryAreaHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.delivery_area_textview);
            holder.gridView = (MyGridView) convertView.findViewById(R.id.delivery_area_gridview);
            convertView.setTag(holder);
        } else {
            holder = (DeliveryAreaHolder) convertView.getTag();
        }

        Region region = regions.get(position);
        holder.titleText.setText(region.getRegionName());
        ArrayList<Province> provinces = region.getProvinces();
        // A new grid adapter is made on every bind because a recycled row may now show a different
        // region's provinces.
        ProvinceGridAdapter adapter = new ProvinceGridAdapter(this, provinces);
        holder.gridView.setAdapter(adapter);

        return convertView;

    }

    @Override
    public void onClick(View v) {


    }

}
