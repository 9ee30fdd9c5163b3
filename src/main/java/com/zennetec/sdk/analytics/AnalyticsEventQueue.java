package com.zennetec.sdk.analytics;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennetec.sdk.RestClient;
import com.zennetec.sdk.rest.models.general.UserModel;

import ge.f;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import qw.w_2;

import retrofit2.HttpException;

/**
 * Holds at most 200 analytics events in memory and uploads them when the lifecycle callback f()
 * fires. Once full, it drops the oldest event to make room.
 */
public class AnalyticsEventQueue extends AnalyticsEventBuilder implements f {
    private final int maxQueueSize = 200;
    private final com.zennetec.sdk.properties.UserRepo userRepo;

    /**
     * trackingEnabled means the server setting has been fetched once. collectionEnabled is whether
     * uploads are allowed, and it starts true until the server says otherwise.
     */
    private boolean trackingEnabled = false;
    private boolean collectionEnabled = true;
    private Queue<Event> pendingEvents = new ConcurrentLinkedQueue<>();

    private RestClient restClient;
    private com.zennetec.sdk.auth.AuthenticationManager authManager;
    private com.zennetec.sdk.ServiceNowSession sdkContext;
    private com.zennetec.sdk.utils.NetworkMonitor networkMonitor;
    private w_2 scheduler;

    @javax.inject.Inject
    public AnalyticsEventQueue(
            RestClient restClient,
            com.zennetec.sdk.properties.UserRepo userRepo,
            com.zennetec.sdk.auth.AuthenticationManager authManager,
            com.zennetec.sdk.ServiceNowSession sdkContext,
            com.zennetec.sdk.utils.NetworkMonitor networkMonitor,
            w_2 scheduler,
            ge.a_2 lifecycleController) {

        this.restClient = restClient;
        this.userRepo = userRepo;
        this.authManager = authManager;
        this.sdkContext = sdkContext;
        this.networkMonitor = networkMonitor;
        this.scheduler = scheduler;

        // Registering in the constructor makes every instance flush when f() fires.
        timber.log.Timber.d("Adding background observer for uploading analytics");
        registerObserver(lifecycleController);
    }

    private static void logQueuedEventsSent() throws Throwable { timber.log.Timber.d("Sent queued events, if any"); }

    private qw.f checkTrackingState(Boolean trackingEnabled) throws Throwable {
        return trackingEnabled
                ? sendQueuedEvents()
                : qw.b.o();
    }

    /**
     * The size check and the add are two separate steps. If several threads dispatch at once, the
     * queue can briefly grow past 200.
     */
    @Override public void dispatch(Event event) {
        if (pendingEvents.size() >= maxQueueSize) {
            timber.log.Timber.e("Max queue size reached. Removing oldest event.");
            pendingEvents.remove();
        }
        pendingEvents.add(event);
    }

    private static void flushOnStop() throws Throwable { timber.log.Timber.d("Sent queued events, if any"); }

    // Lifecycle callback: uploads whatever has been queued so far
    @Override public void f() {
        flushEvents();
    }

    @Override
    public void j() {}

    /**
     * Does nothing unless the user is logged in, not in offline mode, and connected. External
     * users always send. Internal users send only once collection has been confirmed enabled.
     */
    @SuppressLint("CheckResult") public void flushEvents() {
        timber.log.Timber.d("Attempting to flush event queue");

        if (!isReadyToSend()) {
            timber.log.Timber.i("Not in valid state to send events; aborting");
            return;
        }
        if (currentUser().getValue() != null && currentUser().getValue().isUserExt()) {
            timber.log.Timber.d("External User");
            sendQueuedEvents()
                    .a0(scheduler)
                    .Q(pw.b.e())
                    .Y(() -> logQueuedEventsSent(), mt.g::e);
        } else {
            timber.log.Timber.d("Internal User");
            isInternalUserReady()
                    .x(this::checkTrackingState)
                    .a0(scheduler)
                    .Q(pw.b.e())
                    .Y(() -> flushOnStop(), mt.g::e);
        }
    }

    /**
     * Any HTTP error except code 499 turns off collection for the rest of this instance's life.
     * Errors that are not HTTP errors leave it unchanged.
     */
    private void disableOnError(Throwable error) throws Throwable {
        if (error instanceof HttpException && ((HttpException) error).code() != 499) {
            timber.log.Timber.w(error, "Disabling analytics collection as result of error");
            collectionEnabled = false;
        }
    }

    /**
     * The server is asked only until the first answer arrives, and after that the stored flag is
     * used. Note that an error from sendEvent can later turn off collectionEnabled without
     * resetting trackingEnabled.
     */
    public qw.x_2<Boolean> isInternalUserReady() {
        return isTrackingEnabled()
                ? qw.x_2.D(isCollectionEnabled())
                : restClient.fetchEventTrackingEnabled().s(this::setTrackingEnabled);
    }

    private void setTrackingEnabled(Boolean collectionEnabled) throws Throwable {
        this.trackingEnabled = true;
        this.collectionEnabled = collectionEnabled;
        timber.log.Timber.i("Event tracking: %s", collectionEnabled);
    }

    public qw.b sendQueuedEvents() {
        return eventStream().N(this::sendEvent);
    }

    /**
     * Polls events off the queue until it is empty, so each event is emitted once and taken out
     * even if its upload later fails.
     */
    private void drainEvents(qw.j emitter) throws Throwable {
        Event nextEvent;

        do {
            nextEvent = pendingEvents.poll();
            if (nextEvent != null) {
                emitter.onNext(nextEvent);
            }
        } while (nextEvent != null);

        emitter.onComplete();
    }

    public qw.i<Event> eventStream() {
        return qw.i.q(this::drainEvents, qw.a_2.BUFFER);
    }

    public qw.b sendEvent(Event nextEvent) {
        boolean isExternal = currentUser().getValue() != null && currentUser().getValue().isUserExt();
        return restClient.postAnalyticsEvent(nextEvent.name, nextEvent.payload, isExternal)
                .z(this::disableOnError);
    }

    /**
     * Without a UserRepo this returns an empty LiveData with a null value, so the user is treated
     * as internal.
     */
    public LiveData<UserModel> currentUser() {
        if (userRepo != null) {
            return userRepo.getCurrentUser();
        } else {
            return new MutableLiveData<>();
        }
    }

    public boolean isCollectionEnabled() {
        return collectionEnabled;
    }

    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    public boolean isReadyToSend() {
        return authManager.isLoggedIn()
                && !sdkContext.isOfflineMode()
                && networkMonitor.isConnected();
    }

    public void registerObserver(ge.a_2 lifecycleController) {
        lifecycleController.n(this);
    }
}
