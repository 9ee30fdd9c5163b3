package com.zennetec.analytics.internal.layers.api.broadcasts;

import com.zennetec.analytics.internal.utils.broadcasts.Event2;

/** Pauses tracking until a ResumeBroadcast. */
public final class PauseBroadcast extends Event2 {}
