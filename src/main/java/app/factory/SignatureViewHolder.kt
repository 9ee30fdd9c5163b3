/*
 * Binds a signature page's first visible input to a drawable signature view, which shows a stored
 * PNG, a text subtitle or an empty state. The view's listeners save either the subtitle text or
 * the finished drawing through the view model. The drawing is sent as Base64 together with its
 * file path. The clear button resets the stored value. Saving and clearing read the input that
 * bindPage stores, so both do nothing before the first bind.
 */
package app.factory

import android.graphics.PorterDuff
import android.util.Base64
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.LiveData
import app.action.ParameterEventHandler
import app.common.applyEnabledState
import app.databinding.SignatureInputBinding2
import app.model.ThemeColors
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.general.signature.SignInputForm
import com.zennetec.sdk.rest.models.general.signature.SignType
import com.zennetec.storage.SecureStorage

class SignatureViewHolder(
    private val binding: SignatureInputBinding2,
    private val actionsHandler: ParameterEventHandler?,
    private val themeColors: ThemeColors,
    private val isDark: LiveData<Boolean>,
    private val fileVault: SecureStorage,
    private val parameterViewModel: ParameterViewModel?,
) : PageViewHolder(binding.root) {

    /**
     * Set by bindPage and null until the first bind.
     */
    private var input: Input? = null

    init {
        // Theme colors are bound once here rather than on every bind.
        binding.setItem(themeColors)
    }

    fun bindPage(pageWithData: PageWithData) {
        // first() throws if the page has no visible inputs, and any later inputs are ignored.
        val input = pageWithData.page.allVisibleInputs.first()
        this.input = input
        binding.input = input
        binding.setLiveFlag(isDark)
        binding.signature.setFileVault(fileVault)
        binding.setLiveFlag(isDark)
        binding.signature.setSignatureColor(themeColors.titleTextColor)

        // The subtitle is hidden once strokes exist but is not shown again when the view empties,
        // while the clear button tracks emptiness both ways.
        binding.signature.setSignatureViewListener { isEmpty ->
            if (!isEmpty) {
                binding.subtitle.visibility = View.GONE
            }
            binding.clear.applyEnabledState(isEnabled = !isEmpty, themeColors = themeColors)
        }
        // Saving happens only when the view reports a finished signature, not on each stroke.
        binding.signature.setSignatureFinishedViewListener { isFinished ->
            if (isFinished) { saveTextSignature() }
        }

        binding.actionIcon.setOnClickListener {
            actionsHandler?.focusInput(input)
        }

        // Tint the signature background with the theme color
        binding.signatureBackground.background?.let { background ->
            DrawableCompat.setTint(background, themeColors.titleTextColor)
            DrawableCompat.setTintMode(background, PorterDuff.Mode.SRC_IN)
        }
        binding.clear.setOnClickListener {
            binding.clear.applyEnabledState(isEnabled = false, themeColors = themeColors)
            clearSignature()
        }

        // The page's stored value wins, and non-String values count as absent. Otherwise the view
        // model's cached path for this input's name is used.
        val path = pageWithData.inputValues[input.name] as? String
            ?: parameterViewModel?.signatureBitmapPaths?.get(input.name)

        // For example, null or "" gives the empty state, "x/sig.png" loads the image, and "ABC" is
        // shown as text.
        when {
            path.isNullOrEmpty() -> {
                binding.signature.clear()
                binding.subtitle.text = null
                binding.clear.applyEnabledState(isEnabled = false, themeColors = themeColors)
                binding.subtitle.visibility = View.VISIBLE
            }

            path.endsWith(".png") -> {
                binding.signature.setSignature(path)
                binding.subtitle.visibility = View.GONE
            }

            else -> {
                binding.signature.clear()
                binding.subtitle.visibility = View.VISIBLE
                binding.subtitle.text = "$path"
                binding.clear.applyEnabledState(isEnabled = true, themeColors = themeColors)
                // The text branch writes the value back to the view model on every bind.
                saveTextSignature()
            }
        }

    }

    /**
     * Non-empty subtitle text takes precedence and is sent as a TEXT signature. Otherwise the
     * drawing is saved to a file and its Base64 content is sent as an IMAGE signature together
     * with the path.
     */
    private fun saveTextSignature() {
        val input = input ?: return
        if (!binding.subtitle.text.isNullOrEmpty()) {
            val value = binding.subtitle.text.toString()
            parameterViewModel?.updateSignatureInput(
                input,
                SignInputForm(value, SignType.TEXT),
                value,
            )
        } else {
            // If there is neither text nor a drawing, nothing is sent.
            if (!binding.signature.isEmpty()) {
                binding.signature.save { path ->
                    parameterViewModel?.updateSignatureInput(
                        input,
                        SignInputForm(signatureValue = encodeImage(path), SignType.IMAGE),
                        path,
                    )
                }
            }
        }
    }

    /**
     * Clears the value, the view, the cached path and the subtitle text, but leaves the subtitle's
     * visibility unchanged.
     */
    private fun clearSignature() {
        val input = input ?: return
        parameterViewModel?.updateInputValue(input, null)
        binding.signature.clear()
        parameterViewModel?.signatureBitmapPaths?.remove(binding.input?.name)
        binding.subtitle.text = null
    }

    /**
     * Reads the whole vault file into memory, and Base64.DEFAULT inserts line breaks into the
     * output.
     */
    private fun encodeImage(path: String): String {
        val stream = fileVault.open(path)
        val b64String = Base64.encodeToString(stream.readBytes(), Base64.DEFAULT)
        return b64String
    }
}
