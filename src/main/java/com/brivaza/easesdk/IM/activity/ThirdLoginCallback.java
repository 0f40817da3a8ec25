/*
 * Adds nothing to LoginCallback; the constructor only passes the activity up.
 */
package com.brivaza.easesdk.IM.activity;

/**
 * Login result handler for UserMessageListActivity's third login button.
 */
class ThirdLoginCallback extends LoginCallback {

    ThirdLoginCallback(UserMessageListActivity activity) {
        super(activity);
    }
}
