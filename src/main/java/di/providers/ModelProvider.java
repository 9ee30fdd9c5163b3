/*
 * Dagger factory that builds a new ModelBinding on each get from a BaseBinding pulled from the
 * held provider at that moment; newInstance builds one from a BaseBinding already in hand.
 */
package di.providers;

import dagger.internal.Factory;
import dagger.internal.Provider;
import media.avc.factory.BaseBinding;

public final class ModelProvider implements Factory<ModelBinding> {
  private final Provider<BaseBinding> delegate;

  public ModelProvider(Provider<BaseBinding> delegate) {
    this.delegate = delegate;
  }

  public static ModelProvider create(Provider<BaseBinding> delegate) {
    return new ModelProvider(delegate);
  }

  public static ModelBinding newInstance(BaseBinding delegate) {
    return new ModelBinding(delegate);
  }

  @Override
  public ModelBinding get() {
    return newInstance(delegate.get());
  }
}
