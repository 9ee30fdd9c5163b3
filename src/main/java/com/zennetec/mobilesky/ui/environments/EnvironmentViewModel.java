/*
 * Backs a screen for adding a custom environment. The fragment pushes name, URL, suffix,
 * credentials and advanced settings in through setters, then calls validateUrl, which checks the
 * URL and, when it passes, hands the stored values to the verifier. Progress and outcome come back
 * through two LiveData streams: viewEvents carries Loading, Success and Idle, and errorState
 * carries failures. Name and url also notify the data-binding callbacks held in the registry. Save
 * subscriptions are collected in a disposable set that is cleared with the view model.
 */
package com.zennetec.mobilesky.ui.environments;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.environment.EnvironmentVerifier;
import app.environment.SaveEnvironmentResult;

import com.zennetec.mobilesky.utils.UrlUtils2;
import com.zennetec.sdk.auth.environments.AuthEnvironmentType;
import com.zennetec.sdk.auth.environments.EnvironmentModel;
import com.zennetec.sdk.utils.NetworkUtils;

import app.livedata.SingleLiveEvent2;

public class EnvironmentViewModel extends ViewModel implements Observable {

    /**
     * Tracks whether url is non-empty, but only setUrl updates it; loadEnvironment, validateUrl
     * and updateUrl change url without touching it.
     */
    public final ObservableBoolean hasUrl = new ObservableBoolean();
    public final ObservableBoolean isSaveEnabled = new ObservableBoolean();
    /**
     * Label built by setAdvancedSettings; it stays null until that method first runs, because the
     * advancedSettings field initializer does not fill it.
     */
    public final ObservableField<String> advancedSummary = new ObservableField<>();

    private final EnvironmentVerifier environmentRepository;

    private final SingleLiveEvent2<ViewEvent> viewEvents = new SingleLiveEvent2<>();
    private final MutableLiveData<EnvironmentError> errorState = new MutableLiveData<>();
    /**
     * Holds the callbacks added through addOnPropertyChangedCallback; notifyChange calls them with
     * the id of the changed property, and the same ids are used for name and url wherever those
     * change.
     */
    private final PropertyChangeRegistry propertyRegistry = new PropertyChangeRegistry();

    /**
     * Environment being edited, or null; it is passed unchanged to the verifier on save.
     */
    private EnvironmentModel environment;
    private String name;
    private String url;
    /**
     * Passed to UrlUtils2.normalizeUrl in validateUrl; changing it notifies no binding.
     */
    private String urlSuffix;

    private String username;
    private boolean useProxy;
    private String password;

    private io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    private final Resources resources;

    @javax.inject.Inject
    EnvironmentViewModel(EnvironmentVerifier environmentRepository,
                         Resources resources) {

        this.environmentRepository = environmentRepository;
        this.resources = resources;
    }

    /**
     * Starts with the same all-off default that resetAdvancedSettings restores.
     */
    private EnvironmentAdvancedSettings advancedSettings =
        new EnvironmentAdvancedSettings(false, false, null);

    /**
     * Posts Loading before starting verification so the view can show progress. The disposable is
     * kept so that onCleared can dispose it if the view model is cleared mid-save.
     */
    @SuppressLint("CheckResult") private void saveEnvironment() {
        viewEvents.setValue(ViewEvent.Loading.INSTANCE);
        disposables.add(environmentRepository.verifyAndStoreEnvironment(
                url,
                name,
                AuthEnvironmentType.CUSTOM,
                environment,
                username,
                useProxy,
                password,
                advancedSettings.isMobileHop(),
                advancedSettings.isReadWriteMode(),
                advancedSettings.getHopTaskNumber(),
                true
            )
            .subscribe(this::onSaveSuccess,
                error -> this.onSaveError(error))
        );
    }

    private void onSaveSuccess(SaveEnvironmentResult result) throws Throwable {
        viewEvents.setValue(new ViewEvent.Success(result.getPreAuthResponse(), result.getEnvironmentModel()));
    }

    /**
     * Known EnvironmentError values are forwarded as they are, and InvalidAdvancedSettings also
     * resets the advanced settings to defaults so the next attempt does not resend them. Any other
     * throwable is wrapped in Unknown. In both cases viewEvents returns to Idle, ending the
     * loading state.
     */
    private void onSaveError(Throwable error) throws Throwable {
        if (error instanceof EnvironmentError) {
            errorState.postValue((EnvironmentError)error);
            if (error instanceof EnvironmentError.InvalidAdvancedSettings) {
                resetAdvancedSettings();
            }
        } else {
            errorState.setValue(new EnvironmentError.Unknown(error));
        }
        viewEvents.setValue(ViewEvent.Idle.INSTANCE);
    }

    private void resetAdvancedSettings() {
        setAdvancedSettings(new EnvironmentAdvancedSettings(false, false, null));
    }

    public void setName(String name) {
        this.name = name;
        propertyRegistry.notifyChange(this, 121);
        timber.log.Timber.d("Name set to '%s'", name);
    }

    /**
     * Copies name, URL and advanced settings from an existing environment and notifies bindings
     * for name and url. With null, only the environment reference becomes null; every other field
     * keeps its value.
     */
    void loadEnvironment(EnvironmentModel environment) {
        this.environment = environment;
        if (environment != null) {
            name = environment.getName();
            propertyRegistry.notifyChange(this, 121);
            url = environment.getUrl();
            propertyRegistry.notifyChange(this, 194);
            setAdvancedSettings(new EnvironmentAdvancedSettings(
                environment.isMobileHop(),
                environment.isReadWriteMode(),
                environment.getHopTaskNumber()));
        }
    }

    public void setCredentials(String username, boolean useProxy, String password) {
        this.username = username;
        this.useProxy = useProxy;
        this.password = password;
        setUrl(username);
    }

    public void setUrl(String url) {
        this.url = url;
        propertyRegistry.notifyChange(this, 194);
        hasUrl.set(!TextUtils.isEmpty(url));
        timber.log.Timber.d("Url set to '%s'", url);
    }

    void setUrlSuffix(String urlSuffix) {
        this.urlSuffix = urlSuffix;
    }

    /**
     * Runs the checks in order and stops at the first failure: empty URL, URL already stored,
     * invalid URL. Only a URL passing all three is saved. The normalized URL replaces url before
     * the later checks without notifying bindings, so a later getUrl returns the normalized form.
     */
    void validateUrl() {
        if (TextUtils.isEmpty(this.url)) {
            errorState.setValue(EnvironmentError.UrlRequired.INSTANCE);
        } else {
            url = UrlUtils2.normalizeUrl(url, urlSuffix);

            if (environmentRepository.hasEnvironmentForUrl(url)) {
                errorState.setValue(EnvironmentError.DuplicateUrl.INSTANCE);
            } else if (NetworkUtils.isInvalidUrl(url)) {
                errorState.setValue(EnvironmentError.InvalidUrl.INSTANCE);
            } else {
                saveEnvironment();
            }
        }
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        propertyRegistry.add(callback);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes pending save subscriptions so their callbacks no longer run after the view
        // model is cleared.
        disposables.clear();
    }

    public EnvironmentAdvancedSettings getAdvancedSettings() {
        return advancedSettings;
    }

    LiveData<EnvironmentError> getErrorState() {
        return errorState;
    }

    @Bindable
    public String getName() {
        return name;
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        propertyRegistry.remove(callback);
    }

    SingleLiveEvent2<ViewEvent> getViewEvents() {
        return viewEvents;
    }

    @Bindable
    public String getUrl() {
        return url;
    }

    public String getUrlSuffix() {
        return urlSuffix;
    }

    /**
     * Unlike setUrl, this leaves hasUrl unchanged and does not log.
     */
    void updateUrl(String url) {
        this.url = url;
        propertyRegistry.notifyChange(this, 194);
    }

    /**
     * Replacing the settings also rebuilds advancedSummary from the three values and the injected
     * Resources, so the bound summary text follows every change made through this method.
     */
    public void setAdvancedSettings(EnvironmentAdvancedSettings advancedSettings) {
        this.advancedSettings = advancedSettings;
        this.advancedSummary.set(
            UrlUtils2.buildLabel(
                advancedSettings.isMobileHop(),
                advancedSettings.isReadWriteMode(),
                advancedSettings.getHopTaskNumber(),
                resources));
    }
}
