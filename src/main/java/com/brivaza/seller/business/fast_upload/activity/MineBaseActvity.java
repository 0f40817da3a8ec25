/*
 * Base activity for the fast-upload pages, giving each subclass helpers built in onCreate.
 * StateView switches between content and a tap-to-retry error overlay. ViewHelper wires clicks,
 * two-decimal input and blank-area touches. A lazily made TitleBar wraps the top bar. context and
 * activity both point at the page itself. Subclasses must call super.onCreate before using
 * stateView or viewHelper. checkResult lets response callbacks test a result before reading its
 * data.
 */
package com.brivaza.seller.business.fast_upload.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.brivaza.sellerbuyer.util.StateListener;
import com.brivaza.sellerbuyer.util.TextChangeListener;
import com.brivaza.sellerbuyer.util.ViewState;

/**
 * 快速上款各页面的基类：标题栏按钮、页面状态(内容/加载失败重试)和常用的视图操作
 */
public abstract class MineBaseActvity extends BaseActivity {

    protected BaseActivity context;

    /** 当前页面 */
    protected BaseActivity activity;

    /** 页面状态 */
    protected StateView stateView;

    /** 视图操作帮助类 */
    protected ViewHelper viewHelper;

    private TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        // The helpers are made here, so they are null until super.onCreate has run.
        stateView = new StateView();
        viewHelper = new ViewHelper();
    }

    /** 标题栏 */
    public TitleBar getTitleBar() {
        // Built on the first call and reused afterwards, around the top bar helper of that moment.
        if (titleBar == null) {
            titleBar = new TitleBar(getTopBarHelper());
        }
        return titleBar;
    }

    /** 标题栏上的文字按钮 */
    public TextView createTitleButton(int textRes) {
        TextView button = new TextView(this);
        button.setText(textRes);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setGravity(Gravity.CENTER);
        // 10dp in pixels; at density 3 this gives 30px on each side.
        int padding = (int) (getResources().getDisplayMetrics().density * 10);
        button.setPadding(padding, 0, padding, 0);
        return button;
    }

    /** 标题栏上的图片按钮 */
    public ImageView createTitleImage(int drawableRes) {
        ImageView image = new ImageView(this);
        image.setImageResource(drawableRes);
        int padding = (int) (getResources().getDisplayMetrics().density * 10);
        image.setPadding(padding, 0, padding, 0);
        return image;
    }

    public void setPageTitle(int titleRes) {
        getTopBarHelper().setTitleRes(titleRes);
    }

    public void setHeaderTitle(int titleRes) {
        // Same effect as setPageTitle.
        getTopBarHelper().setTitleRes(titleRes);
    }

    public String getResString(int resId) {
        return getString(resId);
    }

    public View findView(int id) {
        return findViewById(id);
    }

    /** 输入框的内容 */
    public String getInputText(EditText editText) {
        return editText.getText().toString();
    }

    public String getViewText(int id) {
        // The id must belong to a TextView or a subclass, or the cast throws; an id with no view
        // gives a NullPointerException.
        return ((TextView) findViewById(id)).getText().toString();
    }

    public void setViewText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    /**
     * 请求是否成功；接口返回的错误以提示显示
     */
    public boolean checkResult(ApiResult<?> result) {
        // Every error returns false, but only API errors show their message; other errors return
        // false with no toast.
        if (result.hasError()) {
            if (result.isApiError()) {
                showToast(result.getErrorMessage());
            }
            return false;
        }
        return true;
    }

    /**
     * 标题栏：左侧返回视图和右侧按钮区
     */
    public class TitleBar {

        private final TopBarHelper topBarHelper;

        TitleBar(TopBarHelper topBarHelper) {
            this.topBarHelper = topBarHelper;
        }

        /** 左侧返回按钮 */
        public View getActionView() {
            return topBarHelper.getLeftView();
        }

        /** 右侧按钮：它本身即 getTopBarHelper().getRightView()，各页面的监听把它当文字按钮改写 */
        public void addRightView(View view) {
            topBarHelper.setRightView(view);
        }
    }

    /**
     * 页面状态：显示内容，或显示加载失败提示(点击后通知重试)
     */
    public class StateView {

        private TextView errorView;

        private StateListener retryListener;

        public void setOnRetryListener(StateListener listener) {
            this.retryListener = listener;
        }

        public void showContent() {
            // Before the first showError there is no overlay, so nothing happens.
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }
        }

        public void showError() {
            // The overlay is made once, on the first call, and laid over the whole content root;
            // later calls just show it again.
            if (errorView == null) {
                errorView = new TextView(MineBaseActvity.this);
                errorView.setText("加载失败，点击重试");
                errorView.setGravity(Gravity.CENTER);
                errorView.setClickable(true);
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The overlay hides before the listener is told, and the listener receives
                        // ViewState.ERROR; with no listener the tap only hides it.
                        errorView.setVisibility(View.GONE);
                        if (retryListener != null) {
                            retryListener.onStateChanged(ViewState.ERROR);
                        }
                    }
                });
                getContentRoot().addView(errorView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            errorView.setVisibility(View.VISIBLE);
        }

        /** 显示或隐藏指定id的视图 */
        public void setVisible(boolean visible, int[] ids) {
            for (int id : ids) {
                View view = findViewById(id);
                // Ids with no view on this page are skipped.
                if (view != null) {
                    view.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * 常用视图操作：批量设置点击、小数输入监听、点击空白处的触摸监听
     */
    public class ViewHelper {

        public void setOnClickListeners(View.OnClickListener listener, int[] ids) {
            for (int id : ids) {
                View view = findViewById(id);
                if (view != null) {
                    view.setOnClickListener(listener);
                }
            }
        }

        /**
         * 输入内容最多保留两位小数，每次变化后把内容交给监听
         */
        public void watchInput(final EditText editText, final TextChangeListener listener) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String text = editText.getText().toString();
                    // Trimming applies only while the field has focus and its dot is not the last
                    // character. For 12.345 the dot is at index 2 and the length is 6; 6 - 2 = 4 >
                    // 3, so the text becomes 12.34. For 12.34 the difference is 3, so it stays.
                    if (editText.hasFocus() && text.contains(".") && !text.endsWith(".")) {
                        // With several dots, the last one counts.
                        int position = text.lastIndexOf(".");
                        if (text.length() - position > 3) {
                            // setText fires this watcher again from inside itself. The shorter
                            // text passes the check, so the listener receives the trimmed text
                            // twice.
                            editText.setText(text.substring(0, position + 3));
                            // Without this, setText would leave the cursor at the start.
                            editText.setSelection(editText.getText().length());
                        }
                    }
                    if (listener != null) {
                        listener.onTextChanged(editText.getText().toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        /** 页面内容的触摸监听(用于点击空白处收起键盘) */
        public void setKeyboardListener(View.OnTouchListener listener) {
            // Only the first child of the content root gets the listener; with no child, nothing
            // is set.
            View content = getContentRoot().getChildAt(0);
            if (content != null) {
                content.setOnTouchListener(listener);
            }
        }
    }
}
