package com.zennetec.sdk.rules;

/**
 * Says whether UI rules run on the session's documents; the RestClient asks it as its RuleProvider (AppModule2.bindRuleProvider).
 */
public class RuleEngine implements com.zennetec.sdk.RestClient.RuleProvider {
    private final boolean uiRulesEnabled;

    public RuleEngine(boolean uiRulesEnabled) {
        this.uiRulesEnabled = uiRulesEnabled;
    }

    @Override
    public boolean isUiRulesEnabled() {
        return uiRulesEnabled;
    }
}
