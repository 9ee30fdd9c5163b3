/*
 * Edits the comment of a shared parameter input in a full-screen dialog, enforcing a
 * 4000-character limit. Both view models come from the parent fragment's ViewModelStore, so the
 * value saved here is seen by the parent. onCreateView builds the binding and gets the view models
 * before onViewCreated uses them. populateComment seeds the text, the counter and the validation
 * from the first comment InputAction, and a TextWatcher keeps them current. CommentViewModel's
 * LiveData drive the save button and the over-limit warning. Save, cancel and back all pass
 * through closeDialog, which calls handleBackNavigation.
 */
package app.comment

import app.feedback.AccessibilityUtils.AccessibilityHelper
import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import app.common.DialogBuilder
import app.databinding.CommentBinding
import app.model.ThemeColors
import com.zennetec.mobilesky.R
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.MenuType
import com.zennetec.sdk.utils.AccessibilityUtils
import javax.inject.Inject
import app.util.DimensionUtils
import safeargs.SafeArgsDaggerFragment

class CommentDialog : SafeArgsDaggerFragment() {
  @Inject lateinit var themeColorsLiveData: LiveData<ThemeColors>

  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

  @Inject lateinit var screenNavigator: DialogBuilder

  lateinit var binding: CommentBinding

  lateinit var parameterViewModel: ParameterViewModel
  /**
   * Holds the postClickable and exceeded flags; it lives in the parent's store, so it outlives
   * this dialog.
   */
  private lateinit var commentViewModel: CommentViewModel

  /**
   * The counter text is forced to LTR so "12 / 4000" never reorders; the start alignment under RTL
   * and the end alignment otherwise both put it on the right edge.
   */
  private fun applyTextDirection() {
    binding.indicator.textDirection = View.TEXT_DIRECTION_LTR
    binding.indicator.textAlignment =
        if (binding.root.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
          View.TEXT_ALIGNMENT_VIEW_START
        } else {
          View.TEXT_ALIGNMENT_VIEW_END
        }
  }

  private fun setupClickListeners() {
    binding.buttons.cancelButton.setOnClickListener { onCancelClick(it) }
    binding.buttons.saveButton.setOnClickListener { onSaveClick(it) }
  }

  private fun onCancelClick(view: View) {
    closeDialog()
  }

  /**
   * Only save writes the edited text back. Cancel keeps the value that populateComment already
   * stored.
   */
  private fun onSaveClick(view: View) {
    parameterViewModel.setReferenceInputValue(binding.commentEdit.text.toString())
    closeDialog()
  }

  private fun observeViewModel() {
    commentViewModel.postClickable.observe(viewLifecycleOwner, ::updatePostComment)
    commentViewModel.exceeded.observe(viewLifecycleOwner, ::updateExceededCommentMaximumChars)
  }

  @SuppressLint("SetTextI18n")
  private fun populateComment() {
    // With no reference input, nothing is bound and no TextWatcher is attached.
    val parameterInput = parameterViewModel.getReferenceInput() ?: return
    binding.input = parameterInput

    // This takes the first non-null action of type "InputAction" whose attribute type matches the
    // comment menu type, ignoring case. A missing or empty action list yields null.
    val inputAction =
        parameterInput.parameterActions?.filter {
          it != null &&
              it.type == "InputAction" &&
              it.attributes?.type.equals(MenuType.COMMENT.value, true)
        }?.getOrNull(0)
    val localValue = inputAction?.localValue ?: ""

    // This stores the existing value at once, so even cancel leaves the input holding the seeded
    // text.
    parameterViewModel.setReferenceInputValue(localValue)
    commentViewModel.validateComment(localValue)

    binding.commentEdit.setText(localValue)
    binding.indicator.text = "${localValue.length} / 4000"
    applyTextDirection()

    // A seeded text of 4001 characters shows "4001 / 4000" and the warning, and validateComment
    // disables saving.
    commentViewModel.setExceededMaximumChars(localValue.length > 4000)

    // Each edit re-runs validation, the limit check and the counter, so typing back down to 4000
    // clears the warning and enables saving again.
    binding.commentEdit.addTextChangedListener(
        object : TextWatcher {
          override fun afterTextChanged(s: Editable?) {
            s?.let {
              commentViewModel.validateComment(s.toString())
              commentViewModel.setExceededMaximumChars(s.length > 4000)
              binding.indicator.text = "${s.length} / 4000"
            }
          }

          override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
              Unit

          override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
    // The indicator's accessibility description is built by updateContentDescription from the edit
    // text's current length, not from the counter's text.
    with(AccessibilityUtils) {
      binding.indicator.setAccessibilityNodeInfo { updateContentDescription(this) }
    }
  }

  /**
   * For example, 12 typed characters give the template the arguments 12 and 4000; a null text
   * counts as 0.
   */
  private fun updateContentDescription(compat: AccessibilityNodeInfoCompat) {
    val text = binding.commentEdit.text
    compat.contentDescription =
      getString(R.string.sn_chat_x_of_y_characters_limit,
        text?.length ?: 0,
      4000
      )
  }

  private fun closeDialog() {
    parameterViewModel.handleBackNavigation()
    // The flag is cleared because the shared view model would otherwise show a stale warning the
    // next time the dialog opens.
    commentViewModel.setExceededMaximumChars(false)
  }

  private fun updateExceededCommentMaximumChars(isUpdateExceeded: Boolean?) {
    binding.exceededWarning.visibility = if (isUpdateExceeded == true) View.VISIBLE else View.GONE
    // If no theme colors have been emitted yet, only the warning's visibility changes and the
    // counter keeps its current color.
    themeColorsLiveData.value?.apply {
      binding.indicator.setTextColor(
          if (isUpdateExceeded == true) exceededColor else defaultColor
      )
    }
  }

  /**
   * A null value counts as not clickable.
   */
  private fun updatePostComment(isClickable: Boolean?) {
    binding.postEnabled = isClickable == true
  }

  /**
   * Both view models are taken from the parent's store so that they share state with it. Without a
   * parent fragment, neither property is assigned.
   */
  private fun initViewModel() {
    val parentFragment = parentFragment ?: return
    val viewModelStore = parentFragment.viewModelStore ?: return

    parameterViewModel = ViewModelProvider(viewModelStore, viewModelFactory).get()
    commentViewModel = ViewModelProvider(viewModelStore, viewModelFactory).get()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val mainView = RelativeLayout(activity)
    mainView.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
    // Back is routed to closeDialog so it follows the same navigation as cancel instead of a plain
    // dismiss.
    return object : Dialog(requireActivity(), theme) {
      @Deprecated("Deprecated in Java")
      override fun onBackPressed() {
        closeDialog()
      }
    }.apply {
      requestWindowFeature(Window.FEATURE_NO_TITLE)
      setContentView(mainView)
      window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
      window?.setLayout(MATCH_PARENT, MATCH_PARENT)
      // With adjust-resize, the full-screen window shrinks when the keyboard opens rather than
      // being covered by it.
      window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    binding = CommentBinding.inflate(inflater, container, false)
    binding.themeColors = themeColorsLiveData
    binding.title = getString(R.string.sn_comment_header)

    // This must run before onViewCreated, because populateComment and observeViewModel read both
    // view models.
    initViewModel()
    setupClickListeners()
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    populateComment()
    observeViewModel()
    // The keyboard opens by itself only when AccessibilityHelper.noServicesEnabled returns true
    // for this context.
    if (AccessibilityHelper.noServicesEnabled(requireContext())) {
      DimensionUtils.showKeyboard(requireContext(), binding.commentEdit)
    }
  }

  companion object {
    fun create() = CommentDialog()
  }
}
