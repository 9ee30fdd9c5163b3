/*
 * Shows the notification settings screen: a title, a switch for the app's notification channel, a
 * progress bar and a list of categories, built in code inside a scroll view. Each state from the
 * view model's state stream changes one part of that view, in the order the states arrive. The
 * view model's selection stream, and a CategorySelected state, push the preferences screen for one
 * category. Tapping a category row or toggling the switch sends the user's choice back to the view
 * model. The view model then answers with new states.
 */
package app.factories

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.model.ThemeColors
import app.res.ResourceIds2
import app.ui.components.FragmentStackLocator
import app.ui.state2.NotificationPreferencesFragment
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.sdk.rest.responces.Category
import dagger.android.support.DaggerFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The notification settings screen, opened from the settings preferences with no arguments: the
 * app's notification channel with its switch (all notifications on or off) and, where the instance
 * lets the user manage notifications, the categories; a category opens its preferences. The
 * screen renders the states of [NotificationCategoriesViewModel] in the order they come.
 */
class NotificationSettingsFragment : DaggerFragment() {

    @Inject
    lateinit var darkMode: LiveData<Boolean>

    @Inject
    lateinit var themeColors: LiveData<ThemeColors>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created on first access, scoped to this fragment, through the injected factory, so it must
     * not be read before injection has filled viewModelFactory.
     */
    private val viewModel: NotificationCategoriesViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[NotificationCategoriesViewModel::class.java]
    }

    /**
     * A var because onViewCreated makes a new composite for each view; a disposed
     * CompositeDisposable disposes anything added to it at once.
     */
    private var disposables = CompositeDisposable()
    /**
     * Held only while the view exists and cleared in onDestroyView; render reaches them through ?.
     * so a state arriving without a view changes nothing.
     */
    private var channelSwitch: SwitchCompat? = null
    private var progress: ProgressBar? = null
    private var categoryList: LinearLayout? = null

    /** The push channel of this app, as the preferences screen names it. */
    private val channelName: String
        get() = getString(ResourceIds2.COMPANY_NAME)

    /**
     * The background is taken once from the theme's current value; if it has none yet, no
     * background is set and later theme changes are not applied.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        content.addView(TextView(context).apply { setText(ResourceIds2.notificationSettingsTitle) })
        val switch = SwitchCompat(context).apply { text = channelName }
        // Only the user's own toggles go to the view model, not the states that set the switch.
        switch.setOnCheckedChangeListener { button, checked ->
            if (button.isPressed) viewModel.setNotificationsEnabled(checked, channelName)
        }
        content.addView(switch)
        // Hidden until a Loading state arrives; Idle and Failure hide it again.
        val progressBar = ProgressBar(context).apply { isIndeterminate = true; visibility = View.GONE }
        content.addView(progressBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.CENTER_HORIZONTAL })
        val categories = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        content.addView(categories)
        channelSwitch = switch
        progress = progressBar
        categoryList = categories
        val view = ScrollView(context).apply { addView(content) }
        themeColors.value?.let { view.setBackgroundColor(it.backgroundColor) }
        return view
    }

    /**
     * Both subscriptions move to the main thread before touching views, and errors are only
     * logged, which ends that subscription. observeChannelState is called only after both are in
     * place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposables = CompositeDisposable()
        disposables.add(viewModel.getStateStream().observeOn(AndroidSchedulers.mainThread())
            .subscribe(::render) { timber.log.Timber.e(it) })
        disposables.add(viewModel.getSelectionStream().observeOn(AndroidSchedulers.mainThread())
            .subscribe(::openCategory) { timber.log.Timber.e(it) })
        viewModel.observeChannelState(channelName)
    }

    /**
     * Subscriptions are disposed before the view references are cleared, so no render runs against
     * a half-cleared view.
     */
    override fun onDestroyView() {
        disposables.dispose()
        channelSwitch = null
        progress = null
        categoryList = null
        super.onDestroyView()
    }

    /**
     * The channel states set whether the switch is on, while the switch states set whether it can
     * be toggled. Setting isChecked here does not echo back to the view model, because the switch
     * is not pressed.
     */
    private fun render(state: NotificationUiState) {
        when (state) {
            NotificationUiState.Loading -> progress?.visibility = View.VISIBLE
            NotificationUiState.Idle -> progress?.visibility = View.GONE
            NotificationUiState.ChannelEnabled -> channelSwitch?.isChecked = true
            NotificationUiState.ChannelDisabled -> channelSwitch?.isChecked = false
            NotificationUiState.SwitchEnabled -> channelSwitch?.isEnabled = true
            NotificationUiState.SwitchDisabled -> channelSwitch?.isEnabled = false
            // A failure only stops the progress display; the switch and list keep their last
            // state.
            NotificationUiState.Failure -> progress?.visibility = View.GONE
            NotificationUiState.CategoriesHidden -> categoryList?.visibility = View.GONE
            is NotificationUiState.CategoriesLoaded -> showCategories(state.categories)
            is NotificationUiState.CategorySelected -> openCategory(state)
        }
    }

    /** One row a category, in the view model's order, which selectCategory's positions index. */
    private fun showCategories(categories: List<Category>) {
        // removeAllViews makes a repeated CategoriesLoaded replace the rows rather than add to
        // them. Example: two loads of 3 categories leave 3 rows. The padding values are pixels.
        val list = categoryList ?: return
        list.removeAllViews()
        categories.forEachIndexed { position, category ->
            list.addView(TextView(list.context).apply {
                text = category.name
                setPadding(0, 24, 0, 24)
                setOnClickListener { viewModel.selectCategory(position) }
            })
        }
        list.visibility = View.VISIBLE
    }

    private fun openCategory(state: NotificationUiState) {
        // Reached from the state stream and the selection stream; any other state is ignored.
        if (state !is NotificationUiState.CategorySelected) return
        val args = Bundle().apply {
            putString("EXTRA_CATEGORY_ID", state.categoryId)
            putString("EXTRA_CATEGORY_NAME", state.categoryName)
        }
        // If no fragment stack is found, nothing is pushed.
        FragmentStackLocator.locate(this)?.pushScreen(NotificationPreferencesFragment.destination(args))
    }

    /**
     * Gives the menu's destination for this screen, made from its static screen type only.
     */
    object Factory {
        fun getDestination(): DestinationScreen =
            DestinationFactory.create(DestinationScreen.StaticDestinationScreen.Type.NOTIFICATION_SETTINGS)
    }
}
