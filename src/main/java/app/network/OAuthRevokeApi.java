package app.network;

import b60.f;

public interface OAuthRevokeApi {
    /**
     * The token travels as a query parameter on a GET request.
     */
    @f("oauth_revoke_token.do")
    qw.b revokeToken(@b60.t_2("token") String token);
}
