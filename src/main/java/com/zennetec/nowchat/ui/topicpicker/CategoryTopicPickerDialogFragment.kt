package com.zennetec.nowchat.ui.topicpicker

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.feedback.AccessibilityUtils
import com.zennetec.nowchat.databinding.FragmentTopicPickerBinding
import com.zennetec.nowchat.di.NetModule
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.models.TopicPickerCategory
import com.zennetec.nowchat.viewmodel.ViewModelFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import safeargs.SafeArgsDaggerFragment
import java.util.Locale
import javax.inject.Inject

/**
 * Full-screen list of the topics of the given categories (one category opened from the all-topics
 * picker, or the categories of a topic picker message), with a search over their names. A chosen
 * topic is handed to UIInteractionHandler as the answer to the message and the picker closes.
 */
class CategoryTopicPickerDialogFragment : SafeArgsDaggerFragment() {

    @Inject lateinit var topicPickerListAdapter: CategoryTopicPickerListAdapter
    @Inject lateinit var themingManager: ThemingManager
    @Inject lateinit var uiInteractionHandler: UIInteractionHandler
    @Inject lateinit var viewModelFactory: ViewModelFactory

    private var _binding: FragmentTopicPickerBinding? = null
    private val binding get() = _binding!!

    private val categories: List<TopicPickerCategory> by lazy {
        safeArguments.getString(KEY_CATEGORIES)?.let { topicPickerAdapter.fromJson(it) } ?: emptyList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTopicPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleTextView.text = categories.singleOrNull()?.label.orEmpty()
        AccessibilityUtils.setHeading(binding.titleTextView, true)
        binding.closeButton.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.topicSearchClear.setOnClickListener { binding.topicSearch.setText("") }

        topicPickerListAdapter.clickListener = { option ->
            uiInteractionHandler.handle(safeArguments.getString(KEY_MESSAGE_ID) ?: "", option)
            parentFragmentManager.popBackStack()
        }
        binding.topicCategoriesRecyclerView.adapter = topicPickerListAdapter
        binding.topicCategoriesRecyclerView.layoutManager = LinearLayoutManager(activity)
        topicPickerListAdapter.updateList(categories)

        binding.topicSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val term = s.toString().trim().lowercase(Locale.getDefault())
                binding.topicSearchClear.visibility = if (term.isEmpty()) View.GONE else View.VISIBLE
                topicPickerListAdapter.updateList(categories.map { category ->
                    category.copy(topics = category.topics.filter {
                        it.displayValue.lowercase(Locale.getDefault()).contains(term)
                    })
                }.filter { it.topics.isNotEmpty() })
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        themingManager.collectThemeWithLifecycle(lifecycleScope, lifecycle) {
            themingManager.themeBackground(binding.root)
            themingManager.themeSearchEditText(binding.topicSearch)
            themingManager.themeToolbar(binding.toolbar, binding.toolbarLayout)
            themingManager.themeToolbarButtonIcon(binding.closeButton.drawable)
            themingManager.themeTopicSearchClearButton(binding.topicSearchClear)
            themingManager.themeTopicSearchSeparator(binding.lineDecoration)
            topicPickerListAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val KEY_MESSAGE_ID = "message_id"
        private const val KEY_CATEGORIES = "categories"

        private val topicPickerAdapter: JsonAdapter<List<TopicPickerCategory>> = NetModule.moshiBuilder.build()
            .adapter(Types.newParameterizedType(List::class.java, TopicPickerCategory::class.java))

        fun show(fragmentManager: FragmentManager, messageId: String, categories: List<TopicPickerCategory?>) {
            val dialogFragment = CategoryTopicPickerDialogFragment().apply {
                safeArguments = Bundle().apply {
                    putString(KEY_MESSAGE_ID, messageId)
                    putString(KEY_CATEGORIES, topicPickerAdapter.toJson(categories.filterNotNull()))
                }
            }
            fragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(android.R.id.content, dialogFragment)
                .addToBackStack(null)
                .commit()
        }
    }
}
