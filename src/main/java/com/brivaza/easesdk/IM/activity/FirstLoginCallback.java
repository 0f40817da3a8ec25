/*
 * Adds nothing to LoginCallback; the constructor only passes the activity up.
 */
package com.brivaza.easesdk.IM.activity;

/**
 * Login result handler for UserMessageListActivity's first login button.
 */
class FirstLoginCallback extends LoginCallback {

    FirstLoginCallback(UserMessageListActivity activity) {
        super(activity);
    }
}
