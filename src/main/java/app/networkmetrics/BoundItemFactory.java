package app.networkmetrics;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * Serves item lookups through an ItemSource, so every load goes to that source.
 */
public final class BoundItemFactory implements ProcessRestartActivityCompositionFactory {
    private final ItemSource itemSource;

    BoundItemFactory(ItemSource itemSource) {
        this.itemSource = itemSource;
    }

    /**
     * The factory is handed to InstanceFactory.create as a new instance and is not kept here.
     */
    public static Provider<ProcessRestartActivityCompositionFactory> create(ItemSource itemSource) {
        return InstanceFactory.create(new BoundItemFactory(itemSource));
    }

    @Override
    public AppStartActivityCallbacks create(long id) {
        // Passes the id through unchanged, so this returns whatever ItemSource.get gives for that
        // id.
        return itemSource.get(id);
    }
}
