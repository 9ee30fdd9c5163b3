package app.network;

import com.zennetec.sdk.SdkClient;

import java.io.IOException;

/**
 * Adds the SN-Client-Type header to every outgoing request.
 */
public class ClientTypeHeaderInterceptor implements e20.w_2 {

    private String clientType;

    @javax.inject.Inject
    public ClientTypeHeaderInterceptor(SdkClient session) {
        // The client type is read once at construction, so later changes in the session's context
        // holder are not picked up.
        this.clientType = session.getContextHolder().getClientType();
    }

    @Override
    public e20.e0_2 intercept(e20.w_2.a_2 chain) throws IOException {
        return chain.a(chain.p().i()
                .e("SN-Client-Type", clientType)
                .b());
    }
}
