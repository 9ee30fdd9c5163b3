/*
 * List parameter value built on ListParamValue that reports SEARCH_LIST as its type and copies
 * itself through a private copy constructor.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class SearchListParamValue extends ListParamValue {
  /**
   * Public no-argument constructor, also used by the parcel reader before it assigns the fields.
   */
  public SearchListParamValue() {}

  public SearchListParamValue(ParamFieldModel paramField, List<ParamListItem> value) {
    super(paramField, value);
  }

  private SearchListParamValue(SearchListParamValue item) {
    super(item);
  }

  /**
   * The declared return type is ParamValue rather than SearchListParamValue, so callers need a
   * cast to use the subclass type.
   */
  @Override
  public ParamValue clone() {
    return new SearchListParamValue(this);
  }

  @Override
  public ParamValueType getType() {
    return ParamValueType.SEARCH_LIST;
  }

}
