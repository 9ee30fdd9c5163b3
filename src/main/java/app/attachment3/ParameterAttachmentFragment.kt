/*
 * Shows a full-screen dialog listing the attachments of one item, backed by the ParameterViewModel
 * shared with the parent fragment. onCreateView inflates the binding, wires the close control and
 * fetches the view model; onViewCreated then observes the view model's attachment map and feeds
 * the entry for the current item to an AttachedFileAdapter. Closing by the close area or by the
 * back key goes through dismissDialog, so the view model handles back navigation before the dialog
 * goes away.
 */
package app.attachment3

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.databinding.BannerModalBindingBase
import app.model.ThemeColors
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.sdk.utils.setVisible
import com.zennetec.storage.SecureStorage
import dagger.android.support.DaggerAppCompatDialogFragment

class ParameterAttachmentFragment : DaggerAppCompatDialogFragment() {

	@javax.inject.Inject lateinit var themeColorsLiveData: LiveData<ThemeColors?>
	@javax.inject.Inject lateinit var themeColors: javax.inject.Provider<ThemeColors>
	@javax.inject.Inject lateinit var viewModelFactory: ViewModelProvider.Factory
	@javax.inject.Inject lateinit var fileVault: SecureStorage

	lateinit var binding: BannerModalBindingBase
	private lateinit var parameterAttachmentModalAdapter: AttachedFileAdapter
	lateinit var viewModel: ParameterViewModel

	companion object {

		fun newInstance(): ParameterAttachmentFragment = ParameterAttachmentFragment()
	}

	/**
	 * Relies on viewModel already being set by onCreateView. The observer is registered before the
	 * adapter exists, which works because LiveData only delivers to an observer once the view
	 * lifecycle is started, after this method returns.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		observeParameters()

		parameterAttachmentModalAdapter = AttachedFileAdapter(fileVault, viewModel, themeColors)
		binding.recyclerView.apply {
			adapter = parameterAttachmentModalAdapter
		}
	}

	private fun setupCloseButton() {
		binding.header.closeArea.setOnClickListener {
			dismissDialog()
		}
		binding.header.closeButton.setVisible()
	}

	private fun observeParameters() {
		// The live value maps item names to attachment collections; a name with no entry passes
		// null to the adapter.
		viewModel.getAttachmentsLive().observe(viewLifecycleOwner) { allParams ->
			val attachmentParams = allParams[viewModel.getAttachmentItemName()]
			parameterAttachmentModalAdapter.submitList(attachmentParams?.toList())
		}
	}

	/**
	 * The dialog must be shown as a child of a fragment: the view model comes from the parent's
	 * store, so the dialog and its parent share one instance.
	 */
	private fun initViewModel() {
		parentFragment?.viewModelStore?.let {
			viewModel = ViewModelProvider(it, viewModelFactory).get(ParameterViewModel::class.java)
		}
	}

	private fun dismissDialog() {
		viewModel.handleBackNavigation()
		dismiss()
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// Overrides back so it takes the same path as the close area instead of a plain dismissal.
		return object : Dialog(requireActivity(), theme) {
			@Deprecated("Deprecated in Java")
			override fun onBackPressed() = dismissDialog()
		}.apply {
			requestWindowFeature(Window.FEATURE_NO_TITLE)
			setContentView(
				RelativeLayout(activity).apply {
					layoutParams = ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT
					)
				}
			)
			window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
			window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = BannerModalBindingBase.inflate(inflater, container, false).apply {
			themeColors = themeColorsLiveData
			lifecycleOwner = viewLifecycleOwner
		}

		setupCloseButton()

		initViewModel()

		return binding.root
	}
}
