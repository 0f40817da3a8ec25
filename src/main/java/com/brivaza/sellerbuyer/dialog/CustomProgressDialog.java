package com.brivaza.sellerbuyer.dialog;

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

import com.brivaza.sellerbuyer.DrawableRes;
import com.brivaza.sellerbuyer.LayoutRes;
import com.brivaza.easesdk.StyleIds;
import com.brivaza.sellerbuyer.ViewIds;

/**
 * 自定义loading
 * */
public class CustomProgressDialog extends ProgressDialog {
	private Handler handler = new Handler();
	private Context context;
	private ProgressBar progressBar;
	private TextView messageView;
	/**
	 * In horizontal style sendUpdate posts a refresh; in every style the message goes to the
	 * custom text view.
	 */
	private int style = ProgressDialog.STYLE_SPINNER;

	private boolean indeterminate;
	private boolean started;

	private int max;
	private int progress;
	private int secondaryProgress;

	/**
	 * Increments made before onCreate add up here and are applied once the bar exists. Only a
	 * positive total is applied, so a net zero or negative pending increment is dropped.
	 */
	private int pendingProgressIncrement;
	private int pendingSecondaryIncrement;

	private Drawable progressDrawable;
	private Drawable indeterminateDrawable;

	private CharSequence message;
	
	/**
	 * Creates a ProgressDialog with a circular, spinning progress bar. This is the default.
	 * 
	 * @param context
	 */
	public CustomProgressDialog(Context context) {
		// onCreate inflates its layout with the context stored here.
		this(context, StyleIds.ExProgressDialog);
		this.context = context;
	}

	public CustomProgressDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	/**
	 * Helper method to create the progress dialog without showing it. The dialog is determinate and cancelable.
	 * 
	 * @param context
	 * the parent context
	 * @param title
	 * the title text for the progress dialog
	 * @param message
	 * the message text for the progress dialog
	 * @return the ProgressDialog
	 */
	public static CustomProgressDialog show(Context context, CharSequence title, CharSequence message) {
		return show(context, title, message, false);
	}

	/**
	 * Helper method to create the progress dialog without showing it. The dialog is cancelable.
	 * 
	 * @param context
	 * the parent context
	 * @param title
	 * the title text for the progress dialog
	 * @param message
	 * the message text for the progress dialog
	 * @param indeterminate
	 * whether the progress is indeterminate
	 * @return the ProgressDialog
	 */
	public static CustomProgressDialog show(Context context, CharSequence title, CharSequence message, boolean indeterminate) {
		return show(context, title, message, indeterminate, true, null);
	}

	/**
	 * Helper method to create the progress dialog without showing it.
	 * 
	 * @param context
	 * the parent context
	 * @param title
	 * the title text for the progress dialog
	 * @param message
	 * the message text for the progress dialog
	 * @param indeterminate
	 * whether the progress is indeterminate
	 * @param cancelable
	 * whether the progress is cancelable
	 * @return the ProgressDialog
	 */
	public static CustomProgressDialog show(Context context, CharSequence title, CharSequence message, boolean indeterminate,
			boolean cancelable, DialogInterface.OnCancelListener listener) {
		CustomProgressDialog dialog = new CustomProgressDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setIndeterminate(indeterminate);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(listener);
		// Touching outside never cancels, even when cancelable is true; these helpers build the
		// dialog but do not show it.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/**
	 * Only horizontal style posts a refresh message; spinner style sends nothing.
	 */
	private void sendUpdate() {
		if (style == ProgressDialog.STYLE_HORIZONTAL) {
			handler.sendEmptyMessage(0);
		}
	}

	@Override
	public int getMax() {
		// Once onCreate has created the bar, getters read it directly; before that they return the
		// cached field.
		return progressBar != null ? progressBar.getMax() : max;
	}

	@Override
	public int getProgress() {
		return progressBar != null ? progressBar.getProgress() : progress;
	}

	@Override
	public int getSecondaryProgress() {
		return progressBar != null ? progressBar.getSecondaryProgress() : secondaryProgress;
	}

	@Override
	public void incrementProgressBy(int diff) {
		if (progressBar != null) {
			progressBar.incrementProgressBy(diff);
			sendUpdate();
		} else {
			pendingProgressIncrement += diff;
		}
	}

	@Override
	public void incrementSecondaryProgressBy(int diff) {
		if (progressBar != null) {
			progressBar.incrementSecondaryProgressBy(diff);
			sendUpdate();
		} else {
			pendingSecondaryIncrement += diff;
		}
	}

	@Override
	public boolean isIndeterminate() {
		return progressBar != null ? progressBar.isIndeterminate() : indeterminate;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    // The views exist only from here on, so setters called earlier stored their values in
	    // fields. The steps below push those values into the new views.
	    View view = LayoutInflater.from(context).inflate(LayoutRes.widget_progress_dialog, null);
	    view.setBackgroundResource(DrawableRes.bg_progress_dialog);
		progressBar = (ProgressBar) view.findViewById(ViewIds.progress_bar);
	    messageView = (TextView) view.findViewById(ViewIds.tv_content);
		// Only values above zero are applied, so a cached zero or negative value leaves the bar's
		// own default.
		if (max > 0) {
			setMax(max);
		}
		if (progress > 0) {
			setProgress(progress);
		}
		if (secondaryProgress > 0) {
			setSecondaryProgress(secondaryProgress);
		}
		if (pendingProgressIncrement > 0) {
			incrementProgressBy(pendingProgressIncrement);
		}
		if (pendingSecondaryIncrement > 0) {
			incrementSecondaryProgressBy(pendingSecondaryIncrement);
		}
		if (progressDrawable != null) {
			setProgressDrawable(progressDrawable);
		}
		if (indeterminateDrawable != null) {
			setIndeterminateDrawable(indeterminateDrawable);
		}
		if (message != null) {
			setMessage(message);
		}
		// Applied every time, so a cached false also reaches the bar.
		setIndeterminate(indeterminate);
		sendUpdate();
		super.onCreate(savedInstanceState);
		// Set last, so this layout replaces whatever super.onCreate put in place.
		setContentView(view);
	}

	@Override
	public void onStart() {
		super.onStart();
		// started is true only between onStart and onStop.
		started = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		started = false;
	}

	@Override
	public void setIndeterminate(boolean indeterminate) {
		if (progressBar != null) {
			progressBar.setIndeterminate(indeterminate);
		} else {
			this.indeterminate = indeterminate;
		}
	}

	@Override
	public void setIndeterminateDrawable(Drawable d) {
		if (progressBar != null) {
			progressBar.setIndeterminateDrawable(d);
		} else {
			indeterminateDrawable = d;
		}
	}

	@Override
	public void setMax(int max) {
		if (progressBar != null) {
			progressBar.setMax(max);
			sendUpdate();
		} else {
			this.max = max;
		}
	}

	@Override
	public void setMessage(CharSequence message) {
		if (progressBar != null) {
			messageView.setText(message);
		} else {
			this.message = message;
		}
	}

	@Override
	public void setProgress(int value) {
		if (progressBar != null) {
			progressBar.setProgress(value);
			sendUpdate();
		} else {
			progress = value;
		}
	}

	@Override
	public void setProgressDrawable(Drawable d) {
		if (progressBar != null) {
			progressBar.setProgressDrawable(d);
		} else {
			progressDrawable = d;
		}
	}

	@Override
	public void setProgressStyle(int style) {
		// Only recorded; it takes effect through sendUpdate.
		this.style = style;
	}

	@Override
	public void setSecondaryProgress(int secondaryProgress) {
		if (progressBar != null) {
			progressBar.setSecondaryProgress(secondaryProgress);
			sendUpdate();
		} else {
			this.secondaryProgress = secondaryProgress;
		}
	}
}
