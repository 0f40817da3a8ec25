/*
 * Stand-in for Android-PullToRefresh's scroll direction (PullToRefreshBase.Orientation) under the
 * top-level name the tree's library pieces use.
 */
package com.handmark.pulltorefresh.library;

public enum Orientation {
    VERTICAL, HORIZONTAL
}
