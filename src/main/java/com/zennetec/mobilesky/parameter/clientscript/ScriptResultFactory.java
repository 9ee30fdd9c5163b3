package com.zennetec.mobilesky.parameter.clientscript;

import ew.e_2;

/**
 * A provider creating instances of {@link ScopeBridgeFactory}.
 */
public final class ScriptResultFactory implements e_2<ScopeBridgeFactory> {

  @Override
  public ScopeBridgeFactory get() {
    // Each call returns a new result object, never a cached one.
    return createResult();
  }

  /**
   * One shared factory, created lazily on first use through the holder class.
   */
  public static ScriptResultFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ScopeBridgeFactory createResult() {
    return new ScopeBridgeFactory();
  }

  private static final class InstanceHolder {
    static final ScriptResultFactory INSTANCE = new ScriptResultFactory();
  }
}
