package app.crashreport;

import com.google.android.gms.tasks.Tasks;

import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class InstallationInfoProvider {
    private final FirebaseApp app;

    @javax.inject.Inject
    public InstallationInfoProvider(FirebaseApp app) {
        this.app = app;
    }

    // Blocks until both the installation id and the messaging token are available.
    private InstallationInfo loadInfo() throws Exception {
        // Both Tasks.await calls block the calling thread, so this must run off the main thread, as
        // fetchInfo arranges.
        String installationId = Tasks.await(FirebaseInstallations.getInstance(this.app).getId());
        String token = Tasks.await(this.app.get(FirebaseMessaging.class).getToken());
        return new InstallationInfo(token, installationId);
    }

    public Single<InstallationInfo> fetchInfo() {
        // The blocking load is deferred until subscription and runs on the scheduler from
        // Schedulers.io().
        return Single.fromCallable(() -> loadInfo()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    public static class InstallationInfo {
        public final String installationId;
        public final String token;
        /**
         * Parameters come in as token then installationId, the reverse of the field order, so
         * callers must keep this order.
         */
        public InstallationInfo(String token, String installationId) {
            this.token = token;
            this.installationId = installationId;
        }
    }
}
