/*
 * Draws a ring of filled circles and keeps it moving with two endless animators. An ObjectAnimator
 * spins the whole view through its rotation property, and a ValueAnimator cycles a value down from
 * half the diameter and back, handing each update to an ActionClickListener built with this view.
 * Sizes come from XML attributes or from measurement. The first onMeasure pass starts both
 * animators together, and detaching cancels them.
 */
package com.brivaza.sellerbuyer.ui.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.brivaza.sellerbuyer.ColorRes;
import com.brivaza.sellerbuyer.Styleable;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

// 加载视窗
public class LoadingView extends View {
    // 画笔
    private Paint paint;
    // 视窗直径
    int diameter;
    // 间隙
    int padding;
    // 小圆半径
    private int circleRadius = dp2px(25);
    // 圆的数量
    private int circleCount = 8;
    // 中心点
    private int center;
    // 颜色列表
    private  int[] colors= new int[]{
            getColorRes(ColorRes.loading_1), getColorRes(ColorRes.loading_2),
            getColorRes(ColorRes.loading_3), getColorRes(ColorRes.loading_4),
            getColorRes(ColorRes.loading_5), getColorRes(ColorRes.loading_6),

            Color.BLUE, Color.GREEN, Color.RED, Color.MAGENTA,
            Color.GRAY, Color.DKGRAY, Color.LTGRAY
    };
    // 旋转周期
    private int rotationDuration = 1200;
    // 半径变化周期
    private int radiusDuration = 1200;
    /**
     * The fraction of half the diameter that the radius value shrinks to mid-cycle: with diameter
     * 200 and 0.5, the value runs 100, 50, 100.
     */
    private float surplusRatio = 0.5f;
    // 相邻圆之间的角度
    private double angleStep;
    private ObjectAnimator rotationAnimator;
    private ValueAnimator radiusAnimator;
    private AnimatorSet animatorSet;
    boolean detached = false;
    private boolean needsInit = true;

    public LoadingView(Context context) {
        super(context);
        // Field initializers such as the dp2px and getColorRes calls have already run after super,
        // once the context was set.
        initPaint();
        initRotation();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are parsed before initRotation, so a configured rotation duration is the one
        // used.
        parseAttributes(context, attrs);
        initPaint();
        initRotation();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        parseAttributes(context, attrs);
        initPaint();
        initRotation();
    }

    /**
     * 将dp转化为PX
     */
    private int dp2px(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 25 dp at density 1.5 gives 37.5
        // + 0.5 = 38 px.
        return (int) (dp * density + 0.5f);
    }
    // 画笔初始化
    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.GRAY);
        paint.setAntiAlias(true);
        paint.setDither(true);
    }
    // 旋转动画
    private void initRotation() {
        // The linear interpolator keeps the spin speed even: one full turn per rotationDuration,
        // repeated forever.
        rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", 0, 360);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setDuration(rotationDuration);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }
    // 半径变化
    private void initRadiusAnimator() {
        // Built from onMeasure because it needs the diameter. Each cycle goes from half the
        // diameter down to the reduced value and back, eased at both ends.
        radiusAnimator = ValueAnimator.ofInt(diameter / 2,
                (int) (diameter / 2 * surplusRatio), diameter / 2);
        radiusAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        radiusAnimator.setDuration(radiusDuration);
        radiusAnimator.setRepeatCount(ValueAnimator.INFINITE);
        radiusAnimator.addUpdateListener(new ActionClickListener(this));
        startAnimators();
    }
    // 颜色获取
    public int getColorRes(int id){
        return getContext().getResources().getColor(id);
    }
    // 开始动画
    public void startAnimators() {
        animatorSet = new AnimatorSet();
        // with() makes the radius and rotation animators start together.
        animatorSet.play(radiusAnimator).with(rotationAnimator);
        animatorSet.start();
    }
    // 属性解析
    public void parseAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(attrs,
                    Styleable.LoadingView);
            // Only attributes actually set in XML are visited, so any unset one keeps its field
            // initializer.
            int indexCount = typedArray.getIndexCount();
            for (int i = 0; i < indexCount; ++i) {
                int attr = typedArray.getIndex(i);

                if (attr == Styleable.LoadingView_lv_colorlist) {
                    int colorListId = typedArray.getResourceId(attr, 0);
                    if (colorListId != 0) {
                        // Replacing the colors leaves circleCount alone, so through the modulo in
                        // onDraw the colors either repeat or go partly unused.
                        colors = context.getResources().getIntArray(colorListId);
                    }
                } else if (attr == Styleable.LoadingView_lv_count) {
                    circleCount = typedArray.getInteger(attr, 6);
                } else if (attr == Styleable.LoadingView_surplusRatio) {
                    surplusRatio = typedArray.getFloat(attr, 0.5f);
                } else if (attr == Styleable.LoadingView_lv_radius) {
                    circleRadius = (int) typedArray.getDimension(attr, dp2px(10));
                } else if (attr == Styleable.LoadingView_lv_rotation_duration) {
                    rotationDuration = typedArray.getInt(attr, 1200);
                } else if (attr == Styleable.LoadingView_lv_radius_duration) {
                    radiusDuration = typedArray.getInt(attr, 1200);
                } else if (attr == Styleable.LoadingView_lv_diameter) {
                    diameter = (int) typedArray.getDimension(attr, dp2px(35));
                }
            }
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;

        // An animator is cancelled and dropped only while it runs; the set is cancelled whenever
        // it exists.
        if (rotationAnimator != null && rotationAnimator.isRunning()) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
        if (radiusAnimator != null && radiusAnimator.isRunning()) {
            radiusAnimator.cancel();
            radiusAnimator = null;
        }
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Circle i sits at angle angleStep*i on a ring of radius center - circleRadius - padding.
        // With diameter 200, circleRadius 50, padding 0 and 8 circles, the ring radius is 50, the
        // step is 45 degrees, and circle 2 is centred at (100, 150).
        for (int i = 0; i < circleCount; ++i) {
            // With the default 13 colors and 8 circles, only the first 8 entries are used.
            paint.setColor(colors[i % colors.length]);
            canvas.drawCircle(
                    (float) (center + (center - circleRadius - padding)
                            * Math.cos(angleStep * i)),
                    (float) (center + (center - circleRadius - padding)
                            * Math.sin(angleStep * i)), circleRadius, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A diameter from lv_diameter wins. Otherwise the measured width is used, which
        // super.onMeasure has just set, so it is known before the first layout.
        if (getMeasuredWidth() != 0 && diameter == 0) {
            diameter = getMeasuredWidth();
        }
        // Recomputed on every pass, so a circleCount changed by setColorList takes effect at the
        // next measure.
        center = diameter / 2;
        angleStep = (2 * Math.PI) / circleCount;

        // Starting the animators only on the first pass stops repeated measures from stacking
        // them; the radius animator keeps the diameter known at that moment.
        if (needsInit) {
            initRadiusAnimator();
            needsInit = false;
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    public void setColorList(int[] colorList) {
        this.colors = colorList;
        // One circle per color; an empty list draws nothing.
        circleCount = colors.length;
    }
}
