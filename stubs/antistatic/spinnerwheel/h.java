/*
 * Stand-in for android-spinnerwheel's scrolling listener as the callers name it after obfuscation
 * (antistatic.spinnerwheel.h): a(wheel) = scrolling started, b(wheel) = scrolling finished.
 */
package antistatic.spinnerwheel;

public interface h {
    void a(AbstractWheel wheel);

    void b(AbstractWheel wheel);
}
