/*
 * Stand-in for android-spinnerwheel's antistatic.spinnerwheel.OnWheelScrollListener (served nowhere):
 * the same listener as the obfuscated h, under its real name.
 */
package antistatic.spinnerwheel;

public interface OnWheelScrollListener extends h {
}
