package com.zennetec.analytics.internal.layers.api.broadcasts;

import com.zennetec.analytics.internal.utils.broadcasts.Event2;

/** Broadcast carrying a single string value. */
public final class ApiUserBroadcast extends Event2 {
  private final String value;

  /** Constructs a new ApiUserBroadcast with the specified value. */
  public ApiUserBroadcast(final String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
