/*
 * Binds a SelectOptionViewModel to an option-select view whose configuration comes from the
 * supplied ListConfigProvider. Theming is applied when theme is called, and again at every bind
 * once a ThemingManager is stored.
 */
package com.zennetec.nowchat.ui.controls.inline

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlOptionSelectBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.network.ThemingManager.Companion.ViewBackgroundTheme
import com.zennetec.nowchat.ui.InflatedLayoutInlineControlViewHolder
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.SelectOptionViewModel
import com.zennetec.sdk.mam.ui.views.TextView

class ListSelectViewHolder(
  inlineControlContainerBinding: InlineControlContainerBinding,
  composeView: ComposeView,
  val control: ListConfigProvider
) : InflatedLayoutInlineControlViewHolder(inlineControlContainerBinding, R.layout.inline_control_option_select, composeView) {

  private val binding = InlineControlOptionSelectBinding.bind(holderView)
  private var themingManager: ThemingManager? = null

  private fun applyTheme(themingManager: ThemingManager) {
    themingManager.themeBackground(binding.optionSelectView, ViewBackgroundTheme.BOT_BACKGROUND)
    themingManager.themeTailLinearLayout(binding.tailLinearLayout)
    // Requires a TextView with id textView inside optionSelectView; if none is found, the non-null
    // assertion throws.
    themingManager.themeTextViewPrimary(binding.optionSelectView.findViewById<TextView>(R.id.textView)!!)
  }

  override fun bind(inlineViewModel: InlineViewModel?, recyclerView: RecyclerView, onClick: () -> Unit) {
    // Reapplies theming before configuring; this step is skipped until theme has been called.
    themingManager?.let {
      applyTheme(it)
    }

    (inlineViewModel as? SelectOptionViewModel)?.let {
      // Any other model type leaves the option view with its earlier configuration; onClick is
      // passed to the view unchanged.
      binding.optionSelectView.configure(
        control.getViewConfig(it),
        onClick
      )
    }
  }

  override fun theme(themingManager: ThemingManager) {
    this.themingManager = themingManager
    applyTheme(themingManager)
  }
}
