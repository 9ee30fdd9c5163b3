/*
 * Supplies new FormUiBridgeFactory objects to Dagger: get() and createConfig() each construct one
 * per call, and getInstance() shares one stateless factory.
 */
package com.zennetec.mobilesky.parameter.clientscript;

import dagger.internal.Factory;

/**
 * A provider creating instances of {@link FormUiBridgeFactory}.
 */
public final class ScriptConfigFactory implements Factory<FormUiBridgeFactory> {

  @Override
  public FormUiBridgeFactory get() {
    return createConfig();
  }

  public static ScriptConfigFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static FormUiBridgeFactory createConfig() {
    return new FormUiBridgeFactory();
  }

  /**
   * The holder class makes the JVM create INSTANCE once, the first time getInstance() runs.
   */
  private static final class InstanceHolder {
    static final ScriptConfigFactory INSTANCE = new ScriptConfigFactory();
  }
}
