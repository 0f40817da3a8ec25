/*
 * Adds nothing to LoginCallback; the constructor only passes the activity up.
 */
package com.brivaza.easesdk.IM.activity;

/**
 * Login result handler for UserMessageListActivity's second login button.
 */
class SecondLoginCallback extends LoginCallback {

    SecondLoginCallback(UserMessageListActivity activity) {
        super(activity);
    }
}
