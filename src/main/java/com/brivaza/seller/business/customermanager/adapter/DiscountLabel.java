/*
 * Supplies a wheel label for a discount given in tenths, e.g. 85 becomes "8.5". When highlighted,
 * the text is coloured with the adapter's textColor.
 */
package com.brivaza.seller.business.customermanager.adapter;

import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.basefunction.adapter.LabelProvider;

class DiscountLabel implements LabelProvider {

    final GradeEditAdapter presenter;

    private String text;

    private boolean highlighted;

    DiscountLabel(GradeEditAdapter presenter, int discount, boolean highlighted) {
        this.presenter = presenter;
        text = String.format("%.1f", discount / 10f);
        this.highlighted = highlighted;
    }

    @Override
    public CharSequence getLabel() {
        return highlighted ? TextColorUtil.colorText(text, presenter.textColor) : text;
    }
}
