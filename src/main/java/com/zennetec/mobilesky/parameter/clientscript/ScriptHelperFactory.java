/*
 * Supplies new InputValueBridgeFactory objects to Dagger: get() delegates to createHelper(), which
 * constructs one per call, and getInstance() shares one stateless factory.
 */
package com.zennetec.mobilesky.parameter.clientscript;

import dagger.internal.Factory;

/**
 * A provider creating instances of {@link InputValueBridgeFactory}.
 */
public final class ScriptHelperFactory implements Factory<InputValueBridgeFactory> {

  @Override
  public InputValueBridgeFactory get() {
    return createHelper();
  }

  public static ScriptHelperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static InputValueBridgeFactory createHelper() {
    return new InputValueBridgeFactory();
  }

  /**
   * The holder class defers creating INSTANCE until getInstance() first runs, and the JVM creates
   * it only once.
   */
  private static final class InstanceHolder {
    static final ScriptHelperFactory INSTANCE = new ScriptHelperFactory();
  }
}
