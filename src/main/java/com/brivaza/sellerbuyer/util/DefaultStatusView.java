package com.brivaza.sellerbuyer.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivaza.sellerbuyer.DrawableRes;
import com.brivaza.sellerbuyer.LayoutRes;
import com.brivaza.sellerbuyer.ViewIds;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.ui.base.LoadingBeeView;

/**
 * Status view for pages. In the "com.brivaza.seller" package, loading plays a LoadingBeeView
 * animation, and the animation must close before content shows.
 */
public final class DefaultStatusView extends PageStatusView
{  
  private Drawable emptyIcon;
  private Drawable errorIcon;
  private final Runnable startLoadingBee = new StartLoadingBeeTask(this);

  public DefaultStatusView(int layoutId, Context context)
  {
    super(layoutId, context);
  }

  private void applyIcon(Drawable icon, View view) {
    // Compound drawables draw only once bounds are set. Intrinsic size keeps the icon unscaled.
    icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
    ((TextView)view).setCompoundDrawables(null, icon, null, null);
  }

  private View createStatusView(int iconResId, String text, ViewState state)
  {
    TextView statusView = new TextView(getContext());
    statusView.setText(text);
    statusView.setGravity(Gravity.CENTER);
    statusView.setCompoundDrawablePadding(dpToPx(10));
    // A LOADING state still gets the text view, but no icon.
    if (state == ViewState.EMPTY) {
      this.emptyIcon = getDrawable(iconResId);
      applyIcon(this.emptyIcon, statusView);
    } else if (state == ViewState.ERROR) {
      this.errorIcon = getDrawable(iconResId);
      applyIcon(this.errorIcon, statusView);
    }
    FrameLayout.LayoutParams lp = createDefaultLayoutParams();
    // The view sits centred 100dp below the top.
    lp.gravity = Gravity.CENTER_HORIZONTAL;
    lp.topMargin = dpToPx(100);
    statusView.setLayoutParams(lp);
    return statusView; }

  private void toggleLoadingBee(int visibility) {
    // Any value other than View.VISIBLE and View.GONE does nothing.
    if (visibility == View.VISIBLE)
    {
      if (getLoadingView().findViewById(ViewIds.loadingBeeView) != null)
      {
        getLoadingView().setVisibility(View.VISIBLE);
        // The animation starts 100 ms after the view is made visible.
        getLoadingView().postDelayed(this.startLoadingBee, 100L);
      } else {
        getLoadingView().setVisibility(View.VISIBLE);
      }
    }
    else if (visibility == View.GONE)
    {
      // The bee closes in stages. BeeVisibilityListener shows the content view, then hides the
      // loading view.
      if (getLoadingView().findViewById(ViewIds.loadingBeeView) != null)
      {
        // A start still pending (the content came within the 100 ms) would fly the bee in again
        // after this close, and the bee would stay over the content.
        getLoadingView().removeCallbacks(this.startLoadingBee);
        ((LoadingBeeView)getLoadingView().findViewById(ViewIds.loadingBeeView)).close(new BeeVisibilityListener(this));
      } else {
        getLoadingView().setVisibility(View.GONE);
        // With no bee view, the content view is shown at once.
        getContentView().setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  protected View createEmptyView(Context context) {
    return createStatusView(DrawableRes.icon_mine_empty_state, "暂无数据...", ViewState.EMPTY);
  }

  /**
   * The error view must be a TextView, because applyIcon casts it.
   */
  public void setErrorIcon(Drawable icon) {
    this.errorIcon = icon;
    applyIcon(this.errorIcon, getErrorView());
  }

  public void formatDecimalInput(EditText editText)
  {
    String text = editText.getText().toString();
    // Nothing is trimmed while the field is unfocused or while a trailing point is being typed.
    if ((editText.hasFocus()) && (text.contains(".")) && (!text.endsWith(".")))
    {
      int position = text.lastIndexOf(".");
      // The count includes the point. "12.345" gives 6 - 2 = 4, so the text is cut to "12.34".
      int fractionDigitsCount = text.length() - position;
      // keep at most two digits after the decimal point
      if (fractionDigitsCount > 3)
        editText.setText(text.substring(0, position + 3));
    }
  }

  public void addTextChangeListener(EditText editText, TextChangeListener listener)
  {
    editText.addTextChangedListener(new TextChangeWatcher(this, editText, listener));
  }

  /**
   * Any error returns false. Only API errors show a toast. Other failures are silent.
   */
  public boolean handleResult(ApiResult<?> result)
  {
    boolean succ = true;
    if (result.hasError())
    {
      if (result.isApiError())
      {
        showToast(result.getErrorMessage());
      }
      succ = false;
    }
    return succ;
  }

  @Override
  protected View createErrorView(Context context) {
    return createStatusView(DrawableRes.icon_mine_empty_state, "点击重新加载...", ViewState.ERROR);
  }

  public void setEmptyIcon(Drawable icon) {
    this.emptyIcon = icon;
    applyIcon(this.emptyIcon, getEmptyView());
  }

  @Override
  protected View createLoadingView(Context context) {
    // The package name picks the layout. Only "com.brivaza.seller" inflates the bee layout.
    if (context.getPackageName().equals("com.brivaza.seller")) {
      return getInflater().inflate(LayoutRes.default_data_bee_loading, null);
    }
    return getInflater().inflate(LayoutRes.default_data_loading, null);
  }

  public void setErrorMessage(String message)
  {
    ((TextView)getErrorView()).setText(message);
  }

  public void setErrorIconRes(int id) {
    setErrorIcon(getDrawable(id));
  }

  @Override
  public void showLoading()
  {
    super.showLoading();
    if (getContext().getPackageName().equals("com.brivaza.seller"))
      toggleLoadingBee(View.VISIBLE);
  }

  public void setEmptyIconRes(int id)
  {
    setEmptyIcon(getDrawable(id));
  }

  public String getText(int id) {
    return ((TextView)findView(id)).getText().toString().trim();
  }

  @Override
  public void showContent()
  {
    // Content stays hidden behind the loading view until the bee closes.
    if (getContext().getPackageName().equals("com.brivaza.seller")) {
      getErrorView().setVisibility(View.INVISIBLE);
      getEmptyView().setVisibility(View.INVISIBLE);
      getContentView().setVisibility(View.INVISIBLE);
      getLoadingView().setVisibility(View.VISIBLE);
      toggleLoadingBee(View.GONE);
    } else {
      super.showContent();
    }
  }
}
