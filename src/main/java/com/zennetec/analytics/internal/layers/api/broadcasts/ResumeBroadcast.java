package com.zennetec.analytics.internal.layers.api.broadcasts;

import com.zennetec.analytics.internal.utils.broadcasts.Event2;

/** Resumes tracking after a PauseBroadcast. */
public final class ResumeBroadcast extends Event2 {}
