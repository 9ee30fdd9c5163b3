/*
 * The footer's container and listener are shared state: attach stores both, and bind sets the
 * listener again and then rebuilds the buttons inside the stored container. If bind runs before
 * attach, it only updates isShown and returns.
 */
package footer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.FooterButtonBinding
import app.model.ThemeColors
import com.zennetec.sdk.rest.models.application.report.documents.Footer
import javax.inject.Inject

/**
 * Shows a screen's [Footer] in the footer container the screen attaches: one button per visible
 * footer button, each passing its action to the [FooterActionListener].
 */
class FooterControl @Inject constructor() {
    private var footerView: ViewGroup? = null
    private var footerActionListener: FooterActionListener? = null

    /** True while the bound footer shows at least one button. */
    var isShown: Boolean = false
        private set

    fun attach(footerView: ViewGroup, footerActionListener: FooterActionListener) {
        this.footerView = footerView
        this.footerActionListener = footerActionListener
    }

    fun bind(footer: Footer?, themeColors: ThemeColors?, footerActionListener: FooterActionListener) {
        this.footerActionListener = footerActionListener
        // Primary buttons come before secondary ones, and hidden buttons are dropped. For example,
        // two primary buttons (one hidden) plus one secondary button give two views.
        val buttons = (footer?.buttons.orEmpty() + footer?.secondaryButtons.orEmpty()).filter { !it.isHidden() }
        isShown = buttons.isNotEmpty()
        val container = footerView ?: return
        // Clearing the container first keeps repeated binds from stacking buttons.
        container.removeAllViews()
        val inflater = LayoutInflater.from(container.context)
        for (button in buttons) {
            val buttonBinding = FooterButtonBinding.inflate(inflater, container, true)
            buttonBinding.button.text = button.label ?: button.title
            themeColors?.let {
                buttonBinding.setButtonColor(it.actionButtonColor)
                buttonBinding.setButtonText(it.buttonTextColor)
            }
            buttonBinding.button.setOnClickListener {
                // The listener is read from the field at click time, so a later attach or bind
                // changes who receives the click.
                this.footerActionListener?.onActionClicked(button.actionModel)
            }
        }
        container.visibility = if (isShown) View.VISIBLE else View.GONE
    }
}
