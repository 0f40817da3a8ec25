/*
 * Holds the row subviews found once per inflated row, so recycled rows can skip the findViewById
 * lookups.
 */
package com.brivaza.seller.business.login.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class AccountItemViewHolder {

    RelativeLayout layout;
    TextView text;
    ImageView deleteIcon;
    View divider;
}
