package com.zennetec.sdk.rest.models.application.report.documents.templates.calendar;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup;

import java.util.Calendar;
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

  /** Whether this group's day is the day of [day], in the default time zone. */
  public boolean isCorrectDate(Calendar day) {
    Calendar groupDay = Calendar.getInstance(day.getTimeZone());
    groupDay.setTimeInMillis(date);
    return groupDay.get(Calendar.YEAR) == day.get(Calendar.YEAR)
        && groupDay.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
  }

  /** A copy of this day with clones of its items, as SGVGroup.clone makes them. */
  @Override
  public CalendarGroup clone() {
    SGVGroup<ListTemplateItem> copy = super.clone();
    CalendarGroup group = new CalendarGroup(copy.getId(), copy.getTitle(), copy.getPaginationContext(),
        copy.isLast(), copy.getGroupState(), copy.getItems(), copy.getPaginationWindowSize());
    group.date = date;
    return group;
  }

  private CalendarGroup(String id, String title, com.google.gson.JsonElement paginationContext, boolean isLast,
      GroupState groupState, java.util.List<ListTemplateItem> items, int paginationWindowSize) {
    super(id, title, paginationContext, isLast, groupState, items, paginationWindowSize);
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
