/*
 * Parameter value holding a single SearchListValue, optionally with a display string; it reports
 * itself as SEARCH_LIST and counts as empty only when that value is null.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;

import org.parceler.Parcel;

@Parcel
public class SearchListArrayParamValue extends ParamValue<SearchListValue> {
  SearchListArrayParamValue() {}

  public SearchListArrayParamValue(ParamFieldModel paramField, SearchListValue value) {
    super(paramField);
    this.value = value;
  }

  public SearchListArrayParamValue(
      ParamFieldModel paramField, SearchListValue value, String displayValue) {
    this(paramField, value);
    // The display string is set after the two-argument constructor has stored the value, so both
    // are present when construction ends.
    this.displayValue = displayValue;
  }

  private SearchListArrayParamValue(SearchListArrayParamValue value) {
    super(value);
  }

  /**
   * Shares SEARCH_LIST with SearchListParamValue, and ParamValueConverter.toJsonElement returns
   * null for that type.
   */
  @Override
  public ParamValueType getType() {
    return ParamValueType.SEARCH_LIST;
  }

  @Override
  public boolean isEmpty() {
    return value == null;
  }

  @Override
  public String toString() {
    // A null value prints as the empty string rather than "null".
    return value == null ? "" : value.toString();
  }

  @Override
  public SearchListArrayParamValue clone() {
    return new SearchListArrayParamValue(this);
  }
}
