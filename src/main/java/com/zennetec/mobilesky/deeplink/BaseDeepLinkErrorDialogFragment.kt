/*
 * Builds an AlertDialog from optional title, message and up to three buttons that subclasses
 * supply by overriding the hooks, and reports the user's choice as a fragment result.
 * onCreateDialog first resets resultBundle to a cancelled result, button listeners in subclasses
 * overwrite entries in that bundle, and onDismiss publishes it under DEEP_LINK_ERROR_REQUEST_KEY.
 * As a result, any dismissal that runs no listener (back press, outside tap, a button without a
 * listener) delivers ON_CANCELLED. resultBundle is assigned only in onCreateDialog, so listeners
 * and onDismiss depend on the dialog having been created first.
 */
package com.zennetec.mobilesky.deeplink

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.createCustomTitleView
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import com.zennetec.mobilesky.deeplink.DeepLinkErrorDisplayer.Companion.DEEP_LINK_ERROR_REQUEST_KEY
import com.zennetec.mobilesky.deeplink.DeepLinkErrorDisplayer.Companion.ERROR_RESULT_KEY
import com.zennetec.nowchat.utilities.addRtlSupport
import app.res.AlertDialogFactory
import safeargs.SafeArgsDaggerFragment

/**
 * Abstract base class for DeepLinkErrorDialogFragment's.
 */
abstract class BaseDeepLinkErrorDialogFragment : SafeArgsDaggerFragment() {
    @javax.inject.Inject
    lateinit var isDark: LiveData<Boolean>

    lateinit var resultBundle: Bundle

    /**
     * Every hook returns null by default, and buildDialogBuilder skips any element whose text is
     * null, so a subclass overrides only the parts it shows.
     */
    open fun getTitleText(): CharSequence? {
        return null
    }

    open fun getMessageText(): CharSequence? {
        return null
    }

    open fun getPositiveText(): CharSequence? {
        return null
    }

    /**
     * A listener is used only when its matching text is non-null; a button with text but a null
     * listener just dismisses the dialog, leaving the result unchanged.
     */
    open fun getPositiveListener(): DialogInterface.OnClickListener? {
        return null
    }

    open fun getNeutralText(): CharSequence? {
        return null
    }

    open fun getNeutralListener(): DialogInterface.OnClickListener? {
        return null
    }

    open fun getNegativeText(): CharSequence? {
        return null
    }

    open fun getNegativeListener(): DialogInterface.OnClickListener? {
        return null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // Reset on every dialog creation, so each showing starts from the cancelled result; the
        // subclasses' listeners overwrite ERROR_RESULT_KEY and add extra keys before onDismiss
        // sends the bundle.
        resultBundle = bundleOf(
            ERROR_RESULT_KEY to "ON_CANCELLED")
        val builder = buildDialogBuilder()
        val dialog = builder.create()
        dialog.addRtlSupport()
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Published on the activity's fragment manager, so listeners must register there; if the
        // fragment is no longer attached, activity is null and nothing is sent.
        activity?.supportFragmentManager?.setFragmentResult(
            DEEP_LINK_ERROR_REQUEST_KEY, resultBundle
        )
        super.onDismiss(dialog)
    }

    open fun buildDialogBuilder(): AlertDialog.Builder {
        // Falls back to the light theme when isDark has no value yet.
        val builder = AlertDialogFactory.ThemedAlertDialogBuilder(requireContext(), isDark.value ?: false)
        getTitleText()?.let {
            // The title goes through a custom view built from toString(), so any spans on the
            // CharSequence are dropped.
            builder.setCustomTitle(requireContext().createCustomTitleView(it.toString()))
        }
        getMessageText()?.let { builder.setMessage(it) }
        // The call order does not set button order: AlertDialog places positive, negative and
        // neutral in its own fixed slots.
        getPositiveText()?.let { builder.setPositiveButton(
            it, getPositiveListener()) }
        getNegativeText()?.let { builder.setNegativeButton(
            it, getNegativeListener()) }
        getNeutralText()?.let { builder.setNeutralButton(
            it, getNeutralListener()) }
        return builder
    }
}
