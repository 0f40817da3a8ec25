// Stand-in for the ZBar scanner library's capture screen (not served). The camera is a device, so no
// preview runs here: the screen shows the tip views its subclass fills, and a decoded code is handed
// in through handleDecode (as the camera would, or a test), which passes it to onDecoded.
package com.zbar.lib;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.sellerbuyer.ui.activity.base.BrivazaBaseActivity;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

public abstract class CaptureActivity extends BrivazaBaseActivity {
    private static final String TAG = "CaptureActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView tipView = new TextView(this);
        TextView rightTextView = new TextView(this);
        layout.addView(tipView);
        layout.addView(rightTextView);
        setContentView(layout);
        initTipViews(tipView, rightTextView);
    }

    public TopBarHelper getTopBar() {
        return getTopBarHelper();
    }

    /** Lets the subclass fill the tip below the viewfinder and the text beside it. */
    protected void initTipViews(TextView tipView, TextView rightTextView) {
    }

    /** A code was read. */
    public void handleDecode(String content) {
        Log.d(TAG, "decoded: " + content);
        onDecoded(content);
    }

    /** Told of each code read; subclasses act on it. */
    public void onDecoded(String content) {
    }

    /** Told when the camera cannot be opened. */
    public void onCameraOpenFailed(Exception cause) {
        Log.e(TAG, "camera open failed", cause);
    }
}
