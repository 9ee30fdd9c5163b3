/*
 * Shows one application's folders and their reports in a sectioned grid, and opens a report when
 * it is tapped. onCreate gets a FoldersViewModel and loads the application whose id is in the
 * "app_id" argument. onCreateView binds the layout, sets up the adapter and toolbar, and observes
 * the folder and application LiveData for the life of the view. A tapped report goes through
 * onReportOpen: a report that can't run offline shows a snackbar, one whose parameters need input
 * opens ParamsActivity for a result, and any other is pushed as a destination onto the stack found
 * by FragmentStackLocator.
 */
package folders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.ui.params.ParamValueFactory;
import com.zennetec.mobilesky.ui.params.ParamsActivity;
import com.zennetec.mobilesky.utils.CustomSnackbar;
import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.rest.models.application.ApplicationModel;
import com.zennetec.sdk.rest.models.application.FolderModel;
import com.zennetec.sdk.rest.models.application.report.ReportModel;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import app.model.ThemeColors;
import app.res.IdResources;
import app.res.OfflineModeManager;
import app.res.ResourceIds2;
import app.res.ResourceIdsB;
import app.res.ResourceIdsMain;

import app.alertdialog.IconDialogFragment;
import app.databinding.ProfileListBinding;
import app.feedback.DrawableIds;
import app.feedback.Severity;
import app.ui.components.FragmentStackLocator;

import java.util.List;

import safeargs.SafeArgsDaggerSupportFragment;

import javax.inject.Inject;
import javax.inject.Provider;

import com.google.android.gms.common.util.CollectionUtils;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;

public class AppFoldersFragment extends SafeArgsDaggerSupportFragment implements
    FolderReportAdapter.ReportActionListener, MenuProvider {

    /**
     * The injected fields are filled by AppFoldersFragment_MembersInjector. viewModelFactory must
     * be set before onCreate runs, because onCreate uses it.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    OfflineModeManager offlineStatus;

    @Inject
    AnalyticsManager analytics;

    @Inject
    Provider<ServerPropertiesStore> propertiesProvider;

    @Inject
    LiveData<ThemeColors> selectedApp;

    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    private ProfileListBinding binding;

    private FoldersViewModel viewModel;
    private FolderReportAdapter adapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The fragment itself owns this observer, so each new view lifecycle registers the menu
        // provider against that view. The provider is then dropped when that view is destroyed.
        // The null value emitted on destroy is ignored by registerMenuProvider.
        getViewLifecycleOwnerLiveData().observe(this, lifecycleOwner1 -> {
                registerMenuProvider(context, lifecycleOwner1);
            }
        );
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this, viewModelFactory).get(FoldersViewModel.class);
        // This must run before onCreateView, because getFolders returns null until loadApplication
        // has set it up.
        viewModel.loadApplication(getAppId());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, ResourceIdsMain.profileList, container, false);
        binding.setProfile(viewModel);
        binding.setLiveViewModel(selectedApp);
        setupRecyclerView();
        setupToolbar();

        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are added again when it is recreated.
        viewModel.getFolders().observe(getViewLifecycleOwner(),
            this::updateFolders);

        viewModel.getApplicationLiveData().observe(getViewLifecycleOwner(),
            this::updateAppName);

        // The label is written into titleView even though setupRecyclerView has just hidden that
        // view.
        if (propertiesProvider.get() != null) {
            binding.titleView.setText(propertiesProvider.get().getUiNoDataAvailableLabel());
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
    }

    @Override
    public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        menuInflater.inflate(ResourceIdsB.foldersMenu, menu);
    }

    @Override
    public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            getActivity().getOnBackPressedDispatcher().onBackPressed();
            return true;
        } else if (id == IdResources.actionInfo) {
            // Reads the application from the repository on demand; the observed LiveData is not
            // used here.
            ApplicationModel model = viewModel.getApplication();
            IconDialogFragment.showDialog(getChildFragmentManager(), model.getName(),
                model.getIconModel(), model.getDescription());
            return true;
        }
        return false;
    }

    @Override
    public void onReportOpen(ReportModel report) {
        DocumentMetadata documentMetadata = report.getDocumentMetadata();
        // Tracking comes before the offline check, so a report that is blocked offline is still
        // counted as opened.
        trackReportOpen(documentMetadata);
        if (offlineStatus.isOffline() && !report.isOfflineSupported()) {
            CustomSnackbar.makeFromText(getString(ResourceIds2.reportUnavailableOffline, report.getName()),
                Severity.INFO, selectedApp.getValue())
                .makeSnackbarFor(binding.getRoot());
            return;
        }
        List<ParamFieldModel> fields = documentMetadata.getParamFields();

        // If the fields are null or empty, the report opens with null values. Otherwise default
        // values are built, and the report either goes to the params screen when some field
        // requires input or opens directly with those defaults.
        if (CollectionUtils.isEmpty(fields)) {
            openDestination(documentMetadata, null);
        } else {
            List<ParamValue<?>> values = ParamValueFactory.createDefaultValues(getContext(), fields, null);

            if (ParamValueFactory.requiresInput(fields)) {
                openParamsActivity(documentMetadata, values);
            } else {
                openDestination(documentMetadata, values);
            }
        }
    }

    @Override
    public void onReportInfo(ReportModel report) {
        IconDialogFragment.showDialog(getChildFragmentManager(), report.getName(),
            report.getIconModel(), report.getDescription());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 matches the request code used in openParamsActivity. ParamsActivity hands back the
        // metadata and the chosen values. Any result other than RESULT_OK is ignored, and other
        // request codes go to the superclass.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                openDestination((DocumentMetadata) ParamsActivity.getResultKeyObject(data), ParamsActivity.getResultParamValues(data));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    private void openParamsActivity(DocumentMetadata documentMetadata, List<ParamValue<?>> values) {
        if (documentMetadata == null) return;

        // If the form is null, null policies and a null symbols map are passed.
        Intent intent = ParamsActivity.newIntent(this.getContext(), documentMetadata,
            null, documentMetadata.getName(), documentMetadata.getParamFields(), values,
            documentMetadata.getForm() == null ? null : documentMetadata.getForm().getPolicies(),
            documentMetadata.getForm() == null ? null : documentMetadata.getForm().getSymbolsMap());

        startActivityForResult(intent, 100);
    }


    private void setupToolbar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity == null) {
            return;
        }
        // The support action bar is the toolbar inside the emptyState binding, whose home button
        // is the up button handled in onMenuItemSelected.
        activity.setSupportActionBar(binding.emptyState.toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            // set up toolbar home button:
            actionBar.setHomeAsUpIndicator(DrawableIds.drawableIconSuccess);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    private void setupRecyclerView() {
        adapter = new FolderReportAdapter(offlineStatus);
        adapter.setListener(this);
        binding.titleView.setVisibility(View.GONE);
        binding.recyclerView.setAdapter(adapter);

        // Three columns in landscape and two otherwise. The span lookup gets each position's span
        // from the adapter's section structure.
        int orientation = getResources().getConfiguration().orientation;
        int spanCount = orientation == Configuration.ORIENTATION_LANDSCAPE ? 3 : 2;

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        layoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, layoutManager));
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    private void registerMenuProvider(Context context, @Nullable LifecycleOwner lifecycleOwner) {
        // The owner is null when the view is destroyed. The menu can be added only when the host
        // context is a ComponentActivity.
        if (lifecycleOwner != null && context instanceof ComponentActivity) {
            ((ComponentActivity) context).addMenuProvider(this, lifecycleOwner);
        }
    }

    private void updateFolders(List<FolderModel> list) {
        adapter.setFolders(list);
    }

    /**
     * A null application is skipped, which keeps the previous title.
     */
    private void updateAppName(ApplicationModel applicationModel) {
        if (applicationModel != null) {
            binding.emptyState.titleView.setText(applicationModel.getName());
        }
    }

    private void openDestination(DocumentMetadata documentMetadata, List<ParamValue<?>> values) {
        // If no fragment stack is found, nothing opens.
        if (FragmentStackLocator.locate(this) != null) {
            DestinationScreen destination =
                DestinationFactory.forDocument(documentMetadata, values);
            FragmentStackLocator.locate(this).pushScreen(destination);
        }
    }

    private void trackReportOpen(DocumentMetadata metadata) {
        // Tracking is skipped when analytics or metadata is null. The application name is read
        // from the repository through the view model.
        if (analytics == null || metadata == null) {
            return;
        }
        analytics.trackOpenApplet(getAppId(), viewModel.getApplication().getName(),
                metadata.getId(),
                metadata.getName(),
                null);
    }

    /**
     * The "app_id" key has to match the one getAppId reads back.
     */
    private static Bundle createArgs(String appId) {
        Bundle args = new Bundle();
        args.putString("app_id", appId);
        return args;
    }

    /**
     * Builds a FOLDERS destination for the given application id, for use by other screens.
     */
    public static DestinationScreen createFoldersDestination(String appId) {
        Bundle args = createArgs(appId);
        return DestinationFactory.create(DestinationScreen.StaticDestinationScreen.Type.FOLDERS, args);
    }

    private String getAppId() {
        return getSafeArguments().getString("app_id");
    }
}
