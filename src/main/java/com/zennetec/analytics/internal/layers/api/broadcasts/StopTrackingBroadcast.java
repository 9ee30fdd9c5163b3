package com.zennetec.analytics.internal.layers.api.broadcasts;

import com.zennetec.analytics.internal.utils.broadcasts.Event2;

/** Posted when the app stops tracking through the API. */
public final class StopTrackingBroadcast extends Event2 {}
