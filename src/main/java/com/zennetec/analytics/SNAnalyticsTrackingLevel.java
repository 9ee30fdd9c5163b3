package com.zennetec.analytics;

/**
 * How much metrics are collected.
 */
public enum SNAnalyticsTrackingLevel {

    Disabled, Basic, EssentialTracking, Full
}
