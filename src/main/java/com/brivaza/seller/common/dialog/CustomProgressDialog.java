/*
 * Gives the platform progress dialog its own layout while keeping the ProgressDialog API. Until
 * onCreate builds the layout, each setter stores its value in a field. onCreate then replays those
 * fields through the same setters, which now see a non-null progressBar and forward to it. Getters
 * likewise read the live bar once it exists and the stored fields before that, so callers may
 * configure the dialog before showing it. The create factories set title, message and flags up
 * front and always turn off cancel on outside touch.
 */
package com.brivaza.seller.common.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivaza.seller.R;

public class CustomProgressDialog extends ProgressDialog {
    /**
     * Kept for onCreate, which inflates the layout from it rather than from the dialog's themed
     * context.
     */
    private Context context;
    private Drawable indeterminateDrawable;
    private boolean indeterminate;
    private boolean shown;
    private Handler handler;
    private CharSequence message;
    private ProgressBar progressBar;
    private TextView messageView;
    private int max;
    private int progress;
    private Drawable progressDrawable;
    private int secondaryProgress;
    /**
     * 0 is ProgressDialog.STYLE_SPINNER, so sendUpdateMessage posts nothing until setProgressStyle
     * switches to the horizontal style.
     */
    private int style = 0;
    /**
     * Sums increments made before the bar exists; e.g. incrementProgressBy(10) then
     * incrementProgressBy(-4) leaves 6, which onCreate applies on top of the replayed progress.
     */
    private int pendingIncrement;
    private int pendingSecondaryIncrement;

    /**
     * Both constructors set context, which onCreate inflates from.
     */
    public CustomProgressDialog(Context context) {
        this(context, R.style.ExProgressDialog);
        this.context = context;
    }

    /**
     * Only this constructor reaches super; the single-argument one delegates here with the
     * ExProgressDialog theme.
     */
    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public static CustomProgressDialog create(Context context, CharSequence title,
                                              CharSequence message) {
        return create(context, title, message, false);
    }

    public static CustomProgressDialog create(Context context, CharSequence title,
                                              CharSequence message, boolean indeterminate) {
        return create(context, title, message, indeterminate, true, null);
    }

    public static CustomProgressDialog create(Context context, CharSequence title,
                                              CharSequence message, boolean indeterminate, boolean cancelable) {
        return create(context, title, message, indeterminate, cancelable, null);
    }

    /**
     * Every overload ends here; the shorter ones default indeterminate to false, cancelable to
     * true and the cancel listener to null.
     */
    public static CustomProgressDialog create(Context context, CharSequence title,
                                              CharSequence message, boolean indeterminate, boolean cancelable,
                                              DialogInterface.OnCancelListener cancelListener) {
        CustomProgressDialog dialog = new CustomProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Posts an update only in the horizontal style and only when a handler is present.
     */
    private void sendUpdateMessage() {
        if (this.style == ProgressDialog.STYLE_HORIZONTAL && this.handler != null) {
            this.handler.sendEmptyMessage(0);
        }
    }

    /**
     * Reads the bar once onCreate has built it; before that returns what setMax stored, 0 if never
     * set. The other getters follow the same rule.
     */
    @Override
    public int getMax() {
        if (this.progressBar != null) {
            return this.progressBar.getMax();
        }
        return this.max;
    }

    @Override
    public int getProgress() {
        if (this.progressBar != null) {
            return this.progressBar.getProgress();
        }
        return this.progress;
    }

    @Override
    public int getSecondaryProgress() {
        if (this.progressBar != null) {
            return this.progressBar.getSecondaryProgress();
        }
        return this.secondaryProgress;
    }

    /**
     * With no bar yet the difference is only summed into pendingIncrement; onCreate drops that sum
     * unless it is above zero.
     */
    @Override
    public void incrementProgressBy(int diff) {
        if (this.progressBar != null) {
            this.progressBar.incrementProgressBy(diff);
            sendUpdateMessage();
            return;
        }
        this.pendingIncrement += diff;
    }

    @Override
    public void incrementSecondaryProgressBy(int diff) {
        if (this.progressBar != null) {
            this.progressBar.incrementSecondaryProgressBy(diff);
            sendUpdateMessage();
            return;
        }
        this.pendingSecondaryIncrement += diff;
    }

    @Override
    public boolean isIndeterminate() {
        if (this.progressBar != null) {
            return this.progressBar.isIndeterminate();
        }
        return this.indeterminate;
    }

    /**
     * Order matters: max is replayed before progress so a stored progress above the bar's default
     * max isn't clamped; e.g. max 200 then progress 150 keeps 150. Numbers are replayed only when
     * above zero, and drawables and the message only when non-null, so unset values leave the
     * layout's defaults. Indeterminate is always replayed, false included.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View contentView = inflater.inflate(R.layout.widget_progress_dialog, null);
        contentView.setBackgroundResource(R.drawable.bg_progress_dialog);
        this.progressBar = (ProgressBar) contentView.findViewById(R.id.progress_bar);
        this.messageView = (TextView) contentView.findViewById(R.id.tv_content);
        if (this.max > 0) {
            setMax(this.max);
        }
        if (this.progress > 0) {
            setProgress(this.progress);
        }
        if (this.secondaryProgress > 0) {
            setSecondaryProgress(this.secondaryProgress);
        }
        if (this.pendingIncrement > 0) {
            incrementProgressBy(this.pendingIncrement);
        }
        if (this.pendingSecondaryIncrement > 0) {
            incrementSecondaryProgressBy(this.pendingSecondaryIncrement);
        }
        if (this.progressDrawable != null) {
            setProgressDrawable(this.progressDrawable);
        }
        if (this.indeterminateDrawable != null) {
            setIndeterminateDrawable(this.indeterminateDrawable);
        }
        if (this.message != null) {
            setMessage(this.message);
        }
        setIndeterminate(this.indeterminate);
        sendUpdateMessage();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so this layout replaces whatever content the platform dialog
        // installed in the window.
        setContentView(contentView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // shown is true only between onStart and onStop. setProgress checks progressBar instead
        // of it.
        this.shown = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.shown = false;
    }

    /**
     * Unlike the numeric setters, this one and the drawable and message setters post no update.
     */
    @Override
    public void setIndeterminate(boolean indeterminate) {
        if (this.progressBar != null) {
            this.progressBar.setIndeterminate(indeterminate);
        } else {
            this.indeterminate = indeterminate;
        }
    }

    @Override
    public void setIndeterminateDrawable(Drawable d) {
        if (this.progressBar != null) {
            this.progressBar.setIndeterminateDrawable(d);
        } else {
            this.indeterminateDrawable = d;
        }
    }

    @Override
    public void setMax(int max) {
        if (this.progressBar != null) {
            this.progressBar.setMax(max);
            sendUpdateMessage();
            return;
        }
        this.max = max;
    }

    /**
     * The check is on progressBar, not messageView; onCreate assigns both together.
     */
    @Override
    public void setMessage(CharSequence message) {
        if (this.progressBar != null) {
            // In every style the message goes to this layout's TextView.
            this.messageView.setText(message);
        } else {
            this.message = message;
        }
    }

    /**
     * The value reaches the bar once it exists; before that it is just stored.
     */
    @Override
    public void setProgress(int value) {
        if (this.progressBar != null) {
            this.progressBar.setProgress(value);
            sendUpdateMessage();
            return;
        }
        this.progress = value;
    }

    @Override
    public void setProgressDrawable(Drawable d) {
        if (this.progressBar != null) {
            this.progressBar.setProgressDrawable(d);
        } else {
            this.progressDrawable = d;
        }
    }

    /**
     * Only stored here; sendUpdateMessage reads it, and it is never forwarded to
     * super.
     */
    @Override
    public void setProgressStyle(int style) {
        this.style = style;
    }

    @Override
    public void setSecondaryProgress(int secondaryProgress) {
        if (this.progressBar != null) {
            this.progressBar.setSecondaryProgress(secondaryProgress);
            sendUpdateMessage();
            return;
        }
        this.secondaryProgress = secondaryProgress;
    }
}
