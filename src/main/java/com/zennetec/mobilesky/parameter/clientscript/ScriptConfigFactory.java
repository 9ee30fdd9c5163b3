package com.zennetec.mobilesky.parameter.clientscript;

import ew.e_2;

/**
 * A provider creating instances of {@link FormUiBridgeFactory}.
 */
public final class ScriptConfigFactory implements e_2<FormUiBridgeFactory> {

  @Override
  public FormUiBridgeFactory get() {
    // Each call returns a new config object, never a cached one.
    return createConfig();
  }

  /**
   * One shared factory, created lazily on first use through the holder class.
   */
  public static ScriptConfigFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static FormUiBridgeFactory createConfig() {
    return new FormUiBridgeFactory();
  }

  private static final class InstanceHolder {
    static final ScriptConfigFactory INSTANCE = new ScriptConfigFactory();
  }
}
