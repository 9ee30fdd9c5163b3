/*
 * Runs a global search screen made of a toolbar text field and three child fragments:
 * autocomplete, suggestions and results. Launch options are packed into the arguments bundle by
 * createSearchDestination and read back through the read* helpers, and the config model is cached
 * once in onCreate. Each edit passes through the text watcher into SearchStateViewModel, whose
 * LiveData set the visible child, the clear button and the keyboard focus. Each submit path ends
 * in submitQuery: Enter, a voice or image result, a typo pick, an autocomplete pick or the initial
 * query. submitQuery either hands the term to the chat launcher or runs it in the results
 * fragment. Child references are captured in onAttachFragment, and voice or image capture goes
 * through permission checks and request codes handled in the result callbacks.
 */
package app.globalsearch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import logging.Logger
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.image_recognition.ImageUploadActivity
import com.zennetec.mobilesky.ui.search.GlobalSearchResultsFragment
import com.zennetec.mobilesky.ui.search.GlobalSearchSuggestionsFragment
import com.zennetec.mobilesky.ui.search.autocomplete.GlobalSearchAutoCompleteFragment
import com.zennetec.mobilesky.utils.CustomSnackbar
import com.zennetec.mobilesky.utils.VirtualAgentLauncher
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.StringResources
import com.zennetec.sdk.analytics.AnalyticsManager
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.rest.models.GlobalSearchConfigModel
import com.zennetec.sdk.rest.models.GlobalSearchSource
import com.zennetec.sdk.utils.AccessibilityUtils
import com.zennetec.voice.VoiceInputModalActivity
import app.alertdialog.ConfirmDialogFragment
import app.databinding.FragmentGlobalSearchBinding
import app.feedback.DrawableIds
import app.feedback.Severity
import app.model.ThemeColors
import app.permission.PermissionController
import app.permission.PermissionGroups
import app.res.IdResources
import app.res.ResourceIds2
import app.res.ResourceIdsMain
import app.ui.components.ToolbarHelper
import javax.inject.Inject
import javax.inject.Provider
import safeargs.SafeArgsDaggerSupportFragment
import colors.ColorUtils3

class GlobalSearchFragment @Inject constructor() : SafeArgsDaggerSupportFragment(),
    SearchQueryListener,
    TypoSuggestionListener,
    MenuProvider {

    companion object {
        /**
         * The bundle becomes safeArguments as given, so it should hold the keys
         * createSearchDestination writes, because every read* helper and flag check depends on
         * them.
         */
        fun newInstance(args: Bundle): GlobalSearchFragment {

            val fragment = GlobalSearchFragment()
            fragment.safeArguments = args
            return fragment

        }

        /**
         * Packs the launch options under the private KEY_ constants and wraps them as a
         * GLOBAL_SEARCH destination.
         */
        fun createSearchDestination(
            globalSearchId: String,
            globalSearchConfigModel: GlobalSearchConfigModel,
            initialQueryTerm: String?,
            voiceSearchEnabled: Boolean,
            imageRecognitionEnabled: Boolean,
            startSearchType: SearchType,
            shouldLaunchChat: Boolean,
            searchAppConfigOverride: String?
        ): DestinationScreen {
            val bundle = Bundle()
            bundle.putString(KEY_SEARCH_ID, globalSearchId)
            bundle.putParcelable(KEY_SEARCH_MODEL, globalSearchConfigModel)
            // An empty or null query term is not written, so readInitialQueryTerm returns null and
            // postPendingQuery has nothing to run.
            if (!initialQueryTerm.isNullOrEmpty()) {
                bundle.putString(KEY_INITIAL_QUERY_TERM, initialQueryTerm)
            }

            bundle.putBoolean(KEY_VOICE_SEARCH_ENABLED, voiceSearchEnabled)
            bundle.putBoolean(KEY_IMAGE_RECOGNITION_ENABLED, imageRecognitionEnabled)
            // Stored as Serializable, and launchSearchByType compares it with == against the enum
            // constants. A TEXT value matches neither branch there, so it starts nothing.
            bundle.putSerializable(KEY_SEARCH_TYPE, startSearchType)
            bundle.putBoolean(KEY_LAUNCH_CHAT, shouldLaunchChat)
            // Same rule as the query term: null or empty overrides are left out, so
            // readSearchAppConfigOverride returns null instead of an empty string.
            if (!searchAppConfigOverride.isNullOrEmpty()) {
                bundle.putString(KEY_SEARCH_APP_CONFIG_ID_OVERRIDE, searchAppConfigOverride)
            }

            return DestinationFactory.create(
                DestinationScreen.StaticDestinationScreen.Type.GLOBAL_SEARCH,
                bundle
            )

        }

        private const val KEY_SEARCH_ID = "key_search_id"
        private const val KEY_SEARCH_MODEL = "key_search_model"
        private const val KEY_INITIAL_QUERY_TERM = "initial_query_term"
        private const val KEY_VOICE_SEARCH_ENABLED = "is_voice_search_enabled"
        private const val KEY_IMAGE_RECOGNITION_ENABLED = "is_image_recogntion_enabled"
        private const val KEY_SEARCH_TYPE = "launch_search_type"
        private const val KEY_LAUNCH_CHAT = "should_launch_chat"
        private const val KEY_SEARCH_APP_CONFIG_ID_OVERRIDE = "search_app_config_id_override"
        /**
         * Request codes tell apart the voice and image activity results in onActivityResult.
         */
        private const val SEARCH_REQUEST_TYPE_VOICE = 123
        private const val SEARCH_REQUEST_TYPE_IMAGE = 456
        /**
         * Permission request codes route onRequestPermissionsResult to the voice or camera branch.
         */
        private const val PERMISSION_REQUEST_CODE_VOICE = 321
        private const val PERMISSION_REQUEST_CODE_CAMERA = 654
        /**
         * Compared against resultCode. 0 is also the value of Activity.RESULT_CANCELED, so a
         * cancelled voice input takes the failure branch and shows a snackbar.
         */
        private const val SEARCH_REQUEST_FAILURE = 0
        /**
         * Extra keys read from the intents that the voice and image activities return.
         */
        private const val TRANSLATION_KEY = "translation"
        private const val FAILURE_REASON_KEY = "failureReason"
        private const val LABEL_KEY = "label"
    }

    /**
     * Picks the visible child. SearchSuggestions shows the autocomplete fragment, and the
     * suggestions fragment stays hidden in both states.
     */
    enum class SearchFragmentState {
        SearchSuggestions, SearchResults
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var permissionHelper: PermissionController

    @Inject
    @JvmField
    var searchAnalytics: AnalyticsManager? = null

    @Inject
    lateinit var appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker>

    @Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    @Inject
    lateinit var searchPaddingManager: SearchViewPaddingHelper

    @Inject
    lateinit var appSdk: ApiVersion

    @Inject
    lateinit var chatLauncher: VirtualAgentLauncher

    @Inject
    lateinit var propertiesProvider: Provider<ServerPropertiesStore>

    /**
     * Assigned in onCreate through setupViewModel, so the text watcher, listeners and observers
     * must not fire before onCreate has run.
     */
    private lateinit var viewModel: SearchStateViewModel

    /**
     * Set in onCreateView. Most UI methods return early while it is null, so they are no-ops
     * outside the view's life.
     */
    private var binding: FragmentGlobalSearchBinding? = null

    private var inputMethodManager: InputMethodManager? = null

    private var suggestionsFragment: GlobalSearchSuggestionsFragment? = null

    private var autoCompleteFragment: GlobalSearchAutoCompleteFragment? = null

    private var resultsFragment: GlobalSearchResultsFragment? = null

    /**
     * Set only on first creation and consumed once by postPendingQuery, which then clears it so
     * the initial search does not repeat.
     */
    private var pendingQuery: String? = null

    private var searchConfigModel: GlobalSearchConfigModel? = null

    /**
     * isRecreated is true when a saved state exists. In that case focus and the pending query are
     * not reset, so the ViewModel's retained state is kept.
     */
    private fun setupViewModel(isRecreated: Boolean) {
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(SearchStateViewModel::class.java)
        with(viewModel) {
            setImageEnabled(isVoiceSearchEnabled())
            setVoiceEnabled(isImageRecognitionEnabled())
            if (!isRecreated) {
                context?.let {
                    // Focus, and through the focused observer the keyboard, is requested only when
                    // no accessibility service is running. With a screen reader on, the field
                    // starts unfocused.
                    setFocused(!AccessibilityUtils.isAccessibilityServiceEnabled(it))
                }
            }
        }
        // Reads the initial query before the view exists; postPendingQuery applies it once the
        // view is laid out.
        if (!isRecreated) pendingQuery = readInitialQueryTerm()
    }

    /**
     * Observers are bound to viewLifecycleOwner, so this must run after the view is created, as
     * onViewCreated does. They are dropped when the view is destroyed.
     */
    private fun observeViewModel() {
        viewModel.let {
            it.fragmentState.observe(viewLifecycleOwner) { newState ->
                showSearchFragment(newState)
            }
            it.clearVisible.observe(viewLifecycleOwner) { isVisible ->
                updateActionButtons(isVisible)
            }
            it.focused.observe(viewLifecycleOwner) { isFocused ->
                onSearchFocusChanged(isFocused)
            }
            it.imageEnabled.observe(viewLifecycleOwner) { enabled ->
                setupVoiceSearch(enabled)
            }
            it.voiceEnabled.observe(viewLifecycleOwner) { enabled ->
                setupImageSearch(enabled)
            }
            // Each query wrapper the ViewModel emits is forwarded to the autocomplete fragment.
            it.results.observe(viewLifecycleOwner) { query ->
                onGlobalSearchSuggestionQueryChanged(query)
            }
        }
    }

    /* Search View */

    private val textWatcher = object : TextWatcher {
        // Every edit sends the text to the ViewModel as a suggestions query and switches back to
        // the suggestions state. The clear button shows only for non-empty text: deleting the last
        // character gives "" and hides it.
        override fun afterTextChanged(newText: Editable?) {
            viewModel.submitQuery(newText.toString(),readSearchId())
            viewModel.setFragmentState(SearchFragmentState.SearchSuggestions)
            val isVisible = newText != null && newText.isNotEmpty()
            viewModel.setClearVisible(isVisible)
        }

        override fun beforeTextChanged(
            sequence: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) { /* Do nothing */ }

        override fun onTextChanged(
            sequence: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) { /* Do nothing */ }
    }

    /**
     * shouldSearch works as a one-shot flag. The first focus after it is set only clears it, and
     * later focuses record a text-search analytics event.
     */
    private fun onSearchFieldFocused() {
        if (viewModel.shouldSearch) {
            viewModel.shouldSearch = false
        } else {
            searchAnalytics?.trackTextSearch()
        }
    }

    /**
     * Keeps the soft keyboard in step with the ViewModel's focused value.
     */
    private fun onSearchFocusChanged(isFocused: Boolean) {
        if (isFocused) {
            showKeyboard()
        } else {
            hideKeyboard()
        }
    }

    private fun onGlobalSearchSuggestionQueryChanged(query: GlobalSearchSuggestionsQueryWrapper) {
        autoCompleteFragment?.onSearchSubmitted(query)
    }

    override fun onSearchQueryChanged(globalSearchQueryTerm: String) {
        autoCompleteFragment?.fetchSuggestions(globalSearchQueryTerm)
    }

    /**
     * setText here goes through the attached text watcher, so it also resubmits suggestions. The
     * cursor is then moved to the end of the new text.
     */
    override fun onSearchQueryCleared(globalSearchQueryTerm: String) {
        val binding = binding ?: return
        with(binding) {
            searchField.setText(globalSearchQueryTerm)
            searchField.text?.let { searchField.setSelection(it.length) }
        }
    }

    /**
     * Does nothing until all three child fragments are attached, because the transaction shows one
     * child and hides the other two.
     */
    private fun showSearchFragment(visibleSearchFragmentState: SearchFragmentState) {
        val finalResultsFragment = resultsFragment ?: return
        val finalSuggestionsFragment = suggestionsFragment ?: return
        val finalAutoCompleteFragment = autoCompleteFragment ?: return
        when (visibleSearchFragmentState) {
            SearchFragmentState.SearchSuggestions -> {
                childFragmentManager.beginTransaction()
                    .show(finalAutoCompleteFragment)
                    .hide(finalSuggestionsFragment)
                    .hide(finalResultsFragment)
                    .commit()
            }
            SearchFragmentState.SearchResults -> {
                childFragmentManager.beginTransaction()
                    .show(finalResultsFragment)
                    .hide(finalSuggestionsFragment)
                    .hide(finalAutoCompleteFragment)
                    .commit()
                // Entering results drops focus, which hides the keyboard through the focused
                // observer. The toolbar's first image button then gets focus.
                viewModel.updateFocused(false)
                binding?.toolbar?.let { ToolbarHelper.focusFirstImageButton(it, context) }
            }
        }
    }

    /**
     * The clear button and the mic and image buttons never show together. For example, with voice
     * enabled, image disabled and the text "ab", clear is VISIBLE while voice and image are GONE.
     * With empty text, voice shows and image stays GONE.
     */
    private fun updateActionButtons(shouldShowX: Boolean) {
        val binding = binding ?: return
        val shouldShowMic = isVoiceSearchEnabled() && !shouldShowX
        val shouldHideImage = !isImageRecognitionEnabled() || shouldShowX

        with(binding) {
            clearButton.apply { visibility = if (shouldShowX) VISIBLE else GONE }
            voiceButton.apply { visibility = if (shouldShowMic) VISIBLE else GONE }
            imageButton.apply { visibility = if (shouldHideImage) GONE else VISIBLE }
        }
    }

    /* Keyboard, Toolbar UI */

    private fun hideKeyboard() {
        val binding = binding ?: return
        with(binding) {
            // Clears focus before hiding the keyboard so the field does not keep the cursor.
            searchField.clearFocus()
            inputMethodManager?.hideSoftInputFromWindow(searchField.windowToken, 0)
        }
    }

    private fun showKeyboard() {
        val binding = binding ?: return
        with(binding) {
            // Setting the field focusable in touch mode lets requestFocus succeed even when the
            // device is in touch mode.
            searchField.isFocusableInTouchMode = true
            searchField.requestFocus()
        }
        inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    private fun updateHomeIcon(actionBar: ActionBar) {
        val binding = binding ?: return
        // The drawable is tinted with the header text color only when theme colors are already
        // loaded. Because run is not a safe call, a missing drawable passes null to
        // setHomeAsUpIndicator.
        ResourcesCompat.getDrawable(
            binding.root.resources,
            DrawableIds.drawableIconSuccess,
            null
        )?.apply {
            themeColorsLiveData.value?.let {colors ->
                setTint(colors.screenHeaderTextColor)
            }
        }.run(actionBar::setHomeAsUpIndicator)
    }

    /* Voice and Image search */

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results that arrive without a view are dropped.
        val binding = binding ?: return
        when (requestCode) {
            SEARCH_REQUEST_TYPE_VOICE -> {
                if (resultCode == Activity.RESULT_OK) {
                    val voiceText: String? = data?.getStringExtra(TRANSLATION_KEY)
                    // Only a non-blank transcription is used. setText fires the text watcher
                    // first, and then the term is submitted with spell check left on.
                    if (voiceText != null && !voiceText.isBlank()) {
                        binding.searchField.setText(voiceText)
                        submitQuery(voiceText, false)
                    }

                } else if (resultCode == SEARCH_REQUEST_FAILURE) {
                    // Uses the failure reason the voice activity returned, or a default message,
                    // shown as an info snackbar.
                    val failureReason = data?.getStringExtra(FAILURE_REASON_KEY)
                        ?: getString(ResourceIdsMain.voiceSearchFailed)
                    CustomSnackbar.makeFromText(
                        failureReason,
                        Severity.INFO,
                        themeColorsLiveData.value
                    ).makeSnackbarFor(binding.root)
                }
            }
            SEARCH_REQUEST_TYPE_IMAGE -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val imageText = data.getStringExtra(LABEL_KEY)
                    // A non-blank label from image recognition fills the field and is submitted
                    // like a typed query.
                    if (imageText != null && !imageText.isNullOrBlank()) {
                        binding.searchField.setText(imageText)
                        submitQuery(imageText, false)
                    } else {
                        // do nothing
                    }
                }
                if (resultCode == SEARCH_REQUEST_TYPE_VOICE) {
                    viewModel.updateFocused(true)
                }
            }
        }
    }

    /**
     * Switches to the results state before searching, then clears any chip selection on the
     * results fragment.
     */
    private fun runSearch(globalSearchQueryTerm: String, disableSpellCheck: Boolean) {
        viewModel.setFragmentState(SearchFragmentState.SearchResults)
        resultsFragment?.performSearch(globalSearchQueryTerm, disableSpellCheck)
        resultsFragment?.clearChipSelection()
    }

    private fun requestVoicePermission() {
        permissionHelper.requestFragmentPermissions(
            this,
            getString(ResourceIdsMain.voicePermissionRationale),
            VoiceInputModalActivity.requiredPermissions,
            PERMISSION_REQUEST_CODE_VOICE
        )
    }

    private fun submitQuery(globalSearchQueryTerm: String, disableSpellCheck: Boolean) {
        // Only an exact empty string is ignored; a whitespace-only term still goes on to chat or
        // search.
        if (globalSearchQueryTerm.isEmpty()) {
            return
        }
        // When the launch flag asks for chat, the term goes to the chat widget with the server
        // search type and search id, and no local search is run.
        if (shouldLaunchChat()) {
            chatLauncher.launchSearchWidget(
                requireContext(),
                globalSearchQueryTerm,
                readServerSearchType(),
                readSearchId()
            )
        } else {
            runSearch(globalSearchQueryTerm, disableSpellCheck)
        }
    }

    private fun setupVoiceSearch(isEnabled: Boolean) {
        val binding = binding ?: return
        // Each tap records voice analytics. With permission granted it also sends a start event
        // and opens voice input; otherwise it asks for the permission first.
        binding.voiceButton.setOnClickListener {
            searchAnalytics?.trackVoiceSearch()
            if (permissionHelper.hasPermissions(VoiceInputModalActivity.requiredPermissions)) {
                appseeAnalyticsTracker.get()?.trackEvent(AppseeAnalyticsTracker.Event.VOICE_SEARCH_START.key, mapOf(AppseeAnalyticsTracker.EventProperty.SEARCH_TYPE.value to readServerSearchType()))
                startActivityForResult(
                        Intent(context, VoiceInputModalActivity::class.java),
                    SEARCH_REQUEST_TYPE_VOICE
                )
            } else requestVoicePermission()
        }
        // End padding is worked out from which buttons are visible at this moment, so the field's
        // text stays clear of them.
        activity?.let { activity ->
            searchPaddingManager.applyEndPadding(
                activity,
                binding.voiceButton.visibility == VISIBLE,
                binding.imageButton.visibility == VISIBLE,
                binding.searchField
            )
        }
    }

    private fun setupImageSearch(isEnabled: Boolean) {
        val binding = binding ?: return
        // With camera permission the tap opens image upload; without it the tap requests the
        // permission, and onRequestPermissionsResult opens image upload if it is granted.
        binding.imageButton.setOnClickListener {
            if (permissionHelper.hasPermissions(PermissionGroups.cameraPermissions())) {
                startActivityForResult(
                    Intent(context, ImageUploadActivity::class.java),
                    SEARCH_REQUEST_TYPE_IMAGE
                )
            } else {
                requestPermissions(
                    PermissionGroups.cameraPermissions(),
                    PERMISSION_REQUEST_CODE_CAMERA
                )
            }
        }
        activity?.let { activity ->
            searchPaddingManager.applyEndPadding(
                activity,
                binding.voiceButton.visibility == VISIBLE,
                binding.imageButton.visibility == VISIBLE,
                binding.searchField
            )
        }
    }

    /**
     * Called from onViewStateRestored, after the view hierarchy has restored its saved text, so
     * that restore does not fire afterTextChanged.
     */
    private fun setupSearchListeners() {
        val binding = binding ?: return
        with(binding) {
            searchField.hint = readPlaceholder()
            clearButton.setOnClickListener {
                // Clearing the text fires the watcher with empty text. Focus, the clear button and
                // the results fragment are then reset as well.
                searchField.setText(null)
                viewModel.updateFocused(true)
                viewModel.setClearVisible(false)
                resultsFragment?.resetSearch()
            }
            // Enter is handled on key up only and consumes that event; other keys pass through.
            searchField.setOnKeyListener { view, keyCode, event ->
                if ((event.action == KeyEvent.ACTION_UP) &&
                    (keyCode == KeyEvent.KEYCODE_ENTER)
                ) {
                    submitQuery((view as EditText).text.toString(), false)
                    true
                } else {
                    false
                }
            }
            searchField.addTextChangedListener(textWatcher)
            // This branch runs only when focus is gained and the device has no hardware keyboard.
            // It refreshes autocomplete with the current text and shows the suggestions state.
            searchField.setOnFocusChangeListener { _, hasFocus ->
                val keyboard = resources.configuration.keyboard
                if (hasFocus && keyboard == Configuration.KEYBOARD_NOKEYS) {
                    autoCompleteFragment?.updateSearchQuery(searchField.text.toString())
                    viewModel.setFragmentState(SearchFragmentState.SearchSuggestions)
                    onSearchFieldFocused()
                }
            }
        }
    }

    /**
     * The toolbar home button triggers the host activity's back handling. It returns false when
     * the fragment has no activity.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            android.R.id.home -> {
                activity?.apply {
                    onBackPressed()
                    return true
                }
                false
            }
            else -> false
        }
    }

    /* Fragment */

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) { /* no-op */ }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The menu provider is registered with each new view lifecycle owner, so it is removed
        // with the view and added again when the view is recreated.
        viewLifecycleOwnerLiveData.observe(this) {
            if (it != null && context is ComponentActivity) {
                context.addMenuProvider(this, it)
            }
        }
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // Children are recognised by container id. Each one gets its configuration as it attaches,
        // before any search runs.
        if (childFragment.id == IdResources.idSearchSuggestions) {
            suggestionsFragment = childFragment as GlobalSearchSuggestionsFragment?
            suggestionsFragment!!.searchQuery = readSearchAppConfigId()
        }
        if (childFragment.id == IdResources.idSearchAutocomplete) {
            autoCompleteFragment = childFragment as GlobalSearchAutoCompleteFragment?
            autoCompleteFragment!!.setSearchQuery(readSearchId())
        }
        if (childFragment.id == IdResources.idSearchResults) {
            // The results fragment receives the sources, search id, store id, server search type
            // and config override, and reports typo choices back to this fragment.
            resultsFragment = childFragment as GlobalSearchResultsFragment?
            resultsFragment?.sources = readGlobalSearchSources()
            resultsFragment?.searchSource = readSearchId()
            resultsFragment?.categoryFilter = readStoreAppId()
            resultsFragment?.searchType = readServerSearchType()
            resultsFragment?.searchOrigin = readSearchAppConfigOverride()
            resultsFragment?.setTypoListener(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The config model must be read before setupViewModel and before children attach, because
        // the read* helpers read searchConfigModel.
        searchConfigModel = readSearchModel()
        setupViewModel(savedInstanceState != null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Kept for the keyboard show and hide calls, which are skipped while it is null.
        inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        val newBinding = DataBindingUtil.inflate<FragmentGlobalSearchBinding>(
            inflater,
            ResourceIds2.layoutActivitySearch,
            container,
            false
        ) as FragmentGlobalSearchBinding
        binding = newBinding
        // Whenever theme colors change, the text selection highlight becomes the positive button
        // color at 20% alpha and the home icon is tinted again.
        themeColorsLiveData.observe(viewLifecycleOwner) { colors ->
            context?.let {
                newBinding.searchField.highlightColor =
                    ColorUtils3.withAlpha(colors.positiveButtonColor, 0.2f)
                (activity as AppCompatActivity?)?.apply {
                    supportActionBar?.let { updateHomeIcon(it) }
                }
            }
        }
        newBinding.lifecycleOwner = viewLifecycleOwner
        newBinding.setThemeColors(themeColorsLiveData)
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        (activity as? AppCompatActivity)?.run {
            // The binding's toolbar becomes the activity's action bar, with an up button and an
            // accessible label.
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeActionContentDescription(ResourceIdsMain.labelNavigateUp)
            ToolbarHelper.focusFirstImageButton(binding.toolbar, context)
        }
        // Observers are attached first so the capture started by launchSearchByType and the
        // pending query reach a live UI. Both calls run on every view creation.
        observeViewModel()
        launchSearchByType()
        postPendingQuery()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Search listeners are attached here rather than in onViewCreated; see
        // setupSearchListeners.
        setupSearchListeners()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSION_REQUEST_CODE_VOICE -> {
                when {
                    // If the permission is granted, voice input starts. If a rationale can still
                    // be shown, nothing happens. Otherwise the denial is treated as final and an
                    // explanatory dialog is shown.
                    permissionHelper.hasPermissions(VoiceInputModalActivity.requiredPermissions) -> startActivityForResult(
                        Intent(context, VoiceInputModalActivity::class.java),
                        SEARCH_REQUEST_TYPE_VOICE
                    )
                    shouldShowRequestPermissionRationale(VoiceInputModalActivity.requiredPermissions.first()) -> {
                        // don't need to do anything
                    }
                    else -> {
                        Logger.forest.d("can't voice search due to permission denied")
                        val dialog = ConfirmDialogFragment.newInstance(
                            getString(ResourceIdsMain.voicePermissionDeniedTitle),
                            getString(StringResources.permissionDeniedMessage)
                        )
                        activity?.let { dialog.show(it.supportFragmentManager, "ERROR") }
                    }
                }
            }
            PERMISSION_REQUEST_CODE_CAMERA -> {
                // The camera branch only opens image upload once the permission is granted; a
                // denial shows nothing.
                if (permissionHelper.hasPermissions(PermissionGroups.cameraPermissions())) {
                    startActivityForResult(
                        Intent(context, ImageUploadActivity::class.java),
                        SEARCH_REQUEST_TYPE_IMAGE
                    )
                }
            }
        }
    }

    override fun onPause() {
        val binding = binding ?: return
        // Hides the soft keyboard when the fragment pauses.
        inputMethodManager?.hideSoftInputFromWindow(binding.searchField.windowToken, 0)
        super.onPause()
    }

    override fun onSearchQuerySubmitted(globalSearchQueryTerm: String) {
        val binding = binding ?: return
        // The watcher is detached while the text is set so the programmatic change does not send a
        // suggestions query. The state and clear button are then set by hand.
        binding.searchField.removeTextChangedListener(textWatcher)
        binding.searchField.setText(globalSearchQueryTerm)

        viewModel.setFragmentState(SearchFragmentState.SearchSuggestions)
        if (globalSearchQueryTerm.isEmpty()) {
            viewModel.setClearVisible(false)
        } else {
            viewModel.setClearVisible(true)
        }
        binding.searchField.addTextChangedListener(textWatcher)
        // Submitted with spell check on, unlike a typo pick.
        submitQuery(globalSearchQueryTerm, false)
    }

    /**
     * User has engaged with typo suggestion and the fragment needs to be updated accordingly
     * @param typoTerm Typo suggested term to engage with
     */
    override fun onTypoSelected(typoTerm: String) {
        val binding = binding ?: return
        // Same detach, set and reattach steps as onSearchQuerySubmitted, so the chosen term does
        // not send a suggestions query.
        binding.searchField.removeTextChangedListener(textWatcher)
        binding.searchField.setText(typoTerm)

        viewModel.setFragmentState(SearchFragmentState.SearchSuggestions)
        if (typoTerm.isEmpty()) {
            viewModel.setClearVisible(false)
        } else {
            viewModel.setClearVisible(true)
        }
        binding.searchField.addTextChangedListener(textWatcher)
        // Spell check is disabled because the term already is the suggested correction.
        submitQuery(typoTerm, true)
    }

    /**
     * Starts voice or image capture right away when the launch type asks for it, going through the
     * permission request when needed. TEXT starts nothing.
     */
    private fun launchSearchByType() {
        if (safeArguments.getSerializable(KEY_SEARCH_TYPE) == SearchType.VOICE) {
            if (permissionHelper.hasPermissions(VoiceInputModalActivity.requiredPermissions)) {
                startActivityForResult(
                    Intent(context, VoiceInputModalActivity::class.java),
                    SEARCH_REQUEST_TYPE_VOICE
                )
            } else {
                requestVoicePermission()
            }
        } else if (safeArguments.getSerializable(KEY_SEARCH_TYPE) == SearchType.IMAGE) {
            if (permissionHelper.hasPermissions(PermissionGroups.cameraPermissions())) {
                startActivityForResult(
                    Intent(context, ImageUploadActivity::class.java),
                    SEARCH_REQUEST_TYPE_IMAGE
                )
            } else {
                requestPermissions(
                    PermissionGroups.cameraPermissions(),
                    PERMISSION_REQUEST_CODE_CAMERA
                )
            }
        }
    }


    /**
     * Launch type, stored as Serializable under KEY_SEARCH_TYPE.
     */
    enum class SearchType {
        TEXT, VOICE, IMAGE
    }

    private fun readSearchAppConfigOverride(): String? {
        return safeArguments.getString(KEY_SEARCH_APP_CONFIG_ID_OVERRIDE)
    }

    private fun readGlobalSearchSources(): List<GlobalSearchSource>? {
        // An empty source list becomes null, so the results fragment gets either null or a
        // non-empty list.
        return searchConfigModel?.getGlobalSearchSources()?.takeUnless { it.isEmpty() }
    }

    private fun readSearchModel(): GlobalSearchConfigModel? {
        return safeArguments.getParcelable(KEY_SEARCH_MODEL)
    }

    private fun readSearchId(): String? {
        return safeArguments.getString(KEY_SEARCH_ID)
    }

    private fun readSearchAppConfigId(): String? {
        return searchConfigModel?.searchAppConfigId
    }

    private fun readServerSearchType(): String? {
        return searchConfigModel?.serverSearchType
    }

    private fun readPlaceholder(): String? {
        return searchConfigModel?.placeholder
    }

    private fun readInitialQueryTerm(): String? {
        return safeArguments.getString(KEY_INITIAL_QUERY_TERM)
    }

    private fun readStoreAppId(): String? {
        return searchConfigModel?.storeAppId
    }

    /**
     * The three flags default to false when their key is missing from the arguments.
     */
    private fun isVoiceSearchEnabled() = safeArguments.getBoolean(KEY_VOICE_SEARCH_ENABLED)

    private fun isImageRecognitionEnabled() = safeArguments.getBoolean(KEY_IMAGE_RECOGNITION_ENABLED)

    private fun shouldLaunchChat() = safeArguments.getBoolean(KEY_LAUNCH_CHAT)

    private fun postPendingQuery() {
        // Posting waits until the view has been laid out. The term is applied once, with spell
        // check disabled, and then cleared. The posted block runs only if the query is non-empty
        // and a binding exists.
        view?.post {
            pendingQuery?.let { pendingQuery ->
                if (pendingQuery.isNotEmpty()) {
                    val binding = binding ?: return@post
                    binding.searchField.setText(pendingQuery)
                    runSearch(pendingQuery, true)
                    this.pendingQuery = null
                }
            }
        }
    }
}
