/*
 * Supplies ScriptRepository for Dagger. get passes the WebViewScriptEnvironment provider itself,
 * not a resolved instance, so the repository decides when and how often to obtain an environment.
 */
package com.zennetec.sdk.scripts;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ScriptManagerFactory implements Factory<ScriptRepository> {
  private final Provider<WebViewScriptEnvironment> dataProvider;

  public ScriptManagerFactory(Provider<WebViewScriptEnvironment> dataProvider) {
    this.dataProvider = dataProvider;
  }

  public static ScriptManagerFactory create(Provider<WebViewScriptEnvironment> dataProvider) {
    return new ScriptManagerFactory(dataProvider);
  }

  public static ScriptRepository newInstance(
      javax.inject.Provider<WebViewScriptEnvironment> uiState) {
    return new ScriptRepository(uiState);
  }

  @Override
  public ScriptRepository get() {
    return newInstance(dataProvider);
  }
}
