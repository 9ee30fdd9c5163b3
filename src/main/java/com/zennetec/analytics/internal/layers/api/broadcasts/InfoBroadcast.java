/*
 * Broadcast with no payload. Its text form is a fixed decoded string.
 */
package com.zennetec.analytics.internal.layers.api.broadcasts;

import com.zennetec.analytics.constants.ConstantStrings;
import com.zennetec.analytics.internal.utils.broadcasts.Event2;

public final class InfoBroadcast extends Event2 {
  @Override
  public String toString() {
    return ConstantStrings.decodeString("");
  }
}
