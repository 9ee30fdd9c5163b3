package viewmodel;

import ew.e_2;
import ew.k_2;

import java.util.Map;

/**
 * Builds a new AttachmentController from a map of collectors keyed by Integer. The map is fetched
 * from its provider on every get().
 */
public final class ActionMapFactory implements e_2<AttachmentController> {
    private final k_2<Map<Integer, AttachmentController.AttachmentCollector>> collectorsProvider;

    public ActionMapFactory(
            k_2<Map<Integer, AttachmentController.AttachmentCollector>> collectorsProvider) {
        this.collectorsProvider = collectorsProvider;
    }

    @Override
    public AttachmentController get() {
        return provide(collectorsProvider.get());
    }

    public static ActionMapFactory create(
            k_2<Map<Integer, AttachmentController.AttachmentCollector>>
                    collectorsProvider) {
        return new ActionMapFactory(collectorsProvider);
    }

    /**
     * Passes the map straight to the constructor, so whatever keys the map holds decide which
     * collectors exist.
     */
    public static AttachmentController provide(
            Map<Integer, AttachmentController.AttachmentCollector> collectors) {
        return new AttachmentController(collectors);
    }
}
