/*
 * Fades one configured view in and out and forwards its clicks to a listener. configure must run
 * first; until then show and hide do nothing.
 */
package com.zennetec.nowchat.ui

import android.animation.Animator
import android.view.View
import javax.inject.Inject

internal class NewMessagesViewController @Inject constructor() {

    private var view: View? = null

    fun configure(view: View, listener: () -> Unit) {
        view.setOnClickListener {
            listener.invoke()
        }
        this.view = view
    }

    fun hide() {
        val view = view ?: return
        // Alpha below 1 means a fade is running: show sets alpha to 0 before fading in. So a hide
        // during either fade is ignored, and GONE is set only when the fade-out ends.
        if (view.visibility == View.GONE || view.alpha < 1f) {
            return
        }
        view.animate()
            .alpha(0f)
            .setListener(object : NoopAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.GONE
                }
            })
            .start()
    }

    fun show() {
        val view = view ?: return
        if (view.visibility == View.VISIBLE) {
            return
        }
        // Starting from transparent makes the view fade in. The end listener pins alpha at 1, so a
        // later hide passes its alpha check.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate()
            .alpha(1f)
            .setListener(object : NoopAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    view.alpha = 1f
                }
            })
            .start()
    }

    private open class NoopAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) = Unit
        override fun onAnimationEnd(animation: Animator) = Unit
        override fun onAnimationCancel(animation: Animator) = Unit
        override fun onAnimationStart(animation: Animator) = Unit
    }
}
