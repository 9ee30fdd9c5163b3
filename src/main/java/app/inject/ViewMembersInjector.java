/*
 * Assigns the dependencies of a reference list fragment to its fields through one static setter
 * per field. injectMembers calls all nine setters in a fixed order, passing the values the same
 * instance currently holds; each setter can also be called alone with a value from elsewhere.
 * Parameter names differ from the fields they fill, so each setter's body shows which field it
 * writes.
 */
package app.inject;

import android.os.Handler;

import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import com.zennetec.nowchat.viewmodel.ViewModelFactory;

import com.zennetec.sdk.ApiVersion;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects dependencies into the {@link ReferenceListFragment} fragment.
 */
public final class ViewMembersInjector implements MembersInjector<ReferenceListFragment> {
    @Override
    public void injectMembers(ReferenceListFragment instance) {
        // Each argument is read from the instance's own field right before the matching setter
        // writes that field.
        injectSession(instance, instance.apiVersionProvider);
        injectHandler(instance, instance.mainThreadHandler);
        injectConfig(instance, instance.multiSelectReferenceListAdapter);
        injectViewModel(instance, instance.referenceListHelper);
        injectRouter(instance, instance.selectedItemWithDisplayValueAdapter);
        injectPresenter(instance, instance.selectedItemWithItemViewsAdapter);
        injectReportPresenter(instance, instance.singleSelectReferenceListAdapter);
        injectUiState(instance, instance.themeColorsLiveData);
        injectProvider(instance, instance.viewModelFactory);
    }

    public static void injectSession(ReferenceListFragment instance, Provider<ApiVersion> session) {
        instance.apiVersionProvider = session;
    }

    public static void injectHandler(ReferenceListFragment instance, Handler handler) {
        instance.mainThreadHandler = handler;
    }

    /**
     * The value goes into multiSelectReferenceListAdapter even though its type is
     * ReferenceListAdapter.
     */
    public static void injectConfig(ReferenceListFragment instance, ReferenceListAdapter config) {
        instance.multiSelectReferenceListAdapter = config;
    }

    public static void injectViewModel(ReferenceListFragment instance, ReferenceListBinder viewModel) {
        instance.referenceListHelper = viewModel;
    }

    public static void injectRouter(ReferenceListFragment instance, ReferenceListAdapter2 router) {
        instance.selectedItemWithDisplayValueAdapter = router;
    }

    /**
     * The MultiSelectReferenceListAdapter value is stored in selectedItemWithItemViewsAdapter, not
     * in the multi-select field.
     */
    public static void injectPresenter(ReferenceListFragment instance, MultiSelectReferenceListAdapter presenter) {
        instance.selectedItemWithItemViewsAdapter = presenter;
    }

    public static void injectReportPresenter(ReferenceListFragment instance,
                                             SingleSelectReferenceListAdapter reportPresenter) {
        instance.singleSelectReferenceListAdapter = reportPresenter;
    }

    public static void injectUiState(ReferenceListFragment instance, LiveData<ThemeColors> uiState) {
        instance.themeColorsLiveData = uiState;
    }

    public static void injectProvider(ReferenceListFragment instance, ViewModelFactory factory) {
        instance.viewModelFactory = factory;
    }
}
