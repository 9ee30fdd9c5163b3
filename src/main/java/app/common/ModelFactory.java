/*
 * Supplies DialogBuilder instances for dagger. get() pulls an AlertDialogFactory from the injected
 * provider and hands it to createModel, which builds a new DialogBuilder on every call.
 */
package app.common;

import app.res.AlertDialogFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ModelFactory implements Factory<DialogBuilder> {
    private final Provider<AlertDialogFactory> dependencyProvider;


    public ModelFactory(Provider<AlertDialogFactory> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static ModelFactory create(Provider<AlertDialogFactory> dependencyProvider) {
        return new ModelFactory(dependencyProvider);
    }

    public static DialogBuilder createModel(AlertDialogFactory dependency) {
        return new DialogBuilder(dependency);
    }

    @Override
    public DialogBuilder get() {
        // The provider is queried on each get(), so each builder receives whatever instance the
        // provider yields at that moment.
        AlertDialogFactory dependency = this.dependencyProvider.get();

        return createModel(dependency);
    }
}
