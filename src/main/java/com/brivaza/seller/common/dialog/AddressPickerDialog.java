/*
 * Shows an address picker dialog built around a three-column wheel view, with a title and with
 * cancel and submit buttons. createContentView inflates the layout and pushes the stored default
 * item and title into the views. It then attaches listener objects, each given this dialog, for
 * the wheel's finish event and for both buttons. setTitle works before or after the views exist.
 */
package com.brivaza.seller.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.common.view.wheelviews.AddressWheelView;
import com.brivaza.seller.model.openshop.RegionLocation;

public class AddressPickerDialog extends SimpleBaseDialog {
    AddressWheelView addressWheel;
    RegionListener listener;
    private int defaultItem;
    RegionLocation region;
    TextView titleView;
    CharSequence title;

    public AddressPickerDialog(Context context) {
        super(context);
    }

    private void bindButtons(View contentView) {
        contentView.findViewById(R.id.dialog_triple_verticalwheel_cancel_textview).setOnClickListener(new AreaDialogCancelListener(this));
        contentView.findViewById(R.id.dialog_triple_verticalwheel_submit_textview).setOnClickListener(new AreaSubmitClickListener(this));
    }

    private View inflateLayout() {
        return getLayoutInflater().inflate(R.layout.view_basetripleview, null);
    }

    @Override
    protected View createContentView() {
        View contentView = inflateLayout();
        titleView = (TextView) contentView.findViewById(R.id.dialog_triple_verticalwheel_title_textview);
        addressWheel = (AddressWheelView) contentView.findViewById(R.id.dialog_tripleview);
        addressWheel.setDefaultItem(this.defaultItem);
        // A title stored earlier is kept; this fixed string is used only when none was set.
        if (this.title == null) {
            this.title = "北京市市辖区东城区";
        }
        titleView.setText(this.title);
        addressWheel.setOnFinishSelectListener(new RegionWheelListener(this));
        bindButtons(contentView);
        return contentView;
    }

    public void setListener(RegionListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the title for a later createContentView and, if the view already exists, updates it
     * at once. super is not called, so only this layout's title view shows it.
     */
    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        if (this.titleView != null) {
            this.titleView.setText(title);
        }
    }
}
