/*
 * Shows an inline chat item with a tinted Lottie sparkle animation and a latency text. It stays
 * hidden for a short delay before appearing. configure creates the holder, and theme must run
 * before bind, because bind reads the lateinit themingManager for both the tint and the text
 * style. bind hides the item, then after typingDelay reveals it on the main thread with the base
 * class's default animation. The overridden animateIn and animateOut return null, so the list
 * never runs its own animations on this item. bindUpdate swaps the latency text for the first
 * payload entry.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieProperty
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlLlmTypingIndicatorBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.repo.SessionInformationDao
import com.zennetec.nowchat.ui.InflatedLayoutInlineControlViewHolder
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.LlmTypingIndicatorViewModel
import com.zennetec.nowchat.utilities.RxUtils
import java.util.concurrent.TimeUnit
import com.airbnb.lottie.model.KeyPath
import javax.inject.Inject

// Allows injection of SessionContextDao and SessionInformationDao
class LlmTypingIndicatorControl @Inject constructor(
    val sessionContext: SessionContextDao,
    val sessionInformationDao: SessionInformationDao
) : InlineControl {

    /**
     * Milliseconds a freshly bound indicator stays GONE before it is revealed; with 250 it appears
     * a quarter second after bind. It lives on the outer control, so every holder that control
     * creates reads the same value.
     */
    var typingDelay: Long = 250

    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): TypingIndicatorViewHolder = TypingIndicatorViewHolder(inlineControlContainerBinding, composeView)

    inner class TypingIndicatorViewHolder(
        val inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ) : InflatedLayoutInlineControlViewHolder(
        containerBinding = inlineControlContainerBinding,
        layoutId = R.layout.inline_control_llm_typing_indicator,
        composeView = composeView
    ) {
        // Must be set through theme before bind runs; otherwise the first read in bind throws
        // UninitializedPropertyAccessException.
        lateinit var themingManager: ThemingManager
        private val binding = InlineControlLlmTypingIndicatorBinding.bind(holderView)

        override fun animateIn(): ViewPropertyAnimator? {
            // Disable default animation since this control
            // internally embeds an animation
            return null
        }

        override fun animateMoveEnabled(): Boolean {
            return false; // disable default move animations
        }

        override fun animateOut(): ViewPropertyAnimator? {
            // Disable default animation since this control
            // internally embeds an animation
            return null
        }

        @SuppressLint("CheckResult")
        override fun bind(
            inlineViewModel: InlineViewModel?,
            recyclerView: RecyclerView,
            onClick: () -> Unit
        ) {
            // KeyPath "**" matches every layer of the animation, so the whole sparkle is
            // recoloured with the theme's primary colour. Color.parseColor throws
            // IllegalArgumentException if that colour string cannot be parsed.
            binding.sparkleView.addValueCallback(
                KeyPath("**"), LottieProperty.COLOR_FILTER
                ) { PorterDuffColorFilter(
                (Color.parseColor(themingManager.themeColors.primary)),
                PorterDuff.Mode.SRC_ATOP
            ) }

            binding.sparkleView.start()

            // The avatar and the whole item are hidden here, so nothing shows until the delayed
            // callback below makes the item visible.
            inlineControlContainerBinding.avatarContainer.visibility = View.GONE
            itemView.visibility = View.GONE
            themingManager.themeTextViewPrimary(binding.latencyResponseText)

            // Only this model type supplies text; any other model leaves whatever text a recycled
            // holder already had.
            if (inlineViewModel is LlmTypingIndicatorViewModel) {
                binding.latencyResponseText.text =
                    inlineViewModel.latencyResponseString
            }


            // Clear animation from itemView and inlineControlContainer so that all required view(s) are visible.
            itemView.clearAnimation()
            inlineControlContainerBinding.inlineControlContainer.clearAnimation()

            // Reveal the indicator with the default animation only after typingDelay.
            Completable.timer(typingDelay, TimeUnit.MILLISECONDS)
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe({
                      // super.animateIn() calls the base class animation directly and skips this
                      // class's override, which returns null. The item is prepared and made
                      // visible first, so the animation plays on a shown view.
                      prepareAnimateIn()
                      itemView.visibility = View.VISIBLE
                      super.animateIn()?.start()
                  }, { RxUtils.handleError(it) })


        }

        // The base update runs first. An empty payload list, or a null first entry, leaves the
        // text unchanged; otherwise that entry's toString() becomes the text.
        override fun bindUpdate(inlineViewModel: InlineViewModel?, payload: List<Any?>) {
            super.bindUpdate(inlineViewModel, payload)
            payload.firstOrNull()?.run {
                binding.latencyResponseText.text = this.toString()
            }
        }

        override fun theme(themingManager: ThemingManager) {
            // Only stores the manager; the colours are applied on the next bind.
            this.themingManager = themingManager
        }
    }
}
