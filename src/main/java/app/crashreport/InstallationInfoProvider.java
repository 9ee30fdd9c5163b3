package app.crashreport;

import a6.l;

import com.google.firebase.installations.c;
import com.google.firebase.messaging.FirebaseMessaging;

import qw.x_2;

public class InstallationInfoProvider {
    private final com.google.firebase.f app;

    @javax.inject.Inject
    public InstallationInfoProvider(com.google.firebase.f app) {
        this.app = app;
    }

    // Blocks until both the installation id and the messaging token are available.
    private InstallationInfo loadInfo() throws Exception {
        // Both l.a calls block the calling thread, so this must run off the main thread, as
        // fetchInfo arranges.
        String installationId = l.a(c.q(this.app).getId());
        String token = l.a(this.app.j(FirebaseMessaging.class).p());
        return new InstallationInfo(token, installationId);
    }

    public x_2<InstallationInfo> fetchInfo() {
        // The blocking load is deferred until subscription and runs on the scheduler from
        // ox.a_2.d().
        return x_2.B(() -> loadInfo()).F(ox.a_2.d()).R(ox.a_2.d());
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
