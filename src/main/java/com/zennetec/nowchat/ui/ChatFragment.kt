package com.zennetec.nowchat.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.moshi.Moshi
import com.zennetec.nowchat.network.ChatService
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.controls.AnchoredButtonControl
import com.zennetec.nowchat.ui.controls.AnchoredTextInputControl
import com.zennetec.nowchat.ui.controls.PickerAnchoredButtonsControl
import com.zennetec.nowchat.ui.menu.LongClickMenuManager
import com.zennetec.nowchat.ui.views.FileTypeSelectionDialogFragment
import com.zennetec.nowchat.utilities.ImageLoader
import com.zennetec.nowchat.utilities.date.DateFormatter
import com.zennetec.nowchat.viewmodel.ChatAndroidViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import safeargs.SafeArgsDaggerSupportFragment
import javax.inject.Inject
import javax.inject.Provider

/**
 * The conversation screen: the message list (index 0 at the bottom) above the anchored text input
 * and the bar that holds the list picker's anchored buttons.
 */
class ChatFragment : SafeArgsDaggerSupportFragment() {
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var adapter: ConversationAdapter
    @Inject lateinit var suggestionsAdapter: InlineTopicPickerListAdapter
    @Inject lateinit var textInputControl: AnchoredTextInputControl
    @Inject lateinit var anchoredButtonControl: AnchoredButtonControl
    @Inject lateinit var pickerAnchoredButtonsControl: PickerAnchoredButtonsControl
    @Inject internal lateinit var newMessagesViewController: NewMessagesViewController
    @Inject lateinit var themingManager: ThemingManager
    @Inject lateinit var chatService: ChatService
    @Inject lateinit var fragmentActivity: FragmentActivity
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var moshi: Moshi
    @Inject lateinit var longClickMenuManager: LongClickMenuManager
    @Inject lateinit var dateFormatter: DateFormatter
    @Inject internal lateinit var chatScrollHelper: ChatScrollHelper
    @Inject lateinit var nassLlmModeProvider: Provider<Boolean>
    @Inject internal lateinit var keyboardShownScrollToBottomHelper: KeyboardShownScrollToBottomHelper

    private lateinit var chatAndroidViewModel: ChatAndroidViewModel
    private var pickerButtonsContainer: FrameLayout? = null
    private var conversationList: RecyclerView? = null
    private var inputContainer: FrameLayout? = null
    private val inputDisposables = CompositeDisposable()

    /** Height of the picker's anchored button bar; the list picker sheet sizes itself above it. */
    val pickerAnchoredButtonHeight: Int
        get() = pickerButtonsContainer?.measuredHeight ?: 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Activity scoped, shared with ChatHistoryFragment.
        chatAndroidViewModel = ViewModelProvider(fragmentActivity, viewModelFactory).get(ChatAndroidViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
        val list = RecyclerView(context)
        list.layoutManager = layoutManager
        list.adapter = adapter
        list.clipToPadding = false
        conversationList = list
        val buttons = FrameLayout(context).apply { visibility = View.GONE }
        pickerButtonsContainer = buttons
        val input = FrameLayout(context)
        inputContainer = input
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(input, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(buttons, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        chatScrollHelper.bind(list, layoutManager, chatAndroidViewModel)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        keyboardShownScrollToBottomHelper.bind(activity, chatScrollHelper)
        chatAndroidViewModel.getViewModelListLiveData().observe(viewLifecycleOwner) { items ->
            adapter.submitListWithOnClickCallback(items, ControlClickAction(this))
        }
        // A sent message goes to the conversation's newest item; the field is then emptied.
        inputDisposables.add(
            textInputControl.configure(viewLifecycleOwner.lifecycleScope, viewLifecycleOwner.lifecycle, inputContainer!!) {
                FileTypeSelectionDialogFragment().show(parentFragmentManager, "file_type_selection")
            }
                .filter { it.submitted && it.text.isNotBlank() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { chatAndroidViewModel.sendTextInput(it.text); textInputControl.clear() }
        )
    }

    override fun onDestroyView() {
        inputDisposables.clear()
        inputContainer = null
        pickerButtonsContainer = null
        conversationList = null
        super.onDestroyView()
    }

    /** Shows the picker's anchored buttons while the list picker sheet is visible. */
    fun setBottomSheetVisibility(isVisible: Boolean) {
        pickerButtonsContainer?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Keeps the conversation's last rows visible above the list picker sheet: the list's bottom
     * padding becomes the sheet's height (with its anchored buttons).
     */
    fun adjustRecyclerViewPaddingBottom(totalHeight: Int) {
        conversationList?.let { it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, totalHeight) }
    }

    /** The list picker sheet is gone: its buttons may take a press again. */
    fun onBottomSheetStateDestroy() {
        pickerAnchoredButtonsControl.resetClicked()
    }

    /** A control in the conversation was used: follow the answer to the bottom. */
    fun onControlClick() {
        chatScrollHelper.scrollToBottom(forceToBottom = true)
    }
}
