/*
 * Session broadcast that carries a named event, an optional parameter map and an optional label,
 * and extends the parent's detail array with these three values.
 */
package com.zennetec.analytics.internal.layers.api.broadcasts;

import com.zennetec.analytics.constants.ConstantStrings;
import com.zennetec.analytics.internal.AnalyticsUtils;
import com.zennetec.analytics.internal.layers.detection.broadcasts.SessionBroadcast;
import com.zennetec.analytics.internal.utils.ConfigKeyStrings;

import java.util.Map;

public final class BroadcastEvent extends SessionBroadcast {
  private final String name;
  private final Map<String, Object> params;
  private final String label;

  public BroadcastEvent(final String name, final Map<String, Object> parameters) {
    this.name = name;
    params = parameters;
    // The label stays null when this constructor is used.
    label = null;
  }

  public BroadcastEvent(final String name) {
    // The parameters default to null, and getDetails then reports them as the text "null".
    this(name, null);
  }

  public BroadcastEvent(final String name, final Map<String, Object> parameters, final String label) {
    this.name = name;
    params = parameters;
    this.label = label;
  }

  public Map<String, Object> getParams() {
    return params;
  }

  @Override
  public Object[] getDetails() {
    // String.valueOf turns a null parameter map into "null" rather than throwing, so getDetails is
    // safe without parameters.
    return ConfigKeyStrings.concat(super.getDetails(), name, String.valueOf(params), label);
  }

  public String getLabel() {
    return label;
  }

  public String getName() {
    return name;
  }

  @Override
  public String toString() {
    return AnalyticsUtils.decodeString("") + name + ConstantStrings.decodeString("") + label;
  }
}
