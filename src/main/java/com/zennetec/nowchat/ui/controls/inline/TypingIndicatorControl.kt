/*
 * Shows a typing indicator item, with an optional latency message, that stays hidden until a short
 * delay has passed. bind hides the item, fills and styles the message, and clears running
 * animations. It then starts an Rx timer whose callback, on the main thread, prepares the view and
 * runs the base class's entry animation. theme must be called before bind, because bind reads the
 * lateinit themingManager.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.view.View
import android.view.ViewPropertyAnimator
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlTypingIndicatorBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.repo.SessionInformationDao
import com.zennetec.nowchat.ui.InflatedLayoutInlineControlViewHolder
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.TypingIndicatorViewModel
import com.zennetec.nowchat.utilities.RxUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject
import java.util.concurrent.TimeUnit

class TypingIndicatorControl @Inject constructor(
    val sessionContext: SessionContextDao,
    val sessionInformationDao: SessionInformationDao
) : InlineControl {

    /**
     * Delay in milliseconds before animating in the typing indicator
     */
    var typingDelay = 250L

    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): TypingIndicatorViewHolder {
        return TypingIndicatorViewHolder(inlineControlContainerBinding, composeView)
    }

    inner class TypingIndicatorViewHolder(
        val inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ) : InflatedLayoutInlineControlViewHolder(
        inlineControlContainerBinding,
        R.layout.inline_control_typing_indicator,
        composeView
    ) {

        private val binding: InlineControlTypingIndicatorBinding = InlineControlTypingIndicatorBinding.bind(
            holderView
        )
        lateinit var themingManager: ThemingManager

        /**
         * Returning null turns off the holder's default enter and exit animations; bind reaches
         * the base entry animation directly through super after the delay.
         */
        override fun animateIn(): ViewPropertyAnimator? = null
        override fun animateOut(): ViewPropertyAnimator? = null

        override fun bind(
            inlineViewModel: InlineViewModel?,
            recyclerView: RecyclerView,
            onClick: () -> Unit
        ) {
            // Hiding the item first means nothing is visible until the timer fires, 250 ms later
            // by default.
            itemView.setVisibility(View.GONE)
            binding.latencyResponseText.setVisibility(View.GONE)
            binding.latencyResponseText.apply { themingManager.themeTextViewPrimary(this) }
            (inlineViewModel as? TypingIndicatorViewModel)?.let {
                binding.latencyResponseText.text = it.latencyResponseString

                // An empty latency string leaves the message hidden, and only non-empty text makes
                // it visible.
                if (binding.latencyResponseText.text.isNotEmpty()) {
                    binding.latencyResponseText.visibility = View.VISIBLE
                }
            }

            // Clearing animations on both the item and its container stops anything left over from
            // an earlier bind of this recycled holder before the new timer starts.
            itemView.clearAnimation()
            inlineControlContainerBinding.inlineControlContainer.clearAnimation()

            // The timer fires on a background scheduler, and observeOn moves the callback to the
            // main thread because it changes views. Any error goes to RxUtils.handleError.
            Completable.timer(typingDelay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        prepareAnimateIn()
                        itemView.setVisibility(View.VISIBLE)
                        super.animateIn()?.start()
                    },
                    {
                        RxUtils.handleError(it)
                    }
                )

        }

        override fun theme(themingManager: ThemingManager) {
            this.themingManager = themingManager
        }
    }
}
