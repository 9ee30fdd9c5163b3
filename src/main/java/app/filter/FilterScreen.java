/*
 * Lists the screens of the filter flow as plain constants.
 */
package app.filter;

public enum FilterScreen {
  BACKEND_FILTER_STATE_FRAGMENT,
  VALUE_FILTER_FRAGMENT,
  REFERENCE_LIST_FRAGMENT,
  FILTER_LIST_FRAGMENT,
  FILTER_VALUE_SORT_LIST,
  FILTER_FRAGMENT,
}
