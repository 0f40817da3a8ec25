/*
 * Lets the user pick colors for a category and keeps the chosen ColorSpec entries in the inherited
 * specs list. editColor opens ColorSpecEditActivity with request code 1. The spec returned there
 * replaces the entry at editIndex, or is appended when editIndex is negative, and then the grid
 * and the selected strip are refreshed. The bottom button or the title-bar save view ends the page
 * with specs and a finish flag as the result. The snapshot is the Gson form of specs, which the
 * base class compares on back.
 */
package com.brivaza.seller.ui.activity.goodsmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.lib.annotation.ViewInject;
import com.brivaza.lib.util.ClickUtil;
import com.brivaza.lib.util.ViewUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.model.goods.ColorSpec;
import com.brivaza.seller.model.quickrelease.ColorModel;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.brivaza.sellerbuyer.ui.activity.view.ColorView;

import java.util.ArrayList;

public class ColorSpecAddActivity extends ColorSpecBaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.selectcolor_gotolist_button, click = true)
    private Button okButton;
    @ViewInject(id = R.id.selectcolor_more_textview)
    TextView moreView;
    @ViewInject(id = R.id.selectcolor_gridview)
    private GridView gridView;
    @ViewInject(id = R.id.selectcolor_selected_layout)
    LinearLayout selectedLayout;

    /**
     * Caps how many swatches refreshSelected draws, and the more view appears once specs exceeds
     * it; at 0 no swatch is drawn and more shows for any non-empty list.
     */
    int maxVisible;
    private ColorSpecAdapter adapter;
    /**
     * Set by editColor and read in onActivityResult to choose between replacing and appending; -1
     * means the color was not yet in specs.
     */
    int editIndex;

    public static Intent newIntent(Context context, int categoryId, ArrayList<ColorSpec> specs) {
        // The extras match what loadArguments here and in the base class read: param_cateid and
        // param_specs.
        Intent intent = new Intent(context, ColorSpecAddActivity.class);
        intent.putExtra("param_cateid", categoryId);
        intent.putExtra("param_specs", specs);
        return intent;
    }

    /**
     * 查询指定颜色在已选列表中的索引
     */
    int indexOfColor(ColorModel colorModel) {
        // Scans from the end and returns the last index whose color id matches, or -1. For three
        // specs where only index 1 matches, i runs 2 then 1 and returns 1; with duplicates the
        // highest index wins.
        int i = specs.size();
        while (--i >= 0) {
            if (colorModel.getId().equals(specs.get(i).getColorId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected final void loadArguments(Intent intent) {
        super.loadArguments(intent);
        // A missing extra becomes an empty list, so the later size and isEmpty calls have a list
        // to work on.
        specs = (ArrayList<ColorSpec>) intent.getSerializableExtra("param_specs");
        if (specs == null) {
            specs = new ArrayList<ColorSpec>();
        }
        // 更新已选标志
        for (ColorModel colorModel : colorModels) {
            colorModel.setSelected(indexOfColor(colorModel) >= 0);
        }
    }

    /**
     * 返回已选列表并关闭页面
     */
    private void finishWithResult(boolean isFinish) {
        // The flag tells the caller which control ended the page: true for the save view, false
        // for the view-all button.
        Intent data = new Intent();
        data.putExtra("param_specs", specs);
        data.putExtra("param_finish", isFinish);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 快照内容
     */
    @Override
    protected final String addLeftBackButton() {
        // Gson applies the exclusion strategy set in the base class, so only the fields it keeps
        // take part in the back comparison.
        return gson.toJson(specs);
    }

    /**
     * 更新已选区域
     */
    final void refreshSelected() {
        int count = specs.size();
        // 更新底部按钮
        if (specs.isEmpty()) {
            okButton.setEnabled(false);
            okButton.setText("查看全部");
        } else {
            okButton.setEnabled(true);
            okButton.setText("查看全部(" + count + ")");
        }
        // 删除已有颜色
        for (int i = selectedLayout.getChildCount() - 2; i >= 0; i--) {
            selectedLayout.removeViewAt(i);
        }
        // 增加已选颜色
        int size = ViewUtil.dpToPx(this, 26.0F);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.rightMargin = ViewUtil.dpToPx(this, 8.0F);
        // Swatches are inserted at index i, ahead of the kept last child, each 26 dp square with
        // an 8 dp right margin; with count 7 and maxVisible 5, indexes 0 to 4 are drawn and the
        // more view shows.
        for (int i = 0; i < count && i < maxVisible; i++) {
            ColorView colorView = new ColorView(this);
            colorView.setColor(specs.get(i).getColorRgb());
            colorView.refresh();
            selectedLayout.addView(colorView, i, params);
        }
        // 显示更多
        moreView.setVisibility((count > maxVisible) ? View.VISIBLE : View.GONE);
    }

    /**
     * 编辑指定位置的颜色
     */
    void editColor(int position) {
        // A color not yet in specs gets a fresh ColorSpec built from its model, so the edit page
        // always receives a spec.
        ColorModel colorModel = colorModels.get(position);
        editIndex = indexOfColor(colorModel);
        ColorSpec spec = editIndex >= 0 ? specs.get(editIndex) : new ColorSpec(colorModel);
        startActivityForResult(ColorSpecEditActivity.newIntent(this, categoryId, spec), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is checked first and only request code 1 is handled; a null spec leaves specs
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == 1) {
            ColorSpec spec = (ColorSpec) data.getSerializableExtra("param_spec");
            if (spec != null) {
                if (editIndex >= 0) {
                    specs.set(editIndex, spec);
                } else {
                    specs.add(spec);
                }
                adapter.notifyDataSetChanged();
                refreshSelected();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The bottom button is disabled while specs is empty, so it only ends a non-empty page;
        // any other view, such as the save view from onCreate, needs at least one spec before
        // finishing with the flag set to true.
        if (v == okButton) {
            // 手动查看全部
            finishWithResult(false);
        } else {
            if (specs.isEmpty()) {
                showToast("请选择颜色");
            } else {
                finishWithResult(true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are loaded before the title bar and content view are built, so specs and the
        // selected flags exist when the adapter is created.
        loadArguments(getIntent());

        TitleBar titleBar = getTitleBar();
        titleBar.setTitle("添加颜色尺码");
        TextView confirmView = new TextView(this);
        confirmView.setText("保存");
        confirmView.setTextAppearance(this, R.style.TopBar_Menu);
        confirmView.setGravity(Gravity.CENTER);
        confirmView.setOnClickListener(this);
        titleBar.setRightView(confirmView);

        setContentView(R.layout.activity_select_color);

        adapter = new ColorSpecAdapter(this, this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new SpecItemClickListener(this));

        ClickUtil.setOnClickListener(moreView, new MoreClickListener(this));
    }

}
