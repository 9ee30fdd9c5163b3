package com.zennetec.analytics.internal.layers.api.broadcasts;

import com.zennetec.analytics.internal.utils.broadcasts.Event2;

/** Asks the store to upload what it holds now. */
public final class FlushBroadcast extends Event2 {}
