/*
 * Gets the input method service in onCreate and uses it to hide the keyboard before the screen
 * finishes on back.
 */
package com.brivaza.easesdk.sdk.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Base of the chat SDK's own screens: going back closes the soft keyboard with the screen.
 */
public class EaseBaseActivity extends FragmentActivity {

    protected InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    protected void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden; before
        // onCreate the manager is still null.
        if (focus != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        // finish is called directly instead of the default back handling.
        finish();
    }
}
