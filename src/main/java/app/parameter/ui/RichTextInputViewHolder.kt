/*
 * Binds a descriptive element that shows either plain text capped at a maximum length or HTML in a
 * web view. bindInput reads the value as a string and takes the HTML path when it contains a tag.
 * loadHtml themes the markup and loads it, and on each page-finished event resizeWebView makes the
 * shimmer container tall enough for the page.
 */
package app.parameter.ui

import android.graphics.Color
import android.os.Handler
import android.text.InputFilter
import android.view.View
import android.webkit.WebSettings
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.webview2.WebViewClientDelegates
import app.cells.OfflineWebViewClient
import app.databinding.DescriptiveBinding
import app.factory.InputValue
import app.model.ThemeColors
import app.res.OfflineModeManager
import app.res.ResourceIds
import app.ui4.LifecycleDisposer
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.mobilesky.utils.containsHtmlTag
import com.zennetec.mobilesky.utils.themeHtml
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.DescriptiveElement
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.nio.charset.StandardCharsets
import kotlin.math.max

class RichTextInputViewHolder(
    private val binding: DescriptiveBinding,
    private val viewModel: ParameterViewModel?,
    private val mainThreadHandler: Handler,
    private val mediaHtmlWebViewClient: OfflineWebViewClient?,
    private val webViewClientDelegates: WebViewClientDelegates,
    private val offlineModeTracker: OfflineModeManager,
    themeColorsLiveData: LiveData<ThemeColors>,
) : DescriptiveViewHolder(binding) {

    /**
     * Without a view model, an empty MutableLiveData is passed so the form item always has an
     * error stream to observe.
     */
    private val richTextFormItem: AffectedInputViewHolder<DescriptiveElement> =
        AffectedInputViewHolder(
            binding.shimmerView,
            offlineModeTracker,
            themeColorsLiveData,
            viewModel?.validationErrors ?: MutableLiveData(),
            this,
            binding,
        )

    /**
     * If the theme colors have no value yet or theming returns null, nothing is loaded, but the
     * web view is still made visible.
     */
    private fun loadHtml(html: String, themeColorsLiveData: LiveData<ThemeColors>?) {
        with(binding.webView) {
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            isVerticalScrollBarEnabled = false
            mediaHtmlWebViewClient?.let { client ->
                client.initialize(this@with, webViewClientDelegates)
                webViewClient = client
            }
            // Resize the shimmer placeholder once the page has finished loading
            mediaHtmlWebViewClient?.pageFinishedEvents?.let { events ->
                LifecycleDisposer.lifecycleAndroid(this@RichTextInputViewHolder, events)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy { resizeWebView() }
            }
            setBackgroundColor(Color.TRANSPARENT)
            themeColorsLiveData?.value?.let { colors ->
                themeHtml(html, colors, true)?.let { themedHtml ->
                    loadDataWithBaseURL(null, themedHtml, "text/html", StandardCharsets.UTF_8.name(), null)
                }
            }
            visibility = View.VISIBLE
        }
    }

    private fun resizeWebView() {
        // The height is the larger of the minimum dimension and the page's content height. With a
        // minimum of 120, a content height of 80 gives 120 and a content height of 300 gives 300.
        val defaultWidth = binding.root.resources.getDimension(ResourceIds.webViewMinHeight).toInt()
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, max(defaultWidth, binding.webView.contentHeight))
        binding.shimmerView.layoutParams = params
        binding.shimmerView.requestLayout()
    }

    override fun bindInput(inputValue: InputValue<DescriptiveElement>, isInputAloneInPage: Boolean, isInputFirstInPage: Boolean, themeColorsLiveData: LiveData<ThemeColors>) {
        richTextFormItem.setInputValue(inputValue)
        val inputElement = inputValue.inputElement
        val expandedText = inputValue.value as? String

        with(binding) {
            setElement(inputElement)
            setFormItem(richTextFormItem)
            setIsOffline(offlineModeTracker.isOffline)

            // Only an explicit inline false expands the element; missing attributes or true leave
            // it collapsed. Only expanded elements are announced when focused.
            val isExpanded = inputElement.attributes?.inline == false
            if (isExpanded) {
                super.announceIfFocused(inputElement, this@RichTextInputViewHolder.viewModel, mainThreadHandler)
            }
            setIsExpanded(isExpanded)
            setIsTruncated(false)

            // A missing or non-numeric maxLength means no limit.
            val maxLength = inputElement.attributes?.maxLength?.toIntOrNull() ?: Int.MAX_VALUE
            setIsInputAloneInPage(isInputAloneInPage)
            labelView.isVisible = !inputElement.label.isNullOrEmpty()
            setThemeColors(themeColorsLiveData)

            // A null or tag-free value takes the plain-text path. The length filter added there
            // also cuts text set through the TextView, so a limit of 5 turns "Hello world" into
            // "Hello".
            if (expandedText != null && containsHtmlTag(expandedText)) {
                setIsHtml(true)
                loadHtml(expandedText, themeColorsLiveData)
            } else {
                setIsHtml(false)
                setText(expandedText)
                textView.apply {
                    filters += InputFilter.LengthFilter(maxLength)
                    text = expandedText
                    isVisible = true
                }
            }

            // The margins depend on whether the element merges with the next one and on the
            // binding's last flag.
            super.applyMargins(itemParameterRichTextContainer, inputElement.attributes?.mergeWithNextUIElement, last)
            executePendingBindings()
        }
    }
}
