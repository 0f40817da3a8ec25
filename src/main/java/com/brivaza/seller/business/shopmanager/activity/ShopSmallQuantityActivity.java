/*
 * Lets a seller set three minimum order quantities for tiers shown as low, medium and high, which
 * must be strictly ascending. onCreate builds the page, then asks ShopManagerApi2 for the saved
 * value through SmallQuantityLoadCallback; fillQuantities splits a "low,medium,high" string into
 * the three inputs. The top-bar done button's listener leads to submit, which validates the fields
 * and then either finishes without a request, if the joined text equals originalQuantities, or
 * sends the three values through SmallQuantitySaveCallback. onDestroy cancels any requests still
 * pending on the API object.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi2;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

import java.util.ArrayList;
import java.util.List;

public class ShopSmallQuantityActivity extends BaseActivity {
    Context context;
    CustomProgressDialog loadingDialog;
    LoadingView2 contentLayout;
    private Resources resources;
    /**
     * Created only when a top bar helper exists, so it stays null otherwise.
     */
    TextView doneButton;

    private void initTopBar() {
        TopBarHelper topBarHelper = getTopBarHelper();
        if (null != topBarHelper) {
            topBarHelper.setTitle(resources.getString(R.string.small_quantity_setting));

            doneButton = new TextView(this);
            doneButton.setText("完成");
            doneButton.setTextAppearance(this, R.style.TopBar_Title);
            doneButton.setGravity(Gravity.CENTER_VERTICAL);
            // The listener receives the activity itself, so it can act on the activity's fields
            // and methods.
            doneButton.setOnClickListener(new SmallQuantityClickListener(ShopSmallQuantityActivity.this));
            topBarHelper.setRightView(doneButton);
        }
    }

    EditText lowRangeInput;
    EditText mediumRangeInput;
    EditText heightRangeInput;

    /**
     * Must run after setContentView, since the lookups search the inflated layout; each field gets
     * its own focus listener and a ZeroInputWatcher bound to that same field.
     */
    private void initViews() {
        lowRangeInput = (EditText) findViewById(R.id.et_low_range);
        mediumRangeInput = (EditText) findViewById(R.id.et_medium_range);
        heightRangeInput = (EditText) findViewById(R.id.et_height_range);

        heightRangeInput.setOnFocusChangeListener(new SmallQuantityFocusListener(this));
        heightRangeInput.addTextChangedListener(new ZeroInputWatcher(this, heightRangeInput));

        lowRangeInput.setOnFocusChangeListener(new SmallQuantityFocusListener(this));
        lowRangeInput.addTextChangedListener(new ZeroInputWatcher(this, lowRangeInput));

        mediumRangeInput.setOnFocusChangeListener(new SmallQuantityFocusListener(this));
        mediumRangeInput.addTextChangedListener(new ZeroInputWatcher(this, mediumRangeInput));

    }

    private ShopManagerApi2 quantityManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = CustomProgressDialog.create(this, null, getString(R.string.general_wait));
        contentLayout = new PageLayoutBuilder(this).build();
        // The reload listener is attached to the loading view so a failed page can be retried.
        contentLayout.setReloadListener(new SmallQuantityUpdateListener(this));
        setContentView(contentLayout.createContentView(R.layout.activity_small_quantity_setting));
        // Must be set before initTopBar, which reads the title string from resources.
        resources = getResources();
        context = this;
        // Must exist before loadSavedQuantities and is cancelled again in onDestroy.
        quantityManager = new ShopManagerApi2(context);
        initTopBar();
        initViews();
        // Called last so the inputs already exist when the load callback fills them.
        loadSavedQuantities();
    }

    boolean modified = false;

    /**
     * Needs at least three comma-separated parts when a comma is present; text without a comma
     * leaves the fields unchanged. A "-1" slot is shown as an empty field, e.g. "10,-1,50" gives
     * "10", "" and "50".
     */
    void fillQuantities(final String appQuantity) {
        if (appQuantity.contains(",")) {
            String[] split = appQuantity.split(",");

            lowRangeInput.setText(split[0].equals("-1") ? "" : split[0]);
            // Both branches of the conditional give the text length, so the cursor always lands at
            // the end of the text.
            lowRangeInput.setSelection(lowRangeInput.getText().toString().length() == 0 ? 0 : lowRangeInput.getText().toString().length());

            mediumRangeInput.setText(split[1].equals("-1") ? "" : split[1]);
            mediumRangeInput.setSelection(mediumRangeInput.getText().toString().length() == 0 ? 0 : mediumRangeInput.getText().toString().length());

            heightRangeInput.setText(split[2].equals("-1") ? "" : split[2]);
            heightRangeInput.setSelection(heightRangeInput.getText().toString().length() == 0 ? 0 : heightRangeInput.getText().toString().length());
        }
    }

    /**
     * When validation fails, validateInput has already shown the reason as a toast.
     */
    final void submit() {
        if (validateInput())
            saveQuantities();
    }

    /**
     * Checks the fields in the order low, medium, high, and only the first empty one is reported.
     * Filled fields are parsed and must rise strictly: 5,10,20 passes, while 5,10,10 fails because
     * medium is not below high.
     */
    private boolean validateInput() {
        String lowValue = lowRangeInput.getText().toString();
        String mediumValue = mediumRangeInput.getText().toString();
        String heightValue = heightRangeInput.getText().toString();

        String errorToast = "";
        if (TextColorUtil.isEmpty(lowValue)) {
            errorToast = "请正确设置散批价起批量";
        } else if (TextColorUtil.isEmpty(mediumValue)) {
            errorToast = "请正确设置拿货价起批量";
        } else if (TextColorUtil.isEmpty(heightValue)) {
            errorToast = "请正确设置打包价起批量";
        }
        boolean valid;
        if (!TextColorUtil.isEmpty(errorToast)) {
            ToastUtil.show(context, errorToast);
            valid = false;
        } else {
            // Parsing expects the fields to hold plain integers.
            int lowRange = Integer.parseInt(lowValue);
            int mediumRange = Integer.parseInt(mediumValue);
            int heightRange = Integer.parseInt(heightValue);

            // Equal neighbours count as invalid, not just descending ones.
            if (lowRange >= mediumRange || lowRange >= heightRange || mediumRange >= heightRange) {
                showInvalidOrderError();
                valid = false;
            } else {
                valid = true;
            }
        }
        return valid;
    }
    /**
     * Compared in saveQuantities with the joined input text, so it must be non-null before a save
     * runs.
     */
    String originalQuantities;

    final void loadSavedQuantities() {
        quantityManager.getAppQuantity(new SmallQuantityLoadCallback(this));
    }

    final void showInvalidOrderError() {
        ToastUtil.show(context, "请正确设置不同的拿货量");
    }

    /**
     * Shows the progress dialog, then joins the three texts with commas, e.g. "5", "10", "20"
     * become "5,10,20", matching the format fillQuantities reads.
     */
    private void saveQuantities() {
        loadingDialog.show();
        List<String> quantities = new ArrayList<>();
        quantities.add(lowRangeInput.getText().toString());
        quantities.add(mediumRangeInput.getText().toString());
        quantities.add(heightRangeInput.getText().toString());

        StringBuilder result = new StringBuilder();
        for (String q : quantities) {
            result.append(q).append(",");
        }
        // Drops the trailing comma left by the loop.
        if (result.length() > 0) {
            result.deleteCharAt(result.length() - 1);
        }

        // Nothing changed: skip the request
        if (originalQuantities.equals(result.toString())) {
            // No request callback will run on this path, so the dialog is closed here.
            loadingDialog.dismiss();
            showLongToastResource(R.string.general_operation_success);
            finish();
        } else {
            // The dialog shown above is not dismissed on this path; the raw list, not the joined
            // string, is sent.
            quantityManager.saveQuantities(quantities, new SmallQuantitySaveCallback(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against the API object not having been created.
        if (null != this.quantityManager) {
            this.quantityManager.cancelAll();
        }
    }
}
