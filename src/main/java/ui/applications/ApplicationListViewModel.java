/*
 * Holds the application list screen state. The constructor merges three inputs into items through
 * a MediatorLiveData: the repository's application list, its stored database entries and the
 * filter flag. Any change to one of them rebuilds the whole row list. It also observes the offline
 * state forever, refreshing on each change, and subscribes to server property changes to update
 * hideAppsImage; onCleared releases both. refresh and openApplication check connectivity first and
 * post the negated result on events.
 */
package ui.applications;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.zennetec.mobilesky.database.app.FavoriteApplication;
import com.zennetec.mobilesky.repository.ApplicationRepository;
import com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentStackManager;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.rest.models.application.ApplicationModel;
import com.zennetec.sdk.utils.NetworkUtils;

import app.res.OfflineModeManager;

import java.util.ArrayList;
import java.util.List;

import app.livedata.BoolObservable;
import app.livedata.SingleLiveEvent2;

import io.reactivex.rxjava3.disposables.Disposable;

import app.state2.State2;

import javax.inject.Inject;
import javax.inject.Provider;

import folders.AppFoldersFragment;

import logging.Logger;

/**
 * View model for the application list screen.
 */
public class ApplicationListViewModel extends ViewModel {
    /**
     * Set true when a refresh starts and false when the repository calls back.
     */
    public final ObservableBoolean loading = new ObservableBoolean();

    public final ObservableBoolean refreshing = new ObservableBoolean();

    /**
     * When true, buildItems keeps only apps that match an entry in ownedApps.
     */
    public final BoolObservable filterState = new BoolObservable();

    private final ApplicationRepository repository;
    private final SingleLiveEvent2<Boolean> events = new SingleLiveEvent2<>();
    private final MediatorLiveData<List<ApplicationItem>> items = new MediatorLiveData<>();
    private final OfflineModeManager flags;
    private final Application application;
    /**
     * Kept in a field so onCleared can remove the very observer that was registered with
     * observeForever.
     */
    private final Observer<Boolean> flagObserver = this::onFlagsChanged;
    private final Provider<ServerPropertiesStore> properties;
    private final LiveData<List<ApplicationModel>> apps;
    private final LiveData<List<FavoriteApplication>> ownedApps;
    private final MutableLiveData<Boolean> hideAppsImage = new MutableLiveData<>();
    /**
     * Stays null when no properties store was available at construction.
     */
    private Disposable subscription;

    @Inject
    ApplicationListViewModel(ApplicationRepository repo, Provider<ServerPropertiesStore> properties,
                             OfflineModeManager featureFlags, Application application) {
        repository = repo;
        this.properties = properties;
        apps = repository.getApplications();
        ownedApps = repository.getDatabaseApplications();

        // Without a store there is no subscription, and hideAppsImage stays unset.
        if (properties.get() != null) {
            subscription = properties.get().observeChanges()
                    .subscribe(this::onPropertiesChanged, Logger::error);
            hideAppsImage.setValue(properties.get().isUiHideApplicationsScreenImage());
        }

        flags = featureFlags;
        this.application = application;
        // observeForever has no lifecycle owner, so onCleared must balance it. If a value is
        // already set, it is delivered right away, which starts a refresh during construction.
        flags.getOfflineState().observeForever(flagObserver);

        // All three sources feed the same rebuild, so their emission order doesn't matter: each
        // rebuild reads the latest apps, entries and filter values.
        items.addSource(apps, this::onAppsChanged);
        items.addSource(ownedApps, this::onOwnedAppsChanged);
        items.addSource(filterState, this::onFilterChanged);
    }

    private void onFlagsChanged(Boolean isOffline) {
        refresh();
    }

    private void onAppsChanged(List<ApplicationModel> newItems) {
        // postValue hands the result to the main thread, and several quick changes may collapse
        // into one delivery.
        items.postValue(buildItems());
    }

    private void onOwnedAppsChanged(List<FavoriteApplication> owned) {
        items.postValue(buildItems());
    }

    private void onFilterChanged(Boolean filtered) {
        items.postValue(buildItems());
    }

    private void onRefreshFinished(List<ApplicationModel> newItems) {
        loading.set(false);
    }

    private List<ApplicationItem> buildItems() {
        List<ApplicationItem> result = new ArrayList<>();
        // Null apps give an empty list. For example, with apps A and B and entries holding only B,
        // filter off gives A unchecked and B checked; filter on gives only B, checked.
        if (apps.getValue() != null) {
            for (ApplicationModel application : apps.getValue()) {
                boolean offline = isOwnedApp(application.getId());
                if (!filterState.get() || offline) {
                    result.add(new ApplicationItem(application, offline));
                }
            }
        }
        return result;
    }

    private void onPropertiesChanged(ServerPropertiesStore.ChangedKeys changed) {
        Logger.debug("handlePropertiesUpdated, changed properties: %s", changed.keys);

        // Only the hide-image key updates state; any other changed keys are just logged.
        if (changed.keys.contains(ServerPropertiesStore.PreferenceKey.UI_IS_HIDE_APPLICATIONS_SCREEN_IMAGE)) {
            boolean enabled = properties.get() != null && properties.get().isUiHideApplicationsScreenImage();
            Logger.debug("isHideApplicationsScreenImageLiveData properties changed to %s", enabled);
            hideAppsImage.postValue(enabled);
        }
    }

    private boolean isOwnedApp(String appId) {
        if (ownedApps.getValue() != null) {
            for (FavoriteApplication app : ownedApps.getValue()) {
                // TextUtils.equals treats two nulls as equal, so an app with a null id matches an
                // entry whose app id is null. The scan is linear for each app.
                if (TextUtils.equals(app.getAppId(), appId)) {
                    return true;
                }
            }
        }
        return false;
    }

    BoolObservable getFilterState() {
        return filterState;
    }

    /**
     * Try to open the given application. If we're in offline mode or have a network connection, the
     * application will be launched, otherwise we will trigger an error event.
     * <p>If an application is opened, it will be pushed onto the given menu controller, if non-null.</p>
     *
     * @param applicationId     the id of the application to launch
     * @param menuController    the controller to push opened application screen on to
     */
    public void openApplication(String applicationId, FragmentStackManager menuController) {
        // Offline mode counts as connected, so apps open without a network. events gets true only
        // when offline mode is off and there is no connection.
        boolean isConnected = flags.isOffline() || NetworkUtils.isConnected(application);
        events.postValue(!isConnected);

        if (isConnected && menuController != null) {
            // With a null menuController nothing is pushed, but the event has already been posted.
            menuController.pushScreen(AppFoldersFragment.createFoldersDestination(applicationId));
        }
    }

    /**
     * Try to asynchronously refresh the list of applications and properties from the server
     * repository. If the device is offline and not in offline mode, a connection error event will
     * be posted.
     */
    void refresh() {
        boolean isConnected = flags.isOffline() || NetworkUtils.isConnected(application);
        events.postValue(!isConnected);

        if (isConnected) {
            // refreshing is cleared before the load starts; the callback later clears only
            // loading.
            refreshing.set(false);
            loading.set(true);

            // The callback ignores its list; this view model's rows come only from the repository
            // LiveData sources.
            repository.loadApplicationsAndProperties(this::onRefreshFinished);
        }
    }

    void toggleFilter() {
        // The flip reaches buildItems through the mediator source added in the constructor.
        filterState.setValue(!filterState.get());
    }

    void setOffline(String applicationId, boolean offline) {
        repository.setFlagAsync(applicationId, offline);
    }

    @Override
    protected void onCleared() {
        // Undoes the two registrations that don't follow a lifecycle. subscription is reset to
        // null, so a second call only removes the observer again.
        flags.getOfflineState().removeObserver(flagObserver);
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    LiveData<List<ApplicationItem>> getItems() {
        return items;
    }

    /**
     * Retrieves a LiveData&lt;Boolean&gt; indicating if the default image on the screen should be
     * hidden.
     */
    public LiveData<Boolean> getHideAppsImage() {
        return hideAppsImage;
    }

    LiveData<State2> getLoadState() {
        // Passed straight through from the repository; the fragment shows a snackbar for ERROR
        // states.
        return repository.getStatus();
    }

    public SingleLiveEvent2<Boolean> getEvents() {
        return events;
    }
}
