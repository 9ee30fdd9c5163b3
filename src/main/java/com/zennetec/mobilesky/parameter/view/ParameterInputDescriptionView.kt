/*
 * Shows a parameter's input description either as HTML in a WebView or as plain text, and hides
 * the other widget. Only assigning inputDescStyle renders anything, so inputDescContent must be
 * set first. Each render also pushes the current theme colours into the binding.
 */
package com.zennetec.mobilesky.parameter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.WebSettings
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.zennetec.mobilesky.SkyNowApp
import databinding.ParameterInputDescriptionBinding

internal class ParameterInputDescriptionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                                       defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Changing this alone redraws nothing; the value is read the next time inputDescStyle is
     * assigned.
     */
    var inputDescContent: String? = null
    var inputDescStyle: String? = null
        set(value) {
            field = value
            applyDescription()
        }

    private val binding = ParameterInputDescriptionBinding.inflate(LayoutInflater.from(context), this, true)
    private val themeColors = (context.applicationContext as SkyNowApp).getAppComponent().getProvider()

    private fun applyDescription() {
        binding.setThemeColors(themeColors.get())
        // Null or whitespace-only content hides the whole view before any child widget is touched.
        if (inputDescContent == null || inputDescContent?.isBlank() == true) {
            isVisible = false
            return
        }

        // The match ignores case, so "HTML" also counts; a null style falls through to plain text.
        if (inputDescStyle.equals("html", true)) {
            binding.tvFieldDescPlainText.isVisible = false
            binding.webView.apply {
                settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                setVerticalScrollBarEnabled(false);
                loadDataWithBaseURL(null, inputDescContent ?: "", "text/html", "utf-8", null)
                isVisible = true
            }
        } else {
            binding.webView.isVisible = false
            binding.tvFieldDescPlainText.apply {
                text = inputDescContent
                isVisible = true
            }
        }
    }
}
