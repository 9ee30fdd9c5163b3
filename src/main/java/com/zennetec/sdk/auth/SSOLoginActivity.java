/*
 * Runs sign-in for a ServiceNowSession, as a full login, a device registration followed by login,
 * or a re-authentication, and reports the outcome through setResult. onCreate resolves the
 * session, creating one for an EnvironmentModel passed in the intent when needed, takes its
 * AuthenticationManager and picks the flow from intent extras. The auth intent that manager builds
 * is launched for a result; onActivityResult stores the returned Intent in pendingAuthIntent and
 * hands it back to the manager with callbacks for success, error, cancel and error display. Login
 * results are processed only while the activity is at least started, so onResume also drains a
 * stored result.
 */
package com.zennetec.sdk.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import app.progress.dialog.ProgressDialogFragment;

import com.zennetec.adaptive_auth.ui.DeviceRegistrationActivity;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.ServiceNowSession;
import com.zennetec.sdk.StringResources;
import com.zennetec.sdk.auth.environments.EnvironmentModel;

import net.openid.appauth.AuthorizationException;

import org.parceler.Parcels;

public class SSOLoginActivity extends AppCompatActivity {

    /**
     * Request codes that onActivityResult uses to tell a login result, a re-auth result and a
     * device registration result apart; they must stay distinct.
     */
    private static final int REQUEST_CODE_LOGIN_APP_AUTH = 100;
    private static final int REQUEST_CODE_RE_LOGIN_APP_AUTH = 200;
    private static final int DEVICE_REG_REQUEST_CODE = 300;

    AuthenticationManager authHelper;
    @javax.inject.Inject
    app.net.IntentReceiver intentInterceptor;

    /**
     * Static, so it belongs to the class rather than one activity: startForEnvironment sets it to
     * true, nothing in this class sets it back, and resumePendingAuth passes it to
     * handleAuthResponse for every later login.
     */
    private static boolean environmentLogin;
    /**
     * Holds a login or re-auth result Intent until it is handled, then is reset to null so the
     * same result is not handled twice.
     */
    private Intent pendingAuthIntent = null;
    EnvironmentManager environmentManager;

    // Factory method creates an intent to launch this activity
    private static Intent createIntent(Context context, boolean forceLogin, Bundle extras, Class<? extends AppCompatActivity> returnActivity) {
        // force_login is always written; returnActivity only when given, stored as a class name so
        // it survives in the Intent; extras are merged last and can overwrite those keys.
        Intent initialIntent = new Intent(context, SSOLoginActivity.class);
        initialIntent.putExtra("force_login", forceLogin);
        if (returnActivity != null) {
            initialIntent.putExtra("returnActivity", returnActivity.getName());
        }

        if (extras != null) {
            initialIntent.putExtras(extras);
        }
        return initialIntent;
    }

    /**
     * Reads the class name written by createIntent and loads it by reflection; a missing name or a
     * class that cannot be found gives null, meaning no caller to return to.
     */
    private Class<? extends AppCompatActivity> getReturnActivityClass() {
        String className = getIntent().getStringExtra("returnActivity");
        if (className != null) {
            try {
                return (Class<? extends AppCompatActivity>) Class.forName(className);
            } catch (ClassNotFoundException | ClassCastException ex) {
                timber.log.Timber.e("Return Activity not the correct type");
                return null;
            }
        }

        return null;
    }

    private void cancelLogin() {
        Toast.makeText(this, StringResources.loginCancelled, Toast.LENGTH_SHORT).show();
        Intent intent = authHelper.getLogoutIntent();
        // resolveActivity returns null when no app can handle the logout intent; starting it
        // anyway would throw ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    private void resumePendingAuth() {
        if (pendingAuthIntent != null) {
            // The method references are the success, error, cancel and error-display callbacks;
            // which one runs is decided by the AuthenticationManager.
            authHelper.handleAuthResponse(pendingAuthIntent, this::finishWithSuccess, this::returnAuthError, this::onAuthCancelled,
                    this::showErrorDialog, environmentLogin);
            pendingAuthIntent = null;
        }
    }

    private void resumeAppAuth() {
        if (pendingAuthIntent != null) {
            authHelper.handleReauthResponse(pendingAuthIntent, this::finishWithSuccess, this::returnAuthError, this::onAuthCancelled);
            pendingAuthIntent = null;
        }
    }

    private void returnToCallerActivity(Intent authIntent) {
        // Hands the auth intent to the caller's return activity, if one was given
        Class<? extends AppCompatActivity> returnActivity = getReturnActivityClass();
        if (returnActivity != null) {
            AuthIntentLauncher.launchAuthIntent(this, authIntent, returnActivity);
        }
    }

    private boolean isForceLogin() {
        return getIntent().getBooleanExtra("force_login", false);
    }

    private boolean isReAuthLogin() {
        return getIntent().getBooleanExtra("re_auth_login", false);
    }

    private void logAuthIntent(Intent intent) {
        Bundle data = intent.getExtras();
        if (data == null)
            return;
        if (!data.containsKey("authIntent")) {
            app.logging.Logs.log("No AuthIntent! This should never happen");
            return;
        }
        Intent intentAuthIntent = data.getParcelable("authIntent");
        if (intentAuthIntent == null) {
            app.logging.Logs.log("Invalid AuthIntent! This should never happen");
            return;
        }
        String packageName = intentAuthIntent.getPackage();
        app.logging.Logs.log("About to launch AppAuth with AuthIntent package: " + (TextUtils.isEmpty(packageName) ? "{null}" : packageName));
    }

    private void showErrorDialog() {
        ProgressDialogFragment.newInstance(getString(StringResources.loading), false).show(this);
    }

    /**
     * startActivityForResult(@Intent, @requestCode)
     * <p>
     * In the eventuality that a caller Activity defines the attribute "returnActivity" in the Intent
     * extras to call the constructor of this Activity, then that same caller's activity is handed
     * the auth intent. If the auth intent cannot be resolved, the login is cancelled.
     *****/
    private void startAuthIntent(Intent intent, int requestCode) {
        // Order matters here: the injected receiver sees the intent first, then any caller return
        // activity is given it, and only then is it checked; both earlier steps run even when the
        // intent is null or unresolvable.
        intentInterceptor.onReceive(this, intent);
        returnToCallerActivity(intent);
        // A null intent or one no app can handle ends the login as cancelled instead of failing in
        // startActivityForResult.
        if (intent == null || intent.resolveActivity(getPackageManager()) == null)
            cancelLogin();
        else {
            logAuthIntent(intent);
            startActivityForResult(intent, requestCode);
        }
    }

    private void startDeviceRegistration(String environmentUrl) {
        if (environmentUrl == null) {
            timber.log.Timber.e("Null environment");
            // finish without setResult reaches the caller as RESULT_CANCELED with no data.
            finish();
        } else {
            boolean allowSkip = getIntent()
                .getBooleanExtra("allow_skip_device_registration", false);

            // allowSkip comes from this activity's own intent; the outcome returns to
            // onActivityResult under DEVICE_REG_REQUEST_CODE.
            DeviceRegistrationActivity.start(this, environmentUrl, allowSkip,
                    DEVICE_REG_REQUEST_CODE);
        }
    }

    public static Intent createLoginIntent(
            Context context,
            boolean forceLogin,
            String urlSSOId,
            boolean forceDeviceRegistration,
            boolean allowSkipDeviceRegistration,
            boolean isMobileHopLogin,
            boolean isReadWriteMode,
            Class<? extends AppCompatActivity> returnActivity) {

        Intent intent = createIntent(context, forceLogin, null, returnActivity);
        // forceLogin is stored twice: createIntent puts it under force_login, read by needsLogin,
        // and here under force_local_login, read by startLoginFlow for createAuthIntent.
        intent.putExtra("force_local_login", forceLogin);
        intent.putExtra("force_sso_id", urlSSOId);
        intent.putExtra("force_device_registration", forceDeviceRegistration);
        intent.putExtra("allow_skip_device_registration", allowSkipDeviceRegistration);
        intent.putExtra("is_mobile_hop_login", isMobileHopLogin);
        intent.putExtra("is_read_write_mode", isReadWriteMode);

        return intent;
    }

    public static void startReAuth(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SSOLoginActivity.class);
        intent.putExtra("re_auth_login", true);
        activity.startActivityForResult(intent, requestCode);
    }

    private void startLoginFlow() {
        // Start a login flow if needed
        if (needsLogin()) {
            boolean forceLocalLogin = getIntent().getBooleanExtra("force_local_login", false);
            String urlSSOId = getIntent().getStringExtra("force_sso_id");
            boolean isMobileHopLogin = getIntent().getBooleanExtra("is_mobile_hop_login", false);
            boolean isReadWriteMode = getIntent().getBooleanExtra("is_read_write_mode", false);

            Intent authIntent = authHelper.createAuthIntent(forceLocalLogin, urlSSOId, isMobileHopLogin, isReadWriteMode);
            startAuthIntent(authIntent, REQUEST_CODE_LOGIN_APP_AUTH);
        } else
            finishWithSuccess();
    }

    public static void startForEnvironment(Activity activity, EnvironmentModel model, boolean force, int requestCode) {
        // Sets the static flag before launching; onCreate unwraps the model from
        // key_environment_url with Parceler and creates a session for it when its URL differs from
        // the current one.
        environmentLogin = true;
        Bundle extras = new Bundle();
        extras.putParcelable("key_environment_url", Parcels.wrap(model));
        activity.startActivityForResult(createIntent(activity, force, extras, null), requestCode);
    }

    private void startReAuthLogin() {
        // Fetched before the expiry check, though it is used only when the token has expired;
        // otherwise the activity returns RESULT_OK right away.
        Intent authIntent = authHelper.getReauthIntent();
        // Start a login flow if the access token has expired
        if (authHelper.isAccessTokenExpired())
            startAuthIntent(authIntent, REQUEST_CODE_RE_LOGIN_APP_AUTH);
        else
            finishWithSuccess();
    }

    public void returnAuthError(AuthorizationException ex) {
        Intent intent = new Intent();

        // Rebuild the exception from its detail fields and cause only
        intent.putExtra("key_error_code", new AuthorizationException(
                ex.type, ex.code, ex.error, ex.errorDescription, null, ex.getCause()));

        // The caller gets RESULT_CANCELED with the rebuilt AuthorizationException as a
        // serializable extra under key_error_code.
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    public void finishWithSuccess() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    public void onAuthCancelled() {
        cancelLogin();
    }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        if (request == DEVICE_REG_REQUEST_CODE) {
            // Only a successful registration moves on to login; any other result finishes without
            // setResult, so the caller sees RESULT_CANCELED.
            if (result == Activity.RESULT_OK) {
                startLoginFlow();
            } else {
                finish();
            }
        } else if (request == REQUEST_CODE_LOGIN_APP_AUTH) {
            // Keep the result; it is handled once the activity is at least started
            pendingAuthIntent = data;
            // If the activity is not yet started, the stored result waits for onResume, which
            // calls resumePendingAuth.
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED))
                resumePendingAuth();
        } else if (request == REQUEST_CODE_RE_LOGIN_APP_AUTH) {
            // Keep the result and handle it right away
            pendingAuthIntent = data;
            resumeAppAuth();
        } else {
            super.onActivityResult(request, result, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EnvironmentModel target = Parcels.unwrap(getIntent().getParcelableExtra("key_environment_url"));
        environmentManager = EnvironmentManager.getInstance();
        // Injection must come before anything uses intentInterceptor, which startAuthIntent needs
        // later in this method.
        environmentManager.getAppComponent().injectSSOLoginActivity(this);
        ServiceNowSession currEnv = environmentManager.getEnvironment();
        // Example: a target URL equal to the current session's URL keeps that session; a different
        // URL, or no current session, creates a new one from the model.
        if (target != null && (currEnv == null || !target.getUrl().equals(currEnv.getUrl()))) {
            currEnv = environmentManager.createEnvironment(target, false, false, false);
        }
        if (currEnv == null) {
            // Without a session there is no AuthenticationManager, so the activity ends here with
            // no result set.
            app.logging.Logs.logException(new NullPointerException(), "no target environment found in SSOLoginActivity. Finished activity to avoid crash.");
            finish();
            return;
        }
        currEnv.getLifecycleObserver().register(this);
        authHelper = currEnv.getAuthenticationManager();
        // Re-auth takes priority over all other extras; otherwise forced device registration runs
        // first and login follows only after it succeeds.
        if (isReAuthLogin())
            startReAuthLogin();
        else {
            boolean isForceDeviceRegistration = getIntent()
                .getBooleanExtra("force_device_registration", false);

            if (isForceDeviceRegistration)
                startDeviceRegistration(currEnv.getUrl());
            else
                startLoginFlow();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumePendingAuth();
    }

    protected boolean needsLogin() {
        // Example: force_login true means login even when already authorized; with it false, login
        // runs only when the manager reports not authorized.
        return isForceLogin() || !authHelper.isAuthorized();
    }
}
