/*
 * Builds DatePickerControl objects from stored providers of a UIInteractionHandler and a
 * DateFormatUtils. The providers are kept at creation and resolved in get(), which passes both to
 * newInstance and so to the control's constructor.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.helpers.DateFormatUtils;
import com.zennetec.nowchat.ui.UIInteractionHandler;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * This factory creates instances of DatePickerControl.
 */
public final class DatePickerControl_Factory implements Factory<DatePickerControl> {
  private final Provider<UIInteractionHandler> interactionHandlerProvider;
  private final Provider<DateFormatUtils> dateUtilsProvider;

  @Override
  public DatePickerControl get() {
    // A new control is made on every call, with the handler fetched before the date utilities.
    return newInstance(interactionHandlerProvider.get(), dateUtilsProvider.get());
  }

  public DatePickerControl_Factory(Provider<UIInteractionHandler> interactionHandlerProvider,
                                   Provider<DateFormatUtils> dateUtilsProvider) {
    this.interactionHandlerProvider = interactionHandlerProvider;
    this.dateUtilsProvider       = dateUtilsProvider;
  }

  public static DatePickerControl_Factory create(
        javax.inject.Provider<UIInteractionHandler> interactionHandlerProvider,
        javax.inject.Provider<DateFormatUtils>      dateUtilsProvider) {
    // Both javax.inject providers are wrapped, so callers with either provider kind reach one
    // constructor.
    return new DatePickerControl_Factory(Providers.asDaggerProvider(interactionHandlerProvider),
        Providers.asDaggerProvider(dateUtilsProvider));
  }

  public static DatePickerControl_Factory create(
        Provider<UIInteractionHandler> interactionHandlerProvider,
        Provider<DateFormatUtils>      dateUtilsProvider ) {
    return new DatePickerControl_Factory(interactionHandlerProvider,
        dateUtilsProvider);
  }

  public static DatePickerControl newInstance(
      UIInteractionHandler interactionHandlerProvider,
      DateFormatUtils dateUtils) {
    // Passes its two arguments in the order the DatePickerControl constructor takes them.
    return new DatePickerControl(interactionHandlerProvider, dateUtils);
  }
}
