/*
 * Runs a searchable topic picker that replaces the activity's content view and sits on the back
 * stack. onCreateView gets the activity-scoped view model, and onViewCreated then wires listeners,
 * observers and theming. Each search edit goes to the view model, whose filtered LiveData refills
 * the injected adapter. The fragment is the adapter's click callback: a topic is passed to
 * uiInteractionHandler with the stored message id and closes the picker, while a category opens
 * CategoryTopicPickerDialogFragment. Empty fragment results go to the parent fragment manager: the
 * disable key once the view is set up, the enable key on destroy.
 */
package com.zennetec.nowchat.ui.topicpicker

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.feedback.AccessibilityUtils
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.FragmentTopicPickerBinding
import com.zennetec.nowchat.di.NetModule
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.models.TopicPickerCategory
import com.zennetec.nowchat.ui.models.TopicPickerDialogViewModel
import com.zennetec.nowchat.viewmodel.ViewModelFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import safeargs.SafeArgsDaggerFragment
import javax.inject.Inject
import app.util.DimensionUtils

/**
 * Implementing the function type lets configureList pass the fragment itself as the adapter's
 * click listener.
 */
class TopicPickerDialogFragment : SafeArgsDaggerFragment(), (TopicPickerListAdapter.CategoryOrTopic) -> Unit {

    @Inject lateinit var viewModelFactory: ViewModelFactory
    @Inject lateinit var themingManager: ThemingManager
    @Inject lateinit var uiInteractionHandler: UIInteractionHandler
    @Inject lateinit var topicCategoryListAdapter: TopicPickerListAdapter
    private lateinit var topicPickerDialogViewModel: TopicPickerDialogViewModel

    /** This property is only valid between onCreateView and
     * onDestroyView.
     */
    var _binding: FragmentTopicPickerBinding? = null
    /**
     * The !! makes a read after onDestroyView throw NullPointerException instead of touching a
     * stale view.
     */
    val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentTopicPickerBinding.inflate(layoutInflater, container, false)
        // The view model must exist before onViewCreated registers observers and the text watcher
        // that use it.
        initViewModel()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        // Sent in onDestroy, not onDestroyView, so the disable result from onViewCreated is
        // reversed only when the fragment itself goes away.
        parentFragmentManager.setFragmentResult(
            "all_topics_accessibility_patch_enable", Bundle()
        )
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing first keeps the activity-scoped view model from holding this search after the
        // picker closes.
        binding.closeButton.setOnClickListener {
            clearSearch()
            parentFragmentManager.popBackStack()
        }
        binding.topicSearchClear.setOnClickListener {
            clearSearch()
            binding.topicSearch.requestFocus()
        }
        AccessibilityUtils.setHeading(binding.titleTextView, true)
        setupLiveDataObservers()
        configureList()
        // The block styles the header views, then rebinds every list row so the rows pick up the
        // current theme.
        themingManager.collectThemeWithLifecycle(lifecycleScope, lifecycle) {
            themingManager.themeBackground(binding.root)
            themingManager.themeSearchEditText(binding.topicSearch)
            themingManager.themeToolbar(binding.toolbar, binding.toolbarLayout)
            themingManager.themeToolbarButtonIcon(binding.closeButton.drawable)
            themingManager.themeTopicSearchClearButton(binding.topicSearchClear)
            themingManager.themeTopicSearchSeparator(binding.lineDecoration)
            topicCategoryListAdapter.notifyDataSetChanged()
        }
        parentFragmentManager.setFragmentResult(
            "all_topics_accessibility_patch_disable",
            Bundle()
        )
        binding.topicSearch.requestFocus()
        binding.topicSearch.setOnFocusChangeListener { _, hasFocus ->
            toggleClearButtonVisibility(hasFocus)
        }
        // Returning true consumes every editor action. Only DONE hides the keyboard, and focus
        // moves to the list only if it has child views.
        binding.topicSearch.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                DimensionUtils.hideKeyboard(view)
            }
            if (binding.topicCategoriesRecyclerView.childCount > 0) {
                binding.topicCategoriesRecyclerView.requestFocus()
            }
            true
        }
        binding.topicSearch.addTextChangedListener(object : TextWatcher {
            // Passes true whatever the real focus, so typing into an empty field shows the clear
            // button.
            override fun afterTextChanged(s: Editable?) {
                toggleClearButtonVisibility(true)
                val searchText = s.toString()
                // The search always runs against the view model's full topicPickerCategories, not
                // the previous result.
                topicPickerDialogViewModel.topicAndCategorySearch(searchText,
                    topicPickerDialogViewModel.topicPickerCategories)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                /* no op */
            }

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                /* no op */
            }
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun invoke(option: TopicPickerListAdapter.CategoryOrTopic) {
        if (option.isTopic) {
            topicPickerDialogViewModel.clearTopicAndCategorySearch()
            // With no message id argument, an empty string is handed to the handler.
            uiInteractionHandler.handle(getMessageId(), option.option)
            parentFragmentManager.popBackStack()
        } else {
            // Wraps the single chosen category in a list for the nested picker; this picker stays
            // on the back stack beneath it.
            CategoryTopicPickerDialogFragment.show(
                parentFragmentManager, getMessageId(), listOf(option.topicPickerCategory)
            )
        }
    }

    private fun getMessageId() = safeArguments.getString(KEY_MESSAGE_ID) ?: ""

    /**
     * If unfocused and empty, hide. Otherwise GONE with text becomes VISIBLE, VISIBLE with no text
     * becomes GONE, and other states stay. Example: focused, "ab" typed while GONE gives VISIBLE;
     * deleting to "" gives GONE.
     */
    private fun toggleClearButtonVisibility(hasFocus: Boolean) {
        val text = binding.topicSearch.text?.length ?: 0
        if (!hasFocus && text == 0) {
            binding.topicSearchClear.visibility = View.GONE
            return
        }
        if (binding.topicSearchClear.visibility == View.GONE && text > 0) {
            binding.topicSearchClear.visibility = View.VISIBLE
        } else if (binding.topicSearchClear.visibility == View.VISIBLE && text == 0) {
            binding.topicSearchClear.visibility = View.GONE
        }
    }

    private fun configureList() {
        topicCategoryListAdapter.clickListener = this
        binding.topicCategoriesRecyclerView.adapter = topicCategoryListAdapter
        binding.topicCategoriesRecyclerView.layoutManager = LinearLayoutManager(activity)
        // A non-null separatorColor goes through Color.parseColor, which throws
        // IllegalArgumentException on an unparseable string; a null colour is passed on as null.
        binding.topicCategoriesRecyclerView.addItemDecoration(
            TopicPickerDividerItemDecoration(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.topic_separator
                ),
                themingManager.separatorColor?.let { Color.parseColor(it) }
            )
        )
    }

    private fun initViewModel() {
        // Scoped to the activity, so search state outlives this fragment and is shared with any
        // other requester in that activity.
        topicPickerDialogViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory)[TopicPickerDialogViewModel::class.java]
    }

    private fun setupLiveDataObservers() {
        // Tied to viewLifecycleOwner, so updates stop once onDestroyView nulls the binding.
        topicPickerDialogViewModel.filteredSearchCategoryTopicsLiveData
            .observe(viewLifecycleOwner) {
                topicCategoryListAdapter.updateList(it)
            }
    }

    private fun clearSearch() {
        // setText("") fires the TextWatcher, which runs an empty search before the explicit clear.
        binding.topicSearch.setText("")
        topicPickerDialogViewModel.clearTopicAndCategorySearch()
    }

    companion object {

        /**
         * Because this is a replace plus addToBackStack, popBackStack inside the fragment restores
         * the previous content.
         */
        fun show(fragmentManager: FragmentManager, messageId: String) {
            val dialogFragment = create(messageId)
            fragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(android.R.id.content, dialogFragment)
                .addToBackStack(null)
                .commit()
        }

        fun create(messageId: String): TopicPickerDialogFragment {
            val dialogFragment = TopicPickerDialogFragment().apply {
                // Read back by getMessageId when a selection is made.
                safeArguments = Bundle().apply {
                    putString(KEY_MESSAGE_ID, messageId)
                }
            }
            return dialogFragment
        }

        const val KEY_MESSAGE_ID = "message_id"

        private val moshi: Moshi = NetModule.moshiBuilder.build()
        private val moshiTopicPickerAdapter: JsonAdapter<List<TopicPickerCategory>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, TopicPickerCategory::class.java))

    }
}
