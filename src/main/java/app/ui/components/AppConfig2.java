/*
 * Turns a DestinationScreen into the Fragment that displays it, or null when no branch matches.
 * createFragment dispatches on the screen's subtype. Static screens go through
 * createStaticFragment and then withArguments. ALP screens become an AlpFragment. Document screens
 * choose a fragment from the template type in their own metadata, and redirection screens go
 * through createRedirectionFragment. The two injected fields are read only on the redirection
 * path: it checks offline state first, then the redirection type, then document metadata fetched
 * from the repository.
 */
package app.ui.components;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import alerts2.AlertsFragment;

import app.appsee.consent.AppseeSettingsFragment;
import app.attachment.CabrilloWebFragment;
import app.binding.screen.PdfViewFragment;
import app.calendar3.CalendarTemplateFragment;
import app.di.factory.ImpersonateListFragment;
import app.diagnostics.DiagnosticsFragment;
import app.diagnostics.LogSettingFragment;
import app.dialog.DocumentScreenFragment;
import app.favorites.FavoritesFragment;
import app.favorites.SettingsFragment;
import app.favorites.SettingsPreferencesFragment;
import app.favorites.TemporaryBannerFragment;
import app.globalsearch.GlobalSearchFragment;
import app.homepage.AlpFragment;
import app.inject2.FirstDayOfWeekPreferencesFragment;
import app.inject3.MapsSettingsFragment;
import app.mockui.MockListFragment;
import app.notifications.NotificationsFragment;
import app.offline4.OfflineDownloadFragment;
import app.res.OfflineModeManager;
import app.settings.SettingsDeviceRegistrationFragment;
import app.settings.theme.SettingsThemeFragment;
import app.ui.state2.NotificationPreferencesFragment;

import com.zennetec.mobilesky.deeplink.LinkRoutingFragment;
import com.zennetec.mobilesky.parameter.ParameterFragment;
import com.zennetec.mobilesky.ui.debug.SettingsDebugFragment;
import com.zennetec.mobilesky.ui.documents.templates.calendar2.Calendar2TemplateFragment;
import com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabsFragment;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.ui.offline.OfflineSettingsFragment;
import com.zennetec.mobilesky.ui.offline.OutboxFragment;
import com.zennetec.mobilesky.ui.search.GlobalSearchSeeAllFragment;
import com.zennetec.sdk.rest.models.general.Redirection;

import folders.AppFoldersFragment;

import javax.inject.Inject;

import listtemplate.ListTemplateFragment;

import safeargs.SafeArgsDaggerSupportFragment;

import settings.language.LanguagePreferencesFragment;
import settings.language.SettingsLanguageFragment;

import ui.applications.ApplicationListFragment;

/**
 * Builds the fragment FragmentNavigator shows for a DestinationScreen: the app's own screen of a
 * static type (with the screen's arguments), an ALP, a document, or the target of a redirection.
 */
public class AppConfig2 {

    /**
     * Consulted only for redirections, to divert to the offline download screen when the device is
     * offline and the screen lacks offline support.
     */
    private final OfflineModeManager offlineModeManager;
    /**
     * Supplies document metadata by screen id, used only to pick a template fragment for a
     * redirection.
     */
    private final com.zennetec.mobilesky.repository.DocumentRepository documentRepository;

    @Inject
    public AppConfig2(OfflineModeManager offlineModeManager, com.zennetec.mobilesky.repository.DocumentRepository documentRepository) {
        this.offlineModeManager = offlineModeManager;
        this.documentRepository = documentRepository;
    }

    /**
     * Null for a screen no fragment shows: an action button screen starts its action instead.
     */
    public Fragment createFragment(DestinationScreen screen) {
        // A null screen fails every instanceof check and reaches the final return, so it yields
        // null like any unlisted subtype.
        if (screen instanceof DestinationScreen.StaticDestinationScreen) {
            DestinationScreen.StaticDestinationScreen staticScreen = (DestinationScreen.StaticDestinationScreen) screen;
            // The arguments are used twice: the factory uses them only for FORM, FORM_SCREEN and
            // LINK_ROUTING, and withArguments attaches them to a fragment that reports no
            // arguments. For example, SETTINGS with a Bundle gives a new SettingsFragment with no
            // arguments, so the Bundle is set on it.
            return withArguments(createStaticFragment(staticScreen.getType(), staticScreen.getArguments()),
                    staticScreen.getArguments());
        } else if (screen instanceof DestinationScreen.AlpDestinationScreen) {
            DestinationScreen.AlpDestinationScreen alpScreen = (DestinationScreen.AlpDestinationScreen) screen;
            // The last argument is true here, whereas an ALP reached through a redirection passes
            // false.
            return AlpFragment.newInstance(alpScreen.getId(), alpScreen.getTitle(), true);
        } else if (screen instanceof DestinationScreen.DocumentDestinationScreen) {
            DestinationScreen.DocumentDestinationScreen documentScreen = (DestinationScreen.DocumentDestinationScreen) screen;
            // A map document opens the map template screen, with the arguments a document screen gets.
            if (documentScreen.getDocumentMetadata().getTemplateType() == com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType.MAP) {
                // A document screen reads its template type from its own metadata, not from
                // documentRepository, and has no offline check.
                return com.zennetec.mobilesky.ui.documents.templates.map.MapTemplateFragment.newInstance(documentScreen.getId(), documentScreen.getParams(),
                        null, documentScreen.getRequestContext(), null, true, null, null, null);
            }
            // A list document opens the list template screen.
            if (documentScreen.getDocumentMetadata().getTemplateType() == com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType.LIST) {
                return ListTemplateFragment.newInstance(documentScreen.getId(), documentScreen.getParams(), null,
                        documentScreen.getRequestContext(), null, null, true, null, null, null);
            }
            // Every other template type, including a null one, falls back to the generic document
            // screen; no parameter data or offline cache key is passed on this path.
            return DocumentScreenFragment.newDocumentInstance(documentScreen.getId(), documentScreen.getParams(),
                    null, documentScreen.getRequestContext(), null, null, true, null, null);
        } else if (screen instanceof DestinationScreen.RedirectionDestinationScreen) {
            // Only this subtype consults offlineModeManager and documentRepository.
            return createRedirectionFragment((DestinationScreen.RedirectionDestinationScreen) screen);
        }
        return null;
    }

    /**
     * While offline, a screen without offline support shows the offline download screen (as
     * FragmentNavigator.shouldCreateFragment expects).
     */
    private Fragment createRedirectionFragment(DestinationScreen.RedirectionDestinationScreen screen) {
        // The redirection may be null, in which case the title and request context passed on are
        // null too.
        Redirection redirection = screen.getRedirection();
        String title = redirection != null ? redirection.getTitle() : null;
        // The offline test runs before any redirection type is examined, so an offline,
        // non-offline screen always gets the download screen, even for an ALP or action
        // redirection.
        if (offlineModeManager.isOffline() && !screen.isOffline()) {
            return OfflineDownloadFragment.newInstance(title);
        }
        // ALP and action redirections return before the metadata lookup, so the repository is not
        // queried for them.
        if (redirection != null && redirection.getType() == Redirection.RedirectionType.TO_ALP) {
            return AlpFragment.newInstance(redirection.getDestinationAlpId(), title, false);
        }
        if (redirection != null && redirection.getType() == Redirection.RedirectionType.TO_ACTION) {
            return LinkRoutingFragment.Companion.newInstance(
                    LinkRoutingFragment.Companion.buildActionArgs(redirection.getDestinationActionId(), null, null));
        }
        // A document the instance's metadata names as a list opens the list template screen.
        com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata metadata = documentRepository.getDocumentMetadata(screen.getId());
        // A chart document opens the chart report screen.
        if (metadata != null && metadata.getTemplateType() == com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType.CHART) {
            // Template type is tested before the type string, so metadata with template type CHART
            // opens the chart screen even if its type names a data visualization.
            return app.chart.ChartReportFragment.Companion.newInstance(screen.getId(), screen.getParams(),
                    redirection != null ? redirection.getRequestContext() : null, null, null);
        }
        // A data visualization document opens the data visualization (chart) screen.
        if (metadata != null && "Template-DataVisualization".equals(metadata.getType())) {
            // Calling equals on the literal keeps a null type from throwing; it then simply does
            // not match.
            return app.chart2.DataVisualizationFragment.Companion.newInstanceWithParams(screen.getId(), screen.getParams(),
                    redirection != null ? redirection.getRequestContext() : null, null, null);
        }
        if (metadata != null && metadata.getTemplateType() == com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType.LIST) {
            // Unlike the document-screen path, redirections pass the screen's parameter data and
            // offline cache key to the template fragment.
            return ListTemplateFragment.newInstance(screen.getId(), screen.getParams(), screen.getParameterData(),
                    redirection != null ? redirection.getRequestContext() : null, null, null, true, null, null, screen.getOfflineCacheKey());
        }
        // A document the instance's metadata names as a calendar opens the calendar template screen.
        if (metadata != null && metadata.getTemplateType() == com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType.CALENDAR) {
            return CalendarTemplateFragment.newInstance(screen.getId(), screen.getParams(), screen.getParameterData(),
                    redirection != null ? redirection.getRequestContext() : null, true, null, null, screen.getOfflineCacheKey());
        }
        // A Template-Calendar2 document opens the agenda calendar screen.
        if (metadata != null && metadata.getTemplateType() == com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType.CALENDAR2) {
            return Calendar2TemplateFragment.Companion.newInstance(screen.getId(), screen.getParams(), screen.getParameterData(), null,
                    redirection != null ? redirection.getRequestContext() : null, null, null, screen.getOfflineCacheKey());
        }
        // Reached for null metadata or any template type not handled above.
        return DocumentScreenFragment.newDocumentInstance(screen.getId(), screen.getParams(), screen.getParameterData(),
                redirection != null ? redirection.getRequestContext() : null, null, null, true, null,
                screen.getOfflineCacheKey());
    }

    /**
     * Only FORM, FORM_SCREEN and LINK_ROUTING read the arguments; every other case creates its
     * fragment bare and relies on withArguments.
     */
    private static Fragment createStaticFragment(DestinationScreen.StaticDestinationScreen.Type type, Bundle arguments) {
        switch (type) {
            case APPLICATIONS:
                return new ApplicationListFragment();
            case NOTIFICATIONS:
                return new NotificationsFragment();
            case FAVORITES:
                return new FavoritesFragment();
            case SETTINGS:
                return new SettingsFragment();
            case SETTINGS_THEME:
                return new SettingsThemeFragment();
            case SETTINGS_PREFERENCES:
                return new SettingsPreferencesFragment();
            case SETTINGS_TEMPORARY_BANNER:
                return new TemporaryBannerFragment();
            case SETTINGS_DEVICE_REGISTRATION:
                return new SettingsDeviceRegistrationFragment();
            case SETTINGS_FIRST_DAY_OF_WEEK_PREFERENCES:
                return new FirstDayOfWeekPreferencesFragment();
            case SETTINGS_SECURITY:
                return new app.filter2.PinSettingsFragment();
            case SETTINGS_SWIPE_FROM_EDGE:
                return new app.favorites.SwipeFromEdgeFragment();
            case NOTIFICATION_SETTINGS:
                return new app.factories.NotificationSettingsFragment();
            case SETTING_LOG_FRAGMENT:
                return new LogSettingFragment();
            case LANGUAGE_SETTING:
                return new SettingsLanguageFragment();
            case LANGUAGE_SCREEN:
                return new LanguagePreferencesFragment();
            case NOTIFICATION_PREFERENCES:
                return new NotificationPreferencesFragment();
            case APPSEE_SETTINGS:
                return new AppseeSettingsFragment();
            case OFFLINE_SETTINGS:
                return new OfflineSettingsFragment();
            case OUTBOX:
                return new OutboxFragment();
            case DIAGNOSTICS:
                return new DiagnosticsFragment();
            case SETTINGS_LEGAL:
                return new app.favorites.LegalFragment();
            case AMB_DEBUG:
                return new app.injection.ui.AmbDebugFragment();
            case SGV_MOCK:
                return new MockListFragment();
            case IMPERSONATE_LIST:
                return new ImpersonateListFragment();
            case INDOOR_NAVIGATION:
                return new MapsSettingsFragment();
            case MORE:
                return new MoreTabsFragment();
            case FOLDERS:
                return new AppFoldersFragment();
            case LIST:
                return new ListTemplateFragment();
            case CALENDAR:
                return new CalendarTemplateFragment();
            case CALENDAR2:
                return new Calendar2TemplateFragment();
            case FORM:
            case FORM_SCREEN:
                // A null Bundle is replaced by an empty one here, whereas LINK_ROUTING below
                // passes the arguments as they are, null included.
                return DocumentScreenFragment.newInstance(arguments != null ? arguments : new Bundle());
            case INPUT_FORM:
                return new ParameterFragment();
            case ALERTS:
                return new AlertsFragment();
            case PDF_VIEW:
                return new PdfViewFragment();
            case CABRILLO_WEBVIEW:
                return new CabrilloWebFragment();
            case LINK_ROUTING:
                return LinkRoutingFragment.Companion.newInstance(arguments);
            case GLOBAL_SEARCH:
                return new GlobalSearchFragment();
            case GLOBAL_SEARCH_SEE_ALL:
                return new GlobalSearchSeeAllFragment();
            default:
                // An unlisted type yields null, which withArguments returns unchanged, so
                // createFragment returns null for it.
                return null;
        }
    }

    // Fragments built through their own factory already hold the arguments.
    private static Fragment withArguments(Fragment fragment, Bundle arguments) {
        // The fragment is returned untouched when it is null, when there are no arguments, or when
        // it already has arguments, so a factory's own Bundle is never overwritten.
        if (fragment == null || arguments == null || fragment.getArguments() != null) {
            return fragment;
        }
        // A SafeArgsDaggerSupportFragment receives the Bundle through setSafeArguments rather than
        // setArguments.
        if (fragment instanceof SafeArgsDaggerSupportFragment) {
            ((SafeArgsDaggerSupportFragment) fragment).setSafeArguments(arguments);
        } else {
            fragment.setArguments(arguments);
        }
        return fragment;
    }
}
