package com.zennetec.sdk.rest.models.sgv;

/**
 * Named text styles an SGV text node can ask for.
 */
public enum Typography {
  HEADLINE,
  BODY,
  CAPTION1,
  CAPTION2,
  SUBHEAD1,
  SUBHEAD2,
  TITLE1,
  TITLE2,
  TITLE3,
  LARGE_TITLE,
  HIGHLIGHTED_VALUE,
  INDICATOR;

  /**
   * Create representation of enum from given name. Matching ignores case; a null or unknown name
   * gives BODY.
   */
  public static Typography getValue(String name) {
    for (Typography typography : values()) {
      if (typography.name().equalsIgnoreCase(name)) {
        return typography;
      }
    }
    return BODY;
  }
}
