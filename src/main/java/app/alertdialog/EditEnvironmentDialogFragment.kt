/*
 * Shows a non-cancelable alert dialog in which the user can rename an environment. newInstance
 * stores the environment in the fragment arguments as a Parceler-wrapped parcelable and keeps the
 * callback on the instance. onCreateDialog reads the environment back, fills the heading and text
 * field, and wires both buttons to the companion's handlers. Submit hands a copy of the
 * environment with the chosen name to the callback. Both buttons hide the keyboard and dismiss,
 * and onResume keeps the soft keyboard open while the dialog is showing.
 */
package app.alertdialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.LiveData
import app.databinding.EnvironmentBinding
import app.model.ThemeColors
import app.res.AlertDialogFactory
import com.zennetec.mobilesky.R
import com.zennetec.nowchat.utilities.KeyboardUtils
import com.zennetec.nowchat.utilities.addRtlSupport
import com.zennetec.sdk.auth.environments.EnvironmentModel
import dagger.android.support.AndroidSupportInjection
import org.parceler.Parcels
import javax.inject.Inject
import java.net.URL

internal class EditEnvironmentDialogFragment : ThemedDialogFragment() {
    @Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    @Inject
    lateinit var themedAlertDialog: AlertDialogFactory

    /**
     * The model is unwrapped from the arguments on every access rather than cached, so each read
     * returns what newInstance stored.
     */
    private val environmentModel: EnvironmentModel?
        get() = Parcels.unwrap(safeArguments.getParcelable(ARG_ENVIRONMENT_MODEL))

    /**
     * Set only through newInstance; it is an in-memory lambda and is not part of the arguments
     * bundle.
     */
    private lateinit var listener: (EnvironmentModel) -> Unit

    companion object Factory {
        private const val ARG_ENVIRONMENT_MODEL = "environment_model"

        fun newInstance(
            environmentModel: EnvironmentModel?,
            listener: (EnvironmentModel) -> Unit
        ): EditEnvironmentDialogFragment {
            val bundle = Bundle().apply {
                putParcelable(ARG_ENVIRONMENT_MODEL, Parcels.wrap(environmentModel))
            }
            val fragment = EditEnvironmentDialogFragment().apply {
                safeArguments = bundle
                setOnEnvironmentSelected(listener)
                isCancelable = false
            }
            return fragment
        }

        private fun onPositiveClicked(
            binding: EnvironmentBinding,
            environment: EnvironmentModel?,
            fragment: EditEnvironmentDialogFragment,
            dialog: DialogInterface,
            id: Int
        ) {
            // Picks the name passed on. It is the trimmed field text when that text is non-blank
            // and differs from the current name; otherwise it is instanceName, or an empty string.
            // Example: with name "Prod", a field of " Test " gives "Test", and a field left as
            // "Prod" gives instanceName.
            val customName =
                when {
                    (binding.editEnvironment.text.toString().trim().isNotEmpty() &&
                        binding.editEnvironment.text.toString() != environment?.name) ->
                        binding.editEnvironment.text.toString().trim()
                    environment != null -> environment.instanceName ?: ""
                    else -> ""
                }
            // With a null environment the callback never fires and the dialog just closes;
            // otherwise every field is copied unchanged except the name.
            environment?.let {
                fragment.listener(
                    EnvironmentModel(
                        it.id,
                        customName,
                        it.url,
                        it.type,
                        it.minVersion,
                        it.isForceLocalLogin,
                        it.forceSsoId,
                        it.emailSysId,
                        it.isMobileHop,
                        it.isReadWriteMode,
                        it.hopTaskNumber
                    )
                )
            }
            KeyboardUtils.hideKeyboard(binding.editEnvironment)
            fragment.dismiss()
        }

        private fun onNegativeClicked(
            binding: EnvironmentBinding,
            fragment: EditEnvironmentDialogFragment,
            dialog: DialogInterface,
            id: Int
        ) {
            KeyboardUtils.hideKeyboard(binding.editEnvironment)
            fragment.dismiss()
        }
    }

    private fun setOnEnvironmentSelected(listener: (EnvironmentModel) -> Unit) {
        this.listener = listener
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the theme colors and dialog factory are set
        // before any later lifecycle step reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val environment = environmentModel
        // create alert dialog
        val builder = themedAlertDialog.newBuilder(context)
        // get view of the dialog
        val binding = EnvironmentBinding.inflate(layoutInflater).apply {
            state = themeColorsLiveData
            this.environment = environment
            // The heading shows only the URL authority, meaning the host plus any port, without
            // scheme or path. The stored url must be parseable by java.net.URL, which throws
            // otherwise.
            val url = environment?.url?.let { URL(it).authority }
            heading.text = url
            // The current name fills the field and instanceName is the hint, which appears once
            // the field is cleared. Requesting focus here, together with the soft-input mode set
            // in onResume, brings up the keyboard.
            editEnvironment.setText(environment?.name)
            editEnvironment.hint = environment?.instanceName
            editEnvironment.requestFocus()
        }

        //add components which are going to inflate to the view.
        builder.setView(binding.root)
            .setPositiveButton(
                binding.root.context.getString(R.string.submit),
                { dialog, id -> onPositiveClicked(binding, environment, this, dialog, id) }
            )
            .setNegativeButton(
                binding.root.context.getString(R.string.cancel_button_title),
                { dialog, id -> onNegativeClicked(binding, this, dialog, id) }
            )
        return builder.create().also { alertDialog ->
            alertDialog.addRtlSupport()
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }
}
