/*
 * Dagger factory for InputMethodManager. Here the static create takes the module and a Context and
 * returns the manager itself, not a factory.
 */
package app.di3;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public final class InputMethodManagerFactory implements dagger.internal.Factory<InputMethodManager> {
  private final AppModule module;

  private final dagger.internal.Provider<Context> contextProvider;

  public InputMethodManagerFactory(AppModule module, dagger.internal.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InputMethodManager get() {
    return create(module, contextProvider.get());
  }

  public static InputMethodManager create(AppModule module, Context context) {
    // A null from getInputMethodManager causes checkNotNullFromProvides to throw
    // NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.getInputMethodManager(context));
  }
}
