/*
 * Hosts the chat screen: it injects its dependencies, binds the toolbar, options menu, compose
 * bottom sheet and fragment container to a ChatAndroidViewModel, and reacts to that view model's
 * LiveData and the injected Rx streams. Chat state updates refresh the toolbar and raise an error
 * dialog, while live agent state and menu item data rebuild a group of contact entries in the
 * options menu. Back presses first pop the fragment back stack, then either show a configured
 * close prompt or finish, optionally ending the conversation. Activities launched for controls
 * register a callback keyed by request code in the view model, and onActivityResult removes and
 * runs that callback. The companion builds the launch intent, optionally with theme colors, and
 * decodes the exit code the activity returns.
 */
package com.zennetec.nowchat.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.URLUtil
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.zennetec.nowchat.ChatConfiguration
import com.zennetec.nowchat.FirebaseTrace
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatExitCode
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.NowChatThemeColors
import com.zennetec.nowchat.R
import com.zennetec.nowchat.TrackEvent
import com.zennetec.nowchat.databinding.ActivityChatBinding
import com.zennetec.nowchat.models.FileUploadUIAction
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.ContactSupportManager
import com.zennetec.nowchat.network.ContactType
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.network.RichControl
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.network.handlers.StreamingMessageHandler
import com.zennetec.nowchat.network.themeAsTextPrimary
import com.zennetec.nowchat.ui.controls.inline.synthesized.compose.FullScreenModalBottomSheet
import com.zennetec.nowchat.ui.menu.LongClickMenuManager
import com.zennetec.nowchat.ui.menu.feedback.FeedbackUIHandler
import com.zennetec.nowchat.ui.models.ControlRequestCodes
import com.zennetec.nowchat.ui.views.ChatClosePromptDialogFragment
import com.zennetec.nowchat.ui.views.StartNewConversationWarningDialogFragment
import com.zennetec.nowchat.utilities.ImageLoader
import com.zennetec.nowchat.utilities.RxUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import com.zennetec.nowchat.utilities.setThrottledMenuItemClick
import com.zennetec.nowchat.viewmodel.ChatAndroidViewModel
import com.zennetec.nowchat.viewmodel.ChatAndroidViewModel.LiveAgentChatState
import com.zennetec.nowviews.baseactivity.BaseActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import javax.inject.Provider
import app.feedback.AccessibilityUtils
import app.feedback.Severity
import app.feedback.SnackbarBuilder

/**
 * Fulfils ControlHelper through startActivityForController and ThemeManagerProvider by exposing
 * the injected themingManager as themeManager.
 */
class ChatActivity : BaseActivity(), HasAndroidInjector, ControlHelper, ThemeManagerProvider {

    override val themeManager: ThemingManager
        get() = themingManager

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var nowChat: NowChat

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var uiInteractionHandler: UIInteractionHandler

    @Inject
    lateinit var contactSupportManager: ContactSupportManager

    @Inject
    lateinit var feedbackUiHandler: FeedbackUIHandler

    @Inject
    lateinit var longClickMenuManager: LongClickMenuManager

    @Inject
    lateinit var themingManager: ThemingManager

    @Inject
    lateinit var streamingMessageHandler: StreamingMessageHandler

    /**
     * Read through get() at each use, so menu visibility and the new-conversation path follow its
     * current value rather than one fixed at injection time.
     */
    @Inject
    lateinit var nassLlmModeProvider: Provider<Boolean>

    @Inject
    lateinit var imageLoader: ImageLoader

    private lateinit var binding: ActivityChatBinding
    private lateinit var chatAndroidViewModel: ChatAndroidViewModel
    /**
     * Last state accepted by handleCurrentChatStateUpdate, null until the first update; it filters
     * repeated updates and picks the new-conversation branch in onToolbarItemSelected.
     */
    private var currentChatState: ChatState? = null
    /**
     * Menu that updateContactMenu edits; set in onCreateOptionsMenu and onPrepareOptionsMenu, and
     * while it is null the contact updates do nothing.
     */
    private var chatOptionsMenu: Menu? = null
    var defaultUpDrawable: Drawable? = null
    var longClickCancelDrawable: Drawable? = null
    /**
     * Receives true or false from onRequestPermissionsResult for request code 1.
     */
    val permissionLiveData = MutableLiveData<Boolean>()
    /**
     * Every contact entry is added under this group id, so one removeGroup call clears the whole
     * set before it is rebuilt.
     */
    private val contactMenuItemsGroupId = 2021
    private var historyIcon: ImageView? = null
    private var badgeCountTextView: TextView? = null
    private var compositeDisposable = CompositeDisposable()
    /**
     * Last unread count from the view model, kept so a freshly created history action view can
     * show it straight away.
     */
    private var badgeItemCount : Int = 0

    /**
     * Looked up on every read, so it reflects whatever fragment currently sits in fragment_holder,
     * such as a ChatHistoryFragment opened from the menu.
     */
    private val activeFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.fragment_holder)

    /**
     * Created enabled and registered in onCreate, so it handles every back press, including the
     * toolbar home button, which onOptionsItemSelected forwards to the dispatcher.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val hasBackStack = supportFragmentManager.backStackEntryCount > 0
            if (hasBackStack) {
                supportFragmentManager.popBackStack()
                // Rebuilds the app bar and, through updateToolbar, invalidates the menu so the
                // history icon and contact entries are recomputed for the fragment that remains.
                setupAppBar()
            } else {
                val isNoActiveChat = chatAndroidViewModel.currentChatStateLiveData.value == ChatState.NO_ACTIVE_CHAT
                val chatConfig = nowChat.nowChatCallback.provideChatConfiguration()
                // True only when the configuration lists END_CONVERSATION_ON_EXIT and a chat is
                // active; with the option set but the state NO_ACTIVE_CHAT, or with no
                // configuration at all, it is false and no end call is made.
                val toEndConversation = (chatConfig?.conversationOptions?.contains(
                    ChatConfiguration.ConversationOption.END_CONVERSATION_ON_EXIT
                ) == true) && !isNoActiveChat
                val closePrompt = chatConfig?.closePrompt
                // With a prompt configured, finishing waits for the user to accept in the dialog,
                // and the end-conversation decision is passed along to it.
                if (closePrompt != null) {
                    showChatClosePrompt(closePrompt, toEndConversation)
                } else {
                    if (toEndConversation) {
                        uiInteractionHandler.endConversation()
                    }
                    // Without a prompt the activity finishes at once with RESULT_OK, unlike the
                    // exit-event path, which returns RESULT_CANCELED plus an error code.
                    setResult(RESULT_OK)
                    NowChatLog.d("Finishing ChatActivity on back pressed")
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Checked before injection because every @Inject field is lateinit and the steps below
        // read them; if the injector is null, the first read of an uninjected field throws.
        if (!NowChat.isInitialized()) throw IllegalStateException("NowChat must be initialized")
        NowChat.injector?.inject(this)

        super.onCreate(savedInstanceState)

        // Runs before any theming call here, so colors carried by the intent are handed to nowChat
        // first.
        configureThemeFromIntent()

        themingManager.themeStatusBar(window)

        // Scoped to this activity through the injected factory; the instance outlives
        // configuration changes, so state kept in it, such as startActivityRequestMap, does too.
        chatAndroidViewModel = ViewModelProvider(
            this, viewModelFactory
        ).get(ChatAndroidViewModel::class.java)

        binding = ActivityChatBinding.inflate(layoutInflater)

        // The sheet takes the current values of sheetTitle and sheetContent together with the
        // shared sheetState from the view model.
        binding.composeView.setContent {
            FullScreenModalBottomSheet(
                title = chatAndroidViewModel.sheetTitle.value,
                sheetState = chatAndroidViewModel.sheetState,
                themingManager = themingManager,
                sheetContent = chatAndroidViewModel.sheetContent.value
            )
        }
        setContentView(binding.root)

        WindowInsetsHelper.applyInsets(binding.toolbar)

        protectWindowContentIfSecurityPolicyEnabled()

        setupAppBar()

        // Each observer below uses this activity as lifecycle owner, so it fires only while the
        // activity is started and is dropped on destroy.
        chatAndroidViewModel.currentChatStateLiveData.observe(this) { handleCurrentChatStateUpdate(it) }

        chatAndroidViewModel.menuItemsLiveData.observe(this) {
            // Menu item updates are ignored while the activity menu is disabled; otherwise the app
            // bar is rebuilt and the menu invalidated so onCreateOptionsMenu and
            // onPrepareOptionsMenu run again.
            if (!chatAndroidViewModel.enableActivityMenu) return@observe
            setupAppBar()
            invalidateOptionsMenu()
        }

        chatAndroidViewModel.exitChatSingleLiveEvent.observe(this) { exitCode ->
            val completeIntent = Intent()
            // The caller can read this back through exitCodeFromActivityResultIntent.
            completeIntent.putExtra(CHAT_ERROR_CODE, exitCode.code)
            setResult(Activity.RESULT_CANCELED, completeIntent)
            nowChat.nowChatCallback.onExit(exitCode)
            NowChatLog.d("Finishing ChatActivity on SingleLiveEvent")
            finish()
        }

        chatAndroidViewModel.fileUploadIntentData.observe(this) {
            // The null check skips the value written just below.
            if (it != null) {
                startActivityForController(it.intent, it.requestCode, it.func)
                // Resetting to null marks the request consumed, so a later redelivery to a new
                // observer does not launch the same intent a second time.
                chatAndroidViewModel.fileUploadIntentData.value = null
            }
        }

        chatAndroidViewModel.fileUploadUIActionData.observe(this) {
            // No else branch: any FileUploadUIAction not listed here produces no UI in this
            // activity.
            when (it) {
                FileUploadUIAction.SHOW_ACTION_BLOCKED_BY_POLICY -> showActionBlockedByPolicySnackBar()

                FileUploadUIAction.SHOW_FILENAME_ERROR,
                FileUploadUIAction.SHOW_SERVER_DENIED_FILE_MESSAGE,
                FileUploadUIAction.INTERNAL_FILE_ERROR -> showFileSelectionError()
            }
        }

        // On each theme emission while the lifecycle allows, the toolbar, app bar layout and
        // status bar are restyled.
        themingManager.collectThemeWithLifecycle(lifecycleScope, lifecycle) {
            themingManager.themeToolbar(binding.toolbar, binding.appBarLayout)
            themingManager.themeStatusBar(window)
        }
        setUpOptionMenuObservables()

        // Registered with the activity as owner, so the dispatcher drops the callback when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    /**
     * Serializable theme extra is added to intent in [buildIntent].
     */
    private fun configureThemeFromIntent() {
        // A missing extra, or one that is not NowChatThemeColors, returns early and leaves the
        // current theme untouched.
        val theme = intent.getSerializableExtra(THEME_KEY)?.let {
            it as? NowChatThemeColors
        } ?: return

        nowChat.setCustomThemeColors(theme)
    }

    /**
     * Receives updates to the current chat state.
     * Changes to LIVE_AGENT_CHAT or NO_ACTIVE_CHAT update the toolbar.
     * A change to ERROR shows the error dialog unless it is already shown.
     */
    private fun handleCurrentChatStateUpdate(chatState: ChatState) {
        // A repeat of the same state is dropped, so the toolbar is not refreshed again and the
        // error dialog check runs only when the state changes.
        if (currentChatState == chatState) {
            return
        }

        currentChatState = chatState

        if (chatState == ChatState.LIVE_AGENT_CHAT || chatState == ChatState.NO_ACTIVE_CHAT) {
            updateToolbar()
        }

        // The tag lookup stops a second dialog, for example when the state goes ERROR,
        // LIVE_AGENT_CHAT, ERROR while the first dialog is still open.
        if (chatState == ChatState.ERROR &&
            supportFragmentManager.findFragmentByTag("error_dialog") as? DialogFragment == null
        ) {
            ErrorDialogFragment().show(supportFragmentManager, "error_dialog")
        }
    }

    private fun protectWindowContentIfSecurityPolicyEnabled() {
        if (nowChat.isBlurUiInBackgroundEnabled) {
            // FLAG_SECURE keeps the window out of screenshots and hides its content in the recent
            // apps list.
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    /**
     * Resolves the up icon in order of precedence: the configured close button icon, then the
     * theme attribute nowchat_up_drawable, then AppCompat's homeAsUpIndicator. A null from one
     * lookup falls through to the next, and each typed array is recycled after it is read.
     */
    private fun getUpDrawable(): Drawable? {
        val uiConfiguration = nowChat.nowChatCallback.provideChatConfiguration()?.uiConfiguration
        val icon = uiConfiguration?.closeButton?.icon
        if (icon != null)
            return icon
        return TypedValue().let {
            obtainStyledAttributes(it.data, intArrayOf(R.attr.nowchat_up_drawable)).run {
                getDrawable(0).also { recycle() }
            }
        } ?: TypedValue().let {
            obtainStyledAttributes(
                it.data,
                intArrayOf(androidx.appcompat.R.attr.homeAsUpIndicator)
            ).run {
                getDrawable(0).also { recycle() }
            }
        }
    }

    /**
     * Uses the same container lookup as activeFragment; it decides whether contact entries are
     * shown.
     */
    private fun isHistoryFragmentVisible(): Boolean {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_holder)
        return fragment is ChatHistoryFragment
    }

    /**
     * Entry point for the throttled toolbar listener and the history action view; a long-click
     * menu that consumes the item stops all handling here.
     */
    internal fun onToolbarItemSelected(item: MenuItem) {
        if (longClickMenuManager.onOptionsItemSelected(this, item)) return
        when (item.itemId) {
            R.id.conversation_action_menu_item -> {
                nowChat.nowChatCallback.trackAnalyticsEvent(TrackEvent.VIRTUAL_AGENT_CHAT_STARTED_INSIDE_VA)
                // In NASS LLM mode a new conversation starts at once with no warning, and an open
                // history screen is popped. Otherwise, with no active chat, it starts directly
                // unless the configuration disables it; with an active chat, a warning dialog asks
                // first.
                if (nassLlmModeProvider.get()) {
                    chatAndroidViewModel.startNewConversationNASS()
                    if (activeFragment is ChatHistoryFragment) {
                        supportFragmentManager.popBackStack()
                    }
                } else if (currentChatState == ChatState.NO_ACTIVE_CHAT) {
                    if (!chatAndroidViewModel.isNewConversationDisabledByChatConfiguration) {
                        chatAndroidViewModel.onConversationMenuButtonSelected()
                        uiInteractionHandler.endConversation()
                    }
                } else {
                    val newFragment = StartNewConversationWarningDialogFragment()
                    newFragment.onYesSelectedCallback = chatAndroidViewModel::onConversationMenuButtonSelected
                    // The force flag is set before the dialog appears, whether or not the user
                    // later accepts.
                    chatAndroidViewModel.setForceNewConversationFlag(true)
                    newFragment.show(supportFragmentManager, "start_conversation_fragment")
                }
            }

            R.id.conversation_history_menu_item -> {
                nowChat.nowChatCallback.trackAnalyticsEvent(TrackEvent.VIRTUAL_AGENT_CHAT_HISTORY_TAPPED)
                // The guard keeps a second history fragment from being stacked on top of the
                // first.
                if (activeFragment !is ChatHistoryFragment) openChatHistoryFragment()
            }

            // Contact entries use their ContactType ordinal as item id, which updateContactMenu
            // assigns, so these branches match them; item.toString() is passed to the view model
            // as the value to open.
            ContactType.Email.ordinal -> {
                if (!chatAndroidViewModel.sendEmail(item.toString())) {
                    Toast.makeText(this, getString(R.string.err_no_email_available), Toast.LENGTH_SHORT).show()
                }
            }

            ContactType.Chat.ordinal -> {
                nowChat.nowChatCallback.trackAnalyticsEvent(TrackEvent.CHAT_CONTACT_SUPPORT)
                uiInteractionHandler.startLiveAgentChat()
            }

            ContactType.Phone.ordinal -> {
                if (!chatAndroidViewModel.openPhone(item.toString())) {
                    Toast.makeText(this, getString(R.string.err_no_number_available), Toast.LENGTH_SHORT).show()
                }
            }

            ContactType.Link.ordinal -> {
                if (!chatAndroidViewModel.openMenuLink(item.toString())) {
                    Toast.makeText(this, getString(R.string.err_no_number_available), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * add rather than replace keeps the chat fragment underneath, and the back stack entry lets
     * onBackPressedCallback pop the history screen.
     */
    private fun openChatHistoryFragment() {
        supportFragmentManager
            .beginTransaction()
            .add(R.id.fragment_holder, ChatHistoryFragment())
            .addToBackStack(null)
            .commit()
    }

    /**
     * If the long-click manager builds its own menu, or the activity menu is disabled, the chat
     * menu is not inflated and chatOptionsMenu is not set here; returning true keeps the menu
     * shown in every case.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (chatAndroidViewModel.enableActivityMenu && !longClickMenuManager.onCreateOptionsMenu(
                this, menu, defaultUpDrawable, longClickCancelDrawable
        )) {
            menuInflater.inflate(R.menu.chat_activity_menu, menu)
            chatOptionsMenu = menu
        }
        themingManager.themeToolbar(binding.toolbar)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)

        // While history is shown, the contact group is removed; otherwise it is rebuilt from the
        // latest live agent state, and skipped if there is none yet.
        if (isHistoryFragmentVisible()) {
            chatOptionsMenu?.removeGroup(contactMenuItemsGroupId)
        } else {
            chatAndroidViewModel.liveAgentChatStateLiveData.value?.let {
                updateContactMenu(it)
            }
        }
        // From here on the reference points to the menu being prepared.
        chatOptionsMenu = menu
        chatAndroidViewModel.onMenuOptionClicked(currentChatState)

        prepareStartTopIcon(menu)
        prepareHistoryTopIcon(menu)

        return true
    }

    /**
     * Enables the new-conversation item, then keeps it in step with the last conversation item;
     * the icon alpha follows the enabled state, 255 when enabled and 128 when disabled.
     */
    private fun prepareStartTopIcon(menu: Menu) {
        val menuItem = menu.findItem(R.id.conversation_action_menu_item)
        menuItem?.setEnabled(true)
        // disable the new conversation icon based on the last message.
        val lastMessage = chatAndroidViewModel.lastConversationItemLiveData

        lastMessage.observe(this) {
            // For example, a non-hidden TOPIC_PICKER_MESSAGE disables the item at alpha 128, while
            // a hidden one or any other type leaves it enabled at 255.
            val currentTypeIsTopicPicker = it?.type == MessageType.TOPIC_PICKER_MESSAGE && !it.isHidden
            menuItem?.setEnabled(!currentTypeIsTopicPicker)
            menuItem?.icon?.alpha = if (menuItem.isEnabled) ENABLED_ALPHA_VALUE else DISABLED_ALPHA_VALUE
            // A last item whose control type is a RichControl stops the render-time trace.
            if(it?.type?.controlType is RichControl) {
                nowChat.nowChatCallback.stopFirebaseTracing(
                    FirebaseTrace.VaUIRenderTimeAfterResponse.traceName,
                    FirebaseTrace.VaUIRenderTimeAfterResponse.isApi,
                    true
                )
            }
        }
        menuItem?.setVisible(!chatAndroidViewModel.isNewConversationDisabledByChatConfiguration)

        // With no such item, the icon setup below is skipped.
        menuItem ?: return
        // A new drawable is tinted by the theme collector, assigned, and given the alpha matching
        // the current enabled state.
        ContextCompat.getDrawable(this, R.drawable.ic_plus_circle)?.apply {
            themingManager.collectThemeWithLifecycle(lifecycleScope, lifecycle) {
                themingManager.themeToolbarButtonIcon(this)
            }
            menuItem.icon = this
            menuItem.icon?.alpha = if (menuItem.isEnabled) ENABLED_ALPHA_VALUE else DISABLED_ALPHA_VALUE
        }
    }

    /**
     * Sets up the history item with a custom action view that holds an icon and an unread badge,
     * replacing the stored view references each time the menu is prepared.
     */
    private fun prepareHistoryTopIcon(menu: Menu) {
        val menuItem = menu.findItem(R.id.conversation_history_menu_item)
        val activeFragment = activeFragment
        val historyFragment = activeFragment as? ChatHistoryFragment
        menuItem?.apply {
            // Visible only in NASS LLM mode, when new conversations are allowed and the history fragment isn't shown
            isVisible = nassLlmModeProvider.get() && !chatAndroidViewModel.isNewConversationDisabledByChatConfiguration && historyFragment == null
            // Custom action view holding the history button and its badge.
            setActionView(R.layout.mac_menu_icon)
            setActionView(actionView)
            historyIcon = actionView?.findViewById(R.id.history_button)
            // The item title serves as the icon's accessibility label.
            historyIcon?.contentDescription = title
            badgeCountTextView = actionView?.findViewById(R.id.badge_count)
            themingManager.collectThemeWithLifecycle(lifecycleScope, lifecycle) {
                themingManager.themeHistoryMenuIconViews(historyIcon, badgeCountTextView)
            }
            // Taps on the custom view go to the same handler as an ordinary item selection.
            historyIcon?.setOnClickListener {
                onToolbarItemSelected(this)
            }
            // The action view is new, so the stored count is applied to it at once.
            updateBadgeCount(badgeItemCount)
        }
    }

    /**
     * Subscribes the toolbar title, unread badge, support queue, live agent state and feedback
     * results; the Rx subscriptions go into compositeDisposable, which onDestroy disposes.
     */
    private fun setUpOptionMenuObservables() {
        chatAndroidViewModel.toolbarTitle.observe(this) { binding.titleTextView.text = it }
        chatAndroidViewModel.unreadCount.observe(this) {
            badgeItemCount = it
            updateBadgeCount(it)
        }
        // Each emission starts a support queue update on the IO scheduler with its result observed
        // on the main thread; errors go to RxUtils.
        chatAndroidViewModel.supportQueueActionMessageLiveData.observe(this) { supportQueue ->
            val disposable =
                contactSupportManager.updateSupportQueue(supportQueue)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            NowChatLog.d("Updated menu with support queue from system action")
                        }, RxUtils.Companion::handleError
                    )
            compositeDisposable.add(disposable)
        }
        chatAndroidViewModel.liveAgentChatStateLiveData.observe(this) {
            // Contact entries are rebuilt on every live agent state change, except while the
            // history screen hides them.
            if (!isHistoryFragmentVisible()) {
                updateContactMenu(it)
            }
        }

        compositeDisposable.add(
            feedbackUiHandler.feedbackResultObservable.subscribe({
                // The result picks a long success or error snackbar.
                if (it.isSuccessful) showSnackbar(R.string.feedback_success, Snackbar.LENGTH_LONG, Severity.SUCCESS) else showSnackbar(R.string.feedback_error, Snackbar.LENGTH_LONG, Severity.ERROR)
            }, RxUtils.Companion::handleError)
        )
    }

    /**
     * Does nothing before the badge view exists. A count of 0 or less hides the badge, 5 shows
     * "5", and 12 shows "9+".
     */
    private fun updateBadgeCount(count: Int) {
        badgeCountTextView?.apply {
            if (count <= 0) {
                visibility = View.GONE
            } else {
                text = if (count > 9) doubleDigit else count.toString()
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * The home item goes to the back dispatcher, so the up arrow follows the same back-stack,
     * prompt and finish logic as the system back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var retVal = true
        if (longClickMenuManager.onOptionsItemSelected(this, item)) return true
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
            }
            else -> retVal = super.onOptionsItemSelected(item)
        }
        return retVal
    }

    /**
     * Always clears the old group first, so a disabled activity menu or an active long-click menu
     * leaves no contact entries. An entry is added only when visible is true and both its order
     * and type are present; the order sets its position and the type's ordinal becomes its id.
     */
    private fun updateContactMenu(liveAgentChatState: LiveAgentChatState) {
        chatOptionsMenu?.removeGroup(contactMenuItemsGroupId)
        if (!chatAndroidViewModel.enableActivityMenu || longClickMenuManager.isLongClickActive()) return

        liveAgentChatState.contactMenuSettings?.contactMenu?.forEach { contact ->
            val contactType = contact.type
            val contactOrder = contact.order
            if (contact.visible == true && contactOrder != null && contactType != null) {
                when (contactType) {
                    ContactType.Unknown -> NowChatLog.d(
                            "Contact Menu item has null or unknown type label: ${contact.label}, " +
                                    "value: ${contact.value}")

                    ContactType.Phone, ContactType.Email -> {
                        chatOptionsMenu?.add(
                                contactMenuItemsGroupId,
                                contactType.ordinal,
                                contactOrder,
                                contact.label.themeAsTextPrimary(themingManager)
                        )
                    }

                    ContactType.Chat -> {
                        val isLiveAgentEnabled =
                                (liveAgentChatState is LiveAgentChatState.Enabled)

                        if (isLiveAgentEnabled) {
                            // The label is joined with the enabled state's title, separated by a
                            // space.
                            val startLiveAgentItem =
                                    "${contact.label} ${liveAgentChatState.title}"
                            chatOptionsMenu?.add(
                                    contactMenuItemsGroupId,
                                    contactType.ordinal,
                                    contactOrder,
                                    startLiveAgentItem.themeAsTextPrimary(themingManager)
                            )
                        } else {
                            chatOptionsMenu?.add(
                                    contactMenuItemsGroupId,
                                    contactType.ordinal,
                                    contactOrder,
                                    getString(R.string.live_agent_no_agent_available)
                                            .themeAsTextPrimary(themingManager)
                            )
                        }

                        // The Chat entry is found by its ordinal id and enabled only while a live
                        // agent is available, so the "no agent" entry stays visible but cannot be
                        // tapped.
                        chatOptionsMenu?.apply {
                            findItem(ContactType.Chat.ordinal)?.isEnabled =
                                    isLiveAgentEnabled
                        }
                    }

                    ContactType.Link -> {
                        val menuLinkUrl = contact.value
                        // An entry whose value is not a valid URL is left out entirely.
                        if (URLUtil.isValidUrl(menuLinkUrl)) {
                            // The label length, or 0 for a null label, is passed to the theming
                            // call together with the spannable label.
                            val identifier = contact.label?.length ?: 0
                            val menuItemLabel = SpannableString(contact.label)

                            themingManager.themeLinkOptionsMenu(menuItemLabel, identifier, this)

                            chatOptionsMenu?.add(
                                    contactMenuItemsGroupId, contactType.ordinal, contactOrder, menuItemLabel)
                        }
                    }
                    // Text entries show the contact value rather than its label.
                    ContactType.Text -> {
                        chatOptionsMenu?.add(
                                contactMenuItemsGroupId,
                                contactType.ordinal,
                                contactOrder,
                                contact.value.themeAsTextPrimary(themingManager)
                        )
                    }
                    ContactType.Icon -> NowChatLog.d("Contact Menu Item type Icon is not supported - ignoring")
                }
            }
        }
    }

    /**
     * Runs from onCreate, after back-stack pops and on menu item updates. The up button appears
     * only when this activity is not the task root, for example when another activity launched it.
     */
    private fun setupAppBar() {
        binding.toolbar.accessibilityTraversalAfter = R.id.root
        setSupportActionBar(binding.toolbar)
        if (!isTaskRoot) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        defaultUpDrawable = getUpDrawable()
        longClickCancelDrawable = AppCompatResources.getDrawable(this, R.drawable.ic_va_close)
        defaultUpDrawable?.let {
            supportActionBar?.setHomeAsUpIndicator(it)
        }
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Stops the toolbar's first child from taking default focus.
        binding.toolbar.getChildAt(0)?.isFocusedByDefault = false
        updateToolbar()
    }

    /**
     * Hides the logo, re-themes the toolbar, invalidates the menu, reinstalls the throttled item
     * click listener and marks the title as an accessibility heading.
     */
    private fun updateToolbar() {
        binding.logoImageView.visibility = View.GONE
        themingManager.themeToolbar(binding.toolbar)
        invalidateOptionsMenu()
        binding.toolbar.setThrottledMenuItemClick { onToolbarItemSelected(it) }
        AccessibilityUtils.setHeading(binding.titleTextView, true)
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only request code 1 is handled here; every other code goes to super.
        if (requestCode == 1) {
            when {
                grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
                    // Permission granted, confirm location access before reporting success
                    val locationPermissionResult = ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    )

                    // If the first result is granted but fine location is not, neither value is
                    // posted.
                    if (locationPermissionResult == PackageManager.PERMISSION_GRANTED) {
                        permissionLiveData.postValue(true)
                    }
                }
                else -> {
                    // User didn't allow the permission.
                    permissionLiveData.postValue(false)
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Indefinite duration: the error stays until it is dismissed.
     */
    private fun showActionBlockedByPolicySnackBar() {
        showSnackbar(
                resId = R.string.action_blocked_message,
                duration = Snackbar.LENGTH_INDEFINITE,
                snackbarStyle = Severity.ERROR
        )
    }

    /**
     * Shown for filename errors, server-denied files and internal file errors, and stays until
     * dismissed.
     */
    private fun showFileSelectionError() {
        showSnackbar(
                resId = R.string.file_selection_error,
                duration = Snackbar.LENGTH_INDEFINITE,
                snackbarStyle = Severity.ERROR
        )
    }

    /**
     * Null header and decline titles become empty strings. On acceptance the activity finishes
     * without calling setResult, unlike the no-prompt path.
     */
    private fun showChatClosePrompt(closePrompt: ChatConfiguration.ClosePrompt, endConversationOnExit: Boolean) {
        val newFragment = ChatClosePromptDialogFragment()

        newFragment.onYesSelectedCallback = {
            if (endConversationOnExit) {
                uiInteractionHandler.endConversation()
            }
            NowChatLog.d("Finishing ChatActivity on chat close prompt")
            finish()
        }
        newFragment.header = closePrompt.header ?: ""
        newFragment.message = closePrompt.message
        newFragment.positiveButton = closePrompt.acceptButtonTitle
        newFragment.negativeButton = closePrompt.declineButtonTitle ?: ""
        newFragment.show(supportFragmentManager, "chat_close_prompt_fragment")
    }

    /**
     * Shows Snack bar
     * @param resId Message String resource id
     * @param duration Duration of the snack bar
     */
    private fun showSnackbar(
            @StringRes resId: Int,
            duration: Int,
            snackbarStyle: Severity = Severity.ERROR
    ) {
        // Anchored to fragment_holder; the !! throws if that view is missing.
        val coordinatorLayout = findViewById<FrameLayout>(R.id.fragment_holder)!!
        // The host app may show its own snackbar instead
        if (nowChat.nowChatCallback.showSnackbar(
                        coordinatorLayout,
                        getString(resId),
                        duration,
                        snackbarStyle
                    )
        ) {
            // A true return means the host handled the message, so the built-in snackbar is not
            // shown.
            return
        }
        // The fallback uses the theme's snackbar colors and a dismiss action that closes it.
        SnackbarBuilder.createWithScheme(
            resId,
            duration,
            snackbarStyle,
            themingManager.snackbarColorProvider
        ).setAction(R.string.dismiss) { it ->
            it.dismiss()
        }.show(coordinatorLayout)
    }

    override fun onStart() {
        super.onStart()
        // Refreshes the toolbar menu, tints the navigation icon with the theme's
        // backgroundSecondary on each theme emission, and requests the unread count.
        binding.toolbar.invalidateMenu()

        themingManager.collectThemeWithLifecycle(lifecycleScope, lifecycle) {
            binding.toolbar.tintNavigationIcon(Color.parseColor(themingManager.themeColors.backgroundSecondary))
        }
        chatAndroidViewModel.getUnreadMessageCountToMac()
    }

    override fun onStop() {
        super.onStop()
        // Asks the poller for an immediate poll once the screen is no longer visible.
        this.nowChat.unreadMessageCountPoller.pollImmediate()
    }

    override fun onResume() {
        super.onResume()
        nowChat.nowChatCallback.onVisible()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Removing the entry means each callback runs at most once; an unknown request code finds
        // nothing and runs nothing.
        val func = chatAndroidViewModel.startActivityRequestMap.remove(requestCode)
        func?.invoke(requestCode, resultCode, intent)

        // super is skipped when the result code is one of the control request codes.
        val locationRequestCodes = ControlRequestCodes.values().map { it.value }
        if (resultCode !in locationRequestCodes) {
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    override fun onDestroy() {
        // Runs on every destroy, including after the exit event, which has already reported its
        // own exit code.
        nowChat.nowChatCallback.trackAnalyticsEvent(TrackEvent.CHAT_EXIT)
        nowChat.nowChatCallback.onExit(NowChatExitCode.UserExit)
        super.onDestroy()
        // Disposes after super, which cancels the support queue and feedback subscriptions.
        compositeDisposable.dispose()
    }

    @Suppress("DEPRECATION")
    override fun startActivityForController(
        intent: Intent,
        requestCode: Int,
        func: ((Int, Int, Intent?) -> Unit)
    ) {
        // When no activity resolves the intent, the callback runs at once with RESULT_CANCELED and
        // null data, so the caller always gets an answer; it is registered in the map only when
        // something is actually launched.
        intent.resolveActivity(packageManager)?.also {
            startActivityForResult(intent, requestCode)
            chatAndroidViewModel.startActivityRequestMap[requestCode] = func
        } ?: func.invoke(requestCode, Activity.RESULT_CANCELED, null)
    }

    companion object {
        private const val THEME_KEY = "theme"
        const val CHAT_ERROR_CODE = "ChatErrorCode"

        private const val CHAT_REQUEST_CODE = 46366
        private const val INITIAL_MESSAGE_SIZE = 3
        /**
         * Badge text for counts above 9.
         */
        private const val doubleDigit = "9+"
        private const val DISABLED_ALPHA_VALUE = 128
        private const val ENABLED_ALPHA_VALUE = 255

        @JvmStatic
        fun isChatActivityRequestCode(requestCode: Int) = requestCode == CHAT_REQUEST_CODE

        @JvmStatic
        fun exitCodeFromActivityResultIntent(data: Intent?): NowChatExitCode {
            // A missing intent or extra passes null to fromInt.
            return NowChatExitCode.fromInt(data?.extras?.getInt(CHAT_ERROR_CODE))
        }

        /**
         * Starts a new [ChatActivity].
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = buildIntent(context)
            // An Activity launches the chat for a result with CHAT_REQUEST_CODE; any other context
            // starts it without one.
            if (context is Activity) {
                context.startActivityForResult(intent, CHAT_REQUEST_CODE)
            } else {
                context.startActivity(intent)
            }
        }

        /**
         * Builds an intent for launching the chat activity directly
         */
        @JvmStatic
        fun buildIntent(context: Context, theme: NowChatThemeColors? = null): Intent {
            val intent = Intent(context, ChatActivity::class.java)
            // REORDER_TO_FRONT brings an existing instance in the task forward instead of stacking
            // a new one.
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            if (theme != null) {
                intent.putExtra(THEME_KEY, theme)
            }
            return intent
        }
    }
}
