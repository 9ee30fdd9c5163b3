package com.zennetec.mobilesky.utils

import android.view.View
import androidx.annotation.StringRes
import app.feedback.SnackbarBuilder
import app.feedback.Severity as SnackbarStyle
import app.model.ThemeColors
import com.google.android.material.snackbar.Snackbar
import com.zennetec.mobilesky.SkyNowApp

/**
 * Fluent wrapper whose builder methods cast the base result back to CustomSnackbar so calls can be
 * chained without losing this type.
 */
class CustomSnackbar : SnackbarBuilder {
    var actionIntent: DestinationSnackbarAction? = null
        private set
    var dismissIntent: DestinationSnackbarAction? = null
        private set
    var contentDescription: String? = null
        private set

    private constructor(
        text: CharSequence?,
        style: SnackbarStyle?,
        themeColors: ThemeColors?,
    ) : super(text.toString(), style, themeColors)

    private constructor(
        textRes: Int?,
        style: SnackbarStyle?,
        themeColors: ThemeColors?,
    ) : super(textRes!!, style, themeColors)

    private constructor(
        text: CharSequence?,
        duration: Int,
        style: SnackbarStyle?,
        themeColors: ThemeColors?,
    ) : super(text.toString(), duration, style, themeColors)

    private constructor(
        textRes: Int,
        duration: Int,
        style: SnackbarStyle?,
        themeColors: ThemeColors?,
    ) : super(textRes, duration, style, themeColors)

    companion object {
        /**
         * Make a Snackbar using a string resource.
         */
        @JvmStatic
        fun makeFromRes(
            resId: Int?,
            style: SnackbarStyle?,
            themeColors: ThemeColors?,
        ): CustomSnackbar = CustomSnackbar(resId, style, themeColors)

        /**
         * Make a Snackbar using a text string.
         */
        @JvmStatic
        fun makeFromText(
            message: String?,
            style: SnackbarStyle?,
            themeColors: ThemeColors?,
        ): CustomSnackbar = CustomSnackbar(message, style, themeColors)

        /**
         * Make an Indefinite Snackbar with a local string resource.
         */
        @JvmStatic
        fun makeIndefiniteFromRes(
            resId: Int,
            style: SnackbarStyle?,
            themeColors: ThemeColors?,
        ): CustomSnackbar = CustomSnackbar(resId, Snackbar.LENGTH_INDEFINITE, style, themeColors)

        /**
         * Make an Indefinite Snackbar with text.
         */
        @JvmStatic
        fun makeIndefiniteFromText(
            message: String?,
            style: SnackbarStyle?,
            themeColors: ThemeColors?,
        ): CustomSnackbar = CustomSnackbar(message, Snackbar.LENGTH_INDEFINITE, style, themeColors)
    }

    /**
     * Set an action button with a String Resource for this Snackbar. A listener is required.
     *
     * @param actionTextRes A string resource to indicate what action the user can take while the Snackbar
     *          is showing.
     * @param snackbarAction A listener for the action button's onClick event
     */
    override fun setAction(
        @StringRes actionTextRes: Int,
        snackbarAction: ActionListener,
    ): CustomSnackbar = super.setAction(actionTextRes, snackbarAction) as CustomSnackbar

    fun withActionText(
        actionText: String,
        snackbarAction: ActionListener,
    ): CustomSnackbar = super.setAction(actionText, snackbarAction) as CustomSnackbar

    /**
     * The intent is only stored for later reads through actionIntent; it is not attached to the
     * snackbar here.
     */
    fun withActionIntent(intent: DestinationSnackbarAction?): CustomSnackbar {
        actionIntent = intent
        return this
    }

    fun updateContentDescription(text: String?) {
        contentDescription = text
    }

    /**
     * Set a callback for any onDismiss() events.
     *
     * @param callback  A callback for a Snackbar onDismiss events
     */
    fun withCallback(callback: Snackbar.Callback): CustomSnackbar = super.setCallback(callback) as CustomSnackbar

    /**
     * Routes to the base ellipsis action, not to setAction, despite the similar name.
     */
    fun withActionRes(
        @StringRes actionTextRes: Int,
        snackbarAction: ActionListener,
    ): CustomSnackbar = super.setEllipsisAction(actionTextRes, snackbarAction) as CustomSnackbar

    /**
     * Stored only, like withActionIntent; nothing here fires it on dismiss.
     */
    fun withDismissIntent(intent: DestinationSnackbarAction?): CustomSnackbar {
        dismissIntent = intent
        return this
    }

    fun withMargins(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ): CustomSnackbar = super.setMargins2(left, top, right, bottom) as CustomSnackbar

    override fun setPadding(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ): CustomSnackbar = super.setPadding(left, top, right, bottom) as CustomSnackbar

    fun withDuration(millis: Int): CustomSnackbar = apply { duration = millis }

    /** The document the snackbar's alerts came from. */
    var documentId: String? = null

    /**
     * Create a Snackbar, decorated by the app's snackbar decorator when the app is available.
     *
     * @param snackbarRootView The view to find a parent from.
     */
    fun makeSnackbarFor(snackbarRootView: View?): Snackbar {
        // The cast is nullable, so a null view yields no decorator, but an application context of
        // another type throws ClassCastException.
        val decorator =
            (snackbarRootView?.context?.applicationContext as SkyNowApp?)?.getAppComponent()?.getSnackbarDecorator()
        return if (decorator != null) {
            decorator.decorate(this, snackbarRootView)
        } else {
            // Without a decorator the snackbar is shown directly from the given root view.
            show(snackbarRootView)
        }
    }
}
