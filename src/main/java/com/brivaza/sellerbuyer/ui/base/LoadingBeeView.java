/*
 * Builds a loading indicator from a bee image, a tail image that follows it and a text label, and
 * drives them through a fixed chain of view animations. startLoading slides the bee and tail in
 * from the left, then BeeLoopListener starts a looping bounce with frame flipping. close cancels
 * the bounce so BeeRestartListener starts the exit to the right, and CloseAnimationListener
 * reports the end. The closing flag and the stored close listener are the state these callbacks
 * share; if startLoading never ran, close just reports both stages at once.
 */
package com.brivaza.sellerbuyer.ui.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.sellerbuyer.DrawableRes;
import com.brivaza.sellerbuyer.ViewIds;

// 加载小蜜蜂
public class LoadingBeeView extends RelativeLayout {
    // 小蜜图片视窗
    ImageView beeImage;
    // 小蜜图片行进动画
    AnimationSet beeAnimation;
    // 小蜜图片振动动画
    BeeTransformAnimation beeBounceAnimation;
    // 小蜜图片消失动画
    AnimationSet beeFadeOutAnimation;
    // 小蜜图片循环帧
    AnimationDrawable beeFrames;
    // 尾随图片视窗
    ImageView beemImage;
    // 尾随图片动画
    AnimationSet beemAnimation;
    /**
     * Tail exit, played with the bee's exit: it moves right for 700 ms, is shown over 0–200 ms and
     * fades over 400–600 ms, so it vanishes before the move ends.
     */
    AnimationSet beemFadeAnimation;
    // 文本视窗
    TextView loadingText;
    // 文本出现动画
    AlphaAnimation textFadeInAnimation;
    // 文本消失动画
    AlphaAnimation textFadeOutAnimation;
    // 是否关闭
    boolean closing = false;
    // 关闭时监听器
    LoadingCloseListener loadingCloseListener;

    public LoadingBeeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    // 动画初始化
    public void initViews() {
        beeImage = new ImageView(getContext());
        beeImage.setImageResource(DrawableRes.bee);
        // The id lets the text be placed below the bee by a RelativeLayout rule.
        beeImage.setId(ViewIds.loadingView_bee);
        LayoutParams beeLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(beeImage, beeLayoutParams);

        // The tail gets no layout rules, so it sits at the top-left and overlaps the bee image.
        beemImage = new ImageView(getContext());
        beemImage.setImageResource(DrawableRes.beem);
        LayoutParams beemLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(beemImage, beemLayoutParams);

        loadingText = new TextView(getContext());
        loadingText.setText("加载中");
        loadingText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        loadingText.setTextColor(Color.parseColor("#aab2bd"));
        LayoutParams textLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(loadingText, textLayoutParams);
        ((LayoutParams) loadingText.getLayoutParams()).addRule(RelativeLayout.BELOW, ViewIds.loadingView_bee);
        ((LayoutParams) loadingText.getLayoutParams()).setMargins(0, 20, 0, 0);

        // An alpha of 0 to 0 keeps the text hidden until the fade-in. Setting fillAfter after
        // startAnimation still counts, because the animation is only stepped at the next draw.
        AlphaAnimation textHide = new AlphaAnimation(0, 0);
        loadingText.startAnimation(textHide);
        textHide.setFillAfter(true);
        textFadeInAnimation = new AlphaAnimation(0, 1);
        textFadeInAnimation.setDuration(500);
        textFadeInAnimation.setFillAfter(true);
        textFadeOutAnimation = new AlphaAnimation(1, 0);
        textFadeOutAnimation.setDuration(500);
        textFadeOutAnimation.setFillAfter(true);

        // Holds the bee one full width of itself to the left until startLoading replaces this
        // animation with the entry.
        Animation hide = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, -1f, TranslateAnimation.RELATIVE_TO_SELF,
                -1f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        hide.setFillAfter(true);
        beeImage.startAnimation(hide);

        // 小蜜行进动画
        beeAnimation = new AnimationSet(true);
        // The move takes 800 ms, while the fade-in finishes in the first 300 ms. The set shares
        // its interpolator, so the decelerating one set at the end applies to both moves.
        Animation beeMove = new BeeTransformAnimation(this, 111);
        beeMove.setDuration(800);
        AlphaAnimation beeFadeIn = new AlphaAnimation(0, 1);
        beeFadeIn.setDuration(300);
        beeFadeIn.setStartOffset(0);
        beeAnimation.addAnimation(beeMove);
        beeAnimation.addAnimation(beeFadeIn);
        beeAnimation.setFillAfter(true);

        // 小蜜贴图动画
        beeFrames = new AnimationDrawable();
        // Six frames of 34 ms give one wing cycle every 204 ms, looping until the drawable is
        // swapped out.
        beeFrames.addFrame(getResources().getDrawable(DrawableRes.bee1), 34);
        beeFrames.addFrame(getResources().getDrawable(DrawableRes.bee2), 34);
        beeFrames.addFrame(getResources().getDrawable(DrawableRes.bee3), 34);
        beeFrames.addFrame(getResources().getDrawable(DrawableRes.bee4), 34);
        beeFrames.addFrame(getResources().getDrawable(DrawableRes.bee5), 34);
        beeFrames.addFrame(getResources().getDrawable(DrawableRes.bee6), 34);
        beeFrames.setOneShot(false);
        // 小蜜振动效果
        beeBounceAnimation = new BeeTransformAnimation(this, 112);
        beeBounceAnimation.setDuration(380);
        // REVERSE makes every second run play backwards, so the bee sinks 30 px in 380 ms and
        // rises in the next 380 ms. The repeat count is set in startLoading and close.
        beeBounceAnimation.setRepeatMode(Animation.REVERSE);

        // 小蜜停止动画
        beeFadeOutAnimation = new AnimationSet(true);
        // The move lasts 800 ms but the fade ends at 500 ms, so the bee is already invisible for
        // the end of the move.
        Animation beeFadeOutMoveAnimation = new BeeTransformAnimation(this, 113);
        beeFadeOutMoveAnimation.setDuration(800);
        AlphaAnimation beeFadeOutfadeAnimation = new AlphaAnimation(1, 0);
        beeFadeOutfadeAnimation.setDuration(500);
        beeFadeOutfadeAnimation.setStartOffset(0);
        beeFadeOutAnimation.addAnimation(beeFadeOutMoveAnimation);
        beeFadeOutAnimation.addAnimation(beeFadeOutfadeAnimation);
        beeFadeOutAnimation.setFillAfter(true);

        // 尾随小蜜隐藏
        AlphaAnimation beemHide = new AlphaAnimation(0, 0);
        // Same zero-alpha hiding as the text, keeping the tail unseen before the entry.
        beemImage.startAnimation(beemHide);
        beemHide.setFillAfter(true);
        // 尾随小蜜行进动画
        beemAnimation = new AnimationSet(true);
        // Over 800 ms the tail fades in during 0–300 ms, stays visible, then fades out during
        // 600–800 ms, so it is gone when the bee reaches the centre.
        Animation beemMove = new BeeTransformAnimation(this, 111);
        beemMove.setDuration(800);
        AlphaAnimation beemFadeIn = new AlphaAnimation(0, 1);
        beemFadeIn.setDuration(300);
        beemFadeIn.setStartOffset(0);
        AlphaAnimation beemFadeOut = new AlphaAnimation(1, 0);
        beemFadeOut.setDuration(200);
        beemFadeOut.setStartOffset(600);
        beemAnimation.addAnimation(beemMove);
        beemAnimation.addAnimation(beemFadeIn);
        beemAnimation.addAnimation(beemFadeOut);
        beemAnimation.setFillAfter(true);

        // 尾随小蜜淡出
        beemFadeAnimation = new AnimationSet(true);
        Animation beemFadeMove = new BeeTransformAnimation(this, 113);
        beemFadeMove.setDuration(700);
        AlphaAnimation beemFadeShow = new AlphaAnimation(0, 1);
        beemFadeShow.setDuration(200);
        beemFadeShow.setStartOffset(0);
        AlphaAnimation beemFadeHide = new AlphaAnimation(1, 0);
        beemFadeHide.setDuration(200);
        beemFadeHide.setStartOffset(400);
        beemFadeAnimation.addAnimation(beemFadeMove);
        beemFadeAnimation.addAnimation(beemFadeShow);
        beemFadeAnimation.addAnimation(beemFadeHide);
        beemFadeAnimation.setFillAfter(true);

        beeAnimation.setInterpolator(new DecelerateInterpolator());
        beeFadeOutAnimation.setInterpolator(new DecelerateInterpolator());
    }

    /**
     * Setting closing makes BeeLoopListener go straight to the exit instead of the bounce. If none
     * of the three bee animations is running (none has started, or an earlier close has already
     * ended them), no end callback would ever arrive, so stages 0 and 1 are reported at once here.
     */
    public void close(LoadingCloseListener loadingCloseListener) {
        // Set first, so an entry that is still running ends in the exit instead of the bounce.
        closing = true;
        // 动画都未在进行时直接通知结束
        if ((!beeBounceAnimation.hasStarted() || beeBounceAnimation.hasEnded())
                && (!beeAnimation.hasStarted() || beeAnimation.hasEnded())
                && (!beeFadeOutAnimation.hasStarted() || beeFadeOutAnimation.hasEnded())) {
            if (loadingCloseListener != null) {
                loadingCloseListener.onStage(0);
                loadingCloseListener.onStage(1);
            }
        }
        // Stored even after an immediate report. CloseAnimationListener reads this field only when
        // the exit ends, which is after this call returns.
        setOnLoadingCloseFinish(loadingCloseListener);
        // cancel ends a running bounce and fires BeeRestartListener, which starts the exit. A
        // repeat count of 1 stops any later bounce run from looping forever until startLoading
        // sets INFINITE again.
        beeBounceAnimation.setRepeatCount(1);
        beeBounceAnimation.cancel();
    }

    public void startLoading() {
        closing = false;
        beeBounceAnimation.setRepeatCount(Animation.INFINITE);
        beeImage.startAnimation(beeAnimation);
        beemImage.startAnimation(beemAnimation);
        // Listeners are attached right after the starts, which is early enough: end callbacks only
        // fire from drawing, and the entry ends at least 800 ms later.
        beeFadeOutAnimation.setAnimationListener(new CloseAnimationListener(this));
        beeAnimation.setAnimationListener(new BeeLoopListener(this));
    }

    public void setOnLoadingCloseFinish(LoadingCloseListener loadingCloseFinish) {
        // Only stores the listener. CloseAnimationListener reads it when the exit ends, and close
        // overwrites it.
        this.loadingCloseListener = loadingCloseFinish;
    }
}
