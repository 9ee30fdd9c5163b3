/*
 * Supplies new ScopeBridgeFactory objects to Dagger: get() delegates to createResult(), which
 * constructs one per call, and getInstance() shares one stateless factory.
 */
package com.zennetec.mobilesky.parameter.clientscript;

import dagger.internal.Factory;

/**
 * A provider creating instances of {@link ScopeBridgeFactory}.
 */
public final class ScriptResultFactory implements Factory<ScopeBridgeFactory> {

  @Override
  public ScopeBridgeFactory get() {
    return createResult();
  }

  public static ScriptResultFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ScopeBridgeFactory createResult() {
    return new ScopeBridgeFactory();
  }

  /**
   * The holder class makes the JVM create INSTANCE once, the first time getInstance() runs.
   */
  private static final class InstanceHolder {
    static final ScriptResultFactory INSTANCE = new ScriptResultFactory();
  }
}
