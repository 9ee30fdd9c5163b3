/*
 * Supplies ServerMessageInlineControl instances to Dagger from a link launcher, markdown utilities
 * and a long-click menu manager. The three providers are stored at construction. Each get()
 * fetches them in that order and passes the values to newInstance, which calls the control's
 * constructor, so no control is shared between calls. Because nothing is fetched earlier, a
 * failing binding surfaces at get() time.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.ui.menu.LongClickMenuManager;
import com.zennetec.nowchat.utilities.LinkLauncher;
import com.zennetec.nowchat.utilities.MarkdownUtils;

import dagger.internal.Providers;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ServerMessageInlineControl_Factory implements Factory<ServerMessageInlineControl> {
    private final Provider<LinkLauncher> linkLauncherProvider;
    private final Provider<MarkdownUtils> markdownUtilsProvider;
    private final Provider<LongClickMenuManager> longClickMenuManagerProvider;

    /**
     * Only providers are kept, so each get() asks them again. Whether the same MarkdownUtils or a
     * fresh one comes back depends on the binding.
     */
    public ServerMessageInlineControl_Factory(Provider<LinkLauncher> linkLauncherProvider, Provider<MarkdownUtils> markdownUtilsProvider, Provider<LongClickMenuManager> longClickMenuManagerProvider) {
        this.linkLauncherProvider = linkLauncherProvider;
        this.markdownUtilsProvider = markdownUtilsProvider;
        this.longClickMenuManagerProvider = longClickMenuManagerProvider;
    }

    @Override
    public ServerMessageInlineControl get() {
        return newInstance(this.linkLauncherProvider.get(), this.markdownUtilsProvider.get(), this.longClickMenuManagerProvider.get());
    }

    /**
     * Adapts three javax.inject providers through Providers.asDaggerProvider so the factory always
     * holds Dagger's provider type.
     */
    public static ServerMessageInlineControl_Factory create(javax.inject.Provider<LinkLauncher> linkLauncherProvider, javax.inject.Provider<MarkdownUtils> markdownUtilsProvider, javax.inject.Provider<LongClickMenuManager> longClickMenuManagerProvider) {
        return new ServerMessageInlineControl_Factory(
                Providers.asDaggerProvider(linkLauncherProvider),
                Providers.asDaggerProvider(markdownUtilsProvider),
                Providers.asDaggerProvider(longClickMenuManagerProvider));
    }

    public static ServerMessageInlineControl_Factory create(Provider<LinkLauncher> linkLauncherProvider, Provider<MarkdownUtils> markdownUtilsProvider, Provider<LongClickMenuManager> longClickMenuManagerProvider) {
        return new ServerMessageInlineControl_Factory(linkLauncherProvider, markdownUtilsProvider, longClickMenuManagerProvider);
    }

    /**
     * Constructs the control from dependencies already in hand. Argument order is link launcher,
     * markdown utilities, then menu manager, the same order get() uses.
     */
    public static ServerMessageInlineControl newInstance(LinkLauncher linkLauncher, MarkdownUtils markdownUtils, LongClickMenuManager longClickMenuManager) {
        return new ServerMessageInlineControl(linkLauncher, markdownUtils, longClickMenuManager);
    }
}
