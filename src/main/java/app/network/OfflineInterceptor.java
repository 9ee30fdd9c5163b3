package app.network;

import com.zennetec.sdk.SdkSession;

import java.io.IOException;

/**
 * Short-circuits requests while the session reports offline, so no network attempt is made.
 */
public class OfflineInterceptor implements e20.w_2 {

    private SdkSession settings;

    @javax.inject.Inject
    OfflineInterceptor(SdkSession settings) {
        this.settings = settings;
    }

    @Override
    public e20.e0_2 intercept(e20.w_2.a_2 chain) throws IOException {

        // The synthetic response uses code 499 with an empty body and message "Offline". Callers
        // must treat 499 as "not sent" rather than as a server reply.
        if (settings.isOffline()) {
            // NETWORK is not available. We don't even attempt.

            return new e20.e0_2.a_2()
                    .g(499)
                    .p(e20.b0_2.HTTP_1_0)
                    .r(chain.p())
                    .b(e20.f0_2.s(null, new byte[0]))
                    .m("Offline").c();
        }

        // Else, method must make a call to the server, and doesnt'
        // expect an Offline response
        return chain.a(chain.p());
    }
}
