/*
 * Dagger factory for SelectionCounter. Unlike the other factories here, get does not resolve its
 * ThemeColors provider. It passes the provider itself to the SelectionCounter constructor, leaving
 * when, or whether, to read the colours to the counter.
 */
package app.listpicker;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.model.ThemeColors;

public final class ParamSourceProvider implements Factory<SelectionCounter> {
    private final Provider<ThemeColors> sourceProvider;

    public ParamSourceProvider(Provider<ThemeColors> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public SelectionCounter get() {
        return newInstance(sourceProvider);
    }

    public static ParamSourceProvider create(Provider<ThemeColors> sourceProvider) {
        return new ParamSourceProvider(sourceProvider);
    }

    public static SelectionCounter newInstance(javax.inject.Provider<ThemeColors> sourceProvider) {
        return new SelectionCounter(sourceProvider);
    }
}
