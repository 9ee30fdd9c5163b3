package com.zennetec.analytics.internal.layers.api.broadcasts;

import com.zennetec.analytics.internal.utils.broadcasts.Event2;

/** Disables tracking and drops the current configuration. */
public final class DisableBroadcast extends Event2 {}
