/*
 * Builds ScriptLogBridgeFactory objects that wrap a ClientScriptLogger: get() resolves the logger
 * provider and passes the result to createWrapper.
 */
package com.zennetec.mobilesky.parameter.clientscript;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * A provider creating instances of {@link ScriptLogBridgeFactory}.
 */
public final class ScriptWrapperFactory implements Factory<ScriptLogBridgeFactory> {
  private final Provider<ClientScriptLogger> sourceProvider;

  public ScriptWrapperFactory(Provider<ClientScriptLogger> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public ScriptLogBridgeFactory get() {
    // The logger is resolved on each call, so each bridge factory wraps whatever
    // ClientScriptLogger the provider returns at that moment.
    return createWrapper(sourceProvider.get());
  }

  public static ScriptWrapperFactory create(Provider<ClientScriptLogger> sourceProvider) {
    return new ScriptWrapperFactory(sourceProvider);
  }

  public static ScriptLogBridgeFactory createWrapper(ClientScriptLogger clientScriptLogger) {
    return new ScriptLogBridgeFactory(clientScriptLogger);
  }
}
