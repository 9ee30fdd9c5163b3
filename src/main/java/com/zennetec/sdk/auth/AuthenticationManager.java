/*
 * Keeps the OAuth state of one instance in two AppAuth AuthState objects, keyed by the url read
 * from sdk at construction: authState for sign-in and refresh, and reauthState for the re-auth
 * flow, whose access token getAuthorizationToken returns. The constructor creates a fresh
 * reauthState, and it restores authState from AccountSessionStore or resets it when none is saved.
 * Browser results arrive through handleAuthResponse and handleReauthResponse, which update the
 * matching state and exchange the code through the AuthorizationService from getAuthService. The
 * token callbacks of the main flow save through persistAccount, which reports session-access
 * changes to client. logoutWithTimeout and revokeTokens send revocations through the
 * OAuthRevokeApi taken from sdk.
 */
package com.zennetec.sdk.auth;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.util.Pair;

import access.AccessState;
import authstate.AuthStateFactory;
import errors.ErrorHandler;
import app.network2.ResultCallback;
import com.zennetec.nowchat.helpers.RandomUUIDProvider;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.FeatureFlags;
import com.zennetec.sdk.RestClient;
import com.zennetec.sdk.ServiceNowSession;
import com.zennetec.sdk.mock.MockConfig;
import com.zennetec.sdk.properties.UserRepo;
import com.zennetec.sdk.rest.models.general.UserModel;
import com.zennetec.sdk.utils.CrashReporter;
import com.zennetec.sdk.utils.IntentUtils;
import com.zennetec.sdk.utils.TimeSource;
import config.AppConfigManager;
import com.zennetec.sdk.CustomTabsCustomizer;
import environment.Environment;
import logging.Logger;
import app.logging.Logs;
import app.network.OAuthRevokeApi;
import session.AuthUpdateReason;
import session.SessionAccessInfoEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;

/**
 * Manages authentication state and token storage.
 */
@SuppressWarnings("ConstantConditions")
public class AuthenticationManager {

    /**
     * Receives the environment events raised by persistAccount, supplies the Gson used to read
     * session access info, and starts a login for mock sessions.
     */
    private final EnvironmentManager client;
    private final javax.inject.Provider<Environment> environmentProvider;
    private final javax.inject.Provider<AuthorizationService> authServiceProvider;
    private final ServiceNowSession sdk;
    /**
     * Resolved only inside applyUserModel, after the current user has been loaded.
     */
    private final dagger.Lazy<UserRepo> userRepoProvider;

    /**
     * Cached by getAuthService together with cachedEnvironment and replaced when the environment's
     * name changes; it is null until the first call.
     */
    private AuthorizationService authService = null;
    /**
     * Fixed configuration behind reauthState and getReauthIntent; unlike the login configuration,
     * it is not fetched again on reset.
     */
    private final AuthorizationServiceConfiguration authRequest;
    /**
     * Main sign-in state, and the one that persistAccount saves; the constructor assigns it,
     * either restored or through resetAuthState. isAuthorized, logoutWithTimeout and revokeTokens
     * read it without a null check.
     */
    private AuthState authState;

    /**
     * Fetched again on each resetAuthState and each login intent, so a new configuration from the
     * provider takes effect from the next reset.
     */
    private final javax.inject.Provider<AuthorizationServiceConfiguration> loginIntentProvider;
    private final javax.inject.Provider<AuthorizationServiceConfiguration> reauthIntentProvider;
    private final javax.inject.Provider<AuthorizationServiceConfiguration> ssoIntentProvider;
    private final javax.inject.Provider<AuthorizationServiceConfiguration> ssoReauthIntentProvider;
    private final AppConfigManager appConfigManager;
    private final TimeSource clock;
    private final FeatureFlags featureFlags;

    /**
     * Separate state for the re-auth flow. It is never written to the account store, so every new
     * manager starts it again from authRequest.
     */
    private AuthState reauthState;
    /**
     * sessionId, loginDate and csrfToken are saved next to authState in the account's UserData on
     * every persistAccount call.
     */
    private String sessionId;
    private long loginDate;
    private String csrfToken = null;

    private final OAuthRevokeApi oAuthRevokeApi;

    private final CrashReporter crashReporter;

    private final javax.inject.Provider<CustomTabsCustomizer> customTabsCustomizerProvider;

    private final AccountSessionStore accountStore;

    private final RandomUUIDProvider uuidProvider;

    /**
     * The sdk url at construction. It names the stored account and drives the mock-url checks, so
     * it does not follow later url changes.
     */
    private final String environmentName;

    private final AuthorizationRequestFactory authRequestFactory;

    /**
     * The environment that authService was created for; getAuthService compares it by name.
     */
    private Environment cachedEnvironment = null;

    @javax.inject.Inject
    public AuthenticationManager(
            EnvironmentManager client,
            ServiceNowSession sdk,
            javax.inject.Provider<Environment> environmentProvider,
            javax.inject.Provider<AuthorizationService> authServiceProvider,
            dagger.Lazy<UserRepo> userRepoProvider,
            javax.inject.Provider<AuthorizationServiceConfiguration> loginIntentProvider,
            javax.inject.Provider<AuthorizationServiceConfiguration> reauthIntentProvider,
            javax.inject.Provider<AuthorizationServiceConfiguration> ssoIntentProvider,
            javax.inject.Provider<AuthorizationServiceConfiguration> ssoReauthIntentProvider,
            AuthorizationServiceConfiguration authRequest,
            AppConfigManager appConfigManager,
            TimeSource clock,
            OAuthRevokeApi oAuthRevokeApi,
            FeatureFlags featureFlags,
            CrashReporter crashReporter,
            javax.inject.Provider<CustomTabsCustomizer> customTabsCustomizerProvider,
            AccountSessionStore accountSessionStore,
            RandomUUIDProvider randomUUIDProvider,
            AuthorizationRequestFactory authRequestFactory
    ) {

        this.client = client;
        environmentName = sdk.getUrl();
        this.sdk = sdk;
        this.environmentProvider = environmentProvider;
        this.authServiceProvider = authServiceProvider;
        this.userRepoProvider = userRepoProvider;
        this.loginIntentProvider = loginIntentProvider;
        this.reauthIntentProvider = reauthIntentProvider;
        this.ssoIntentProvider = ssoIntentProvider;
        this.ssoReauthIntentProvider = ssoReauthIntentProvider;
        this.authRequest = authRequest;
        this.appConfigManager = appConfigManager;
        this.clock = clock;
        this.featureFlags = featureFlags;
        // Runs after featureFlags and environmentName are set, because isOfflineMode reads both.
        reauthState = AuthStateFactory.create(authRequest, isOfflineMode());
        this.oAuthRevokeApi = oAuthRevokeApi;
        this.crashReporter = crashReporter;
        this.customTabsCustomizerProvider = customTabsCustomizerProvider;
        this.accountStore = accountSessionStore;
        this.uuidProvider = randomUUIDProvider;
        this.authRequestFactory = authRequestFactory;

        // Must stay last: it reads accountStore, uuidProvider, crashReporter and clock, and it may
        // call resetAuthState, which needs loginIntentProvider and authRequest.
        restoreSavedAccount();
    }

    /**
     * Finishes the re-auth browser flow. The result updates reauthState, and a response is
     * exchanged for tokens whose outcome reaches onReauthComplete. onAuthServiceUnavailable is run
     * without a null check, so callers pass one whenever the service might be missing.
     */
    void handleReauthResponse(
            Intent intent,
            final Runnable successCallback,
            final ResultCallback<AuthorizationException> failureCallback,
            final Runnable onAuthServiceUnavailable) {
        Pair<AuthorizationResponse, AuthorizationException> result = parseAuthResponse(intent);
        AuthorizationResponse authorizationResponse = result.first;
        AuthorizationException authorizationException = result.second;

        // Skipped when the intent carried neither a response nor an error, which leaves the state
        // untouched.
        if (authorizationResponse != null || authorizationException != null) {
            reauthState.update(authorizationResponse, authorizationException);
        }

        // Without a response, failureCallback gets the exception only when both are non-null.
        // Otherwise the failure is only logged, and neither callback runs.
        if (authorizationResponse == null) {
            if (failureCallback != null && authorizationException != null) {
                Logs.log(authorizationException.toJsonString());
                failureCallback.onResult(authorizationException);
            } else {
                Logs.log("SSO re-auth **FAIL** {error:authorizationException}");
            }
            return;
        }

        AuthorizationService service = getAuthService();
        if (service == null) {
            onAuthServiceUnavailable.run();
            return;
        }

        AuthorizationService.TokenResponseCallback reauthCallback = createReauthCallback(successCallback, failureCallback);
        service.performTokenRequest(authorizationResponse.createTokenExchangeRequest(), reauthCallback);
    }

    /**
     * Same flow as handleReauthResponse, but on authState: launchCallback runs once a service
     * exists, and the exchange result goes to onTokenComplete. There, loadUser true fetches the
     * current user and hands successCallback to the user repository instead of running it
     * directly.
     */
    void handleAuthResponse(
            Intent intent,
            final Runnable successCallback,
            final ResultCallback<AuthorizationException> failureCallback,
            final Runnable onAuthServiceUnavailable,
            final Runnable launchCallback,
            boolean loadUser) {
        AuthorizationResponse authorizationResponse = AuthorizationResponse.fromIntent(intent);
        AuthorizationException authorizationException =
                AuthorizationException.fromIntent(intent);

        if (authorizationResponse != null || authorizationException != null) {
            authState.update(authorizationResponse, authorizationException);
        }

        if (authorizationResponse == null) {
            if (failureCallback != null && authorizationException != null) {
                Logs.log(authorizationException.toJsonString());
                failureCallback.onResult(authorizationException);
            } else {
                Logs.log("SSO auth **FAIL** {error:authorizationException}");
            }
            return;
        }
        Logs.log("SSO auth **SUCCESS**");

        AuthorizationService service = getAuthService();
        if (service == null) {
            onAuthServiceUnavailable.run();
            return;
        }

        // Runs before the asynchronous token request, so launchCallback only learns that a
        // response arrived, not whether the exchange succeeds.
        launchCallback.run();

        AuthorizationService.TokenResponseCallback tokenCallback = createSsoCallback(
                successCallback, failureCallback, loadUser);

        service.performTokenRequest(authorizationResponse.createTokenExchangeRequest(), tokenCallback);
    }

    /**
     * True when there is no state or when AuthState reports that it needs a refresh, for example
     * after requireTokenRefresh. getAuthTokenObservable then requests a new token instead of
     * returning the cached one.
     */
    public boolean isAuthInvalid() {
        return authState == null || authState.getNeedsTokenRefresh();
    }

    public boolean isAuthorized(){
        return authState.isAuthorized();
    }

    /**
     * authState gets the login configuration fetched now, and reauthState gets the fixed
     * authRequest. Offline mode is read at this moment, so a flag change applies only from the
     * next reset. sessionId, loginDate, csrfToken and the stored account stay as they are.
     */
    public void resetAuthState() {
        Logger.info("Resetting authState");
        authState = AuthStateFactory.create(loginIntentProvider.get(), isOfflineMode());
        reauthState = AuthStateFactory.create(authRequest, isOfflineMode());
    }

    /**
     * Resets the token state to the default state.
     */
    public void resetTokenState()  {
        // Only reauthState starts over; authState and the stored account are kept.
        reauthState = AuthStateFactory.create(authRequest, isOfflineMode());
    }

    public long getLoginDate(){
        return loginDate;
    }

    /**
     * When the session's access token runs out (epoch millis), or 0 when there is none.
     */
    public long getSessionTimeout() {
        Long expirationTime = authState != null ? authState.getAccessTokenExpirationTime() : null;
        return expirationTime != null ? expirationTime : 0;
    }

    /** The url of the instance this manager signs in to. */
    public Single<String> fetchInstanceUrl() {
        // The url is read when the Single is subscribed, not when this method is called.
        return Single.fromCallable(sdk::getUrl);
    }

    /**
     * Has no effect when there is no authState.
     */
    public void requireTokenRefresh(){
        if (authState != null) {
            authState.setNeedsTokenRefresh(true);
        }
    }

    /**
     * Judged on reauthState, not on the main authState, and no expiry time counts as expired.
     * Example with now = 10000: an expiry of 16000 is not above 16000, so the token is expired; an
     * expiry of 16001 is not.
     */
    public boolean isAccessTokenExpired() {
        Long accessTokenExpirationTime = reauthState.getAccessTokenExpirationTime();
        if (accessTokenExpirationTime == null) {
            return true;
        } else {
            long now = clock.now();
            // counts as expired from 6 seconds before the expiration time
            return !(reauthState.getAccessTokenExpirationTime() > now + 6000);
        }
    }

    public void logout() {
        // Each call is sent to the crash reporter as an exception before the state is dropped;
        // this method revokes no tokens.
        crashReporter.logException(new Exception("Resetting auth state due to AuthenticationManager::logout() " +
                "being called"), "");
        // Both steps are needed: without removeAccount, the next restoreSavedAccount would bring
        // the old tokens back.
        resetAuthState();
        removeAccount();
        Logger.debug("Logged out");
    }

    Intent getReauthIntent() {
        // Uses the fixed authRequest configuration with no login hint; returns null when no
        // browser is available.
        return buildAuthIntent(authRequest, null);
    }

    /**
     * encryption takes precedence over pin. With encryption, mdmConventionRestore picks the SSO
     * re-auth or the SSO configuration and pin is ignored; without it, pin picks the re-auth
     * configuration, else the login one. Example: pin true, encryption true and
     * mdmConventionRestore false give the SSO configuration. options is sent as the force_sso_id
     * hint when it is not empty.
     */
    Intent createAuthIntent(boolean pin,
                                   String options,
                                   boolean encryption,
                                   boolean mdmConventionRestore) {
        if (encryption) {
            return mdmConventionRestore
                    ? buildAuthIntent(ssoReauthIntentProvider.get(), options)
                    : buildAuthIntent(ssoIntentProvider.get(), options);
        }

        if (pin) {
            return buildAuthIntent(reauthIntentProvider.get(), options);
        }

        return buildAuthIntent(loginIntentProvider.get(), options);
    }

    /**
     * The result does not depend on argument order, because each check treats both sides alike.
     * Example: access enabled on both sides with hashes a and b gives true; access disabled on
     * both sides gives false whatever the hashes.
     */
    protected boolean isSessionInfoChanged(SessionAccessInfoEntity oldSessionAccessInfo,
                                          SessionAccessInfoEntity newSessionAccessInfo) {
        if (oldSessionAccessInfo == null || newSessionAccessInfo == null) {
            return false;
        }

        // A value on one side and null on the other counts as a change here.
        if (oldSessionAccessInfo.getSessionAccessEnabled() != newSessionAccessInfo.getSessionAccessEnabled()) {
            return true;
        }

        // Both null means no change.
        if (oldSessionAccessInfo.getSessionAccessEnabled() == null ||
                newSessionAccessInfo.getSessionAccessEnabled() == null) {
            return false;
        }

        // The hashes matter only when access is on for both sides; Objects.equals treats two null
        // hashes as equal.
        if (oldSessionAccessInfo.getSessionAccessEnabled() && newSessionAccessInfo.getSessionAccessEnabled()) {
            return !Objects.equals(
                    oldSessionAccessInfo.getSessionAccessHash(),
                    newSessionAccessInfo.getSessionAccessHash()
            );
        }
        return false;
    }

    /**
     * Saves authState, loginDate, sessionId and csrfToken under environmentName, updating the
     * first matching account or adding a new one. Unless the reason is a new CSRF token, it then
     * compares the session access info of the saved and current token responses. It calls
     * client.onEnvironmentEvent when no earlier state was stored or when that info changed.
     */
    void persistAccount(AuthUpdateReason reason) {
        Account[] accounts = accountStore.getAccounts();
        Account account = null;
        AuthState oldAuthState = null;

        for (Account acc : accounts) {
            if (TextUtils.equals(acc.name, environmentName)) {
                account = acc;
                AccountSessionStore.UserData userData = accountStore.getUserData(account);
                // Read before updateUserData overwrites it; after that write, old and new would be
                // the same state.
                oldAuthState = userData.getAuthState();
                break;
            }
        }

        AccountSessionStore.UserData userData = new AccountSessionStore.UserData(
                authState, loginDate, sessionId, csrfToken);
        if (account != null) {
            accountStore.updateUserData(account, userData);
        } else {
            accountStore.addAccount(environmentName, userData);
        }

        // A CSRF change leaves the tokens as they were, so no access event is raised; without an
        // access token there is nothing to report.
        if (AuthUpdateReason.NEW_CSRF_TOKEN != reason && authState != null && authState.getAccessToken() != null) {
            SessionAccessInfoEntity newSessionAccessInfo = toSessionAccessInfo(authState.getLastTokenResponse());
            SessionAccessInfoEntity oldSessionAccessInfo = oldAuthState == null ?
                    null :
                    toSessionAccessInfo(oldAuthState.getLastTokenResponse());

            // Example: the first save after a login has oldAuthState null and raises the event,
            // while a refresh with an unchanged hash raises none.
            if (oldAuthState == null || isSessionInfoChanged(newSessionAccessInfo, oldSessionAccessInfo)) {
                AccessState accessState = AccessState.from(newSessionAccessInfo);
                client.onEnvironmentEvent(
                        sdk,
                        accessState,
                        reason
                );
            }
        }
    }

    /**
     * Returns the REST client's logout, run on the io scheduler; when sdk has no REST client, the
     * Completable fails with IllegalStateException.
     */
    public Completable getRestClient() {
        RestClient restClient = sdk.getRestClient();
        if (restClient != null) {
            return restClient.logout()
                    .subscribeOn(Schedulers.io());
        }
        return Completable.error(new IllegalStateException("REST client is not available"));
    }

    public void removeAccount() {
        Logger.info("Removing account");
        accountStore.removeAccountByUrl(environmentName);
    }

    /**
     * Returns true when a stored account matches environmentName. Otherwise, if the in-memory
     * authState is authorized, this is logged to the crash reporter and both states are reset, so
     * a call can drop the tokens held in memory.
     */
    public boolean hasAccount() {
        Account[] accounts = accountStore.getAccounts();

        for (Account acc : accounts) {
            if (TextUtils.equals(acc.name, environmentName)) {
                return true;
            }
        }

        if (authState != null && authState.isAuthorized()){
            AuthorizationException e = authState.getAuthorizationException();
            if (e != null) {
                crashReporter.logException(e, "");
            }
            else {
                crashReporter.logException(new Exception("Resetting auth state due to " +
                        "authState.isAuthorized() returning false without a logged exception"), "");
            }
            resetAuthState();
        }

        return false;
    }

    /**
     * Reads the session_access_info JSON from the token response's additional parameters, using
     * client's Gson. A null response, a missing key or a parse failure each give access disabled
     * with no hash.
     */
    protected SessionAccessInfoEntity toSessionAccessInfo(TokenResponse tokenResponse) {
        Logger.debug("#ZTA#toSessionAccessInfoEntity#tokenResponse = %s", tokenResponse);
        if (tokenResponse == null) {
            return new SessionAccessInfoEntity(false, null);
        }

        Map<String, String> additionalParams = tokenResponse.additionalParameters;
        Logger.debug("#ZTA#toSessionAccessInfoEntity#additionalParams = %s", additionalParams);

        if (additionalParams.containsKey("session_access_info")) {
            String sessionAccessInfoJson = additionalParams.get("session_access_info");
            try {
                return client.getGson().fromJson(sessionAccessInfoJson, SessionAccessInfoEntity.class);
            } catch (Exception e) {
                Logger.logException(e, "#ZTA#Failed to parse session access info");
            }
        }
        return new SessionAccessInfoEntity(false, null);
    }

    /**
     * Takes the first stored account named environmentName. sessionId comes from the saved session
     * context, or else from a new UUID that is also handed to the crash reporter. authState and
     * loginDate are taken only when a state was saved, with the clock's now as the fallback date,
     * and csrfToken only when it is non-null.
     */
    public void restoreSavedAccount() {
        Logger.debug("Restoring saved auth state data.");

        Account[] accounts = accountStore.getAccounts();

        for (Account account : accounts) {
            if (!TextUtils.equals(environmentName, account.name)) {
                continue;
            }
            Logger.debug("We have account for this environment.");
            AccountSessionStore.UserData userData = accountStore.getUserData(account);
            if (userData.getSessionContext() == null) {
                sessionId = uuidProvider.get().toString();
                crashReporter.setSessionToken(sessionId);
            } else {
                sessionId = userData.getSessionContext();
            }

            if (userData.getAuthState() != null) {
                authState = userData.getAuthState();
                loginDate = userData.getLoginDate() != null ? userData.getLoginDate() : clock.now();
                Logger.debug("Auth state restored successfully");
            }

            if (userData.getCsrfToken() != null) {
                csrfToken = userData.getCsrfToken();
            }
            break;
        }

        // Covers no matching account, or an account without a saved state: a new state is created
        // and the event is logged. When authState is already set from an earlier call, this branch
        // is skipped.
        if (authState == null ) {
            crashReporter.logException(new Exception("Resetting auth state due to " +
                    "AuthenticationManager::restoreSavedAccount() exiting with a null authState"), "");
            resetAuthState();
            Logs.log("No saved auth state for this environment." +
                                      " New auth state was created.");
        }
    }

    /**
     * Only for mock urls: saves the current state with reason NEW_TOKEN, then asks client to start
     * a login. Other urls are ignored.
     */
    public void refreshMockSession() {
        if (MockConfig.isMockUrl(environmentName)) {
            persistAccount(AuthUpdateReason.NEW_TOKEN);
            client.triggerLogin();
        }
    }

    /**
     * Saves only on a real change, and Objects.equals treats null and null as equal, so setting
     * the same value twice writes once. The NEW_CSRF_TOKEN reason keeps persistAccount from
     * raising an access event.
     */
    public void setCsrfToken(String csrfToken) {
        if (!Objects.equals(csrfToken, this.csrfToken)) {
            this.csrfToken = csrfToken;
            persistAccount(AuthUpdateReason.NEW_CSRF_TOKEN);
        }
    }

    public String getCsrfToken() {
        return csrfToken;
    }

    /**
     * Comes from reauthState, while getAccessToken reads the main authState.
     */
    public String getAuthorizationToken() {
        return reauthState.getAccessToken();
    }

    /**
     * Fails at once with PROGRAM_CANCELED_AUTH_FLOW and null tokens when there is no state, no
     * service, or no completed authorization response yet. Otherwise AppAuth's
     * performActionWithFreshTokens supplies the tokens, and onAuthorizationResult saves the state
     * before authActions sees them.
     */
    public void authorize(final AuthState.AuthStateAction authActions) {
        AuthorizationService authService = getAuthService();

        if (authState == null || authService == null || authState.getLastAuthorizationResponse() == null) {
            authActions.execute(null,
                    null,
                    AuthorizationException.GeneralErrors.PROGRAM_CANCELED_AUTH_FLOW);
            return;
        }

        authState.performActionWithFreshTokens(
                authService, (accessToken, idToken, ex) -> onAuthorizationResult(authActions, accessToken, idToken, ex)
        );
    }

    Intent getLogoutIntent() {
        // Built from the app's default configuration; no token or state is touched.
        return IntentUtils.createIntent(appConfigManager.getDefaultConfig());
    }

    private static String getEnvironmentName(Environment environment) {
        return environment.name;
    }

    /**
     * Either the feature flag or a mock environment url turns it on. It is read each time a state
     * is created.
     */
    public boolean isOfflineMode() {
        return featureFlags.isOfflineModeEnabled() || MockConfig.isMockUrl(environmentName);
    }

    /**
     * Handles the result of the re-auth code exchange: reauthState is updated but not saved to the
     * account store. On success, onAuthActionSuccess runs without a null check; on failure, the
     * same callback rule as in handleReauthResponse applies.
     */
    private void onReauthComplete(
            final ResultCallback<AuthorizationException> onAuthFailure,
            final Runnable onAuthActionSuccess,
            TokenResponse tokenResponse,
            AuthorizationException authorizationException) {

        reauthState.update(tokenResponse, authorizationException);
        if (tokenResponse == null) {
            if (onAuthFailure != null && authorizationException != null) {
                onAuthFailure.onResult(authorizationException);
            } else {
                Logs.log("SSO re-auth token **FAIL** {error:authorizationException}");
            }
        } else {
            Logs.log("SSO re-auth token **SUCCESS**");
            onAuthActionSuccess.run();
        }
    }

    /**
     * Saves with REFRESH_TOKEN before signalling, so a failed refresh is stored as well. The
     * Single succeeds only with a non-null access token.
     */
    private void onRefreshComplete(
            SingleEmitter<String> subscriber,
            TokenResponse tokenResponse,
            AuthorizationException authorizationException) {

        authState.update(tokenResponse, authorizationException);
        persistAccount(AuthUpdateReason.REFRESH_TOKEN);

        if (tokenResponse != null && tokenResponse.accessToken != null) {
            subscriber.onSuccess(tokenResponse.accessToken);
        } else if (authorizationException != null) {
            subscriber.onError(authorizationException);
        }
    }

    /**
     * On success, it sets a new loginDate and sessionId before persistAccount, so both are saved
     * with the new tokens, and then hands over to dispatchCallback. On failure nothing is saved,
     * and the failure callback follows the rule of handleAuthResponse.
     */
    private void onTokenComplete(
            final ResultCallback<AuthorizationException> onAuthFailure,
            boolean loadUser,
            final Runnable onAuthActionSuccess,
            TokenResponse tokenResponse,
            AuthorizationException authorizationException) {

        authState.update(tokenResponse, authorizationException);
        if (tokenResponse == null) {
            if (onAuthFailure != null && authorizationException != null) {
                Logs.log("SSO token **FAIL** token exception");
                onAuthFailure.onResult(authorizationException);
            } else {
                Logs.log("SSO token **FAIL** {error:authorizationException}");
            }
        } else {
            loginDate = System.currentTimeMillis();
            sessionId = UUID.randomUUID().toString();
            crashReporter.setSessionToken(sessionId);
            persistAccount(AuthUpdateReason.NEW_TOKEN);
            Logs.log("SSO token **SUCCESS**");
            dispatchCallback(loadUser, onAuthActionSuccess);
        }
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * For a valid state, the cached access token is emitted at once; otherwise a refresh request
     * runs on the io scheduler when the Single is subscribed.
     */
    public Single<String> getAuthTokenObservable() {
        if (isAuthInvalid()) {
            return fetchAccessToken().subscribeOn(Schedulers.io());
        } else {
            return Single.just(authState.getAccessToken());
        }
    }

    public Single<String> fetchAccessToken() {
        // Nothing is sent until subscription, and each subscriber triggers its own refresh
        // request.
        return Single.create(this::performTokenRequest);
    }

    /**
     * Any exception while building the refresh request from authState goes to the subscriber
     * instead of being thrown. A missing AuthorizationService is reported as
     * IllegalStateException.
     */
    private void performTokenRequest(SingleEmitter<String> subscriber) throws Throwable {
        TokenRequest tokenRequest;
        try {
            tokenRequest = authState.createTokenRefreshRequest();
        } catch (Exception e) {
            subscriber.onError(e);
            return;
        }

        AuthorizationService service = getAuthService();
        if (service == null) {
            subscriber.onError(new IllegalStateException("No browsers available"));
            return;
        }

        AuthorizationService.TokenResponseCallback callback = createTokenCallback(subscriber);
        service.performTokenRequest(tokenRequest, callback);
    }

    /**
     * Combines the given logout completable with a 5 second timer; afterwards the refresh, access and
     * ID tokens are revoked and the user is logged out locally.
     *
     * @param logoutCompletable the completable that performs the logout
     * @return a completable that finishes once the local logout has run
     */
    public Completable logoutWithTimeout(Completable logoutCompletable) {
        // Tokens are captured when this method is called, and idToken holds reauthState's access
        // token. ambWith ends at whichever source finishes first, so an error from
        // logoutCompletable within the five seconds is passed on. doFinally still revokes and logs
        // out on completion, on error or on disposal.
        String accessToken = authState.getAccessToken();
        String refreshToken = authState.getRefreshToken();
        String idToken = reauthState.getAccessToken();

        return logoutCompletable
                .ambWith(Completable.timer(5, TimeUnit.SECONDS))
                .subscribeOn(Schedulers.io())
                .doFinally(() -> revokeTokens(accessToken, refreshToken, idToken));
    }

    /**
     * Revokes the current refresh, access and ID tokens on the server; completes once every
     * request has finished. The local state is left as it is (see clearTokens()).
     */
    public Completable revokeTokens() {
        OAuthRevokeApi api = sdk.getOAuthRevokeApi();
        // With no revoke API, every token is skipped, and merging the empty list completes at
        // once. Example: a null refresh token leaves two requests. merge waits for all of them and
        // ends at the first error.
        java.util.List<Completable> requests = new java.util.ArrayList<>();
        for (String token : new String[]{authState.getRefreshToken(), authState.getAccessToken(), reauthState.getAccessToken()}) {
            if (api != null && token != null) {
                requests.add(api.revokeToken(token));
            }
        }
        return Completable.merge(requests).subscribeOn(Schedulers.io());
    }

    /** Drops the tokens held in memory: both auth states start over. */
    public void clearTokens() {
        resetAuthState();
    }

    /**
     * An active logout, or an instance switch that clears the user's data: the tokens of the
     * user leaving are dropped.
     */
    public void onInstanceSwitch(InstanceSwitchReason reason) {
        Logger.info("Instance switch: " + reason);
        clearTokens();
    }

    /**
     * Thin wrapper with a throwing signature, used as the doFinally action in logoutWithTimeout.
     */
    private void revokeTokens(String accessToken, String refreshToken, String idToken) throws Throwable {
        revokeTokensInternal(accessToken, refreshToken, idToken);
    }

    /**
     * Revocations are started without waiting for them, and then logout resets both states and
     * removes the account at once; server results only reach the log.
     */
    private void revokeTokensInternal(String accessToken, String refreshToken, String idToken) {
        OAuthRevokeApi api = sdk.getOAuthRevokeApi();

        if (refreshToken != null) {
            revokeToken(api, refreshToken);
        }
        if (accessToken != null) {
            revokeToken(api, accessToken);
        }
        if (idToken != null) {
            revokeToken(api, idToken);
        }

        // Runs whether or not any token was present or a revoke API existed.
        logout();
    }

    @SuppressLint("CheckResult")
    private void revokeToken(
            OAuthRevokeApi api,
            String tokenToRevoke) {

        // The subscription is not kept, and a failure is only logged, never passed to the caller.
        if (api != null && tokenToRevoke != null) {
            api.revokeToken(tokenToRevoke)
               .subscribeOn(Schedulers.io())
               .subscribe(
                   AuthenticationManager::onRevokeSuccess,
                   AuthenticationManager::onRevokeFailure
               );
        }
    }

    /**
     * These three adapters turn AppAuth token callbacks into calls of the matching completion
     * method: refresh, re-auth and sign-in.
     */
    AuthorizationService.TokenResponseCallback createTokenCallback(SingleEmitter<String> subscriber) {
        return (tokenResponse, ex) -> onRefreshComplete(subscriber, tokenResponse, ex);
    }

    AuthorizationService.TokenResponseCallback createReauthCallback(Runnable onAuthActionSuccess, ResultCallback<AuthorizationException> onAuthFailure) {
        return (tokenResponse, ex) -> onReauthComplete(onAuthFailure, onAuthActionSuccess, tokenResponse, ex);
    }

    AuthorizationService.TokenResponseCallback createSsoCallback(
            Runnable onAuthActionSuccess,
            ResultCallback<AuthorizationException> onAuthFailure,
            boolean loadUser) {

        return (tokenResponse, ex) ->
                onTokenComplete(onAuthFailure, loadUser, onAuthActionSuccess, tokenResponse, ex);
    }

    /**
     * Either value may be null, and both null means the intent carried no auth result.
     */
    Pair<AuthorizationResponse, AuthorizationException> parseAuthResponse(Intent intent) {
        AuthorizationResponse authorizationResponse = AuthorizationResponse.fromIntent(intent);
        AuthorizationException authorizationException =
                AuthorizationException.fromIntent(intent);
        return new Pair<>(authorizationResponse, authorizationException);
    }

    /**
     * Fetches the environment and the service together on the first call, or whenever no
     * environment is cached. Later calls fetch a new service only when the current environment's
     * name differs from the cached one, and a null current environment compares as an empty name.
     * While the provider yields null, cachedEnvironment stays null and each call fetches a new
     * service.
     */
    AuthorizationService getAuthService() {
        Environment environment;
        if (authService != null && (environment = cachedEnvironment) != null) {
            String cachedName = environment.name;
            Environment currentEnvironment = environmentProvider.get();
            // recreate the service when the environment has changed
            if (!Optional.ofNullable(currentEnvironment)
                    .map(AuthenticationManager::getEnvironmentName)
                    .orElse("")
                    .equals(cachedName)) {
                authService = authServiceProvider.get();
                cachedEnvironment = currentEnvironment;
            }
        } else {
            cachedEnvironment = environmentProvider.get();
            authService = authServiceProvider.get();
        }
        return this.authService;
    }

    /**
     * Returns null when there is no state; compare getAuthorizationToken, which reads reauthState.
     */
    public String getAccessToken() {
        return authState != null ? authState.getAccessToken() : null;
    }

    /**
     * Returns null when there is no service or no browser descriptor. A non-empty loginHint is
     * sent as the force_sso_id parameter, and the custom tab is styled by a customizer fetched on
     * each call.
     */
    private Intent buildAuthIntent(AuthorizationServiceConfiguration authRequest, String loginHint) {
        AuthorizationService service = getAuthService();
        if (service == null || service.getBrowserDescriptor() == null) {
            Logs.log("No browsers available for launching auth");
            return null;
        }

        AuthorizationRequest.Builder builder = authRequestFactory.buildAuthRequest(authRequest);

        if (!TextUtils.isEmpty(loginHint)) {
            HashMap<String, String> additionalParams = new HashMap<>();
            additionalParams.put("force_sso_id", loginHint);
            builder.setAdditionalParameters(additionalParams);
        }

        CustomTabsIntent.Builder tabsBuilder = service.createCustomTabsIntentBuilder();
        customTabsCustomizerProvider.get().customize(tabsBuilder);

        return service.getAuthorizationRequestIntent(builder.build(), tabsBuilder.build());
    }

    private static void onRevokeSuccess() throws Throwable {
        Logger.debug("Successfully revoked OAuth token");
    }

    private static void onRevokeFailure(Throwable error) throws Throwable {
        Logger.error("Failed to revoke OAuth token");
    }

    /**
     * With loadUser true, the callback goes through startSession, which hands it to the user
     * repository along with the loaded user; otherwise a null callback is skipped.
     */
    private void dispatchCallback(boolean loadUser, final Runnable onAuthActionSuccess) {
        if (loadUser) {
            startSession(onAuthActionSuccess);
        } else if (onAuthActionSuccess != null) {
            onAuthActionSuccess.run();
        }
    }

    /**
     * Throws NullPointerException at once when sdk has no REST client. The user is fetched on the
     * io scheduler and saved through applyUserModel before the subscriber sees it. Errors go to
     * ErrorHandler.logError, and the subscription is not kept.
     */
    @SuppressLint("CheckResult")
    private void startSession(final Runnable onAuthActionSuccess) {
        RestClient restClient = sdk.getRestClient();
        Objects.requireNonNull(restClient);
        restClient.getCurrentUser()
                .subscribeOn(Schedulers.io())
                .doOnSuccess(resetPinUser -> {
                    applyUserModel(onAuthActionSuccess,resetPinUser);
                })
                .subscribe(
                        resetPinUser ->{ validateUser(resetPinUser);
                        },
                        ErrorHandler::logError
                );
    }

    /**
     * Skips saving when the lazy repository wrapper is null; its get() creates the repository on
     * first use.
     */
    private void applyUserModel(Runnable onAuthActionSuccess, UserModel resetPinUser) throws Throwable {
        if (userRepoProvider != null) {
            userRepoProvider.get().saveResetPinUser(resetPinUser, onAuthActionSuccess);
        }
    }

    private static void validateUser(UserModel resetPinUser) throws Throwable {
    }

    /**
     * Saves with REFRESH_TOKEN before forwarding, even when ex is set, so the stored account
     * follows any refresh that AppAuth performed.
     */
    private void onAuthorizationResult(
            AuthState.AuthStateAction authActions,
            String newAccessToken,
            String newIdToken,
            AuthorizationException ex) {

        persistAccount(AuthUpdateReason.REFRESH_TOKEN);
        authActions.execute(newAccessToken, newIdToken, ex);
    }
}
