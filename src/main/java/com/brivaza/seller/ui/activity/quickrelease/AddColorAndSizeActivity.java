/*
 * Edits one color entry of a quick-release item: a color, its name and a table of size and stock
 * rows. initData reads the entry being edited, the category, the other entries and a unit from the
 * intent. Without an entry it starts a new one and opens SelectColorActivity at once. The picker's
 * reply sets the color, and rows are added or edited through SizeStockDialog and its confirm
 * listener. The top-bar save button checks the input and returns the entry as the "object" result;
 * the category's color list is requested after setup and requests are cancelled on destroy.
 */
package com.brivaza.seller.ui.activity.quickrelease;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.brivaza.lib.util.UiUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.api.RequestManager;
import com.brivaza.seller.model.quickrelease.ColorModel;
import com.brivaza.seller.model.quickrelease.ColorSizeModel;
import com.brivaza.seller.model.quickrelease.SizeStock;
import com.brivaza.seller.ui.dialog.SizeStockDialog;
import com.brivaza.sellerbuyer.ui.ContentLayout;
import com.brivaza.sellerbuyer.ui.ContentLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.activity.TopBarHelper;
import com.brivaza.sellerbuyer.ui.activity.view.ColorView;

import java.util.ArrayList;

/**
 * 添加颜色和尺码
 */
public class AddColorAndSizeActivity extends BaseActivity implements View.OnClickListener {

    ContentLayout pageView;
    TableLayout stockTable;
    /**
     * Rows shown in the table, in the same order. When an entry is given, the list is taken from
     * that entry's model, and on save it is stored back into colorModel.
     */
    ArrayList<SizeStock> stockList = new ArrayList<SizeStock>();
    LinearLayout addLayout;
    private ColorView colorView;
    /**
     * Set once a color is known, either from the given entry or from the picker; save refuses
     * until then.
     */
    private boolean colorChosen;
    private int categoryId;
    private EditText colorNameInput;
    private ColorSizeModel colorModel;
    /**
     * Choices handed to each SizeStockDialog.
     */
    ArrayList<SizeStock> sizeStockOptions = new ArrayList<SizeStock>();
    /**
     * The item's other color entries from the "objects" extra, used for the duplicate check and as
     * the starting sizes of a new entry; may be null.
     */
    private ArrayList<ColorSizeModel> existingColors;
    LinearLayout addFloatLayout;
    private ScrollView scrollView;
    /**
     * Color id of the entry as opened, or "" for a new one. It lets the duplicate check ignore the
     * entry's own color.
     */
    private String colorId = "";
    /**
     * Text appended to each stock count; it is never null after initData.
     */
    String unit;
    private RequestManager colorApi = new RequestManager(this);

    /**
     * 加载所有颜色
     */
    final void loadColorList() {
        // Requests the category's colors; ColorListCallback handles the reply.
        colorApi.getColorList(categoryId, new ColorListCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageView = new ContentLayoutBuilder(this).build();
        setContentView(pageView.inflateContent(R.layout.activity_quick_release_add_color_size));
        // ReloadListener handles the content layout's reload action.
        pageView.setOnReloadListener(new ReloadListener(this));
        TopBarHelper topBarHelper = getActionBarHelper();
        topBarHelper.setTitle("");
        TextView saveButton = new TextView(this);
        // This id routes the save button to the header_right_view branch of onClick.
        saveButton.setId(R.id.header_right_view);
        saveButton.setTextAppearance(getApplicationContext(), R.style.TopBar_Menu);
        saveButton.setGravity(Gravity.CENTER);
        saveButton.setText("");
        saveButton.setOnClickListener(this);
        topBarHelper.setRightView(saveButton);
        addLayout = (LinearLayout) findViewById(R.id.quick_release_add_color_size_layout);
        addFloatLayout = (LinearLayout) findViewById(R.id.quick_release_add_color_size_float_layout);
        colorView = (ColorView) findViewById(R.id.quick_release_color_colorview);
        scrollView = (ScrollView) findViewById(R.id.quick_release_scrollview);
        addLayout.setOnClickListener(this);
        addFloatLayout.setOnClickListener(this);
        stockTable = (TableLayout) findViewById(R.id.quick_release_table);
        colorNameInput = (EditText) findViewById(R.id.quick_release_color_name_edittext);
        findViewById(R.id.quick_release_select_color_layout).setOnClickListener(this);
        // initData must run after the views are found, since it fills colorView, colorNameInput
        // and the table.
        initData();
        loadColorList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quick_release_select_color_layout:
                startActivityForResult(new Intent(this, SelectColorActivity.class).putExtra("category_id", categoryId), 1);
                break;
            case R.id.quick_release_add_color_size_layout:
            case R.id.quick_release_add_color_size_float_layout:
            	// Lets the add bar take focus, moving it off the color name input before the
            	// dialog opens.
            	addLayout.setFocusable(true);
            	addLayout.setFocusableInTouchMode(true);
            	addLayout.requestFocus();
            	showSizeDialog(null);
            	// AddSizeRunnable runs on the main thread 10 ms later, after this click has been
            	// handled.
            	new Handler().postDelayed(new AddSizeRunnable(this), 10);
                break;
            case R.id.header_right_view:
                UiUtil.hideSoftInput(this);
                // The name is trimmed, so a name of only spaces counts as empty.
                String colornane = colorNameInput.getText().toString().trim();
                // Checks run in order: color, then name, then sizes. The first failure shows a
                // toast and leaves the screen open.
                if (!colorChosen) {
                    Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(colornane)) {
                    Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (stockList.isEmpty()) {
                    Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                    break;
                }
                boolean colorExists = false;
                if (existingColors != null) {
                    for (ColorSizeModel tmpModel : existingColors) {
                        // A match counts only when it is another entry. Editing id "5" while the
                        // list holds "5" passes, but switching to an id held by another entry
                        // stops the save.
                        if (tmpModel.getColorId().equals(colorModel.getColorId()) && !colorId.equals(tmpModel.getColorId())) {
                            Toast.makeText(this, "\u5df2\u5b58\u5728\u8be5\u989c\u8272", Toast.LENGTH_SHORT).show();
                            colorExists = true;
                            break;
                        }
                    }
                }
                if (colorExists) {
                    break;
                }
                colorModel.setColorName(colornane);
                colorModel.setColorStockList(stockList);
                Intent intent = new Intent();
                intent.putExtra("object", colorModel);
                // The edited model goes back as "object" with RESULT_OK, and the screen closes.
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * 滚动后主添加栏移出可见区域时显示悬浮添加栏
     */
    void updateFloatLayoutVisibility() {
        int[] addLocation = new int[2];
        int[] floatLocation = new int[2];
        addLayout.getLocationInWindow(addLocation);
        addFloatLayout.getLocationInWindow(floatLocation);
        // Compares Y positions in the window. With the add bar at 1400 and the float bar at 1200,
        // the add bar is lower, so the float bar shows; otherwise the float bar is made invisible
        // but still takes space.
        if (addLocation[1] > floatLocation[1]) {
            addFloatLayout.setVisibility(View.VISIBLE);
        } else {
            addFloatLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void addStockRow(final SizeStock stock) {
        ImageView delete = null;
        View separator = null;
        // Sizes in pixels: 11 dip padding, a 1 dip separator thickness and a 150 dip stock column
        // width.
        int padding = UiUtil.dipToPx(getApplicationContext(), 11);
        int width = UiUtil.dipToPx(getApplicationContext(), 1);
        int width2 = UiUtil.dipToPx(getApplicationContext(), 150);
        // From left to right, each row holds a delete icon, a vertical line, the size name,
        // another line and the stock count. In the table, each row is followed by a 1 dip
        // horizontal line.
        TableRow row = new TableRow(this);

        delete = new ImageView(this);
        separator = new View(this);

        TextView textSize = new TextView(this);
        TextView textStock = new TextView(this);

        TableLayout.LayoutParams rowParams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width);
        TableRow.LayoutParams lineParams = new TableRow.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);

        Drawable drawable = getResources().getDrawable(R.drawable.icon_edit_pan);
        // Bounds are needed for setCompoundDrawables to draw the edit icon; both text cells share
        // this drawable.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        // Ids 1 and 2 repeat in every row, so a lookup by these ids only makes sense within a
        // single row.
        textSize.setId(1);
        TableRow.LayoutParams sizeLayoutParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textSize.setLayoutParams((ViewGroup.LayoutParams) sizeLayoutParams);
        textSize.setPadding(padding, padding, padding, padding);
        textSize.setGravity(Gravity.CENTER_VERTICAL);
        textSize.setCompoundDrawables(null, null, drawable, null);
        textSize.setTextColor(getResources().getColor(R.color.textColor_3));
        textSize.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textSize_26));

        textStock.setId(2);
        sizeLayoutParams.width = width2;
        textStock.setLayoutParams((ViewGroup.LayoutParams) sizeLayoutParams);
        textStock.setPadding(padding, padding, padding, padding);
        textStock.setGravity(Gravity.CENTER);
        textStock.setSingleLine(true);
        textStock.setCompoundDrawables(null, null, drawable, null);
        textStock.setTextColor(getResources().getColor(R.color.textColor_3));
        textStock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textSize_26));

        delete.setPadding(padding, padding, padding, padding);
        delete.setImageDrawable(getResources().getDrawable(R.drawable.icon_delete));


        textSize.setText(stock.getName());
        // Count and unit are joined directly; for example, stock 20 with an empty unit shows "20".
        textStock.setText(stock.getStock() + unit);


        separator.setLayoutParams(lineParams);
        separator.setBackgroundColor(getResources().getColor(R.color.line_color));

        View separator2 = new View(this);
        separator2.setLayoutParams(lineParams);
        separator2.setBackgroundColor(getResources().getColor(R.color.line_color));

        // The delete listener gets this row's stock, and the shared edit listener opens the same
        // stock from either text cell.
        delete.setOnClickListener(new DeleteStockClickListener(this, stock));
        
        EditStockClickListener listener = new EditStockClickListener(this, stock);
        textSize.setOnClickListener(listener);
        textStock.setOnClickListener(listener);
        View horizontalSeparator = new View(this);
        horizontalSeparator.setLayoutParams(rowParams);
        horizontalSeparator.setBackgroundColor(getResources().getColor(R.color.line_color));
        // The tag links the delete icon to the horizontal line added after its row, since that
        // line is a separate child of the table.
        delete.setTag(horizontalSeparator);
        row.addView(delete);
        row.addView(separator);
        row.addView(textSize);
        row.addView(separator2);
        row.addView(textStock);
        stockTable.addView(row);
        stockTable.addView(horizontalSeparator);

        // Scrolls to the bottom so the newest row is in view.
        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }


    private void showSizeDialog(SizeStock existSizeStock) {
        SizeStockDialog dialog = null;
        // Position -1 means a new size. For an existing size it is the index in stockList, found
        // with equals, and it is also -1 if the size is absent.
        int position = -1;
        if (existSizeStock == null) {
            dialog = new SizeStockDialog(this, sizeStockOptions);
        } else {
            dialog = new SizeStockDialog(this, sizeStockOptions, existSizeStock);
            position = stockList.indexOf(existSizeStock);
        }

        dialog.setOnConfirmListener(new SizeStockConfirmListener(this, position));
        dialog.show();
    }


    private void initData() {
        Intent intent = getIntent();
        // "object" holds the entry to edit, or nothing for a new one.
        colorModel = intent.getParcelableExtra("object");
        categoryId = intent.getIntExtra("category_id", 0);
        existingColors = intent.getParcelableArrayListExtra("objects");
        unit = getIntent().getStringExtra("param1");
        if (TextUtils.isEmpty(unit)) {
			// Keeps "null" from showing after each stock count.
			unit = "";
		}
        if (colorModel != null) {
            colorId = colorModel.getColorId();
            colorView.setColor(colorModel.getColorRGB());
            colorNameInput.setText(colorModel.getColorName());
            // Editing: the stored list becomes the table contents, and each stock gets a row.
            stockList = colorModel.getColorStockList();
            colorChosen = true;
            for (SizeStock sizeStock : stockList) {
                addStockRow(sizeStock);
            }
        } else {
            colorModel = new ColorSizeModel();
            if (existingColors != null && existingColors.size() != 0) {
                // New entry: the last existing entry's sizes are taken as the starting rows.
                ColorSizeModel existingSizeSizeModel = existingColors.get(existingColors.size() - 1);
                stockList = existingSizeSizeModel.getColorStockList();
                for (SizeStock sizeStock : stockList) {
                    addStockRow(sizeStock);
                }
            }
            // Request code 1; the reply is handled in onActivityResult.
            startActivityForResult(new Intent(this, SelectColorActivity.class).putExtra("category_id", categoryId), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, so any OK result must carry a ColorModel under
        // "object".
        if (resultCode == RESULT_OK) {
            ColorModel modelObj = (ColorModel) data.getSerializableExtra("object");
            // A reply whose color is null closes this screen.
            if (modelObj.getColor() == null) {
                finish();
            } else {
                colorView.setColor(modelObj.getColor());
                colorNameInput.setText(modelObj.getName());
                colorChosen = true;
                colorModel.setColorRGB(modelObj.getColor());
                // The picked id is what the duplicate check on save compares.
                colorModel.setColorId(modelObj.getId());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels this screen's color requests before teardown.
        colorApi.cancelRequests();
        super.onDestroy();
    }
}
