/*
 * Static setters that fill BaseDocumentFragment's package-private injected fields one by one, each
 * assigning its argument directly. They must run before showLoadError or createEmptyStateView
 * dereference these fields.
 */
package app.report.list;

import app.ui3.EmptyStateViewFactory;

import app.offline.capabilities.ServerCapabilities;
import app.res.OfflineModeManager;

import com.zennetec.mobilesky.ui.offline.OfflineSnackbarController;


public final class BaseDocumentFragmentMembersInjector {

    public static void injectEmptyStateViewFactory(
            BaseDocumentFragment baseDocumentFragment,
            EmptyStateViewFactory emptyStateViewFactory
    ) {
        baseDocumentFragment.emptyStateViewFactory = emptyStateViewFactory;
    }

    public static void injectFeatureToggles(
            BaseDocumentFragment baseDocumentFragment,
            OfflineModeManager featureToggles
    ) {
        baseDocumentFragment.featureToggles = featureToggles;
    }

    public static void injectOfflineNavigator(
            BaseDocumentFragment baseDocumentFragment,
            OfflineSnackbarController offlineSnackbarController
    ) {
        baseDocumentFragment.offlineNavigator = offlineSnackbarController;
    }

    public static void injectOfflineManager(
            BaseDocumentFragment baseDocumentFragment,
            ServerCapabilities serverCapabilities
    ) {
        // The ServerCapabilities argument goes into the field named offlineManager, the one
        // showLoadError queries for v2 document support.
        baseDocumentFragment.offlineManager = serverCapabilities;
    }

}
