/*
 * Mutable remaining time in milliseconds. advance moves it, and the getters split it into whole
 * days plus the hours, minutes and seconds within the day.
 */
package com.brivaza.framework.util;

/**
 * Time left, split into days, hours, minutes and seconds.
 */
public class Countdown {

    private long remainingMillis;

    public Countdown(long remainingMillis) {
        this.remainingMillis = remainingMillis;
    }

    /** Adds delta (negative to count down); the time left never goes below zero. */
    public void advance(long deltaMillis) {
        remainingMillis = Math.max(0L, remainingMillis + deltaMillis);
    }

    public long getRemainingMillis() {
        return remainingMillis;
    }

    public int getDays() {
        // Each unit is the total divided by its length, modulo the next larger unit. For example,
        // 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second.
        return (int) (remainingMillis / (24L * 60 * 60 * 1000));
    }

    public int getHours() {
        return (int) (remainingMillis / (60L * 60 * 1000) % 24);
    }

    public int getMinutes() {
        return (int) (remainingMillis / (60L * 1000) % 60);
    }

    public int getSeconds() {
        return (int) (remainingMillis / 1000 % 60);
    }
}
