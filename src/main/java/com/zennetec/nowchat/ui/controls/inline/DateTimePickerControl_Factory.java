/*
 * Builds DateTimePickerControl objects from stored providers of a UIInteractionHandler and a
 * DateFormatUtils. These are the same two dependencies, in the same order, that the date-only
 * picker factory uses. create or the constructor captures the providers, and get() resolves both
 * and sends them through newInstance to the control's constructor.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.helpers.DateFormatUtils;
import com.zennetec.nowchat.ui.UIInteractionHandler;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * This factory creates instances of DateTimePickerControl.
 */
public final class DateTimePickerControl_Factory implements Factory<DateTimePickerControl> {
  private final Provider<UIInteractionHandler> interactionHandlerProvider;
  private final Provider<DateFormatUtils> dateUtilsProvider;

  @Override
  public DateTimePickerControl get() {
    // Fetches the handler, then the date utilities, and builds a new control each time it is
    // called.
    return newInstance(interactionHandlerProvider.get(), dateUtilsProvider.get());
  }

  public DateTimePickerControl_Factory(Provider<UIInteractionHandler> interactionHandlerProvider,
                                       Provider<DateFormatUtils> dateUtilsProvider) {
    this.interactionHandlerProvider = interactionHandlerProvider;
    this.dateUtilsProvider       = dateUtilsProvider;
  }

  public static DateTimePickerControl_Factory create(
                                                     javax.inject.Provider<UIInteractionHandler> interactionHandlerProvider,
                                                     javax.inject.Provider<DateFormatUtils>      dateUtilsProvider) {
    // Converts each javax.inject provider to a Dagger provider before storing it.
    return new DateTimePickerControl_Factory(Providers.asDaggerProvider(interactionHandlerProvider),
        Providers.asDaggerProvider(dateUtilsProvider));
  }

  public static DateTimePickerControl_Factory create(
                                                     Provider<UIInteractionHandler> interactionHandlerProvider,
                                                     Provider<DateFormatUtils>      dateUtilsProvider ) {
    return new DateTimePickerControl_Factory(interactionHandlerProvider,
        dateUtilsProvider);
  }

  public static DateTimePickerControl newInstance(
                                                  UIInteractionHandler interactionHandlerProvider,
                                                  DateFormatUtils dateUtils) {
    // Hands the resolved handler and date utilities to the constructor in that order. Callers that
    // already have both objects can use it without a factory.
    return new DateTimePickerControl(interactionHandlerProvider, dateUtils);
  }
}
