/*
 * Shows one notification category's preferences as a list of switches under a toolbar titled with
 * the category name from the arguments. In onViewCreated the fragment subscribes to the view
 * model's state stream and renders each state by switching visibility between the progress bar,
 * the empty text and the list. Preferences are requested only on first creation, with the category
 * id and a channel name taken from string resources. A switch flipped by the user is sent to the
 * view model by adapter position. Theme colour changes trigger a full list refresh, and the up
 * arrow is handled through a menu provider tied to the view's lifecycle.
 */
package app.ui.state2

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListLoadingBinding
import app.databinding.NotificationPreferenceItemBinding
import app.res.DrawableIds2
import app.model.ThemeColors
import app.notifications2.NotificationAnalyticsTracker
import app.res.IdResources
import app.res.ResourceIds2
import app.res.ResourceIdsMain
import logging.Logger
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.utils.disposeWith
import com.zennetec.mobilesky.utils.observeOnMainObservable
import com.zennetec.sdk.rest.responces.Preference
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import safeargs.SafeArgsDaggerSupportFragment
import javax.inject.Inject
import javax.inject.Provider

class NotificationPreferencesFragment : SafeArgsDaggerSupportFragment(), MenuProvider {

    /**
     * Bound to the layout and observed in onCreateView, so every theme change redraws all rows.
     */
    @Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    /**
     * Read through get() on each bind, so a rebound row picks up the current colours.
     */
    @Inject
    lateinit var themeColors: Provider<ThemeColors>

    /**
     * Handed to each row's binding as enabledLiveData.
     */
    @Inject
    lateinit var isDark: LiveData<Boolean>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Called only when the user switches a preference off.
     */
    @Inject
    lateinit var notificationAppseeTracker: NotificationAnalyticsTracker

    /**
     * Set in onCreateView and cleared in onDestroyView; every method that touches views returns
     * early while it is null.
     */
    private var binding: ListLoadingBinding? = null

    private val disposables = CompositeDisposable()

    /**
     * Created on first access, which must happen after injection because it needs
     * viewModelFactory; scoped to this fragment, so it keeps its state across view recreation.
     */
    private val viewModel: NotificationPreferencesViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(NotificationPreferencesViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Waits for each new view lifecycle owner, so the menu provider is tied to the current
        // view and removed when that view is destroyed.
        viewLifecycleOwnerLiveData.observe(this) {
            addMenuProviderIfAttached(context, it)
        }
    }

    /**
     * No items are inflated; only the home button is handled in onMenuItemSelected.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Do nothing
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: ListLoadingBinding = DataBindingUtil.inflate(LayoutInflater.from(context), ResourceIdsMain.fragment_notification_preferences, container, false)
        this.binding = binding
        // Each theme emission re-runs onBindViewHolder for all visible rows so they pick up the
        // new colours.
        themeColorsLiveData.observe(viewLifecycleOwner) {
            refreshAdapter(binding)
        }
        binding.liveData = themeColorsLiveData
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the state subscription so renderUiState cannot run against a binding that is about
        // to be nulled.
        disposables.dispose()
        binding?.unbind()
        binding = null
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            android.R.id.home -> {
                // Up arrow behaves like the system back button.
                requireActivity().onBackPressedDispatcher.onBackPressed()
                return true
            }
            else -> {
                false
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because it needs both the binding and the hosting activity to exist.
        setupToolbar()
    }

    private fun setupToolbar() {
        val binding = binding ?: return
        // Returns only when no activity is attached; the cast itself assumes the host is an
        // AppCompatActivity.
        val activity = activity as AppCompatActivity? ?: return
        activity.setSupportActionBar(binding.toolbarBinding.toolbar)
        binding.toolbarBinding.titleView.text = safeArguments.getString("EXTRA_CATEGORY_NAME")

        val actionBar = activity.supportActionBar
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(DrawableIds2.homeIndicator)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model's state replays its latest value, so a recreated view immediately shows
        // the current state.
        viewModel.getState().observeOnMainObservable().subscribeBy(
            onError = ::logUiStateError,
            onNext = ::renderUiState
        ).disposeWith(disposables)

        // After recreation the view model already holds the loaded list, so the fetch is not
        // repeated; a missing category id skips loading entirely.
        if (savedInstanceState == null) {
            safeArguments.getString("EXTRA_CATEGORY_ID")?.let {
                viewModel.loadPreferences(it, getString(ResourceIds2.COMPANY_NAME))
            }
        }
    }

    private fun addMenuProviderIfAttached(context: Context, lifecycleOwner: LifecycleOwner?) {
        // A null owner arrives when the view is destroyed, and a host that is not a
        // ComponentActivity cannot hold menu providers.
        if (lifecycleOwner != null && context is ComponentActivity) {
            context.addMenuProvider(this, lifecycleOwner)
        }
    }

    private fun refreshAdapter(binding: ViewDataBinding) {
        (binding as ListLoadingBinding).recyclerView.adapter?.notifyDataSetChanged()
    }

    private fun logUiStateError(it: Throwable) {
        Logger.forest.debug("Couldn't listen for ui state ${it.message}")
    }

    private fun renderUiState(it: PreferencesUiState) {
        when (it) {
            is PreferencesUiState.Loading -> showLoading()
            is PreferencesUiState.ListReady -> showPreferences(it.list)
            is PreferencesUiState.Empty -> showEmptyState()
        }
    }

    private fun showEmptyState() {
        val binding = binding ?: return
        binding.progressBar.visibility = View.INVISIBLE
        binding.recyclerView.visibility = View.INVISIBLE
        binding.textView.visibility = View.VISIBLE
    }

    /**
     * The adapter is created from the first list only; later ListReady states call
     * notifyDataSetChanged on it, and it keeps reading the list it was built with.
     */
    private fun showPreferences(data: List<Preference>) {
        val binding = binding ?: return
        binding.progressBar.visibility = View.INVISIBLE
        binding.textView.visibility = View.INVISIBLE

        if (binding.recyclerView.visibility != View.VISIBLE) {
            binding.recyclerView.visibility = View.VISIBLE
        }

        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.adapter = NotificationPreferenceAdapter(data)
        } else {
            (binding.recyclerView.adapter as NotificationPreferenceAdapter).notifyDataSetChanged()
        }
    }

    private fun showLoading() {
        val binding = binding ?: return
        binding.progressBar.visibility = View.VISIBLE
        binding.textView.visibility = View.INVISIBLE
        binding.recyclerView.visibility = View.INVISIBLE
    }

    inner class NotificationPreferenceAdapter(private val data: List<Preference>) : RecyclerView.Adapter<NotificationPreferenceAdapter.PreferenceViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreferenceViewHolder {
            // The checked listener is attached once per holder here, not per bind.
            val holderBinding = DataBindingUtil.inflate<NotificationPreferenceItemBinding>(LayoutInflater.from(context), ResourceIdsMain.notification_preference_item, parent, false)
            return PreferenceViewHolder(holderBinding.root).also {
                it.viewHolderBinding = holderBinding
                it.switchView.setOnCheckedChangeListener { buttonView, isChecked -> handleCheckedChange(it, buttonView, isChecked) }
            }
        }

        override fun getItemCount() = data.size

        override fun onBindViewHolder(holder: PreferenceViewHolder, position: Int) {
            // Every bind sets the theme, the enabled source, the title and the switch state from
            // the item at this position.
            holder.viewHolderBinding.theme = themeColors.get()
            holder.viewHolderBinding.enabledLiveData = isDark
            holder.titleView.text = data[position].name
            holder.switchView.isChecked = data[position].active
        }

        private fun handleCheckedChange(holder: PreferenceViewHolder, buttonView: CompoundButton, isChecked: Boolean) {
            // Setting isChecked in onBindViewHolder also fires the listener, but the button is not
            // pressed then, so only user taps reach the view model.
            if (buttonView.isPressed) {
                // Only turning a preference off is tracked, using its name at the holder's current
                // position.
                if (!isChecked) {
                    notificationAppseeTracker.trackIndividualNotificationDisabled(data[holder.adapterPosition].name)
                }
                viewModel.togglePreference(isChecked, holder.adapterPosition, getString(ResourceIds2.COMPANY_NAME))
            }
        }

        inner class PreferenceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * requireViewById throws if the item layout lacks this id.
             */
            val titleView: TextView = ViewCompat.requireViewById(itemView, IdResources.preference_name)
            val switchView: SwitchCompat = ViewCompat.requireViewById(itemView, IdResources.preference_switch)
            /**
             * Assigned in onCreateViewHolder before the holder is ever bound.
             */
            lateinit var viewHolderBinding: NotificationPreferenceItemBinding
        }
    }

    companion object {

        /**
         * Arguments must carry EXTRA_CATEGORY_ID and EXTRA_CATEGORY_NAME for loading and the
         * toolbar title.
         */
        fun newInstance(args: Bundle) = NotificationPreferencesFragment().also {
            it.safeArguments = args
        }

        fun destination(args: Bundle): DestinationScreen {
            return DestinationFactory.create(DestinationScreen.StaticDestinationScreen.Type.NOTIFICATION_PREFERENCES, args)
        }
    }
}
