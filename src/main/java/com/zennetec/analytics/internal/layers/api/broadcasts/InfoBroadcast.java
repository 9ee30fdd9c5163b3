package com.zennetec.analytics.internal.layers.api.broadcasts;

import com.zennetec.analytics.internal.utils.broadcasts.Event2;
import com.zennetec.analytics.valk.ValkStrings;

public final class InfoBroadcast extends Event2 {
  @Override
  public String toString() {
    return ValkStrings.decodeString("");
  }
}
