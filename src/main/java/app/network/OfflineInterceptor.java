package app.network;

import app.res.OfflineModeManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Short-circuits requests while the session reports offline, so no network attempt is made.
 */
public class OfflineInterceptor implements Interceptor {

    private OfflineModeManager settings;

    @javax.inject.Inject
    OfflineInterceptor(OfflineModeManager settings) {
        this.settings = settings;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        // The synthetic response uses code 499 with an empty body and message "Offline". Callers
        // must treat 499 as "not sent" rather than as a server reply.
        if (settings.isOffline()) {
            // NETWORK is not available. We don't even attempt.

            return new Response.Builder()
                    .code(499)
                    .protocol(Protocol.HTTP_1_0)
                    .request(chain.request())
                    .body(ResponseBody.create(null, new byte[0]))
                    .message("Offline").build();
        }

        // Else, method must make a call to the server, and doesnt'
        // expect an Offline response
        return chain.proceed(chain.request());
    }
}
