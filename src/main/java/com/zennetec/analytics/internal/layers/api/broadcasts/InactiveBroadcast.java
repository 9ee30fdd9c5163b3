package com.zennetec.analytics.internal.layers.api.broadcasts;

import com.zennetec.analytics.internal.utils.broadcasts.Event2;

/** Posted when the app went inactive, so the current session can end. */
public final class InactiveBroadcast extends Event2 {}
