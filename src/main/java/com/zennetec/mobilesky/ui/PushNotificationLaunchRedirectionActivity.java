/*
 * Routes a tapped push notification to its destination. onCreate injects fields, cancels the
 * notification and asks the launcher, on an IO thread, whether it handles the push itself. If it
 * does, the activity finishes; if it does not, or the check fails, redirectForNotification chooses
 * a path from multi-instance sync, login state, the current instance and demo mode. The paths are:
 * load settings and then start a tabs-plus-destination stack, open tabs carrying cross-instance
 * data, or switch instance through LaunchActivity. getIntents answers the launcher's listener with
 * a similar list or null. The subscription is kept in disposables and cleared in onDestroy.
 */
package com.zennetec.mobilesky.ui;

import dagger.android.AndroidInjection;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.LiveData;

import app.action2.PopupVisibilityTracker;
import app.auth.AccessStateHandler;
import com.zennetec.nowviews.baseactivity.BaseActivity;
import app.environment.EnvironmentStatusRepository;
import app.environment.MultiInstanceSwitchManager;
import app.filter2.PinLockManager;
import app.model.ThemeColors;
import app.notifications2.NotificationAnalyticsTracker;
import app.res.IdResources;
import app.res.OfflineModeManager;
import app.res.ResourceIdsMain;

import com.zennetec.mobilesky.LaunchActivity;
import com.zennetec.mobilesky.deeplink.LinkRoutingFragment;
import com.zennetec.mobilesky.ui.analytics.AppseePreferencesPresenter;
import com.zennetec.mobilesky.ui.dynamic_menu.core.CrossInstanceData;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.nowchat.ui.ChatActivity;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.auth.InstanceSwitchReason;
import com.zennetec.sdk.auth.environments.EnvironmentModel;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.notifications.PushNotification;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.inject.Inject;
import javax.inject.Provider;

import org.parceler.Parcels;

/**
 * Registered as the launcher's intent listener in onCreate and unregistered through
 * launcher.reset() in onDestroy.
 */
public class PushNotificationLaunchRedirectionActivity extends BaseActivity implements AccessStateHandler.IntentListener {
    @Inject
    NotificationManagerCompat notificationManager;
    @Inject
    EnvironmentManager session;
    @Inject
    Provider<NotificationAnalyticsTracker> notificationCallbackProvider;
    @Inject
    AppseePreferencesPresenter analyticsTracker;
    @Inject
    PinLockManager navigator;
    @Inject
    protected OfflineModeManager appConfig;
    @Inject
    LiveData<ThemeColors> zeroTrustState;
    @Inject
    EnvironmentStatusRepository environmentManager;
    @Inject
    MultiInstanceSwitchManager authManager;
    @Inject
    PopupVisibilityTracker zeroTrustHelper;
    @Inject
    AccessStateHandler launcher;
    /**
     * Holds the launcher-check subscription. clear() in onDestroy disposes it, so a late result
     * cannot redirect after the activity is gone.
     */
    private final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();

    // Keeps the later of two popup states, so reducing a stream yields the last one.
    private static PopupVisibilityTracker.PopupVisibilityState selectLast(PopupVisibilityTracker.PopupVisibilityState popupVisibilityState, PopupVisibilityTracker.PopupVisibilityState popupVisibilityState2) {
        return popupVisibilityState2;
    }

    /**
     * Does nothing when analyticsTracker is null, leaving the activity open with no redirect.
     * Success and error both build the same intents with singleTabFlag false, so the settings load
     * only delays the redirect.
     */
    private void redirectWithFallback(PushNotification pushNotification, ProgressView progressView) {
        if (analyticsTracker != null) {
            progressView.setVisibility(View.VISIBLE);
            progressView.setProgress(0);
            analyticsTracker.loadSettingsWithCallbacks(this, result -> PushNotificationLaunchRedirectionActivity.this.onSuccessRedirect(progressView, pushNotification, result), error -> PushNotificationLaunchRedirectionActivity.this.onErrorRedirect(progressView, pushNotification, error));
        }
    }

    /**
     * Hides progress, reports the tap, starts the whole list as one back stack and then finishes.
     */
    private void startRedirectIntents(ProgressView progressView, PushNotification pushNotification, List<Intent> list) {
        progressView.setVisibility(View.GONE);
        notifyNotificationHandled(pushNotification);
        // With startActivities the last intent ends up on top, so the destination opens above the
        // tabs screen.
        startActivities(list.toArray(new Intent[0]));
        finish();
    }

    /**
     * If no environment matches the notification's instance hash, nothing is launched, but the
     * activity still finishes.
     */
    private void launchInstanceSwitch(PushNotification pushNotification, ProgressView progressView) {
        progressView.setVisibility(View.GONE);
        EnvironmentModel environmentModelFindEnvironmentByHash = environmentManager.findEnvironmentByHash(pushNotification.getInstanceId());
        if (environmentModelFindEnvironmentByHash != null) {
            // The intents for after the switch are built with singleTabFlag true, unlike the
            // in-place redirect.
            LaunchActivity.start(this, new InstanceSwitchReason.Notification(environmentModelFindEnvironmentByHash, true, buildRedirectIntents(this, pushNotification, true, hasChatExtra(), session)));
        }
        finish();
    }

    private void launchDefaultTab() {
        // Because selectLast keeps its second argument, reduce yields the last popup state. For
        // popups [A, B] the host of B is used, and an empty list falls back to TabsActivity.
        Class hostClass = (Class) zeroTrustHelper.getPopups().stream().reduce((popupVisibilityState, popupVisibilityState2) -> selectLast(popupVisibilityState, popupVisibilityState2)).map(popupVisibilityState -> (Class) popupVisibilityState.getHost()).orElse(TabsActivity.class);
        Intent intent = new Intent(this, hostClass);
        intent.addFlags(67108864);
        intent.addFlags(536870912);
        intent.addFlags(268435456);
        startActivity(intent);
    }

    /**
     * Used in demo mode for a non-current instance. It passes Boolean.FALSE, whereas getIntents
     * passes Boolean.TRUE for the similar case.
     */
    private void launchTabsWithNotification(PushNotification pushNotification) {
        List<Intent> redirectIntents = buildRedirectIntents(this, pushNotification, true, hasChatExtra(), session);
        String instanceName = getInstanceName(pushNotification.getInstanceId());
        Intent tabsIntent = TabsActivity.createCrossInstanceIntent(this, new CrossInstanceData.PushNotificationData(instanceName, pushNotification, redirectIntents), Boolean.FALSE);
        tabsIntent.addFlags(32768);
        startActivity(tabsIntent);
        finish();
    }

    /**
     * The provider may yield null, in which case the tap is not tracked.
     */
    private void notifyNotificationHandled(PushNotification pushNotification) {
        NotificationAnalyticsTracker nonNull = notificationCallbackProvider.get();
        if (nonNull != null) {
            nonNull.trackPushNotificationTapped(pushNotification, NotificationAnalyticsTracker.NotificationSource.SYSTEM_TRAY);
        }
    }

    /**
     * When popups are visible or login popups are due, it opens the popup host and empties the
     * intent extras. onCreate then reads no push extra, so getPushNotificationExtra returns null
     * and the activity finishes.
     */
    private void handleLaunchState() {
        if (zeroTrustHelper.hasVisiblePopups() || zeroTrustHelper.shouldShowLoginPopups()) {
            launchDefaultTab();
            Optional.ofNullable(getIntent()).ifPresent(intent -> clearExtras(intent));
        }
    }

    /**
     * Always returns two intents: tabs first, destination second. Chat uses ChatActivity with a
     * null argument. The single-tab destination gets one added flag, plus a second one only when
     * the session has no pending uploads.
     */
    public static List<Intent> buildRedirectIntents(Context context, PushNotification pushNotification, boolean singleTabFlag, boolean isChat, EnvironmentManager session) {
        List<Intent> result = new ArrayList<>();
        result.add(TabsActivity.createIntent(context));
        Intent destinationIntent;
        if (isChat) {
            destinationIntent = ChatActivity.buildIntent(context, null);
        } else {
            destinationIntent = SingleTabActivity.createDestinationIntent(context, LinkRoutingFragment.createPushDestination(pushNotification), singleTabFlag);
            destinationIntent.addFlags(268435456);
            if (!session.hasPendingUploads()) {
                destinationIntent.addFlags(32768);
            }
        }
        result.add(destinationIntent);
        return result;
    }

    /**
     * The push is stored as a parcelable extra and the redirection is wrapped with Parcels. The
     * added flag lets non-activity contexts start it.
     */
    public static Intent createLaunchIntent(Context context, PushNotification pushNotification, Redirection redirection) {
        Intent launchIntent = new Intent(context, PushNotificationLaunchRedirectionActivity.class);
        launchIntent.putExtra("key_push_notification_extra", pushNotification);
        launchIntent.putExtra("key_redirection_extra", Parcels.wrap(redirection));
        launchIntent.addFlags(268435456);
        return launchIntent;
    }

    /**
     * Sets the flag that hasChatExtra reads, with no redirection.
     */
    public static Intent createChatLaunchIntent(Context context, PushNotification pushNotification) {
        Intent launchIntent = createLaunchIntent(context, pushNotification, null);
        launchIntent.putExtra("key_is_VA__chat_notification", true);
        return launchIntent;
    }

    /**
     * Returns an empty name when no environment matches the hash.
     */
    private String getInstanceName(String str) {
        EnvironmentModel environmentModelFindEnvironmentByHash = environmentManager.findEnvironmentByHash(str);
        if (environmentModelFindEnvironmentByHash != null) {
            return environmentModelFindEnvironmentByHash.getName();
        }
        return "";
    }

    private List<Intent> getIntentsForActiveInstance(PushNotification pushNotification) {
        return buildRedirectIntents(this, pushNotification, true, hasChatExtra(), session);
    }

    /**
     * A missing extras bundle counts as not chat.
     */
    private boolean hasChatExtra() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return false;
        }
        return extras.getBoolean("key_is_VA__chat_notification", false);
    }

    /**
     * Returns null when there are no extras or the key is absent; onCreate and getIntents both
     * finish in that case.
     */
    private PushNotification getPushNotificationExtra() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return null;
        }
        return (PushNotification) extras.getParcelable("key_push_notification_extra");
    }

    /**
     * In demo mode the app stays and opens tabs with cross-instance data; otherwise it switches
     * instance.
     */
    private void handleInstanceRedirect(PushNotification pushNotification, ProgressView progressView) {
        if (session.isDemoMode()) {
            launchTabsWithNotification(pushNotification);
        } else {
            launchInstanceSwitch(pushNotification, progressView);
        }
    }

    private static void clearExtras(Intent intent) {
        intent.replaceExtras(new Bundle());
    }

    /**
     * True means the launcher handled the push, so the activity finishes without redirecting.
     */
    private void onZtaCheckResult(PushNotification pushNotification, ProgressView progressView, Boolean bool) throws Throwable {
        if (!bool.booleanValue()) {
            timber.log.Timber.i("#ZTA - checkIfZTAHandlingPushOrNot isHandled %s", Boolean.FALSE);
            redirectForNotification(pushNotification, progressView);
        } else {
            timber.log.Timber.i("#ZTA - checkIfZTAHandlingPushOrNot isHandled");
            finish();
        }
    }

    /**
     * A failed check is treated the same as not handled.
     */
    private void onZtaCheckError(PushNotification pushNotification, ProgressView progressView, Throwable th) throws Throwable {
        redirectForNotification(pushNotification, progressView);
    }

    private void onSuccessRedirect(ProgressView progressView, PushNotification pushNotification, Boolean bool) throws Exception {
        startRedirectIntents(progressView, pushNotification, buildRedirectIntents(this, pushNotification, false, hasChatExtra(), session));
    }

    private void onErrorRedirect(ProgressView progressView, PushNotification pushNotification, Throwable th) throws Exception {
        startRedirectIntents(progressView, pushNotification, buildRedirectIntents(this, pushNotification, false, hasChatExtra(), session));
    }

    void checkZtaHandling(PushNotification pushNotification, ProgressView progressView) {
        // The check runs on the IO scheduler and both callbacks run on the main thread, where they
        // start activities.
        io.reactivex.rxjava3.disposables.Disposable subscribe = launcher.checkOfflineEnabled(session.getEnvironment()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(result -> PushNotificationLaunchRedirectionActivity.this.onZtaCheckResult(pushNotification, progressView, result), error -> PushNotificationLaunchRedirectionActivity.this.onZtaCheckError(pushNotification, progressView, error));
        disposables.add(subscribe);
    }

    /**
     * Multi-instance on: a logged-in current instance gets tabs plus destination, a logged-in
     * other instance gets one cross-instance tabs intent, and not logged in gets null.
     * Multi-instance off: only the current instance in demo mode gets the list; otherwise null.
     */
    @Override
    public List<Intent> getIntents() {
        timber.log.Timber.i("#ZTA - getIntentListForZTAAppRefresh");
        PushNotification pushNotification = getPushNotificationExtra();
        // Without a push there is nothing to route; the activity finishes and the listener
        // receives null.
        if (pushNotification == null) {
            timber.log.Timber.i("#ZTA - getIntentListForZTAAppRefresh pushNotification is null");
            finish();
            return null;
        }
        if (authManager.syncMultiInstanceEnabled()) {
            if (environmentManager.isLoggedInByHash(pushNotification.getInstanceId())) {
                timber.log.Timber.i("#ZTA - getIntentListForZTAAppRefresh loggedIn");
                if (environmentManager.isCurrentEnvironmentByHash(pushNotification.getInstanceId())) {
                    return getIntentsForActiveInstance(pushNotification);
                }
                timber.log.Timber.i("#ZTA - getIntentListForZTAAppRefresh nonActive loggedIn");
                List<Intent> redirectIntents = buildRedirectIntents(this, pushNotification, true, hasChatExtra(), session);
                String instanceName = getInstanceName(pushNotification.getInstanceId());
                Intent tabsIntent = TabsActivity.createCrossInstanceIntent(this, new CrossInstanceData.PushNotificationData(instanceName, pushNotification, redirectIntents), Boolean.TRUE);
                List<Intent> intents = new ArrayList<>();
                intents.add(tabsIntent);
                return intents;
            }
        } else if (environmentManager.isCurrentEnvironmentByHash(pushNotification.getInstanceId()) && session.isDemoMode()) {
            return getIntentsForActiveInstance(pushNotification);
        }
        timber.log.Timber.i("#ZTA - getIntentListForZTAAppRefresh returning null");
        return null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Runs before super.onCreate so every injected field is set before use below.
        AndroidInjection.inject(this);
        super.onCreate(bundle);
        // The listener is set before checkZtaHandling starts, so getIntents can be called during
        // the check.
        launcher.setListener(this);
        setContentView(ResourceIdsMain.layoutPushRedirection);
        ProgressView progressView = findViewById(IdResources.progressView);
        progressView.applyThemeColors(zeroTrustState.getValue());
        navigator.setPinLockActive(false);
        handleLaunchState();
        PushNotification pushNotification = getPushNotificationExtra();
        if (pushNotification == null) {
            finish();
        } else {
            // Cancels by tag, using the mobile request id as tag and 0 as the id.
            notificationManager.cancel(pushNotification.getMobileRequestId(), 0);
            checkZtaHandling(pushNotification, progressView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the launcher's listener reference to this activity, then disposes any pending
        // check.
        launcher.reset();
        disposables.clear();
    }

    // Opens the notification in the current instance when possible, otherwise goes through an instance switch.
    void redirectForNotification(PushNotification pushNotification, ProgressView progressView) {
        // With multi-instance on, a logged-in current instance redirects in place. A logged-in
        // other instance or a logged-out instance goes through handleInstanceRedirect, which in
        // demo mode opens tabs and otherwise switches.
        if (authManager.syncMultiInstanceEnabled()) {
            if (environmentManager.isLoggedInByHash(pushNotification.getInstanceId())) {
                if (environmentManager.isCurrentEnvironmentByHash(pushNotification.getInstanceId())) {
                    redirectWithFallback(pushNotification, progressView);
                    return;
                } else {
                    handleInstanceRedirect(pushNotification, progressView);
                    return;
                }
            }
            handleInstanceRedirect(pushNotification, progressView);
            return;
        }
        // With multi-instance off, only the current instance in demo mode redirects in place;
        // every other case switches instance, whatever the demo mode.
        if (environmentManager.isCurrentEnvironmentByHash(pushNotification.getInstanceId()) && session.isDemoMode()) {
            redirectWithFallback(pushNotification, progressView);
        } else {
            launchInstanceSwitch(pushNotification, progressView);
        }
    }
}
