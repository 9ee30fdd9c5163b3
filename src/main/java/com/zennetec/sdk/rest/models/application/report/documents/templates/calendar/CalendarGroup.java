package com.zennetec.sdk.rest.models.application.report.documents.templates.calendar;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup;

import java.util.Objects;

/**
 * The items of one day of a calendar template; [date] is that day in epoch milliseconds.
 */
public class CalendarGroup extends SGVGroup<ListTemplateItem> {

  @SerializedName("Date")
  long date;

  public CalendarGroup() {
  }

  public long getDate() {
    return date;
  }

  @Override
  public boolean equals(Object o) {
    return super.equals(o) && date == ((CalendarGroup) o).date;
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), date);
  }
}
