/*
 * Contract through which an activity accepts ActivityListener objects to notify.
 */
package com.brivaza.framework.app;

/**
 * An activity that passes its lifecycle events to the listeners added to it.
 */
public interface ListenerHost {

    void addListener(ActivityListener listener);
}
