/*
 * OkHttp interceptor that adds an SN-Client-Type header to every outgoing request. The header
 * value is read once, at construction, from the environment's context holder.
 */
package app.network;

import com.zennetec.sdk.EnvironmentManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ClientTypeHeaderInterceptor implements Interceptor {

    private String clientType;

    @javax.inject.Inject
    public ClientTypeHeaderInterceptor(EnvironmentManager session) {
        this.clientType = session.getContextHolder().getClientType();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // header() replaces any existing SN-Client-Type value instead of adding a second one.
        return chain.proceed(chain.request().newBuilder()
                .header("SN-Client-Type", clientType)
                .build());
    }
}
