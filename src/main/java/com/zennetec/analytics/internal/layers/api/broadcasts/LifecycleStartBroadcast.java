package com.zennetec.analytics.internal.layers.api.broadcasts;

import com.zennetec.analytics.internal.utils.broadcasts.Event2;

/** Posted once the SDK has been started through the API. */
public final class LifecycleStartBroadcast extends Event2 {}
