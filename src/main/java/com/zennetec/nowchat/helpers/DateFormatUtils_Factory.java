/*
 * Builds DateFormatUtils from a Locale and a device TimeZone, both fetched from their providers at
 * the moment get() runs, so each new instance is given whatever locale and zone the providers
 * return at that time.
 */
package com.zennetec.nowchat.helpers;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.Locale;
import java.util.TimeZone;

public final class DateFormatUtils_Factory implements Factory<DateFormatUtils> {
  private final Provider<Locale> localeProvider;

  private final Provider<TimeZone> deviceTimeZoneProvider;

  public DateFormatUtils_Factory(Provider<Locale> localeProvider,
      Provider<TimeZone> deviceTimeZoneProvider) {
    this.localeProvider = localeProvider;
    this.deviceTimeZoneProvider = deviceTimeZoneProvider;
  }

  @Override
  public DateFormatUtils get() {
    // The locale goes first and the time zone second, matching the DateFormatUtils constructor.
    return newInstance(localeProvider.get(), deviceTimeZoneProvider.get());
  }

  /**
   * Overload for javax.inject providers: each one is adapted with Providers.asDaggerProvider
   * before it is stored, so get() treats both overloads alike.
   */
  public static DateFormatUtils_Factory create(javax.inject.Provider<Locale> localeProvider,
      javax.inject.Provider<TimeZone> deviceTimeZoneProvider) {
    return new DateFormatUtils_Factory(Providers.asDaggerProvider(localeProvider), Providers.asDaggerProvider(deviceTimeZoneProvider));
  }

  public static DateFormatUtils_Factory create(Provider<Locale> localeProvider,
      Provider<TimeZone> deviceTimeZoneProvider) {
    return new DateFormatUtils_Factory(localeProvider, deviceTimeZoneProvider);
  }

  public static DateFormatUtils newInstance(Locale locale, TimeZone deviceTimeZone) {
    return new DateFormatUtils(locale, deviceTimeZone);
  }
}
