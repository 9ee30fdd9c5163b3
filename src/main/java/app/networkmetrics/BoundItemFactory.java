package app.networkmetrics;

import dagger.internal.Provider;

/**
 * Serves item lookups through an ItemSource, so every load goes to that source.
 */
public final class BoundItemFactory implements ItemLoader {
    private final ItemSource itemSource;

    BoundItemFactory(ItemSource itemSource) {
        this.itemSource = itemSource;
    }

    /**
     * The factory is handed to ew.f.a as a new instance and is not kept here.
     */
    public static Provider<ItemLoader> create(ItemSource itemSource) {
        return ew.f.a(new BoundItemFactory(itemSource));
    }

    @Override
    public Action loadItem(long id) {
        // Passes the id through unchanged, so this returns whatever ItemSource.get gives for that
        // id.
        return itemSource.get(id);
    }
}
