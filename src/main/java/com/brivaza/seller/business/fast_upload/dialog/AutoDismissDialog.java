/*
 * Base dialog that can dock at the bottom-left of the screen and close itself after a delay. The
 * constructor styles the window and asks the subclass for its content view. onCreate then wraps
 * that view in a base frame layout. When auto-dismiss is enabled, show() posts a dismiss task and
 * each touch-down restarts the countdown.
 */
package com.brivaza.seller.business.fast_upload.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.brivaza.seller.R;

public abstract class AutoDismissDialog extends Dialog {
	
	private boolean autoDismiss = false;
	private Handler handler;
	private DismissRunnable dismissTask;	
	private View contentView;
	private boolean anchorBottomRight = false; //是否吸附在底部
	
	private int dismissDelayMs = 2000;  //默认两秒后取消

	public AutoDismissDialog(Context context, boolean anchorBottomRight) {
		super(context, R.style.BaseDialog);
		// setupWindow calls createContentView during this superclass constructor, before subclass
		// field initializers run, so implementations must not depend on their own initialized
		// fields.
		setupWindow(anchorBottomRight);
	}

	public AutoDismissDialog(Context context, boolean anchorBottomRight, int theme) {
		super(context, theme);

		setupWindow(anchorBottomRight);
	}
	
	private void setupWindow(boolean anchorBottomRight) {
		this.anchorBottomRight = anchorBottomRight;		
		if (anchorBottomRight) {
			//dialog在底部靠着左边
	        Window window= getWindow();  
	        WindowManager.LayoutParams wl = window.getAttributes();  
	  
	        wl.gravity = Gravity.BOTTOM | Gravity.LEFT; //显示在左下角  
	        wl.y=0; //底部对齐  
	        // With x=5 here and a minimum width of screen width minus 10 in onCreate, a 1080-pixel
	        // screen gives 1070 pixels of content starting 5 pixels in.
	        wl.x=5; //水平偏移5像素    
	        
	        //设置拉入的动画
	        onWindowAttributesChanged(wl);  
	        getWindow().setWindowAnimations(R.style.DialogAnim); 
		}
		contentView = createContentView();
	}

	protected abstract View createContentView();
	
	public void setAutoDismiss(boolean autoDismiss) {
		this.autoDismiss = autoDismiss;
		if(autoDismiss) {
			// new Handler() binds to the calling thread's Looper, so this must run on a thread
			// that has one, normally the UI thread. Call it before show(), or no timer is posted.
			handler = new Handler();
			dismissTask = new DismissRunnable(this);
		}		
	}
	
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
    	//如果是自动dismiss,则在touch事件时重置延时
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if(autoDismiss) {
				handler.removeCallbacks(dismissTask);				
				// Removing first keeps at most one pending dismiss, so the 2000 ms delay counts
				// from the last touch.
				handler.postDelayed(dismissTask, dismissDelayMs);
			}
		}
		return super.dispatchTouchEvent(ev);
    }
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout baseLayout = (FrameLayout) getLayoutInflater().inflate(R.layout.dialog_base_layout, null);
		if(anchorBottomRight) {
			//设置内容宽度
			contentView.setMinimumWidth(getContext().getResources().getDisplayMetrics().widthPixels - 10);
		}
		baseLayout.addView(contentView);
		setContentView(baseLayout);
	}
    
	@Override
	public void show() {
		super.show();
		if(autoDismiss) {
			handler.postDelayed(dismissTask, dismissDelayMs);
		}
	}
	
}
