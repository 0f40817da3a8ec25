/*
 * Touch listener that turns on debug logging when a view is pressed in a set sequence of zones.
 * Each press is mapped to a cell of a 4x4 grid and turned into a code through the xCoordinates and
 * yCoordinates tables. The code is appended to LoginActivity's touchZoneHistory. When the history
 * equals a fixed value, logging is enabled and the network-config button is revealed.
 */
package com.brivaza.seller.business.login.activity;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.MotionEvent;
import android.view.View;

import com.brivaza.framework.util.LogUtil;

/**
 * 按特定顺序点击区域后开启日志
 */
class LoginTouchListener implements View.OnTouchListener {
    final LoginActivity activity;
    final int[] xCoordinates;
    final int[] yCoordinates;

    LoginTouchListener(LoginActivity activity, int[] xCoordinates, int[] yCoordinates) {
        this.activity = activity;
        this.xCoordinates = xCoordinates;
        this.yCoordinates = yCoordinates;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x, y;
            int[] viewCoords = new int[2];
            v.getLocationOnScreen(viewCoords);
            // The ratios give the press position relative to the view's top-left corner, from 0 to
            // 1 across its width and height.
            float xRatio = (event.getRawX() - viewCoords[0]) / v.getWidth();
            float yRatio = (event.getRawY() - viewCoords[1]) / v.getHeight();
            // Example: a press 60% across the view gives (int)(0.6*4)=2, so entry 2 is read.
            x = Math.min(Math.max((int) (xRatio * 4), 0), xCoordinates.length);
            y = Math.min(Math.max((int) (yRatio * 4), 0), yCoordinates.length);
            // A nonzero row entry takes priority; the column entry is used only when the row's
            // code is 0.
            int input = yCoordinates[y] > 0 ? yCoordinates[y] : xCoordinates[x];

            // 记录点击区域，每次占4位，最多保留最近的12次点击
            activity.touchZoneHistory = ((activity.touchZoneHistory << 4) | input) & 0xffffffffffffL;
            if (activity.touchZoneHistory == 18838602405462L) {
                LogUtil.setDebug(true);
                activity.netConfigButton.setVisibility(View.VISIBLE);
                SpannableStringBuilder builder = new SpannableStringBuilder("啊哈！我有30条命啦！");
                StrikethroughSpan lineSpan = new StrikethroughSpan();
                builder.setSpan(lineSpan, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                activity.showLongToast(builder.append("\nLog已开启"));
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
