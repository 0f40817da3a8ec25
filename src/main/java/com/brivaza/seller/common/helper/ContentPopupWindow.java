/*
 * Wraps an inflated layout in a FrameLayout and shows it as a focusable popup that sizes to its
 * content and closes on outside touches. Callers find child views through the generic
 * findViewById, may switch to full-screen size with fillScreen, and then show it centred with
 * showAt.
 */
package com.brivaza.seller.common.helper;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class ContentPopupWindow extends PopupWindow {
    private Context context;
    private FrameLayout container;
    private View contentView;
    private int[] location = new int[2];

    public ContentPopupWindow(Context context, int resLayout) {
        this.context = context;
        this.contentView = LayoutInflater.from(context).inflate(resLayout, null);
        init(context);
    }

    private void init(Context context) {
        container = createContainer(context);
        // 在created container中加入了contentView
        wrapContent();
        setContentView(container);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        update();
    }

    private FrameLayout createContainer(Context context) {
        container = new FrameLayout(context);
        container.addView(contentView);
        return container;
    }

    /**
     * The cast is unchecked: E is whatever type the caller assigns to, so a mismatched type fails
     * with ClassCastException at the call site. The search covers only the inflated layout.
     */
    public <E extends View> E findViewById(int id) {
        return (E) contentView.findViewById(id);
    }

    public void wrapContent() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Centres the window using the given view's parent as anchor, so the view must sit under a
     * View parent.
     */
    public void showAt(View view) {
        View contenParent = (View) view.getParent();
        showAtLocation(contenParent, Gravity.CENTER, 0, 0);
    }

    public void fillScreen() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
