/*
 * Builds an AttachmentController from a map of AttachmentCollector instances keyed by Integer.
 * Each get call reads the map from the provider and hands it to the static provide. Callers that
 * already hold a map can call provide directly, and create only wraps the constructor.
 */
package viewmodel;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

public final class ActionMapFactory implements Factory<AttachmentController> {
    private final Provider<Map<Integer, AttachmentController.AttachmentCollector>> collectorsProvider;

    public ActionMapFactory(
            Provider<Map<Integer, AttachmentController.AttachmentCollector>> collectorsProvider) {
        this.collectorsProvider = collectorsProvider;
    }

    @Override
    public AttachmentController get() {
        // A new controller is made on every call; nothing is cached here.
        return provide(collectorsProvider.get());
    }

    public static ActionMapFactory create(
            Provider<Map<Integer, AttachmentController.AttachmentCollector>>
                    collectorsProvider) {
        return new ActionMapFactory(collectorsProvider);
    }

    public static AttachmentController provide(
            Map<Integer, AttachmentController.AttachmentCollector> collectors) {
        return new AttachmentController(collectors);
    }
}
