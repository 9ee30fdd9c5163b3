/*
 * Buffers analytics events in memory and uploads them when the app goes to the background.
 * dispatch adds events to a queue capped at 200 and drops the oldest when full. onBackgrounded
 * calls flushEvents, which requires authorization, online mode and a validated network before
 * sending. External users send at once, while internal users first need the server's tracking
 * flag, which is fetched once and remembered. Sending drains the queue into a Flowable and posts
 * each event through RestClient, and an HTTP error other than 499 turns collection off.
 */
package com.zennetec.sdk.analytics;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennetec.sdk.RestClient;
import com.zennetec.sdk.rest.models.general.UserModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import lifecycle.GeoLocator;
import lifecycle.LifecycleAware;

import retrofit2.HttpException;

public class AnalyticsEventQueue extends AnalyticsEventBuilder implements LifecycleAware {
    /**
     * Cap on pendingEvents; dispatch evicts from the head once this count is reached.
     */
    private final int maxQueueSize = 200;
    private final com.zennetec.sdk.properties.UserRepo userRepo;

    /**
     * Becomes true once the server's tracking flag has been fetched; it records that the check
     * happened, while collectionEnabled holds the answer.
     */
    private boolean trackingEnabled = false;
    /**
     * Starts true, is replaced by the server flag, and is forced false by disableOnError; only the
     * internal-user path reads it.
     */
    private boolean collectionEnabled = true;
    /**
     * FIFO order: dispatch adds at the tail and drainEvents polls from the head, on scheduler when
     * called from flushEvents.
     */
    private Queue<Event2> pendingEvents = new ConcurrentLinkedQueue<>();

    private RestClient restClient;
    private com.zennetec.sdk.auth.AuthenticationManager authManager;
    private com.zennetec.sdk.ServiceNowSession sdkContext;
    private com.zennetec.sdk.utils.NetworkMonitor networkMonitor;
    private Scheduler scheduler;

    @javax.inject.Inject
    public AnalyticsEventQueue(
            RestClient restClient,
            com.zennetec.sdk.properties.UserRepo userRepo,
            com.zennetec.sdk.auth.AuthenticationManager authManager,
            com.zennetec.sdk.ServiceNowSession sdkContext,
            com.zennetec.sdk.utils.NetworkMonitor networkMonitor,
            Scheduler scheduler,
            GeoLocator lifecycleController) {

        this.restClient = restClient;
        this.userRepo = userRepo;
        this.authManager = authManager;
        this.sdkContext = sdkContext;
        this.networkMonitor = networkMonitor;
        this.scheduler = scheduler;

        timber.log.Timber.d("Adding background observer for uploading analytics");
        // Registration happens inside the constructor, so every queue is already hooked to
        // lifecycle callbacks when it is returned.
        registerObserver(lifecycleController);
    }

    private static void logQueuedEventsSent() throws Throwable { timber.log.Timber.d("Sent queued events, if any"); }

    /**
     * Runs after the internal-user check; true sends the queue, and false completes at once and
     * leaves queued events in place.
     */
    private CompletableSource checkTrackingState(Boolean trackingEnabled) throws Throwable {
        return trackingEnabled
                ? sendQueuedEvents()
                : Completable.complete();
    }

    @Override public void dispatch(Event2 event) {
        // Example: with 200 events queued, the 201st dispatch removes the oldest first, so the
        // queue holds 200 again after the add.
        if (pendingEvents.size() >= maxQueueSize) {
            timber.log.Timber.e("Max queue size reached. Removing oldest event.");
            pendingEvents.remove();
        }
        pendingEvents.add(event);
    }

    private static void flushOnStop() throws Throwable { timber.log.Timber.d("Sent queued events, if any"); }

    // Lifecycle callback: uploads whatever has been queued so far
    @Override public void onBackgrounded() {
        flushEvents();
    }

    @Override
    public void onForegrounded() {}

    @SuppressLint("CheckResult") public void flushEvents() {
        timber.log.Timber.d("Attempting to flush event queue");

        if (!isReadyToSend()) {
            timber.log.Timber.i("Not in valid state to send events; aborting");
            return;
        }
        // A null user, including the empty LiveData returned when userRepo is null, takes the
        // internal-user branch.
        if (currentUser().getValue() != null && currentUser().getValue().isUserExt()) {
            timber.log.Timber.d("External User");
            // External users bypass the tracking-flag fetch and collectionEnabled entirely.
            sendQueuedEvents()
                    .subscribeOn(scheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> logQueuedEventsSent(), timber.log.Timber::e);
        } else {
            timber.log.Timber.d("Internal User");
            // Work runs on scheduler and the final log or error runs on the Android main thread;
            // the returned Disposable is dropped, which is what the CheckResult suppression
            // covers.
            isInternalUserReady()
                    .flatMapCompletable(this::checkTrackingState)
                    .subscribeOn(scheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> flushOnStop(), timber.log.Timber::e);
        }
    }

    private void disableOnError(Throwable error) throws Throwable {
        // Only HTTP errors disable collection; a 499 status or a non-HTTP failure leaves it on,
        // and doOnError still lets the error continue downstream.
        if (error instanceof HttpException && ((HttpException) error).code() != 499) {
            timber.log.Timber.w(error, "Disabling analytics collection as result of error");
            collectionEnabled = false;
        }
    }

    public Single<Boolean> isInternalUserReady() {
        // The first call asks the server and stores the answer through setTrackingEnabled; later
        // calls return collectionEnabled without a request.
        return isTrackingEnabled()
                ? Single.just(isCollectionEnabled())
                : restClient.fetchEventTrackingEnabled().doOnSuccess(this::setTrackingEnabled);
    }

    private void setTrackingEnabled(Boolean collectionEnabled) throws Throwable {
        // Setting trackingEnabled to true is what stops isInternalUserReady from fetching the flag
        // again.
        this.trackingEnabled = true;
        this.collectionEnabled = collectionEnabled;
        timber.log.Timber.i("Event tracking: %s", collectionEnabled);
    }

    public Completable sendQueuedEvents() {
        // flatMapCompletable subscribes to each event's post as it arrives, so posts can overlap,
        // and the first error ends the returned Completable.
        return eventStream().flatMapCompletable(this::sendEvent);
    }

    private void drainEvents(FlowableEmitter<Event2> emitter) throws Throwable {
        Event2 nextEvent;

        do {
            // Each event leaves the queue when it is polled, before its post runs, so an event
            // whose post fails is not put back.
            nextEvent = pendingEvents.poll();
            if (nextEvent != null) {
                emitter.onNext(nextEvent);
            }
        } while (nextEvent != null);

        // Completes as soon as poll returns null; events dispatched during the drain are included
        // only if they arrive before that.
        emitter.onComplete();
    }

    public Flowable<Event2> eventStream() {
        // BUFFER keeps emitted events for a slow subscriber, because drainEvents pushes the whole
        // queue in one synchronous pass.
        return Flowable.create(this::drainEvents, BackpressureStrategy.BUFFER);
    }

    public Completable sendEvent(Event2 nextEvent) {
        // The user is read again for each event, so the external flag matches the user at post
        // time rather than at flush time.
        boolean isExternal = currentUser().getValue() != null && currentUser().getValue().isUserExt();
        return restClient.postAnalyticsEvent(nextEvent.name, nextEvent.attributes, isExternal)
                .doOnError(this::disableOnError);
    }

    public LiveData<UserModel> currentUser() {
        if (userRepo != null) {
            return userRepo.observeUser();
        } else {
            // A new MutableLiveData has a null value, which the callers here treat as an internal
            // user.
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
        // All three checks must pass; for example, an authorized online session without a
        // validated network returns false, and flushEvents sends nothing.
        return authManager.isAuthorized()
                && !sdkContext.isOfflineMode()
                && networkMonitor.hasValidatedNetwork();
    }

    public void registerObserver(GeoLocator lifecycleController) {
        lifecycleController.register(this);
    }
}
