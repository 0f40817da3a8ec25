/*
 * Dialog offering three verification options and a cancel button, optionally bottom-anchored
 * through BaseDialog. All four buttons share onClick, which reports the choice to the listener and
 * then dismisses the dialog.
 */
package com.brivaza.seller.common.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.R;

public class VerifyWayDialog extends BaseDialog implements View.OnClickListener {

    private TextView brandView;

    private TextView carryView;

    private TextView rentView;

    private TextView cancelView;

    /**
     * May be null; the dialog still dismisses on any tap.
     */
    private VerifyWayListener listener;

    /**
     * Passing true pins the dialog to the bottom and stretches its content to nearly the full
     * screen width.
     */
    public VerifyWayDialog(Context context, boolean bottomAnchored) {
        super(context, bottomAnchored);
    }

    @Override
    protected View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_verify_way, null);
        brandView = (TextView) view.findViewById(R.id.tv_verify_brand);
        carryView = (TextView) view.findViewById(R.id.tv_verify_carry);
        rentView = (TextView) view.findViewById(R.id.tv_verify_rent);
        cancelView = (TextView) view.findViewById(R.id.tv_verify_cancle);
        brandView.setOnClickListener(this);
        carryView.setOnClickListener(this);
        rentView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        return view;
    }

    public void setListener(VerifyWayListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Each option sends its button's displayed text along with a fixed code: 4, 2 or 3.
            switch (v.getId()) {
                case R.id.tv_verify_brand:
                    listener.onSelect(brandView.getText().toString(), 4);
                    break;
                case R.id.tv_verify_carry:
                    listener.onSelect(carryView.getText().toString(), 2);
                    break;
                case R.id.tv_verify_rent:
                    listener.onSelect(rentView.getText().toString(), 3);
                    break;
                case R.id.tv_verify_cancle:
                    listener.onCancel();
                    break;

                default:
                    break;
            }
        }
        // Runs for every click, so any button, including cancel, closes the dialog whether or not
        // a listener is set.
        this.dismiss();
    }

}
