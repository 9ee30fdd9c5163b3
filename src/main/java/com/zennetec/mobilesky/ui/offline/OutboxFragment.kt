/*
 * Displays the offline outbox as a list and reports how syncing it went. OutboxViewModel supplies
 * the items and the pending count through LiveData. The count decides whether the outbox menu is
 * inflated, and theme colors retint that menu, the list divider and the navigation icon. The menu
 * provider is registered only once a view lifecycle owner exists, through an observer that
 * onAttach adds and onDetach removes. Syncs are started through OfflineSyncController, and
 * outcomes come back through the OfflineSyncBaseFragment.Callbacks methods, which pick a snackbar
 * or the sync error dialog.
 */
package com.zennetec.mobilesky.ui.offline

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentOutboxBinding
import app.feedback.Severity
import app.model.ThemeColors
import app.model.ThemedActivityHelper
import app.offline3.OfflineSyncController
import app.reports.AlertSnackbars
import app.res.DrawableIds2
import app.res.IdResources
import app.res.OfflineModeManager
import app.res.ResourceIds2
import app.res.ResourceIdsB
import app.res.ResourceIdsMain
import app.ui.components.getDynamicMenuHost
import app.ui4.ColorUtils2
import com.zennetec.mobilesky.parameter.ParameterActivity
import com.zennetec.mobilesky.parameter.ParameterFragment
import com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentStackManager
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.params.ParamsActivity
import com.zennetec.mobilesky.utils.CustomSnackbar
import com.zennetec.mobilesky.utils.NetworkHelper
import com.zennetec.sdk.SecurityPolicy
import com.zennetec.sdk.offline.OutboxItem
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.PresentationStyle
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import app.livedata.SingleLiveEvent2
import logging.Logger
import metadata.MetadataRepository
import app.settings.ErrorReporter
import safeargs.SafeArgsDaggerSupportFragment
import entities.WriteBackAction2

/**
 * Lists the items in the offline outbox.
 */
class OutboxFragment() : SafeArgsDaggerSupportFragment(), OfflineSyncBaseFragment.Callbacks,
	OutboxAdapter.OutboxItemListener, MenuProvider {

	@Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory

	@Inject
	lateinit var securityPolicy: SecurityPolicy

	@Inject
	lateinit var themeProvider: ThemedActivityHelper

	@Inject
	lateinit var themeColorsLiveData: LiveData<ThemeColors>

	@Inject
	lateinit var preferences: OfflineModeManager

	@Inject
	lateinit var outboxSyncManager: OfflineSyncManager

	@Inject
	lateinit var networkHelper: NetworkHelper

	@Inject
	lateinit var outboxActionAdapter: OutboxAdapter

	@Inject
	lateinit var onGoOnline: OfflineSyncController

	@Inject
	lateinit var offlineSnackbarBuilder: OfflineSnackbarController

	@Inject
	internal lateinit var metadataRepository: MetadataRepository

	private var binding: FragmentOutboxBinding? = null

	private lateinit var viewModel: OutboxViewModel

	private var outboxCount: Int = 0

	private var optionsMenu: Menu? = null

	private val disposables = CompositeDisposable()

	/**
	 * Runs on each change of the view lifecycle owner and ignores a null owner or a missing
	 * activity. Passing the view owner to addMenuProvider ties the menu to that view, so the menu
	 * goes away with the view and is added again for the next one.
	 */
	private val lifecycleOwnerObserver: (LifecycleOwner?) -> Unit = { lifecycleOwner ->
		if (lifecycleOwner != null && activity != null) {
			// Now that the view is available, add this fragment's menu items to the toolbar
			val supportActivity = activity as ComponentActivity
			supportActivity.addMenuProvider(this, lifecycleOwner)
		}
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)

		// observeForever needs no owner, so this observer survives view recreation until onDetach
		// removes it.
		viewLifecycleOwnerLiveData.observeForever(lifecycleOwnerObserver)
	}

	override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
		// Once onDestroyView has cleared the binding there is no toolbar, so no menu is built.
		val binding = this.binding ?: return

		// Menu items exist only while at least one item is pending. The pendingCount observer
		// invalidates the menu when the count changes, so this check runs again.
		if (outboxCount > 0) {
			menuInflater.inflate(ResourceIdsB.menu_outbox, menu)
			tintMenuItem(menu, themeColorsLiveData.value)
			// Kept so that later theme changes can retint the first menu item.
			optionsMenu = menu
		}

		val navigationIcon = binding.footer.toolbar.navigationIcon
		// Bound to the view lifecycle, so the icon follows theme changes until the view is
		// destroyed.
		themeColorsLiveData.observe(viewLifecycleOwner) { state ->
			navigationIcon?.setTint(state.screenHeaderTextColor)
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		viewModel = ViewModelProvider(this, viewModelFactory).get(OutboxViewModel::class.java)
		// Row actions from the adapter come back to onRetryItem and onDeleteItem.
		outboxActionAdapter.setListener(this)
		securityPolicy.applyToWindow(requireActivity().window)
		binding = DataBindingUtil.inflate(inflater, ResourceIdsMain.fragment_outbox, container, false)

		binding!!.setOfflineState(viewModel)
		binding!!.setState(themeColorsLiveData)
		// Without a lifecycle owner, the LiveData expressions in the bound layout would not
		// update.
		binding!!.lifecycleOwner = viewLifecycleOwner
		binding!!.list.adapter = outboxActionAdapter

		val layoutManager = LinearLayoutManager(requireActivity())
		binding!!.list.layoutManager = layoutManager
		val divider = DividerItemDecoration(requireActivity(), layoutManager.orientation)
		// When the drawable loads, it is tinted with the current divider color if theme colors are
		// already known. Otherwise the decoration keeps its default drawable.
		val dividerDrawable = AppCompatResources.getDrawable(binding!!.root.context, DrawableIds2.outbox_divider)
		if (dividerDrawable != null) {
			val themeColors = themeColorsLiveData.value
			if (themeColors != null) {
				dividerDrawable.setTint(themeColors.dividerColor)
			}
			divider.setDrawable(dividerDrawable)
		}
		binding!!.list.addItemDecoration(divider)

		viewModel.outboxItems.observe(
			viewLifecycleOwner,
			Observer<List<OutboxItem>> { outboxItems ->
				outboxActionAdapter.submitList(outboxItems)
			})

		setupToolbar()

		// A null count counts as 0. The menu is rebuilt only on a real change: 0 to 3 inflates the
		// outbox menu, 3 to 3 does nothing, and 3 to 0 rebuilds it without items.
		viewModel.pendingCount.observe(
			viewLifecycleOwner,
			Observer<Int?> { numeric ->
				val outboxCountNew = numeric ?: 0
				if (outboxCountNew != outboxCount) {
					outboxCount = outboxCountNew
					requireActivity().invalidateOptionsMenu()
				}
			})

		// On each theme change, the first menu item is retinted, the divider drawable is replaced
		// by a tinted one, and every row is rebound so it picks up the new colors.
		themeColorsLiveData.observe(viewLifecycleOwner) { state ->
			tintMenuItem(optionsMenu, state)
			val drawable = divider.drawable
			if (drawable != null) {
				divider.setDrawable(ColorUtils2.tintDrawable(drawable, state.dividerColor)!!)
			}
			outboxActionAdapter.notifyDataSetChanged()
		}

		retainInstance = true
		return binding!!.root
	}

	override fun onDestroyView() {
		super.onDestroyView()

		disposables.clear()
		binding?.unbind()
		// Clearing the binding makes onCreateMenu and setupToolbar return early after the view is
		// gone.
		binding = null
	}

	override fun onDetach() {
		super.onDetach()

		// Removes the observer that onAttach added, so it never outlives the fragment's
		// attachment.
		viewLifecycleOwnerLiveData.removeObserver(lifecycleOwnerObserver)

	}

	/**
	 * Other ids return false, so other menu providers can still handle them.
	 */
	override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
		when (menuItem.itemId) {
			android.R.id.home -> {
				// The up arrow that setupToolbar enables arrives here as android.R.id.home.
				requireActivity().onBackPressedDispatcher.onBackPressed()
				return true
			}

			IdResources.action_sync -> {
				// The flag is ignored by setSyncing, so this just starts a user-triggered sync.
				setSyncing(false)
				return true
			}
		}

		return false
	}

	override fun onRetryItem(item: OutboxItem) {
		// Only WriteBackAction2 items can be reopened; any other outbox item is silently ignored.
		val action = item as? WriteBackAction2
		if (action == null) {
			return
		}

		if (action.isParameterizedInput) {
			val documentId = action.document.id
			// MODAL is used when the document has no id or the repository has no style for it.
			// Only a stored non-modal style leads to the embedded page.
			val presentationStyle =
				documentId?.let { metadataRepository.getPresentationStyle(it) ?: PresentationStyle.MODAL }
					?: PresentationStyle.MODAL
			if (presentationStyle == PresentationStyle.MODAL) {
				// Start Modal parameter screen
				startActivity(ParameterActivity.createOutboxIntent(requireContext(), item))
			} else {
				// Start embedded parameter page
				val dest = ParameterFragment.createOutboxDestination(item, presentationStyle)
				// Embedded pages need a dynamic menu host to push onto; without one, the request
				// is only logged.
				val navigationContext: FragmentStackManager? = getDynamicMenuHost()
				if (navigationContext != null) {
					navigationContext.pushScreen(dest)
				} else {
					Logger.debug("The activity does not implement FragmentStackManagerProvider, therefore, it can't open the destination screen")
				}
			}
		} else if (action.isWriteBack) {
			// Start non-parameter screen
			startActivity(ParamsActivity.newOutboxIntent(requireContext(), item))
		} else {
			Logger.debug("Unrecognizable OfflineWriteBackActionEntity, don't know which activity to start as a result")
		}
	}

	override fun onDeleteItem(item: OutboxItem) {
		viewModel.retryItem(item)
	}

	/**
	 * ERROR shows the outbox count snackbar. REQUEST_FAILED shows the no-network snackbar when
	 * offline, or the retry dialog when connected. Any other status is only logged.
	 */
	override fun showResult(activity: AppCompatActivity?, result: OfflineSyncResult) {
		if (activity == null) {
			return
		}

		when (result.status) {
			OfflineSyncResult.Status.ERROR -> loadOutboxCount(activity)
			OfflineSyncResult.Status.REQUEST_FAILED -> {
				if (!networkHelper.isConnected(activity)) {
					showSyncErrorSnackbar(activity)
				} else {
					showSyncDialog(activity)
				}
			}
			else -> {
				Logger.info("Sync failed")
			}
		}
	}

	override fun onRetry() {
	}

	override fun onDialogDismissed() {
		// The returned completion is subscribed with an empty success handler, and any error goes
		// to ErrorReporter.
		onGoOnline.triggerSync(requireActivity(), this, OfflineSyncController.SyncTriggerMethod.UserTriggered)
			.subscribe({ }, ErrorLogConsumer)
	}

	override fun onSyncCancelled() {
	}

	/**
	 * Starts a sync; [goOfflineAfterSync] is not used here.
	 */
	override fun setSyncing(goOfflineAfterSync: Boolean) {
		// Both the menu sync action and this callback end in the same user-triggered sync.
		onDialogDismissed()
	}

	override fun getResults(): SingleLiveEvent2<OfflineSyncResult> {
		// Hands out the sync manager's shared result event rather than creating one per fragment.
		return outboxSyncManager.results
	}

	override fun showProgress(activity: AppCompatActivity?) {
		// Uses the success message and severity with an empty action handler. Nothing appears if
		// the activity is null and the container cannot be found.
		CustomSnackbar.makeFromRes(
			ResourceIds2.outbox_sync_success,
			Severity.SUCCESS,
			themeColorsLiveData.value
		)
			.setAction(ResourceIds2.outbox_sync_success_action) { snackbar -> }
			.show(activity?.findViewById(IdResources.snackbar_container))
	}

	override fun showAlerts(activity: AppCompatActivity?, alerts: List<AlertModel>) {
		// The builder may return null, in which case no alert is shown.
		AlertSnackbars.buildAlertSnackbar(activity, alerts, themeColorsLiveData.value)?.show(
			activity?.findViewById(IdResources.snackbar_container)
		)
	}

	override fun onSyncComplete() {
		viewModel.syncAll()
	}

	private fun showOfflineSnackbar(outboxItems: Int, activity: AppCompatActivity) {
		// The container lookup is forced non-null, so an activity without snackbar_container
		// throws here.
		offlineSnackbarBuilder.showOutboxCountSnackbar(outboxItems, activity.findViewById<View>(IdResources.snackbar_container)!!)
	}

	private fun showSyncErrorSnackbar(activity: AppCompatActivity?) {
		// The indefinite snackbar stays visible until the user dismisses it. Its action handler is
		// empty.
		CustomSnackbar.makeIndefiniteFromRes(
			ResourceIds2.outbox_sync_no_network,
			Severity.ERROR,
			themeColorsLiveData.value
		)
			.setAction(ResourceIds2.outbox_sync_no_network_action) { snackbar -> /* nothing to do */ }
			.show(activity?.findViewById(IdResources.snackbar_container))
	}

	private fun setupToolbar() {
		if (binding == null) {
			return
		}

		val activity = activity as AppCompatActivity?
		if (activity != null) {
			// The footer toolbar replaces the activity's action bar each time a view is created.
			activity.setSupportActionBar(binding!!.footer.toolbar)
			binding!!.footer.title.setText(ResourceIds2.outbox_title)
			val supportActionBar = activity.supportActionBar
			if (supportActionBar != null) {
				supportActionBar.setDisplayHomeAsUpEnabled(true)
			}
		}
	}

	private fun loadOutboxCount(activity: AppCompatActivity) {
		// The count is queried on the io scheduler and delivered on the main thread. If the query
		// fails, the snackbar is still shown, with a count of 0.
		outboxSyncManager.outboxCount()
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(
				{ numOutboxItems -> showOfflineSnackbar(numOutboxItems, activity) },
				{ showOfflineSnackbar(0, activity) }
			)
	}

	private fun showSyncDialog(activity: AppCompatActivity) {
		// This fragment is passed as the dialog's controller. The title is read from application
		// resources, and the other texts from the fragment's resources.
		val dialog = SyncErrorDialog(
			this,
			activity.application.resources.getString(ResourceIds2.outbox_sync_failed_title),
			getString(ResourceIds2.outbox_sync_failed_message),
			getString(ResourceIds2.outbox_sync_failed_positive),
			getString(ResourceIds2.outbox_sync_failed_negative)
		)
		dialog.show(requireActivity().supportFragmentManager, "dialog")
	}

	private fun tintMenuItem(menu: Menu?, state: ThemeColors?) {
		// Only the first item is tinted, which is the whole outbox menu when it is inflated. White
		// is used until theme colors are known.
		if (menu != null && menu.size() > 0) {
			// Only the first menu item is tinted
			val menuItem = menu.getItem(0)
			if (menuItem != null) {
				val title = SpannableString(menuItem.title)
				// The span covers the whole title, from 0 to its length.
				title.setSpan(
					ForegroundColorSpan(
						state?.screenHeaderTextColor ?: Color.WHITE
					), 0, title.length, 0
				)
				menuItem.title = title
			}
		}
	}

	/**
	 * Shared error handler for sync subscriptions; each throwable is passed to ErrorReporter.
	 */
	private object ErrorLogConsumer : Consumer<Throwable> {
		override fun accept(t: Throwable) {
			ErrorReporter.report(t)
		}
	}

	companion object {

		/**
		 * Builds the static OUTBOX destination used to open this screen through dynamic menu
		 * navigation.
		 */
		fun createOutboxDestination(): DestinationScreen {
			return DestinationFactory.create(DestinationScreen.StaticDestinationScreen.Type.OUTBOX)
		}
	}
}
