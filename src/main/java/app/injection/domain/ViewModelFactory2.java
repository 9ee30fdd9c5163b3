package app.injection.domain;

import ew.e_2;
import ew.k_2;

/**
 * The SubRange factory is looked up from its provider on every get(), so each slider factory gets
 * whatever that provider returns then.
 */
public final class ViewModelFactory2 implements e_2<SliderModelFactory> {
  private final k_2<SubRangeFactory> subRangeFactoryProvider;

  public ViewModelFactory2(k_2<SubRangeFactory> subRangeFactoryProvider) {
    this.subRangeFactoryProvider = subRangeFactoryProvider;
  }

  public static ViewModelFactory2 create(k_2<SubRangeFactory> subRangeFactoryProvider) {
    return new ViewModelFactory2(subRangeFactoryProvider);
  }

  /**
   * Builds the slider factory directly from an already-resolved dependency, bypassing the
   * provider.
   */
  public static SliderModelFactory newInstance(SubRangeFactory subRangeFactory) {
    return new SliderModelFactory(subRangeFactory);
  }

  @Override
  public SliderModelFactory get() {
    return newInstance(subRangeFactoryProvider.get());
  }
}
