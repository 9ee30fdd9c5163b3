/*
 * OkHttp interceptor that copies the AuthenticationManager's session id into a header of each
 * outgoing request before passing it down the chain.
 */
package com.zennetec.sdk.auth;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SessionContextInterceptor implements Interceptor {
  private static final String headerName = "X-SNMobileApp-SessionContext";

  private AuthenticationManager sessionManager;

  @javax.inject.Inject
  SessionContextInterceptor(AuthenticationManager sessionManager) {
    this.sessionManager = sessionManager;
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Request request = chain.request();
    String deviceId = sessionManager.getSessionId();
    // With a null id the request goes out unchanged; header replaces any existing value under that
    // name rather than adding a second one.
    if (deviceId != null) {
      request = request.newBuilder()
          .header(headerName, deviceId)
          .build();
    }
    return chain.proceed(request);
  }
}
