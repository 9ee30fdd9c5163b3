/*
 * Keeps push registration and the notifications on screen in step with the active instance
 * session. When an environment loads, the device is registered for push with the tag from
 * tagSubject unless the app is offline. During logout, collectLogoutSteps hands back a lazy
 * deregistration Completable for any reason outside its exempt list, and onLogoutComplete clears
 * the push repository or cancels notifications depending on the reason. The other callbacks do
 * nothing.
 */
package app.notifications2;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.service.notification.StatusBarNotification;

import app.environment.MultiInstanceSwitchManager;
import app.res.OfflineModeManager;
import com.zennetec.mobilesky.repository.EnvironmentRepository;
import com.zennetec.mobilesky.repository.PushNotificationRepository;
import com.zennetec.sdk.ServiceNowSession;
import com.zennetec.sdk.VirtualAgentListener;
import com.zennetec.sdk.auth.InstanceSwitchReason;


import io.reactivex.rxjava3.schedulers.Schedulers;
import timber.log.Timber;
import push.PushRegistrationManager;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import javax.inject.Inject;

public class PushInstanceSwitchListener implements VirtualAgentListener {
    private final PushNotificationRepository sessionRepository;
    /**
     * Source of the device tag. It is subscribed anew for each registration, and for
     * deregistration it is handed to the manager as an RxJava 2 Single.
     */
    private final Single<String> tagSubject;
    private final OfflineModeManager pushSettings;
    /**
     * Maps an instance id to the tag fragment used to find that instance's notifications.
     */
    private final EnvironmentRepository tagResolver;
    private final NotificationManager notificationManager;
    private final MultiInstanceSwitchManager deviceCapabilities;

    @Inject
    PushInstanceSwitchListener(PushNotificationRepository sessionRepository, Single<String> tagSubject, OfflineModeManager pushSettings, EnvironmentRepository tagResolver, NotificationManager notificationManager, MultiInstanceSwitchManager deviceCapabilities) {
        this.sessionRepository = sessionRepository;
        this.tagSubject = tagSubject;
        this.pushSettings = pushSettings;
        this.tagResolver = tagResolver;
        this.notificationManager = notificationManager;
        this.deviceCapabilities = deviceCapabilities;
    }

    /**
     * Declared throws Throwable so it fits RxJava 3 Action and Consumer, which these methods serve
     * as method references in the subscriptions below.
     */
    private static void logDeregistered() throws Throwable {
        Timber.d("Push notifications de-registered");
    }

    private static void logRegistered() throws Throwable {
        Timber.d("Push notifications registered");
    }

    private static void logRegistrationError(Throwable th) throws Throwable {
        Timber.e(th, "Error registering push notifications");
    }

    @Override
    public void onEnvironmentSelected(ServiceNowSession instanceSession) {
    }

    @Override
    public void onEnvironmentLoaded(ServiceNowSession instanceSession) {
        registerPush(instanceSession.getPushRegistrationManager());
    }


    @Override
    public Completable collectLogoutSteps(ServiceNowSession instanceSession, InstanceSwitchReason instanceSwitchReason) {
        // The exempt reasons (impersonation, instance selected, notification, deep link, app
        // refresh) keep the registration. Any other reason, such as Logout, deregisters, and
        // forces it when the session settings ask for that.
        if (!(instanceSwitchReason instanceof InstanceSwitchReason.Impersonation) && !(instanceSwitchReason instanceof InstanceSwitchReason.InstanceSelected) && !(instanceSwitchReason instanceof InstanceSwitchReason.Notification) && !(instanceSwitchReason instanceof InstanceSwitchReason.DeepLink) && !(instanceSwitchReason instanceof InstanceSwitchReason.AppRefresh)) {
            return deregisterPush(instanceSession.getPushRegistrationManager(), instanceSession.getSettings().isForceDeregistration());
        }
        return Completable.complete();
    }

    @Override
    public void onLogoutComplete(ServiceNowSession instanceSession, InstanceSwitchReason instanceSwitchReason) {
        // The two checks are independent: a Logout reason cancels notifications but does not clear
        // the repository.
        if ((instanceSwitchReason instanceof InstanceSwitchReason.ActiveInstanceLogout) || (instanceSwitchReason instanceof InstanceSwitchReason.Notification)) {
            this.sessionRepository.clear();
        }
        if (instanceSwitchReason instanceof InstanceSwitchReason.Logout) {
            cancelNotifications(instanceSession);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onConnectivityChanged(boolean enabled) {
    }

    @Override
    public void onSessionsCleared() {

    }

    @SuppressLint({"CheckResult"})
    private void registerPush(PushRegistrationManager pushRegistrationManager) {
        if (this.pushSettings.isOffline()) {
            return;
        }
        if (pushRegistrationManager != null) {
            // The returned Disposable is dropped, so registration runs on its own until success or
            // error and the outcome is only logged.
            tagSubject.flatMapCompletable(tag -> Completable.fromPublisher(pushRegistrationManager.registerDevice(tag).toFlowable())).subscribe(PushInstanceSwitchListener::logRegistered, PushInstanceSwitchListener::logRegistrationError);
        }
    }

    @SuppressLint("CheckResult")
    private Completable deregisterPush(PushRegistrationManager pushRegistrationManager, boolean force) {
        // The Completable is returned without being subscribed, so nothing happens until the
        // logout flow subscribes to it.
        if (pushRegistrationManager != null) {
            // Failures are routed through g::e before returning, and the work is subscribed on a
            // Schedulers worker.
            // The manager works in RxJava 2; the token and its result cross over as reactive-streams publishers.
            return Completable.fromPublisher(pushRegistrationManager.deregisterDevice(io.reactivex.Single.fromPublisher(this.tagSubject.toFlowable()), force).toFlowable()).doOnComplete(PushInstanceSwitchListener::logDeregistered).doOnError(Timber::e).subscribeOn(Schedulers.io());
        }
        // Without a manager the step completes at once so the logout chain is not held up; only an
        // error log records it.
        Timber.e("No PushRegistrationmanager which probably means no environment available!");
        return Completable.complete();
    }

    private void cancelNotifications(ServiceNowSession instanceSession) {
        // With multi-instance sync, only notifications tagged for this instance are cancelled;
        // otherwise every notification this app has posted is cancelled.
        if (this.deviceCapabilities.syncMultiInstanceEnabled()) {
            StatusBarNotification[] activeNotifications = this.notificationManager.getActiveNotifications();
            // Returning here, as in the null tag case below, leaves everything in place instead of
            // falling back to cancelAll().
            if (activeNotifications.length == 0) {
                return;
            }
            String tagPart = this.tagResolver.getNotificationTag(instanceSession.getInstanceId());
            if (tagPart == null) {
                return;
            }
            for (StatusBarNotification statusBarNotification : activeNotifications) {
                String tag = statusBarNotification.getTag();
                // Matching is by substring. With a tag part of "inst42", a notification tagged
                // "chat:inst42:7" is cancelled by tag and id, one tagged "chat:inst9:7" stays, and
                // untagged ones are skipped.
                if (tag != null && tag.contains(tagPart)) {
                    this.notificationManager.cancel(tag, statusBarNotification.getId());
                }
            }
            return;
        }
        this.notificationManager.cancelAll();
    }
}
