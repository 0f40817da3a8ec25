/*
 * Popup offering three page-view sort choices, time, count and page views, coded 1, 2 and 3. It is
 * built from a GoodsStates: its pageviews value preselects a choice, and its sequence and
 * non-empty category, time and type lists are copied into every new GoodsStates it posts. Tapping
 * a choice restyles the three options, posts the new GoodsStates on the default EventBus, and asks
 * DismissHandler to close the popup 200 ms later; cancel closes it at once.
 */
package com.brivaza.seller.business.goodsfilter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.model.goods.GoodsStates;

import de.greenrobot.event.EventBus;

public class PageviewsPopup implements View.OnClickListener {

    /**
     * 此浏览量的序号
     */
    private int sequence;

    /**
     * 弹出框视图
     */
    private PopupWindow popup;
    /**
     * 内容视图
     */
    private View contentView;
    /**
     * 时间选项
     */
    private TextView timeView;
    /**
     * 次数选项
     */
    private TextView countView;
    /**
     * 浏览量选项
     */
    private TextView pageviewsView;
    /**
     * 升降标识
     */
    private TextView sortView;
    /**
     * 取消按钮
     */
    private View cancelView;
    /**
     * 上下文
     */
    Context context;
    /**
     * 过滤条件
     */
    private GoodsStates states;
    /**
     * 延迟关闭弹出框
     */
    Handler dismissHandler = new DismissHandler(this);

    /**
     * PageviewsPopup.
     * @param context 上下文
     * @param states 过滤条件
     */
    public PageviewsPopup(Context context, GoodsStates states) {
        this.context = context;
        this.states = states;
        // states must be non-null; it is read here, in initViews and in every copyFilters call.
        sequence = states.getSequence();
        // initViews creates the views, so bindClicks must follow it.
        initViews();
        bindClicks();
    }

    /**
     * sortView gets no listener; only its text changes, through setSortText.
     */
    private void bindClicks() {
        timeView.setOnClickListener(this);
        countView.setOnClickListener(this);
        pageviewsView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    private void initViews() {
        contentView = View.inflate(context, R.layout.popupwindow_goodsmanger_pageviews, null);
        timeView = (TextView) contentView.findViewById(R.id.tv_time);
        countView = (TextView) contentView.findViewById(R.id.tv_count);
        sortView = (TextView) contentView.findViewById(R.id.tv_upanddown);
        pageviewsView = (TextView) contentView.findViewById(R.id.tv_pageviews);
        cancelView = contentView.findViewById(R.id.cancel);
        // Any pageviews value other than 1, 2 or 3 leaves all three options unselected.
        if (states.getPageviews() == 1)
            timeView.setSelected(true);
        else if (states.getPageviews() == 2)
            countView.setSelected(true);
        else if (states.getPageviews() == 3)
            pageviewsView.setSelected(true);
        // Full width with content height, over the R.color.cover background.
        popup = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.cover)));
        popup.setOutsideTouchable(false);
        popup.setFocusable(true);
    }

    /**
     * 消失弹出窗
     */
    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    /**
     * 不依附锚视图，显示在窗口顶部
     */
    public void show() {
        if (popup != null) {
            // context must be an Activity for this cast.
            popup.showAtLocation(((android.app.Activity) context).getWindow().getDecorView(),
                    android.view.Gravity.TOP, 0, 0);
        }
    }

    /**
     * 显示弹出框
     * 
     * @param anchor
     *            锚视图
     */
    public void show(View anchor) {
        if (popup != null) {
            popup.showAsDropDown(anchor);
        }
    }

    /**
     * 功能说明：设置弹出消失监听<br>
     * 参数说明：@param dismissListener
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
        popup.setOnDismissListener(dismissListener);
    }

    /**
     * Only non-null, non-empty lists are copied, so an empty list in states leaves dest's list as
     * a fresh GoodsStates has it.
     */
    public void copyFilters(GoodsStates dest) {
        if (states.getCategory() != null && states.getCategory().size() > 0) {
            dest.setCategory(states.getCategory());
        }
        if (states.getTime() != null && states.getTime().size() > 0) {
            dest.setTime(states.getTime());
        }
        if (states.getType() != null && states.getType().size() > 0) {
            dest.setType(states.getType());
        }
    }

    /**
     * 设置要显示的升降标志
     * 
     * @param text
     *            要显示的升降标志
     */
    public void setSortText(String text) {
        sortView.setText(text);
    }

    @Override
    public void onClick(View view) {
        // A new GoodsStates is built on every click, including cancel, where it is simply dropped.
        GoodsStates temp = new GoodsStates();
        switch (view.getId()) {
            case R.id.tv_time:
                // Clearing the other two options first leaves exactly one marked.
                countView.setSelected(false);
                pageviewsView.setSelected(false);
                timeView.setSelected(true);
                temp.setSequence(sequence);
                temp.setPageviews(1);
                copyFilters(temp);
                // Subscribers registered on the default EventBus for GoodsStates receive this
                // object.
                EventBus.getDefault().post(temp);
                // DismissHandler ignores the what value; the 200 ms delay keeps the popup on
                // screen briefly after the choice is shown.
                dismissHandler.sendEmptyMessageDelayed(1, 200);
                break;
            case R.id.tv_count:
                timeView.setSelected(false);
                pageviewsView.setSelected(false);
                countView.setSelected(true);
                temp.setSequence(sequence);
                temp.setPageviews(2);
                copyFilters(temp);
                EventBus.getDefault().post(temp);
                dismissHandler.sendEmptyMessageDelayed(1, 200);
                break;
            case R.id.tv_pageviews:
                timeView.setSelected(false);
                countView.setSelected(false);
                pageviewsView.setSelected(true);
                temp.setSequence(sequence);
                temp.setPageviews(3);
                copyFilters(temp);
                EventBus.getDefault().post(temp);
                dismissHandler.sendEmptyMessageDelayed(1, 200);
                break;
            // Cancel closes immediately and posts nothing.
            case R.id.cancel:
                dismiss();
                break;
        }

    }
}
