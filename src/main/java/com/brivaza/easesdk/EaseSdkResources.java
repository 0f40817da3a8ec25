package com.brivaza.easesdk;

/**
 * Resource id holder of the SDK; holds no ids of its own.
 */
public final class EaseSdkResources {
}
