package com.zennetec.mobilesky.utils;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LiveData;

import app.feedback.Severity;
import app.livedata.SingleLiveEvent2;
import app.model.ThemeColors;
import app.res.ResourceIds2;
import app.session.RefreshController;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.zennetec.sdk.auth.InstanceSwitchReason;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * An UI helper which provides a method for creating a Snackbar.
 * The injected instance is the app's message queue: snackbars handed to {@link #show(CustomSnackbar)}
 * go to the screen observing {@link #snackbarEvents()}, which shows them in its own view.
 */
@Singleton
public class SnackbarHelper {
    private final SingleLiveEvent2<CustomSnackbar> snackbarEvents = new SingleLiveEvent2<>();

    /** The snackbar last shown through this queue, so a banner can be taken down later. */
    private Snackbar shownSnackbar;

    @Inject
    public SnackbarHelper() {
    }

    /**
     * Queues a snackbar for the screen that observes {@link #snackbarEvents()}. Safe from any thread.
     */
    public void show(CustomSnackbar snackbar) {
        snackbarEvents.postValue(snackbar);
    }

    /**
     * Shows a snackbar in the given view now and keeps it as the current banner.
     */
    public void show(CustomSnackbar snackbar, View view) {
        shownSnackbar = snackbar.makeSnackbarFor(view);
    }

    /**
     * Each queued snackbar is delivered once, to one observer.
     */
    public LiveData<CustomSnackbar> snackbarEvents() {
        return snackbarEvents;
    }

    /**
     * Dismisses the banner currently shown through {@link #show(CustomSnackbar, View)}, if any.
     */
    public void dismissBanner() {
        if (shownSnackbar != null) {
            shownSnackbar.dismiss();
            shownSnackbar = null;
        }
    }

    /**
     * A snackbar of the given kind with a string resource, to be shown from {@code anchor}; the
     * theme is left to the decorator that shows it.
     */
    public static CustomSnackbar make(int messageResId, Severity type, View anchor) {
        return CustomSnackbar.makeFromRes(messageResId, type, null);
    }

    /**
     * Helper for creating a Snackbar containing an error.
     *
     * @param assetName of the error
     * @return The created Snackbar
     */
    public static CustomSnackbar createErrorSnackbar(String assetName, ThemeColors themeColors) {
        // Error snackbar with a dismiss button. The duration is set to 3 after the action is
        // added.
        return CustomSnackbar.makeFromText(assetName, Severity.ERROR, themeColors).setAction(ResourceIds2.dismiss, BaseTransientBottomBar::dismiss).withDuration(3);
    }

    /**
     * Helper for creating a Snackbar containing an info.
     *
     * @param assetName of the info
     * @return The created Snackbar
     */
    public static CustomSnackbar createInfoSnackbar(String assetName, ThemeColors themeColors) {
        return CustomSnackbar.makeFromText(assetName, Severity.INFO, themeColors).withDuration(3);
    }

    /**
     * Helper for creating a Snackbar containing an error.
     *
     * @param assetName of the error
     * @return The created Snackbar
     */
    public static CustomSnackbar createErrorSnackbarNoIcon(String assetName, ThemeColors themeColors) {
        // Same as the error snackbar, but built with the indefinite factory before the duration of
        // 3 is applied.
        return CustomSnackbar.makeIndefiniteFromText(assetName, Severity.ERROR, themeColors).setAction(ResourceIds2.dismiss, BaseTransientBottomBar::dismiss).withDuration(3);
    }

    /**
     * Helper for creating a Snackbar containing an error with an associated action
     * available to the user through a button press.
     *
     * @param assetName of the error
     * @param settingsValue the ThemeColors to apply against the snackbar.
     * @param refreshCallback is invoked after the action dismisses the Snackbar.
     * @return The created Snackbar
     */
    public static CustomSnackbar createErrorSnackbarWithAction(String assetName, ThemeColors settingsValue, RefreshController refreshCallback) {
        // Indefinite snackbar with a retry button. No duration is set, so it stays until the user
        // acts.
        return CustomSnackbar.makeIndefiniteFromText(assetName, Severity.ERROR, settingsValue).setAction(ResourceIds2.retry, snackbar -> dismissAndInvoke(refreshCallback, snackbar));
    }

    /**
     * Dismisses first and then calls retry, so a retry that shows a new snackbar does not have it
     * hidden by this dismissal.
     */
    private static void dismissAndInvoke(RefreshController refreshCallback, Snackbar snackbar) {
        snackbar.dismiss();
        refreshCallback.refreshEnvironment();
    }

    /**
     * A null or empty text falls back to the generic success string resource.
     */
    public static CustomSnackbar createSuccessSnackbar(String assetName, ThemeColors themeColors) {
        CustomSnackbar snackbar;
        if (TextUtils.isEmpty(assetName)) {
            snackbar = CustomSnackbar.makeIndefiniteFromRes(ResourceIds2.success, Severity.SUCCESS, themeColors);
        } else {
            snackbar = CustomSnackbar.makeIndefiniteFromText(assetName, Severity.SUCCESS, themeColors);
        }
        // The return values of withAction and withDuration are ignored, so this relies on them
        // changing the snackbar in place.
        snackbar.setAction(ResourceIds2.dismiss, BaseTransientBottomBar::dismiss).withDuration(3);
        return snackbar;
    }

    /**
     * Like createSuccessSnackbar but with the non-indefinite factory and no dismiss action.
     */
    public static CustomSnackbar createSuccessSnackbarNoIcon(String assetName, ThemeColors themeColors) {
        CustomSnackbar snackbar;
        if (TextUtils.isEmpty(assetName)) {
            snackbar = CustomSnackbar.makeFromRes(ResourceIds2.success, Severity.SUCCESS, themeColors);
        } else {
            snackbar = CustomSnackbar.makeFromText(assetName, Severity.SUCCESS, themeColors);
        }
        snackbar.withDuration(3);
        return snackbar;
    }

    public static CustomSnackbar createWarningSnackbar(String assetName, ThemeColors themeColors) {
        return CustomSnackbar.makeFromText(assetName, Severity.WARNING, themeColors).setAction(ResourceIds2.dismiss, BaseTransientBottomBar::dismiss).withDuration(3);
    }

    /**
     * Welcome banners use the plain info snackbar. Every other banner type gets the indefinite
     * variant with a dismiss button.
     */
    public static CustomSnackbar createSwitchBanner(InstanceSwitchReason.BannerType bannerType, String bannerText, ThemeColors themeColors) {
        if (bannerType == InstanceSwitchReason.BannerType.WELCOME_BANNER) {
            return SnackbarHelper.createInfoSnackbar(bannerText, themeColors);
        }
        return CustomSnackbar.makeIndefiniteFromText(bannerText, Severity.INFO, themeColors).setAction(ResourceIds2.dismiss, BaseTransientBottomBar::dismiss).withDuration(3);
    }
}
