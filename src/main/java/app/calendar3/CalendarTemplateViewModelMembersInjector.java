/*
 * Sets the view model's package-private actionHandler field; the factory calls it after
 * construction.
 */
package app.calendar3;

import app.debugdrawer.PerformanceTraceReporter;


public final class CalendarTemplateViewModelMembersInjector {
    public static void injectActionHandler(CalendarTemplateViewModel calendarTemplateViewModel, PerformanceTraceReporter actionHandler) {
        calendarTemplateViewModel.actionHandler = actionHandler;
    }
}
