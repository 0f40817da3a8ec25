/*
 * Takes the user's property choice from the style dialog, shows its text in the properties field
 * and stores the chosen value ids both in the upload arguments and in the preference that
 * PropertiesCallback reads back.
 */
package com.brivaza.seller.business.fast_upload.activity;

import com.brivaza.seller.R;
import com.brivaza.seller.business.fast_upload.dialog.OnStyleSelectedListener;
import com.brivaza.seller.model.goods.PropKeyValInfo;

import java.util.ArrayList;

/**
 * 选定属性：显示属性文字，记录所选属性值ID
 */
class PropertiesSelectListener implements OnStyleSelectedListener {

    final GoodsFastUploadActivity activity;

    PropertiesSelectListener(GoodsFastUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStyleSelected(String selectedText, ArrayList<String> selectedList,
            ArrayList<PropKeyValInfo> propKeyValInfos) {
        activity.setViewText(R.id.tv_fast_properties, selectedText);
        // A copy, so the stored ids stay fixed if the dialog keeps changing its own list.
        ArrayList<String> ids = new ArrayList<String>(selectedList);
        activity.uploadArgs.setVal_ids(ids);
        activity.preference.putStyle(ids);
    }
}
