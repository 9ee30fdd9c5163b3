/*
 * Builds a SliderModelFactory around a SubRangeFactory. get resolves the stored provider and
 * passes the result to newInstance, so every get call yields a new SliderModelFactory;
 * RepositoryFactory is one source of that SubRangeFactory type.
 */
package app.injection.domain;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ViewModelFactory2 implements Factory<SliderModelFactory> {
  private final Provider<SubRangeFactory> subRangeFactoryProvider;

  public ViewModelFactory2(Provider<SubRangeFactory> subRangeFactoryProvider) {
    this.subRangeFactoryProvider = subRangeFactoryProvider;
  }

  public static ViewModelFactory2 create(Provider<SubRangeFactory> subRangeFactoryProvider) {
    return new ViewModelFactory2(subRangeFactoryProvider);
  }

  /**
   * Lets a caller that already holds a SubRangeFactory skip the provider entirely.
   */
  public static SliderModelFactory newInstance(SubRangeFactory subRangeFactory) {
    return new SliderModelFactory(subRangeFactory);
  }

  @Override
  public SliderModelFactory get() {
    return newInstance(subRangeFactoryProvider.get());
  }
}
