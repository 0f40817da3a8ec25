package com.brivaza.framework.app;

/**
 * Marks classes whose names and members must survive shrinking (read by reflection, e.g. Gson).
 */
public interface NonProguard {
}
