/*
 * Dagger factory for MultiEntryParamViewModel, which takes no dependencies. The factory itself is
 * a lazily created singleton held in InstanceHolder, while each get builds a new view model.
 */
package com.zennetec.mobilesky.ui.params;

import dagger.internal.Factory;

public final class ParamsHelperFactory implements Factory<MultiEntryParamViewModel> {
  @Override
  public MultiEntryParamViewModel get() {
    return newInstance();
  }

  public static ParamsHelperFactory create() {
    return ParamsHelperFactory.InstanceHolder.INSTANCE;
  }

  public static MultiEntryParamViewModel newInstance() {
    return new MultiEntryParamViewModel();
  }

  private static final class InstanceHolder {
    static final ParamsHelperFactory INSTANCE = new ParamsHelperFactory();
  }
}
