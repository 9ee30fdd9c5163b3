/*
 * Supplies TimePickerControl instances to Dagger from the UI interaction handler and a date
 * formatting helper. Both providers are stored at construction. Each get() fetches the handler
 * first and the date helper second, then newInstance calls the constructor, so each call returns a
 * new picker control.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.helpers.DateFormatUtils;
import com.zennetec.nowchat.ui.UIInteractionHandler;

import dagger.internal.Providers;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TimePickerControl_Factory implements Factory<TimePickerControl> {
    private final Provider<UIInteractionHandler> interactionHandlerProvider;
    private final Provider<DateFormatUtils> dateUtilsProvider;

    /**
     * Only providers are held; a null one is not rejected here and fails when get() calls it.
     */
    public TimePickerControl_Factory(Provider<UIInteractionHandler> interactionHandlerProvider, Provider<DateFormatUtils> dateUtilsProvider) {
        this.interactionHandlerProvider = interactionHandlerProvider;
        this.dateUtilsProvider = dateUtilsProvider;
    }

    @Override
    public TimePickerControl get() {
        return newInstance(this.interactionHandlerProvider.get(), this.dateUtilsProvider.get());
    }

    /**
     * Wraps javax.inject providers with Providers.asDaggerProvider before storing them.
     */
    public static TimePickerControl_Factory create(javax.inject.Provider<UIInteractionHandler> interactionHandlerProvider, javax.inject.Provider<DateFormatUtils> dateUtilsProvider) {
        return new TimePickerControl_Factory(
                Providers.asDaggerProvider(interactionHandlerProvider),
                Providers.asDaggerProvider(dateUtilsProvider));
    }

    public static TimePickerControl_Factory create(Provider<UIInteractionHandler> interactionHandlerProvider, Provider<DateFormatUtils> dateUtilsProvider) {
        return new TimePickerControl_Factory(interactionHandlerProvider, dateUtilsProvider);
    }

    /**
     * Constructs the control directly from dependencies already available.
     */
    public static TimePickerControl newInstance(UIInteractionHandler interactionHandler, DateFormatUtils dateUtils) {
        return new TimePickerControl(interactionHandler, dateUtils);
    }
}
