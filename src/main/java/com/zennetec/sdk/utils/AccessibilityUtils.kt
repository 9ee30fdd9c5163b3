/*
 * Adjusts how views are presented to accessibility services and sends spoken announcements. Most
 * helpers build an AccessibilityDelegateCompat whose onInitializeAccessibilityNodeInfo calls super
 * first and then edits the node, and install it with ViewCompat.setAccessibilityDelegate. A view
 * holds a single delegate, so a later helper call on the same view replaces the changes made by an
 * earlier one. Several helpers also run the new delegate once against a node from getNodeInfo
 * before installing it. Other helpers query or use the system AccessibilityManager, walk an
 * SGViewGroup tree to gather its text, or replace localized phrases in a description with English
 * ones.
 */
package com.zennetec.sdk.utils

import android.accessibilityservice.AccessibilityServiceInfo
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.View.IMPORTANT_FOR_ACCESSIBILITY_NO
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.annotation.VisibleForTesting
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK
import com.zennetec.sdk.StringResources
import com.zennetec.sdk.mam.ui.views.EditText
import com.zennetec.sdk.rest.models.general.MediaModel
import com.zennetec.sdk.rest.models.sgv.cells.TextValueCell
import com.zennetec.sdk.ui.sgv.views.SGCellView
import com.zennetec.sdk.ui.sgv.views.SGViewGroup

object AccessibilityUtils {

    /**
     * The delegate reads the EditText's text each time a node is built, so the announced text
     * follows later edits; for example, a prefix of "Name" and the text "Ann" give "Name Ann".
     */
    fun setEditTextDescription(editText: EditText, newString: String) {
        val delegate = PrefixedTextDelegate(newString)
        editText.getNodeInfo()?.let { delegate.onInitializeAccessibilityNodeInfo(editText, it) }
        ViewCompat.setAccessibilityDelegate(editText, delegate)
    }

    /**
     * Sets no hint; a null role or content description leaves the value that the default node
     * initialization produced.
     */
    @JvmStatic
    fun setDescriptions(
        view: View,
        roleDescription: String?,
        contentDescription: String?
    ) {
        setAccessibilityInfo(view, roleDescription, contentDescription, null)
    }

    /**
     * Passes a null content description, so only the role description changes.
     */
    @JvmStatic
    fun setRoleDescription(view: View, description: String?) {
        setDescriptions(view, description, null)
    }

    /**
     * Lets [block] edit the node info of the view each time it is built, after the view's own
     * (e.g. to set its state description); used as `with(AccessibilityUtils) { view.setAccessibilityNodeInfo { ... } }`.
     */
    fun View.setAccessibilityNodeInfo(block: AccessibilityNodeInfoCompat.() -> Unit) {
        // This anonymous delegate replaces any delegate installed earlier by the other helpers
        // here.
        ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                // Calling super first lets block override the defaults instead of being
                // overwritten by them.
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.block()
            }
        })
    }

    /**
     * Announces the view with [role] as its role description and [state] as its state description
     * (e.g. a row read as a button whose state is the value it shows).
     */
    fun View.setupClipboardAccessibility(role: String, state: String) {
        setAccessibilityNodeInfo {
            roleDescription = role
            stateDescription = state
        }
    }

    /** Announces the view as something that can be activated (a click action, no role text). */
    @JvmStatic
    fun markAsAction(view: View) {
        setClickableRoleDescription(view)
    }

    /**
     * The click action is added to every built node even when the view itself is not clickable,
     * and a null roleDescription keeps the default role.
     */
    @JvmStatic
    fun setClickableRoleDescription(view: View, roleDescription: String? = null) {
        val delegate = object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.addAction(ACTION_CLICK)
                roleDescription?.let { info.roleDescription = it }
            }
        }
        view.getNodeInfo()?.let { delegate.onInitializeAccessibilityNodeInfo(view, it) }
        ViewCompat.setAccessibilityDelegate(view, delegate)
    }

    /**
     * When action is given, it decides the result of every accessibility action, and the default
     * handling never runs; when action is null, the default handling applies.
     */
    fun View.setActionDelegate(action: ((View, Int, Bundle?) -> Boolean)? = null, applyFunc: (AccessibilityNodeInfoCompat) -> Unit) {
        val actionDelegate = ActionDelegate(applyFunc, action)
        getNodeInfo()?.let { actionDelegate.onInitializeAccessibilityNodeInfo(this, it) }
        ViewCompat.setAccessibilityDelegate(this, actionDelegate)
    }

    /**
     * With both the label and the command null, replaceAccessibilityAction removes the action.
     * With a label, it registers a click action that carries that label and no command.
     */
    fun replaceClickAction(view: View, newLabel: String?) {
        ViewCompat.replaceAccessibilityAction(view, AccessibilityActionCompat.ACTION_CLICK, newLabel, null)
    }

    /** Takes the click action (and any label given to it) off the view's node. */
    @JvmStatic
    fun clearClickAction(view: View) {
        replaceClickAction(view, null)
    }

    @JvmStatic
    fun isAccessibilityServiceDisabled(context: Context): Boolean {
        // A null list yields null through the safe call and then true through the elvis operator,
        // so both a null list and an empty list count as disabled; one enabled spoken-feedback
        // service gives false.
        return ((context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager)
            .getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)?.isNullOrEmpty()) ?: true
    }

    /**
     * True exactly when at least one spoken-feedback service is enabled.
     */
    @JvmStatic
    fun isAccessibilityServiceEnabled(context: Context): Boolean = !isAccessibilityServiceDisabled(context)

    @JvmStatic
    fun setDisabledWithHint(
        view: View,
        isDisabled: Boolean = false,
        hint: String? = null,
        roleDescription: String? = null
    ) {
        val disabledDelegateWithHint = object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Adding and then removing the action leaves the node without a click action,
                // whether or not super added one.
                info.addAction(ACTION_CLICK)
                info.removeAction(ACTION_CLICK)
                // The node is reported as not clickable even if the view handles clicks.
                info.isClickable = false
                info.isEnabled = !isDisabled
                // Unlike roleDescription, the hint is assigned unconditionally, so a null hint
                // clears any hint that super set.
                info.hintText = hint
                roleDescription?.let { info.roleDescription = it }
            }
        }
        view.getNodeInfo()?.let { disabledDelegateWithHint.onInitializeAccessibilityNodeInfo(view, it) }

        ViewCompat.setAccessibilityDelegate(view, disabledDelegateWithHint)
    }

    /**
     * A null view gets no delegate and no event.
     */
    fun addFocusAction(view: View?) {
        val delegate = FocusActionDelegate()
        if (view != null) {
            view.getNodeInfo()?.let { delegate.onInitializeAccessibilityNodeInfo(view, it) }
        }
        view?.let { ViewCompat.setAccessibilityDelegate(view, delegate) }
        // The selection event is sent only after the focus delegate is installed.
        view?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
    }

    /**
     * Only descendants are changed, never the view passed in, and a null view or one that is not a
     * ViewGroup returns at once.
     */
    @JvmStatic
    fun hideChildrenFromAccessibility(view: View?) {
        val viewGroup = view as? ViewGroup ?: return
        val childCount = viewGroup.childCount

        for (i in 0 until childCount) {
            val childView = viewGroup.getChildAt(i)

            // Headings stay visible, but the loop still recurses into a heading that is a group,
            // so its children can be hidden.
            if (!childView.isAccessibilityHeading) {
                ViewCompat.setImportantForAccessibility(childView, IMPORTANT_FOR_ACCESSIBILITY_NO)
            }
            if (childView is ViewGroup) {
                hideChildrenFromAccessibility(childView)
            }
        }
    }

    /**
     * The safe cast makes a missing service yield null instead of throwing.
     */
    fun interruptAccessibility(context: Context) =
        (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)?.interrupt()

    @JvmStatic
    fun setMediaDescription(view: View, mediaModel: MediaModel?) {
        // A null model leaves the view untouched.
        mediaModel?.let {
            val redirectURL = mediaModel.url?.redirectURL.let {
                if (it.isNullOrEmpty()) {
                    "empty"
                } else {
                    mediaModel.url?.redirectURL
                }
            }
            // With a null type and no URL, the description becomes "null-cell-empty".
            view.contentDescription = "${mediaModel.type?.name}-cell-$redirectURL"
            // The view is also excluded from accessibility, so this description is not read as
            // part of the normal traversal.
            view.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    /**
     * Walks the subviews depth-first and concatenates their text. Nested groups add their own
     * result with no separator, each cell adds its text followed by one space, and any other view
     * adds its cell title; for example, two cells reading A and B give "A B ".
     */
    @JvmStatic
    fun collectText(linearLayoutSGView: SGViewGroup): String {
        val allText = StringBuilder().apply {
            append("")
        }

        linearLayoutSGView.getSubViews().forEach { sgView ->
            when (sgView) {
                is SGViewGroup -> allText.append(collectText(sgView))
                is SGCellView -> {
                    // A cell that is present must be a TextValueCell, or the cast throws
                    // ClassCastException. The text view's text is used only when the cell is null,
                    // and a missing text yields an empty string.
                    allText.append(
                        sgView.cell?.let {
                            (sgView.cell as TextValueCell).getText(sgView.context) ?: ""
                        }
                            ?: sgView.getTextView()?.text.let {
                                sgView.getTextView()?.text ?: ""
                            }
                    )
                    allText.append(" ")
                }

                else -> {
                    allText.append(sgView.cell?.title ?: "")
                }
            }
        }
        return allText.toString()
    }

    @JvmStatic
    fun setClickAnnouncement(view: View, toAnnounce: String) {
        val delegate = object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // The action reuses the click id, so accessibility services read toAnnounce as the
                // label of the click action.
                val clickAction = AccessibilityActionCompat(ACTION_CLICK.id, toAnnounce)
                info.addAction(clickAction)
            }
        }
        view.getNodeInfo()?.let { delegate.onInitializeAccessibilityNodeInfo(view, it) }
        ViewCompat.setAccessibilityDelegate(view, delegate)
    }

    @JvmStatic
    fun setSelectableAnnouncement(view: View, toAnnounce: String, selected: Boolean) {
        val delegate = object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                val clickAction = AccessibilityActionCompat(ACTION_CLICK.id, toAnnounce)
                info.addAction(clickAction)
                // The selected flag is captured when the helper is called; a change of selection
                // needs another call.
                info.isSelected = selected
            }
        }
        view.getNodeInfo()?.let { delegate.onInitializeAccessibilityNodeInfo(view, it) }
        ViewCompat.setAccessibilityDelegate(view, delegate)
    }

    fun setCheckedState(view: View, isChecked: Boolean) {
        val delegate = CheckedStateDelegate(isChecked)
        view.getNodeInfo()?.let { delegate.onInitializeAccessibilityNodeInfo(view, it) }
        ViewCompat.setAccessibilityDelegate(view, delegate)
    }

    /**
     * Reports [view] to accessibility services as a [className] widget, with an optional role description.
     */
    @JvmStatic
    fun setAccessibilityClassName(view: View, className: String?, roleDescription: String?) {
        // Unlike the other installers, this one runs no node through the delegate before
        // installing it. A null performAction leaves action handling at the default, and a null
        // className keeps the view's own class name.
        ViewCompat.setAccessibilityDelegate(view, ActionDelegate({ info ->
            className?.let { info.className = it }
            roleDescription?.let { info.roleDescription = it }
        }, null))
    }

    @JvmStatic
    fun sendAnnouncement(accessibilityManager: AccessibilityManager?, text: String, packageName: String) {
        // A null event makes sendEvent obtain a fresh one.
        sendEvent(accessibilityManager, text, packageName, null)
    }

    // Each phrase is replaced unless the text already ends with its replacement.
    fun localizeDescription(contentDescription: String, context: Context): String {
        var updatedString = contentDescription
        // The phrases come from the current locale's resources, and the map applies its pairs in
        // insertion order, so a later pair can act on text that an earlier pair produced.
        mapOf(
            context.getString(StringResources.doneWithGreenCheck) to context.getString(StringResources.doneStr),
            context.getString(StringResources.failWithRedCross) to context.getString(StringResources.failWithGreenCheck),
            context.getString(StringResources.restrictWithGrayBlocked) to
                context.getString(StringResources.restrictWithGreenCheck),
            context.getString(StringResources.secondsAgo) to context.getString(StringResources.ago),
            context.getString(StringResources.minutesAgo) to context.getString(StringResources.minutesAgoEnglish),
            context.getString(StringResources.hoursAgo) to context.getString(StringResources.hoursAgoEnglish),
            context.getString(StringResources.dayAgo) to context.getString(StringResources.dayAgoEnglish)
        ).forEach { (language, english) ->
            if (!updatedString.endsWith(english)) {
                // The replace call changes every occurrence of the phrase and is case-sensitive.
                updatedString = updatedString.replace(language, english)
            }
        }
        return updatedString
    }

    @SuppressLint("RestrictedApi")
    fun setAccessibilityInfo(
        view: View,
        roleDescription: String?,
        contentDescription: String?,
        hint: String?
    ) {
        // Non-null arguments override the default node values and null ones leave them as they
        // are.
        val delegate = DescriptionDelegate(roleDescription, contentDescription, hint)
        view.getNodeInfo()?.let { delegate.onInitializeAccessibilityNodeInfo(view, it) }
        ViewCompat.setAccessibilityDelegate(view, delegate)
    }

    @SuppressLint("RestrictedApi")
    fun View.getNodeInfo(): AccessibilityNodeInfoCompat? {
        // With a node provider, the provider is asked for the node keyed by the view's id, and the
        // provider may return null. Without one, a fresh node is filled by the view's current
        // delegate through ViewCompat.
        val provider = ViewCompat.getAccessibilityNodeProvider(this)
        return if (provider != null) {
            provider.createAccessibilityNodeInfo(id)
        } else {
            AccessibilityNodeInfoCompat.obtain().also {
                ViewCompat.onInitializeAccessibilityNodeInfo(this, it)
            }
        }
    }

    fun sendEvent(
        accessibilityManager: AccessibilityManager?,
        text: String,
        packageName: String,
        event: AccessibilityEvent?
    ): AccessibilityEvent? {
        // A null manager means nothing is built or sent.
        if (accessibilityManager == null) {
            return null
        }
        // A passed-in event is reused, so text added to it earlier stays, and the new text is
        // appended after it.
        val accessibilityEvent = event ?: AccessibilityEvent.obtain()
        // When accessibility is off, the event is returned unsent and unmodified.
        if (accessibilityManager.isEnabled) {
            accessibilityEvent.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
            // The class name recorded is that of the AccessibilityUtils object, not of the caller.
            accessibilityEvent.className = this.javaClass.name
            accessibilityEvent.packageName = packageName
            // An empty text leaves the event configured but unsent, and it is still returned.
            if (text.isNotEmpty()) {
                accessibilityEvent.text.add(text)
                accessibilityManager.sendAccessibilityEvent(accessibilityEvent)
            }
        }
        return accessibilityEvent
    }

    @JvmStatic
    fun announce(context: Context, textToAnnounce: String) {
        // Unlike sendEvent, this sends without checking isEnabled or empty text, and the event
        // carries the context's class name.
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        val event = AccessibilityEvent.obtain()
        event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT

        event.className = context.javaClass.name
        event.packageName = context.getPackageName()
        event.text.add(textToAnnounce)
        manager.sendAccessibilityEvent(event)
    }

    /**
     * AccessibilityDelegate that passes each new NodeInfo to [applyFunc] and hands
     * accessibility actions to [performAction] when one is given.
     */
    @SuppressLint("RestrictedApi")
    @VisibleForTesting
    class ActionDelegate(
        private val applyFunc: (AccessibilityNodeInfoCompat) -> Unit,
        private val performAction: ((View, Int, Bundle?) -> Boolean)?
    ) :
        AccessibilityDelegateCompat() {

        /**
         * Applies [applyFunc] to a new NodeInfo.
         * @param host The View hosting the delegate.
         * @param info A wrapper around the underlying AccessibilityNodeInfo.
         */
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat
        ) {
            // Calling super first lets applyFunc override the default values.
            super.onInitializeAccessibilityNodeInfo(host, info)
            applyFunc(info)
        }

        override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
            // The elvis operator only covers a null performAction: when it is given, its Boolean
            // result is final, even false for actions it does not handle.
            return performAction?.invoke(host, action, args) ?: super.performAccessibilityAction(host, action, args)
        }
    }

    /**
     * The host must be this package's EditText, or the cast throws ClassCastException.
     */
    class PrefixedTextDelegate(private val prefix: String) : AccessibilityDelegateCompat() {

        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            val text = (host as EditText).text
            // An empty text still leaves the prefix followed by a trailing space.
            info.text = "$prefix $text"
        }
    }

    class DescriptionDelegate(
        private val roleDescription: String?,
        private val contentDescription: String?,
        private val hint: String?
    ) : AccessibilityDelegateCompat() {

        /**
         * Sets role and content descriptions and a hint on a new NodeInfo.
         * @param host The View hosting the delegate.
         * @param info A wrapper around the underlying AccessibilityNodeInfo.
         */
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // Each value is applied only when it is non-null, so the value from super survives
            // otherwise.
            roleDescription?.let { info.roleDescription = it }
            contentDescription?.let { info.contentDescription = it }
            hint?.let { info.hintText = hint }
        }
    }

    /**
     * Adds the accessibility-focus action to every node built for the host.
     */
    class FocusActionDelegate : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.addAction(ACTION_ACCESSIBILITY_FOCUS)
        }
    }

    /**
     * When checked is true the node is checkable and checked. When it is false the node is
     * neither, so an unchecked view is not announced as a checkbox at all.
     */
    class CheckedStateDelegate(private val checked: Boolean) : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.isCheckable = checked
            info.isChecked = checked
            // Clearing the state description keeps any earlier checked wording from being read on
            // an unchecked view.
            if (!checked) info.stateDescription = null
        }
    }
}
