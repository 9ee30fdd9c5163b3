/*
 * Supplies the search screen's header content. When a template is set, it builds a SearchState
 * snapshot of title, subtitle, icons, footer and a search placeholder, and posts it to
 * searchState. The placeholder comes from following the template's search redirection, through the
 * document repository, to a document's parameter form, and then finding the field whose id matches
 * the template's search field. Two derived LiveData values, isEmpty and isEmptyWithoutFooter, map
 * each posted state to booleans that also consult the inherited loading flag.
 */
package app.search;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.report.list.DocumentViewModel;
import app.res.OfflineModeManager;
import app.refresh2.CacheManager;
import app.event.EventActionHandler;
import app.offline.capabilities.ServerCapabilities;
import com.zennetec.mobilesky.repository.ChartReportRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.EmptyStateRegistry;
import com.zennetec.mobilesky.utils.PendingWbaRequests;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.homepage_resource.SearchTemplateModel;
import com.zennetec.sdk.rest.models.application.report.params.ParamFormNetworkModel;
import com.zennetec.sdk.rest.models.application.report.params.ParamFormSectionNetworkModel;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.field.Visualization;
import com.zennetec.sdk.rest.models.clp.AlpNavigationModel;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.utils.NetworkMonitor;

import java.util.List;

import app.refresh.ClientRefreshManager;

public class SearchViewModel extends DocumentViewModel {

    /**
     * postValue hands the state to the main thread later, so observers see it after this method
     * returns. If several templates are set before delivery, only the last state reaches them.
     */
    @Override
    public void setTemplate(TemplateModel template) {
        super.setTemplate(template);
        searchState.postValue(SearchState.fromTemplate(getTemplate(), repository));
    }

    /**
     * Narrows the inherited template: no template, or any template that is not a
     * SearchTemplateModel, gives null, which fromTemplate turns into an empty state.
     */
    @Override
    public SearchTemplateModel getTemplate() {
        TemplateModel template = super.getTemplate();
        if (template instanceof SearchTemplateModel) {
            return (SearchTemplateModel) template;
        }
        return null;
    }

    /**
     * Fields are set only by fromTemplate, so a state built from a null template returns null from
     * every getter.
     */
    public static class SearchState {
        private String title;
        private String subtitle;
        private List<AlpNavigationModel> icons;
        private String footer;

        private String placeholder;

        /**
         * Returns the placeholder of the first field, scanning sections and fields in order, whose
         * id equals the template's search field id and that has a visualization. A missing
         * redirection, destination, metadata, form or section list gives null, while null sections
         * and fields are skipped. Example: with search field id q and fields a, then q with no
         * visualization, then q with placeholder Find, the result is Find.
         */
        private static String findSearchPlaceholder(SearchTemplateModel template, DocumentRepository repository) {
            Redirection customSearch = template.getSearchRedirection();
            if (customSearch == null) {
                return null;
            }

            Redirection.Destination destination = customSearch.getDestination();
            if (destination == null) {
                return null;
            }

            // A destination document for which the repository holds no metadata gives a null
            // placeholder.
            DocumentMetadata metadata = repository.getDocumentMetadata(destination.getDocumentId());
            if (metadata == null) {
                return null;
            }

            ParamFormNetworkModel form = metadata.getForm();
            if (form == null) {
                return null;
            }

            List<ParamFormSectionNetworkModel> sections = form.getSections();
            if (sections == null) {
                return null;
            }

            for (ParamFormSectionNetworkModel section: sections) {
                if (section == null) {
                    continue;
                }
                List<ParamFieldModel> fields = section.getFields();
                if (fields == null) {
                    continue;
                }
                for (ParamFieldModel field : fields) {
                    if (field == null) {
                        continue;
                    }
                    if (!field.getId().equals(template.getSearchFieldId())) {
                        continue;
                    }
                    Visualization visualization = field.getVisualization();
                    if (visualization == null) {
                        continue;
                    }
                    return visualization.getPlaceholder();
                }
            }

            return null;
        }

        /**
         * A null template still produces a state object, so searchState never receives null from
         * setTemplate.
         */
        public static SearchState fromTemplate(SearchTemplateModel template, DocumentRepository repository) {
            SearchState result = new SearchState();
            if (template != null) {
                result.title = template.getTitle();
                result.subtitle = template.getSubtitle();
                result.footer = template.getFooter();
                result.icons = template.getIcons();
                result.placeholder = findSearchPlaceholder(template, repository);
            }

            return result;
        }

        public String getFooter() {
            return this.footer;
        }

        public List<AlpNavigationModel> getIcons() {
            return icons;
        }

        public String getPlaceholder() {
            return this.placeholder;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * setTemplate posts here, and both derived values below are computed from each posted state.
     */
    public final MutableLiveData<SearchState> searchState = new MutableLiveData<>();
    public final LiveData<Boolean> isEmptyWithoutFooter;

    public final LiveData<Boolean> isEmpty;

    @javax.inject.Inject
    public SearchViewModel(
            Application application,
            DocumentRepository repository,
            EnvironmentManager sdkClient,
            OfflineModeManager network,
            UrlLinkHandler api,
            javax.inject.Provider<AppseeAnalyticsTracker> analytics,
            javax.inject.Provider<ServerPropertiesStore> properties,
            ChartReportRepository repositoryCore,
            javax.inject.Provider<EmptyStateRegistry> cache,
            ClientRefreshManager eventBus,
            CacheManager searchStateManager,
            ServerCapabilities clock,
            EventActionHandler log,
            PendingWbaRequests utils,
            NetworkMonitor sdkUtils
    ) {
        super(application, repository, sdkClient, network, api, analytics, properties, repositoryCore, null, 
              cache, eventBus, searchStateManager, clock, log, utils, sdkUtils);
        // Transformations.map recomputes only when searchState emits, so a change in loading alone
        // does not update these values until the next state is posted.
        isEmptyWithoutFooter = Transformations.map(searchState, it -> evaluateEmptyWithoutFooter(it));
        isEmpty = Transformations.map(searchState, it -> hasNoIcons(it));
    }

    /**
     * True only when hasNoIcons holds and the footer is null or empty, that is when not loading,
     * with no icons and no footer.
     */
    private Boolean evaluateEmptyWithoutFooter(SearchState data) {
        return hasNoIcons(data) && TextUtils.isEmpty(data.getFooter());
    }

    /**
     * A null icon list and an empty one count the same, and the result is always false while
     * loading is set.
     */
    private boolean hasNoIcons(SearchState data) {
        return !this.loading.get() && (data.getIcons() == null || data.getIcons().isEmpty());
    }
}
