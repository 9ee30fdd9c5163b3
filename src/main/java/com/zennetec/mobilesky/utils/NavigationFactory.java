/*
 * Supplies DialogPresenter instances as a Dagger Factory, building a new one on each get call from
 * whatever AlertDialogFactory the provider returns.
 */
package com.zennetec.mobilesky.utils;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.res.AlertDialogFactory;

public final class NavigationFactory implements Factory<DialogPresenter> {
    private final Provider<AlertDialogFactory> provider;

    public NavigationFactory(Provider<AlertDialogFactory> provider) {
        this.provider = provider;
    }

    public static NavigationFactory create(Provider<AlertDialogFactory> provider) {
        return new NavigationFactory(provider);
    }

    /**
     * A static path that builds a DialogPresenter without needing a factory instance.
     */
    public static DialogPresenter newInstance(AlertDialogFactory alertDialogFactory) {
        return new DialogPresenter(alertDialogFactory);
    }

    @Override
    public DialogPresenter get() {
        return newInstance(provider.get());
    }
}
