/*
 * A ListView whose rows can be dragged left to reveal a right-hand area rightViewWidth px wide,
 * done by scrolling the row view's content. onInterceptTouchEvent records the down point and the
 * touched row, keeping the previously touched row in previousItemView, and claims diagonal moves.
 * onTouchEvent settles the drag direction once per gesture, makes the row follow horizontal drags
 * within the revealed width, and on release snaps it open if dragged more than half that width,
 * otherwise closed. Snapping is delegated to a SwipeScrollHandler message that carries the row,
 * its current scrollX and the target offset. rightViewShown tracks the open row, and comparing
 * previous and current rows decides whether a new touch should close it.
 */
package com.brivaza.seller.common.view;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class SwipeListView extends ListView {
    /** 是否显示右视图*/
    private boolean rightViewShown;
    /** 记录上一次触摸对应的view*/
    private View previousItemView;
    /** 记录当前触摸对应的view*/
    private View currentItemView;
    /** 右视图（可滑动视图）的宽度，默认300*/
    private int rightViewWidth = 300;
    /** 触摸时的原始坐标*/
    private float downX;
    private float downY;
    /** 是否为水平滑动，未确定时为null*/
    private Boolean swipeDirection;
    
    private final int minSwipeDistanceX = 100; // 最小滑动宽度
    private final int minSwipeDistanceY = 10; // 最小滑动高度
    
    public int getRightViewWidth() {
        return rightViewWidth;
    }
    /** 底部视图是否可滑动，默认不可以*/
    private boolean footerCanSwipe = false;
    /** 头部视图是否可滑动，默认不可以*/
    private boolean headerCanSwipe = false;

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置右视图宽度，单位px
     * @param width
     */
    public void setRightViewWidth(int width) {
        this.rightViewWidth = width;
    }
    
    /** 是否允许底部视图可滑动，默认不允许 */
    public void setFooterViewCanSwipe(boolean canSwipe){
        footerCanSwipe = canSwipe;
    }

    /** 是否允许头部视图可滑动，默认不允许 */
    public void setHeaderViewCanSwipe(boolean canSwipe){
        headerCanSwipe = canSwipe;
    }

    /**
     *  如果footer可以侧滑，则不做检测；否则position < getCount()-getFooterViewsCount()时返回true，可以侧滑
     * @param x
     * @param y
     */
    private boolean isSwipeablePosition(float x, float y){
        // pointToPosition returns -1 off any row; such points are never swipeable.
        return pointToPosition((int)x, (int)y) >= 0 && (footerCanSwipe ? true : pointToPosition((int)x, (int)y) < getCount() - getFooterViewsCount());
    }
    private boolean isNotHeaderPosition(float x, float y){
        // With 1 header, position 0 yields false unless headers may swipe; a point off any row
        // yields true, but isSwipeablePosition already rejects it.
        return headerCanSwipe ? true : pointToPosition((int)x, (int)y) >= 0 && pointToPosition((int)x, (int)y) < getHeaderViewsCount() ? false : true;
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev){
        int action = ev.getAction();
        float x = ev.getX();
        float y = ev.getY();

        switch (action) {
        case MotionEvent.ACTION_DOWN:
        {
            swipeDirection = null;//清除滑动方向，避免干扰
            downX = x;
            downY = y;
            //记录触摸的item视图
            int position = pointToPosition((int)downX, (int)downY);
            if (position >= 0) {
                // Child indexes are relative to the first visible row: position 12 with first
                // visible 10 gives child 2.
                View view = getChildAt(position - getFirstVisiblePosition()); // 根据position获取可见的子视图
                // Both rows are updated only when the down lands on a row, so a down between rows
                // keeps the previous pair.
                previousItemView = currentItemView;
                currentItemView = view;
            }
            break;
        }
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
        {
            // 已有右视图显示，触摸了其他项或右视图以外的区域时隐藏
            if (rightViewShown && (previousItemView != currentItemView || isInRightViewArea(x))) {
                System.out.println("1---> hiddenRight");
                hideRightView(previousItemView);
            }
            break;
        }
        case MotionEvent.ACTION_MOVE:
        {
            float dx = x -downX;
            float dy = y - downY;

            // Moves of at least 5 px on both axes are claimed from the children so that
            // onTouchEvent receives them.
            if(Math.abs(dx) >= 5 && Math.abs(dy) >= 5){
                return true;
            }
            break;
        }
        }
        return super.onInterceptTouchEvent(ev);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean rtn = true;
        int action = ev.getAction();//触摸动作
        float x = ev.getX();
        float y = ev.getY();

        // Eligibility uses the down point, so a gesture that started on a header, footer or empty
        // space is handled entirely by the list.
        if((!isSwipeablePosition(downX, downY) || !isNotHeaderPosition(downX, downY))){
            rtn = super.onTouchEvent(ev);
            return rtn;
        }

        switch (action) {
        case MotionEvent.ACTION_MOVE:
        { 
            float dx = x -downX;
            float dy = y - downY;
            
            // Until the drag exceeds 30 px along a dominant axis, moves go to the list's normal
            // handling.
            if((swipeDirection == null) && (!determineSwipeDirection(dx, dy))){
                break;//在确定滑动方向前，交给父类处理
            }
            if(swipeDirection){//水平滑动
                // 已有右视图显示，且滑动的是另一项时隐藏
                if (rightViewShown && previousItemView != currentItemView) {
                    hideRightView(previousItemView);
                }
                
                if (rightViewShown && previousItemView == currentItemView) {
                    // Example with width 300: on an open row, a 100 px drag right gives dx -200,
                    // so the row scrolls to 200.
                    dx -= rightViewWidth;//已经有右视图，需要扣除已滑出的rightViewWidth距离
                }
                
                // 只在右视图宽度范围内跟随滑动
                if (dx < 0&& dx > -rightViewWidth) {
                    currentItemView.scrollTo((int)-dx, 0);//跟随手指滑动
                }
                // Returning without calling super keeps the list from scrolling during a
                // horizontal drag.
                return true;
            }
            else{
                // 垂直滑动时隐藏已显示的右视图
                if (rightViewShown) {
                    hideRightView(previousItemView);
                }
            }
            break;
        }
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
        {
            resetPressedState();
            // 已有右视图显示时先隐藏
            if (rightViewShown) {
                hideRightView(previousItemView);
            }
            if((swipeDirection !=null ) && swipeDirection){
                // With width 300, a 160 px leftward drag exceeds 150 and opens; a 140 px drag
                // closes.
                if(downX -x> rightViewWidth/2){
                    showRightView(currentItemView);//显示全部
                }else{
                    hideRightView(currentItemView);//隐藏
                }
                
                // Skipping super here means a horizontal swipe does not also register as a row
                // click.
                return rtn;
            }
            break;
        }
        default:
            break;
        }
        rtn = super.onTouchEvent(ev);
        return rtn;
    }
    
    /**
     *  判断滑动方向，在 {@link #onTouchEvent} 中使用
     * @param dx
     * @param dy
     * @return 是否已确定滑动方向
     */
    private boolean determineSwipeDirection(float dx,float dy) {
        boolean directionBool = true;
        float min = 30;
        /*
         * 判断此次滑动方向 规定：当滑动距离超过min坐标，并且 在此坐标轴的移动距离大于另一个坐标轴的2倍时，认为是此坐标轴滑动
         */
        if ((Math.abs(dx) > min) && (Math.abs(dx) > Math.abs(dy) * 2)) {
            this.swipeDirection = true;//水平滑动
        }
        else if ((Math.abs(dy) > min) && (Math.abs(dy) > Math.abs(dx) * 2)){
            this.swipeDirection = false;//垂直滑动
        }
        else{
            directionBool=false;
        }
        return directionBool;
    }

    /**
     * 重置被点中的视图状态，去掉pressed状态
     */
    private void resetPressedState() {
        if (currentItemView != null) {
            currentItemView.setPressed(false);
            // Clears the list's own pressed state as well, so the row highlight does not stick
            // after a swipe.
            setPressed(false);
            refreshDrawableState();
        }
    }
    
    /**
     * 显示右视图
     * @param view
     */
    private void showRightView(View view) {
        // arg1 carries the row's current scrollX and arg2 the target scrollX, so the handler moves
        // between them.
        Message msg = new SwipeScrollHandler(this).obtainMessage();
        msg.obj = view;
        msg.arg1 = view.getScrollX();
        msg.arg2 = rightViewWidth;// 目标
        msg.sendToTarget();
        rightViewShown = true;
    }

    /**
     * 隐藏右视图
     * @param view
     */
    private void hideRightView(View view) {
        // Does nothing until some row has been touched; the guard checks the current row, but it
        // is the passed view that is scrolled.
        if (currentItemView != null) {
            Message msg = new SwipeScrollHandler(this).obtainMessage();
            msg.obj = view;
            msg.arg1 = view.getScrollX();
            msg.arg2 = 0;
            msg.sendToTarget();
            rightViewShown = false;
        }
        
        return;
    }

    /**
     * 判断触摸点的x坐标是否位于右视图左侧
     * @param x
     * @return 合法区域为小于宽度-右视图宽度
     */
    private boolean isInRightViewArea(float x) {
        // With a width of 1080 and the default 300, this is true for x below 780, left of the
        // revealed area.
        return x < getWidth() - rightViewWidth;
    }
}
