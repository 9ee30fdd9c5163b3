/*
 * Backs a location-tracking settings screen. The constructor copies the current state from the
 * CallbackHandler settings into LiveData and BoolObservable fields, then registers a preference
 * listener that posts fresh values on tracking-enabled or stop-time changes until onCleared
 * removes it. Calls such as setTrackingEnabled, setTrackingType, setTrackingDuration and
 * refreshPermissionState write through to settings, start or stop tracking, and may open themed
 * permission dialogs. themeLiveData and darkModeLiveData are injected only after the constructor
 * returns, so the dialog code reads them and the constructor does not.
 */
package com.zennetec.mobilesky.ui.location;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennetec.mobilesky.utils.DateTimeUtils;
import com.zennetec.sdk.ColorIds;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.ServerProperties;
import com.zennetec.sdk.rest.models.actions.LocationTracking;

import app.ui.components.AppNotifier;
import app.ui.components.SettingsLauncher;

import geolocation.CallbackHandler;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import logging.Logger;

import app.model.AlertDialogThemes;
import app.model.ThemeColors;

import app.livedata.BoolObservable;

import app.permission.PermissionController;

import app.res.AlertDialogFactory;
import app.res.ResourceIds2;

import app.ui4.ColorUtils2;
import dialogs.DialogHelper;

import javax.inject.Inject;
import javax.inject.Provider;
public class GeolocationViewModel extends AndroidViewModel {
    /**
     * Passed to ActivityCompat.requestPermissions for the foreground request, so the permission
     * result reaches the activity tagged with this value; Math.abs keeps it non-negative.
     */
    public static final int REQUEST_CODE_LOCATION_PERMISSION = Math.abs(-1015306080);
    public static final int REQUEST_CODE_BACKGROUND_PERMISSION = Math.abs(867283908);
    /**
     * Both arrays are fetched once when the class loads and shared by every instance for all
     * permission checks and requests.
     */
    private static final String[] foregroundPermissions = AppNotifier.getForegroundPermissions();
    private static final String[] backgroundPermissions = AppNotifier.getBackgroundPermissions();
    private final CallbackHandler settings;
    /**
     * True at construction only when foreground permissions are held and the user has enabled
     * tracking; later writers are setTrackingEnabled, refreshPermissionState and the preference
     * listener.
     */
    private final BoolObservable permissionGranted = new BoolObservable();
    private final MutableLiveData<ServerProperties.TrackingType> trackingTypeState = new MutableLiveData<>();
    private final PermissionController permissionChecker;
    @Inject
    LiveData<ThemeColors> themeLiveData;
    @Inject
    LiveData<Boolean> darkModeLiveData;
    /**
     * Last background-permission dialog built; kept so a second one is not stacked while it shows,
     * and read by applyDialogButtonColors.
     */
    private AlertDialog dialog;
    private final BoolObservable locationEnabled = new BoolObservable();
    private final BoolObservable preciseTrackingEnabled = new BoolObservable();
    private final MutableLiveData<String> trackingTimeText = new MutableLiveData<>();
    private final MutableLiveData<String> stopTimeText = new MutableLiveData<>();
    private final MutableLiveData<String> statusText = new MutableLiveData<>();
    private final Provider<AppseeAnalyticsTracker> analyticsProvider;
    /**
     * Held in a field so onCleared can unregister the very object that was registered; a new
     * lambda would be a different listener.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

    /**
     * Runs before the injected LiveData fields are set, so nothing below touches themeLiveData or
     * darkModeLiveData.
     */
    @Inject
    GeolocationViewModel(Application application, CallbackHandler settings, PermissionController permissionChecker, Provider<AppseeAnalyticsTracker> analyticsProvider) {
        super(application);
        this.settings = settings;
        this.permissionChecker = permissionChecker;
        this.analyticsProvider = analyticsProvider;
        boolean isLocationEnabled = settings.isLocationEnabled();
        boolean isPreciseEnabled  = settings.isPreciseEnabled();
        // Both conditions are needed: held permissions alone do not count as granted if the user
        // switched tracking off.
        boolean permissionGranted = permissionChecker.hasPermissions(foregroundPermissions) && settings.isTrackingEnabledByUser();
        ServerProperties.TrackingType trackingType = settings.getPreferredTrackingType();
        this.permissionGranted.setValue(permissionGranted);
        this.locationEnabled.setValue(isLocationEnabled);
        this.preciseTrackingEnabled.setValue(isPreciseEnabled);
        // The text builders read the settings field, so they must run after it is assigned above.
        this.trackingTimeText.setValue(buildTrackingTimeText());
        this.stopTimeText.setValue(getStopTimeText());
        this.trackingTypeState.setValue(trackingType);
        updateStatusText(isLocationEnabled, isPreciseEnabled);
        this.preferenceListener = (sharedPreferences, key) -> this.onSharedPreferenceChanged(settings, sharedPreferences, key);
        settings.addPreferenceListener(this.preferenceListener);
    }

    /**
     * Builds the duration label. Example: 150 minutes with an end time set gives the plural text
     * for 2 followed by the short end time in parentheses; 0 minutes gives the indefinite label
     * and skips the end time.
     */
    private String buildTrackingTimeText() {
        if (settings.isTrackingDurationHidden()) {
            return "";
        }
        int trackingMinutes = settings.getTrackingDuration();
        String trackingTimeText;
        if (trackingMinutes == 0) {
            trackingTimeText = getApplication().getString(ResourceIds2.trackingDurationIndefinite);
        } else {
            // Integer division to whole hours, so 150 minutes becomes 2 and any duration under 60
            // becomes 0.
            trackingTimeText = DateTimeUtils.pluralText(getApplication().getResources(), trackingMinutes / 60);
            long trackingStopTime = settings.getTrackingEndTime();
            if (trackingStopTime > 0) {
                trackingTimeText += " (" + String.format(getApplication().getString(ResourceIds2.untilTimeFormat), DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(new Date(trackingStopTime))) + ")";
            }
        }
        return trackingTimeText;
    }

    /**
     * postValue is used throughout, which is allowed from any thread and delivers the value on the
     * main thread.
     */
    private void onSharedPreferenceChanged(CallbackHandler settings, SharedPreferences sharedPreferences, String key) {
        if (key.equals("TRACKING_ENABLED_BY_USER_KEY")) {
            Logger.debug("sharedPreferenceChangeListener detected a TRACKING_ENABLED_BY_USER_KEY key change");
            boolean isTrackingEnabled = settings.isTrackingEnabledByUser();
            // Only the off case is pushed; turning tracking on here leaves permissionGranted as it
            // was, since setTrackingEnabled sets it on that path.
            if (!isTrackingEnabled) {
                permissionGranted.postValue(false);
            }
            // Sent for both on and off, with the new state as the detail.
            trackAnalyticsEvent(AppseeAnalyticsTracker.Disabled.LOCATION_TRACKING_STATUS, isTrackingEnabled);
        } else if (key.equals("TRACKING_STOP_TIME_KEY")) {
            Logger.debug("sharedPreferenceChangeListener detected a TRACKING_STOP_TIME_KEY key change");
            // An end-time change affects both labels, so both are rebuilt.
            trackingTimeText.postValue(buildTrackingTimeText());
            stopTimeText.postValue(getStopTimeText());
        } else if (key.equals("USER_PREFERRED_TRACKING_TYPE_KEY")) {
            // A type change only reports analytics; trackingTypeState is updated by
            // setTrackingType, not here.
            trackAnalyticsEvent(AppseeAnalyticsTracker.Disabled.LOCATION_TRACKING_TYPE, settings.isTrackingEnabledByUser());
        }
    }

    private void onBackgroundPermissionConfirmed(AppCompatActivity activity, DialogInterface dialog, int which) {
        // Once the permission was requested, further attempts go through the app settings
        if (settings.isBackgroundPermissionRequested()) {
            SettingsLauncher.Actions.openAppSettings(activity);
        } else {
            // Marking the flag before requesting means the next confirm goes to app settings
            // whatever the outcome of this request.
            settings.setBackgroundPermissionRequested(true);
            ActivityCompat.requestPermissions(activity, backgroundPermissions, REQUEST_CODE_BACKGROUND_PERMISSION);
        }
        dialog.dismiss();
    }

    private static void onDialogDismissed(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Works on the dialog field rather than its argument; if no theme colors are available yet the
     * dialog keeps its default look.
     */
    private void applyDialogButtonColors(DialogInterface dialogInterface) {
        ThemeColors colors = themeLiveData.getValue();
        if (colors != null) {
            AlertDialogThemes.applyDialogBackground(dialog, colors);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(colors.getPositiveButtonColor());
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(colors.getPositiveButtonColor());
        }
    }

    /**
     * Requests the permission before dismissing; the outcome arrives later through the activity,
     * not here.
     */
    private static void onForegroundPermissionConfirmed(Activity activity, DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(activity, foregroundPermissions, REQUEST_CODE_LOCATION_PERMISSION);
        dialog.dismiss();
    }

    private static void onPermissionDialogDismissed(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Like applyDialogButtonColors but for the rationale dialog, which it receives explicitly, and
     * without setting a background.
     */
    private void applyDialogColors(AlertDialog dialog, DialogInterface dialogInterface) {
        ThemeColors colors = themeLiveData.getValue();
        if (colors != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(colors.getPositiveButtonColor());
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(colors.getPositiveButtonColor());
        }
    }

    /**
     * Shows the background-location dialog unless the one held in the field is showing, so
     * repeated calls from setTrackingEnabled and refreshPermissionState do not stack dialogs.
     */
    private void showBackgroundPermissionDialog(AppCompatActivity activity) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // The option label comes from the package manager, with a string resource as fallback when
        // the activity has no package manager.
        PackageManager pm = activity.getPackageManager();
        CharSequence backgroundPermissionTitle;
        if (pm != null) {
                backgroundPermissionTitle = pm.getBackgroundPermissionOptionLabel();
        } else {
            backgroundPermissionTitle = activity.getString(ResourceIds2.backgroundPermissionOptionFallback);
        }
        // The settings hint appears only after the permission has been requested once, matching
        // the confirm handler, which then opens app settings; otherwise it is an empty string.
        String permissionText = settings.isBackgroundPermissionRequested() ? String.format(activity.getString(ResourceIds2.backgroundPermissionSettingsHint), "'" + backgroundPermissionTitle + "'") : "";
        // The message format takes three arguments in order: app name, quoted option label and the
        // hint.
        String permissionMessage = String.format(activity.getString(ResourceIds2.backgroundPermissionMessage),
                activity.getString(ResourceIds2.appName), "'" + backgroundPermissionTitle + "'", permissionText);
        // The icon is tinted with the theme's positive button color, read when the dialog is
        // built.
        Drawable backgroundPermissionIcon = ColorUtils2.tintedDrawableFromResource(activity, ColorIds.locationIcon, themeLiveData.getValue().getPositiveButtonColor());
        // Dark styling only when darkModeLiveData holds TRUE; false and null both give the light
        // style.
        dialog = new AlertDialogFactory.ThemedDialogBuilder(activity, Boolean.TRUE.equals(darkModeLiveData.getValue()))
                .setTitle(ResourceIds2.backgroundPermissionTitle)
                .setMessage(permissionMessage)
                .setIcon(backgroundPermissionIcon)
                .setPositiveButton(ResourceIds2.backgroundPermissionPositive, (dialog, which) -> onBackgroundPermissionConfirmed(activity, dialog, which))
                .setNegativeButton(ResourceIds2.backgroundPermissionNegative, GeolocationViewModel::onDialogDismissed)
                .setCancelable(false)
                .create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_LOCALE);
        }
        // Button colors are set in the show listener because AlertDialog buttons exist only once
        // the dialog is shown.
        dialog.setOnShowListener(this::applyDialogButtonColors);
        DialogHelper.show(dialog);
    }

    /**
     * Explains why location permission is needed; confirming requests it, declining just closes
     * the dialog, and it cannot be cancelled by back press or outside touch.
     */
    private void showPermissionRationale(Activity activity) {
        String message = String.format(activity.getString(ResourceIds2.locationPermissionMessage), activity.getString(ResourceIds2.appName));
        AlertDialog alertDialog = new AlertDialogFactory.ThemedDialogBuilder(activity, Boolean.TRUE.equals(darkModeLiveData.getValue()))
                .setTitle(ResourceIds2.locationPermissionTitle)
                .setMessage(message)
                .setPositiveButton(ResourceIds2.locationPermissionPositive, (d, w) -> onForegroundPermissionConfirmed(activity, d, w))
                .setNegativeButton(ResourceIds2.locationPermissionNegative, GeolocationViewModel::onPermissionDialogDismissed)
                .setCancelable(false)
                .create();
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_LOCALE);
        }
        alertDialog.setOnShowListener(d -> applyDialogColors(alertDialog, d));
        DialogHelper.show(alertDialog);
    }

    /**
     * Returns an empty string when hidden, the formatted until-time only when an action-based
     * session exists and the end time is positive, and the no-active-tracking text otherwise; an
     * end time with no session still gives no-active-tracking.
     */
    private String getStopTimeText() {
        if (settings.isStopTimeHidden()) {
            return "";
        }
        Context context = getApplication();
        LocationTracking currentTrackingAction = settings.getActionBasedTrackingSession();
        long trackingStopTime = settings.getTrackingEndTime();
        return currentTrackingAction != null && trackingStopTime > 0
                ? String.format(context.getString(ResourceIds2.trackingStopTimeFormat),
                String.format(context.getString(ResourceIds2.untilTimeFormat),
                        DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
                                .format(new Date(trackingStopTime))))
                : context.getString(ResourceIds2.noActiveTracking);
    }

    public BoolObservable getPermissionGranted() {
        return permissionGranted;
    }

    public LiveData<ServerProperties.TrackingType> getTrackingTypeLiveData() {
        return trackingTypeState;
    }

    public MutableLiveData<String> getTrackingTimeText() {
        return trackingTimeText;
    }

    int getTrackingMinutes() {
        return settings.getTrackingDuration();
    }

    /**
     * With enable true and no foreground permission, auto-activation is disallowed,
     * permissionGranted becomes false, the rationale shows and the user flag is untouched. With
     * foreground but no background permission, the background dialog opens and tracking still
     * starts. With enable false, the flag is cleared and tracking stops.
     */
    void setTrackingEnabled(AppCompatActivity activity, boolean enable) {
        boolean hasForegroundPermissions = permissionChecker.hasPermissions(foregroundPermissions);
        boolean hasBackgroundPermissions = permissionChecker.hasPermissions(backgroundPermissions);
        if (enable) {
            settings.setAutoActivateAllowed(hasForegroundPermissions);
            if (hasForegroundPermissions && !hasBackgroundPermissions) {
                showBackgroundPermissionDialog(activity);
            }
        } else if (settings.isTrackingEnabledByUser()) {
            settings.setAutoActivateAllowed(false);
        }
        if (enable && !hasForegroundPermissions) {
            permissionGranted.setValue(false);
            showPermissionDeniedRationale(activity);
        } else {
            if (enable != settings.isTrackingEnabledByUser()) {
                settings.setTrackingEnabledByUser(enable);
            }
            permissionGranted.setValue(enable);
            // Action-based tracking is not started here; in that mode, and when disabling,
            // stopTracking runs instead.
            if (enable && getTrackingType() != ServerProperties.TrackingType.ActionBased) {
                settings.startTracking(getTrackingMinutes());
            } else {
                settings.stopTracking();
            }
        }
    }

    /**
     * The LiveData is updated first and the preference is written only when it changes; tracking
     * is then stopped for ActionBased or restarted with the current duration, whether or not the
     * user has tracking enabled.
     */
    void setTrackingType(ServerProperties.TrackingType trackingType) {
        trackingTypeState.setValue(trackingType);
        if (trackingType != settings.getPreferredTrackingType()) {
            settings.setTrackingType(trackingType);
        }
        if (trackingType == ServerProperties.TrackingType.ActionBased) {
            settings.stopTracking();
        } else {
            settings.startTracking(getTrackingMinutes());
        }
    }

    /**
     * Re-reads permissions; permissionGranted follows the foreground permission alone here,
     * without the user flag the constructor also checks, and a missing background permission opens
     * its dialog.
     */
    void refreshPermissionState(AppCompatActivity activity) {
        boolean hasForegroundPermissions = permissionChecker.hasPermissions(foregroundPermissions);
        boolean hasBackgroundPermissions = permissionChecker.hasPermissions(backgroundPermissions);
        permissionGranted.setValue(hasForegroundPermissions);
        if (hasForegroundPermissions && !hasBackgroundPermissions) {
            showBackgroundPermissionDialog(activity);
        }
    }

    void showPermissionDeniedRationale(Activity activity) {
        showPermissionRationale(activity);
    }

    /**
     * Precise without location falls to the disabled text, since location must be on for either
     * other text. Only statusText changes; locationEnabled and preciseTrackingEnabled keep their
     * values.
     */
    public void updateStatusText(boolean isLocationEnabled, boolean isPreciseEnabled) {
        Context context = getApplication();
        String statusText;
        if (isLocationEnabled && isPreciseEnabled) {
            statusText = context.getString(ResourceIds2.statusLocationAndPrecise);
        } else if (isLocationEnabled) {
            statusText = context.getString(ResourceIds2.statusLocationOnly);
        } else {
            statusText = context.getString(ResourceIds2.statusDisabled);
        }
        this.statusText.setValue(statusText);
    }

    /** The instance offers action-based (background) tracking, so the tracking type rows can be chosen. */
    public boolean isBackgroundTrackingSupported() {
        return settings.isActionBasedSupported();
    }

    public boolean isLocationAndPreciseEnabled() {
        return locationEnabled.isTrue() && preciseTrackingEnabled.isTrue();
    }

    /**
     * A null tracker from the provider means nothing is sent, only logged. The status event
     * carries the boolean detail; both events carry the tracking type, with ActionBased reported
     * as "Action-based" and other types by enum name. The tracker is fetched from the provider on
     * each call.
     */
    void trackAnalyticsEvent(AppseeAnalyticsTracker.Disabled eventName, boolean eventDetail) {
        Logger.debug("#trackAppseeEvent#eventName = %s", eventName.getEventName());
        AppseeAnalyticsTracker appseeAnalyticsTracker = analyticsProvider.get();
        if (appseeAnalyticsTracker != null) {
            HashMap<String, Object> trackingPayload = new HashMap<>();
            if (eventName == AppseeAnalyticsTracker.Disabled.LOCATION_TRACKING_STATUS) {
                trackingPayload.put(AppseeAnalyticsTracker.ScopeKey.LOCATION_TRACKING_STATUS.getKey(), eventDetail);
            }
            String trackingType = getTrackingType().name();
            if (trackingType.equals(ServerProperties.TrackingType.ActionBased.name())) {
                trackingType = "Action-based";
            }
            trackingPayload.put(AppseeAnalyticsTracker.ScopeKey.LOCATION_TRACKING_TYPE.getKey(), trackingType);
            appseeAnalyticsTracker.trackEvent(eventName.getEventName(), trackingPayload);
        }
    }

    /**
     * -1 means no selection and is ignored. The duration is stored in minutes, as
     * getTrackingMinutes reads it.
     */
    void setTrackingDuration(long selectedMinutes) {
        if (selectedMinutes != -1) {
            // Skips the write when the value already matches; the cast to int wraps values outside
            // int range.
            if (selectedMinutes != getTrackingMinutes()) {
                settings.setManualTrackingDuration((int) selectedMinutes);
            }
        }
    }

    @Override
    protected void onCleared() {
        // Unregistered so settings no longer calls back into a cleared view model.
        settings.removePreferenceListener(preferenceListener);
        super.onCleared();
    }

    public MutableLiveData<String> getStopTimeTextLiveData() {
        return stopTimeText;
    }

    public ServerProperties.TrackingType getTrackingType() {
        return this.trackingTypeState.getValue();
    }

    public MutableLiveData<String> getStatusText() {
        return this.statusText;
    }

    public BoolObservable getPreciseTrackingEnabled() {
        return this.preciseTrackingEnabled;
    }

    public BoolObservable getLocationEnabled() {
        return this.locationEnabled;
    }
}
