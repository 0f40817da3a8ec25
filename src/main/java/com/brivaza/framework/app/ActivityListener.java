/*
 * Base class for objects that a ListenerHost activity calls with its lifecycle, activity-result,
 * new-intent, saved-state, configuration, fragment and window callbacks. Every method is an empty
 * hook, so a subclass overrides only what it needs and has no super call to make.
 */
package com.brivaza.framework.app;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Follows the lifecycle and window events of the activity it is added to (see ListenerHost).
 * Each method does nothing; a listener overrides the ones it needs.
 */
public abstract class ActivityListener {

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onAttachFragment(Fragment fragment) {
    }

    public void onAttachedToWindow() {
    }

    public void onDetachedFromWindow() {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }
}
