/*
 * Supplies a UIRulesDocumentProcessor by passing the EnvironmentManager from sdkProvider to
 * AppModule.provideRulesRepository. The create method only stores references, and get resolves the
 * manager on every call and delegates through the static provideRuleEngine.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.rules.UIRulesDocumentProcessor;

/**
 * Unlike most factories here, the result of provideRulesRepository is returned without passing
 * through Preconditions.checkNotNullFromProvides.
 */
public final class RuleEngineFactory implements dagger.internal.Factory<UIRulesDocumentProcessor> {
  private final AppModule component;

  private final dagger.internal.Provider<EnvironmentManager> sdkProvider;

  public RuleEngineFactory(AppModule component,
      dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    this.component = component;
    this.sdkProvider = sdkProvider;
  }

  public static RuleEngineFactory create(AppModule component,
      dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    return new RuleEngineFactory(component, sdkProvider);
  }

  public static UIRulesDocumentProcessor provideRuleEngine(AppModule component,
      EnvironmentManager environmentManager) {
    // Because there is no check, a null returned by provideRulesRepository is handed straight to
    // the caller of get.
    return component.provideRulesRepository(environmentManager);
  }

  @Override
  public UIRulesDocumentProcessor get() {
    return provideRuleEngine(component, sdkProvider.get());
  }
}
