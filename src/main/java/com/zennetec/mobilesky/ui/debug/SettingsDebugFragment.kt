/*
 * Builds a developer debug screen. onCreateView inflates a data-bound layout and sets up the
 * toolbar, then bindListeners seeds each switch and text field from injected stores and attaches
 * handlers. Switches write DebugPreferences and related services. Buttons run a test trace, raise
 * deliberate errors, wipe data, reselect the environment, export the local database, list theme
 * colors and open other screens. Two Compose cards edit tri-state Boolean overrides in the
 * environment manager's property store. onAttach registers the menu provider once per view
 * lifecycle so the toolbar's up arrow goes back, and anything that reads binding needs
 * onCreateView to have run first.
 */
package com.zennetec.mobilesky.ui.debug

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import androidx.activity.ComponentActivity
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import app.action2.PopupManager
import app.res.AlertDialogFactory
import app.res.BaseApplication
import app.res.ResourceIdsMain
import app.network.NetworkMetricsInterceptor
import com.google.android.material.snackbar.Snackbar
import com.zennetec.mobilesky.parameter.clientscript.ClientScriptLogger
import com.zennetec.mobilesky.repository.EnvironmentRepository
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.ColorIds
import com.zennetec.sdk.auth.DataWiper
import com.zennetec.storage.LocalGlideDbHelper
import dagger.android.support.DaggerFragment
import app.databinding.DetailBindingBase2
import app.debugdrawer.PerformanceTraceReporter
import app.environment.MultiInstanceSwitchManager
import app.ui4.ColorUtils2
import dialogs.showDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.popup.GsonProvider
import app.leakcanary.LeakCanaryWrapper
import app.model.ThemeColors
import app.ui.components.FragmentStackLocator
import app.popups.PopupHost
import app.injection.ui.DebugPreferences
import app.auth.networktoken.DeviceRegistrationManager
import app.res.DrawableIds2
import theming.NowThemeFromLiveData
import theming.colorOf
import app.trace.Tracer
import app.diagnostics.DiagnosticsFragment
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File

class SettingsDebugFragment : DaggerFragment(), MenuProvider {

    /**
     * Theme colors bound into the layout, observed to retint the up arrow, used by the Compose
     * theme, and listed by onPolarisColorsClicked, which returns early while the value is null.
     */
    @javax.inject.Inject
    lateinit var themeColors: LiveData<ThemeColors?>

    /**
     * Supplies the tracer for runTestTrace; if it returns no tracer, the test trace only sleeps.
     */
    @javax.inject.Inject
    internal lateinit var performanceTraceRepository: PerformanceTraceReporter

    /**
     * Performs the wipe and logout that onNukeClicked schedules after its delay.
     */
    @javax.inject.Inject
    lateinit var dataWipeHandler: DataWiper

    /**
     * Backing store for the debug, preference, network, trace and logging switches; each switch is
     * seeded from it and writes back to it on change.
     */
    @javax.inject.Inject
    lateinit var debugPreferences: DebugPreferences

    @javax.inject.Inject
    lateinit var multiInstanceSwitchManager: MultiInstanceSwitchManager

    var viewModelBinding: DeviceRegistrationManager? = null
        @javax.inject.Inject set

    /**
     * Assigned in onCreateView; reading it before inflation throws because it is lateinit.
     */
    private lateinit var binding: DetailBindingBase2

    /**
     * Source of the current environment id and of the property store that the version field and
     * both Compose cards edit; when the property store is null, those reads and writes do nothing.
     */
    @javax.inject.Inject
    lateinit var serviceNow: EnvironmentManager

    @javax.inject.Inject
    internal lateinit var environmentRepositoryBackup: NetworkMetricsInterceptor

    /**
     * Enabled, cleared and refreshed on every change of the logging switch.
     */
    @javax.inject.Inject
    lateinit var networkMetricsRepository: NetworkMetricsRepository

    /**
     * Database that exportDatabase copies out; when it is null, the export shares an empty file.
     */
    var sqliteDatabase: LocalGlideDbHelper? = null
        @javax.inject.Inject set

    /**
     * Dark-mode flag bound into the layout; onPolarisColorsClicked treats null as false.
     */
    @javax.inject.Inject
    lateinit var isDark: LiveData<Boolean?>

    /**
     * Maps the current environment id to a model for the reset and reload buttons.
     */
    @javax.inject.Inject
    lateinit var environmentRepository: EnvironmentRepository

    @javax.inject.Inject
    lateinit var clientScriptLoggerBackup: GsonProvider

    /**
     * Its isLogging state picks the label and icon in updateLoggingButton and chooses between
     * start and forceStop on click.
     */
    @javax.inject.Inject
    lateinit var clientScriptLogger: ClientScriptLogger

    /**
     * Seeds the LeakCanary switch and receives its changes.
     */
    @javax.inject.Inject
    lateinit var leakCanaryWrapper: LeakCanaryWrapper

    lateinit var shadowBinding: PopupManager

    /**
     * Holds the subscription returned by the most recent onCrashClicked.
     */
    private var crashDisposable: Disposable? = null

    /**
     * Body of the Completable built in onCrashClicked: disposes any held crash subscription, then
     * signals onError with a Throwable whose message is Crash!.
     */
    private fun emitCrash(emitter: CompletableEmitter) {
        if (crashDisposable != null) {
            crashDisposable!!.dispose()
        }
        emitter.onError(Throwable("Crash!"))
    }

    private fun logNoCrash() {
        timber.log.Timber.d("Didn't crash!")
    }

    @SuppressLint("SetTextI18n")
    private fun setupToolbar() {
        // Only an AppCompatActivity host gets the toolbar; any other host returns with nothing
        // changed.
        val activity = getActivity() as? AppCompatActivity ?: return
        // Making the toolbar the support action bar with up enabled is what delivers the home item
        // to onMenuItemSelected.
        activity.setSupportActionBar(binding.toolbarLayout.toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarLayout.titleView.setText("Debug")
    }

    private fun openLocalDbViewer(view: View) {
        val context = getContext() ?: return
        LocalDbViewerActivity.start(context)
    }

    private fun navigateTo(destinationScreen: DestinationScreen) {
        // If no fragment stack is located for this fragment, the screen is silently not shown.
        FragmentStackLocator.locate(this)?.pushScreen(destinationScreen)
    }

    /**
     * Runs for each view lifecycle owner emitted in onAttach. Passing the owner lets the activity
     * drop this provider when that view is destroyed, so re-created views do not stack duplicate
     * providers. Null owners and contexts that are not a ComponentActivity are ignored.
     */
    private fun registerMenuProvider(context: Context, owner: LifecycleOwner?) {
        if (owner != null && context is ComponentActivity) {
            context.addMenuProvider(this, owner)
        }
    }

    /**
     * Keeps the label and icon in step with the logger: when it is not logging, the button offers
     * start, otherwise stop.
     */
    private fun updateLoggingButton() {
        if (!clientScriptLogger.isLogging()) {
            binding.clientScriptLoggingText.setText("Start client script logging")
            binding.clientScriptLoggingIcon.setImageResource(ColorIds.ic_start_logging)
        } else {
            binding.clientScriptLoggingText.setText("Stop client script logging")
            binding.clientScriptLoggingIcon.setImageResource(ColorIds.ic_stop_logging)
        }
    }

    /**
     * Shows or hides destinationButton, which opens the diagnostics screen; the logging preference
     * drives it at bind time and on each toggle.
     */
    private fun setLeakCanaryVisible(isVisible: Boolean) {
        binding.destinationButton.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
    }

    /**
     * Loads the back arrow and tints it with screenHeaderTextColor once theme colors are loaded;
     * before that the arrow stays untinted. A null drawable lets the action bar use its theme
     * default.
     */
    private fun updateHomeIcon(actionBar: ActionBar) {
        val drawable: Drawable? = ResourcesCompat.getDrawable(binding.root.getResources(), DrawableIds2.ic_arrow_back, null)
        val value: ThemeColors? = themeColors.getValue()
        if (value != null) {
            drawable?.setTint(value.screenHeaderTextColor)
        }
        actionBar.setHomeAsUpIndicator(drawable)
    }

    /**
     * Writes a plaintext copy of the encrypted local database and offers it for sharing.
     */
    @SuppressLint("PlaintextFileIssue")
    private fun exportDatabase(view: View) {
        val file: File
        // Without an attached context nothing is written or shared.
        val context = getContext() ?: return
        file = File(context.filesDir, "plaintext.sqlite3")
        // Deleting and then recreating the file makes each export start from a fresh empty file
        // instead of a previous export.
        file.delete()
        file.createNewFile()
        // Attaches the file as a second database named plaintext, copies the main database's
        // schema and data into it with sqlcipher_export, then detaches so the file is complete
        // before it is shared.
        sqliteDatabase?.let { database ->
            database.execute("ATTACH DATABASE '" + file.getAbsolutePath() + "' AS plaintext KEY ''")
            database.query("SELECT sqlcipher_export('plaintext')")
            database.execute("DETACH DATABASE plaintext")
        }
        // The file has to lie under a path that this FileProvider authority exposes; other apps
        // receive the content URI, not a file path.
        val uriForFile = FileProvider.getUriForFile(context, "com.zennetec.public.hellojm.requestor.fileprovider", file)
        val intent = Intent("android.intent.action.SEND")
        intent.type = "application/vnd.sqlite3"
        intent.putExtra("android.intent.extra.STREAM", uriForFile)
        intent.putExtra("android.intent.extra.SUBJECT", "Local Glide DB")
        // The read-grant flag on the chooser lets the chosen app open the URI without holding any
        // storage permission.
        startActivity(Intent.createChooser(intent, "Send email...").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }

    /**
     * Wires all controls in one pass from onCreateView. Each switch is set from its stored value
     * before its listener is attached, so seeding it does not write the value back.
     */
    private fun bindListeners() {
        binding.testTraceButton.setOnClickListener(View.OnClickListener { view -> this.onTraceClicked(view as View) })
        binding.throwErrorButton.setOnClickListener(View.OnClickListener { view -> this.throwIndexError(view as View) })
        binding.crashButton.setOnClickListener(View.OnClickListener { view -> this.onCrashClicked(view as View) })
        binding.nukeButton.setOnClickListener(View.OnClickListener { view -> this.onNukeClicked(view as View) })
        binding.resetEnvironmentButton.setOnClickListener(View.OnClickListener { view -> this.onResetEnvironmentClicked(view as View) })
        // Each edit is pushed straight to the property store as the app version; without a
        // property store the edit is dropped.
        binding.versionEditText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                if (editable == null) return
                val userInput = editable.toString()
                serviceNow.getPropertyStore()?.setAppVersion(userInput)
            }
        })
        // Done only clears focus; returning false leaves the action unconsumed, so the IME's
        // default handling still runs.
        binding.versionEditText.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                view.clearFocus()
            }
            false
        }
        // The text watcher is already attached, so loading the stored version here also runs
        // afterTextChanged with that same text.
        binding.versionEditText.setText(serviceNow.getPropertyStore()?.getInstanceCurrentAppVersion())

        // The card shows the inverse of getInstanceCurrentScriptVersionFound and saves through
        // saveScriptVersionNotFound, so it edits a not-found flag. For example, a found value of
        // true shows False, and tapping True saves not-found as true. Null stays null through
        // ?.not().
        binding.firstOverrideComposeView.setContent {
            NowThemeFromLiveData(themeColors) {
                ClientScriptValueCardComposable(
                    initialValue = { serviceNow.getPropertyStore()?.getInstanceCurrentScriptVersionFound()?.not() },
                    onValueChanged = { value -> serviceNow.getPropertyStore()?.saveScriptVersionNotFound(value) })
            }
        }

        // Reads and writes the data-metadata flag directly, including null.
        binding.secondOverrideComposeView.setContent {
            NowThemeFromLiveData(themeColors) {
                ClientScriptValueCardComposable(
                    initialValue = { serviceNow.getPropertyStore()?.getDataMetadataEnabled() },
                    onValueChanged = { value -> serviceNow.getPropertyStore()?.saveDataMetadataEnabled(value) })
            }
        }

        binding.reloadEnvironmentButton.setOnClickListener { onReloadEnvironmentClicked(it) }
        binding.exportDatabaseButton.setOnClickListener { view -> this.exportDatabase(view as View) }
        binding.localDbViewerButton.setOnClickListener { view -> this.openLocalDbViewer(view as View) }
        binding.debugSwitch.setChecked(debugPreferences.isDebugEnabled)
        binding.debugSwitch.setOnCheckedChangeListener { compoundButton, isChecked -> this.onDebugToggled(compoundButton as CompoundButton, isChecked) }
        binding.preferenceSwitch.setChecked(debugPreferences.isPreferenceEnabled)
        binding.preferenceSwitch.setOnCheckedChangeListener { compoundButton, isChecked -> this.onPreferenceToggled(compoundButton as CompoundButton, isChecked) }
        binding.networkSwitch.setChecked(debugPreferences.isNetworkEnabled)
        binding.networkSwitch.setOnCheckedChangeListener { compoundButton, isChecked -> this.onNetworkToggled(compoundButton as CompoundButton, isChecked) }
        binding.traceSwitch.setChecked(debugPreferences.isTraceEnabled)
        binding.traceSwitch.setOnCheckedChangeListener { compoundButton, isChecked -> this.onTraceToggled(compoundButton as CompoundButton, isChecked) }
        // Forced visible here; the same logging preference also sets destinationButton visibility.
        binding.loggingSwitch.setVisibility(View.VISIBLE)
        binding.loggingSwitch.setChecked(debugPreferences.isLoggingEnabled)
        setLeakCanaryVisible(debugPreferences.isLoggingEnabled)
        binding.loggingSwitch.setOnCheckedChangeListener { compoundButton, isChecked -> this.onLoggingToggled(compoundButton as CompoundButton, isChecked) }
        binding.leakCanarySwitch.setChecked(leakCanaryWrapper.isEnabled())
        binding.leakCanarySwitch.setOnCheckedChangeListener { compoundButton, isChecked -> this.onLeakCanaryToggled(compoundButton as CompoundButton, isChecked) }
        binding.destinationButton.setOnClickListener { view -> this.onDestinationClicked(view as View) }
        binding.polarisColorsButton.setOnClickListener { view -> this.onPolarisColorsClicked(view as View) }
        // Observing with viewLifecycleOwner stops updates once this view is destroyed; each
        // emission retints the up arrow.
        themeColors.observe(viewLifecycleOwner) { themeColors -> this.onThemeChanged(themeColors) }
        // Runs after setup so the button shows the logger's state before any click.
        updateLoggingButton()
        binding.clientScriptLoggingButton.setOnClickListener { view -> this.onClientScriptLoggingClicked(view as View) }
        binding.ambDebugButton.setOnClickListener { view -> this.onAmbDebugClicked(view as View) }
    }

    /**
     * Shows a snackbar for 3000 ms and waits the same 3000 ms before wiping data and logging out.
     * The coroutine is tied to the view lifecycle, so leaving the screen during the wait cancels
     * the wipe.
     */
    private fun onNukeClicked(view: View) {
        viewLifecycleOwner.lifecycleScope.launch {
            Snackbar.make(binding.getRoot(), "Nuking it from orbit", 3000).show()
            delay(3000)
            dataWipeHandler.wipeDataAndLogout()
        }
    }

    /**
     * Looks up the model for the current environment id and selects it again; an unknown id leaves
     * the selection unchanged.
     */
    private fun onResetEnvironmentClicked(view: View) {
        val environment = environmentRepository.getEnvironmentModelByUrl(serviceNow.getEnvironmentId())
        if (environment != null) {
            serviceNow.selectEnvironment(environment)
        }
    }

    /**
     * Like reset, but reads the stored entry and converts it inside a view-scoped coroutine; a
     * null id does nothing, while a missing entry passes null to selectEnvironment.
     */
    private fun onReloadEnvironmentClicked(view: View) {
        viewLifecycleOwner.lifecycleScope.launch {
            val environmentInfo = serviceNow.getEnvironmentId()
            if (environmentInfo != null) {
                val environmentModel = environmentRepository.getEntryByUrl(environmentInfo);
                serviceNow.selectEnvironment(environmentModel?.toEnvironmentModel())
            }
        }
    }

    private fun onDebugToggled(button: CompoundButton, isChecked: Boolean) {
        debugPreferences.isDebugEnabled = isChecked
    }

    private fun onPreferenceToggled(button: CompoundButton, isChecked: Boolean) {
        debugPreferences.isPreferenceEnabled = isChecked
    }

    private fun onNetworkToggled(button: CompoundButton, isChecked: Boolean) {
        debugPreferences.isNetworkEnabled = isChecked
    }

    private fun onTraceToggled(button: CompoundButton, isChecked: Boolean) {
        debugPreferences.isTraceEnabled = isChecked
    }

    /**
     * Steps in order: save the preference, set metrics enabled, update destinationButton, clear
     * old metrics, call clearInjection when the application is a BaseApplication, then refresh.
     * Other application types skip only the clearInjection step.
     */
    private fun onLoggingToggled(button: CompoundButton, isChecked: Boolean) {
        debugPreferences.isLoggingEnabled = isChecked
        networkMetricsRepository.setEnabled(isChecked)
        setLeakCanaryVisible(isChecked)
        networkMetricsRepository.clear()
        val applicationContext = getContext()?.getApplicationContext()
        if (applicationContext is BaseApplication) {
            applicationContext.clearInjection()
        }
        networkMetricsRepository.refresh()
    }

    private fun onLeakCanaryToggled(button: CompoundButton, isChecked: Boolean) {
        leakCanaryWrapper.setEnabled(isChecked)
    }

    private fun onDestinationClicked(view: View) {
        navigateTo(DiagnosticsFragment.createDiagnosticsScreen())
    }

    /**
     * Lists each int field of the current ThemeColors in a dialog and in the log; it returns at
     * once when no colors are loaded.
     */
    private fun onPolarisColorsClicked(view: View) {
        val themeColors = themeColors.value ?: return
        val declaredFields = themeColors.javaClass.declaredFields
        val isDark = isDark.value ?: false

        // Keeps only primitive int fields, whose canonical name is int; boxed Integer fields are
        // left out.
        declaredFields.filter { it.type.canonicalName == "int" }
            .map { field ->
                try {
                    // The field named $stable is not listed as a color.
                    if (field.name != "\$stable") {
                        // Access is opened just for the read and closed again; a field that fails
                        // to read throws, is caught, becomes null and is dropped by filterNotNull.
                        field.isAccessible = true
                        val value = field.getInt(themeColors)
                        field.isAccessible = false
                        // Example: a field named surfaceColor becomes the line ▇▇▇ surfaceColor |
                        // followed by its value formatted by ColorUtils2.toArgbHex.
                        val text = "▇▇▇ ${field.name} | ${ColorUtils2.toArgbHex(value)}"
                        timber.log.Timber.d("Polaris color: $text")
                        SpannableString(text).apply {
                            // Characters 0 to 3 are the three blocks, painted in the field's own
                            // color as a swatch; in dark mode the rest of the line is forced
                            // white.
                            setSpan(ForegroundColorSpan(value), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            if (isDark) setSpan(ForegroundColorSpan(Color.WHITE), 3, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    } else null
                } catch (_: Exception) {
                    null
                }
            }
            .filterNotNull()
            .toTypedArray().let { dlgItems ->
                AlertDialogFactory.ThemedAlertDialogBuilder(requireContext(), isDark).apply {
                setTitle("Polaris Colors (also in log)")
                setItems(dlgItems, null)
                create().showDialog()
            } }
    }

    /**
     * Acts only when an AppCompatActivity with a support action bar hosts the fragment;
     * updateHomeIcon reads themeColors.value, which LiveData has already set to this emission.
     */
    private fun onThemeChanged(colors: ThemeColors?) {
        val activity = getActivity() as? AppCompatActivity ?: return
        val actionBar = activity.supportActionBar
        if (actionBar != null) {
            updateHomeIcon(actionBar)
        }
    }

    /**
     * Calls forceStop when the logger is running, otherwise start, each launched on the fragment's
     * lifecycleScope rather than the view's.
     */
    private fun onClientScriptLoggingClicked(view: View) {
        if (clientScriptLogger.isLogging()) {
            lifecycleScope.launch {
                clientScriptLogger.forceStop()
            }
        } else {
            lifecycleScope.launch {
                clientScriptLogger.start()
            }
        }
        updateLoggingButton()
    }

    private fun onAmbDebugClicked(view: View) {
        navigateTo(DestinationFactory.create(DestinationScreen.StaticDestinationScreen.Type.AMB_DEBUG))
    }

    /**
     * Errors from the trace go to ErrorLoggingConsumer for reporting; success calls onTraceDone.
     */
    private fun onTraceClicked(view: View) {
        // runTestTrace sleeps, so it runs on the scheduler from io.reactivex.rxjava3.schedulers.Schedulers.io() and not on the caller's
        // thread.
        Completable.fromAction { runTestTrace() }.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe(
            { onTraceDone() }, ErrorLoggingConsumer
        )
    }

    /**
     * Opens and closes a custom trace named TestTrace around a 50 ms sleep, giving a trace of
     * about that length; with no tracer it only sleeps.
     */
    private fun runTestTrace() {
        val performanceTraceCollector: Tracer? = performanceTraceRepository.getFirebaseTracker()
        performanceTraceCollector?.startCustomTrace("TestTrace");
        Thread.sleep(50)
        performanceTraceCollector?.stopCustomTrace("TestTrace");
    }

    private fun onTraceDone() {
    }

    // Deliberately throws to exercise crash reporting.
    private fun throwIndexError(view: View) {
        // Reading index 1 of a zero-length array throws ArrayIndexOutOfBoundsException straight
        // from the click listener on the main thread.
        val strArr = arrayOfNulls<String>(0)
        val str = strArr[1]
    }

    /**
     * The error from emitCrash is raised on the io scheduler and delivered on the main thread to
     * NoCrashConsumer, which only logs it, so the app keeps running.
     */
    private fun onCrashClicked(view: View) {
        crashDisposable = Completable.create { emitter -> this.emitCrash(emitter) }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ logNoCrash() }, NoCrashConsumer)
    }

    /**
     * Watches viewLifecycleOwnerLiveData with the fragment's own lifecycle, so the menu provider
     * is registered again for each new view during the fragment's life.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewLifecycleOwnerLiveData.observe(
            this,
            androidx.lifecycle.Observer { owner -> this.registerMenuProvider(context, owner) })
    }

    /**
     * Adds no items; the provider exists only to receive the home item in onMenuItemSelected.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

    /**
     * The binding must exist before setupToolbar and bindListeners use it, and setLifecycleOwner
     * lets the bound LiveData values refresh the layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        (getContext() as? PopupHost)?.let{shadowBinding = it.popupController}
        binding = DataBindingUtil.inflate(inflater, ResourceIdsMain.fragment_settings_debug, container, false)
        binding.setThemeColors(themeColors)
        binding.setIsDark(isDark)
        binding.setLifecycleOwner(viewLifecycleOwner)
        setupToolbar()
        (getContext() as? PopupHost)?.let{shadowBinding = it.popupController}
        bindListeners()
        return binding.getRoot()
    }

    /**
     * The toolbar's up arrow arrives as android.R.id.home and goes to the back dispatcher; true
     * consumes it, and false leaves other items to other providers.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            val componentActivity = getActivity() as? ComponentActivity
            componentActivity?.onBackPressedDispatcher?.onBackPressed()
            return true
        }
        return false
    }

    /**
     * Three equal-width choices, True, False and Null, with positiveButtonColor behind the one
     * that matches state. A click reports the choice first, then updates state so the highlight
     * moves.
     */
    @Composable
    private fun ClientScriptValueButtonsComposable(state: MutableState<Boolean?>,
                                                   onValueChanged: (Boolean?) -> Unit) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = "True",
                modifier = Modifier.clickable {
                    onValueChanged(true)
                    state.value = true
                }.then(
                    if (state.value == true) Modifier.background(colorOf { it.positiveButtonColor })
                    else Modifier
                ).weight(1f),
                textAlign = TextAlign.Center
            )
            Text(
                text = "False",
                modifier = Modifier.clickable {
                    onValueChanged(false)
                    state.value = false
                }.then(
                    if (state.value == false) Modifier.background(colorOf { it.positiveButtonColor })
                    else Modifier).weight(1f),
                textAlign = TextAlign.Center
            )
            Text(
                text = "Null",
                modifier = Modifier.clickable {
                    onValueChanged(null)
                    state.value = null
                }.then(
                    if (state.value == null) Modifier.background(colorOf { it.positiveButtonColor })
                    else Modifier).weight(1f),
                textAlign = TextAlign.Center
            )
        }
    }

    @Composable
    private fun ClientScriptValueCardComposable(initialValue: () -> Boolean?, onValueChanged: (Boolean?) -> Unit) {
        // remember calls initialValue only on first composition, so later changes in the store are
        // not shown until the card re-enters composition; after that the buttons own the state.
        val state = remember { mutableStateOf(initialValue()) }
        // At 200 dp wide, each of the three weighted options gets a third of the card.
        Card(
            modifier = Modifier.width(200.dp),
            backgroundColor = colorOf { it.surfaceColor }
        ) {
            ClientScriptValueButtonsComposable(state, onValueChanged)
        }
    }

    companion object {

        /**
         * Creates the fragment with no arguments; its dependencies come from injection when it
         * attaches.
         */
        fun newInstance(): SettingsDebugFragment {
            return SettingsDebugFragment()
        }
    }
}
