/*
 * Supplies a String from the static AppModule.getBaseUrl through one stateless, shared factory.
 */
package app.di5;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefaultStringFactory implements Factory<String> {
  private static final class SingletonHolder {
    static final DefaultStringFactory INSTANCE = new DefaultStringFactory();
  }

  public static DefaultStringFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static String provideDefaultString() {
    // NullPointerException is thrown if getBaseUrl returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.getBaseUrl());
  }

  @Override
  public String get() {
    return provideDefaultString();
  }
}
