/*
 * Broadcast with no payload, used only as a signal type.
 */
package com.zennetec.analytics.internal.layers.api.broadcasts;

import com.zennetec.analytics.internal.utils.broadcasts.Event2;

public final class SessionStartBroadcast extends Event2 {}
