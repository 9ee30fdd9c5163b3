/*
 * Shows a document's list of redirections as a RecyclerView with dividers, and passes a tapped
 * item to the view model to open it. onAttach picks the view model. onCreateView binds the layout,
 * registers the template observer and builds the list. onViewCreated starts a load, but only on
 * first creation. The view model's template LiveData feeds onTemplateModelChanged, which fills the
 * adapter, sets the loading flag and notifies the optional listener. A theme change retints the
 * divider and rebinds the rows. The two static factories build the argument Bundle that
 * getTemplateModel and the inherited getters read later.
 */
package app.redirections;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.RedirectionAdapter;
import adapters.RedirectionClickListener;
import app.res.DrawableIds2;
import app.res.ResourceIdsMain;
import databinding.RedirectionItemBinding;
import databinding.RedirectionsFragmentBinding;
import app.report.list.BaseDocumentFragment;
import app.report.list.DocumentViewModel;
import app.model.ThemeColors;

import com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamViewModel;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.redirections.RedirectionsTemplateModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.utils.NetworkUtils;

import java.util.List;

import org.parceler.Parcels;

import javax.inject.Provider;
import timber.log.Timber;

/**
 * Acts as the click listener for its own adapter and as the listener for the confirm dialog and
 * the action sheet.
 */
public class RedirectionsFragment extends BaseDocumentFragment implements RedirectionClickListener<Redirection>, viewmodel.ActionConfirmDialogFragment.Listener, viewmodel.ActionSheetFragment.Listener {

    private RedirectionsFragmentBinding binding;

    @javax.inject.Inject
    LiveData<ThemeColors> themeData;

    @javax.inject.Inject
    Provider<AppseeAnalyticsTracker> analyticsProvider;

    /**
     * Set only by the one-argument constructor. After the framework recreates the fragment through
     * the empty constructor, this stays null, so every use must check for null.
     */
    private BaseTemplateModel.TemplateListener listener;

    private DocumentViewModel viewModel;

    private RedirectionAdapter<Redirection, RedirectionItemBinding> adapter;

    private DividerItemDecoration divider;

    public RedirectionsFragment() {
        // Required empty constructor
    }

    /**
     * Used by both static factories, so the listener is not stored in the argument Bundle.
     */
    public RedirectionsFragment(BaseTemplateModel.TemplateListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the template that newStaticInstance stores under TEMPLATE_MODEL; newEmbeddedInstance
     * stores no such entry. onAttach and initViewModel both call this, so it unwraps the Parcel
     * again on each call.
     */
    private RedirectionsTemplateModel getTemplateModel() {
        final Bundle data = getSafeArguments();
        // When the Bundle has no entries at all, this logs an error and returns null. Callers then
        // fall back to the document id, or skip setTemplate.
        if (data.isEmpty()) {
            Timber.e("Fragment without arguments");
            return null;
        }

        return ((RedirectionsTemplateModel) Parcels
                .unwrap(data.getParcelable("TEMPLATE_MODEL")));
    }


    @SuppressLint("NotifyDataSetChanged")
    private void setupRecyclerView() {
        // The adapter calls bindRedirection for each row, and clicks on a row come back to
        // onRedirectionClick through setListener.
        adapter = new RedirectionAdapter<>(ResourceIdsMain.redirection_item, this::bindRedirection);
        adapter.setListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        final Drawable redirectionDivider = ResourcesCompat.getDrawable(
                getResources(), DrawableIds2.redirection_divider, null);
        // The tint comes from screenTitleProvider, not from themeData, and onThemeChanged
        // reapplies it whenever the theme changes.
        redirectionDivider.setTint(screenTitleProvider.get().getDividerColor());
        divider.setDrawable(redirectionDivider);
        binding.recyclerView.addItemDecoration(divider);

        // Tied to the view lifecycle, so the observer is removed when the view is destroyed and
        // added again with the next view.
        themeData.observe(getViewLifecycleOwner(), this::onThemeChanged);
        binding.recyclerView.setAdapter(adapter);
    }


    /**
     * Each row gets the shared themeData LiveData rather than one snapshot of it, so its layout
     * can read the current colours.
     */
    private void bindRedirection(final Redirection redirection,
                                 final RedirectionItemBinding redirectionBinding) {
        redirectionBinding.setRedirection(redirection);
        redirectionBinding.setThemeData(themeData);
    }

    /**
     * The theme argument itself is not read. The divider colour is fetched again, and
     * notifyDataSetChanged rebinds every row through bindRedirection.
     */
    private void onThemeChanged(final ThemeColors theme) {
        divider.getDrawable().setTint(screenTitleProvider.get().getDividerColor());
        adapter.notifyDataSetChanged();
    }

    /**
     * The view model publishes TemplateModel values of any kind, so anything that is not a
     * RedirectionsTemplateModel, including null, is ignored before the cast.
     */
    private void onTemplateModelChanged(final TemplateModel model) {
        if (!(model instanceof RedirectionsTemplateModel)) {
            // Different kind of model has been passed or model is not ready yet
            return;
        }

        final RedirectionsTemplateModel redirectionsTemplate = (RedirectionsTemplateModel) model;
        // Null after the fragment is recreated through the empty constructor.
        if (listener != null) {
            listener.onTemplateLoaded(redirectionsTemplate);
        }

        final List<Redirection> contentRedirections = redirectionsTemplate.getContentRedirections();
        adapter.setItems(contentRedirections);
        // The flag is true for a null or empty list and false otherwise. For example, three
        // redirections set it to false, and an empty list sets it to true.
        viewModel.getLoadingState()
                .setValue(contentRedirections == null || contentRedirections.isEmpty());
    }

    /**
     * Builds a fragment that loads its template through the view model by document id. It stores
     * no TEMPLATE_MODEL and no IS_STATIC entry.
     */
    public static RedirectionsFragment newEmbeddedInstance(final String documentId,
                                                           final List<? extends ParamValue<?>> parentParamValues,
                                                           final String documentContext,
                                                           final String parentDocumentId,
                                                           final BaseTemplateModel.TemplateListener listener,
                                                           final String offlineDataSourceDocumentCacheKey) {
        final RedirectionsFragment fragment = new RedirectionsFragment(listener);
        final Bundle arguments = new Bundle();

        arguments.putBoolean("IS_EMBEDDED", true);
        arguments.putString("DOCUMENT_ID", documentId);
        // The parameter values are wrapped so that the list can go into the Bundle as a single
        // Parcelable.
        arguments.putParcelable("PARENT_PARAM_VALUES", ParamValue.wrapParcelList(parentParamValues));

        arguments.putString("DOCUMENT_CONTEXT", documentContext);

        arguments.putString("PARENT_DOCUMENT_ID", parentDocumentId);
        arguments.putString("OFFLINE_DATA_SOURCE_DOCUMENT_CACHE_KEY",
                offlineDataSourceDocumentCacheKey);

        fragment.setSafeArguments(arguments);
        return fragment;
    }

    /**
     * Builds a fragment around a template that is already loaded. The template is stored under
     * TEMPLATE_MODEL, and its id is reused as DOCUMENT_ID.
     */
    public static RedirectionsFragment newStaticInstance(final RedirectionsTemplateModel model,
                                                         final String parentDocumentId,
                                                         final BaseTemplateModel.TemplateListener listener,
                                                         final String offlineDataSourceDocumentCacheKey) {
        final RedirectionsFragment fragment = new RedirectionsFragment(listener);
        final Bundle arguments = new Bundle();

        arguments.putBoolean("IS_EMBEDDED", true);
        // Parcels.wrap makes the model Parcelable. getTemplateModel reverses this with
        // Parcels.unwrap.
        arguments.putParcelable("TEMPLATE_MODEL", Parcels.wrap(model));
        arguments.putString("DOCUMENT_ID", model.getId());
        arguments.putBoolean("IS_STATIC", true);

        arguments.putString("PARENT_DOCUMENT_ID", parentDocumentId);
        arguments.putString("OFFLINE_DATA_SOURCE_DOCUMENT_CACHE_KEY",
                offlineDataSourceDocumentCacheKey);

        fragment.setSafeArguments(arguments);
        return fragment;
    }

    /**
     * A load is skipped only when the app is not in offline mode and the device has no connection.
     * In offline mode the refresh runs even with no network.
     */
    private void checkConnectionAndLoad() {
        final Context context = requireContext();
        if (!featureFlags.isOffline() && !NetworkUtils.isConnected(context)) {
            showOfflineWarning();
        } else {
            viewModel.refreshDocument2();
        }
    }


    private void initViewModel() {
        // The last argument, !isEmbedded(), is always false here, because isEmbedded is overridden
        // below to return true.
        if (isNotStatic()) {
            // Initialize the view model with the document Id
            viewModel.setDocument(getDocumentId(), getParentParamValues(),
                    getDocumentParameterData(), getDocumentContext(), getParentDocumentId(),
                    !isEmbedded());
        } else {
            // There is no template to download
            viewModel.setDocumentSilently(getDocumentId(), getParentParamValues(),
                    getDocumentContext(), getParentDocumentId());
        }

        // Observe the template model loaded/downloaded by the view model
        viewModel.getTemplateLiveData().observe(getViewLifecycleOwner(),
                this::onTemplateModelChanged);
        // The observer is registered first, so a template taken from the arguments reaches
        // onTemplateModelChanged once the view lifecycle starts. LiveData sends values only to
        // started observers, and by then setupRecyclerView has created the adapter.
        final RedirectionsTemplateModel model = getTemplateModel();
        if (model != null) {
            viewModel.setTemplate(model);
        }
    }

    @Override
    public void onRedirectionClick(final Redirection redirection) {
        // The view model does the opening; the fragment only passes the tapped item along.
        viewModel.openRedirection(redirection);
    }

    @Override
    public void onConfirmed(final String tableName, final String targetId, final String url) {
        // The provider may yield null, so tracking is skipped when no tracker is available.
        final AppseeAnalyticsTracker analyticsTracker = analyticsProvider.get();
        if (analyticsTracker != null) {
            analyticsTracker.trackRecordAction(tableName, targetId, url, featureFlags.isOffline(),
                    AppseeAnalyticsTracker.RecordType.RECORD);
        }
    }

    @Override
    public String getLabel() {
        return AppseeAnalyticsTracker.RecordType.RECORD.getValue();
    }

    @Override
    public boolean isEmbedded() {
        // Always true, whichever factory made the fragment.
        return true;
    }

    @Override
    public UrlModel getUrlModel(String serverUrl) {
        // Returns null whatever serverUrl is passed.
        return null;
    }

    @Override
    public void onDismissed() {
    }

    /**
     * Chooses the ViewModelStore and key before onCreateView, which binds the chosen viewModel
     * into the layout.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        final Fragment parentFragment = getParentFragment();
        String key = null;
        // A key is built only when there is a parent fragment, so any non-null key below also
        // means parentFragment is non-null.
        if (parentFragment != null) {
            key = getDocumentId() != null ? getDocumentId() :
                    (getTemplateModel() != null ? getTemplateModel().getId() : null);
            final String recordId = getRecordIdFromContext();
            // The record id from the context is appended to keep view models for the same document
            // apart per record. For example, document "doc1" with record "42" gives the key
            // "doc1-42"; with no record id the key stays "doc1".
            if (key != null && recordId != null) {
                final StringBuilder builder = new StringBuilder();
                builder.append(key).append("-").append(recordId);
                key = builder.toString();
            }
        }
        // Under a parent, the view model lives in the parent's ViewModelStore under this key.
        // Fragments that compute the same key get the same instance, and the view model outlives
        // this fragment while the parent remains.
        if (key != null) {
            // When our view model depends on a parent fragment's view model, the view models
            // must share the same ViewModelStore
            viewModel = new ViewModelProvider(
                    parentFragment.getViewModelStore(),
                    viewModelFactory)
                    .get(key, ActivityStreamViewModel.class);
        } else {
            // With no parent, or no id to key by, the fragment owns the view model and uses the
            // default key for the class.
            viewModel = new ViewModelProvider(this, viewModelFactory)
                    .get(ActivityStreamViewModel.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The Bundle is not attached to the container here; returning the root below lets the
        // fragment framework add the view itself.
        binding = DataBindingUtil.inflate(inflater, ResourceIdsMain.redirections_fragment, container,
                false);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setThemeData(themeData);

        // Must run after the binding exists, and before onViewCreated calls refreshDocument2, so
        // that the document is set on the view model first.
        initViewModel();
        setupRecyclerView();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            // Unbinding releases the binding's observers and references, and the null field marks
            // that no view exists until onCreateView runs again.
            binding.unbind();
            binding = null;
        }
    }

    @Override
    public boolean isHomeNavigationHandled() {
        return true;
    }

    @Override
    public DocumentViewModel createViewModel() {
        // Returns the instance that onAttach chose instead of making a new one; it is null if this
        // is called before onAttach.
        return viewModel;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A non-null saved state means the fragment is being recreated. The view model from
        // onAttach may still hold its data, so no new load starts.
        if (savedInstanceState == null) {
            checkConnectionAndLoad();
        }
    }
}
