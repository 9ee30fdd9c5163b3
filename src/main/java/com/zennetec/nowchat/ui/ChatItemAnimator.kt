/*
 * Customises RecyclerView item animation so that InlineControlViewHolder items use their own
 * enter, exit and move behaviour, while all other holders fall through to the base class. For
 * those holders, each started animation keeps the holder in mAddAnimations or mRemoveAnimations
 * until it ends. It then reports the finish and calls dispatchFinishedWhenDone. A holder that
 * returns no animation is reported finished at once.
 */
package com.zennetec.nowchat.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.recyclerview.widget.RecyclerView

class ChatItemAnimator(animationDuration: Long) : DefaultItemAnimator() {
  init {
    supportsChangeAnimations = true
    this.moveDuration = animationDuration
    this.addDuration = animationDuration
    this.removeDuration = animationDuration
    // With change animations enabled but a zero duration, changed items update instantly and are
    // not cross-faded.
    this.changeDuration = 0
  }

  /**
   * Returning true lets RecyclerView rebind the same ViewHolder for a change rather than creating
   * a separate one for the old and new content.
   */
  override fun canReuseUpdatedViewHolder(
    viewHolder: RecyclerView.ViewHolder,
    payloads: List<Any>
  ): Boolean = true

  override fun animateAddImpl(holder: RecyclerView.ViewHolder?) {
    if (holder is InlineControlViewHolder) {
      holder.itemView.alpha = 1f
      val animation = holder.animateIn()
      // A null animation from animateIn takes the else branch, which reports the add as finished
      // at once so RecyclerView is not left waiting for it.
      if (animation != null) {
        mAddAnimations.add(holder)
        animation.setDuration(addDuration)
          .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {
              dispatchAddStarting(holder)
            }
            override fun onAnimationEnd(animator: Animator) {
              // The listener is cleared first, so later animations on the same view do not repeat
              // these dispatch calls.
              animation.setListener(null)
              dispatchAddFinished(holder)
              mAddAnimations.remove(holder)
              // The holder is removed from mAddAnimations before this call, so the call sees the
              // updated set.
              dispatchFinishedWhenDone()
            }
          }).start()
      } else {
        dispatchAddFinished(holder)
        mAddAnimations.remove(holder)
        dispatchFinishedWhenDone()
      }
    } else {
      super.animateAddImpl(holder)
    }
  }

  override fun animateMove(
    holder: RecyclerView.ViewHolder?, fromX: Int, fromY: Int, toX: Int,
    toY: Int
  ): Boolean {
    // Returning false means no move animation is pending, and dispatchMoveFinished is called right
    // away to complete the move.
    return if (holder is InlineControlViewHolder && !holder.animateMoveEnabled()) {
      dispatchMoveFinished(holder)
      false
    } else super.animateMove(holder, fromX, fromY, toX, toY)
  }

  override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
    if (holder is InlineControlViewHolder) {
      val animation = holder.animateOut()
      if (animation != null) {
        mRemoveAnimations.add(holder)
        animation.setDuration(removeDuration)
          .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animator: Animator) {
              dispatchRemoveStarting(holder)
            }

            override fun onAnimationEnd(animator: Animator) {
              animation.setListener(null)
              holder.animateEnd()
              dispatchRemoveFinished(holder)
              mRemoveAnimations.remove(holder)
              dispatchFinishedWhenDone()
            }
          }).start()
      } else {
        // animateEnd runs on both branches before the removal is reported, whether or not
        // animateOut supplied an animation.
        holder.animateEnd()
        dispatchRemoveFinished(holder)
        mRemoveAnimations.remove(holder)
        dispatchFinishedWhenDone()
      }
    } else super.animateRemoveImpl(holder)
  }
}
