/*
 * Applies the rotation policy on a fragment transition and then updates favorite-selected state to
 * match. The lock decision comes first, and its result decides whether a destination
 * DocumentScreenFragment is marked as selected. Every offscreen form screen in the snapshot is
 * cleared on each transition.
 */
package app.offscreen

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.attachment.SignatureInjector
import app.dialog.DocumentScreenFragment
import app.screen.orientation.ScreenOrientationLocker
import javax.inject.Inject

class OffscreenFragmentHandler @Inject constructor(
    private val rotationManager: ScreenOrientationLocker,
) {
    fun handleTransition(
        destinationFragment: Fragment?,
        offscreenSnapshot: OffscreenSnapshot,
        fragmentActivity: FragmentActivity
    ) {
        val isRotationDisabled = applyRotationLock(destinationFragment, offscreenSnapshot.hideableFragmentPresentInStack, fragmentActivity)
        updateScreenRotation(isRotationDisabled, offscreenSnapshot, destinationFragment)
    }

    private fun applyRotationLock(
        destinationFragment: Fragment?,
        hideableFragmentPresentInStack: Boolean,
        fragmentActivity: FragmentActivity
    ): Boolean {
        // Rotation locks when the destination is a SignatureInjector or a hideable fragment is on
        // the stack; otherwise it is unlocked.
        val shouldLock = destinationFragment is SignatureInjector || hideableFragmentPresentInStack
        if (shouldLock) {
            rotationManager.lockToCurrentRotation(fragmentActivity)
        } else {
            rotationManager.unlockOrientation(fragmentActivity)
        }
        return shouldLock
    }

    private fun updateScreenRotation(rotationDisabled: Boolean, offscreenSnapshot: OffscreenSnapshot, destinationFragment: Fragment?) {
        // Clearing every offscreen screen first leaves the destination as the only screen that can
        // be set, and only when rotation stayed unlocked.
        offscreenSnapshot.offScreenFormScreens.forEach { it.setFavoriteSelected(false) }
        if (destinationFragment is DocumentScreenFragment) {
            destinationFragment.setFavoriteSelected(!rotationDisabled)
        }
    }
}
