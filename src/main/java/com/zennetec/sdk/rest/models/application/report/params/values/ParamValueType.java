/*
 * Lists each kind of parameter value and ties it to the ParamValue subclass that represents it, so
 * code holding only a type can reach the class through getClassOf.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

public enum ParamValueType {
  BOOLEAN(BooleanParamValue.class),
  FLOAT(DecimalParamValue.class),
  INTEGER(IntegerParamValue.class),
  STRING(StringParamValue.class),
  DATE(DateParamValue.class),
  IMAGE(ImageParamValue.class),
  LIST(ListParamValue.class),
  SEARCH_LIST(SearchListParamValue.class),
  LOCATION(LocationParamValue.class),
  MULTI_ENTRY(MultiEntryParamValue.class),
  FILTER(ListParamFilterValue.class),
  GROUPED(GroupedParamValue.class);

  /**
   * SEARCH_LIST maps to SearchListParamValue even though SearchListArrayParamValue also reports
   * SEARCH_LIST, so this lookup never yields the array variant.
   */
  private Class<? extends ParamValue> classOf;

  ParamValueType(Class<? extends ParamValue> classOf) {
    this.classOf = classOf;
  }

  public Class<? extends ParamValue> getClassOf() {
    return classOf;
  }
}
