/*
 * Adapter that lists a special-delivery screen's region templates, one row per entry in the
 * delivery's regionTemplates. Each row shows the base and over fees, the area names with their
 * provinces, and an edit button. Tapping the button opens the scheme editor for that row's
 * template and passes the string from joinRegions. The editor is started for a result under the
 * edit request code. The list belongs to the delivery screen, so notifyDataSetChanged must follow
 * any change to it.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.model.template.Province;
import com.brivaza.seller.model.template.Region2;
import com.brivaza.seller.model.template.RegionTemplate;

import java.util.List;

/**
 * 适配器
 */
class RegionTemplateAdapter extends BaseAdapter implements View.OnClickListener {
    final ShopSpecialDelivery delivery;
    /**
     * Used to inflate both the row layout and each area line inside it.
     */
    private Context           context; // 上下文对象

    public RegionTemplateAdapter(final ShopSpecialDelivery delivery, Context context) {
        super();
        this.delivery = delivery;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count follows the shared list directly, so it must not be null.
        return this.delivery.regionTemplates.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are reached by position through regionTemplates, not through getItem or getItemId.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RegionTemplateViewHolder viewholder = null;
        // 获取数据源里的数据对象实体类
        RegionTemplate regionTemplate = this.delivery.regionTemplates.get(position);
        // Row views are recycled: a new view is inflated and its children looked up once, then
        // cached in a holder kept in the view's tag.
        if (convertView == null){
            convertView = View.inflate(this.context, R.layout.activity_special__delivery_scheme, null);
            // 在布局文件中找到组件对象放入缓存
            viewholder = new RegionTemplateViewHolder(this.delivery);
            viewholder.firstWeightView = (TextView) convertView.findViewById(R.id.special_delievery_firstweight);
            viewholder.secondWeightView = (TextView) convertView.findViewById(R.id.special_delievery_secondweight);
            viewholder.editButton = (ImageView) convertView.findViewById(R.id.special_delievery_edittext);
            viewholder.schemeLayout = (LinearLayout) convertView.findViewById(R.id.activity_special_delivery_scheme_layout);
            // 设置给convertView的tag里面
            convertView.setTag(viewholder);
        }else{

            viewholder = (RegionTemplateViewHolder) convertView.getTag();
        }
        // 将组件对象设置回去
        convertView.setTag(viewholder);
        // 给组件设值
        viewholder.firstWeightView.setText(String.format("%1$.2f", regionTemplate.getBaseFee()));
        // Both fees are shown with two decimals; for example, a base fee of 12.5 appears as 12.50.
        viewholder.secondWeightView.setText(String.format("%1$.2f", regionTemplate.getOverFee()));
        // Each bound row overwrites the delivery screen's region2List with this template's areas,
        // so after a layout pass it holds the areas of the last row bound.
        this.delivery.region2List = regionTemplate.getAreaInfo();
        // 给编辑点击事件
        viewholder.editButton.setOnClickListener(this);
        // 给控件设置标记，拿到当前条目的位置
        viewholder.editButton.setTag(position);

        /********************************************** 地区配置开始 ************************************************/
        // 先清除原有的View数据
        viewholder.schemeLayout.removeAllViews();
        // The area lines are rebuilt on every bind, because a recycled row still holds the area
        // views of the template it showed before.
        for (Region2 region2 : this.delivery.region2List){
            View schemeMessage = View.inflate(this.context, R.layout.activity_special__delivery_scheme_message, null);
            TextView shemeAreaMessage = (TextView) schemeMessage.findViewById(R.id.activity_special_delivery_scheme_area_message);
            TextView shemeProvinceMessage = (TextView) schemeMessage.findViewById(R.id.activity_special_delivery_scheme_province_message);
            shemeAreaMessage.setText(region2.getRegionName());
            List<Province> provinces = region2.getProvinceLists();
            for (Province province : provinces){
                // Province names are joined with three tabs and the first is added without a
                // separator, so two provinces A and B read as A, three tabs, B.
                if (shemeProvinceMessage.getText().equals("")){
                    shemeProvinceMessage.setText(shemeProvinceMessage.getText() + province.getName());
                }else{
                    shemeProvinceMessage.setText(shemeProvinceMessage.getText() + "\t\t\t" + province.getName());
                }
            }
            viewholder.schemeLayout.addView(schemeMessage);
        }

        /********************************************** 地区配置结束 *************************************************/
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Only the edit button uses this listener, and its tag holds the row position set in
        // getView.
        switch (v.getId()) {
            case R.id.special_delievery_edittext: // 编辑
                int position = (Integer) v.getTag();
                Intent intent = new Intent(this.delivery, DeliveryEditSchemeActivity.class);
                Bundle bundle = new Bundle();
                RegionTemplate rt = this.delivery.regionTemplates.get(position);
                // The joinRegions string goes under the unableSelecteProvince key, and the tapped
                // template and its position travel with the request.
                intent.putExtra("unableSelecteProvince", this.delivery.joinRegions());
                bundle.putSerializable("ShopSpecialDelital_template", rt);
                intent.putExtras(bundle);
                intent.putExtra("mregionTemplate_pos", position);
                this.delivery.startActivityForResult(intent, ShopSpecialDelivery.REQUEST_EDIT_REGION);
                break;
            default:
                break;
        }
    }
}
