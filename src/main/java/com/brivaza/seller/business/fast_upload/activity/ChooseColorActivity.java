/*
 * Lets the seller pick colors for a goods upload from two sources: a grid of default colors and a
 * list of seller-added custom colors. onCreate reads the intent extras and builds the
 * UploadGoodsPreference, then inflates the layout and wires the views. That order matters because
 * the view setup reads the lists and the saved selection that readIntent fills. The saved
 * selection from the preference is passed to both adapters as the current selection. The
 * validation helpers check a new name against both lists and show a toast when it is rejected, and
 * saveColors merges the two adapters' selections and writes them back to the preference.
 */
package com.brivaza.seller.business.fast_upload.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.framework.util.TextLengthUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.fast_upload.adapter.ColorChooseAdapter;
import com.brivaza.seller.business.fast_upload.adapter.SelectableListAdapter;
import com.brivaza.seller.business.fast_upload.view.PropertiesChooseView;
import com.brivaza.seller.model.goods.AllColorAndSize.Default;
import com.brivaza.seller.model.goods.UploadGoodsPreference;

import java.util.ArrayList;

/**
 * 选择颜色activity
 */
public class ChooseColorActivity extends MineBaseActvity implements OnClickListener {

    /**
     * 颜色选择
     */
    private RecyclerView      colorRecyclerView;

    /**
     * 自定义颜色
     */
    PropertiesChooseView customColorView;

    EditText                  colorInput;

    private TextView          addColorButton;

    /**
     * 颜色
     */
    private ArrayList<Default.Color> defaultColors;
    /**
     * 颜色
     */
    ArrayList<String>         customerColors;

    /**
     * 预存的缓存信息
     */
    UploadGoodsPreference     preference;

    /**
     * Adapter over customerColors; its selected items form the custom part of the list that
     * saveColors stores.
     */
    SelectableListAdapter<String> customColorAdapter;

    /**
     * Stays null when there are no default colors, because setupColorGrid returns before creating
     * it; saveColors checks for this.
     */
    private ColorChooseAdapter colorAdapter;
    /**
     * 选择的颜色
     */
    private ArrayList<String> selectedColors;

    /**
     * Created in the instance initializer so that it exists before saveColors appends names to it.
     */
    ArrayList<String> selectedColorNames ;

    {
        selectedColorNames = new ArrayList<String>();
    }

    /**
     * The click listener receives the finish button itself as well as this activity.
     */
    private void setupFinishButton() {
        TextView finishButton = createTitleButton(R.string.upload_fast_finish);
        getTitleBar().addRightView(finishButton);
        finishButton.setOnClickListener(new ColorFinishClickListener(this,finishButton));
    }

    /**
     * 保存查看的颜色
     */
    final void saveColors() {
        if (colorAdapter != null) {
            // Default colors come first in the saved list, turned from Default.Color objects into
            // their names; custom selections are appended after them.
            ArrayList<Default.Color> selectedColors = colorAdapter.getSelectedColors();
            if (selectedColors != null && !selectedColors.isEmpty()) {
                int size = selectedColors.size();
                for (int i = 0; i < size; i++) {
                    selectedColorNames.add(selectedColors.get(i).getName());
                }
            }
        }
        // customColorAdapter must already exist, so this relies on initViews having run.
        selectedColorNames.addAll(customColorAdapter.getSelectedItems());
        preference.putSelectColor(selectedColorNames);
    }

    private void bindAddColorClick() {
        addColorButton.setOnClickListener(new ColorAddClickListener(this));
    }

    /**
     * The bundle keys here must match those read in readIntent: the goods id under "good_ids", the
     * origin under "from_where", the default list as a Serializable and the custom names as a
     * string list.
     */
    public static Intent createIntent(String fromWhere, BaseActivity activity, int goodsId,
                                      ArrayList<Default.Color> colors,
                                      ArrayList<String> customerColors) {
        Intent intent = new Intent(activity, ChooseColorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("good_ids", goodsId);
        bundle.putString("from_where", fromWhere);
        bundle.putSerializable("default_color", colors);
        bundle.putStringArrayList("customer_color", customerColors);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Returns true and shows the already-exists toast on the first exact, case-sensitive match.
     * customerColors must be non-null, which setupCustomAdapter ensures by replacing null with an
     * empty list.
     */
    boolean isCustomerColorDuplicate(String content) {
        boolean isExists = false;
        for (int i = 0; i < customerColors.size(); i++) {
            if (customerColors.get(i).equals(content)) {
                isExists = true;
                showToastResource(R.string.upload_color_already_exists);
                break;
            }
        }
        return isExists;
    }

    /**
     * Weights the two counts from TextLengthUtil.countChars, the first counting double, and
     * rejects any total over 18. For example, 9 and 0 gives 18 and passes, while 9 and 1 gives 19
     * and returns true with a toast. The input is trimmed first, so surrounding spaces do not
     * count.
     */
    private boolean validateColorLength(CharSequence input) {
        boolean isFull = false;
        String content = input.toString().trim();
        int [] countChinese = TextLengthUtil.countChars(content);
        int count = countChinese[0] * 2 + countChinese[1];
        if (count > 18) {
            isFull = true;
            showToastResource(R.string.upload_input_surpass );
        }
        return isFull;
    }

    /**
     * A true result means the name cannot be added: an empty name gets its own toast, and
     * otherwise a default color already has that exact name. A null defaultColors list is handled
     * by the loop condition and simply yields no match.
     */
    boolean isDefaultColorDuplicate(String content) {
        boolean isExists = false;
        if (TextUtils.isEmpty(content)) {
            isExists = true;
            showToastResource(R.string.upload_color_not_surpport_empty);
        } else {
            for (int i = 0; defaultColors != null && i < defaultColors.size(); i++) {
                if (defaultColors.get(i).getName().equals((content))) {
                    isExists = true;
                    showToastResource(R.string.upload_color_already_exists);
                    break;
                }
            }
        }
        return isExists;
    }

    /**
     * Expects the extras written by createIntent; without them getExtras returns null. An origin
     * of "edite_page" uses the three-argument preference. Otherwise a positive id uses the id
     * form, and anything else, including the -1 default when the key is absent, uses the
     * context-only form.
     */
    private void readIntent() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        int good_id = bundle.getInt("good_ids",-1);
        String fromWhere = bundle.getString("from_where");
        if ("edite_page".equals(fromWhere)) {
            preference = new UploadGoodsPreference(context, good_id, fromWhere);
        } else {
            if (good_id > 0) {
                preference = new UploadGoodsPreference(context,good_id);
            } else {
                preference = new UploadGoodsPreference(context);
            }
        }
        defaultColors = (ArrayList<Default.Color>) bundle.getSerializable("default_color");
        customerColors = bundle.getStringArrayList("customer_color");
        selectedColors = preference.getSelectColor2();
        if (selectedColors == null) {
            selectedColors = preference.getSelectColor2();
        }
    }

    /**
     * Views are looked up before the setup helpers run, and setupColorGrid and setupCustomAdapter
     * both read lists filled by readIntent.
     */
    private void initViews() {
        colorRecyclerView = (RecyclerView) findViewById(R.id.mRecyleView);
        customColorView = (PropertiesChooseView) findViewById(R.id.pv_custome_color);
        customColorView.setOnClickListener(this);
        colorInput = (EditText) findViewById(R.id.ev_fill_color);
        addColorButton = (TextView) findViewById(R.id.tv_addColor);

        setupColorInput();
        bindAddColorClick();
        setupColorGrid();
        setupCustomAdapter();
    }


    /**
     * 设置颜色输入
     */
    private void setupColorInput() {
        TextLengthUtil.addWatcher(colorInput, new ColorInputWatcher(this));
    }


    /**
     * 设置自定义颜色列表
     */
    private void setupCustomAdapter() {
        // A null custom list is replaced by an empty one so that the adapter and
        // isCustomerColorDuplicate both have a list to work with; when there are no custom colors
        // the section is hidden.
        if (customerColors == null) {
            customerColors = new ArrayList<String>();
            customColorView.setVisibility(View.GONE);
        } else if (customerColors.isEmpty()) {
            customColorView.setVisibility(View.GONE);
        }
        // The activity is passed both as context and as a further listener argument, and
        // selectedColors from the preference is passed in as the current selection.
        customColorAdapter = new ColorAdapter(this,
                                              customerColors,
                                              selectedColors, this);
        customColorAdapter.setOnItemLongClickListener(new ColorEditExitListener(this));
        setupCustomAdapterListener();
        customColorView.setAdapter(customColorAdapter);
    }

    /**
     * 设置自定义颜色列表的监听器
     */
    private void setupCustomAdapterListener() {
        customColorAdapter.setOnCountChangeListener(new ColorEditStateListener(this));
    }

    /**
     *   设置颜色列表
     */
    private void setupColorGrid() {
        // With no default colors, the grid and the decorate view are hidden and colorAdapter stays
        // null, which saveColors allows for.
        if (defaultColors == null || defaultColors.isEmpty()) {
            colorRecyclerView.setVisibility(View.GONE);
            stateView.setVisible(false, new int[] { R.id.decorate });
            return;
        }

        colorAdapter = new ColorChooseAdapter(defaultColors, selectedColors);
        // In a horizontal GridLayoutManager the span count sets the number of rows, so the colors
        // fill three rows and scroll sideways.
        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.HORIZONTAL,false);
        colorRecyclerView.setLayoutManager(manager);
        colorRecyclerView.setAdapter(colorAdapter);

    }

    /**
     * setContentView must run before initViews looks up views; on this screen the finish button is
     * added here rather than in initViews.
     */
    private void setupLayout() {
        setPageTitle(R.string.upload_fase_choose_colors);
        setContentView(R.layout.activity_choose_color);
        stateView.showContent();
        setupFinishButton();
    }

    @Override
    public void onClick(View v) {
        // A click on the custom color view turns off editing mode in the custom adapter.
        switch (v.getId()) {
        case R.id.pv_custome_color:
            customColorAdapter.setEditing(false);
            break;

        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readIntent must come first because the layout and view setup read preference,
        // defaultColors, customerColors and selectedColors.
        readIntent();
        setupLayout();
        initViews();

    }
}
