/*
 * Runs a dialog in which three price fields and three count fields are filled through an on-screen
 * keypad, with one price and count pair for each tier in the order brokenLot, gettingGoods, pack.
 * Keypad presses arrive in onInput and onDelete, which edit whichever field has focus. The
 * TextWatcher callbacks then rewrite the focused field: a first "0" or "." in a price field
 * becomes "0.", prices keep at most two decimals, and a lone "0" in a count field is cleared.
 * onConfirm and onClose run validateInput, which returns true at the first rule broken, and only
 * when it returns false are the tiers packed into Price objects for the PriceSubmitListener.
 * setPrices loads existing tiers back in the same order.
 */
package com.brivaza.seller.business.fast_upload.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.brivaza.seller.R;
import com.brivaza.seller.business.fast_upload.view.InputListener;
import com.brivaza.seller.business.fast_upload.view.InputView;
import com.brivaza.seller.model.goods.UploadFastArgs.Price;

import java.util.ArrayList;

/**
 * 价格/数量输入弹窗
 * 
 */
public class DecimalPriceDialog extends AutoDismissDialog implements TextWatcher, InputListener {

    /**
     * All six fields in bind order, where indexes 0 to 2 are prices and 3 to 5 are counts; onInput
     * and onDelete scan this list for the focused field.
     */
    private ArrayList<EditText> editTexts;
    private EditText brokenLotPriceEdit;
    private EditText gettingGoodsPriceEdit;
    private EditText packPriceEdit;
    private InputView keyboardView;
    private EditText brokenLotCountEdit;
    private EditText gettingGoodsCountEdit;
    private EditText packCountEdit;
    /**
     * Receives the tiers on a valid confirm or close, and onInvalid when a close breaks a rule;
     * when null, the dialog only dismisses.
     */
    private PriceSubmitListener listener;

    public DecimalPriceDialog(Context context) {
        super(context, true);
    }

    @Override
    protected View createContentView() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_input_decimal, null);
        // The list must exist before bindViews runs, because bindEditText appends to it and reads
        // its size.
        editTexts = new ArrayList<EditText>();
        bindViews(view);
        return view;
    }

    /**
     * 调用前须先创建 editTexts；第四个起的输入框为数量框，不能输入小数点
     * 
     * @param view
     * @param res
     * @return
     */
    private EditText bindEditText(View view, int res) {
        EditText editText = (EditText) view.findViewById(res);
        // The size before adding is this field's index, so the fourth and later fields get a tag;
        // onInput only tests whether the tag is null and never reads its text.
        if (editTexts.size() >= 3) {
            editText.setTag("我有数据,我不能输入小数点");
        }
        editTexts.add(editText);
        return editText;
    }

    private void bindViews(View view) {

        // Call order fixes each field's index and so its kind: the three price fields must be
        // bound before the three count fields.
        brokenLotPriceEdit = bindEditText(view, R.id.ev_broken_lot_price);
        gettingGoodsPriceEdit = bindEditText(view, R.id.ev_getting_goods_price);
        packPriceEdit = bindEditText(view, R.id.ev_pack_price);
        brokenLotCountEdit = bindEditText(view, R.id.ev_broken_lot_count);
        gettingGoodsCountEdit = bindEditText(view, R.id.ev_getting_goods_count);
        packCountEdit = bindEditText(view, R.id.ev_pack_count);

        keyboardView = (InputView) view.findViewById(R.id.inputView);
        keyboardView.setOnInputListener(this);
        keyboardView.setEditText(editTexts);

        // All six fields share this dialog as their watcher, so onTextChanged and afterTextChanged
        // run for every field and use focus to decide which field to act on.
        addWatchers(brokenLotPriceEdit, gettingGoodsPriceEdit, packPriceEdit, brokenLotCountEdit, gettingGoodsCountEdit, packCountEdit);
    }

    @Override
    public void onInput(int keyCode, String text) {

        // Appends the pressed key to the focused field only if the result stays in range, then
        // moves the cursor to the end. Example: price "100000" plus "1" parses to 1000001, which
        // is above 1000000, so the text is left as it is; count "999" plus "9" gives 9999, which
        // is within 10000, so it is written.
        for (int i = 0; i < editTexts.size(); i++) {

            EditText editText = editTexts.get(i);

            if (editText.hasFocus()) {

                String allText = editText.getText().toString();
                String tempText = allText;
                // A point is accepted only if the field has none yet; any other key passes this
                // test.
                if (text.equals(".") && !tempText.contains(".") || !text.equals(".")) {
                    // Tagged fields are counts, which never take a point.
                    if (!(editText.getTag() != null && ".".equals(text))) {
                        if (editText.getTag() == null) {
                            // A point pressed in an empty price field becomes "0"; writing "0"
                            // then fires onTextChanged, which turns the focused price field into
                            // "0.".
                            if (TextUtils.isEmpty(allText) && ".".equals(text))
                                text = "0";
                            // The range is checked on the parsed number, not on the text length.
                            float value = Float.parseFloat(tempText + text);
                            if (value <= 1000000) {
                                editText.setText(String.valueOf(tempText + text));
                            }
                        } else {
                            int value = Integer.parseInt(tempText + text);
                            if (value <= 10000) {
                                editText.setText(tempText + text);
                            }
                        }
                    }
                }
                // Runs whether or not the key was accepted, so the cursor stays at the end after
                // any rewrite by the watchers.
                int length = getTextLength(editText);
                editText.setSelection(length);
            }
        }

    }

    private int getTextLength(EditText editText) {
        return editText.getText().toString().length();
    }

    /** 添加监控事件 **/
    private void addWatchers(EditText... editTexts) {
        for (int i = 0; i < editTexts.length; i++) {
            editTexts[i].addTextChangedListener(this);
        }
    }

    @Override
    public void onDelete() {
        // Removes the last character of the focused field, so "12.5" becomes "12.". The text "0."
        // is cleared in one press: after setText("") the length is 0, so the substring step is
        // skipped.
        for (int i = 0; i < editTexts.size(); i++) {
            EditText edText = editTexts.get(i);
            if (edText.hasFocus()) {
                String text = edText.getText().toString();
                if (text.trim().equals("0.")) {
                    edText.setText("");
                }
                if (getTextLength(edText) > 0)
                    edText.setText(text.substring(0, getTextLength(edText) - 1));
                int length = getTextLength(edText);
                // The selection is set only for non-empty text.
                if (length > 0) {
                    edText.setSelection(length);
                }
            }
        }
    }

    @Override
    public void onConfirm() {
        // validateInput(true) shows a toast for the rule that is broken, and onConfirm then
        // neither submits nor dismisses.
        if (!validateInput(true)) {
            if (listener != null) {
                listener.onSubmit(buildPrice(brokenLotPriceEdit, brokenLotCountEdit), buildPrice(gettingGoodsPriceEdit, gettingGoodsCountEdit), buildPrice(packPriceEdit, packCountEdit));
            }
            dismiss();
        }
    }

    @Override
    public void onClose() {
        // The dialog is dismissed before validation runs. hasArner is false here, so the
        // missing-price, order and missing-pair toasts are skipped, and the listener gets
        // onInvalid instead of the tiers.
        dismiss();
        if (validateInput(false)) {
            if (listener != null) {
                listener.onInvalid();
            }
        } else {
            if (listener != null) {
                listener.onSubmit(buildPrice(brokenLotPriceEdit, brokenLotCountEdit), buildPrice(gettingGoodsPriceEdit, gettingGoodsCountEdit), buildPrice(packPriceEdit, packCountEdit));
            }
        }
    }

    /**
     * Returns true as soon as one rule is broken and false only when all pass. The rules, in
     * order: the gettingGoods price must be set whenever the brokenLot and pack prices both are;
     * no price may be exactly 0; non-zero prices must fall strictly, brokenLot > gettingGoods >
     * pack; each tier's price and count must be filled together; non-zero counts must rise
     * strictly, brokenLot < gettingGoods < pack. Example: prices 10, 10 and empty break the order
     * rule, because 10 <= 10.
     */
    private boolean validateInput(boolean hasArner) {
        if (!TextUtils.isEmpty(getTrimmedText(brokenLotPriceEdit)) && !TextUtils.isEmpty(getTrimmedText(packPriceEdit)) && TextUtils.isEmpty(getTrimmedText(gettingGoodsPriceEdit))) {
            // hasArner gates this toast and the ones from the order check, hasMissingPair and
            // setupWindow; isPriceZero and hasDuplicateQuantity are passed true and show their
            // toasts on close as well.
            if (hasArner) {
                showToast("请设置拿货价");
            }
        } else if (isPriceZero(true, "散批", parseOptionalPrice(brokenLotPriceEdit)) || isPriceZero(true, "拿货", parseOptionalPrice(gettingGoodsPriceEdit))
                || isPriceZero(true, "打包", parseOptionalPrice(packPriceEdit))) {
        } else if (parsePrice(gettingGoodsPriceEdit) != 0.0f && parsePrice(gettingGoodsPriceEdit) <= parsePrice(packPriceEdit) || parsePrice(brokenLotPriceEdit) != 0.0f
                && parsePrice(brokenLotPriceEdit) <= parsePrice(gettingGoodsPriceEdit)) {
            if (hasArner) {
                showToast(R.string.input_more_good_lower_price);
            }
        } else if (hasMissingPair(brokenLotPriceEdit, brokenLotCountEdit, "散批", hasArner) || hasMissingPair(gettingGoodsPriceEdit, gettingGoodsCountEdit, "拿货", hasArner)
                || hasMissingPair(packPriceEdit, packCountEdit, "打包", hasArner) || setupWindow(hasArner)
                || hasDuplicateQuantity(true, parsePrice(brokenLotCountEdit), parsePrice(gettingGoodsCountEdit)) || hasDuplicateQuantity(true, parsePrice(gettingGoodsCountEdit), parsePrice(packCountEdit))
                || hasDuplicateQuantity(true, parsePrice(brokenLotCountEdit), parsePrice(packCountEdit))) {
        } else {
            // Reached only when every branch above is false.
            return false;
        }
        return true;
    }

    /**
     * Empty or blank text counts as 0, so an unset value drops out of the non-zero comparisons in
     * validateInput; count fields are read this way too.
     */
    private float parsePrice(EditText priceEdit) {
        return Float.parseFloat(TextUtils.isEmpty(DecimalPriceDialog.this.getTrimmedText(priceEdit)) ? "0" : DecimalPriceDialog.this.getTrimmedText(priceEdit));
    }

    /**
     * Empty text maps to -1 rather than 0, so isPriceZero flags only a value actually typed as
     * zero, such as "0" or "0.".
     */
    private float parseOptionalPrice(EditText priceEdit) {
        return Float.parseFloat(TextUtils.isEmpty(DecimalPriceDialog.this.getTrimmedText(priceEdit)) ? "-1" : DecimalPriceDialog.this.getTrimmedText(priceEdit));
    }

    /** 价格框首次输入0或.时显示0.，数量框首次输入0时清除 **/
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The whole text being "0" or "." after a change at position 0 marks a first keystroke;
        // the focused price field is then reset to "0.".
        if (start == 0 && !TextUtils.isEmpty(s) && ("0".equals(s.toString()) || ".".equals(s.toString()))) {
            prefillZeroPoint(brokenLotPriceEdit);
            prefillZeroPoint(gettingGoodsPriceEdit);
            prefillZeroPoint(packPriceEdit);
        }
        // Only a lone "0" clears the focused count field, so a count cannot start with zero.
        if (start == 0 && !TextUtils.isEmpty(s) && "0".equals(s.toString())) {
            clearZeroIfFocused(brokenLotCountEdit);
            clearZeroIfFocused(packCountEdit);
            clearZeroIfFocused(gettingGoodsCountEdit);
        }

    }

    /** 如果已经获取焦点清除0 **/
    private void clearZeroIfFocused(EditText countEditText) {
        if (countEditText.hasFocus()) {
            countEditText.setText("");
        }
    }

    /** 加‘0.’方便用户操作 **/
    private void prefillZeroPoint(EditText editText) {

        if (editText.hasFocus()) {
            // Writing "0." re-enters onTextChanged, but "0." matches neither test, so this does
            // not loop; selection 2 puts the cursor after the point.
            editText.setText("0.");
            editText.setSelection(2);
        }
    }

    /***
     * 判断价格与数量是否只填写了其中一项
     * 
     * @param priceEdit
     * @param countEdit
     * @param type
     * @param hasToastTrue
     * @return true/false
     */
    private boolean hasMissingPair(EditText priceEdit, EditText countEdit, String type, boolean hasToastTrue) {
        boolean toastResult = false;
        // Returns true when exactly one of the pair is filled; when both are empty or both are
        // filled it returns false, so an unused tier passes.
        if (!TextUtils.isEmpty(getTrimmedText(priceEdit)) && TextUtils.isEmpty(getTrimmedText(countEdit))) {
            if (hasToastTrue) {
                showToast("请设置" + type + "数量");
            }
            toastResult = true;
        } else if (TextUtils.isEmpty(getTrimmedText(priceEdit)) && !TextUtils.isEmpty(getTrimmedText(countEdit))) {
            if (hasToastTrue) {
                showToast("请设置" + type + "价格");
            }
            toastResult = true;
        }
        return toastResult;
    }

    private boolean hasDuplicateQuantity(boolean canSaveAdder, float countTop, float countBottom) {
        // A count of 0 (an empty field) is ignored; otherwise the first count must be strictly
        // below the second, so 10 and 10 fail while 10 and 20 pass.
        if (countTop != 0 && countBottom != 0 && countTop >= countBottom) {
            if (canSaveAdder) {
                showToast("请正确设置不同的拿货量");
            }
            return true;
        }
        return false;
    }

    /**
     * 价格为0时提示价格必须大于0
     * 
     * @param canSaveAdder
     * @param type
     * @param priceBottom
     * @return
     */
    private boolean isPriceZero(boolean canSaveAdder, String type, float priceBottom) {
        // Only an exact 0 triggers this; the -1 that parseOptionalPrice returns for an empty field
        // passes.
        if (priceBottom == 0) {
            if (canSaveAdder) {
                showToast(type + "价格必须大于0");
            }
            return true;
        }
        return false;
    }

    /** 限制两位小数 **/
    @Override
    public void afterTextChanged(Editable s) {
        // Runs after any of the six fields changes; limitDecimalPlaces acts only on the focused
        // field.
        limitDecimalPlaces(brokenLotPriceEdit);
        limitDecimalPlaces(gettingGoodsPriceEdit);
        limitDecimalPlaces(packPriceEdit);
    }

    public void limitDecimalPlaces(EditText priceEditText) {

        String priceStr = priceEditText.getText().toString();

        // Only the focused field is trimmed, so text that setPrices writes into an unfocused field
        // is left as given.
        if (priceEditText.hasFocus()) {
            if (priceStr.contains(".")) {
                if (!priceStr.endsWith(".")) {
                    int index = priceStr.lastIndexOf(".");
                    // Keeps at most two digits after the last point. Example: in "12.534" the
                    // point is at index 2 and the length is 6; 6 - 2 = 4 > 3, so it becomes
                    // substring(0, 5) = "12.53". A trailing point, as in "0.", is left alone.
                    if (priceStr.length() - index > 3) {
                        priceEditText.setText(priceStr.substring(0, index + 3));
                    }
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    private void showToast(String toast) {
        Toast.makeText(getContext(), toast, Toast.LENGTH_SHORT).show();
    }

    private void showToast(int toastRes) {
        Toast.makeText(getContext(), getContext().getString(toastRes), Toast.LENGTH_SHORT).show();
    }

    /**
     * 打包/拿货/散批数量
     * 
     * @param fastPrices
     */
    public void setPrices(ArrayList<Price> fastPrices) {
        // A null or empty list leaves every field unchanged.
        if (fastPrices == null || fastPrices.isEmpty()) {
            return;
        }

        // Entries are read by index: 0 brokenLot, 1 gettingGoods, 2 pack. An exception, such as a
        // list shorter than three or a lower limit that is not an integer, stops the filling at
        // that point and is caught, so earlier tiers stay filled and later ones stay unchanged.
        try {
            fillPriceFields(fastPrices.get(0), brokenLotCountEdit, brokenLotPriceEdit);
            fillPriceFields(fastPrices.get(1), gettingGoodsCountEdit, gettingGoodsPriceEdit);
            fillPriceFields(fastPrices.get(2), packCountEdit, packPriceEdit);
        } catch (Exception e) {
        }
    }

    private void fillPriceFields(Price price, EditText countEdit, EditText priceEdit) {
        final String priceLowerLimit = price.getLower_limit();
        final String priceNumber = price.getPrice();

        // Negative values, such as the "-1" lower limit that buildPrice writes for an empty count,
        // are shown as empty fields.
        if (!TextUtils.isEmpty(priceLowerLimit) && Integer.parseInt(priceLowerLimit) >= 0) {
            countEdit.setText(priceLowerLimit);
        } else {
            countEdit.setText("");
        }
        if (!TextUtils.isEmpty(priceNumber) && Float.parseFloat(priceNumber) >= 0) {
            priceEdit.setText(priceNumber);
        } else {
            priceEdit.setText("");
        }
    }

    private Price buildPrice(EditText priceEdit, EditText countEdit) {
        Price price = new Price();
        // An empty count is sent as "-1"; an empty price is sent as an empty string.
        price.setLower_limit(TextUtils.isEmpty(getTrimmedText(countEdit)) ? "-1" : getTrimmedText(countEdit));
        price.setPrice(getTrimmedText(priceEdit));
        return price;
    }

    public void setOnSubmitListener(PriceSubmitListener listener) {
        this.listener = listener;
    }

    /** 当前输入的价格高于上一档价格时提示 **/
    private boolean setupWindow(boolean canSaveAdder) {
        // Compares only the focused tier with the tier above it, and strictly: with the pack field
        // focused and gettingGoods at 5, a pack price of 6 fails while 5 does not.
        if (packPriceEdit.hasFocus() && parsePrice(gettingGoodsPriceEdit) != 0.0f && parsePrice(gettingGoodsPriceEdit) < parsePrice(packPriceEdit)) {
            if (canSaveAdder) {
                showToast(R.string.input_more_good_lower_price);
            }
            return true;
        } else if (gettingGoodsPriceEdit.hasFocus() && parsePrice(brokenLotPriceEdit) != 0.0f && parsePrice(brokenLotPriceEdit) < parsePrice(gettingGoodsPriceEdit)) {
            if (canSaveAdder) {
                showToast(R.string.input_more_good_lower_price);
            }
            return true;
        }
        return false;
    }
}
