/*
 * Supplies a dependency-free ShowKeyboardSubMenuUseCase through one shared factory; each get()
 * still constructs a new use case.
 */
package app.analytics.providers;

import dagger.internal.Factory;

public final class ListenerFactory implements Factory<ShowKeyboardSubMenuUseCase> {
  public static ListenerFactory create() {
    return Holder.INSTANCE;
  }

  public static ShowKeyboardSubMenuUseCase provideListener() {
    return new ShowKeyboardSubMenuUseCase();
  }

  @Override
  public ShowKeyboardSubMenuUseCase get() {
    return provideListener();
  }

  /**
   * The JVM initializes this holder once, on the first call to create().
   */
  private static final class Holder {
    static final ListenerFactory INSTANCE = new ListenerFactory();
  }
}
