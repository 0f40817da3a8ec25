/*
 * Checks the three minimum quantity inputs when one of them loses focus. It first warns if the
 * field that lost focus holds 0. Then, unless the screen is filling the fields with loaded data,
 * it checks that the values rise strictly from low to medium to high. A bad order is reported
 * through showInvalidOrderError. Empty fields are skipped, so a partly filled form is checked only
 * against the values present.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.view.View;
import android.widget.EditText;

import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.R;

/**
 * 焦点监听
 */
class SmallQuantityFocusListener implements EditText.OnFocusChangeListener {
    final ShopSmallQuantityActivity activity;

    SmallQuantityFocusListener(final ShopSmallQuantityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only losing focus matters; gaining it needs no check.
        if (hasFocus)
         {
            return;
        }
        String temp = ((EditText) v).getText().toString();
        if (!TextColorUtil.isEmpty(temp)) {
            if (Integer.parseInt(temp) == 0) {
                ToastUtil.show(this.activity.context, "起批量不能为0");
            }
        }
        // The load callback sets modified around fillQuantities, so focus changes caused by that
        // filling skip the order check; the zero warning above still runs.
        if (this.activity.modified) {
            // 填充数据引起的焦点变化，这里不需要任何处理
            return;
        }
        String low = this.activity.lowRangeInput.getText().toString();
        String mid = this.activity.mediumRangeInput.getText().toString();
        String high = this.activity.heightRangeInput.getText().toString();
        switch (v.getId()) {
            case R.id.et_low_range: // 焦点从number1变化, 只需要检测小于mid和high
                if (!TextColorUtil.isEmpty(low))
                 {
                    // Equal values also count as out of order. For example, low 10 with mid empty
                    // and high 5 skips the mid test, and the high test reports the error because
                    // 10 >= 5.
                    if (!TextColorUtil.isEmpty(mid) && Integer.parseInt(low) >= Integer.parseInt(mid))
                     {
                         this.activity.showInvalidOrderError();
                    } else if (!TextColorUtil.isEmpty(high) && Integer.parseInt(low) >= Integer.parseInt(high))
                     {
                         this.activity.showInvalidOrderError();
                    }
                }
                break;
            // Each case reports at most one error, since the second comparison runs only when the
            // first one passed.
            case R.id.et_medium_range: // 焦点从number2变化, 只需要检测大于low, 小于high
                if (!TextColorUtil.isEmpty(mid))
                 {
                    if (!TextColorUtil.isEmpty(low) && Integer.parseInt(low) >= Integer.parseInt(mid))
                     {
                         this.activity.showInvalidOrderError();
                    } else if (!TextColorUtil.isEmpty(high) && Integer.parseInt(mid) >= Integer.parseInt(high))
                     {
                         this.activity.showInvalidOrderError();
                    }
                }
                break;
            case R.id.et_height_range: // 焦点从number3变化, 只需要检测大于mid和low
                if (!TextColorUtil.isEmpty(high))
                 {
                    if (!TextColorUtil.isEmpty(mid) && Integer.parseInt(mid) >= Integer.parseInt(high))
                     {
                         this.activity.showInvalidOrderError();
                    } else if (!TextColorUtil.isEmpty(low) && Integer.parseInt(low) >= Integer.parseInt(high))
                     {
                         this.activity.showInvalidOrderError();
                    }
                }
                break;
            default:
                break;
        }
    }
}
