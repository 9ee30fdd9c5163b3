package app.common;

import app.res.AlertDialogFactory;

import ew.e_2;
import ew.k_2;

/**
 * Builds a DialogBuilder around the AlertDialogFactory taken from the provider.
 */
public final class ModelFactory implements e_2<DialogBuilder> {
    private final k_2<AlertDialogFactory> dependencyProvider;


    public ModelFactory(k_2<AlertDialogFactory> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static ModelFactory create(k_2<AlertDialogFactory> dependencyProvider) {
        return new ModelFactory(dependencyProvider);
    }

    public static DialogBuilder createModel(AlertDialogFactory dependency) {
        return new DialogBuilder(dependency);
    }

    /**
     * A new DialogBuilder is made on every get; instances are not shared.
     */
    @Override
    public DialogBuilder get() {
        AlertDialogFactory dependency = this.dependencyProvider.get();

        return createModel(dependency);
    }
}
