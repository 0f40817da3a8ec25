/*
 * Dialog that lists properties and their values in a list two thirds of the screen high, then
 * reports what was chosen. setData marks preselected values by id and, once the content view
 * exists, attaches the adapter and runs confirm. confirm, also reached from the confirm button,
 * joins the selected values of every property into comma-separated text, collects their ids in the
 * same order, dismisses the dialog and passes the result to the listener.
 */
package com.brivaza.seller.business.fast_upload.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.business.fast_upload.adapter.PropertyAdapter;
import com.brivaza.seller.model.goods.PropKeyValInfo;

import java.util.ArrayList;

/**
 * 选择商品款式dialog
 *
 */
public class StyleChooseDialog extends AutoDismissDialog {

    private Button confirmButton;
    private ListView adjustHeight;
    private String selectedText;
    private OnStyleSelectedListener listener;
    private PropertyAdapter adapter;
    private ArrayList<PropKeyValInfo> propKeyValList;
    /**
     * The listener is handed this same list instance, which each confirm clears before refilling
     * it.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();

    public StyleChooseDialog(Context context) {
        super(context, true);
    }

    private void setViewHeight(View view) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        // Example: a screen 1920 pixels high gives a list height of 1280; the cast requires the
        // list's parent to be a LinearLayout.
        layoutParams.height = DensityUtil2.getScreenSize(getContext()).y * 2 / 3;
        view.requestLayout();
    }

    private void initViews(View view) {
        adjustHeight = (ListView) view.findViewById(R.id.mListStyle);
        confirmButton = (Button) view.findViewById(R.id.btn_comfirm);
        confirmButton.setOnClickListener(new ConfirmClickListener2(this));
        setViewHeight(adjustHeight);
    }

    final void confirm() {
        selectedIds.clear();
        dismiss();
        StringBuilder sb = new StringBuilder();
        // With a null or empty property list, confirm only dismisses the dialog; selectedText
        // keeps its old value and the listener is not called.
        if (propKeyValList != null && !propKeyValList.isEmpty()) {
            for (int i = 0 ; i < propKeyValList.size();i++) {
                ArrayList<PropKeyValInfo.Prop_vals> tempList = propKeyValList.get(i).getSelectedList();
                for (int j = 0 ; j < tempList.size();j++){
                    // The comma is left out only after the last value of the last property, so
                    // selections [red, blue] and [L] give red,blue,L.
                    if ((i == (propKeyValList.size() - 1)) && (j == (tempList.size()-1))) {
                        sb.append(tempList.get(j).getVal_value());
                    } else {
                        sb.append(tempList.get(j).getVal_value() + ",");
                    }
                    selectedIds.add(tempList.get(j).getVal_id());
                }
            }
            selectedText = sb.toString();
            // The listener is reached only after setData has created the adapter.
            if (listener != null && adapter != null && propKeyValList != null) {
                listener.onStyleSelected(selectedText, selectedIds, propKeyValList);
            }
        }
    }

    @Override
    protected View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_style, null);
        initViews(view);
        return view;
    }

    public void setListener(OnStyleSelectedListener listener) {
        this.listener = listener;
    }


    public void setData(ArrayList<PropKeyValInfo> proKeyVals, ArrayList<String> selectedList) {
        propKeyValList = proKeyVals;
        // Each property's selected list gets every value whose id appears in selectedList,
        // appended to what it already holds.
        if (selectedList != null && !selectedList.isEmpty()) {
            for (int i = 0; i < proKeyVals.size(); i++) {
                ArrayList<PropKeyValInfo.Prop_vals> allList = proKeyVals.get(i).getProp_vals();
                ArrayList<PropKeyValInfo.Prop_vals> selected = proKeyVals.get(i).getSelectedList();
                for (int j = 0; j < allList.size(); j++) {
                    for (int k = 0; k < selectedList.size(); k++) {
                        if (allList.get(j).getVal_id().equals(selectedList.get(k))) {
                            selected.add(allList.get(j));
                        }
                    }
                }
                proKeyVals.get(i).setSelectedList(selected);
            }
        }

        // adjustHeight exists only after createContentView, so a setData call before that stores
        // the data without showing it or calling confirm.
        if (adjustHeight != null) {
            adapter = new PropertyAdapter(proKeyVals, getContext());
            adjustHeight.setAdapter(adapter);
            confirm();
        }
    }

    public String getSelectedText() {
        return selectedText;
    }
}
