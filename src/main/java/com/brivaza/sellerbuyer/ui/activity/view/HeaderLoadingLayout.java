/*
 * A pull-to-refresh header whose animated bee moves with the pull and reacts to refresh states.
 * setState records the previous state and routes each real change through onStateChanged to
 * applyState, which calls one handler per state. onPull sets the bee's padding from a 0..1 pull
 * fraction, onRefreshing pins it at the full offset and starts the looping animation, and
 * resetView flies a second bee image back toward the corner. The loading view is created by the
 * overridable createLoadingView before the child views are looked up.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.sellerbuyer.LayoutRes;
import com.brivaza.sellerbuyer.ViewIds;
import com.brivaza.sellerbuyer.ui.base.LoadingAnimation;

public class HeaderLoadingLayout extends FrameLayout {

    private View loadingView;
    private RelativeLayout contentLayout;
    
    private ImageView beeView;
    private TextView pullText;
    private ImageView flowerView;
    
    LoadingAnimation loadingAnim;
    TranslateAnimation translateAnim;
    
    /**
     * preState holds the state before the latest change; onPullToRefresh reads it through
     * getPreState.
     */
    private RefreshState preState = RefreshState.NONE;
    private RefreshState currentState = RefreshState.NONE;
    ImageView beeCircleView;
    /**
     * Set to half the screen width in initViews and used as the horizontal travel limit for the
     * bee.
     */
    int width = 0;
    int beeWidth = 0;
    int beeHeight = 0;
    
    public HeaderLoadingLayout(Context context) {
        this(context, null);
    }

    public HeaderLoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderLoadingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addLoadingView(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
    	beeView = (ImageView) findViewById(ViewIds.pull_to_bee);
        beeCircleView = (ImageView) findViewById(ViewIds.pull_to_bee_c);
    	flowerView = (ImageView) findViewById(ViewIds.pull_to_flower);
    	pullText = (TextView) findViewById(ViewIds.pull_to_text);
    	loadingAnim = new LoadingAnimation();
    	loadingAnim.setDuration(380);
    	loadingAnim.setRepeatCount(Animation.INFINITE);
    	loadingAnim.setRepeatMode(Animation.REVERSE);
    	((AnimationDrawable) beeView.getDrawable()).start();
    	// Display.getSize needs API 13; older versions use the deprecated Display.getWidth.
    	if (Build.VERSION.SDK_INT >= 13){
        	Point point = new Point();
        	WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        	Display disp = wm.getDefaultDisplay();
        	disp.getSize(point);
        	width = point.x;
    	} else {
    		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
    		Display disp = wm.getDefaultDisplay();
    		width = disp.getWidth();
    	}
    	width = width/2;
	}
    
    protected void resetView(){
    	beeView.clearAnimation();
    	loadingAnim.setRepeatCount(1);
    	beeCircleView.setVisibility(View.VISIBLE);
    	// Moves the circle bee by the negated full-pull offsets, back toward where an unpulled bee
    	// sits.
    	translateAnim = new TranslateAnimation(0, -(int)(width-beeWidth*1.2), 0, -(int)(beeHeight*1.6));
    	translateAnim.setDuration(500);
    	translateAnim.setAnimationListener(new AnimationEndListener(this));
    	// The fly-back runs only when the label still shows the text onRefreshing sets, that is,
    	// when the reset follows a refresh.
    	if(pullText.getText().toString().equals("正在更新...")){
    		beeCircleView.startAnimation(translateAnim);
    	}
    	pullText.setText("松手更新...");
    	beeView.setVisibility(View.GONE);
    }
    
    /**
     * Maps the pull fraction to padding: 0 gives left 0 and top -beeHeight, and 1 gives left
     * width-1.2*beeWidth and top 0.6*beeHeight. With width 540 and a 100x80 bee, 0.5 gives left
     * 210 and top -16.
     */
    public void onPull(float scrollValue) {
    	if(beeCircleView.getVisibility() == View.VISIBLE){
    		beeCircleView.clearAnimation();
    		beeCircleView.setVisibility(View.GONE);
    	}
    	// The bee size is read lazily because it is 0 before layout; the check repeats until a
    	// measured width appears.
    	if(beeWidth <=0){
    		beeWidth = beeView.getWidth() ;
    		beeHeight = beeView.getHeight();
    	}
    	// Fractions above 1 leave the padding at its last value.
    	if(scrollValue<=1){
    		beeView.setPadding((int)((width-beeWidth*1.2)*scrollValue),  (int)((beeHeight*1.6*scrollValue)-beeHeight), 0, 0);
    	}
    }
    
    protected void addLoadingView(Context context, AttributeSet attrs) {
    	loadingView = createLoadingView(context, attrs);
        // Subclasses overriding createLoadingView must return a view, otherwise construction fails
        // here.
        if (null == loadingView) {
            throw new NullPointerException("Loading view can not be null.");
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        addView(loadingView, params);
    }
    

    protected void onStateChanged(RefreshState curState, RefreshState oldState){
        applyState(curState, oldState);
    }


    protected View createLoadingView(Context context, AttributeSet attrs){
        return LayoutInflater.from(context).inflate(LayoutRes.pull_to_refresh_header, null);
    }

    protected void onPullToRefresh(){
        if (RefreshState.RELEASE_TO_REFRESH == getPreState()) {
        } else {
        }
        beeView.clearAnimation();
        pullText.setText("松手更新...");
        beeCircleView.setVisibility(View.GONE);
        beeCircleView.clearAnimation();
        beeView.setVisibility(View.VISIBLE);
    }
    
    protected void applyState(RefreshState curState, RefreshState oldState){
        switch (curState) {
        case RESET:
        	resetView();
            break;
        case RELEASE_TO_REFRESH:
        	onReleaseToRefresh();
            break;
        case PULL_TO_REFRESH:
        	onPullToRefresh();
            break;
        case REFRESHING:
        	onRefreshing();
            break;
        default:
            break;
        }
    }

    protected void onReleaseToRefresh(){
    	beeView.clearAnimation();
        pullText.setText("松手更新...");
        beeCircleView.setVisibility(View.GONE);
        beeCircleView.clearAnimation();
        beeView.setVisibility(View.VISIBLE);
    }

    protected void onRefreshing(){
    	// The same padding onPull gives at fraction 1.0, so the refreshing bee stays at the fully
    	// pulled spot.
    	beeView.setPadding((int)((width-beeWidth*1.2)*1.0),  (int)((beeHeight*1.6*1.0)-beeHeight), 0, 0);
    	beeCircleView.setPadding((int)((width-beeWidth*1.2)*1.0),  (int)((beeHeight*1.6*1.0)-beeHeight), 0, 0);
    	beeView.startAnimation(loadingAnim);
    	pullText.setText("正在更新...");
    	beeCircleView.setVisibility(View.GONE);
    	beeCircleView.clearAnimation();
        beeView.setVisibility(View.VISIBLE);
    }
    
    public int getContentSize(){
        if (null != contentLayout) {
            return contentLayout.getHeight();
        }
        // Falls back to 60 dp when contentLayout is null; at density 3 that is 180 px.
        return (int) (getResources().getDisplayMetrics().density * 60);
    }

    public void setLastUpdatedLabel(CharSequence label) {
    }

    protected RefreshState getPreState(){
        return preState;
    }

    public void setState(RefreshState state) {
        // Repeated states are ignored, so each handler runs only on an actual change.
        if (currentState != state) {
            preState = currentState;
            currentState = state;
            onStateChanged(state, preState);
        }
    }
}
