/*
 * Manages the custom top bar inside the action bar. The bar has three FrameLayout slots (left,
 * center and right) whose contents can be swapped, plus a default back icon, a default title, the
 * bar background and the content area's top padding. The constructor reads the custom view and
 * finds the slots. resetToDefault then fills them and registers a TopBarLayoutWaiter that pads the
 * center slot after layout. BackButtonListener and TopBarLayoutWaiter read the package-private
 * activity, topBar and container fields directly.
 */
package com.brivaza.sellerbuyer.ui.activity.base;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.framework.util.LogUtil;
import com.brivaza.framework.util.ViewUtil;
import com.brivaza.sellerbuyer.DimenRes;
import com.brivaza.sellerbuyer.LayoutRes;
import com.brivaza.sellerbuyer.ViewIds;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 全局默认标题栏操作助手
 */
public class TopBarHelper {
    /**
     * Last state passed to setOffsetEnabled. It starts false, so the padding changes only when a
     * call asks for the other state.
     */
    private boolean offsetApplied;
    /**
     * 当前页面句柄
     */
    Activity activity;
    /**
     * 当前actionbar句柄
     */
    private ActionBar actionBar;
    /**
     * layout实例化工具
     */
    private LayoutInflater inflater;
    /**
     * 标题栏布局
     */
    ViewGroup topBar;
    /**
     * 默认背景
     */
    private Drawable background;
    /**
     * 左侧容器
     */
    FrameLayout leftContainer;
    /**
     * 中间容器
     */
    FrameLayout centerContainer;
    /**
     * 右侧容器
     */
    FrameLayout rightContainer;

    /**
     * 全局默认的返回键
     */
    private ImageView leftIcon;

    /**
     * 标准布局中的标题
     */
    private TextView centerTitle;


    public TopBarHelper(Activity activity, ActionBar actionBar,
            LayoutInflater inflater) {
        super();
        this.activity = activity;
        this.actionBar = actionBar;
        this.inflater = inflater;
        // The custom view must already be set and be a ViewGroup holding the three slot ids.
        // Otherwise the cast throws or the slots come back null.
        this.topBar = (ViewGroup) this.actionBar.getCustomView();
        // Captured once, so resetToDefault can restore it after setBackgroundRes has changed it.
        this.background = topBar.getBackground();
        leftContainer = (FrameLayout) topBar.findViewById(ViewIds.topbar_left);
        centerContainer = (FrameLayout) topBar
                .findViewById(ViewIds.topbar_center);
        rightContainer = (FrameLayout) topBar
                .findViewById(ViewIds.topbar_right);
        resetToDefault();
    }

    /**
     * Shows or hides the bar area. When a container view can be found, it toggles that view and
     * its siblings directly. Otherwise it goes through ActionBar.show and hide.
     */
    public void setActionBarVisible(boolean visible) {
        View actionBarContainer = null;
        View decoreView = activity.getWindow().getDecorView();
        // Looks up the container id in the app's own package first, then in the framework's
        // android package.
        int actionBarContainerId = activity.getResources().getIdentifier("action_bar_container", "id", activity.getPackageName());
        if (actionBarContainerId > 0) {
            actionBarContainer = decoreView.findViewById(actionBarContainerId);
        }
        if (actionBarContainer == null) {
            actionBarContainerId = Resources.getSystem().getIdentifier("action_bar_container", "id","android");
            if (actionBarContainerId > 0) {
                actionBarContainer = decoreView.findViewById(actionBarContainerId);
            }
        }
        if (actionBarContainer != null) {
            actionBarContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
            try {
                ViewGroup parent = (ViewGroup) actionBarContainer.getParent();
                // Every sibling of the container except the content frame gets the same
                // visibility, so hiding leaves only the content frame showing.
                for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                    View child = parent.getChildAt(i);
                    // 切换除R.id.content 外所有视图的可见性.
                    if (child.getId() != android.R.id.content) {
                        child.setVisibility(visible ? View.VISIBLE : View.GONE);
                    }
                }
            } catch (Exception e) {
            }
        } else {
            // When no container is found, the code first tries to turn off the show and hide
            // animation through a reflective method, then through reflective fields. Every
            // reflection failure is ignored, and show or hide still runs afterwards.
            try {
                Method m = ActionBar.class.getDeclaredMethod("setShowHideAnimationEnabled", boolean.class);
                m.invoke(actionBar, false);
            } catch (Exception e0) {
                try {
                    Field delegateField = ActionBar.class.getSuperclass().getDeclaredField("mActionBar");
                    delegateField.setAccessible(true);
                    Object delegate = delegateField.get(actionBar);
                    Field animationEnabledField = delegate.getClass().getDeclaredField("mShowHideAnimationEnabled");
                    animationEnabledField.setAccessible(true);
                    animationEnabledField.set(delegate, false);
                    Field currentAnimField = delegate.getClass().getDeclaredField(
                            "mCurrentShowAnim");
                    currentAnimField.setAccessible(true);
                    currentAnimField.set(delegate, null);
                } catch (Exception e1) {
                }
            }
            if (visible) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
    }
    public void showActionBar() {
        actionBar.show();
    }

    public void hideActionBar() {
        actionBar.hide();
    }
  
    /**
     * 等待导航视图布局
     */
    private void waitForLayout() {
        // Each call registers a new TopBarLayoutWaiter, so every reset pads the center slot again
        // on the next layout.
        ViewUtil.addOnLayoutCallback(topBar, new TopBarLayoutWaiter(TopBarHelper.this));
    }

    /**
     * 恢复默认的返回按钮
     */
    public final void resetToDefault() {
        // Inflates a fresh back icon and title on every call, replacing any views set through
        // setLeftView or setCenterView, and empties the right slot.
        waitForLayout();  
        topBar.setBackgroundDrawable(this.background);
        
        // 左侧
        leftIcon = (ImageView) this.inflater.inflate(
                LayoutRes.topbar_default_left, null);
        leftIcon.setOnClickListener(new BackButtonListener(TopBarHelper.this));
        leftContainer.addView(leftIcon);
        // 中间
        centerTitle = (TextView) this.inflater.inflate(
                LayoutRes.topbar_default_center, null);
        centerContainer.addView(centerTitle);
        leftContainer.removeAllViews();
        leftContainer.addView(leftIcon);
        // Undoes any earlier setLeftVisible(false).
        this.setLeftVisible(true);
        centerContainer.removeAllViews();
        centerContainer.addView(centerTitle);
        rightContainer.removeAllViews();
        setOffsetEnabled(false);
    }

    public void setLeftView(View view) {
        // The replacement view gets no back handler from here; only the default icon carries a
        // BackButtonListener.
        this.leftIcon = null;
        leftContainer.removeAllViews();
        leftContainer.addView(view);
    }

    public void setCenterView(View view) {
        // While centerTitle is null, setTitle and setTitleRes do nothing, until resetToDefault
        // inflates a new title.
        this.centerTitle = null;
        centerContainer.removeAllViews();
        centerContainer.addView(view);
    }

    public void setRightView(View view) {
        rightContainer.removeAllViews();
        rightContainer.addView(view);
    }

    public void clearRightView() {
        rightContainer.removeAllViews();
    }
    
    
    public void setBackgroundRes(int res) {
        topBar.setBackgroundResource(res);
    }

    public void setTitle(CharSequence title) {
        if (this.centerTitle != null) {
            this.centerTitle.setText(title);
        }
    }

    public void setTitleRes(int res) {
        if (this.centerTitle != null) {
            this.centerTitle.setText(res);
        }
    }

    public void setLeftVisible(boolean visible) {
        if (visible) {
            leftContainer.setVisibility(View.VISIBLE);
        } else {
            leftContainer.setVisibility(View.GONE);
        }
    }
    /**
     * topBar supplies layout params only. The view is not attached, so hand it to setLeftView,
     * setCenterView or setRightView.
     */
    public View inflateLayout(int res) {
        return this.inflater.inflate(res, topBar, false);
    }

  
    /**
     * 为true时去掉内容区顶部的标题栏高度偏移,为false时加上该偏移
     */
    public void setOffsetEnabled(boolean enabled) {
        // Acts only when the flag changes. Repeated calls with the same value do nothing.
        if (offsetApplied!=enabled) {
            offsetApplied=enabled;
            if(offsetApplied){
                ViewGroup contentView = ViewUtil.getContentView(activity);
                contentView.setPadding(0, 0,0, 0);
            }else{
                Resources res = activity.getResources();
                // For false, the content view's top padding is set to the action bar height.
                // getDimensionPixelOffset truncates, so 56dp at density 1.5 gives 84px.
                int offset = res.getDimensionPixelOffset(DimenRes.abc_action_bar_default_height);
                LogUtil.log("test","offset:"+offset+" size:"+res.getDimensionPixelSize(DimenRes.abc_action_bar_default_height));
                ViewGroup contentView = ViewUtil.getContentView(activity);
                contentView.setPadding(0, offset,0, 0);
            }
            
        }
    }
    /**
     * Returns the first child of the right slot, or null when the slot is empty.
     */
    public View getRightView(){
        if(this.rightContainer.getChildCount()>0){
            return this.rightContainer.getChildAt(0);
        }
        return null;
    }
    public View getLeftView(){
        if(this.leftContainer.getChildCount()>0){
            return this.leftContainer.getChildAt(0);
        }
        return null;
    }

}
