/*
 * Callback interface receiving a position against its total duration, optionally with a line
 * count, or the coordinates of a bounds rectangle.
 */
package com.brivaza.easesdk.sdk.chat;

public interface PositionCallback {
    void onPosition(float curPosition, float totalDuration);
    void onPosition3D(float curPosition, float totalDuration, float totalLines);
    void onBounds(float left, float top, float right, float bottom);
}
