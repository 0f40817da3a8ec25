/*
 * Stand-in for android-spinnerwheel's antistatic.spinnerwheel.WheelVerticalView (served nowhere):
 * the vertical wheel the layouts place.
 */
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;

public class WheelVerticalView extends AbstractWheel {
    public WheelVerticalView(Context context) {
        super(context, null);
    }

    public WheelVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelVerticalView(Context context, AttributeSet attrs, int defStyle) {
        // The defStyle argument is ignored in this stub, while the library's constructor passes it
        // on to its base.
        super(context, attrs);
    }
}
