package monitor;

/**
 * The content of the selected tab, as the dynamic menu sees it: whether it is ready, whether it
 * still waits on a remote check, and a way to reload it.
 */
public interface ActiveTabMonitor {

    /** Marks the tab's content stale, so the next refresh loads it again. */
    void invalidate();

    /** Loads the tab's content again. */
    void refresh();

    /** True while the tab waits for the instance to answer a remote check. */
    boolean isRemoteCheckPending();

    /** True once the tab's content has loaded. */
    boolean isReady();
}
