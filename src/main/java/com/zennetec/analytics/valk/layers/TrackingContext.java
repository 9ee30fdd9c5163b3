package com.zennetec.analytics.valk.layers;

/**
 * The state of the screen layer an {@link EventRecord} belongs to; a record whose layer is
 * ENDED or CLOSED is in an end state.
 */
public enum TrackingContext {
    ENDED,
    CLOSED
}
