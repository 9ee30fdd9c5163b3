package com.zennetec.sdk.auth;

import java.io.IOException;

/**
 * Adds the session-context header to every request, but only when the session id is not null.
 */
public class SessionContextInterceptor implements e20.w_2 {
  private static final String headerName = "X-SNMobileApp-SessionContext";

  private AuthenticationManager sessionManager;

  @javax.inject.Inject
  SessionContextInterceptor(AuthenticationManager sessionManager) {
    this.sessionManager = sessionManager;
  }

  @Override
  public e20.e0_2 intercept(e20.w_2.a_2 chain) throws IOException {
    e20.c0_2 request = chain.p();
    String deviceId = sessionManager.getSessionId();
    // With a null id the original request is passed through as it is.
    if (deviceId != null) {
      request = request.i()
          .e(headerName, deviceId)
          .b();
    }
    return chain.a(request);
  }
}
