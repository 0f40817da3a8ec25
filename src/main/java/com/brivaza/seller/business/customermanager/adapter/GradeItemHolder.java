/*
 * Caches the views of one grade-editing row and its bound position. ViewHolderFocusListener reads
 * it from a view's tag to save the quota, and DiscountInputCallback uses its discount label.
 */
package com.brivaza.seller.business.customermanager.adapter;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class GradeItemHolder {

    public CheckBox checkBox = null;

    TextView nameText = null;

    TextView levelText = null;

    ImageView avatar = null;

    EditText discountInput = null;

    EditText quotaInput = null;

    TextView discountLabel = null;

    LinearLayout topLayout = null;

    LinearLayout bottomLayout = null;

    LinearLayout quotaLayout = null;

    int position;
}
