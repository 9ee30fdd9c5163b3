/*
 * A calendar screen model built on the generic SGV template, with CalendarGroup groups and
 * ListTemplateItem items, plus the range's start and end read by Gson from StartDate and EndDate.
 * Equality and hashing extend the parent's with both dates.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.calendar;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVTemplateModel;

import java.util.Objects;

import org.parceler.Parcel;

/**
 * A calendar screen: the items of each day, between a first and a last date (epoch milliseconds;
 * 0 when open-ended).
 */
@Parcel
public class CalendarTemplateModel extends SGVTemplateModel<CalendarGroup, ListTemplateItem> {

  @SerializedName("StartDate")
  long startDate;

  @SerializedName("EndDate")
  long endDate;

  public CalendarTemplateModel() {
  }

  public long getStartDate() {
    return startDate;
  }

  public long getEndDate() {
    return endDate;
  }

  @Override
  public boolean equals(Object o) {
    if (!super.equals(o)) return false;
    CalendarTemplateModel that = (CalendarTemplateModel) o;
    // The dates are compared as raw long values, so two ranges match only when they agree to the
    // millisecond.
    return startDate == that.startDate && endDate == that.endDate;
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), startDate, endDate);
  }
}
