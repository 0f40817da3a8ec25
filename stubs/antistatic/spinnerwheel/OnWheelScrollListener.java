/*
 * Stand-in for android-spinnerwheel's antistatic.spinnerwheel.OnWheelScrollListener (served nowhere):
 * onScrollingStarted(wheel) = scrolling started, onScrollingFinished(wheel) = scrolling finished.
 */
package antistatic.spinnerwheel;

public interface OnWheelScrollListener {
    void onScrollingStarted(AbstractWheel wheel);

    void onScrollingFinished(AbstractWheel wheel);
}
