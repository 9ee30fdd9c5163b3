/*
 * Retrofit call that revokes a token by GET, sending the token as a query parameter.
 */
package app.network;

import io.reactivex.rxjava3.core.Completable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OAuthRevokeApi {
    @GET("oauth_revoke_token.do")
    Completable revokeToken(@Query("token") String token);
}
