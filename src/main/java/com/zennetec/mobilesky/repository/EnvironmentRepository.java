/*
 * Keeps the app's list of server environments in a local table reached through ItemDao, and keeps
 * that table in step with the bundled environments file and the managed app configuration.
 * loadEnvironments merges configured instances into the stored rows, and saveEnvironment and its
 * callers write rows field by field. The removal methods log an environment out before dropping
 * its cached data. Writes run on AppExecutors' cached executor or on the RxJava io scheduler,
 * while reads query the DAO on the calling thread. Changes to the table reach observers through
 * environmentsLiveData, split into predefined and recent lists by toEnvironmentModelList.
 */
package com.zennetec.mobilesky.repository;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.zennetec.mobilesky.utils.AppExecutors;
import com.zennetec.mobilesky.utils.AppPreferenceManager;
import com.zennetec.mobilesky.utils.UrlUtils2;
import com.zennetec.sdk.auth.InstanceSwitchReason;
import com.zennetec.sdk.auth.environments.AuthEnvironmentType;
import com.zennetec.sdk.auth.environments.EnvironmentFileLoader;
import com.zennetec.sdk.auth.environments.EnvironmentModel;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.ServiceNowSession;
import com.zennetec.sdk.utils.HashUtils;

import app.environment.EnvironmentStatusRepository;
import app.environments.DeviceTrustUIManager;
import app.environments.EnvironmentModelList;
import app.res.ResourceIds2;

import config.AppConfigManager;

import dagger.Lazy;

import db.EnvironmentEntry;
import db.ItemDao;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.inject.Inject;

import logging.Logger;

public class EnvironmentRepository {
    private final ItemDao itemDao;
    private final AppConfigManager appConfigManager;
    /**
     * Read once from resources in the constructor; loadEnvironments passes it to
     * UrlUtils2.normalizeUrl for each configured environment.
     */
    private final String defaultEnvironmentName;
    private final DeviceTrustUIManager deviceTrustUIManager;
    private final HashUtils hashUtils;
    /**
     * Lazy, so the EnvironmentStatusRepository is obtained only on the first status check and then
     * reused for the life of this repository.
     */
    private final Lazy<EnvironmentStatusRepository> environmentStatusRepositoryProvider;
    private final Lazy<AppPreferenceManager> appPreferenceManagerProvider;

    /**
     * Fed only by the DAO's observeAll source added in the constructor; while it has active
     * observers, each emission of the table is rebuilt into a new EnvironmentModelList.
     */
    private final MediatorLiveData<EnvironmentModelList> environmentsLiveData = new MediatorLiveData<>();
    /**
     * Written only through setRefreshing; it has no source, so it holds no value until the first
     * post.
     */
    private final MediatorLiveData<Boolean> refreshingLiveData = new MediatorLiveData<>();

    private boolean silentLogout;


    @Inject
    public EnvironmentRepository(Context context,
                                 ItemDao itemDao,
                                 AppConfigManager appConfigManager,
                                 DeviceTrustUIManager deviceTrustUIManager,
                                 HashUtils hashUtils,
                                 Lazy<EnvironmentStatusRepository> environmentStatusRepositoryProvider,
                                 Lazy<AppPreferenceManager> appPreferenceManagerProvider) {
        this.itemDao = itemDao;
        this.appConfigManager = appConfigManager;
        this.defaultEnvironmentName = context.getString(ResourceIds2.default_environment_name);
        this.deviceTrustUIManager = deviceTrustUIManager;
        this.hashUtils = hashUtils;
        this.environmentStatusRepositoryProvider = environmentStatusRepositoryProvider;
        this.appPreferenceManagerProvider = appPreferenceManagerProvider;
        // Registering the source here means the mediator starts mirroring the table as soon as an
        // observer becomes active, with no separate start call.
        environmentsLiveData.addSource(
                itemDao.observeAll(),
                this::setEnvironments
        );
    }

    private void saveEnvironmentAsync(String id, String url, String name, AuthEnvironmentType type,
                                      String minVersion, boolean isSelected, String forceSSOId,
                                      String emailSysId, boolean isMobileHop,
                                      boolean isReadWriteMode, String hopTaskMessage) {
        // Returns before the row is written. The lambda passes url before id because insertEntry
        // takes them in that order, unlike this method.
        AppExecutors.getCachedExecutor().execute(() ->
                insertEntry(url, id, name, type, minVersion, isSelected, forceSSOId,
                        emailSysId, isMobileHop, isReadWriteMode, hopTaskMessage));
    }

    private void clearAllEntries() throws Throwable {
        this.itemDao.clearAll();
    }

    private static void onClearComplete() throws Throwable {
    }

    private void insertEnvironmentPair(EnvironmentModel environmentModel) {
        this.itemDao.insertPair(environmentModel.getName(), environmentModel.getUrl());
    }

    private void insertEntry(String url, String id, String name,
                             AuthEnvironmentType type, String minVersion, boolean isSelected,
                             String forceSSOId, String emailSysId, boolean isMobileHop,
                             boolean isReadWriteMode, String hopTaskMessage) {
        // Looks the url up first so that re-saving an environment keeps its list position.
        // Example: with three rows stored, a new url gets index 4, while a stored url at index 2
        // keeps 2.
        EnvironmentEntry existingEntry = this.itemDao.findFirst(url);
        // An existing entry keeps its position, a new one goes after the last
        int index = existingEntry != null ? existingEntry.getIndex() : this.itemDao.size() + 1;
        this.itemDao.insertItem(new EnvironmentEntry(id, url, name, type, minVersion, isSelected,
                forceSSOId, emailSysId, index, isMobileHop, isReadWriteMode, hopTaskMessage));
    }

    private void setEnvironments(List<EnvironmentEntry> allEnvironmentEntries) {
        // setValue needs the main thread; it is called from the mediator's source callback, which
        // LiveData delivers there.
        environmentsLiveData.setValue(toEnvironmentModelList(allEnvironmentEntries));
    }

    private void updateEnvironmentPair(EnvironmentModel environmentModel) {
        this.itemDao.updatePair(environmentModel.getUrl(), environmentModel.getName());
    }

    private void insertPredefinedEntry(String url, String title) {
        // Predefined rows get index 0 rather than the size-based index insertEntry computes. They
        // have no id and no selection, SSO id or email id, and their flags are off.
        this.itemDao.insertItem(new EnvironmentEntry(null, url, title,
                AuthEnvironmentType.PREDEFINED, "", false, "", "", 0, false, false, null));
    }

    private void deleteEnvironmentPair(String name, String value) {
        this.itemDao.deletePair(name, value);
    }

    private void updateEnvironmentFlags(EnvironmentModel environmentModel) {
        this.itemDao.updateFlags(environmentModel.getUrl(), environmentModel.isMobileHop(),
                environmentModel.isReadWriteMode(), environmentModel.getHopTaskNumber());
    }

    private static boolean matchesUrl(String url, EnvironmentEntry entity) {
        // Exact, case-sensitive comparison; loadEnvironments normalizes the configured url before
        // calling this, but the stored url is compared as stored.
        return entity.getUrl().equals(url);
    }

    private void clearIfRequired() {
        // Clears the whole table, not only predefined rows, and does so asynchronously.
        if (appConfigManager.isClearRequired()) {
            clearEnvironmentsAsync();
        }
    }

    private EnvironmentModel createPredefinedModel(String url, String title) {
        // EnvironmentModel takes the name before the url, the reverse of this method's parameters.
        return new EnvironmentModel(null, title, url, AuthEnvironmentType.PREDEFINED,
                "", false, "", "", false, false, null);
    }

    public String getEnvironmentValueB(String url) {
        return this.itemDao.getValueB(url);
    }

    public String getEnvironmentValueC(String emailHash) {
        return this.itemDao.getValueC(emailHash);
    }

    public String getEnvironmentValueA(String url) {
        return this.itemDao.getValueA(url);
    }
    public EnvironmentModelList getAllEnvironmentModels() {
        return toEnvironmentModelList(this.itemDao.listAll());
    }

    /**
     * The stored environment whose instance id hashes (SHA-256, Base64) to the given value, or
     * null when none does. Hex or Base64 case differences are ignored.
     */
    public EnvironmentModel getEnvironmentByHash(String hashedInstanceId) {
        EnvironmentEntry entry = findEntryByHash(hashedInstanceId);
        return entry != null ? entry.toEnvironmentModel() : null;
    }

    /** The url of the stored environment whose hashed instance id is the given value, or null. */
    public String getUrlByHash(String hashedInstanceId) {
        EnvironmentEntry entry = findEntryByHash(hashedInstanceId);
        return entry != null ? entry.getUrl() : null;
    }

    private EnvironmentEntry findEntryByHash(String hashedInstanceId) {
        // A null or empty value returns null without reading the table.
        if (TextUtils.isEmpty(hashedInstanceId)) {
            return null;
        }
        // Linear scan hashing every stored id on each call; the first row in listAll order whose
        // hash matches wins, and a null hash is skipped.
        for (EnvironmentEntry entry : this.itemDao.listAll()) {
            String hash = hashUtils.sha256Base64(entry.getId());
            if (hash != null && hash.equalsIgnoreCase(hashedInstanceId)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * The tag part of this instance's status-bar notifications: pushes name their instance by the
     * hashed instance id (as getEnvironmentByHash reads it), and the notifications are grouped and
     * tagged by it. Null for a null id.
     */
    public String getNotificationTag(String instanceId) {
        return instanceId != null ? hashUtils.sha256Base64(instanceId) : null;
    }

    public int getCount() {
        return this.itemDao.count();
    }



    public LiveData<EnvironmentModelList> getEnvironmentsLiveData() {
        return environmentsLiveData;
    }

    public boolean isDatabaseEmpty() {
        return this.itemDao.isEmpty();
    }

    public EnvironmentEntry getEntryByUrl(String url) {
        return this.itemDao.findFirst(url);
    }
    /**
     * Stores the server's instance id as the id of the environment at the given url, keeping its
     * other stored values; an unknown url stores nothing.
     */
    public void updateInstanceId(String url, String instanceId) {
        // Both lookups must succeed: the entry supplies the selected flag and the model supplies
        // the remaining fields. In saveEnvironment's merge branch a null instanceId leaves the
        // stored id in place.
        EnvironmentEntry entry = this.itemDao.findFirst(url);
        EnvironmentModel model = getEnvironmentModelByUrl(url);
        if (entry != null && model != null) {
            saveEnvironment(instanceId, model.getName(), url, model.getType(), model.getMinVersion(),
                    entry.isSelected(), model.getForceSsoId(), model.getEmailSysId(), model.isMobileHop(),
                    model.isReadWriteMode(), model.getHopTaskNumber());
        }
    }

    /**
     * The stored environment whose id is the given instance id (a push notification's
     * instance_id), or null when none is stored.
     */
    public EnvironmentModel findByInstanceId(String instanceId) {
        // instanceId must not be null, as it is the receiver of equals; a stored model with a null
        // id never matches. The first match in the model list's order is returned.
        for (EnvironmentModel environmentModel : getAllEnvironmentModels().getAllEnvironments()) {
            if (instanceId.equals(environmentModel.getId())) {
                return environmentModel;
            }
        }
        return null;
    }

    /**
     * The name of the stored environment with the given instance id, or null when none is stored.
     */
    public String getInstanceNameById(String instanceId) {
        EnvironmentModel environmentModel = findByInstanceId(instanceId);
        return environmentModel != null ? environmentModel.getName() : null;
    }

    public EnvironmentModel findEnvironmentByName(String environmentName) {
        EnvironmentEntry entity = this.itemDao.findByName(environmentName);
        return entity != null ? entity.toEnvironmentModel() : null;
    }

    public boolean isEnvironmentLoggedIn(String url) {
        return this.environmentStatusRepositoryProvider.get().isLoggedIn(url);
    }

    /** Whether any stored environment is logged in. */
    public boolean isLoggedIn() {
        // Stops at the first logged-in url; an empty table gives false.
        for (EnvironmentEntry entry : this.itemDao.listAll()) {
            if (isEnvironmentLoggedIn(entry.getUrl())) {
                return true;
            }
        }
        return false;
    }

    public void updateEnvironmentPairAsync(EnvironmentModel environmentModel) {
        AppExecutors.getCachedExecutor().execute(() -> updateEnvironmentPair(environmentModel));
    }

    void insertPredefinedEntryAsync(String url, String title) {
        AppExecutors.getCachedExecutor().execute(() -> insertPredefinedEntry(url, title));
    }

    public void deleteEnvironmentPairAsync(String name, String hashedEmail) {
        // The given value is hashed with sha256Base64 before use, and the delete matches on name
        // and that hash; with a null name or null hash nothing is scheduled.
        String hashedEmailB64 = hashUtils.sha256Base64(hashedEmail);
        if (name != null && hashedEmailB64 != null) {
            AppExecutors.getCachedExecutor().execute(() -> deleteEnvironmentPair(name, hashedEmailB64));
        }
    }
    public void setRefreshing(boolean refreshing) {
        // postValue works from any thread; several posts before the main thread runs leave only
        // the last value delivered.
        refreshingLiveData.postValue(refreshing);
    }

    public LiveData<Boolean> getRefreshingLiveData() {
        return refreshingLiveData;
    }
    public boolean isClearRequired() {
        return appConfigManager.isClearRequired();
    }

    /** Whether the managed app config leaves adding further instances open (multi-instance not disabled). */
    public boolean hasCustomInstanceAccess() {
        // Only an explicit TRUE disables it; a null or FALSE answer counts as access.
        return !Boolean.TRUE.equals(appConfigManager.isMultiInstanceDisabled());
    }


    public void updateEnvironmentFlagsAsync(EnvironmentModel environmentModel) {
        AppExecutors.getCachedExecutor().execute(() -> updateEnvironmentFlags(environmentModel));
    }

    public void loadEnvironments(Context context) {
        // Copied into an ArrayList because the managed instance may be appended below.
        List<EnvironmentModel> configEnvironments = new ArrayList<>(
                EnvironmentFileLoader.loadEnvironments(context, "organization_environments.json"));

        // A non-empty managed instance url is treated as one more predefined environment, named by
        // the managed instance name.
        if (!TextUtils.isEmpty(appConfigManager.getInstanceUrl())) {
            configEnvironments.add(createPredefinedModel(
                    appConfigManager.getInstanceUrl(),
                    appConfigManager.getInstanceName()));
        }

        // Entries are removed from this list as they match, so listRecent must return a mutable
        // list; what is left after the loop is the set no configured url matched.
        List<EnvironmentEntry> existingEntries = this.itemDao.listRecent();

        for (EnvironmentModel configEnv : configEnvironments) {
            // Both the title and the url are derived before matching, so stored rows are compared
            // against the normalized url.
            String title = UrlUtils2.stripSchemeOrDefault(configEnv.getName(), configEnv.getUrl());
            String url = UrlUtils2.normalizeUrl(configEnv.getUrl(), this.defaultEnvironmentName);

            Optional<EnvironmentEntry> matchedEntry = existingEntries.stream()
                    .filter(entry -> matchesUrl(url, entry))
                    .findFirst();

            // When the configuration lists the same url twice, the second pass finds its entry
            // already removed and hands the url to insertPredefinedEntryAsync.
            if (matchedEntry.isPresent()) {
                EnvironmentEntry entry = matchedEntry.get();
                updateEntryIfChanged(entry, title);
                existingEntries.remove(entry);
            } else {
                // Queued on the cached executor, so the row may not exist yet when this method
                // returns.
                insertPredefinedEntryAsync(url, title);
            }
        }

        // Entries no longer in the configuration are dropped unless logged in
        for (EnvironmentEntry entry : existingEntries) {
            removeIfNotLoggedIn(entry);
        }

        // Checked after the merge; any clear it starts runs asynchronously, like the inserts
        // queued above.
        clearIfRequired();
    }


    void updateEntryIfChanged(EnvironmentEntry entry, String newTitle) {
        // A null stored name never counts as equal, so it is always rewritten with the new title.
        if (entry.getName() != null && entry.getName().equals(newTitle)) {
            return; // No changes needed
        }

        // Only the name changes; every other argument is the stored value.
        saveEnvironment(entry.getId(), newTitle, entry.getUrl(), entry.getType(),
                entry.getMinVersion(), entry.isSelected(), entry.getForceSsoId(),
                entry.getEmailSysId(), entry.isMobileHop(), entry.isReadWriteMode(),
                entry.getHopTaskNumber());

        // Keeps the saved environment name preference in step when the renamed environment is the
        // current one.
        if (environmentStatusRepositoryProvider.get().isCurrentEnvironment(entry.getUrl())) {
            appPreferenceManagerProvider.get().setEnvironmentName(newTitle);
        }
    }



    public EnvironmentModel getOrCreateEnvironment(String id, String name, String url, AuthEnvironmentType type,
                                                   String minVersion, Boolean isSelected, String forceSSOId,
                                                   String emailSysId, boolean isMobileHop,
                                                   boolean isReadWriteMode, String hopTaskMessage) {
        EnvironmentModel em = getEnvironmentModelByUrl(url);
        // A stored model without a minVersion is treated like a missing one and replaced from the
        // arguments; otherwise the stored model is returned and nothing is written.
        if (em == null || TextUtils.isEmpty(em.getMinVersion())) {
            // A null isSelected is stored as false.
            em = new EnvironmentModel(id, name, url, type, minVersion,
                    isSelected == null ? false : isSelected, forceSSOId, emailSysId,
                    isMobileHop, isReadWriteMode, hopTaskMessage);
            // Uses the new model's url and name, not the raw arguments, and returns before the
            // write completes.
            saveEnvironmentAsync(id, em.getUrl(), em.getName(), type, minVersion,
                    isSelected == null ? false : isSelected, forceSSOId, emailSysId,
                    isMobileHop, isReadWriteMode, hopTaskMessage);
        }
        return em;
    }


    public EnvironmentModel saveEnvironment(String id, String name, String url, AuthEnvironmentType type,
                                            String minVersion, boolean isSelected, String forceSSOId,
                                            String emailSysId, boolean isMobileHop,
                                            boolean isReadWriteMode, String hopTaskMessage) {
        EnvironmentModel savedEnvModel;
        EnvironmentModel existingModel = getEnvironmentModelByUrl(url);

        // With no stored model, or one with an empty minVersion, every argument is taken as given.
        // Otherwise a non-null id, name, minVersion, SSO id, email id or hop message overrides the
        // stored one. Url, type and both flags always come from storage, and isSelected always
        // comes from the argument.
        if (existingModel == null || TextUtils.isEmpty(existingModel.getMinVersion())) {
            savedEnvModel = new EnvironmentModel(id, name, url, type, minVersion, isSelected,
                    forceSSOId, emailSysId, isMobileHop, isReadWriteMode, hopTaskMessage);
            name = savedEnvModel.getName();
            url = savedEnvModel.getUrl();
        } else {
            // Example: stored minVersion "1.0", call with name null and forceSSOId "s1"; the row
            // keeps its stored name, url and type and takes "s1" as its SSO id.
            id = id != null ? id : existingModel.getId();
            name = name != null ? name : existingModel.getName();
            url = existingModel.getUrl();
            type = existingModel.getType();
            minVersion = minVersion != null ? minVersion : existingModel.getMinVersion();
            forceSSOId = forceSSOId != null ? forceSSOId : existingModel.getForceSsoId();
            emailSysId = emailSysId != null ? emailSysId : existingModel.getEmailSysId();
            isMobileHop = existingModel.isMobileHop();
            isReadWriteMode = existingModel.isReadWriteMode();
            hopTaskMessage = hopTaskMessage != null ? hopTaskMessage : existingModel.getHopTaskNumber();

            // The model read before the merge is returned, so it does not show the values just
            // written.
            savedEnvModel = existingModel;
        }
        // Both branches end in the same asynchronous write; the table catches up after this method
        // returns.
        saveEnvironmentAsync(id, url, name, type, minVersion, isSelected, forceSSOId,
                emailSysId, isMobileHop, isReadWriteMode, hopTaskMessage);
        return savedEnvModel;
    }
    EnvironmentModelList toEnvironmentModelList(List<EnvironmentEntry> entries) {
        List<EnvironmentModel> recentModels = new ArrayList<>();
        List<EnvironmentModel> predefinedModels = new ArrayList<>();

        // A null list yields two empty lists; otherwise each entry goes to exactly one list by
        // type, keeping the DAO's order within each.
        if (entries != null) {
            for (EnvironmentEntry entry : entries) {
                if (entry.getType() == AuthEnvironmentType.PREDEFINED) {
                    predefinedModels.add(entry.toEnvironmentModel());
                } else {
                    recentModels.add(entry.toEnvironmentModel());
                }
            }
        }
        return new EnvironmentModelList(predefinedModels, recentModels);
    }


    public boolean refreshEntry(String url) {
        EnvironmentEntry entry = this.itemDao.findFirst(url);
        // Returns true whenever the url is stored, whether or not a write was needed. A write
        // happens only for a selected entry or one with an SSO id, and it stores isSelected as
        // false.
        if (entry != null) {
            if (entry.isSelected() || entry.getForceSsoId() != null) {
                saveEnvironment(entry.getId(), entry.getName(), entry.getUrl(),
                        entry.getType(), entry.getMinVersion(), false, null,
                        entry.getEmailSysId(), entry.isMobileHop(), entry.isReadWriteMode(),
                        entry.getHopTaskNumber());
            }
            return true;
        }
        return false;
    }

    public void clearEnvironmentsAsync() {
        // Runs the clear on the io scheduler and reports a failure to Logger.error; the returned
        // Disposable is not kept, so the clear cannot be cancelled once started.
        Completable.fromAction(() -> clearAllEntries())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        () -> onClearComplete(),
                        Logger::error
                );
    }

    public void removeEnvironment(EnvironmentModel environmentModel) {
        EnvironmentManager envMgr = EnvironmentManager.getInstance();
        // Builds a session object for the model with all three flags false; a null result skips
        // logout and cache clearing but not the steps after it.
        ServiceNowSession sub = envMgr.createEnvironment(environmentModel, false, false, false);
        if (sub != null) {
            // Logs out before clearing caches and the prelogin configuration for the session's
            // url.
            envMgr.logoutEnvironment(InstanceSwitchReason.AsyncInstanceLogout.INSTANCE, sub);
            sub.clearCaches();
            envMgr.preloginManager.clearConfig(sub.getUrl());
        }

        // Stores the environment's name and url pair on the cached executor; this returns before
        // that write.
        AppExecutors.getCachedExecutor().execute(() -> insertEnvironmentPair(environmentModel));

        // Runs on the calling thread, keyed by the model's url.
        deviceTrustUIManager.deleteAdaptiveAuthCachedData(environmentModel.getUrl());
    }

    /**
     * Removes the stored environment with the given url, if there is one.
     */
    public void removeInstance(String url) {
        EnvironmentModel environmentModel = getEnvironmentModelByUrl(url);
        if (environmentModel != null) {
            removeEnvironment(environmentModel);
        }
    }

    /**
     * Marks that the last logout was forced by a silent push.
     */
    public void setSilentLogout(boolean silentLogout) {
        this.silentLogout = silentLogout;
    }

    void removeIfNotLoggedIn(EnvironmentEntry entity) {
        // A logged-in environment is kept even though the configuration no longer lists it.
        if (!this.environmentStatusRepositoryProvider.get().isLoggedIn(entity.getUrl())) {
            removeEnvironment(entity.toEnvironmentModel());
        }
    }

    public EnvironmentModel getEnvironmentModelByUrl(String url) {
        EnvironmentEntry entity = this.itemDao.findFirst(url);
        return entity != null ? entity.toEnvironmentModel() : null;
    }

    public boolean updateEntry(String url, Boolean selected, String forceSSOId) {
        EnvironmentEntry entry = this.itemDao.findFirst(url);
        if (entry != null) {
            // A null selected keeps the stored flag. forceSSOId is passed as given, and in
            // saveEnvironment's merge branch a null one keeps the stored SSO id.
            boolean isSelected = selected == null ? entry.isSelected() : selected;
            saveEnvironment(entry.getId(), entry.getName(), entry.getUrl(), entry.getType(),
                    entry.getMinVersion(), isSelected, forceSSOId, entry.getEmailSysId(),
                    entry.isMobileHop(), entry.isReadWriteMode(), entry.getHopTaskNumber());
            // True means the url was found and a save was issued, not that it has completed.
            return true;
        }
        return false;
    }

    public EnvironmentModel getFirstEnvironmentModel() {
        // Takes the first row of listRecent, so the result depends on the DAO's ordering; an empty
        // table gives null.
        List<EnvironmentEntry> list = this.itemDao.listRecent();
        return list.isEmpty() ? null : list.get(0).toEnvironmentModel();
    }
}
