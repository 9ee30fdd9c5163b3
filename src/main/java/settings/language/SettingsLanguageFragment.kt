/*
 * Shows the language settings screen, with the language in use as a checked header row and the
 * other supported locales as selectable rows. onCreateView inflates the binding and gets
 * SettingsLanguageViewModel, then builds the toolbar and the list, which both read that binding. A
 * row tap goes through the adapter to handleVariantSelected, which passes the choice to the view
 * model and, below API 33, relaunches LaunchActivity and ends the process. The fragment is also
 * its host activity's MenuProvider, registered against the view lifecycle, so the Up arrow acts as
 * Back.
 */
package settings.language

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.LocaleListCompat
import androidx.core.view.MenuProvider
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ParamsHeaderBinding
import app.model.ThemeColors
import com.zennetec.mobilesky.LaunchActivity
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.utils.AppPreferenceManager
import com.zennetec.sdk.analytics.LanguageResolver
import com.zennetec.sdk.utils.ViewUtils
import dagger.android.support.DaggerFragment
import di.session.ThemeRepository
import javax.inject.Inject
import javax.inject.Provider
import java.util.Locale

class SettingsLanguageFragment : DaggerFragment(), MenuProvider {

    @Inject
    lateinit var settingsLanguageViewHolderBinder: SettingsLanguageViewHolderBinder

    @Inject
    lateinit var themeRepository: ThemeRepository

    @Inject
    lateinit var themeColors: LiveData<ThemeColors>

    @Inject
    lateinit var localeRepository: Provider<LanguageResolver>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var preferences: AppPreferenceManager

    @Inject
    lateinit var settingsAccessibilityVoiceOver: LanguageBinder

    private lateinit var settingsLanguageAdapter: LanguageAdapter
    private lateinit var viewModel: SettingsLanguageViewModel
    private lateinit var binding: ParamsHeaderBinding
    /**
     * True below API 33 (TIRAMISU); only on those versions does handleVariantSelected restart the
     * app after a choice.
     */
    private val restartRequired = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU

    /**
     * The variant is ((native name, name in the selected language), language tag), as built in
     * setupLanguageList. The view model saves and applies it; on older APIs the app then starts
     * LaunchActivity in a new, cleared task, finishes this activity and exits the process, so the
     * next run starts in a fresh process.
     */
    private fun handleVariantSelected(variant: Pair<Pair<String, String>, String>) {
        viewModel.onAction(LanguageVariantState.VariantSelection.VariantItem.VariantSelected(variant))
        if (restartRequired) {
            val intent = Intent(context, LaunchActivity::class.java).apply {
                // NEW_TASK together with CLEAR_TASK drops the existing back stack, so only the
                // relaunched activity remains.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            context?.startActivity(intent)
            (context as? Activity)?.finish()
            Runtime.getRuntime().exit(0)
        }
    }

    /**
     * Casts the host to AppCompatActivity, so it throws if the fragment sits in any other kind of
     * activity. Installs the layout's toolbar as the action bar with the Up arrow, whose taps
     * reach onMenuItemSelected as android.R.id.home.
     */
    private fun setupToolbar() {
        (activity as AppCompatActivity).apply {
            val toolBar = binding.loadingOverlay.toolbar
            setSupportActionBar(toolBar)
            val supportActionBar = supportActionBar
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            binding.loadingOverlay.titleView.text =
                this@SettingsLanguageFragment.getString(com.zennetec.mobilesky.R.string.settings_language_title)
        }
    }

    /**
     * The adapter calls handleVariantSelected on each row tap. The header row (errorBanner) is
     * always checked because it shows the language in use, while the list holds only the other
     * languages.
     */
    private fun setupLanguageList() {
        settingsLanguageAdapter = LanguageAdapter(
            settingsLanguageViewHolderBinder,
            ::handleVariantSelected,
        )

        binding.errorBanner.radioButton.isChecked = true

        val recyclerView = binding.itemList
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = settingsLanguageAdapter

        // The fixed set of offered locales; its order sets the row order and the indices that
        // findSelectedLanguage returns.
        val supportedLocaleList = LocaleListCompat.forLanguageTags(
            "ar,en,cs,de,es,fi,fr,fr-CA,he,hu,it,ja,ko,nb,nl,pl,pt,pt-br,ru,sv,th,tr,zh,zh-TW",
        )
        val newList = mutableListOf<Pair<Pair<String, String>, String>>()
        // Gives the display name of the supported locale that matches the default locale, the
        // final loop count (the list size) and that locale's index. With a default of fr-CA the
        // match is index 7, so the header shows fr-CA's own name and subtitles are written in
        // fr-CA. With no match, the name is empty and index 0 (ar) is used for the subtitles.
        val (currentLanguage, selectedItemHeader, selectedItemIndex) = findSelectedLanguage(
            0,
            supportedLocaleList,
            "",
            0,
        )
        for (i in 0 until supportedLocaleList.size()) {
            // Name of each language in its own locale
            val mainTitle =
                supportedLocaleList[i]?.let { supportedLocaleList[i]?.getDisplayName(it) }
            // Locale equality skips the locale already in use, which appears only in the header.
            if (supportedLocaleList[i] != Locale.getDefault()) {
                val itemTitle = mainTitle as String
                // Name of each language in the currently selected language
                val subTitle = supportedLocaleList[selectedItemIndex]?.let {
                    supportedLocaleList[i]?.getDisplayName(it)
                } as String
                val itemDes = Pair(itemTitle, subTitle)
                // This tag is what the view model later saves and applies.
                val langCode = supportedLocaleList[i]?.toLanguageTag() as String
                val item2 = Pair(itemDes, langCode)
                newList.add(item2)
            }
        }
        // The header text falls back in order: the matched locale's name, then the display name
        // that savePreference stored, then the resolver's current UI value.
        binding.errorBanner.titleView.text = currentLanguage.ifEmpty {
            val appSelectedLang = preferences.getDisplayLanguage()
            appSelectedLang.ifEmpty {
                localeRepository.get().currentUiValue()
            }
        }
        settingsLanguageAdapter.submitList(newList)
    }

    /**
     * Scans from ignoredItemsCount to the end of the list, comparing lower-cased tags with the
     * default locale. Each match overwrites the previous one, so the last match wins. If the
     * default tag is "und", its lower-cased display name is compared instead. The parameters only
     * seed the loop variables.
     */
    private fun findSelectedLanguage(
        ignoredItemsCount: Int,
        supportedLocaleList: LocaleListCompat,
        currentLanguage: String,
        selectedItemIndex: Int,
    ): Triple<String, Int, Int> {
        var ignoredItemsCount = ignoredItemsCount
        var currentLanguage = currentLanguage
        var selectedItemIndex = selectedItemIndex
        while (ignoredItemsCount < supportedLocaleList.size()) {
            val defaultLanguageTag = if (Locale.getDefault().toLanguageTag() == "und") {
                Locale.getDefault().displayName.lowercase(Locale.ROOT)
            } else {
                Locale.getDefault().toLanguageTag().lowercase(Locale.ROOT)
            }
            if (defaultLanguageTag == supportedLocaleList[ignoredItemsCount]?.toLanguageTag()?.lowercase(
                    Locale.ROOT,
                )
            ) {
                currentLanguage = supportedLocaleList[ignoredItemsCount]?.let {
                    supportedLocaleList[ignoredItemsCount]?.getDisplayName(it)
                } as String
                selectedItemIndex = ignoredItemsCount
            }
            ignoredItemsCount++
        }
        return Triple(currentLanguage, ignoredItemsCount, selectedItemIndex)
    }

    /**
     * The view lifecycle owner is new for each created view and becomes null once the view is
     * destroyed. Observing it re-registers the menu provider for every new view, and the activity
     * drops the provider when that view's lifecycle ends.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewLifecycleOwnerLiveData.observe(this) { fragmentViewLifecycleOwner ->
            attachMenuProvider(context, this@SettingsLanguageFragment, fragmentViewLifecycleOwner)
        }
    }

    /**
     * Nothing is inflated here; the provider only handles the Up item.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // No action needed
    }

    /**
     * The order matters: the binding must exist before setupToolbar and setupLanguageList, which
     * both read it. Setting lifecycleOwner lets the bound themeColors LiveData update the views
     * while the view lives.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ParamsHeaderBinding.inflate(inflater, container, false).apply {
            dataState = themeColors
            lifecycleOwner = viewLifecycleOwner
        }
        // Scoped to this fragment's own viewModelStore and built by the injected factory.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(
            SettingsLanguageViewModel::class.java,
        )
        setupToolbar()
        setupLanguageList()
        ViewUtils.setupTextView(
            binding.errorBanner.subtitleView,
        )
        binding.itemList.scrollToPosition(0)
        settingsAccessibilityVoiceOver.setupCurrentLanguage(binding)
        return binding.root
    }

    /**
     * The Up arrow acts as Back and consumes the event. With no activity, or for any other item,
     * it returns false so that other handlers can take the event.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
        when (menuItem.itemId) {
            android.R.id.home -> activity?.let {
                it.onBackPressed()
                true
            } ?: false

            else -> false
        }

    companion object {
        fun getLanguageDestination(): DestinationScreen =
            DestinationFactory.create(DestinationScreen.StaticDestinationScreen.Type.LANGUAGE_SETTING)

        fun newInstance(): SettingsLanguageFragment {
            return SettingsLanguageFragment()
        }
        /**
         * A null owner means the view is gone, so nothing is registered; a host that is not a
         * ComponentActivity is also skipped.
         */
        private fun attachMenuProvider(
            context: Context,
            fragment: SettingsLanguageFragment,
            fragmentViewLifecycleOwner: LifecycleOwner?,
        ) {
            if (fragmentViewLifecycleOwner != null) {
                (context as? ComponentActivity)?.addMenuProvider(
                    fragment,
                    fragmentViewLifecycleOwner,
                )
            }
        }
    }
}
