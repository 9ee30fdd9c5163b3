package com.zennetec.sdk.auth;

import android.text.TextUtils;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The session's current access token as TokenAuthenticator uses it after an auth challenge: a
 * retry makes sense when the session holds a token other than the one the refused request sent
 * (it was refreshed meanwhile), and the retry carries that token.
 */
public class Action {
  private final AuthenticationManager sessionManager;

  public Action(AuthenticationManager sessionManager) {
    this.sessionManager = sessionManager;
  }

  public boolean hasToken(Response response) {
    String current = sessionManager.getAccessToken();
    return !TextUtils.isEmpty(current)
        && !current.equals(TokenRefresher.Companion.extractAccessToken(response.request()));
  }

  /** Sets the Authorization header to the current token. */
  public Request.Builder withToken(Request.Builder builder) {
    return builder.header("Authorization", TokenRefresher.bearerValue(sessionManager.getAccessToken()));
  }
}
