/*
 * A RelativeLayout that wraps a WebView, which must be its first child, and overlays a loading
 * indicator chosen by progressStyle: a horizontal ProgressBar of barHeight px for 2, or a
 * full-size circle layout for 1. initProgressViews inflates and adds the overlay, so
 * setProgressStyle and setBarHeight take effect only if called before it, and the WebView child
 * must already be present. Afterwards updateProgress shows the overlay for values below 100 and
 * hides it at 100 or more. For the bar, hiding is deferred: the bar is pinned at 100 and a
 * HideProgressBarRunnable is posted after hideDelay ms.
 */
package com.brivaza.seller.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.brivaza.seller.R;

/**
 * 带有进度显示的WebView,实现原理是在现有控件的父层包裹一个Relativelayout,
 * 如果样式为线性进度条(2)，则将ProgressBar放置到父布局中
 * 如果样式为圆形加载(1)，则将一个圆形加载布局放置到父布局中
 */
public class ProgressWebView extends RelativeLayout{

    private WebView webView = null;
    private ProgressBar horizontalProgress = null;
    private RelativeLayout circleProgress = null;
    private Context context;
    /**条高度*/
    private int barHeight = 8;
    /**显示样式，2为线性进度条，1为圆形加载*/
    private int progressStyle = 2;
    /**延迟时间*/
    private int hideDelay = 1000;
    /**是否需要查找WebView*/
    private boolean needsWebViewLookup = true;
    
    public ProgressWebView(Context context) {
        super(context);
        this.context = context;
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ProgressWebView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        this.context = context;
    }
    
    /**
     * 初始化控件
     */
    public void initProgressViews(){
        if(needsWebViewLookup){
            // With no children this is null and triggers the exception below; a non-WebView first
            // child fails the cast instead.
            webView = (WebView)getChildAt(0);
            if(webView == null){
                throw new RuntimeException("the first child view must be a WebView!");
            }
        }
        // A style other than 1 or 2 adds no overlay, and updateProgress then changes nothing
        // visible.
        if(progressStyle == 2){
            horizontalProgress = (ProgressBar) LayoutInflater.from(context).inflate(R.layout.layout_progress_horizontal, null);
            horizontalProgress.setMax(100);
            horizontalProgress.setProgress(0);
            // The height is barHeight px. It is added after the WebView, so it draws on top.
            addView(horizontalProgress, LayoutParams.MATCH_PARENT, barHeight);
            // Stays hidden until the first updateProgress call below 100.
            horizontalProgress.setVisibility(View.GONE);
        }else if(progressStyle == 1){
            circleProgress = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_progress_circle, null);
            addView(circleProgress, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            circleProgress.setVisibility(View.GONE);
        }
    }
    
    /**
     * 更新进度条
     * @param progress
     */
    public void updateProgress(int progress){
        
        // With style 2 and the default delay, a value of 100 leaves the full bar visible for about
        // 1000 ms before the posted runnable runs.
        if (progress >= 100) {//完成后隐藏
            if(progressStyle == 2) {
                hideProgressBar(horizontalProgress, hideDelay);
            }else if(progressStyle == 1){
                if(null != circleProgress){
                    circleProgress.setVisibility(View.GONE);
                }
            }
        } else {    //UI进度更新
            if(progressStyle == 2){
                if(null != horizontalProgress){
                    horizontalProgress.setVisibility(View.VISIBLE);
                    horizontalProgress.setProgress(progress);
                }
            }else if(null != circleProgress){
                circleProgress.setVisibility(View.VISIBLE);
            }
        }
    }
    
    /**
     * 隐藏进度条
     * @param delay
     */
    private void hideProgressBar(ProgressBar bar, int delay)
    {
        if(bar != null){
            // Forcing the bar visible at 100 shows completion even if no earlier update made it
            // visible.
            bar.setVisibility(View.VISIBLE);
            bar.setProgress(100);
            // Posted on the bar itself, so the runnable runs on that view's message queue after
            // delay ms.
            bar.postDelayed(new HideProgressBarRunnable(this, bar), delay);
        }
    }
    
    /**
     * 设置进度条高度
     * @param barHeight
     */
    public void setBarHeight(int barHeight) {
        // Read only in initProgressViews; changing it later does not resize an existing bar.
        this.barHeight = barHeight;
    }

    /**
     * 用于设置延迟多长时间隐藏进度条
     * @param hideDelay
     */
    public void setHideDelay(int hideDelay) {
        // Read on each completing updateProgress call, so it can be changed at any time.
        this.hideDelay = hideDelay;
    }

    /**
     * 设置进度条样式，2为线性进度条，1为圆形加载
     */
    public void setProgressStyle(int progressStyle) {
        this.progressStyle = progressStyle;
    }
    
}
